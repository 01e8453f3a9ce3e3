/*
 * An activity that only runs the base onCreate; it sets no layout, views or other state of its
 * own.
 */
package com.garrevex.english.language.north;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NorthExams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
