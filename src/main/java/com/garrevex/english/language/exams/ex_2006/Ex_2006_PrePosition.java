/*
 * Empty activity that only runs the base onCreate, setting no layout and no views.
 */
package com.garrevex.english.language.exams.ex_2006;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2006_PrePosition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
