/*
 * Screen whose creation only runs the base AppCompatActivity setup, with no layout set and no data
 * read.
 */
package com.garrevex.english.language.khartoum.ex_2013;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2013_Grammar_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
