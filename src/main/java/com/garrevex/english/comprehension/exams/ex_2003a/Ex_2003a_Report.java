/*
 * Activity opened after question seven; its creation runs only the base setup, setting no layout.
 */
package com.garrevex.english.comprehension.exams.ex_2003a;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2003a_Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
