/*
 * Activity started once the exam data has loaded; it only runs the base onCreate and sets no
 * layout.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KPassage2016 extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
