/*
 * Defines an activity whose onCreate only calls the superclass, setting no layout or behaviour.
 */
package com.garrevex.english.language.exercises.suffix.suffix_2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class suffix_2_4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
