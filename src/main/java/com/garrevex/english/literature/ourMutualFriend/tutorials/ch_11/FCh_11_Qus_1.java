/*
 * Bare activity whose onCreate only calls the superclass and sets no content view.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FCh_11_Qus_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
