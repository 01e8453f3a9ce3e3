/*
 * Activity whose onCreate only calls the superclass, so it sets no layout or behaviour of its own.
 */
package com.garrevex.english.language.nkrd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NKRD_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
