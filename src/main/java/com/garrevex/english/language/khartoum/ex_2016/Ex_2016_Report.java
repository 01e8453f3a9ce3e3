/*
 * Activity with an onCreate that just delegates to AppCompatActivity, setting no content view.
 */
package com.garrevex.english.language.khartoum.ex_2016;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2016_Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
