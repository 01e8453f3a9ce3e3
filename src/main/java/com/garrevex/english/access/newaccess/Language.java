/*
 * Hub screen for the language section. Four buttons open the section screens, and a home button
 * opens NewMain; each click first calls start() on Launch.mp. When the activity is created,
 * caltotal reads stored scores from SharedPreferences. It gives a section button the full-mark
 * background once each checked score is an exact full-mark string. On every resume, unless the
 * shared "rating" flag in the "translate" preferences is set, onResume shows a rating dialog for
 * each section whose completion flag is set and whose decline flag is not. Yes in any dialog sets
 * "rating" and stops all prompts; no sets only that section's decline flag.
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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.gazeera.GazeeraExams;

public class Language extends AppCompatActivity {
    /**
     * Section buttons looked up in onCreate; caltotal changes their backgrounds, so it must run
     * after these lookups.
     */
    Button langexam,langgaz,langmock,langexe;
    AlertDialog dialog;
    private String reg_main;
    /**
     * Static flags shared across the app. suffixcal starts false, but irreqularcal and prefixcal
     * are Boolean objects with no initializer, so they stay null until assigned and unboxing them
     * before that throws NullPointerException.
     */
    public static Boolean suffixcal=false,irreqularcal,prefixcal;
    Button home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        langexam=(Button)findViewById(R.id.langexam);
        langgaz=(Button)findViewById(R.id.langgaz);
        langmock=(Button)findViewById(R.id.langmock);
        langexe=(Button)findViewById(R.id.langexe);
        home=(Button)findViewById(R.id.home);
        // Reads "reg_main" from the private "Register" file into the field; a missing key yields
        // "0.0".
        SharedPreferences prefregmain = getSharedPreferences("Register", MODE_PRIVATE);
        reg_main = prefregmain.getString("reg_main", "0.0");
        langexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every navigation click calls start() on the static Launch.mp before starting the
                // next activity; if Launch.mp is null the click throws NullPointerException and no
                // screen opens.
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Language.this, LangExams.class);
                startActivity(i);
            }
        });
        langgaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Language.this, GazeeraExams.class);
                startActivity(i);
            }
        });
        // caltotal runs only here, not in onResume, so a full mark earned in a child screen shows
        // only once this activity is created again.
        caltotal();
        langmock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Language.this, Mock2020.class);
                startActivity(i);
            }
        });
        langexe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                Intent i= new Intent(Language.this, Lang_Exercises.class);
                startActivity(i);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.garrevex.english.access.Launch.mp.start();
                // Starts a new NewMain without calling finish(), so this screen stays on the back
                // stack beneath it.
                Intent i= new Intent(Language.this, NewMain.class);
                startActivity(i);
            }
        });
    }
    // Marks each section button once all of its stored scores are full marks.
    public void caltotal() {
        // Four independent checks, each with its own preferences file and keys; none has an else
        // branch, so a button already given the full-mark background is never reset here.
        SharedPreferences pref;
        pref = getSharedPreferences("LangExams", 0);
        // Missing keys read as "0.0", so any year not yet taken keeps the button at its default
        // look.
        String LangEx2019 = pref.getString("LangEx2019", "0.0");
        String LangEx2018 = pref.getString("LangEx2018", "0.0");
        String LangEx2017 = pref.getString("LangEx2017", "0.0");
        String LangEx2016 = pref.getString("LangEx2016", "0.0");
        String LangEx2015 = pref.getString("LangEx2015", "0.0");
        String LangEx2014 = pref.getString("LangEx2014", "0.0");
        String LangEx2013 = pref.getString("LangEx2013", "0.0");
        String LangEx2012 = pref.getString("LangEx2012", "0.0");
        String LangEx2011 = pref.getString("LangEx2011", "0.0");
        String LangEx2010 = pref.getString("LangEx2010", "0.0");
        String LangEx2009 = pref.getString("LangEx2009", "0.0");
        String LangEx2008 = pref.getString("LangEx2008", "0.0");
        String LangEx2007 = pref.getString("LangEx2007", "0.0");
        String LangEx2006 = pref.getString("LangEx2006", "0.0");
        String LangEx2005 = pref.getString("LangEx2005", "0.0");
        String LangEx2004 = pref.getString("LangEx2004", "0.0");
        // Comparison is by exact string: each of the sixteen years 2004 to 2019 must read "100.0".
        // A stored "100" or "99.5" fails, and one failure leaves the button unchanged.
        if (LangEx2019.equals("100.0")&&LangEx2018.equals("100.0")&&LangEx2017.equals("100.0")&&LangEx2016.equals("100.0")&&
                LangEx2015.equals("100.0")&&LangEx2014.equals("100.0")&&LangEx2013.equals("100.0")&&LangEx2012.equals("100.0")&&
        LangEx2011.equals("100.0")&&LangEx2010.equals("100.0")&&LangEx2009.equals("100.0")&&LangEx2008.equals("100.0")&&
                LangEx2007.equals("100.0")&&LangEx2006.equals("100.0")&&LangEx2005.equals("100.0")&&LangEx2004.equals("100.0")) {
            langexam.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        SharedPreferences pref11;
        // Gazeera scores live in their own "GazeeraExams" file under keys with a "G" prefix.
        pref11 = getSharedPreferences("GazeeraExams", 0);
        String GLangEx2019 = pref11.getString("GLangEx2019", "0.0");
                String GLangEx2018 = pref11.getString("GLangEx2018", "0.0");
                String GLangEx2017 = pref11.getString("GLangEx2017", "0.0");
                String GLangEx2016 = pref11.getString("GLangEx2016", "0.0");
                String GLangEx2015 = pref11.getString("GLangEx2015", "0.0");
                String GLangEx2014 = pref11.getString("GLangEx2014", "0.0");
                String GLangEx2013 = pref11.getString("GLangEx2013", "0.0");
                String GLangEx2012 = pref11.getString("GLangEx2012", "0.0");
        // Again exact "100.0" matches; any listed key still at the default "0.0" leaves the
        // gazeera button unchanged.
        if (GLangEx2019.equals("100.0")&&GLangEx2018.equals("100.0")&&GLangEx2017.equals("100.0")&&GLangEx2016.equals("100.0")&&
                GLangEx2015.equals("100.0")&&GLangEx2013.equals("100.0")&&GLangEx2012.equals("100.0")) {
            langgaz.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        SharedPreferences pref12;
        // Mock scores are read from the same "LangExams" file as the yearly exams, under four
        // separate 2020 keys, all of which must read "100.0".
        pref12 = getSharedPreferences("LangExams", 0);
        String GLangEx2020 = pref12.getString("GLangEx2020", "0.0");
        String NorthLangEx2020 = pref12.getString("NorthLangEx2020", "0.0");
        String NKRDLangEx2020 = pref12.getString("NKRDLangEx2020", "0.0");
        String SinLangEx2020 = pref12.getString("SinLangEx2020", "0.0");
        if (GLangEx2020.equals("100.0")&&NorthLangEx2020.equals("100.0")&&NKRDLangEx2020.equals("100.0")&&SinLangEx2020.equals("100.0")) {
            langmock.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        SharedPreferences prefe;
        prefe = getSharedPreferences("LangExe", 0);
        // Exercise scores default to "0" and are compared with "100" without a decimal part,
        // unlike the other sections, so a value stored as "100.0" would not match.
        String IrrExe = prefe.getString("IrrExe", "0");
        String PreExe = prefe.getString("PreExe", "0");
        String SufExe = prefe.getString("SufExe", "0");
        if (IrrExe.equals("100")&&PreExe.equals("100")&&SufExe.equals("100")) {
            langexe.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
    }

    /**
     * Rating dialog for the yearly exams section, built from dialog_rating and shown at once. The
     * five methods after it build the same dialog and differ only in the decline key their no
     * button writes.
     */
    public void ratingatgoogle(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Language.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        Button yes=(Button) mView.findViewById(R.id.btnyes);
        Button no=(Button)mView.findViewById(R.id.btnno);
        TextView result=(TextView)mView.findViewById(R.id.res);
        mBuilder.setView(mView);
        // The click handlers dismiss this final local dialog, which the anonymous classes capture,
        // not the dialog field.
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                // Yes writes the shared "rating" flag, which onResume checks before any section,
                // so accepting once stops all six prompts.
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("rating",true);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next onResume already sees the flag.
                editor.apply();
                // Tries the store app through a market: URI; if no activity handles it,
                // ActivityNotFoundException is caught and the same page opens as a web URL
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                // Dismissal comes after the try block, so the dialog closes whichever branch
                // started the store page.
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                // No writes only this section's key, "ratinglangexam", which onResume reads to
                // stop this prompt while the other sections' prompts stay active.
                editor.putBoolean("ratinglangexam",true);
                editor.apply();
                dialog.dismiss();
            }
        });

    }
    /**
     * Rating dialog for the gazeera section; the same as ratingatgoogle except that no writes
     * "Gratinglanexam".
     */
    public void gratingatgoogle(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Language.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        Button yes=(Button) mView.findViewById(R.id.btnyes);
        Button no=(Button)mView.findViewById(R.id.btnno);
        TextView result=(TextView)mView.findViewById(R.id.res);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("rating",true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                // This key's spelling, capital G included, must match the read in onResume, or the
                // prompt returns after being declined.
                editor.putBoolean("Gratinglanexam",true);
                editor.apply();
                dialog.dismiss();
            }
        });

    }
    /**
     * Rating dialog driven by the LangIrrex1 flag; its no button writes "irrratinglanexam".
     */
    public void irrratingatgoogle(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Language.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        Button yes=(Button) mView.findViewById(R.id.btnyes);
        Button no=(Button)mView.findViewById(R.id.btnno);
        TextView result=(TextView)mView.findViewById(R.id.res);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("rating",true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("irrratinglanexam",true);
                editor.apply();
                dialog.dismiss();
            }
        });

    }
    /**
     * Rating dialog driven by the LangPrefixEx1 flag; its no button writes "prefratinglanexam".
     */
    public void prefratingatgoogle(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Language.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        Button yes=(Button) mView.findViewById(R.id.btnyes);
        Button no=(Button)mView.findViewById(R.id.btnno);
        TextView result=(TextView)mView.findViewById(R.id.res);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("rating",true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("prefratinglanexam",true);
                editor.apply();
                dialog.dismiss();
            }
        });

    }
    /**
     * Rating dialog driven by the LangSuffixEx1 flag; its no button writes "sufratinglanexam".
     */
    public void sufratingatgoogle(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Language.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        Button yes=(Button) mView.findViewById(R.id.btnyes);
        Button no=(Button)mView.findViewById(R.id.btnno);
        TextView result=(TextView)mView.findViewById(R.id.res);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("rating",true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("sufratinglanexam",true);
                editor.apply();
                dialog.dismiss();
            }
        });

    }
    /**
     * Rating dialog driven by the LangMocktxtgaz flag; its no button writes "mockratinglanexam".
     */
    public void mockratingatgoogle(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Language.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rating,null);
        Button yes=(Button) mView.findViewById(R.id.btnyes);
        Button no=(Button)mView.findViewById(R.id.btnno);
        TextView result=(TextView)mView.findViewById(R.id.res);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("rating",true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref;
                SharedPreferences.Editor editor;
                pref = getSharedPreferences("translate", MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("mockratinglanexam",true);
                editor.apply();
                dialog.dismiss();
            }
        });

    }
    // Offers the rating prompt for each finished section that has not been declined yet.
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences pref;
        pref = getSharedPreferences("translate", MODE_PRIVATE);
        // Every flag defaults to false when absent, so no prompt appears until a completion flag
        // has been stored as true.
        Boolean rating = pref.getBoolean("rating", false);
        // Variable names differ from some keys: ratinglangexam reads "ratinglangexam", but the
        // other decline variables read keys spelled "lanexam", matching what each dialog's no
        // button writes.
        Boolean ratinglangexam = pref.getBoolean("ratinglangexam", false);
        Boolean langexamtxt2019 = pref.getBoolean("LangExamtxt2019", false);
        Boolean Gratinglangexam = pref.getBoolean("Gratinglanexam", false);
        Boolean langgazexamtxt2019 = pref.getBoolean("LangGazExamtxt2019", false);
        Boolean irrratinglangexam = pref.getBoolean("irrratinglanexam", false);
        Boolean langirrex1 = pref.getBoolean("LangIrrex1", false);
        Boolean prefratinglangexam = pref.getBoolean("prefratinglanexam", false);
        Boolean langprefixex1 = pref.getBoolean("LangPrefixEx1", false);
        Boolean sufratinglangexam = pref.getBoolean("sufratinglanexam", false);
        Boolean langsuffixex1 = pref.getBoolean("LangSuffixEx1", false);
        Boolean mockratinglangexam = pref.getBoolean("mockratinglanexam", false);
        Boolean langmocktxtgaz = pref.getBoolean("LangMocktxtgaz", false);
        // Worked case: rating is false, LangExamtxt2019 is true and ratinglangexam is false, so
        // ratingatgoogle is shown. Tapping no sets ratinglangexam and the next resume skips it;
        // tapping yes sets rating and skips all six.
        if (!rating) {
            // The six checks are independent ifs, so when several sections qualify, several
            // dialogs are created in one pass and shown stacked. Closing a dialog with back or an
            // outside touch writes no key, so that prompt returns on the next resume.
            if (!ratinglangexam&&langexamtxt2019) {
                ratingatgoogle();
            }
            if (!Gratinglangexam&&langgazexamtxt2019) {
                gratingatgoogle();
            }
            if (!irrratinglangexam&&langirrex1) {
                irrratingatgoogle();
            }
            if (!prefratinglangexam&&langprefixex1) {
                prefratingatgoogle();
            }
            if (!sufratinglangexam&&langsuffixex1) {
                sufratingatgoogle();
            }
            if (!mockratinglangexam&&langmocktxtgaz) {
                mockratingatgoogle();
            }
        }
    }
}
