/*
 * Builds the score report for the 2020 Sin language exam. It reads each question's saved mark from
 * the "LangExams" preferences, adds them into four areas (grammar, prefixes, suffixes and filling
 * gaps), and shows each area's total beside its maximum, coloured green for full marks and red
 * otherwise. It then turns the grand total into a rounded percentage of 23 and saves it. The
 * button handler returns to either the full or the demo mock exam list, depending on a
 * registration flag.
 */
package com.garrevex.english.language.sinar.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

public class Ex_Sin_2020_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    Button btn;

    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    TextView area1;
    TextView area2;
    TextView area3;
    TextView area4;
    TextView area5;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report layout has five result rows; this exam fills four of them.
        setContentView(R.layout.report);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);
        btn = (Button) findViewById(R.id.button);

        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);

        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);

        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");

        perc = (TextView) findViewById(R.id.percentage);

        // INVISIBLE hides the fifth area label but keeps its space, so the other rows stay where
        // the layout puts them.
        area5.setVisibility(View.INVISIBLE);

        // Maximum marks per area; together they make the exam total of 23
        marks1.setText("8");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences db = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edb = db.edit();

        // Each question key defaults to 0, so a question with no saved mark counts as zero in its
        // area total.
        int N1 = db.getInt("Sin_2020_Gram1", 0);
        int N2 = db.getInt("Sin_2020_Gram2", 0);
        int N3 = db.getInt("Sin_2020_Gram3", 0);
        int N4 = db.getInt("Sin_2020_Gram4", 0);
        int N5 = db.getInt("Sin_2020_Gram5", 0);
        int N6 = db.getInt("Sin_2020_Gram6", 0);
        int N7 = db.getInt("Sin_2020_Gram7", 0);
        int N8 = db.getInt("Sin_2020_Gram8", 0);

        int M1 = db.getInt("Sin_2020_Prefix1", 0);
        int M2 = db.getInt("Sin_2020_Prefix2", 0);
        int M3 = db.getInt("Sin_2020_Prefix3", 0);
        int M4 = db.getInt("Sin_2020_Prefix4", 0);
        int M5 = db.getInt("Sin_2020_Prefix5", 0);

        int Z1 = db.getInt("Sin_2020_Suffix1", 0);
        int Z2 = db.getInt("Sin_2020_Suffix2", 0);
        int Z3 = db.getInt("Sin_2020_Suffix3", 0);
        int Z4 = db.getInt("Sin_2020_Suffix4", 0);
        int Z5 = db.getInt("Sin_2020_Suffix5", 0);

        int H1 = db.getInt("Sin_2020_Word1", 0);
        int H2 = db.getInt("Sin_2020_Word2", 0);
        int H3 = db.getInt("Sin_2020_Word3", 0);
        int H4 = db.getInt("Sin_2020_Word4", 0);
        int H5 = db.getInt("Sin_2020_Word5", 0);

        // Each area total is the plain sum of its question keys; for example, six grammar keys
        // holding 1 and two missing give Area1 = 6 out of 8.
        int Area1 = N1 + N2 + N3 + N4 + N5 + N6 + N7 + N8;
        int Area2 = M1 + M2 + M3 + M4 + M5;
        int Area3 = Z1 + Z2 + Z3 + Z4 + Z5;
        int Area4 = H1 + H2 + H3 + H4 + H5;

        score1.setText(String.valueOf(Area1));
        score2.setText(String.valueOf(Area2));
        score3.setText(String.valueOf(Area3));
        score4.setText(String.valueOf(Area4));


        // Green is set only when an area equals its exact maximum; the matching != checks below
        // paint every other value red, so each score gets exactly one colour.
        if (Area1 == 8) {
            score1.setBackgroundColor(Color.GREEN);
        }

        if (Area2 == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }

        if (Area3 == 5) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (Area4 == 5) {
            score4.setBackgroundColor(Color.GREEN);
        }


        if (Area1 != 8) {
            score1.setBackgroundColor(Color.RED);
        }

        if (Area2 != 5) {
            score2.setBackgroundColor(Color.RED);
        }

        if (Area3 != 5) {
            score3.setBackgroundColor(Color.RED);
        }

        if (Area4 != 5) {
            score4.setBackgroundColor(Color.RED);
        }


        // s is a double so that s / total is floating-point division rather than integer division
        // that would give 0 for any score under 23.
        double s = Area1 + Area2 + Area3 + Area4;
        double total = 23;
        double r = ((s / total) * 100);
        // Math.round returns a long, and storing it in a double makes the text read with a
        // decimal; for example, 20 of 23 gives 86.96, which rounds to 87 and shows as "87.0 %".
        double val = Math.round(r);

        perc.setText(val + " %");

        String exam = "SinLangEx2020";
        String score = String.valueOf(val);

        // The percentage is stored as text such as "87.0" under this exam's key and replaces any
        // earlier result; apply writes it in the background.
        edb.putString(exam, score);
        edb.apply();

    }

    /**
     * Takes a View, the signature Android requires for a method named in a layout's onClick
     * attribute.
     */
    public void toexams(View view) {

        SharedPreferences sp = getSharedPreferences("Register", MODE_PRIVATE);
        // A missing flag falls back to "0.0", so only an exact "ok" value opens the full exam list
        // and anything else opens the demo list.
        String reg = sp.getString("reg_main", "0.0");

        if (reg.equals("ok")) {
            startActivity(new Intent(this, Mock2020.class));
        } else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }

    }
}
