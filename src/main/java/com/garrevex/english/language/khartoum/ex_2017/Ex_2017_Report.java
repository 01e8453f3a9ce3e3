/*
 * Screen that only runs the base activity setup; it sets no content view and reads no data.
 */
package com.garrevex.english.language.khartoum.ex_2017;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ex_2017_Report extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
