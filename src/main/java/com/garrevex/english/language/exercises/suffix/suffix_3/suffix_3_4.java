/*
 * An activity whose onCreate only calls the base implementation and sets no layout or content.
 */
package com.garrevex.english.language.exercises.suffix.suffix_3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class suffix_3_4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
