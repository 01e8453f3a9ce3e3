/*
 * Screen opened by Ex_2014_Start after a successful load; onCreate only runs the AppCompatActivity
 * setup.
 */
package com.garrevex.english.language.khartoum.ex_2014;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2014_Grammar_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
