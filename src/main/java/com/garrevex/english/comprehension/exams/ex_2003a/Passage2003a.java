/*
 * Screen opened by Ex_2003a_Start once exam data is present; it sets no layout of its own.
 */
package com.garrevex.english.comprehension.exams.ex_2003a;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Passage2003a extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
