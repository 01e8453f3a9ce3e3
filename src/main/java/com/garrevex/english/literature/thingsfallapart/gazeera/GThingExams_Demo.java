/*
 * Demo version of the same exam board: it uses the litera_exams_board layout, binds only the
 * 2011–2019 views and loads only the 2019 score. Only the 2019 button opens its exam; the buttons
 * for 2012 to 2018 are greyed, and a tap on any of them plays Launch.mp and shows a subscribe
 * dialog. A 2019 full mark also sets the TFAGExamtxt2019 flag in the "translate" preferences.
 * reset asks for confirmation and clears only the 2019 key.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019.GEx_2019_Start;

public class GThingExams_Demo extends AppCompatActivity {

    /**
     * The 2020 and 2021 views in the shared layout are not bound here, so nothing in this class
     * changes their text or background.
     */
    Button btn2019,btn2018,btn2017,btn2016,btn2015,btn2014,btn2013,btn2012,btn2011;
    TextView txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011;
    CountDownTimer countDownTimer;
    public static ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);

        btn2019  = findViewById(R.id.btn2019);
        btn2018  = findViewById(R.id.btn2018);
        btn2017  = findViewById(R.id.btn2017);
        btn2016  = findViewById(R.id.btn2016);
        btn2015  = findViewById(R.id.btn2015);
        btn2014  = findViewById(R.id.btn2014);
        btn2013  = findViewById(R.id.btn2013);
        btn2012  = findViewById(R.id.btn2012);
        btn2011  = findViewById(R.id.btn2011);

        txt2019 = findViewById(R.id.txt2019);
        txt2018 = findViewById(R.id.txt2018);
        txt2017 = findViewById(R.id.txt2017);
        txt2016 = findViewById(R.id.txt2016);
        txt2015 = findViewById(R.id.txt2015);
        txt2014 = findViewById(R.id.txt2014);
        txt2013 = findViewById(R.id.txt2013);
        txt2012 = findViewById(R.id.txt2012);
        txt2011 = findViewById(R.id.txt2011);
        // Exams locked in the demo are greyed out
        btn2018.setTextColor(Color.GRAY);
        btn2017.setTextColor(Color.GRAY);
        btn2016.setTextColor(Color.GRAY);
        btn2015.setTextColor(Color.GRAY);
        btn2014.setTextColor(Color.GRAY);
        btn2013.setTextColor(Color.GRAY);
        btn2012.setTextColor(Color.GRAY);

        // Hides the same two buttons as the full board, keeping their space in the layout.
        btn2014.setVisibility(View.INVISIBLE);
        btn2011.setVisibility(View.INVISIBLE);


        // Only the 2019 text is loaded; the other texts keep whatever the layout gives them.
        getdata();

        if (txt2019.getText().toString().equals("100.0 %")){
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);

            // The flag is set to true only here, whenever 2019 shows a full mark on creation;
            // reseting does not clear it.
            SharedPreferences translate = getSharedPreferences("translate",MODE_PRIVATE);
            SharedPreferences.Editor trans = translate.edit();
            trans.putBoolean("TFAGExamtxt2019",true);
            trans.apply();
        }

        // As on the full board, "0.0 %" (no score yet) and "0 %" (after a reset) are both shown as
        // blank.
        if (txt2019.getText().toString().equals("0.0 %")){
            txt2019.setText("");
        }


        if (txt2019.getText().toString().equals("0 %")){
            txt2019.setText("");
        }

    }


    public void tohome(View view) {
        startActivity(new Intent(this, ThingsFallApart.class));

    }

    public void getdata(){

        SharedPreferences preferences = getSharedPreferences("GThingsExams",MODE_PRIVATE);
        // Uses the same key as the full board, so a 2019 score stored under it shows on both
        // boards.
        String txt2019 = preferences.getString("GThingEx2019","0.0");

        this.txt2019.setText(txt2019+" %");
    }


    /**
     * Clears only 2019, writing "0" to the "GThingsExams" preferences and putting back the plain
     * background.
     */
    private void reseting() {

        SharedPreferences preferences = getSharedPreferences("GThingsExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("GThingEx2019","0");
        editor.apply();
        btn2019.setBackgroundResource(R.drawable.buttonshape);
    }



    public void reset(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface arg0, int arg1) {

                reseting();
                getdata();
            }
        });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener()
                {
                    @Override public void onClick(DialogInterface arg0, int arg1)
                    {

                    }

                }  );
        builder.show();
    }

    /**
     * Same orientation pinning as the full board.
     */
    public void lockOri(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Shows the dialog_subscribe layout; its btnback button cancels the dialog. The final
     * alertDialog can be used inside the click listener because it is effectively final.
     */
    private void alertsub() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View info = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button buttonBack = info.findViewById(R.id.btnback);
        TextView res = info.findViewById(R.id.res);
        builder.setView(info);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    public void toexam_2019(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2019_Start.class));
    }

    /**
     * Locked years still play the sound, then show the subscribe dialog instead of starting an
     * exam.
     */
    public void toexam_2018(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2017(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2016(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2015(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2014(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2013(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2012(View view) {
        Launch.mp.start();
        alertsub();
    }
}
