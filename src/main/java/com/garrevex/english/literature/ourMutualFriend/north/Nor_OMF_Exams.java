/*
 * An empty activity: onCreate only calls the superclass and sets no layout or state.
 */
package com.garrevex.english.literature.ourMutualFriend.north;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Nor_OMF_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
