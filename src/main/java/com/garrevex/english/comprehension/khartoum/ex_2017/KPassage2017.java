/*
 * Shows a bare screen after loading: onCreate only calls the superclass and sets no content view.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KPassage2017 extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
