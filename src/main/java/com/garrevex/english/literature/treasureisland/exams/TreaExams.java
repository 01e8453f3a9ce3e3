/*
 * Shows each exam year's saved percentage on a board and opens the chosen year's exam screen.
 * onCreate binds one button and one text per year and calls getdata, which writes "<stored value>
 * %" into each text from the "TreaExams" preferences. It then reads those texts back to give
 * full-mark buttons a distinct shape and to blank zero scores. reset asks for confirmation; on
 * Yes, reseting overwrites every stored score with "0" and restores the plain shapes, and getdata
 * then refreshes the texts. Each toexam method calls Launch.mp.start() and starts one year's start
 * activity.
 */
package com.garrevex.english.literature.treasureisland.exams;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.ex_2012.Ex_2012_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2013.Ex_2013_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2014.Ex_2014_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2015.Ex_2015_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2016.Ex_2016_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2017.Ex_2017_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2018.Ex_2018_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2019.Ex_2019_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2020.Ex_2020_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2021.Ex_2021_Start;

/**
 * Exam board for the national Treasure Island papers 2012 to 2021. It shows each year's saved
 * score and opens that year's exam. Scores come from the "TreaExams" preferences under the keys
 * "TreEx" plus the year, written by each year's Report. TreaExams_Demo is its demo.
 */
public class TreaExams extends AppCompatActivity
{

    /**
     * Each button and text pair is matched by the year in its name, and onCreate, getdata and
     * reseting each repeat their work for all eleven years. A new year therefore needs a field, a
     * lookup, a preference key, the checks and a handler.
     */
    Button btn2011,btn2012,btn2013,btn2014,btn2015,btn2016,btn2017,btn2018,btn2019,btn2020,btn2021;
    TextView txt2011,txt2012,txt2013,txt2014,txt2015,txt2016,txt2017,txt2018,txt2019,txt2020,txt2021;


