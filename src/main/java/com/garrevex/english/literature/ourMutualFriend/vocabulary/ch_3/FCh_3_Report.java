/*
 * Shows the score report for the third-chapter vocabulary exercise and records its percentage.
 * onCreate binds a five-row report layout but fills only row three, sums thirty per-item values
 * stored in the "OMF_Voc" preferences, colours the total, and shows and saves a percentage out of
 * 30. toexams opens the OMF_Voc activity.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3;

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

public class FCh_3_Report extends AppCompatActivity {

    /**
     * Five rows of score, marks and area views; only the third row is filled in, the rest are
     * blanked or hidden.
     */
    TextView score1,score2,score3,score4,score5,marks1,marks2,
            marks3,marks4,marks5,area1,area2,area3,area4,area5,perc;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);
        btn = findViewById(R.id.button);
        area1 = findViewById(R.id.area1);
        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area4 = findViewById(R.id.area4);
        area5 = findViewById(R.id.area5);
        perc = findViewById(R.id.percentage);

        // The same string resource labels both the third row's area and the button.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        marks1.setText("");
        marks2.setText("");
        marks3.setText("30");
        marks4.setText("");
        marks5.setText("");
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        // The same private preferences file is read for item results and written with the computed
        // percentage.
        SharedPreferences osp = getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor oed = osp.edit();

        // Each item key that has never been stored counts as 0, so with 24 keys present and the
        // other six absent, the total is the sum of those 24 values.
        int Vtotal = (osp.getInt("Ch3_Voc1",0)+
                osp.getInt("Ch3_Voc2",0)+
                osp.getInt("Ch3_Voc3",0)+
                osp.getInt("Ch3_Voc4",0)+
                osp.getInt("Ch3_Voc5",0)+
                osp.getInt("Ch3_Voc6",0)+
                osp.getInt("Ch3_Voc7",0)+
                osp.getInt("Ch3_Voc8",0)+
                osp.getInt("Ch3_Voc9",0)+
                osp.getInt("Ch3_Voc10",0)+
                osp.getInt("Ch3_Voc11",0)+
                osp.getInt("Ch3_Voc12",0)+
                osp.getInt("Ch3_Voc13",0)+
                osp.getInt("Ch3_Voc14",0)+
                osp.getInt("Ch3_Voc15",0)+
                osp.getInt("Ch3_Voc16",0)+
                osp.getInt("Ch3_Voc17",0)+
                osp.getInt("Ch3_Voc18",0)+
                osp.getInt("Ch3_Voc19",0)+
                osp.getInt("Ch3_Voc20",0)+
                osp.getInt("Ch3_Voc21",0)+
                osp.getInt("Ch3_Voc22",0)+
                osp.getInt("Ch3_Voc23",0)+
                osp.getInt("Ch3_Voc24",0)+
                osp.getInt("Ch3_Voc25",0)+
                osp.getInt("Ch3_Voc26",0)+
                osp.getInt("Ch3_Voc27",0)+
                osp.getInt("Ch3_Voc28",0)+
                osp.getInt("Ch3_Voc29",0)+
                osp.getInt("Ch3_Voc30",0));
        score3.setText(String.valueOf(Vtotal));

        // The two conditions cover every total: green only for exactly 30, red otherwise.
        if (Vtotal==30)
            score3.setBackgroundColor(Color.GREEN);
        if(Vtotal != 30)
            score3.setBackgroundColor(Color.RED);

        // The cast avoids integer division; 24/30*100 gives 80.0, and 7/30*100 = 23.33 rounds to
        // 23. The long from Math.round widens back to double, so the text reads "23.0 %".
        double percentage = Math.round((double)Vtotal/30 * 100);
        perc.setText(percentage+" %");
        // Saved as text such as "80.0"; apply writes asynchronously without blocking the UI.
        oed.putString("VCh_ex_3",String.valueOf(percentage));
        oed.apply();
    }

    /**
     * The public void method taking a View matches the signature Android needs for an onClick
     * handler named in layout XML.
     */
    public void toexams(View view) {
        Intent i = new Intent(FCh_3_Report.this,OMF_Voc.class);
        startActivity(i);
    }
}
