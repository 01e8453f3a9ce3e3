/*
 * Shows eighteen year-labelled exam buttons, each with a saved percentage score beside it, and
 * opens the matching exam start screen when a button is tapped. Scores live in the private
 * SharedPreferences file "CompreExams" under keys "ComprEx" plus the year. getdata copies them
 * into the labels, and onCreate then restyles buttons and blanks labels by testing that displayed
 * text, so the label text is the state the later steps read. reset asks for confirmation,
 * overwrites every score with "0", restores the plain button shape and reloads the labels. The
 * remaining handlers start other activities, most of them after starting the shared Launch.mp
 * player.
 */
package com.garrevex.english.comprehension.exams;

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
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.comprehension.exams.ex_2004.Ex_2004_Start;
import com.garrevex.english.comprehension.exams.ex_2005.Ex_2005_Start;
import com.garrevex.english.comprehension.exams.ex_2006.Ex_2006_Start;
import com.garrevex.english.comprehension.exams.ex_2007.Ex_2007_Start;
import com.garrevex.english.comprehension.exams.ex_2008.Ex_2008_Start;
import com.garrevex.english.comprehension.exams.ex_2009.Ex_2009_Start;
import com.garrevex.english.comprehension.exams.ex_2010.Ex_2010_Start;
import com.garrevex.english.comprehension.exams.ex_2011.Ex_2011_Start;
import com.garrevex.english.comprehension.exams.ex_2012.Ex_2012_Start;
import com.garrevex.english.comprehension.exams.ex_2013.Ex_2013_Start;
import com.garrevex.english.comprehension.exams.ex_2014.Ex_2014_Start;
import com.garrevex.english.comprehension.exams.ex_2015.Ex_2015_Start;
import com.garrevex.english.comprehension.exams.ex_2016.Ex_2016_Start;
import com.garrevex.english.comprehension.exams.ex_2017.Ex_2017_Start;
import com.garrevex.english.comprehension.exams.ex_2018.Ex_2018_Start;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Start;
import com.garrevex.english.comprehension.exams.ex_2020.Ex_2020_Start;
import com.garrevex.english.comprehension.exams.ex_2021.Ex_2021_Start;

/**
 * Activity behind the compre_dash layout; its public methods taking a single View have the
 * signature that layout onClick attributes need, and none of them is wired to a listener in this
 * class.
 */
public class CompreExams extends AppCompatActivity {

    /**
     * Score labels, one per exam year; after getdata each holds the stored string plus " %", and
     * onCreate may later blank it.
     */
    TextView txt2021,txt2020,txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011,txt2010,txt2009,txt2008,txt2007,txt2006,txt2005,txt2004;
    /**
     * Exam buttons, one per year; their background marks a full score and is reset by reseting.
     */
    Button btn2021,btn2020,btn2019,btn2018,btn2017,btn2016,btn2015,btn2014,btn2013,btn2012,btn2011,btn2010,btn2009,btn2008,btn2007,btn2006,btn2005,btn2004;
    CountDownTimer countDownTimer;
    public static android.app.ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null
        // and the label and button calls fail.
        setContentView(R.layout.compre_dash);

        // Binds every button first, because onCreate's full-mark pass and reseting both change
        // their backgrounds.
        btn2021=findViewById(R.id.btn2021);
        btn2020=findViewById(R.id.btn2020);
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

        // The labels must be bound before getdata runs, since getdata writes straight into them.
        txt2021=findViewById(R.id.txt2021);
        txt2020=findViewById(R.id.txt2020);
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

        // Fills the labels from storage; all the checks below compare the resulting text, not the
        // stored number, so they depend on the exact " %" suffix getdata appends.
        getdata();

