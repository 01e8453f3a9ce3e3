/*
 * Shows the passage text in a full-screen text view and offers two ways on. next opens the first
 * question activity, and toexams opens the exam list, choosing the full or the demo list from the
 * Register preferences.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.CompreExams_Demo;
import com.garrevex.english.model.MyTextView;

public class Passage2020 extends AppCompatActivity {

    public static MyTextView mytxt ;

    Button next;
    Button exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2020);

        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);

    }


    public void next(View view) {
        Intent nextPage = new Intent(Passage2020.this, Ex_2020_Qus_1.class);
        startActivity(nextPage);
    }

    public void toexams(View view) {
        // Only the exact value "ok" under reg_main opens the full list. The default "0.0", used
        // when the key is absent, and any other value open the demo list.
        SharedPreferences pref = getSharedPreferences("Register", 0); // 0 - for private mode
        String reg = pref.getString("reg_main", "0.0");
        if(reg.equals("ok")) {
            Intent nextPage = new Intent(Passage2020.this, CompreExams.class);
            startActivity(nextPage);
        }else {
            Intent nextPage = new Intent(Passage2020.this, CompreExams_Demo.class);
            startActivity(nextPage);
        }

    }

}
