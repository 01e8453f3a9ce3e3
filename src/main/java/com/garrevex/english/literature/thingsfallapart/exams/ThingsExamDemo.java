/*
 * Limited copy of the exam board that uses the same layout but binds only the 2011–2019 rows and
 * tracks only the 2019 score. onCreate fills the 2019 label from the "ThingsExams" preferences and
 * greys the other buttons. A full 2019 score gets the full-mark background and is recorded as a
 * flag, and a zero score is blanked. Only toexam_2019 opens an exam; the other year handlers show
 * a subscribe dialog instead, and reset clears only the 2019 key.
 */
package com.garrevex.english.literature.thingsfallapart.exams;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Start;

public class ThingsExamDemo extends AppCompatActivity
{

    Button btn2011,btn2012,btn2013,btn2014,btn2015,btn2016,btn2017,btn2018,btn2019;
    TextView txt2011,txt2012,txt2013,txt2014,txt2015,txt2016,txt2017,txt2018,txt2019;


    public static ProgressDialog dialog;


    CountDownTimer countDownTimer;




    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);



        setContentView(R.layout.litera_exams_board);



        btn2019 = findViewById(R.id.btn2019);
        btn2018 = findViewById(R.id.btn2018);
        btn2017 = findViewById(R.id.btn2017);
        btn2016 = findViewById(R.id.btn2016);
        btn2015 = findViewById(R.id.btn2015);
        btn2014 = findViewById(R.id.btn2014);
        btn2013 = findViewById(R.id.btn2013);
        btn2012 = findViewById(R.id.btn2012);
        btn2011 = findViewById(R.id.btn2011);

        txt2019 = findViewById(R.id.txt2019);
        txt2018 = findViewById(R.id.txt2018);
        txt2017 = findViewById(R.id.txt2017);
        txt2016 = findViewById(R.id.txt2016);
        txt2015 = findViewById(R.id.txt2015);
        txt2014 = findViewById(R.id.txt2014);
        txt2013 = findViewById(R.id.txt2013);
        txt2012 = findViewById(R.id.txt2012);
        txt2011 = findViewById(R.id.txt2011);

        // As on the full board, the 2011 row is hidden, but its handler still exists.
        btn2011.setVisibility(View.INVISIBLE);
        txt2011.setVisibility(View.INVISIBLE);



        // getdata writes only the 2019 label; the other labels keep whatever text the layout gives
        // them.
        getdata();

        // Exams other than 2019 are greyed out in the demo
        btn2018.setTextColor(Color.GRAY);
        btn2017.setTextColor(Color.GRAY);
        btn2016.setTextColor(Color.GRAY);
        btn2015.setTextColor(Color.GRAY);
        btn2014.setTextColor(Color.GRAY);
        btn2013.setTextColor(Color.GRAY);
        btn2012.setTextColor(Color.GRAY);

        // A full 2019 score, read back as "100.0 %", also sets the "TFAExamtxt2019" flag to true
        // in the separate "translate" preferences. Nothing here sets that flag back to false, even
        // after reset.
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);

            SharedPreferences.Editor editor = getSharedPreferences("translate", MODE_PRIVATE).edit();

            editor.putBoolean("TFAExamtxt2019", true);
            editor.apply();

        }
        // "0.0 %" comes from the missing-key default and "0 %" from a value written by reseting;
        // both are shown as blank.
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }
        if (txt2019.getText().toString().equals("0 %")){
            txt2019.setText("");
        }



    }

    public void tohome(View view) {
        Intent intent = new Intent(this, ThingsFallApart.class);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    public void getdata() {

        // Shares the "ThingsExams" file and the "ThEx2019" key with ThingExams, so both boards
        // show and clear the same 2019 score.
        SharedPreferences sh = getSharedPreferences("ThingsExams", MODE_PRIVATE);

        String score2019 = sh.getString("ThEx2019", "0.0");

        txt2019.setText(score2019 + " %");

    }

    /**
     * Clears only the 2019 key; the other years' saved scores are left as they are.
     */
    private void reseting() {
        SharedPreferences.Editor editor = getSharedPreferences("ThingsExams", MODE_PRIVATE).edit();

        editor.putString("ThEx2019", "0");
        editor.apply();

        btn2019.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Same confirmation flow as the full board. After Yes, the label reads "0 %" until onCreate
     * runs again.
     */
    public void reset(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                reseting();
                getdata();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        builder.show();


    }

    public void lockOri() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    /**
     * Builds a dialog from the subscribe layout. Its back button is wired after show and cancels
     * the dialog instance that the listener captures as an effectively final local.
     */
    private void alertsub() {

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.dialog_subscribe,null);

        Button back = v.findViewById(R.id.btnback);
        TextView res = v.findViewById(R.id.res);
        dialog.setView(v);



        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.cancel();
            }
        });

    }



    public void toexam_2019(View view) {

        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2019_Start.class);
        startActivity(intent);

    }

    /**
     * Each locked year calls Launch.mp.start() and then only opens the subscribe dialog; no intent
     * is started.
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

    public void toexam_2011(View view) {

        Launch.mp.start();
        alertsub();
    }


}
