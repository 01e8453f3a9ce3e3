/*
 * Activity that only calls the base onCreate, so it shows no layout of its own and reads nothing.
 */
package com.garrevex.english.language.khartoum.ex_2013;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2013_Grammar_2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
