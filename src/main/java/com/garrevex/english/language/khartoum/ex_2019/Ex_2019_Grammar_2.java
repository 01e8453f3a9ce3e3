/*
 * Activity that only performs the inherited creation step; it inflates no layout and binds no
 * views.
 */
package com.garrevex.english.language.khartoum.ex_2019;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2019_Grammar_2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
