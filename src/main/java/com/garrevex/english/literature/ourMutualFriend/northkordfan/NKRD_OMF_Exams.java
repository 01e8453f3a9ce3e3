/*
 * Activity that only calls super.onCreate and sets no layout, so it shows an empty window.
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NKRD_OMF_Exams extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