        // Exact string match: a stored "100.0" shows as "100.0 %" and gets the full-mark
        // background, while a stored "100" would show "100 %" and keep its default shape, as would
        // "85.5 %".
        if(txt2021.getText().toString().equals("100.0 %"))
        {
            btn2021.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2020.getText().toString().equals("100.0 %"))
        {
            btn2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2019.getText().toString().equals("100.0 %"))
        {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2018.getText().toString().equals("100.0 %"))
        {
            btn2018.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2017.getText().toString().equals("100.0 %"))
        {
            btn2017.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2016.getText().toString().equals("100.0 %"))
        {
            btn2016.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2015.getText().toString().equals("100.0 %"))
        {
            btn2015.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2014.getText().toString().equals("100.0 %"))
        {
            btn2014.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2013.getText().toString().equals("100.0 %"))
        {
            btn2013.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2012.getText().toString().equals("100.0 %"))
        {
            btn2012.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2011.getText().toString().equals("100.0 %"))
        {
            btn2011.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2010.getText().toString().equals("100.0 %"))
        {
            btn2010.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2009.getText().toString().equals("100.0 %"))
        {
            btn2009.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2008.getText().toString().equals("100.0 %"))
        {
            btn2008.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2007.getText().toString().equals("100.0 %"))
        {
            btn2007.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2006.getText().toString().equals("100.0 %"))
        {
            btn2006.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2005.getText().toString().equals("100.0 %"))
        {
            btn2005.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2004.getText().toString().equals("100.0 %"))
        {
            btn2004.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        // A missing key falls back to "0.0" in getdata, so an exam never taken shows "0.0 %";
        // these checks blank such labels so untaken exams show no score.
        if(txt2021.getText().toString().equals("0.0 %"))
        {
            txt2021.setText("");
        }
        if(txt2020.getText().toString().equals("0.0 %"))
        {
            txt2020.setText("");
        }
        if(txt2019.getText().toString().equals("0.0 %"))
        {
            txt2019.setText("");
        }
        if(txt2018.getText().toString().equals("0.0 %"))
        {
            txt2018.setText("");
        }
        if(txt2017.getText().toString().equals("0.0 %"))
        {
            txt2017.setText("");
        }
        if(txt2016.getText().toString().equals("0.0 %"))
        {
            txt2016.setText("");
        }
        if(txt2015.getText().toString().equals("0.0 %"))
        {
            txt2015.setText("");
        }
        if(txt2014.getText().toString().equals("0.0 %"))
        {
            txt2014.setText("");
        }
        if(txt2013.getText().toString().equals("0.0 %"))
        {
            txt2013.setText("");
        }
        if(txt2012.getText().toString().equals("0.0 %"))
        {
            txt2012.setText("");
        }
        if(txt2011.getText().toString().equals("0.0 %"))
        {
            txt2011.setText("");
        }
        if(txt2010.getText().toString().equals("0.0 %"))
        {
            txt2010.setText("");
        }
        if(txt2009.getText().toString().equals("0.0 %"))
        {
            txt2009.setText("");
        }
        if(txt2008.getText().toString().equals("0.0 %"))
        {
            txt2008.setText("");
        }
        if(txt2007.getText().toString().equals("0.0 %"))
        {
            txt2007.setText("");
        }
        if(txt2006.getText().toString().equals("0.0 %"))
        {
            txt2006.setText("");
        }
        if(txt2005.getText().toString().equals("0.0 %"))
        {
            txt2005.setText("");
        }
        if(txt2004.getText().toString().equals("0.0 %"))
        {
            txt2004.setText("");
        }

        // Catches the other zero form: reseting stores "0", which getdata renders as "0 %", so the
        // first onCreate after a reset blanks these labels too.
        if(txt2021.getText().toString().equals("0 %"))
        {
            txt2021.setText("");
        }
        if(txt2020.getText().toString().equals("0 %"))
        {
            txt2020.setText("");
        }
        if(txt2019.getText().toString().equals("0 %"))
        {
            txt2019.setText("");
        }
        if(txt2018.getText().toString().equals("0 %"))
        {
            txt2018.setText("");
        }
        if(txt2017.getText().toString().equals("0 %"))
        {
            txt2017.setText("");
        }
        if(txt2016.getText().toString().equals("0 %"))
        {
            txt2016.setText("");
        }
        if(txt2015.getText().toString().equals("0 %"))
        {
            txt2015.setText("");
        }
        if(txt2014.getText().toString().equals("0 %"))
        {
            txt2014.setText("");
        }
        if(txt2013.getText().toString().equals("0 %"))
        {
            txt2013.setText("");
        }
        if(txt2012.getText().toString().equals("0 %"))
        {
            txt2012.setText("");
        }
        if(txt2011.getText().toString().equals("0 %"))
        {
            txt2011.setText("");
        }
        if(txt2010.getText().toString().equals("0 %"))
        {
            txt2010.setText("");
        }
        if(txt2009.getText().toString().equals("0 %"))
        {
            txt2009.setText("");
        }
        if(txt2008.getText().toString().equals("0 %"))
        {
            txt2008.setText("");
        }
        if(txt2007.getText().toString().equals("0 %"))
        {
            txt2007.setText("");
        }
        if(txt2006.getText().toString().equals("0 %"))
        {
            txt2006.setText("");
        }
        if(txt2005.getText().toString().equals("0 %"))
        {
            txt2005.setText("");
        }
        if(txt2004.getText().toString().equals("0 %"))
        {
            txt2004.setText("");
        }

    }

    /**
     * Opens the Comprehension screen without finishing this one, so this activity stays on the
     * back stack.
     */
    public void tohome(View v)
    {
        startActivity(new Intent(this, Comprehension.class));
    }

