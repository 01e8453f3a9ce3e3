/*
 * Activity whose onCreate only delegates to the superclass, setting no layout and touching no
 * shared fields.
 */
package com.garrevex.english.language.khartoum.ex_2013;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2013_Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
