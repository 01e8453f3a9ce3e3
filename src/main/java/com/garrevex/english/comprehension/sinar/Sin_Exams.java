/*
 * An activity that only runs the base onCreate and sets no layout or behavior of its own.
 */
package com.garrevex.english.comprehension.sinar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Sin_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
