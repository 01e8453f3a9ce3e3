/*
 * Sets no layout of its own; onCreate only calls the superclass.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Passage2002 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
