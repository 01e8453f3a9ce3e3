/*
 * Opened by the start screen after loading; runs only the base onCreate and sets no layout.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KPassage2018 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
