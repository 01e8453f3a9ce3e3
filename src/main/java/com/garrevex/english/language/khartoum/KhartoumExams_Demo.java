/*
 * Presents the same exam board layout as KhartoumExams but reads, resets and opens only the 2019
 * entry, and the other toexam_ handlers do nothing. It uses the same preferences file and key
 * "KLangEx2019" as KhartoumExams, so a 2019 score saved there appears here, and a reset here also
 * zeros the 2019 score shown on the full board.
 */
package com.garrevex.english.language.khartoum;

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

import com.garrevex.english.MainActivity;
import com.garrevex.english.R;
import com.garrevex.english.language.khartoum.ex_2019.Ex_2019_Start;

public class KhartoumExams_Demo extends AppCompatActivity {
    /**
     * All nine labels and buttons are bound, but after that only the 2019 pair is read or changed,
     * apart from hiding btn2011.
     */
    TextView txt2019, txt2018, txt2017, txt2016, txt2015, txt2014, txt2013, txt2012, txt2011;
    Button btn2019, btn2018, btn2017, btn2016, btn2015, btn2014, btn2013, btn2012, btn2011;
    public static ProgressDialog dialog;
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        btn2011.setVisibility(View.INVISIBLE);
        // Only the 2019 label is filled, so only it is checked: green at exactly "100.0 %", and
        // blank at the "0.0 %" default or the "0 %" written by a reset.
        getdata();
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundColor(Color.GREEN);
        }
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }
        if (txt2019.getText().toString().equals("0 %")) {
            txt2019.setText("");
        }

    }

    public void tohome(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Reads only KLangEx2019, with "0.0" as the default when the key is absent; the other labels
     * are not filled by this class.
     */
    public void getdata() {
        SharedPreferences sp = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        String percent2019 = sp.getString("KLangEx2019", "0.0");
        txt2019.setText(percent2019 + " %");

    }

    /**
     * Zeroing only KLangEx2019 leaves the other years' scores in the shared file untouched.
     */
    private void reseting() {
        SharedPreferences sp;
        sp = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KLangEx2019", "0");
        editor.apply();

        btn2019.setBackgroundColor(Color.TRANSPARENT);


    }

    /**
     * After Yes, the 2019 label shows "0 %" until the activity is created again, because the
     * blanking in onCreate is not rerun.
     */
    public void reset(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");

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
        builder.setMessage("Are you sure?");
        builder.show();
    }

    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // code for landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            // code for portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    //===============toexam===================//
    public void toexam_2019(View view) {
        // Opens the 2019 exam's start screen and keeps this board on the back stack.
        Intent intent = new Intent(this, Ex_2019_Start.class);
        startActivity(intent);
    }

    /**
     * The handlers from 2018 down have empty bodies, so clicking those buttons keeps the user on
     * this screen.
     */
    public void toexam_2018(View view) {

    }

    public void toexam_2017(View view) {
    }

    public void toexam_2016(View view) {
    }

    public void toexam_2015(View view) {
    }

    public void toexam_2014(View view) {
    }

    public void toexam_2013(View view) {
    }

    public void toexam_2012(View view) {
    }

}
