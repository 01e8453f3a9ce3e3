/*
 * Shows a dashboard of past comprehension exams from 2004 to 2019 in which only the 2019 exam can
 * be opened; every other year's button is greyed and its handler shows a subscribe dialog instead.
 * The 2019 score is read as a string from the "CompreExams" preferences by getdata, shown with a
 * percent sign, and checked in onCreate to mark a full score. The reset dialog overwrites that
 * stored score through reseting and then reloads it with getdata, so the two must run in that
 * order.
 */
package com.garrevex.english.comprehension.exams;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Start;

public class CompreExams_Demo extends AppCompatActivity {
    /**
     * Buttons and score labels per exam year; after onCreate only the 2019 pair is read or
     * changed.
     */
    Button btn2019,btn2018,btn2017,btn2016,btn2015,btn2014,btn2013,btn2012,btn2011,btn2010,btn2009,btn2008;
    Button btn2007,btn2006,btn2005,btn2004;
    TextView txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011,txt2010,txt2009,txt2008;
    TextView txt2007,txt2006,txt2005,txt2004;
    CountDownTimer countDownTimer;
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_dash);

        btn2019=findViewById(R.id.btn2019);
        btn2018=findViewById(R.id.btn2018);
        btn2017=findViewById(R.id.btn2017);
        btn2016=findViewById(R.id.btn2016);
        btn2015=findViewById(R.id.btn2015);
        btn2014=findViewById(R.id.btn2014);
        btn2013=findViewById(R.id.btn2013);
        btn2012=findViewById(R.id.btn2012);
        btn2011=findViewById(R.id.btn2011);
        btn2010=findViewById(R.id.btn2010);
        btn2009=findViewById(R.id.btn2009);
        btn2008=findViewById(R.id.btn2008);
        btn2007=findViewById(R.id.btn2007);
        btn2006=findViewById(R.id.btn2006);
        btn2005=findViewById(R.id.btn2005);
        btn2004=findViewById(R.id.btn2004);

        txt2019=findViewById(R.id.txt2019);
        txt2018=findViewById(R.id.txt2018);
        txt2017=findViewById(R.id.txt2017);
        txt2016=findViewById(R.id.txt2016);
        txt2015=findViewById(R.id.txt2015);
        txt2014=findViewById(R.id.txt2014);
        txt2013=findViewById(R.id.txt2013);
        txt2012=findViewById(R.id.txt2012);
        txt2011=findViewById(R.id.txt2011);
        txt2010=findViewById(R.id.txt2010);
        txt2009=findViewById(R.id.txt2009);
        txt2008=findViewById(R.id.txt2008);
        txt2007=findViewById(R.id.txt2007);
        txt2006=findViewById(R.id.txt2006);
        txt2005=findViewById(R.id.txt2005);
        txt2004=findViewById(R.id.txt2004);
        // Every year except 2019 is greyed to show it as locked; the handlers for those years open
        // the subscribe dialog.
        btn2018.setTextColor(Color.GRAY);
        btn2017.setTextColor(Color.GRAY);
        btn2016.setTextColor(Color.GRAY);
        btn2015.setTextColor(Color.GRAY);
        btn2014.setTextColor(Color.GRAY);
        btn2013.setTextColor(Color.GRAY);
        btn2012.setTextColor(Color.GRAY);
        btn2011.setTextColor(Color.GRAY);
        btn2010.setTextColor(Color.GRAY);
        btn2009.setTextColor(Color.GRAY);
        btn2008.setTextColor(Color.GRAY);
        btn2007.setTextColor(Color.GRAY);
        btn2006.setTextColor(Color.GRAY);
        btn2005.setTextColor(Color.GRAY);
        btn2004.setTextColor(Color.GRAY);




        // getdata must run before the checks below, since they compare the label text it sets.
        getdata();


        // The score is compared as display text, so only the exact string "100.0 %" counts as
        // full; a stored "100" would show as "100 %" and not match. A full score gets the
        // full-mark background and sets the "compExamtxt2019" flag in the separate "translate"
        // preferences.
        if(txt2019.getText().toString().equals("100.0 %")){
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);

            SharedPreferences sharedPreferences = getSharedPreferences("translate", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putBoolean("compExamtxt2019", true);
            sharedPreferencesEditor.apply();


        }

        // An unscored exam shows a blank label: "0.0 %" comes from the getdata default and "0 %"
        // from the value written by reseting.
        if(txt2019.getText().toString().equals("0.0 %")){
            txt2019.setText("");
        }

        if(txt2019.getText().toString().equals("0 %")){
            txt2019.setText("");
        }



    }
    /**
     * Returns to the Comprehension screen by starting it as a new activity; this one is not
     * finished.
     */
    public void tohome(View view) {


        Intent intent=new Intent(this, Comprehension.class);
        startActivity(intent);
    }

    /**
     * Reads the 2019 score string, defaulting to "0.0" when nothing is stored, and appends " %"
     * for display, e.g. a stored "75.0" shows as "75.0 %".
     */
    public void getdata(){

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);

        String rescomprehensive2019 = sharedPreferences.getString("ComprEx2019", "0.0");
        txt2019.setText(rescomprehensive2019+" %");

    }
    /**
     * Writes "0" over the 2019 score with apply, which updates the in-memory preferences at once
     * so an immediate getdata sees it, and restores the normal button background in case it had
     * the full-mark one.
     */
    private void reseting() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putString("ComprEx2019","0");
        sharedPreferencesEditor.apply();
        btn2019.setBackgroundResource(R.drawable.buttonshape);

    }

    public void reset(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Reset");
        alert.setMessage("Are you sure?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After a reset getdata shows "0 %", since zero scores are blanked only in
                // onCreate.
                reseting();
                getdata();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

    /**
     * Shows the subscribe layout as a modal dialog whose back button cancels it.
     */
    private void alertsub() {


        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View customLayout = getLayoutInflater()
                .inflate(R.layout.dialog_subscribe, null);


        Button btnback = customLayout.findViewById(R.id.btnback);
        TextView res = customLayout.findViewById(R.id.res);


        builder.setView(customLayout);


        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });


    }
    /**
     * Pins the activity to the orientation it is in now, still letting the sensor flip between the
     * two landscape or the two portrait sides.
     */
    public void lockOri() {

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * The 2019 exam is the only one that opens; it starts Ex_2019_Start on top of this dashboard.
     */
    public void toexam_2019(View view) {

        Launch.mp.start();
        Intent intent=new Intent(CompreExams_Demo.this, Ex_2019_Start.class);
        startActivity(intent);


    }

    /**
     * 2018 and 2017 call Launch.mp.start before the subscribe dialog, while the earlier years show
     * the dialog alone.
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

        alertsub();
    }

    public void toexam_2015(View view) {

        alertsub();
    }

    public void toexam_2014(View view) {

        alertsub();
    }

    public void toexam_2013(View view) {

        alertsub();
    }

    public void toexam_2012(View view) {

        alertsub();
    }

    public void toexam_2011(View view) {

        alertsub();
    }

    public void toexam_2010(View view) {

        alertsub();
    }

    public void toexam_2009(View view) {

        alertsub();
    }

    public void toexam_2008(View view) {

        alertsub();
    }
    public void toexam_2007(View view) {

        alertsub();
    }

    public void toexam_2006(View view) {

        alertsub();
    }
    public void toexam_2005(View view) {

        alertsub();
    }

    public void toexam_2004(View view) {

        alertsub();
    }

}
