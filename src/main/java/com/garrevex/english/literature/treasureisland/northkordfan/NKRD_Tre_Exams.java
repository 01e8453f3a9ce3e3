/*
 * Empty activity that only runs the base onCreate, setting no layout and holding no state.
 */
package com.garrevex.english.literature.treasureisland.northkordfan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NKRD_Tre_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
