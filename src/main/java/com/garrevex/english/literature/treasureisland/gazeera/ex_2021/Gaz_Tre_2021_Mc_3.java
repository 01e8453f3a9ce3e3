/*
 * A screen that only runs the standard AppCompatActivity creation and sets no layout, so it shows
 * no content of its own.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2021;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Gaz_Tre_2021_Mc_3 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
