/*
 * Reads the per-question results of the 2013 exam from the "KTreExams" preferences and sums them
 * into three section totals: three questions, five multiple-choice questions and four
 * true-or-false questions. Each total is shown next to its maximum and coloured green at full
 * marks or red otherwise. The three totals then become one percentage out of 12, which is shown
 * and written back under "KTreEx2013". The only other action returns to the exams list.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

public class Ex_2013_Report extends AppCompatActivity {
    TextView score1;
    TextView score2;
    TextView score3;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView area3;
    TextView perc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1=findViewById(R.id.scor1);  // A.
        score2=findViewById(R.id.scor2);  // MuCh.
        score3=findViewById(R.id.scor3);  // ToF.

        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        area3=findViewById(R.id.area3);
        area3.setText(" True & False");
        perc=findViewById(R.id.percentage);

        // Section maximums shown beside the scores; they must agree with the full-mark checks
        // below and with the divisor of 12.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences Pref= getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=Pref.edit();
        // A key that was never written reads as 0, so that question adds nothing to its section
        // total.
        int A01 = Pref.getInt("2013_A1", 0);
        int A02 = Pref.getInt("2013_A2", 0);
        int A03 = Pref.getInt("2013_A3", 0);
        int MuCh01 = Pref.getInt("2013_MUCH_1", 0);
        int MuCh02 = Pref.getInt("2013_MUCH_2", 0);
        int MuCh03 = Pref.getInt("2013_MUCH_3", 0);
        int MuCh04 = Pref.getInt("2013_MUCH_4", 0);
        int MuCh05 = Pref.getInt("2013_MUCH_5", 0);
        int ToF01 = Pref.getInt("Ex_2013_TF_1", 0);
        int ToF02 = Pref.getInt("Ex_2013_TF_2", 0);
        int ToF03 = Pref.getInt("Ex_2013_TF_3", 0);
        int ToF04 = Pref.getInt("Ex_2013_TF_4", 0);


        int Maintotal1 = A01 + A02 + A03;
        int Maintotal2 = MuCh01 + MuCh02 + MuCh03 + MuCh04 + MuCh05;
        int Maintotal3 = ToF01 + ToF02 + ToF03 + ToF04;

        score1.setText(String.valueOf(Maintotal1));
        score2.setText(String.valueOf(Maintotal2));
        score3.setText(String.valueOf(Maintotal3));


        // The equality checks and the inequality checks below cover every value, so each label
        // ends up either green or red, never both and never neither.
        if (Maintotal1 == 3) { score1.setBackgroundColor(Color.GREEN); }
        if (Maintotal2 ==5) { score2.setBackgroundColor(Color.GREEN); }
        if (Maintotal3 ==4) { score3.setBackgroundColor(Color.GREEN); }

        if (Maintotal1 !=3) { score1.setBackgroundColor(Color.RED); }
        if (Maintotal2 !=5) { score2.setBackgroundColor(Color.RED); }
        if (Maintotal3 !=4) { score3.setBackgroundColor(Color.RED); }


        // Widened to double so the division below is not integer division; in int arithmetic 9/12
        // would give 0.
        double sc1= Maintotal1;
        double sc2= Maintotal2;
        double sc3= Maintotal3;

        double totalpoints= sc1 + sc2 + sc3 ;
        double allmarks= 12;
        // Example: totals 3, 4 and 2 give 9/12*100 = 75.0. Math.round returns a long, which is
        // stored in a double, so the label reads "75.0 %".
        double percentage=  (totalpoints/allmarks)*100;
        double per= Math.round(percentage);
        perc.setText(String.valueOf(per)+ " %");
        // The rounded value is saved as text, for example "75.0", and apply() writes it
        // asynchronously.
        editor.putString("KTreEx2013", String.valueOf(per));
        editor.apply();
    }


    /**
     * A public method taking a View, the shape a layout onClick handler needs; it opens the exam
     * list and leaves this screen on the back stack.
     */
    public void toexams (View view) {
        startActivity(new Intent(Ex_2013_Report.this, KTreExams.class));
    }

}
