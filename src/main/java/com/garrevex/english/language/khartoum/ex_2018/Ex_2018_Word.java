/*
 * Opens as the next exam section; onCreate only calls the superclass and sets no layout.
 */
package com.garrevex.english.language.khartoum.ex_2018;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2018_Word extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
