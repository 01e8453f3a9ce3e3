/*
 * An activity that only runs the base AppCompatActivity creation and sets no content view.
 */
package com.garrevex.english.language.exams.ex_2008;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2008_PrePosition extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
