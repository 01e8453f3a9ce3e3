/*
 * Empty activity that only runs the base onCreate and sets no layout or content.
 */
package com.garrevex.english.language.khartoum.ex_2017;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2017_Word extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
