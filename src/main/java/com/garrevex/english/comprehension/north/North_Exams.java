/*
 * Activity that only runs the base AppCompatActivity creation and sets no layout or views.
 */
package com.garrevex.english.comprehension.north;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class North_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
