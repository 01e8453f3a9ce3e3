/*
 * Screen that only runs the base activity setup; it sets no layout and builds no views.
 */
package com.garrevex.english.language.khartoum.ex_2017;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2017_Grammar_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
