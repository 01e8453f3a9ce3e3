/*
 * An activity whose onCreate only defers to the superclass and sets no content view.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FCh_9_Qus_2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
