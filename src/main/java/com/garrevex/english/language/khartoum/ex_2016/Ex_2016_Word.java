/*
 * Empty activity opened by the suffix exercise's Next button; it sets no layout and shows nothing.
 */
package com.garrevex.english.language.khartoum.ex_2016;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2016_Word extends AppCompatActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
