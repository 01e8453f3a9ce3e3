/*
 * An empty screen opened after question seven; its onCreate only calls the superclass and sets no
 * layout.
 */
package com.garrevex.english.comprehension.exams.ex_2003;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2003_Report  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
