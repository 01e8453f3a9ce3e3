/*
 * An activity that only runs the base onCreate and sets no layout or content.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NKRD_TFA_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
