/*
 * Only the inherited onCreate runs here; no layout is set and nothing is stored.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2011;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2011_Start extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
