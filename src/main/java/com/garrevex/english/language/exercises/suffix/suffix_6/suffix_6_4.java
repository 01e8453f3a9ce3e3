/*
 * Declares an activity whose creation only runs the AppCompat step and sets no layout or
 * listeners.
 */
package com.garrevex.english.language.exercises.suffix.suffix_6;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class suffix_6_4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
