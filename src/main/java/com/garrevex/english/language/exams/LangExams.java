/*
 * Shows a dashboard of eighteen past exam papers, 2004 to 2021, each with a button and a score
 * label. onCreate binds the views. getdata then reads each year's score string from the private
 * "LangExams" preferences and writes it with a " %" suffix. onCreate inspects that text to mark
 * perfect scores and blank zero ones. reset asks for confirmation, overwrites every stored score
 * with "0", restores the plain button shape and reloads the labels, while the toexam_ handlers
 * open the start screen for the matching year and tohome opens the Language screen.
 */
package com.garrevex.english.language.exams;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.language.exams.ex_2004.Ex_2004_Start;
import com.garrevex.english.language.exams.ex_2005.Ex_2005_Start;
import com.garrevex.english.language.exams.ex_2006.Ex_2006_Start;
import com.garrevex.english.language.exams.ex_2007.Ex_2007_Start;
import com.garrevex.english.language.exams.ex_2008.Ex_2008_Start;
import com.garrevex.english.language.exams.ex_2009.Ex_2009_Start;
import com.garrevex.english.language.exams.ex_2010.Ex_2010_Start;
import com.garrevex.english.language.exams.ex_2011.Ex_2011_Start;
import com.garrevex.english.language.exams.ex_2012.Ex_2012_Start;
import com.garrevex.english.language.exams.ex_2013.Ex_2013_Start;
import com.garrevex.english.language.exams.ex_2014.Ex_2014_Start;
import com.garrevex.english.language.exams.ex_2015.Ex_2015_Start;
import com.garrevex.english.language.exams.ex_2016.Ex_2016_Start;
import com.garrevex.english.language.exams.ex_2017.Ex_2017_Start;
import com.garrevex.english.language.exams.ex_2018.Ex_2018_Start;
import com.garrevex.english.language.exams.ex_2019.Ex_2019_Start;
import com.garrevex.english.language.exams.ex_2020.Ex_2020_Start;
import com.garrevex.english.language.exams.ex_2021.Ex_2021_Start;

/**
 * Holds its widgets in fields so that onCreate, getdata and reseting all work on the same views.
 * getdata and reseting must not run before onCreate has bound them, or they would dereference null
 * fields.
 */
public class LangExams extends AppCompatActivity {

    /**
     * One button per exam year, 2004 to 2021. The background drawable signals either a full mark
     * (buttonshapefullmark) or the normal state (buttonshape).
     */
    Button btn2021,btn2020,btn2019,btn2018,btn2017,btn2016,btn2015,btn2014,btn2013,btn2012,btn2011,btn2010,btn2009,btn2008,btn2007,btn2006,btn2005,btn2004;
    /**
     * Score labels, paired by year with the buttons above. Their text is also the data that
     * onCreate compares to decide styling, so the exact format getdata writes matters.
     */
    TextView txt2021,txt2020,txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011,txt2010,txt2009,txt2008,txt2007,txt2006,txt2005,txt2004;
    CountDownTimer countDownTimer;
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply every btn and txt id looked up below. A missing id would leave
        // that field null and fail at the first getText, setText or setBackgroundResource call on
        // it.
        setContentView(R.layout.compre_dash);
        btn2021 = (Button) findViewById(R.id.btn2021);
        btn2020 = (Button) findViewById(R.id.btn2020);
        btn2019 = (Button) findViewById(R.id.btn2019);
        btn2018 = (Button) findViewById(R.id.btn2018);
        btn2017 = (Button) findViewById(R.id.btn2017);
        btn2016 = (Button) findViewById(R.id.btn2016);
        btn2015 = (Button) findViewById(R.id.btn2015);
        btn2014 = (Button) findViewById(R.id.btn2014);
        btn2013 = (Button) findViewById(R.id.btn2013);
        btn2012 = (Button) findViewById(R.id.btn2012);
        btn2011 = (Button) findViewById(R.id.btn2011);
        btn2010 = (Button) findViewById(R.id.btn2010);
        btn2009 = (Button) findViewById(R.id.btn2009);
        btn2008 = (Button) findViewById(R.id.btn2008);
        btn2007 = (Button) findViewById(R.id.btn2007);
        btn2006 = (Button) findViewById(R.id.btn2006);
        btn2005 = (Button) findViewById(R.id.btn2005);
        btn2004 = (Button) findViewById(R.id.btn2004);
        txt2021 = (TextView) findViewById(R.id.txt2021);
        txt2020 = (TextView) findViewById(R.id.txt2020);
        txt2019 = (TextView) findViewById(R.id.txt2019);
        txt2018 = (TextView) findViewById(R.id.txt2018);
        txt2017 = (TextView) findViewById(R.id.txt2017);
        txt2016 = (TextView) findViewById(R.id.txt2016);
        txt2015 = (TextView) findViewById(R.id.txt2015);
        txt2014 = (TextView) findViewById(R.id.txt2014);
        txt2013 = (TextView) findViewById(R.id.txt2013);
        txt2012 = (TextView) findViewById(R.id.txt2012);
        txt2011 = (TextView) findViewById(R.id.txt2011);
        txt2010 = (TextView) findViewById(R.id.txt2010);
        txt2009 = (TextView) findViewById(R.id.txt2009);
        txt2008 = (TextView) findViewById(R.id.txt2008);
        txt2007 = (TextView) findViewById(R.id.txt2007);
        txt2006 = (TextView) findViewById(R.id.txt2006);
        txt2005 = (TextView) findViewById(R.id.txt2005);
        txt2004 = (TextView) findViewById(R.id.txt2004);

