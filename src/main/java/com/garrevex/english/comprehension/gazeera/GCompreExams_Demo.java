/*
 * Demo version of the exam board: it uses the same layout and score file as the full board, but it
 * loads and resets only the 2019 score, and only 2019 opens an exam. The 2012 to 2018 buttons are
 * greyed, and each one leads to alertsub, which shows the dialog_subscribe layout. As in the full
 * board, onCreate calls getdata before it reads the 2019 label text back to mark a full score or
 * blank a zero one.
 */
package com.garrevex.english.comprehension.gazeera;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.comprehension.gazeera.ex_2019.GEx_2019_Start;

public class GCompreExams_Demo extends AppCompatActivity {
    /**
     * Only the 2011 to 2019 rows are bound here, and the score logic below uses just the 2019
     * pair.
     */
    Button btn2019, btn2018, btn2017, btn2016, btn2015, btn2014, btn2013, btn2012, btn2011;
    TextView txt2019, txt2018, txt2017, txt2016, txt2015, txt2014, txt2013, txt2012, txt2011;
    CountDownTimer countDownTimer;
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);
        btn2019 = (Button) findViewById(R.id.btn2019);
        btn2018 = (Button) findViewById(R.id.btn2018);
        btn2017 = (Button) findViewById(R.id.btn2017);
        btn2016 = (Button) findViewById(R.id.btn2016);
        btn2015 = (Button) findViewById(R.id.btn2015);
        btn2014 = (Button) findViewById(R.id.btn2014);
        btn2013 = (Button) findViewById(R.id.btn2013);
        btn2012 = (Button) findViewById(R.id.btn2012);
        btn2011 = (Button) findViewById(R.id.btn2011);

        txt2019 = (TextView) findViewById(R.id.txt2019);
        txt2018 = (TextView) findViewById(R.id.txt2018);
        txt2017 = (TextView) findViewById(R.id.txt2017);
        txt2016 = (TextView) findViewById(R.id.txt2016);
        txt2015 = (TextView) findViewById(R.id.txt2015);
        txt2014 = (TextView) findViewById(R.id.txt2014);
        txt2013 = (TextView) findViewById(R.id.txt2013);
        txt2012 = (TextView) findViewById(R.id.txt2012);
        txt2011 = (TextView) findViewById(R.id.txt2011);
        btn2011.setVisibility(View.INVISIBLE);
        btn2014.setVisibility(View.INVISIBLE);

        txt2011.setVisibility(View.INVISIBLE);
        txt2014.setVisibility(View.INVISIBLE);

        getdata();
        // Grey text marks the years that lead to the subscribe dialog rather than to an exam.
        btn2018.setTextColor(Color.GRAY);
        btn2017.setTextColor(Color.GRAY);
        btn2016.setTextColor(Color.GRAY);
        btn2015.setTextColor(Color.GRAY);
        btn2014.setTextColor(Color.GRAY);
        btn2013.setTextColor(Color.GRAY);
        btn2012.setTextColor(Color.GRAY);

        // A full 2019 score gets the full-mark background and also saves a true "GcompExamtxt2019"
        // flag in the "translate" preferences. reseting does not clear this flag, so it stays true
        // after a reset.
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
            SharedPreferences prefs = getSharedPreferences("translate", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("GcompExamtxt2019",true);
            editor.apply();
        }

        // These two checks blank a 2019 exam that was never taken (default "0.0") or one that was
        // reset to "0".
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }

        if (txt2019.getText().toString().equals("0 %")) {
            txt2019.setText("");
        }
    }

    public void tohome(View v) {
        startActivity(new Intent(GCompreExams_Demo.this, Comprehension.class));
    }

    @SuppressLint("SetTextI18n")
    public void getdata() {
        // Reads the same "GCompreExams" file and key as the full board, so both screens show the
        // same 2019 score.
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        String percent2019 = prefs.getString("GComprEx2019", "0.0");
        txt2019.setText(percent2019 + " %");

    }

    /**
     * Only the 2019 key is cleared; scores for other years in the same file stay as they are.
     */
    private void reseting() {
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GComprEx2019", "0");
        editor.apply();
        btn2019.setBackgroundResource(R.drawable.buttonshape);
    }

    public void reset(View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(GCompreExams_Demo.this);
        b.setTitle("Reset");
        b.setMessage("Are you sure?");
        b.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                reseting();
                getdata();
            }
        });

        b.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        b.show();
    }

    private void alertsub() {

        AlertDialog.Builder alert = new AlertDialog.Builder(GCompreExams_Demo.this);
        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.dialog_subscribe, null);
        Button btnback=(Button)view.findViewById(R.id.btnback);
        TextView res = (TextView) view.findViewById(R.id.res);
        alert.setView(view);
        AlertDialog ad = alert.create();
        ad.show();
        // The dialog has no builder buttons, so the back button inside the inflated view is the
        // one that cancels it.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.cancel();
            }
        });

    }

    /**
     * Fixes the requested orientation to the side the device is using now, while the sensor can
     * still flip it 180 degrees.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    //2019
    public void toexam_2019(View v) {
        Launch.mp.start();
        // 2019 is the only year that opens its exam in the demo.
        startActivity(new Intent(GCompreExams_Demo.this, GEx_2019_Start.class));
    }

    //2018
    public void toexam_2018(View v) {
        Launch.mp.start();
        // Each year from 2012 to 2018 shows the subscribe dialog instead of an exam, although the
        // 2014 button is hidden in onCreate.
        alertsub();

    }

    //2017
    public void toexam_2017(View v) {
        Launch.mp.start();
       alertsub();

    }

    //2016
    public void toexam_2016(View v) {
        Launch.mp.start();
       alertsub();

    }

    //2015
    public void toexam_2015(View v) {
        Launch.mp.start();
      alertsub();

    }

    //2014
    public void toexam_2014(View v) {
        Launch.mp.start();
        alertsub();

    }

    //2013
    public void toexam_2013(View v) {
        Launch.mp.start();
       alertsub();

    }


    //2012
    public void toexam_2012(View v) {
        Launch.mp.start();
       alertsub();

    }
}
