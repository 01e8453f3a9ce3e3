/*
 * Shows the score report for a twenty-item vocabulary exercise. It adds up twenty per-item scores
 * stored in the "OMF_Voc" preferences and shows the sum in the third row, which is the only
 * visible area label. It colours that score green for a full mark and red otherwise, then writes
 * the rounded percentage back under "VCh_ex_4". The toexams handler opens OMF_Voc.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_4;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

public class FCh_4_Report extends AppCompatActivity {
    Button btn;
    TextView score1,score2,score3,score4,score5,area1,area2,area3,area4,area5,marks1,marks2,marks3,marks4,marks5,perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);


        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        score4 = (TextView)findViewById(R.id.scor4);
        score5 = (TextView)findViewById(R.id.scor5);
        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);
        marks4 = (TextView)findViewById(R.id.marks4);
        marks5 = (TextView)findViewById(R.id.marks5);
        btn = (Button)findViewById(R.id.button);

        area1 = (TextView)findViewById(R.id.area1);
        area2 = (TextView)findViewById(R.id.area2);
        area3 = (TextView)findViewById(R.id.area3);
        area4 = (TextView)findViewById(R.id.area4);
        area5 = (TextView)findViewById(R.id.area5);
        perc  = findViewById(R.id.percentage);
        // The third area label and the button both use the same string resource.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        marks1.setText("");
        marks2.setText("");
        // Twenty is the maximum for the third row, matching the twenty summed keys. The other mark
        // fields are blanked.
        marks3.setText("20");
        marks4.setText("");
        marks5.setText("");
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);


        SharedPreferences preferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A missing key counts as 0, so items that were never saved add nothing to the total.
        int total = preferences.getInt("Ch4_Voc1",0)+preferences.getInt("Ch4_Voc2",0)+preferences.getInt("Ch4_Voc3",0)+preferences.getInt("Ch4_Voc4",0)+preferences.getInt("Ch4_Voc5",0)+preferences.getInt("Ch4_Voc6",0)+preferences.getInt("Ch4_Voc7",0)+
                preferences.getInt("Ch4_Voc8",0)+preferences.getInt("Ch4_Voc9",0)+preferences.getInt("Ch4_Voc10",0)+preferences.getInt("Ch4_Voc11",0)+preferences.getInt("Ch4_Voc12",0)+
                preferences.getInt("Ch4_Voc13",0)+preferences.getInt("Ch4_Voc14",0)+preferences.getInt("Ch4_Voc15",0)+preferences.getInt("Ch4_Voc16",0)+preferences.getInt("Ch4_Voc17",0)+
                preferences.getInt("Ch4_Voc18",0)+preferences.getInt("Ch4_Voc19",0)+preferences.getInt("Ch4_Voc20",0);

        score3.setText(String.valueOf(total));
        // The two checks are complementary, so exactly one background colour is applied.
        if (total==20){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total != 20) {
            score3.setBackgroundColor(Color.RED);
        }

        // Converting to double avoids integer division. For example, a total of 17 gives 0.85 ×
        // 100 = 85, and Math.round's long is widened back, so the label shows "85.0 %".
        double x=total;
        double percentage = Math.round((x/20)*100);
        perc.setText(String.valueOf(percentage)+" %");
        // The value is stored as text such as "85.0", and apply saves it asynchronously.
        editor.putString("VCh_ex_4", String.valueOf(percentage));
        editor.apply();
    }
    public void toexams(View view){
        // This activity is not finished, so it stays on the back stack beneath OMF_Voc.
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }

}
