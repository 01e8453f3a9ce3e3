/*
 * An activity that only passes creation to the superclass; with no layout set, it shows an empty
 * screen.
 */
package com.garrevex.english.language.gazeera.ex_2021;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_Gaz_2021_Prefix extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
