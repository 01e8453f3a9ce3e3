/*
 * An empty passage screen for exam 2001: onCreate only calls the superclass and sets no layout.
 */
package com.garrevex.english.comprehension.exams.ex_2001;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Passage2001 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
