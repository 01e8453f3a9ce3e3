/*
 * Declares an activity whose onCreate only runs the superclass setup, with no layout or views of
 * its own.
 */
package com.garrevex.english.literature.thingsfallapart.sinar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Sinar_TFA_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
