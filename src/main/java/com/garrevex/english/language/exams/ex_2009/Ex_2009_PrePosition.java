/*
 * Creates an empty activity that sets no layout and adds nothing beyond the base AppCompatActivity
 * setup.
 */
package com.garrevex.english.language.exams.ex_2009;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2009_PrePosition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
