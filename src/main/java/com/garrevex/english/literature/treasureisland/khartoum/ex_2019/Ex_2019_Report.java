/*
 * Shows a score for each of three exam sections and an overall percentage, built from per-question
 * points that other screens have stored in the "KTreExams" preferences. onCreate reads twelve
 * integer entries and sums them into three section totals. It colours each total green when it
 * reaches the section maximum shown beside it and red otherwise. It then saves the rounded
 * percentage back into the same preferences under "KTreEx2019".
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2019;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

public class Ex_2019_Report extends AppCompatActivity {

    TextView score1,score2,score3,marks1,marks2,marks3,area3,perc;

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
        area3.setText(" True & False");
        perc = findViewById(R.id.percentage);

        // Section maxima: the colour checks below and the denominator of 12 use the same 3, 5 and
        // 4, so changing one means changing all of them.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences pref = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A key that was never written counts as 0, so an unanswered question scores nothing
        // instead of failing.
        int mucho1Point = pref.getInt("2019_A1", 0);
        int mucho2Point = pref.getInt("2019_A2", 0);
        int mucho3Point = pref.getInt("2019_A3", 0);
        int much1Point = pref.getInt("2019_MUCH_1", 0);
        int much2Point = pref.getInt("2019_MUCH_2", 0);
        int much3Point = pref.getInt("2019_MUCH_3", 0);
        int much4Point = pref.getInt("2019_MUCH_4", 0);
        int much5Point = pref.getInt("2019_MUCH_5", 0);
        int tf1Point = pref.getInt("Ex_2019_TF_1", 0);
        int tf2Point = pref.getInt("Ex_2019_TF_2", 0);
        int tf3Point = pref.getInt("Ex_2019_TF_3", 0);
        int tf4Point = pref.getInt("Ex_2019_TF_4", 0);

        int paATotal = mucho1Point + mucho2Point + mucho3Point;
        int paBTotal = much1Point + much2Point + much3Point + much4Point + much5Point;
        int paCTotal = tf1Point + tf2Point + tf3Point + tf4Point;

        score1.setText(String.valueOf(paATotal));
        score2.setText(String.valueOf(paBTotal));
        score3.setText(String.valueOf(paCTotal));

//        full marks in a section: green
        if (paATotal == 3)
            score1.setBackgroundColor(Color.GREEN);
        if (paBTotal == 5)
            score2.setBackgroundColor(Color.GREEN);
        if (paCTotal == 4)
            score3.setBackgroundColor(Color.GREEN);

//        otherwise: red
        if (paATotal != 3)
            score1.setBackgroundColor(Color.RED);
        if (paBTotal != 5)
            score2.setBackgroundColor(Color.RED);
        if (paCTotal != 4)
            score3.setBackgroundColor(Color.RED);

//        calculate the total mark
        double out = 12;
        // Example: section totals 3, 4 and 2 give 9, and (9/12)*100 = 75. Math.round returns a
        // long that is stored in a double, so the screen shows "75.0 %".
        double total = Double.valueOf(paATotal+paBTotal+paCTotal);
        double value = (total/out)*100;
        double percentage = Math.round(value);
//      set the total to screen
        perc.setText(String.valueOf(percentage) +" %");

        // Saved as text including the ".0"; apply writes to disk in the background, but the
        // in-memory preferences see the value at once.
        editor.putString("KTreEx2019", String.valueOf(percentage));
        editor.apply();
    }

    /**
     * Starts a new KTreExams activity without finishing this report, so the report stays on the
     * back stack.
     */
    public void toexams(View view) {
        Intent t = new Intent(this, KTreExams.class);
        startActivity(t);
    }
}
