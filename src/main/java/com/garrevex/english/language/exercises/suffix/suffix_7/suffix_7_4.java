/*
 * Empty activity: onCreate calls only the superclass and sets no layout, so nothing is shown.
 */
package com.garrevex.english.language.exercises.suffix.suffix_7;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class suffix_7_4 extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
