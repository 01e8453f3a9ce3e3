/*
 * Screen opened after question seven; it runs only the base activity setup and sets no content
 * view.
 */
package com.garrevex.english.comprehension.exams.ex_2001;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2001_Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
