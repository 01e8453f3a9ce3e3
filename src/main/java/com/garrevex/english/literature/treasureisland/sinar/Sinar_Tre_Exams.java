/*
 * Activity that only calls the superclass onCreate; it sets no layout and keeps no state of its
 * own.
 */
package com.garrevex.english.literature.treasureisland.sinar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Sinar_Tre_Exams extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



}
