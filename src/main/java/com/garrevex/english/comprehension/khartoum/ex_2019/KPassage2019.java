/*
 * Passage screen opened by KEx_2019_Start after loading. It sets no layout and adds nothing beyond
 * AppCompatActivity.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KPassage2019 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
