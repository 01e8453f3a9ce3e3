/*
 * Declares an activity that only forwards creation to its superclass and sets no layout.
 */
package com.garrevex.english.language.exercises.suffix.suffix_4;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class suffix_4_4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
