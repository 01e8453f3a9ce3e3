/*
 * Activity that only runs the base creation step, setting no layout, views or state of its own.
 */
package com.garrevex.english.comprehension.nkrd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NKRD_Exams extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
