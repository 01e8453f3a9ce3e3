/*
 * Shows an activity with no layout; onCreate only passes the saved state to its superclass.
 */
package com.garrevex.english.language.khartoum.ex_2013;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2013_Word extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
