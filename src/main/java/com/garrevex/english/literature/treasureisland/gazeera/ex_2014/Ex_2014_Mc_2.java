/*
 * An activity that only calls the base onCreate, with no content view, fields or other behavior.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2014;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2014_Mc_2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
