/*
 * Shows an empty screen: onCreate only calls the superclass and sets no layout.
 */
package com.garrevex.english.language.exams.ex_2010;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2010_PrePosition extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
