/*
 * An activity that only runs the base onCreate, setting no layout and wiring no views.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2018;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2018_Report extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
