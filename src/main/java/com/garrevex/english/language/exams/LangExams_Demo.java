/*
 * Dashboard screen listing exam years 2019 to 2004, each with a button and a score label. Every
 * year button first calls Launch.mp.start(). After that, 2019 opens Ex_2019_Start and every other
 * year shows a subscribe dialog. Only the 2019 score is stored: it is read from the "LangExams"
 * preferences and shown with a " %" suffix. onCreate binds the views, fills that label through
 * getdata, then reads the label text back to mark a full score or blank an untaken exam. reset
 * asks for confirmation, writes a zero score and refreshes the label.
 */
package com.garrevex.english.language.exams;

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
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.language.exams.ex_2019.Ex_2019_Start;

public class LangExams_Demo extends AppCompatActivity {

    /**
     * One button per exam year, plus back; the 2019 button keeps its default text colour and the
     * other years are greyed in onCreate.
     */
    Button btn2019, btn2018, btn2017, btn2016, btn2015, btn2014,
            btn2013, btn2012, btn2011, btn2010, btn2009, btn2008,
            btn2007, btn2006, btn2005, btn2004, back;

    TextView txt2019, txt2018, txt2017, txt2016, txt2015, txt2014,
            txt2013, txt2012, txt2011, txt2010, txt2009, txt2008,
            txt2007, txt2006, txt2005, txt2004;

    public static ProgressDialog dialog;
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The compre_dash layout must supply every id looked up below, or findViewById returns
        // null and the later calls on these fields fail.
        setContentView(R.layout.compre_dash);

        btn2019 = findViewById(R.id.btn2019);
        btn2018 = findViewById(R.id.btn2018);
        btn2017 = findViewById(R.id.btn2017);
        btn2016 = findViewById(R.id.btn2016);
        btn2015 = findViewById(R.id.btn2015);
        btn2014 = findViewById(R.id.btn2014);
        btn2013 = findViewById(R.id.btn2013);
        btn2012 = findViewById(R.id.btn2012);
        btn2011 = findViewById(R.id.btn2011);
        btn2010 = findViewById(R.id.btn2010);
        btn2009 = findViewById(R.id.btn2009);
        btn2008 = findViewById(R.id.btn2008);
        btn2007 = findViewById(R.id.btn2007);
        btn2006 = findViewById(R.id.btn2006);
        btn2005 = findViewById(R.id.btn2005);
        btn2004 = findViewById(R.id.btn2004);

        txt2019 = findViewById(R.id.txt2019);
        txt2018 = findViewById(R.id.txt2018);
        txt2017 = findViewById(R.id.txt2017);
        txt2016 = findViewById(R.id.txt2016);
        txt2015 = findViewById(R.id.txt2015);
        txt2014 = findViewById(R.id.txt2014);
        txt2013 = findViewById(R.id.txt2013);
        txt2012 = findViewById(R.id.txt2012);
        txt2011 = findViewById(R.id.txt2011);
        txt2010 = findViewById(R.id.txt2010);
        txt2009 = findViewById(R.id.txt2009);
        txt2008 = findViewById(R.id.txt2008);
        txt2007 = findViewById(R.id.txt2007);
        txt2006 = findViewById(R.id.txt2006);
        txt2005 = findViewById(R.id.txt2005);
        txt2004 = findViewById(R.id.txt2004);

        // getdata must run after txt2019 is bound, because it writes to it, and before the checks
        // below, which read its text.
        getdata();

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


        // The match is on the exact text, so the stored score must be "100.0": "100.0" becomes
        // "100.0 %" and matches, while "100" becomes "100 %" and does not.
        if (txt2019.getText().toString().equals("100.0 %"))
        {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
            // The full-mark flag goes into a separate "translate" preferences file; this is the
            // only place it is written, and reseting does not clear it.
            SharedPreferences sharedPref = getSharedPreferences("translate", 0);
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putBoolean("LangExamtxt2019", true);
            editor.apply();
        }

        // When "LangEx2019" is absent, getdata falls back to "0.0", giving "0.0 %"; blanking it
        // makes an untaken exam show no score.
        if (txt2019.getText().toString().equals("0.0 %"))
        {
            txt2019.setText("");
        }

        // reseting stores "0" rather than "0.0", so after a reset the label reads "0 %" and is
        // blanked here on the next onCreate.
        if (txt2019.getText().toString().equals("0 %"))
        {
            txt2019.setText("");
        }




    }

    /**
     * Starts Language on top of this activity without finishing it.
     */
    public void tohome(View view)
    {
        Intent intent = new Intent(LangExams_Demo.this, Language.class);
        startActivity(intent);
    }


    /**
     * Rebuilds the 2019 label from preferences, appending " %" to the stored string whether or not
     * the key exists.
     */
    public void getdata()
    {
        SharedPreferences sharedPref = getSharedPreferences("LangExams", 0);
        String score2019 = sharedPref.getString("LangEx2019", "0.0");

        txt2019.setText(score2019 + " %");

    }


    /**
     * Overwrites the stored score with "0" instead of removing the key, and drops the full-mark
     * background back to buttonshape.
     */
    private void reseting()
    {
        SharedPreferences sharedPref = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("LangEx2019", "0");

        editor.apply();

        btn2019.setBackgroundResource(R.drawable.buttonshape);
    }


    /**
     * Yes runs reseting and then getdata, so the label changes at once; because the blanking
     * checks live only in onCreate, it shows "0 %" until the activity is created again. No just
     * dismisses the dialog.
     */
    public void reset(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reseting();

                getdata();


            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }



    /**
     * Fixes the screen to the current orientation family while still letting the sensor flip it
     * 180 degrees, e.g. a landscape screen can turn to reverse landscape but not to portrait.
     */
    public void lockOri()
    {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }



    /**
     * Inflates dialog_subscribe into an AlertDialog and shows it; the dialog's own btnback is the
     * only control wired here, and it cancels the dialog.
     */
    private void alertsub()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_subscribe,null);

        Button btnback = (Button) mView.findViewById(R.id.btnback);

        TextView res = (TextView) mView.findViewById(R.id.res);


        builder.setView(mView);
        // dialog is final so the anonymous click listener below can capture it and cancel it.
        final AlertDialog dialog = builder.create();
        dialog.show();

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }



    /**
     * The only year button that opens an exam screen.
     */
    public void toexam_2019(View view)
    {
        Launch.mp.start();
        startActivity(new Intent(LangExams_Demo.this, Ex_2019_Start.class));
    }

    /**
     * This and the following handlers through 2004 share one shape: call Launch.mp.start(), then
     * show the subscribe dialog instead of an exam.
     */
    public void toexam_2018(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2017(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2016(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2015(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2014(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2013(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2012(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2011(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2010(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2009(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2008(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2007(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2006(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2005(View view)
    {
        Launch.mp.start();
        alertsub();
    }

    public void toexam_2004(View view)
    {
        Launch.mp.start();
        alertsub();
    }

}