    /**
     * Reads all eighteen scores and writes each as its stored string plus " %"; a key that was
     * never saved yields "0.0 %". Only onCreate blanks zero labels, so when reset calls this the
     * labels keep showing "0 %" until the activity is created again.
     */
    public void getdata()
    {
        // Same file name and mode as reseting; the key names here and there must match whatever
        // the exam screens save, or scores will not show.
        SharedPreferences sharedPreferences=getSharedPreferences("CompreExams",MODE_PRIVATE);
        String score2021 = sharedPreferences.getString("ComprEx2021", "0.0");
        String score2020 = sharedPreferences.getString("ComprEx2020", "0.0");
        String score2019 = sharedPreferences.getString("ComprEx2019", "0.0");
        String score2018 = sharedPreferences.getString("ComprEx2018", "0.0");
        String score2017 = sharedPreferences.getString("ComprEx2017", "0.0");
        String score2016 = sharedPreferences.getString("ComprEx2016", "0.0");
        String score2015 = sharedPreferences.getString("ComprEx2015", "0.0");
        String score2014 = sharedPreferences.getString("ComprEx2014", "0.0");
        String score2013 = sharedPreferences.getString("ComprEx2013", "0.0");
        String score2012 = sharedPreferences.getString("ComprEx2012", "0.0");
        String score2011 = sharedPreferences.getString("ComprEx2011", "0.0");
        String score2010 = sharedPreferences.getString("ComprEx2010", "0.0");
        String score2009 = sharedPreferences.getString("ComprEx2009", "0.0");
        String score2008 = sharedPreferences.getString("ComprEx2008", "0.0");
        String score2007 = sharedPreferences.getString("ComprEx2007", "0.0");
        String score2006 = sharedPreferences.getString("ComprEx2006", "0.0");
        String score2005 = sharedPreferences.getString("ComprEx2005", "0.0");
        String score2004 = sharedPreferences.getString("ComprEx2004", "0.0");


        // The value is shown as stored, with no parsing or rounding, so the label format is
        // whatever format the score was saved in.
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
     * Clears every stored score and button highlight without confirmation; reset is the path that
     * guards it with a dialog.
     */
    private void reseting()
    {
        SharedPreferences sharedPreferences=getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor myedit = sharedPreferences.edit();
        // Writes "0" rather than the "0.0" default, which is why onCreate tests both "0.0 %" and
        // "0 %".
        myedit.putString("ComprEx2021","0");
        myedit.putString("ComprEx2020","0");
        myedit.putString("ComprEx2019","0");
        myedit.putString("ComprEx2018","0");
        myedit.putString("ComprEx2017","0");
        myedit.putString("ComprEx2016","0");
        myedit.putString("ComprEx2015","0");
        myedit.putString("ComprEx2014","0");
        myedit.putString("ComprEx2013","0");
        myedit.putString("ComprEx2012","0");
        myedit.putString("ComprEx2011","0");
        myedit.putString("ComprEx2010","0");
        myedit.putString("ComprEx2009","0");
        myedit.putString("ComprEx2008","0");
        myedit.putString("ComprEx2007","0");
        myedit.putString("ComprEx2006","0");
        myedit.putString("ComprEx2005","0");
        myedit.putString("ComprEx2004","0");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in reset already reads the zeros.
        myedit.apply();
        // Returns all eighteen buttons to the plain shape, undoing any full-mark background
        // onCreate set; the years are listed out of order, but all eighteen are covered.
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
     * Confirmation wrapper around reseting; nothing changes until the user picks Yes.
     */
    public void reset(View v)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(CompreExams.this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        // Order matters: reseting must write the zeros before getdata reads them, so the labels
        // then show "0 %" for every year.
        builder.setPositiveButton("Yes", (dialog, which) -> {
            reseting();
            getdata();
        });
        // No does nothing further; the dialog is dismissed and stored scores are untouched.
        builder.setNegativeButton("No", (dialog, which) -> {

        });
        builder.show();
    }
    /**
     * Starts the shared Launch.mp player, then opens the exam's start screen; this activity is not
     * finished, so Back returns to the dashboard.
     */
    public void toexam_2021(View v)
    {
        // Launch.mp is a static field owned by another class, so it must already be set before
        // this handler runs, or the call fails.
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2021_Start.class));
    }
    public void toexam_2020(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2020_Start.class));
    }
    public void toexam_2019(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2019_Start.class));
    }
    public void toexam_2018(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2018_Start.class));
    }
    public void toexam_2017(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2017_Start.class));
    }
    public void toexam_2016(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2016_Start.class));
    }
    /**
     * This handler opens its exam without starting Launch.mp, unlike the other year handlers.
     */
    public void toexam_2015(View v)
    {
        startActivity(new Intent(this, Ex_2015_Start.class));
    }
    public void toexam_2014(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2014_Start.class));
    }
    public void toexam_2013(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2013_Start.class));
    }
    public void toexam_2012(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2012_Start.class));
    }
    public void toexam_2011(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2011_Start.class));
    }
    public void toexam_2010(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2010_Start.class));
    }
    public void toexam_2009(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2009_Start.class));
    }
    public void toexam_2008(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2008_Start.class));
    }
    public void toexam_2007(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2007_Start.class));
    }
    public void toexam_2006(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2006_Start.class));
    }
    public void toexam_2005(View v)
    {
        Launch.mp.start();
        startActivity(new Intent(this, Ex_2005_Start.class));
    }
    public void toexam_2004(View v)
    {
        Launch.mp.start();
        // Last handler of the series; each one's year matches its button, label and storage key,
        // so adding a year means a new field pair, key, label update and handler.
        startActivity(new Intent(this, Ex_2004_Start.class));
    }
}
