/*
 * Presents the comprehension menu: three section buttons and a home button, each of which plays
 * the shared Launch.mp sound and then starts its own activity. On creation, comprecal reads stored
 * score strings from SharedPreferences. It switches a section button to the full-mark background
 * when every score its condition tests equals "100.0". Each time the screen resumes, onResume
 * reads flags in the "translate" preferences and may open one or more rating dialogs. Their Yes
 * and No buttons write flags back there, and those flags decide whether later resumes prompt
 * again.
 */
package com.garrevex.english.access.newaccess;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.gazeera.GCompreExams;

/**
 * Keeps the four buttons as fields so that comprecal, called from onCreate, can change their
 * backgrounds once they have been looked up.
 */
public class Comprehension extends AppCompatActivity {
    Button home;
    Button compexam;
    Button compgaz;
    Button compmock;
    private String reg_main;
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehension);

        compexam = (Button) findViewById(R.id.compexam);
        compgaz = (Button) findViewById(R.id.compgaz);
        compmock = (Button) findViewById(R.id.compmock);

        home = (Button) findViewById(R.id.home);

        // Must run after the three section buttons are found above, since it sets their
        // backgrounds. It is called only from onCreate, so scores saved while this activity waits
        // in the back stack show only when it is created again.
        comprecal();

        SharedPreferences pref = getSharedPreferences("Register", 0);
        reg_main = pref.getString("reg_main", "0.0");

        compexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four listeners call start on Launch.mp before navigating, so that static
                // player must already be set when this screen is used.
                Launch.mp.start();
                Intent intent = new Intent(Comprehension.this, CompreExams.class);
                startActivity(intent);
            }
        });

        compgaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Launch.mp.start();
                Intent intent = new Intent(Comprehension.this, GCompreExams.class);
                startActivity(intent);
            }
        });

        compmock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Launch.mp.start();
                Intent intent = new Intent(Comprehension.this, Mock2020_Compre.class);
                startActivity(intent);
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Launch.mp.start();
                // Starts NewMain without finishing this activity.
                Intent intent = new Intent(Comprehension.this, NewMain.class);
                startActivity(intent);
            }
        });
    }

    // Marks each section button as full-mark once all of its exams scored 100
    public void comprecal(){

        // Scores are stored as strings, so a section counts only on an exact text match. A stored
        // "100.0" passes, while "100", or a missing key that yields the "0.0" default, leaves the
        // button as it is.
        SharedPreferences compre = getSharedPreferences("CompreExams", 0);
        String cexam2019 = compre.getString("ComprEx2019", "0.0");
        String cexam2018 = compre.getString("ComprEx2018", "0.0");
        String cexam2017 = compre.getString("ComprEx2017", "0.0");
        String cexam2016 = compre.getString("ComprEx2016", "0.0");
        String cexam2015 = compre.getString("ComprEx2015", "0.0");
        String cexam2014 = compre.getString("ComprEx2014", "0.0");
        String cexam2013 = compre.getString("ComprEx2013", "0.0");
        String cexam2012 = compre.getString("ComprEx2012", "0.0");
        String cexam2011 = compre.getString("ComprEx2011", "0.0");
        String cexam2010 = compre.getString("ComprEx2010", "0.0");
        String cexam2009 = compre.getString("ComprEx2009", "0.0");
        String cexam2008 = compre.getString("ComprEx2008", "0.0");
        String cexam2007 = compre.getString("ComprEx2007", "0.0");
        String cexam2006 = compre.getString("ComprEx2006", "0.0");
        String cexam2005 = compre.getString("ComprEx2005", "0.0");
        String cexam2004 = compre.getString("ComprEx2004", "0.0");

        // Every year from 2019 down to 2004 (sixteen keys) must match. A single year at, say,
        // "95.0" keeps the default background.
        if(cexam2019.equals("100.0") && cexam2018.equals("100.0") && cexam2017.equals("100.0") && cexam2016.equals("100.0")
                && cexam2015.equals("100.0") && cexam2014.equals("100.0") && cexam2013.equals("100.0") && cexam2012.equals("100.0") &&
                cexam2011.equals("100.0") && cexam2010.equals("100.0") && cexam2009.equals("100.0") && cexam2008.equals("100.0") &&
                cexam2007.equals("100.0") && cexam2006.equals("100.0") && cexam2005.equals("100.0") && cexam2004.equals("100.0")){
            compexam.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        SharedPreferences gcompre = getSharedPreferences("GCompreExams", 0);
        String gcexam2019 = gcompre.getString("GComprEx2019", "0.0");
        String gcexam2018 = gcompre.getString("GComprEx2018", "0.0");
        String gcexam2017 = gcompre.getString("GComprEx2017", "0.0");
        String gcexam2016 = gcompre.getString("GComprEx2016", "0.0");
        String gcexam2015 = gcompre.getString("GComprEx2015", "0.0");
        String gcexam2014 = gcompre.getString("GComprEx2014", "0.0");
        String gcexam2013 = gcompre.getString("GComprEx2013", "0.0");
        String gcexam2012 = gcompre.getString("GComprEx2012", "0.0");

        // Uses the same exact-string test against the separate GCompreExams file, over the keys
        // named in this condition.
        if(gcexam2019.equals("100.0") && gcexam2018.equals("100.0") && gcexam2017.equals("100.0") && gcexam2016.equals("100.0")
                && gcexam2015.equals("100.0") && gcexam2013.equals("100.0") &&
                gcexam2012.equals("100.0")){
            compgaz.setBackgroundResource(R.drawable.buttonshapefullmark);
        }


        // The mock scores come from the same CompreExams file as the first section and are told
        // apart only by their key names, so these keys must not clash with the ComprEx keys read
        // above.
        SharedPreferences mocompre = getSharedPreferences("CompreExams", 0);
        String mockGEx2020 = mocompre.getString("GCompreEx2020", "0.0");
        String mockNEx2020 = mocompre.getString("NorthCompreEx2020", "0.0");
        String mockNKRDEx2020 = mocompre.getString("NKRDCompreEx2020", "0.0");
        String mockSinEx2020 = mocompre.getString("SinCompreEx2020", "0.0");
        // All four 2020 mock results must read "100.0" for the mock button to change.
        if(mockGEx2020.equals("100.0") && mockNEx2020.equals("100.0") && mockNKRDEx2020.equals("100.0")
                && mockSinEx2020.equals("100.0")){
            compmock.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

    }

    @Override
    protected void onResume(){
        super.onResume();

        // A Yes tap in any of the three dialogs below is the only thing that sets the global
        // "rating" flag. Once it is true, it suppresses every prompt on this screen.
        SharedPreferences translate = getSharedPreferences("translate", 0);
        boolean rating = translate.getBoolean("rating", false);

        // Each section has a pair of flags. One is a declined flag written by that section's No
        // button. The other is a trigger flag, for example compExamtxt2019, which this class reads
        // but never writes.
        boolean rating1 = translate.getBoolean("examcompratinglanexam", false);
        boolean rating2019 = translate.getBoolean("compExamtxt2019", false);

        boolean rating2 = translate.getBoolean("gexamcompratinglanexam", false);
        boolean rating2019a = translate.getBoolean("GcompExamtxt2019", false);

        boolean rating3 = translate.getBoolean("moexamcompratinglanexam", false);
        boolean rating2020 = translate.getBoolean("mocompExamtxt2020", false);


        // The three checks are independent, so one resume can show up to three dialogs. For
        // example, with rating false, all three trigger flags true and no declined flags, all
        // three open, stacked.
        if(rating == false) {
            if (rating1 == false && rating2019 == true) {
                examcompratingatgoogle();
            }
            if (rating2 == false && rating2019a == true) {
                gexamcompratingatgoogle();
            }
            if (rating3 == false && rating2020 == true) {
                moexamcompratingatgoogle();
            }
        }
    }

    /**
     * Builds and shows the rating dialog for the first section. Yes records the global flag and
     * opens the store page, while No records only this section's declined flag. Closing the dialog
     * another way, such as the back key on the default cancelable dialog, writes nothing, so it
     * returns on the next resume while the trigger flag stays true.
     */
    public void examcompratingatgoogle(){
        final AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        final Button yes = (Button) dialogView.findViewById(R.id.btnyes);
        final Button no = (Button) dialogView.findViewById(R.id.btnno);
        final TextView res = (TextView)dialogView.findViewById(R.id.res);


        dialog1.setView(dialogView);

        final AlertDialog dialog = dialog1.create();

        // The dialog is shown before its listeners are attached. Clicks arrive later on the same
        // main thread, so none are missed.
        dialog.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("translate", 0);
                SharedPreferences.Editor editor = pref.edit();
                // apply updates the in-memory value at once and writes to disk in the background,
                // so the next onResume already sees the flag.
                editor.putBoolean("rating",true);
                editor.apply();

                try{
                    // The market: scheme needs an installed app that handles it. When none does,
                    // startActivity throws ActivityNotFoundException, and the web address for the
                    // same package id is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
                }
                catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }

                // Any other rating dialogs shown on the same resume stay open until their own
                // buttons are tapped.
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("translate",0);
                SharedPreferences.Editor editor= pref.edit();
                // Only this section's declined flag is set, so the other sections can still prompt
                // while the global flag stays false.
                editor.putBoolean("examcompratinglanexam",true);
                editor.apply();

                dialog.dismiss();

            }
        });

    }

    /**
     * Same dialog as examcompratingatgoogle, but No writes gexamcompratinglanexam, the flag that
     * onResume pairs with GcompExamtxt2019.
     */
    public void gexamcompratingatgoogle(){
        final AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        final Button yes = (Button) dialogView.findViewById(R.id.btnyes);
        final Button no = (Button) dialogView.findViewById(R.id.btnno);
        final TextView res = (TextView)dialogView.findViewById(R.id.res);


        dialog1.setView(dialogView);

        final AlertDialog dialog = dialog1.create();

        dialog.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("translate", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("rating",true);
                editor.apply();

                try{
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
                }
                catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }

                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("translate",0);
                SharedPreferences.Editor editor= pref.edit();
                editor.putBoolean("gexamcompratinglanexam",true);
                editor.apply();

                dialog.dismiss();

            }
        });

    }

    /**
     * Same dialog again for the mock section. Here No writes moexamcompratinglanexam, which
     * onResume pairs with mocompExamtxt2020.
     */
    public void moexamcompratingatgoogle(){
        final AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        final Button yes = (Button) dialogView.findViewById(R.id.btnyes);
        final Button no = (Button) dialogView.findViewById(R.id.btnno);
        final TextView res = (TextView)dialogView.findViewById(R.id.res);


        dialog1.setView(dialogView);

        final AlertDialog dialog = dialog1.create();

        dialog.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("translate", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("rating",true);
                editor.apply();

                try{
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
                }
                catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }

                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("translate",0);
                SharedPreferences.Editor editor= pref.edit();
                editor.putBoolean("moexamcompratinglanexam",true);
                editor.apply();

                dialog.dismiss();

            }
        });

    }
}
