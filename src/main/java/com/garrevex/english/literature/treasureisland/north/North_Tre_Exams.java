/*
 * Activity that only runs the base-class creation step and sets no layout or views.
 */
package com.garrevex.english.literature.treasureisland.north;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class North_Tre_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
