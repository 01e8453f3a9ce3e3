/*
 * Shows a board of yearly exam entries, filling each label with a percentage kept in the private
 * preferences file "KhartoumExams" under the key "KLangEx" plus the year. onCreate binds the views
 * and calls getdata to fill the labels. It then turns a year's button green when its label reads
 * exactly "100.0 %" and blanks labels reading "0.0 %" or "0 %". reset asks for confirmation, then
 * reseting writes "0" to every key and clears the button colours, and getdata refreshes the
 * labels. The toexam_ and tohome methods take a View so they can serve as click handlers, and each
 * opens one other activity.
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
import com.garrevex.english.language.khartoum.ex_2012.Ex_2012_Start;
import com.garrevex.english.language.khartoum.ex_2013.Ex_2013_Start;
import com.garrevex.english.language.khartoum.ex_2014.Ex_2014_Start;
import com.garrevex.english.language.khartoum.ex_2015.Ex_2015_Start;
import com.garrevex.english.language.khartoum.ex_2016.Ex_2016_Start;
import com.garrevex.english.language.khartoum.ex_2017.Ex_2017_Start;
import com.garrevex.english.language.khartoum.ex_2018.Ex_2018_Start;
import com.garrevex.english.language.khartoum.ex_2019.Ex_2019_Start;

public class KhartoumExams extends AppCompatActivity {
    /**
     * Labels holding each year's stored percentage; onCreate compares their text as exact strings,
     * so the "<value> %" format written by getdata must stay unchanged.
     */
    TextView txt2019, txt2018, txt2017, txt2016, txt2015, txt2014, txt2013, txt2012, txt2011;
    /**
     * Year buttons; a button turns green only when the matching label reads "100.0 %", and
     * reseting sets each one back to transparent.
     */
    Button btn2019, btn2018, btn2017, btn2016, btn2015, btn2014, btn2013, btn2012, btn2011;
    public static ProgressDialog dialog;
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and make the later calls throw.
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
        // The 2011 button is hidden but, being INVISIBLE rather than GONE, still takes its space
        // in the layout; its label is still filled and checked below.
        btn2011.setVisibility(View.INVISIBLE);
        // getdata has to run before the checks that follow, because they read the label text it
        // writes.
        getdata();
        // Matching uses the exact text: a stored "100.0" becomes "100.0 %" and turns the button
        // green, while a stored "100" becomes "100 %" and does not.
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundColor(Color.GREEN);
        }
        if (txt2018.getText().toString().equals("100.0 %")) {
            btn2018.setBackgroundColor(Color.GREEN);
        }
        if (txt2017.getText().toString().equals("100.0 %")) {
            btn2017.setBackgroundColor(Color.GREEN);
        }
        if (txt2016.getText().toString().equals("100.0 %")) {
            btn2016.setBackgroundColor(Color.GREEN);
        }
        if (txt2015.getText().toString().equals("100.0 %")) {
            btn2015.setBackgroundColor(Color.GREEN);
        }
        if (txt2014.getText().toString().equals("100.0 %")) {
            btn2014.setBackgroundColor(Color.GREEN);
        }
        if (txt2013.getText().toString().equals("100.0 %")) {
            btn2013.setBackgroundColor(Color.GREEN);
        }
        if (txt2012.getText().toString().equals("100.0 %")) {
            btn2012.setBackgroundColor(Color.GREEN);
        }
        if (txt2011.getText().toString().equals("100.0 %")) {
            btn2011.setBackgroundColor(Color.GREEN);
        }
        // These blanking checks run after the green checks; "0.0 %" is what a year with no stored
        // value shows, because getdata falls back to "0.0".
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0.0 %")) {
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0.0 %")) {
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0.0 %")) {
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0.0 %")) {
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0.0 %")) {
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0.0 %")) {
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0.0 %")) {
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0.0 %")) {
            txt2011.setText("");
        }
        // reseting stores "0" rather than "0.0", so a year that was reset reads "0 %" and needs
        // this second set of checks to be blanked.
        if (txt2019.getText().toString().equals("0 %")) {
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0 %")) {
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0 %")) {
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0 %")) {
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0 %")) {
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0 %")) {
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0 %")) {
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0 %")) {
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0 %")) {
            txt2011.setText("");
        }

    }

    /**
     * Opens MainActivity on top of this screen without finishing it, so Back returns here.
     */
    public void tohome(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    /**
     * Reads all nine percentages as strings, using "0.0" for any missing key, and writes each with
     * a " %" suffix. It changes no button colours and blanks no zero values; only onCreate does
     * that.
     */
    public void getdata() {
        SharedPreferences sp = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        String percent2019 = sp.getString("KLangEx2019", "0.0");
        String percent2018 = sp.getString("KLangEx2018", "0.0");
        String percent2017 = sp.getString("KLangEx2017", "0.0");
        String percent2016 = sp.getString("KLangEx2016", "0.0");
        String percent2015 = sp.getString("KLangEx2015", "0.0");
        String percent2014 = sp.getString("KLangEx2014", "0.0");
        String percent2013 = sp.getString("KLangEx2013", "0.0");
        String percent2012 = sp.getString("KLangEx2012", "0.0");
        String percent2011 = sp.getString("KLangEx2011", "0.0");
        txt2019.setText(percent2019 + " %");
        txt2018.setText(percent2018 + " %");
        txt2017.setText(percent2017 + " %");
        txt2016.setText(percent2016 + " %");
        txt2015.setText(percent2015 + " %");
        txt2014.setText(percent2014 + " %");
        txt2013.setText(percent2013 + " %");
        txt2012.setText(percent2012 + " %");
        txt2011.setText(percent2011 + " %");
    }

    /**
     * Writes "0" to all nine keys and makes every button transparent; the labels are not updated
     * here, so callers run getdata afterwards.
     */
    private void reseting() {
        SharedPreferences sp;
        sp = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getdata call made right after reseting already sees the zeros.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KLangEx2019", "0");
        editor.putString("KLangEx2018", "0");
        editor.putString("KLangEx2017", "0");
        editor.putString("KLangEx2016", "0");
        editor.putString("KLangEx2015", "0");
        editor.putString("KLangEx2014", "0");
        editor.putString("KLangEx2013", "0");
        editor.putString("KLangEx2012", "0");
        editor.putString("KLangEx2011", "0");
        // Store the value:
        editor.apply();

        btn2011.setBackgroundColor(Color.TRANSPARENT);
        btn2012.setBackgroundColor(Color.TRANSPARENT);
        btn2013.setBackgroundColor(Color.TRANSPARENT);
        btn2014.setBackgroundColor(Color.TRANSPARENT);
        btn2015.setBackgroundColor(Color.TRANSPARENT);
        btn2016.setBackgroundColor(Color.TRANSPARENT);
        btn2017.setBackgroundColor(Color.TRANSPARENT);
        btn2018.setBackgroundColor(Color.TRANSPARENT);
        btn2019.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Shows a Yes/No confirmation. Yes runs reseting and then getdata, in that order, so the
     * labels show the new "0 %" values; these stay visible because the blanking checks in onCreate
     * are not repeated here. No only closes the dialog.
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

    /**
     * Requests the sensor version of the current orientation, so the screen can still flip 180
     * degrees but no longer switches between portrait and landscape.
     */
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
        // Each toexam_ method starts the start screen of one year's exam and leaves this board on
        // the back stack; on return the labels are not refreshed, since getdata runs only in
        // onCreate and after a reset.
        Intent intent = new Intent(this, Ex_2019_Start.class);
        startActivity(intent);
    }
    public void toexam_2018(View view) {
        Intent intent = new Intent(this, Ex_2018_Start.class);
        startActivity(intent);
    }
    public void toexam_2017(View view) {
        Intent intent = new Intent(this, Ex_2017_Start.class);
        startActivity(intent);
    }
    public void toexam_2016(View view) {
        Intent intent = new Intent(this, Ex_2016_Start.class);
        startActivity(intent);
    }
    public void toexam_2015(View view) {
        Intent intent = new Intent(this, Ex_2015_Start.class);
        startActivity(intent);
    }
    public void toexam_2014(View view) {
        Intent intent = new Intent(this, Ex_2014_Start.class);
        startActivity(intent);
    }
    public void toexam_2013(View view) {
        Intent intent = new Intent(this, Ex_2013_Start.class);
        startActivity(intent);
    }

    public void toexam_2012(View view) {
        Intent intent = new Intent(this, Ex_2012_Start.class);
        startActivity(intent);
    }

}
