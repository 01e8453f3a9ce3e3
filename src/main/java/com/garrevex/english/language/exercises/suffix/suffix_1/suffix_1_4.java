/*
 * Declares an activity whose creation runs only the base onCreate, without setting any layout.
 */
package com.garrevex.english.language.exercises.suffix.suffix_1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class suffix_1_4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
