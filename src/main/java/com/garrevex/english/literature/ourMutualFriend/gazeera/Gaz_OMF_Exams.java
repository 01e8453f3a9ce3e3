/*
 * Declares an activity whose creation only runs the base-class step, setting no layout or views.
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Gaz_OMF_Exams extends AppCompatActivity  {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
   }

}
