/*
 * An activity that runs only AppCompatActivity's own onCreate setup and sets no content view, so
 * it shows no layout of its own.
 */
package com.garrevex.english.language.exercises.presentsimple.clue_1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity for Clue_1 in the clue_1 package; only base setup runs.
 */
public class Clue_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
