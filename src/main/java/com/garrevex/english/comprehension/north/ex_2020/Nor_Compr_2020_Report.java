/*
 * Builds the results page for the whole exam from integer scores that earlier screens stored in
 * the "CompreExams" preferences. Five question keys, seven choice keys and four true/false keys
 * are summed into three section totals. Each total is coloured green only at its maximum of 10, 7
 * or 8. The combined percentage is shown and saved under "NorthCompreEx2020". toexams() then opens
 * either the full or the demo exam list, depending on a registration flag.
 */
package com.garrevex.english.comprehension.north.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.Mock2020_Compre_Demo;

public class Nor_Compr_2020_Report extends AppCompatActivity {

    TextView marks1 , marks2 , marks3 , score1 , score2 , score3, area3,perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);
        // These fixed maxima must match the per-key scores the earlier screens store, and they
        // must add up to the divisor 25 used below.
        marks1.setText("10");
        marks2.setText("7");
        marks3.setText("8");

        SharedPreferences save = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor scor = save.edit();

        // A key that was never written reads as 0, so an unanswered question counts as zero marks.
        int q1 = save.getInt("Nor_2020_Q1", 0);
        int q2 = save.getInt("Nor_2020_Q2", 0);
        int q3 = save.getInt("Nor_2020_Q3", 0);
        int q4 = save.getInt("Nor_2020_Q4", 0);
        int q5 = save.getInt("Nor_2020_Q5", 0);

        int f1 = save.getInt("Nor_2020_TF_1", 0);
        int f2 = save.getInt("Nor_2020_TF_2", 0);
        int f3 = save.getInt("Nor_2020_TF_3", 0);
        int f4 = save.getInt("Nor_2020_TF_4", 0);

        int c1 = save.getInt("Nor_2020_CMUCH_1", 0);
        int c2 = save.getInt("Nor_2020_CMUCH_2", 0);
        int c3 = save.getInt("Nor_2020_CMUCH_3", 0);
        int c4 = save.getInt("Nor_2020_CMUCH_4", 0);
        int c5 = save.getInt("Nor_2020_CMUCH_5", 0);
        int c6 = save.getInt("Nor_2020_CMUCH_6", 0);
        int c7 = save.getInt("Nor_2020_CMUCH_7", 0);

        int total1 = q1 +q2 +q3 +q4 + q5;
        int total3 = f1 + f2 + f3 + f4;
        int total2 = c1 + c2 + c3 + c4 + c5 + c6 + c7;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));

        // The equal and not-equal checks are exact complements, so each score gets exactly one
        // colour.
        if (total1 ==10){score1.setBackgroundColor(Color.GREEN);}
        if (total2 ==7){score2.setBackgroundColor(Color.GREEN);}
        if (total3 ==8){score3.setBackgroundColor(Color.GREEN);}

        if (total1!=10){score1.setBackgroundColor(Color.RED);}
        if (total2!=7){score2.setBackgroundColor(Color.RED);}
        if (total3!=8){score3.setBackgroundColor(Color.RED);}


        int x = total1 + total2 +total3;
        // Dividing by 25.0 keeps the arithmetic in floating point. Math.round returns a whole
        // number that is widened to double, so 20 of 25 gives 80 and displays as "80.0 %".
        double percent = Math.round((x / 25.0 * 100));

        perc.setText(String.valueOf(percent) + " %");
        // The percentage is stored as a string, including its ".0" suffix.
        scor.putString("NorthCompreEx2020", String.valueOf(percent));
        scor.apply();
    }

    public void toexams(View view) {

        SharedPreferences preferences = this.getSharedPreferences("Register", Context.MODE_PRIVATE);
        // The default "0.0" never equals "ok", so a device with no registration entry goes to the
        // demo list.
        String reg = preferences.getString("reg_main", "0.0");

        if (reg.equals("ok")) {
            Intent intent = new Intent(Nor_Compr_2020_Report.this,Mock2020_Compre.class);
            startActivity(intent);

        }
        else {
            Intent intent4 = new Intent(Nor_Compr_2020_Report.this, Mock2020_Compre_Demo.class);
            startActivity(intent4);

        }
    }
}
