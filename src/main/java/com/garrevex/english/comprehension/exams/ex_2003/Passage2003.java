/*
 * Empty screen that only runs the base onCreate; Ex_2003_Start opens it after a successful load.
 */
package com.garrevex.english.comprehension.exams.ex_2003;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Passage2003 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
