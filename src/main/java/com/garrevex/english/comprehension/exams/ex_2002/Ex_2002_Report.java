/*
 * An exam report screen whose onCreate only runs the base activity setup and sets no layout.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2002_Report extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
