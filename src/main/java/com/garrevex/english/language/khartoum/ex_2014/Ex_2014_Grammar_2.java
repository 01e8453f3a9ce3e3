/*
 * Activity in the 2014 exam package whose onCreate only calls the AppCompatActivity setup.
 */
package com.garrevex.english.language.khartoum.ex_2014;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2014_Grammar_2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
