/*
 * Runs one timed multiple-choice question. onCreate loads the question and four options from
 * static strings on Gaz_TFA_2020_Start and starts a two-minute countdown. Either the first tap on
 * the next button or the end of the countdown calls calculate. It scores the choice as 0 or 1
 * under "Gaz_TFA_2020_MC_AN3" in the "TFAExams" preferences, colours and disables the options, and
 * relabels the button to التالي. A later tap opens Gaz_TFA_2020_Mc_4, and the saved label, enabled
 * flags and colour flags rebuild the graded screen after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

public class Gaz_TFA_2020_Mc_3 extends AppCompatActivity {

    TextView marks,ques;

    public  static Dialog diolMC1;
    View header;
    /**
     * 120000 ms is two minutes, so the counter starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    private Button btnexe;

    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Enabled state per option, filled from the buttons only when saving and used only when
     * restoring.
     */
    private boolean  edit1, edit2, edit3 , edit4;

    /**
     * Colour flags written by calculate and reapplied on restore so the green and red marks
     * reappear after recreation.
     */
    private boolean green1 , green2 , green3 , green4=false ;
    private boolean red1 , red2  , red3 , red4=false;



    String    EX2020_MC_Q3 ,EX2020_MC_AN31,EX2020_MC_AN32,EX2020_MC_AN33,
            EX2020_MC_AN34;



    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // In landscape the header views are never looked up, so ch_header and header remain null
        // there.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_TFA_EX2020);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Question and option texts come from static fields of Gaz_TFA_2020_Start, read once at
        // creation.
        EX2020_MC_Q3 = Gaz_TFA_2020_Start.ThingsMC_Q3;
        EX2020_MC_AN31 = Gaz_TFA_2020_Start.ThingsMC_AN31;
        EX2020_MC_AN32 = Gaz_TFA_2020_Start.ThingsMC_AN32;
        EX2020_MC_AN33 = Gaz_TFA_2020_Start.ThingsMC_AN33;
        EX2020_MC_AN34 = Gaz_TFA_2020_Start.ThingsMC_AN34;


        ques.setText( EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        // Renders 02:00 immediately instead of leaving the counter blank until the first tick.
        updateCountDownText();
        // A tap on the counter stops the timer but grades nothing, leaving grading to the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;                }
        });

        // Only a fresh start launches the timer; after recreation onRestoreInstanceState, called
        // after onCreate, restarts it if it was running.
        if (bundle == null) {
            startTimer();
        }

    }



    /**
     * Scores the current choice: only the option 2 branch writes 1, so choosing option 2 scores 1,
     * while any other option or no choice keeps the 0 written at the start.
     */
    public void calculate(){
        // Writing 0 first means a score left from an earlier attempt is replaced even when nothing
        // is checked.
        SharedPreferences prefs = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Gaz_TFA_2020_MC_AN3", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Gaz_TFA_2020_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_MC_AN3", 1);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Gaz_TFA_2020_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_MC_AN3", 0);
            editor.apply();
            red4=true;
        }




        int defValue = 0;
        // apply changes the in-memory preferences immediately, so this read returns the value just
        // put, e.g. 1 when option 2 was checked, displayed as "1  درجة".
        int score = prefs.getInt("Gaz_TFA_2020_MC_AN3", defValue);

        // The second option is the correct answer; always mark it green
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(score) + "" + "  " + "درجة");
        // Disabled options keep the graded answer from changing; their enabled states are what
        // onSaveInstanceState stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button text doubles as state: before grading the tap grades and stops the timer and sets
     * التالي; once it reads التالي the tap opens question 4.
     */
    public  void next(View view)
    {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Gaz_TFA_2020_Mc_4.class);
            startActivity(intent);

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }




    public  void toexams(View view)
    {

        // Only the stored value "ok" opens the full exam list; anything else, including the "0.0"
        // default for a missing entry, opens the demo list.
        SharedPreferences checkReg = getSharedPreferences("Register", MODE_PRIVATE);
        String defValue = "0.0";
        String reg = checkReg.getString("reg_main", defValue);

        if(reg.equals("ok")) {
            Intent intent = new Intent(this, GThingExams.class);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(this, GThingExams_Demo.class);
            startActivity(intent);
        }

    }

    private void startTimer() {
        // Storing the absolute end time lets a restore subtract the time spent during recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the current choice is graded and the button relabelled, so
                // the next tap moves on to question 4.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Converts the remaining time to minutes and seconds, e.g. 61000 ms gives 61 s, then 1 minute
     * and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int seconds = (int) (millis / 1000);
        int minutes = (int) (millis / 1000);

        minutes = seconds / 60;
        seconds = seconds % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The displayed mark and button label are stored verbatim so recreation keeps the score
        // and the graded or ungraded state.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        edit1=(rbtn1.isEnabled());
        edit2=(rbtn2.isEnabled());
        edit3=(rbtn3.isEnabled());
        edit4=(rbtn4.isEnabled());

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();



        // A running timer resumes from the saved end time rather than the stale remaining time:
        // endTime 500,000 with the clock at 440,000 leaves 60,000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer(); }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Saved flags can only disable an option; options saved as enabled keep the layout's
        // default state.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1 == true) {rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2 == true) {rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3 == true) {rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4 == true) {rbtn4.setBackgroundColor(Color.GREEN); }


        // Red is applied after green, so if both flags are set for one button it shows red.
        if (red1 == true) {rbtn1.setBackgroundColor(Color.RED);  }
        if (red2 == true) {rbtn2.setBackgroundColor(Color.RED);  }
        if (red3 == true) {rbtn3.setBackgroundColor(Color.RED);  }
        if (red4 == true) {rbtn4.setBackgroundColor(Color.RED);  }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks and onFinish from touching views after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