        // Must run after all labels are bound and before the checks below. Those checks read the
        // label text getdata writes, not the preferences themselves.
        getdata();


        // The full-mark test is an exact string match. A stored "100.0" becomes "100.0 %" and
        // turns the button to the full-mark shape, while a stored "100" would give "100 %" and
        // leave it plain. The same test repeats for each year down to 2004.
        if (txt2021.getText().toString().equals("100.0 %")){
            btn2021.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2020.getText().toString().equals("100.0 %")){
            btn2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2019.getText().toString().equals("100.0 %")){
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2018.getText().toString().equals("100.0 %")){
            btn2018.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2017.getText().toString().equals("100.0 %")){
            btn2017.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2016.getText().toString().equals("100.0 %")){
            btn2016.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2015.getText().toString().equals("100.0 %")){
            btn2015.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2014.getText().toString().equals("100.0 %")){
            btn2014.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2013.getText().toString().equals("100.0 %")){
            btn2013.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2012.getText().toString().equals("100.0 %")){
            btn2012.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2011.getText().toString().equals("100.0 %")){
            btn2011.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2010.getText().toString().equals("100.0 %")){
            btn2010.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2009.getText().toString().equals("100.0 %")){
            btn2009.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2008.getText().toString().equals("100.0 %")){
            btn2008.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2007.getText().toString().equals("100.0 %")){
            btn2007.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2006.getText().toString().equals("100.0 %")){
            btn2006.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2005.getText().toString().equals("100.0 %")){
            btn2005.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2004.getText().toString().equals("100.0 %")){
            btn2004.setBackgroundResource(R.drawable.buttonshapefullmark);
        }



