/*
 * Activity for a report screen; onCreate only calls the base onCreate and sets no views.
 */
package com.garrevex.english.language.khartoum.ex_2018;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2018_Report extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
