/*
 * An activity that only calls the base onCreate, so it sets no layout and loads no data.
 */
package com.garrevex.english.language.gazeera.ex_2014;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2014_Word extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
