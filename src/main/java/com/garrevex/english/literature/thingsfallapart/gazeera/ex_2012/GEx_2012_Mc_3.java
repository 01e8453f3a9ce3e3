/*
 * Shows one timed multiple-choice question with four radio-button answers, scores it and records
 * the mark in shared preferences. onCreate fills the question and answers from static fields of
 * GEx_2012_Start and starts a two-minute countdown. Scoring runs through calculate(), either from
 * the first press of the next button or when the timer finishes. calculate() writes the mark,
 * colours the buttons, shows the mark and locks the answers. The button label then doubles as
 * state, so the next press opens GEx_2012_Mc_4. The timer, mark text, label, enabled flags and
 * colour flags are saved in the instance Bundle and reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2012;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2012_Mc_3 extends AppCompatActivity {

    /**
     * Two minutes, so the countdown starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 2 * 60000;

    public static Dialog diolMC1;
    TextView marks;
    private Button btnnext, btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    String EX2012_MC_Q3, EX2012_MC_AN31, EX2012_MC_AN32,
            EX2012_MC_AN33, EX2012_MC_AN34;
    TextView ques;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full duration, is then overwritten by every tick, and is reset from the Bundle
     * on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so the time spent while the activity is being recreated still counts
     * against the limit.
     */
    private long mEndTime;

    /**
     * Filled from each button's enabled state only when state is saved, then read back to relock
     * the answers after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Record which colours calculate() painted, so onRestoreInstanceState can repaint them on the
     * recreated views.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // Secure window flag, which blocks screenshots and display on non-secure screens while the
        // question is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


// header
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header views are looked up only when not in landscape, so ch_header and header
            // stay null in landscape.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        btnexe  = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //Question and answers
        EX2012_MC_Q3 = GEx_2012_Start.ThingsMC_Q3;
        // Copies the answer texts from static fields of GEx_2012_Start, which must already be
        // filled before this activity opens.
        EX2012_MC_AN31 = GEx_2012_Start.ThingsMC_AN31;
        EX2012_MC_AN32= GEx_2012_Start.ThingsMC_AN32;
        EX2012_MC_AN33 = GEx_2012_Start.ThingsMC_AN33;
        EX2012_MC_AN34 = GEx_2012_Start.ThingsMC_AN34;

        //Set Q&A
        ques.setText(EX2012_MC_Q3);
        rbtn1.setText(EX2012_MC_AN31);
        rbtn2.setText(EX2012_MC_AN32);
        rbtn3.setText(EX2012_MC_AN33);
        rbtn4.setText(EX2012_MC_AN34);

        // timer
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring, so onFinish never runs; the
        // answer is then scored only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Start the timer only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the answer: the stored mark is 1 only when rbtn2 is checked, otherwise 0. It colours
     * the checked button and then locks all four buttons.
     */
    public void calculate(){
        SharedPreferences Marks = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = Marks.edit();
        // Reset the mark to 0 first, so a question left unanswered, for example at time-out,
        // stores and shows 0.
        editor.putInt("EX2012_MC_AN3",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2012_MC_AN3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_MC_AN3",1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("EX2012_MC_AN3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor. apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_MC_AN3",0);
            editor.apply();
            red4 =true;
        }
        // apply() updates the in-memory preferences at once, so this read returns the value just
        // put, e.g. 1 when rbtn2 was checked.
        int result = Marks.getInt("EX2012_MC_AN3",0);
        // rbtn2 is painted green whatever was chosen, so a wrong choice shows red beside the green
        // correct answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(result) + "  درجة");
        // Disabled buttons are the lock that onSaveInstanceState records in the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view) {
        // The button label doubles as state: it is the label literal only after scoring, so the
        // first press scores and the second navigates.
        if("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(GEx_2012_Mc_3.this, GEx_2012_Mc_4.class));
        }else {
            calculate();
            // Setting the label after calculate() makes the next press open the following question
            // instead of scoring again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(GEx_2012_Mc_3.this, GThingExams.class));
    }

    private void startTimer() {
        // Records the deadline before starting, e.g. now + 120000 ms, so a restore can work out
        // the real time left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second, keeping mTimeLeftInMillis current for the display and for
        // onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On time-out the current selection is scored and the label is switched, exactly as if
            // next had been pressed.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Splits the whole seconds into minutes and seconds, e.g. 95000 ms gives 95 s, shown as 01:35;
     * leftover milliseconds are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything needed to rebuild the screen after recreation, such as a rotation, because
     * the views are built fresh by onCreate.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The Bundle key is the same label literal; the value is whatever the button shows, before
        // or after scoring.
        outState.putString("التالي",btnnext.getText().toString());
        // edits
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        // Enabled states are read from the views at save time, so the edit fields need no upkeep
        // elsewhere.
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        //Greens
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        //Reds
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);




    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the saved time and shows it first, which leaves the stopped value on screen
        // when the timer was not running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Rebuilds the remaining time from the deadline, e.g. an endTime 80000 ms after now
            // gives 80000 ms and then 01:20.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables buttons, because onCreate leaves them enabled in the fresh layout.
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
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Reds are applied after greens, so a button with both flags set ends up red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from scoring and touching the views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
