/*
 * Activity that only runs the base onCreate and sets no content view of its own.
 */
package com.garrevex.english.language.exercises.cluewords;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ClueDash_Demo extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
