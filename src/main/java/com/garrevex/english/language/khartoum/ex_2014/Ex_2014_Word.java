/*
 * Screen opened by the suffix exercise's Next button; it sets no content view and only runs the
 * base onCreate.
 */
package com.garrevex.english.language.khartoum.ex_2014;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2014_Word extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
