/*
 * Holds a screen with no content of its own: creation only defers to the base activity and sets no
 * layout.
 */
package com.garrevex.english.language.sinar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SinarExams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
