/*
 * Screen that does nothing beyond the inherited AppCompatActivity creation, leaving its window
 * without any content view.
 */
package com.garrevex.english.language.khartoum.ex_2013;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2013_Prefix extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