        // A year with no stored score falls back to the default "0.0", shown as "0.0 %". Such
        // labels are emptied so an unattempted paper shows no score; for example, a missing
        // LangEx2015 key leaves txt2015 blank. This runs after the full-mark checks, which never
        // match these texts anyway.
        if (txt2021.getText().toString().equals("0.0 %")){
            txt2021.setText("");
        }
        if (txt2020.getText().toString().equals("0.0 %")){
            txt2020.setText("");
        }
        if (txt2019.getText().toString().equals("0.0 %")){
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0.0 %")){
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0.0 %")){
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0.0 %")){
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0.0 %")){
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0.0 %")){
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0.0 %")){
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0.0 %")){
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0.0 %")){
            txt2011.setText("");
        }
        if (txt2010.getText().toString().equals("0.0 %")){
            txt2010.setText("");
        }
        if (txt2009.getText().toString().equals("0.0 %")){
            txt2009.setText("");
        }
        if (txt2008.getText().toString().equals("0.0 %")){
            txt2008.setText("");
        }
        if (txt2007.getText().toString().equals("0.0 %")){
            txt2007.setText("");
        }
        if (txt2006.getText().toString().equals("0.0 %")){
            txt2006.setText("");
        }
        if (txt2005.getText().toString().equals("0.0 %")){
            txt2005.setText("");
        }
        if (txt2004.getText().toString().equals("0.0 %")){
            txt2004.setText("");
        }
        // A second pass catches "0 %", the form that results once reseting has stored "0" rather
        // than "0.0". Without it, every reset year would show a zero score the next time this
        // screen is created.
        if (txt2021.getText().toString().equals("0 %")){
            txt2021.setText("");
        }
        if (txt2020.getText().toString().equals("0 %")){
            txt2020.setText("");
        }
        if (txt2019.getText().toString().equals("0 %")){
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0 %")){
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0 %")){
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0 %")){
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0 %")){
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0 %")){
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0 %")){
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0 %")){
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0 %")){
            txt2011.setText("");
        }
        if (txt2010.getText().toString().equals("0 %")){
            txt2010.setText("");
        }
        if (txt2009.getText().toString().equals("0 %")){
            txt2009.setText("");
        }
        if (txt2008.getText().toString().equals("0 %")){
            txt2008.setText("");
        }
        if (txt2007.getText().toString().equals("0 %")){
            txt2007.setText("");
        }
        if (txt2006.getText().toString().equals("0 %")){
            txt2006.setText("");
        }
        if (txt2005.getText().toString().equals("0 %")){
            txt2005.setText("");
        }
        if (txt2004.getText().toString().equals("0 %")){
            txt2004.setText("");
        }
    }

    /**
     * Starts the Language activity without finishing this one, so the dashboard stays on the back
     * stack beneath it.
     */
    public void tohome(View view) {
        startActivity(new Intent(LangExams.this, Language.class));
    }


    /**
     * Reads each year from the same preferences file and keys that reseting writes, and a missing
     * key yields "0.0". The stored string is shown verbatim plus " %", so the label depends on how
     * the score was saved; for example, "72.5" gives "72.5 %". It only sets text and neither
     * restyles buttons nor blanks zero scores.
     */
    public void getdata() {
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        String score2021 = prefs.getString("LangEx2021", "0.0");
        String score2020 = prefs.getString("LangEx2020", "0.0");
        String score2019 = prefs.getString("LangEx2019", "0.0");
        String score2018 = prefs.getString("LangEx2018", "0.0");
        String score2017 = prefs.getString("LangEx2017", "0.0");
        String score2016 = prefs.getString("LangEx2016", "0.0");
        String score2015 = prefs.getString("LangEx2015", "0.0");
        String score2014 = prefs.getString("LangEx2014", "0.0");
        String score2013 = prefs.getString("LangEx2013", "0.0");
        String score2012 = prefs.getString("LangEx2012", "0.0");
        String score2011 = prefs.getString("LangEx2011", "0.0");
        String score2010 = prefs.getString("LangEx2010", "0.0");
        String score2009 = prefs.getString("LangEx2009", "0.0");
        String score2008 = prefs.getString("LangEx2008", "0.0");
        String score2007 = prefs.getString("LangEx2007", "0.0");
        String score2006 = prefs.getString("LangEx2006", "0.0");
        String score2005 = prefs.getString("LangEx2005", "0.0");
        String score2004 = prefs.getString("LangEx2004", "0.0");

        txt2021.setText(score2021+" %");
        txt2020.setText(score2020+" %");
        txt2019.setText(score2019+" %");
        txt2018.setText(score2018+" %");
        txt2017.setText(score2017+" %");
        txt2016.setText(score2016+" %");
        txt2015.setText(score2015+" %");
        txt2014.setText(score2014+" %");
        txt2013.setText(score2013+" %");
        txt2012.setText(score2012+" %");
        txt2011.setText(score2011+" %");
        txt2010.setText(score2010+" %");
        txt2009.setText(score2009+" %");
        txt2008.setText(score2008+" %");
        txt2007.setText(score2007+" %");
        txt2006.setText(score2006+" %");
        txt2005.setText(score2005+" %");
        txt2004.setText(score2004+" %");
    }

    /**
     * Writes "0" for every one of the eighteen keys and commits with apply(). apply() updates the
     * in-memory preferences at once and writes to disk in the background, so the getdata call that
     * follows in reset already reads the zeroed values.
     */
    private void reseting() {
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LangEx2021", "0");
        editor.putString("LangEx2020", "0");
        editor.putString("LangEx2019", "0");
        editor.putString("LangEx2018", "0");
        editor.putString("LangEx2017", "0");
        editor.putString("LangEx2016", "0");
        editor.putString("LangEx2015", "0");
        editor.putString("LangEx2014", "0");
        editor.putString("LangEx2013", "0");
        editor.putString("LangEx2012", "0");
        editor.putString("LangEx2011", "0");
        editor.putString("LangEx2010", "0");
        editor.putString("LangEx2009", "0");
        editor.putString("LangEx2008", "0");
        editor.putString("LangEx2007", "0");
        editor.putString("LangEx2006", "0");
        editor.putString("LangEx2005", "0");
        editor.putString("LangEx2004", "0");
        editor.apply();
        // Button backgrounds are restored here directly, because onCreate's full-mark styling does
        // not run again after a reset. All eighteen buttons are covered, though not in year order.
        btn2021.setBackgroundResource(R.drawable.buttonshape);
        btn2020.setBackgroundResource(R.drawable.buttonshape);
        btn2011.setBackgroundResource(R.drawable.buttonshape);
        btn2012.setBackgroundResource(R.drawable.buttonshape);
        btn2013.setBackgroundResource(R.drawable.buttonshape);
        btn2014.setBackgroundResource(R.drawable.buttonshape);
        btn2015.setBackgroundResource(R.drawable.buttonshape);
        btn2016.setBackgroundResource(R.drawable.buttonshape);
        btn2017.setBackgroundResource(R.drawable.buttonshape);
        btn2018.setBackgroundResource(R.drawable.buttonshape);
        btn2019.setBackgroundResource(R.drawable.buttonshape);
        btn2010.setBackgroundResource(R.drawable.buttonshape);
        btn2009.setBackgroundResource(R.drawable.buttonshape);
        btn2008.setBackgroundResource(R.drawable.buttonshape);
        btn2007.setBackgroundResource(R.drawable.buttonshape);
        btn2006.setBackgroundResource(R.drawable.buttonshape);
        btn2005.setBackgroundResource(R.drawable.buttonshape);
        btn2004.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Click handler that puts the reset behind a Yes/No dialog, so nothing in the preferences or
     * the views changes unless Yes is chosen.
     */
    public void reset(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes",
                (dialogInterface, which) -> {
                    // reseting must come first so that getdata reads the zeroed values. The labels
                    // then show "0 %" rather than blank, since the blanking of zero scores happens
                    // only in onCreate.
                    reseting();
                    getdata();
                });
        // The No handler is empty, so choosing it only dismisses the dialog and keeps every stored
        // score.
        builder.setNegativeButton("No",
                (dialogInterface, which) -> {

                });
        builder.show();
    }


    /**
     * Each toexam_ handler has the public void (View) signature that a layout onClick attribute
     * requires. It calls Launch.mp.start() and then opens that year's start screen without
     * finishing the dashboard. The View argument is not used, so any view wired to the method
     * opens the same year.
     */
    public void toexam_2019(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2019_Start.class));
    }

    public void toexam_2018(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2018_Start.class));
    }

    public void toexam_2017(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2017_Start.class));
    }

    public void toexam_2016(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2016_Start.class));
    }

    public void toexam_2015(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2015_Start.class));
    }

    public void toexam_2014(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2014_Start.class));
    }

    public void toexam_2013(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2013_Start.class));
    }

    public void toexam_2012(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2012_Start.class));
    }

    public void toexam_2011(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2011_Start.class));
    }

    public void toexam_2010(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2010_Start.class));
    }

    public void toexam_2009(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2009_Start.class));
    }

    public void toexam_2008(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2008_Start.class));
    }

    public void toexam_2007(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2007_Start.class));
    }

    public void toexam_2006(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2006_Start.class));
    }

    public void toexam_2005(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2005_Start.class));
    }

    /**
     * Opens the oldest paper's start screen with the same two-step sequence as the other years.
     */
    public void toexam_2004(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2004_Start.class));
    }

    /**
     * The 2021 and 2020 handlers sit after the older years in this class but follow the same
     * sequence. Adding a new year means adding a handler here plus a button, a label, a preference
     * key and matching checks in onCreate, getdata and reseting.
     */
    public void toexam_2021(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2021_Start.class));
    }

    /**
     * Opens the 2020 paper's start screen. Scores changed there are only shown here after getdata
     * runs again, which happens in onCreate or after a reset.
     */
    public void toexam_2020(View view) {
        Launch.mp.start();
        startActivity(new Intent(LangExams.this, Ex_2020_Start.class));
    }
}
