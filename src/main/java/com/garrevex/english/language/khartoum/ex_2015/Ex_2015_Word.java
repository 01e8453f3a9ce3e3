/*
 * Opened by the next button of Ex_2015_Suffix; onCreate only calls super and sets no content view.
 */
package com.garrevex.english.language.khartoum.ex_2015;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2015_Word extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
