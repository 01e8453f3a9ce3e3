/*
 * Activity that only runs the base AppCompatActivity creation step and sets no content view of its
 * own.
 */
package com.garrevex.english.language.exercises.cluewords.clue_3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ClueExe_3_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
