/*
 * Empty activity: it calls the parent onCreate and sets no layout, views or state.
 */
package com.garrevex.english.literature.thingsfallapart.north;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class North_TFA_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
    }}
