/*
 * Activity whose onCreate only calls the superclass, so no layout or content is set.
 */
package com.garrevex.english.comprehension.gazeera.ex_2014;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GPassage2014 extends AppCompatActivity {

 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 }
}
