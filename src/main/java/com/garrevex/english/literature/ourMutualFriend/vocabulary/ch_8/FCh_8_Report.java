/*
 * Builds the chapter 8 vocabulary report from saved answers. It reads twenty per-question scores
 * from the "OMF_Voc" preferences, sums them, and shows the total in the third of five report rows,
 * hiding the other rows. The total is colored, turned into a rounded percentage, and written back
 * to the same preferences under "VCh_ex_8". toexams opens the OMF_Voc screen.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_8;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

public class FCh_8_Report extends AppCompatActivity {
    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    Button btn;
    TextView area1;
    TextView area2;
    TextView area3;
    TextView area4;
    TextView area5;
    TextView perc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1=(TextView) findViewById(R.id.scor1);
        score2=(TextView) findViewById(R.id.scor2);
        score3=(TextView) findViewById(R.id.scor3);
        score4=(TextView) findViewById(R.id.scor4);
        score5=(TextView) findViewById(R.id.scor5);

        marks1=(TextView) findViewById(R.id.marks1);
        marks2=(TextView) findViewById(R.id.marks2);
        marks3=(TextView) findViewById(R.id.marks3);
        marks4=(TextView) findViewById(R.id.marks4);
        marks5=(TextView) findViewById(R.id.marks5);

        btn=(Button) findViewById(R.id.button);

        area1=(TextView) findViewById(R.id.area1);
        area2=(TextView) findViewById(R.id.area2);
        area3=(TextView) findViewById(R.id.area3);
        area4=(TextView) findViewById(R.id.area4);
        area5=(TextView) findViewById(R.id.area5);

        perc=(TextView) findViewById(R.id.percentage);

        // The row label and the button get the same string resource.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);


        // Only the third row shows the maximum of 20; the other mark fields are blanked.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("20");
        marks4.setText("");
        marks5.setText("");


        // INVISIBLE hides these rows but keeps their space in the layout, unlike GONE.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);


        // Mode 0 is MODE_PRIVATE. The editor opened here is only committed after the percentage is
        // stored.
        SharedPreferences score_voc = getSharedPreferences("OMF_Voc",0);
        SharedPreferences.Editor edit = score_voc.edit();
        // Keys "Ch8_Voc1" to "Ch8_Voc20" that were never saved count as 0.
        int score_vo = score_voc.getInt("Ch8_Voc1",0) + score_voc.getInt("Ch8_Voc2",0) + score_voc.getInt("Ch8_Voc3",0) + score_voc.getInt("Ch8_Voc4",0) + score_voc.getInt("Ch8_Voc5",0)+
                score_voc.getInt("Ch8_Voc6",0) + score_voc.getInt("Ch8_Voc7",0) + score_voc.getInt("Ch8_Voc8",0) + score_voc.getInt("Ch8_Voc9",0) + score_voc.getInt("Ch8_Voc10",0)+
                score_voc.getInt("Ch8_Voc11",0) + score_voc.getInt("Ch8_Voc12",0) + score_voc.getInt("Ch8_Voc13",0) + score_voc.getInt("Ch8_Voc14",0) + score_voc.getInt("Ch8_Voc15",0)+
                score_voc.getInt("Ch8_Voc16",0) + score_voc.getInt("Ch8_Voc17",0) + score_voc.getInt("Ch8_Voc18",0) + score_voc.getInt("Ch8_Voc19",0) + score_voc.getInt("Ch8_Voc20",0);
        score3.setText(String.valueOf(score_vo));

        // The two conditions are complementary, so exactly one color is applied: green only for a
        // total of 20.
        if(score_vo == 20)
        {
            score3.setBackgroundColor(Color.GREEN);
        }
        if(score_vo != 20)
        {
            score3.setBackgroundColor(Color.RED);
        }


        // Dividing by 20.00 makes this double division; for a total of 13, 13 / 20.00 = 0.65, so
        // per11 is 65.0 and rounding gives 65.0.
        double per1 = score_vo / 20.00;
        double per11 = per1 * 100;

        double percentage = Math.round(per11);

        // String.valueOf on a double keeps the decimal, so 65 shows as "65.0 %".
        perc.setText(String.valueOf(percentage) + " %");

        // The percentage is stored as text, for example "65.0", not as a number.
        edit.putString("VCh_ex_8", String.valueOf(percentage));


        // apply() saves the edit asynchronously without blocking the UI thread.
        edit.apply();

    }

    /**
     * Starts a new OMF_Voc activity without finishing this report, so the report stays on the back
     * stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }
}
