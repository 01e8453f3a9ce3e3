/*
 * Shows one multiple-choice question with four radio-button answers under a two-minute countdown.
 * The question and answer texts are taken from static fields on Ch_15_Start. Grading runs on the
 * first press of the next button or when time runs out. It saves 2 or 0 under its own key in the
 * "ThingsCh" preferences, colours the answers, shows the mark and disables the choices. It also
 * relabels the button, so the following press moves to Ch_15_Mc_8. The timer, mark text, button
 * label and per-button flags are kept across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_15_Mc_7 extends AppCompatActivity {

    /**
     * Texts copied from Ch_15_Start in onCreate; calculate treats the answer shown on rbtn3 as the
     * one worth marks.
     */
    String Ch_15_MC_Q7,Ch_15_MC_AN71,Ch_15_MC_AN72,Ch_15_MC_AN73,Ch_15_MC_AN74;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques, marks;
    private Button btnexe;
    private Button btnnext;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    /**
     * The enabled flags are taken when state is saved; the red and green flags mirror the colours
     * calculate applied so onRestoreInstanceState can paint them again.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;


    /**
     * 120000 ms is 120 s, which appears on screen as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The remaining time follows each tick; mEndTime is the absolute deadline that restore uses to
     * account for time spent while recreating.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        //===Variable initialized===//
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);

        //===Block screenshots and screen recording===//
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);






        //===Header is only set up outside landscape===//
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){

            //===Header initialized===//
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_15);

            //===Header background color===//
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);

        }


        //===Button initialized===//
        btnexe =(Button) findViewById(R.id.exe);
        mTextViewCountDown =(TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These fields are read once at creation, so the texts shown are whatever Ch_15_Start
        // holds at that moment.
        Ch_15_MC_Q7 = Ch_15_Start.ThChMC_Q7;
        Ch_15_MC_AN71 = Ch_15_Start.ThChMC_AN71;
        Ch_15_MC_AN72 = Ch_15_Start.ThChMC_AN72;
        Ch_15_MC_AN73 = Ch_15_Start.ThChMC_AN73;
        Ch_15_MC_AN74 = Ch_15_Start.ThChMC_AN74;

        ques.setText(Ch_15_MC_Q7);
        rbtn1.setText(Ch_15_MC_AN71);
        rbtn2.setText(Ch_15_MC_AN72);
        rbtn3.setText(Ch_15_MC_AN73);
        rbtn4.setText(Ch_15_MC_AN74);

        // Fills the countdown view before the timer's first tick.
        updateCountDownText();

        // A tap halts the countdown and marks it stopped; the saved false flag keeps it halted
        // after recreation as well.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Pause The timer on click
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; on recreation the restore step restarts it
        // when the saved flag says it was running.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Stores 0, then each checked button rewrites the key: rbtn3 writes 2 and the rest write 0, so
     * one checked answer yields 2 or 0. The mark is read back, rbtn3 is shown green and all
     * choices are disabled.
     */
    public void calculate(){

        SharedPreferences sharedpreferences;

        sharedpreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // Starting from 0 means a question left unanswered is stored as 0 rather than keeping an
        // older mark.
        editor.putInt("Ch_15_MC_AN7", 0);
        editor.apply();

        if (rbtn1.isChecked()){

            editor.putInt("Ch_15_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN7", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()){

            editor.putInt("Ch_15_MC_AN7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()){

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN7", 0);
            editor.apply();
            red4 = true;

        }
        // apply changes the in-memory preferences immediately, so the value written just above is
        // the one returned.
        int i = sharedpreferences.getInt("Ch_15_MC_AN7", 0);

        // The scoring answer is revealed whatever was chosen; e.g. with rbtn1 checked, rbtn1 turns
        // red, rbtn3 green and the mark reads 0.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(i) + "  درجة");
        // The disabled states set here are what onSaveInstanceState later captures in the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The label decides the action: if it already equals that literal the press opens Ch_15_Mc_8,
     * otherwise the question is graded and relabelled. Saving the label keeps this choice across
     * rotation.
     */
    public void next (View view) {

        if ("التالي".equals(btnnext.getText().toString())) {

            Intent showNext = new Intent(this, Ch_15_Mc_8.class);
            startActivity(showNext);

        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    //Exe
    public void toexams(View view) {


        // Opens ThingExe; grading and the countdown are left as they are.
        Intent exe = new Intent(this, ThingExe.class);
        startActivity(exe);



    }
    /**
     * Derives the deadline from the remaining time and starts a timer for that span with
     * one-second ticks; e.g. 60000 ms left gives a deadline one minute ahead.
     */
    private void startTimer(){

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

                // Expiry grades the question and sets the next label, matching a first press of
                // next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division gives whole minutes and leftover seconds; e.g. 61999 ms is 61 s, which is
     * shown as 01:01.
     */
    private void updateCountDownText(){
        //C0nvert the time
        long millis = mTimeLeftInMillis;
        int minutes = (int) ((millis / 1000) / 60);
        int seconds = (int) ((millis / 1000) % 60);

        //Returns Formated text
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        //Now show the formatted text on the countdown view
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The deadline is saved next to the running flag, and restore reads it only when that flag
        // is true.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key that is the label literal itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Takes the current enabled states, which show whether calculate has already locked the
        // choices.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // Puts back the shown mark and the label that steers the next press.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved remaining time before a running timer recomputes it.
        updateCountDownText();

        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is measured against the saved deadline; e.g. 50000 ms left at save
            // time and 3000 ms spent recreating gives 47000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here, never re-enabled; a true flag leaves the state from
        // onCreate.
        if (!edit1){

            rbtn1.setEnabled(false);

        }
        if (!edit2){

            rbtn2.setEnabled(false);

        }
        if (!edit3){

            rbtn3.setEnabled(false);

        }
        if (!edit4){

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

        // Greens are painted first and reds second, so a red flag wins if both are set for one
        // button.
        if (green1) {

            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2) {

            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3) {

            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4) {

            rbtn4.setBackgroundColor(Color.GREEN);

        }

        if (red1) {

            rbtn1.setBackgroundColor(Color.RED);

        }
        if (red2) {

            rbtn2.setBackgroundColor(Color.RED);

        }
        if (red3) {

            rbtn3.setBackgroundColor(Color.RED);

        }
        if (red4) {

            rbtn4.setBackgroundColor(Color.RED);

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback runs after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
