/*
 * Next exercise screen, opened from the suffix screen; it sets no content view and only calls
 * super.onCreate.
 */
package com.garrevex.english.language.khartoum.ex_2019;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2019_Word extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
