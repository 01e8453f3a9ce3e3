/*
 * Screen that only calls the base activity setup; no layout is set and no views are built.
 */
package com.garrevex.english.language.khartoum.ex_2017;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2017_Prefix extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