    /**
     * Runs once per created instance: bind the views, fill the texts from preferences, then adjust
     * shapes and texts from what was written.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // The layout must be set before the findViewById calls, which find nothing without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);

        // Each id must exist in litera_exams_board; a missing one leaves the field null, and the
        // first call on it throws a NullPointerException.
        btn2021 = findViewById(R.id.btn2021);
        btn2020 = findViewById(R.id.btn2020);
        btn2019 = findViewById(R.id.btn2019);
        btn2018 = findViewById(R.id.btn2018);
        btn2017 = findViewById(R.id.btn2017);
        btn2016 = findViewById(R.id.btn2016);
        btn2015 = findViewById(R.id.btn2015);
        btn2014 = findViewById(R.id.btn2014);
        btn2013 = findViewById(R.id.btn2013);
        btn2012 = findViewById(R.id.btn2012);
        btn2011 = findViewById(R.id.btn2011);

        txt2021 = findViewById(R.id.txt2021);
        txt2020 = findViewById(R.id.txt2020);
        txt2019 = findViewById(R.id.txt2019);
        txt2018 = findViewById(R.id.txt2018);
        txt2017 = findViewById(R.id.txt2017);
        txt2016 = findViewById(R.id.txt2016);
        txt2015 = findViewById(R.id.txt2015);
        txt2014 = findViewById(R.id.txt2014);
        txt2013 = findViewById(R.id.txt2013);
        txt2012 = findViewById(R.id.txt2012);
        txt2011 = findViewById(R.id.txt2011);

        // 2011 is hidden but still bound, and getdata still fills it. Its views must therefore
        // stay in the layout, or the calls on them below fail.
        btn2011.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the space the views take in the layout, unlike GONE.
        txt2011.setVisibility(View.INVISIBLE);


        // Must run before the checks below, which read the text getdata puts in each field rather
        // than the stored values.
        getdata();


        // The match is on the exact text, so only a stored score of "100.0" marks the button. A
        // stored "100" gives "100 %" and keeps the plain shape.
        if (txt2021.getText().toString().equals("100.0 %")) {
            // Example: a stored "100.0" makes getdata write "100.0 %", so this test matches and
            // the button takes the full-mark shape. Within this screen, only reseting puts the
            // plain shape back.
            btn2021.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2020.getText().toString().equals("100.0 %")) {
            btn2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2019.getText().toString().equals("100.0 %")) {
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
        // The hidden 2011 button is still given the shape, although it cannot be seen.
        if (txt2011.getText().toString().equals("100.0 %")){
            btn2011.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        // A year never attempted has no key and shows the default "0.0 %". It is blanked so the
        // field reads as empty rather than as a zero score.
        if (txt2021.getText().toString().equals("0.0 %")) {
            // Only the text changes. A zero never matches the full-mark test above, so this year's
            // button keeps its plain shape.
            txt2021.setText("");

        }
        if (txt2020.getText().toString().equals("0.0 %")) {
            txt2020.setText("");

        }
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");

        }
        // From here each if has no braces and guards only the setText directly under it; a second
        // statement added there would run for every year.
        if (txt2018.getText().toString().equals("0.0 %"))
            txt2018.setText("");

        if (txt2017.getText().toString().equals("0.0 %"))
            txt2017.setText("");

        if (txt2016.getText().toString().equals("0.0 %"))
            txt2016.setText("");

        if (txt2015.getText().toString().equals("0.0 %"))
            txt2015.setText("");

        if (txt2014.getText().toString().equals("0.0 %"))
            txt2014.setText("");

        if (txt2013.getText().toString().equals("0.0 %"))
            txt2013.setText("");

        if (txt2012.getText().toString().equals("0.0 %"))
            txt2012.setText("");

        if (txt2011.getText().toString().equals("0.0 %"))
            txt2011.setText("");

        // This is the second zero form: reseting stores "0", which getdata shows as "0 %", so both
        // spellings have to be blanked.
        if (txt2021.getText().toString().equals("0 %")){
            // A field blanked by the first pass now holds "" and matches neither form, while any
            // other score, such as "50.0 %", is left as it is.
            txt2021.setText("");
        }
        if (txt2020.getText().toString().equals("0 %")){
            txt2020.setText("");
        }
        if (txt2019.getText().toString().equals("0 %")){
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0 %"))
            txt2018.setText("");

        if (txt2017.getText().toString().equals("0 %"))
            txt2017.setText("");

        if (txt2016.getText().toString().equals("0 %"))
            txt2016.setText("");

        if (txt2015.getText().toString().equals("0 %"))
            txt2015.setText("");

        if (txt2014.getText().toString().equals("0 %"))
            txt2014.setText("");

        if (txt2013.getText().toString().equals("0 %"))
            txt2013.setText("");

        if (txt2012.getText().toString().equals("0 %"))
            txt2012.setText("");

        if (txt2011.getText().toString().equals("0 %"))
            txt2011.setText("");
    }

    /**
     * Starts a new TreasureIsland instance. This activity is not finished and stays on the back
     * stack.
     */
    public void tohome(View view) {
        Intent intent = new Intent(this, TreasureIsland.class);
        // Each tap starts another instance, so repeated taps stack TreasureIsland screens, and
        // Back from one returns here.
        startActivity(intent);
    }

    /**
     * Fills every year's text from preferences with " %" appended, and a missing key falls back to
     * "0.0". It neither changes button backgrounds nor blanks zero texts.
     */
    @SuppressLint("SetTextI18n")
    public void getdata() {

        // Uses the same file name and mode as reseting, so both work on one store, and
        // MODE_PRIVATE keeps that store to this app.
        SharedPreferences sh = getSharedPreferences("TreaExams", MODE_PRIVATE);


        // Scores are read as strings, so every writer must store them with putString; a key
        // holding another type makes getString throw a ClassCastException.
        String score2021 = sh.getString("TreEx2021", "0.0");
        String score2020 = sh.getString("TreEx2020", "0.0");
        String score2019 = sh.getString("TreEx2019", "0.0");
        String score2018 = sh.getString("TreEx2018", "0.0");
        String score2017 = sh.getString("TreEx2017", "0.0");
        String score2016 = sh.getString("TreEx2016", "0.0");
        String score2015 = sh.getString("TreEx2015", "0.0");
        String score2014 = sh.getString("TreEx2014", "0.0");
        String score2013 = sh.getString("TreEx2013", "0.0");
        String score2012 = sh.getString("TreEx2012", "0.0");
        String score2011 = sh.getString("TreEx2011", "0.0");



        // The stored text is shown unchanged, so its format decides the label: "87.5" shows as
        // "87.5 %". Only the exact forms tested in onCreate get marked or blanked.
        txt2021.setText(score2021 + " %");
        txt2020.setText(score2020 + " %");
        txt2019.setText(score2019 + " %");
        txt2018.setText(score2018 + " %");
        txt2017.setText(score2017 + " %");
        txt2016.setText(score2016 + " %");
        txt2015.setText(score2015 + " %");
        txt2014.setText(score2014 + " %");
        txt2013.setText(score2013 + " %");
        txt2012.setText(score2012 + " %");
        txt2011.setText(score2011 + " %");


    }

