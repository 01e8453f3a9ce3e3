/*
 * Activity for a grammar screen whose onCreate only runs the base setup and sets no layout.
 */
package com.garrevex.english.language.khartoum.ex_2018;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2018_Grammar_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
