/*
 * One timed multiple-choice question for the 2020 exam set, driven by a two-minute countdown and a
 * next button whose label doubles as its state. The question and four option texts are copied from
 * static fields of Nor_TFA_2020_Start into the shared multi layout. Grading happens once, either
 * on the first next tap or when the timer finishes. It writes 0 or 1 to the TFAExams preferences,
 * colours the options, shows the score and locks the radio buttons. Tapping next again opens
 * Nor_TFA_2020_Mc_2. Timer, label, score, enabled and colour flags go into the instance Bundle so
 * rotation keeps the graded view, and FLAG_SECURE keeps the window out of screenshots.
 */
package com.garrevex.english.literature.thingsfallapart.north.ex_2020;

import android.app.Dialog;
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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Nor_TFA_2020_Mc_1 extends AppCompatActivity {

        TextView ques, marks;
        public static Dialog diolMC1;
        String EX2020_MC_Q1, EX2020_MC_AN11,EX2020_MC_AN12, EX2020_MC_AN13, EX2020_MC_AN14;

        RadioButton rbtn1, rbtn2 , rbtn3, rbtn4;
    private Button btnnext, btnexe;

    // View
    View header;
    private TextView ch_header;

    //Countdown

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds still to run: it starts at the full two minutes, is overwritten on every tick,
     * and is saved so the clock survives recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (now plus remaining time), used after recreation to work out how much
     * time passed while the activity was being rebuilt.
     */
    private long mEndTime;
    //Saving status of our radiobuttons: enabled, green, red
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate when it paints an option, so the restore step can repaint the same
     * backgrounds on the fresh views.
     */
    private boolean  green1, green2, green3, red1, red2 , red3;

    private boolean   red4 = false;
    private boolean   green4 = false;



    /**
     * 2 * 60 * 1000 = 120000 ms, the time allowed per question.
     */
    private static final long START_TIME_IN_MILLIS = 2 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        //radiobuttons

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        //header
        //orientation

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only outside landscape, so in landscape these views
        // are never looked up.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header =(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }



        btnexe = (Button) findViewById(R.id.exe);

        //countdown timer
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        //Set marks
        marks = (TextView) findViewById(R.id.marks);

        //Set our values of ques and answer
        EX2020_MC_Q1 = Nor_TFA_2020_Start.ThingsMC_Q1;
        EX2020_MC_AN11 = Nor_TFA_2020_Start.ThingsMC_AN11;
        EX2020_MC_AN12 = Nor_TFA_2020_Start.ThingsMC_AN12;
        EX2020_MC_AN13 = Nor_TFA_2020_Start.ThingsMC_AN13;
        EX2020_MC_AN14 = Nor_TFA_2020_Start.ThingsMC_AN14;


        // These texts come from static fields of Nor_TFA_2020_Start, so that class must have
        // filled them before this screen is started.
        ques.setText(EX2020_MC_Q1);
        rbtn1.setText( EX2020_MC_AN11);
        rbtn2.setText( EX2020_MC_AN12);
        rbtn3.setText( EX2020_MC_AN13);
        rbtn4.setText( EX2020_MC_AN14);


         //Click at countdown will stop it

        updateCountDownText();
        // A tap on the clock cancels the timer without grading, so onFinish will not run and the
        // answer is graded only when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // The timer starts only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it from the saved deadline instead.
        if (savedInstanceState == null) {
             startTimer();
        }


    }


    /**
     * Grades the current selection by writing the result under Nor_TFA_2020_MC_AN1, reads it back
     * for display, then paints and locks the options; it is called from next and from the timer's
     * onFinish.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing 0 first means that with no option checked the stored score becomes 0 rather than
        // keeping a value from an earlier attempt.
        editor.putInt("Nor_TFA_2020_MC_AN1", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Nor_TFA_2020_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        // The third option is the only branch that stores 1; every other branch stores 0 and
        // paints its button red.
        if (rbtn3.isChecked()) {
            editor.putInt("Nor_TFA_2020_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_TFA_2020_MC_AN1", 0);
            editor.apply();
            red4 = true;
         }


        // apply() updates the in-memory preferences at once, so this read sees the value just put;
        // for example, a checked third option gives 1 and the label shows "1" followed by the unit
        // word.
        int score = sharedPreferences.getInt("Nor_TFA_2020_MC_AN1", 0);

        // The correct option is painted green whatever was chosen, so a wrong pick shows its red
        // beside the green answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText( Integer.toString(score) + "  درجة");

        // Disabling all four buttons locks the answer after grading; onSaveInstanceState records
        // this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label works as a two-state switch: before grading a tap grades and stops the
     * timer, and once the label equals the Arabic literal a tap moves on to the next question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Nor_TFA_2020_Mc_1.this, Nor_TFA_2020_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves the question for the Mock_TFA_2020 screen without grading or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(Nor_TFA_2020_Mc_1.this, Mock_TFA_2020.class));

    }



    /**
     * Counts down from the current remaining time, not from the constant, so a restart after
     * rotation continues where it stopped; the deadline is stored first for the next save.
     */
    private void startTimer() {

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
                // On timeout the answer is graded as it stands and the label flips, so the
                // following tap on next navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds split into minutes and seconds, for example 95000 ms gives 95 s, shown as
     * 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the Arabic label literal itself; onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the views at save time, because calculate disables them
        // without updating the edit fields.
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
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The remaining time is shown first; if the timer was running it is then recomputed from
        // the deadline and the timer restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time spent being recreated is subtracted, for example a deadline 90000 ms ahead
            // saved 3000 ms ago leaves 87000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here, never re-enabled; a button saved as enabled keeps
        // the state the new view already has.
        if (!edit1){
            rbtn1.setEnabled(false);}
        if (!edit2){
            rbtn2.setEnabled(false);}
        if (!edit3){
            rbtn3.setEnabled(false);}
        if (!edit4){
            rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so if both flags were set for one button the red
        // background wins.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);}
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);}
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);}
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);}
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);}



    }



        @Override
        protected void onDestroy() {
                // Cancelling stops further ticks and onFinish calls against views of a destroyed
                // activity.
                if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                }
                super.onDestroy();
        }
}
