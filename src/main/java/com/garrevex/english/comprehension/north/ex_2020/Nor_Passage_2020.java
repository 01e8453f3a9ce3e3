/*
 * Shows the passage string in a MyTextView and offers two ways on. next opens
 * Nor_Compr_2020_Qus_1, and toexams opens Mock2020_Compre when the "Register" preferences hold
 * "ok" under "reg_main", or Mock2020_Compre_Demo otherwise.
 */
package com.garrevex.english.comprehension.north.ex_2020;

import android.content.Context;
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

public class Nor_Passage_2020 extends AppCompatActivity {
    public static MyTextView mytxt;
    Button exams, next;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);



        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.Nor_comprehension_2020);


        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);



    }


    public void next(View view) {

        Intent intent = new Intent(this, Nor_Compr_2020_Qus_1.class);
        startActivity(intent);

    }

    public void toexams(View view) {

        SharedPreferences sp = getSharedPreferences("Register",  Context.MODE_PRIVATE);
        // A missing key falls back to "0.0", which is not "ok", so a device without the key goes
        // to Mock2020_Compre_Demo.
        String s1 = sp.getString("reg_main", "0.0");

        if (s1.equals("ok")){
            Intent intent = new Intent(this, Mock2020_Compre.class);
            startActivity(intent);

        }else{
            Intent intent = new Intent(this, Mock2020_Compre_Demo.class);
            startActivity(intent);

        }



    }

}
