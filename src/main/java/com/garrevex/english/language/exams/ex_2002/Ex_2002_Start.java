/*
 * Empty activity: onCreate defers entirely to AppCompatActivity and loads no layout or data.
 */
package com.garrevex.english.language.exams.ex_2002;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2002_Start extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
