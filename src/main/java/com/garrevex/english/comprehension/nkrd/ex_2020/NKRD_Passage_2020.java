/*
 * Shows the reading passage from a string resource in a MyTextView. Its buttons either go on to
 * NKRD_Compr_2020_Qus_1 or open one of two exam lists, picked by a stored registration value.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.Mock2020_Compre_Demo;
import com.garrevex.english.model.MyTextView;

public class NKRD_Passage_2020 extends AppCompatActivity {

    Button exams, next;
    public static MyTextView mytxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt=(MyTextView) findViewById(R.id.fullscreen_content);

        mytxt.setText(R.string.NKRD_comprehension_2020);
        exams=findViewById(R.id.exams);
        next=findViewById(R.id.next);
    }

    public void next(View view){
        Intent i=new Intent(NKRD_Passage_2020.this,NKRD_Compr_2020_Qus_1.class);
        startActivity(i);
    }

    public void toexams(View view){
      SharedPreferences sharedPreferences=getSharedPreferences("Register",MODE_PRIVATE);
      // Opens Mock2020_Compre only when "reg_main" equals "ok". A missing key yields the default
      // "0.0", so that case falls through to Mock2020_Compre_Demo.
      String reg=sharedPreferences.getString("reg_main","0.0");
      if (reg.equals("ok")){
          Intent j=new Intent(NKRD_Passage_2020.this, Mock2020_Compre.class);
          startActivity(j);
      }
      else {
          Intent j = new Intent(this, Mock2020_Compre_Demo.class);
          startActivity(j);
      }

    }


}
