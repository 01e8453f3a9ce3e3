/*
 * Activity whose onCreate only forwards to the superclass and sets no layout of its own.
 */
package com.garrevex.english.language.khartoum.ex_2015;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2015_Grammar_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
