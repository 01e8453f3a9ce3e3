/*
 * Declares an activity that only calls the superclass onCreate and sets no layout, so it shows an
 * empty window.
 */
package com.garrevex.english.language.exams.ex_2007;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2007_PrePosition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
