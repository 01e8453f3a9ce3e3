/*
 * An activity whose onCreate only calls the superclass, so it sets no layout or views of its own.
 */
package com.garrevex.english.literature.ourMutualFriend.sinar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Sin_OMF_Exams extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