    /**
     * Overwrites each score with "0" instead of removing the key, so later reads show "0 %" rather
     * than the "0.0 %" default. The backgrounds are reset here because getdata never changes them.
     */
    private void reseting() {
        SharedPreferences.Editor editor = getSharedPreferences("TreaExams", MODE_PRIVATE).edit();

        // Every key that getdata reads is written here, including 2011; a key left out would keep
        // its old score after a reset.
        editor.putString("TreEx2021", "0");
        editor.putString("TreEx2020", "0");
        editor.putString("TreEx2019", "0");
        editor.putString("TreEx2018", "0");
        editor.putString("TreEx2017", "0");
        editor.putString("TreEx2016", "0");
        editor.putString("TreEx2015", "0");
        editor.putString("TreEx2014", "0");
        editor.putString("TreEx2013", "0");
        editor.putString("TreEx2012", "0");
        editor.putString("TreEx2011", "0");

        // apply updates the in-memory preferences at once and writes to disk later, so the getdata
        // call that follows a reset already reads the zeros.
        editor.apply();

        // Every button goes back to the plain shape, 2011 included, so no full-mark shape survives
        // the reset on this screen.
        btn2011.setBackgroundResource(R.drawable.buttonshape);
        btn2012.setBackgroundResource(R.drawable.buttonshape);
        btn2013.setBackgroundResource(R.drawable.buttonshape);
        btn2014.setBackgroundResource(R.drawable.buttonshape);
        btn2015.setBackgroundResource(R.drawable.buttonshape);
        btn2016.setBackgroundResource(R.drawable.buttonshape);
        btn2017.setBackgroundResource(R.drawable.buttonshape);
        btn2018.setBackgroundResource(R.drawable.buttonshape);
        btn2019.setBackgroundResource(R.drawable.buttonshape);
        btn2020.setBackgroundResource(R.drawable.buttonshape);
        btn2021.setBackgroundResource(R.drawable.buttonshape);


    }

    /**
     * Asks for confirmation first, and only "Yes" clears the scores. "No" does nothing beyond
     * closing the dialog.
     */
    public void reset(View view) {

        // The builder is local, so each tap on the reset control builds and shows a new dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");

        // Order matters here: reseting writes the zeros and the plain shapes first, and then
        // getdata copies the new values into the texts.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                reseting();
                // getdata does not blank texts, so after a reset each year reads "0 %" until
                // onCreate runs again and clears it.
                getdata();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        // show returns at once; the scores change only later, inside the Yes callback.
        builder.show();


    }

    /**
     * Every year that opens an exam follows the same pattern: call Launch.mp.start(), then start
     * that year's start screen.
     */
    public void toexam_2019(View view) {

        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2019_Start.class);
        // This screen is not finished, and scores are read only in onCreate. Coming back with Back
        // therefore shows the values read when this screen was created, not a score the exam has
        // just saved.
        startActivity(intent);

    }

    /**
     * Same steps as toexam_2019, opening the 2018 start screen.
     */
    public void toexam_2018(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2018_Start.class);
        startActivity(intent);
    }

    public void toexam_2017(View view) {

        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2017_Start.class);
        startActivity(intent);

    }

    public void toexam_2016(View view) {

        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2016_Start.class);
        startActivity(intent);
    }

    public void toexam_2015(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2015_Start.class);
        startActivity(intent);
    }

    public void toexam_2014(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2014_Start.class);
        startActivity(intent);
    }

    public void toexam_2013(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2013_Start.class);
        startActivity(intent);
    }

    public void toexam_2012(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2012_Start.class);
        startActivity(intent);
    }

    /**
     * 2021 and 2020 follow the same steps; no handler here opens an exam for the hidden 2011.
     */
    public void toexam_2021(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2021_Start.class);
        startActivity(intent);
    }

    public void toexam_2020(View view) {
        Launch.mp.start();
        Intent intent = new Intent(this, Ex_2020_Start.class);
        startActivity(intent);
    }


}
