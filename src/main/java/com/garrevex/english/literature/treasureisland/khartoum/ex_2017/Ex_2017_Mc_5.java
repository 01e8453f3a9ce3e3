/*
 * Shows one multiple-choice question under a two-minute countdown and grades it once. The question
 * and its four options are copied from static fields of Ex_2017_Start. Grading runs in calculate,
 * reached either from next or from the timer's onFinish. It writes a 0 or 1 score to the
 * "KTreExams" preferences, colours and disables the options, and shows the mark. The next button's
 * label doubles as the state flag: until it reads "Next" a press grades, and afterwards a press
 * opens Ex_2017_TF_1. Timer, mark, label, enabled and colour state are saved to the instance-state
 * bundle and replayed in onRestoreInstanceState, so recreating the activity keeps the graded
 * screen.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Calendar;
import java.util.Locale;

public class Ex_2017_Mc_5 extends AppCompatActivity {

    /**
     * Question and option texts, filled from Ex_2017_Start in onCreate and shown in ques and rbtn1
     * to rbtn4.
     */
    String EX2017_MC_Q5, EX2017_MC_AN51, EX2017_MC_AN52, EX2017_MC_AN53, EX2017_MC_AN54;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;

    View header;

    private boolean mTimerRunning;

    /**
     * 120000 ms is two minutes, the full time allowed for this question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Counts down on each tick and is overwritten from the bundle on restore, so it always holds
     * the time last shown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a recreated activity can work out
     * how much time really remains.
     */
    private long mEndTime;

    /**
     * Snapshots of each option's enabled state, filled only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted, so onRestoreInstanceState can paint them again;
     * fields without an initializer default to false in Java as well.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);

        marks = findViewById(R.id.marks);

        btnnext =  findViewById(R.id.next);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only when not in landscape; in landscape ch_header
        // and header stay null and must not be used.
        if(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2017);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe =  findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        EX2017_MC_Q5 = Ex_2017_Start.ThChMC_Q5;
        EX2017_MC_AN51 = Ex_2017_Start.ThChMC_AN51;
        EX2017_MC_AN52 = Ex_2017_Start.ThChMC_AN52;
        EX2017_MC_AN53 = Ex_2017_Start.ThChMC_AN53;
        EX2017_MC_AN54 = Ex_2017_Start.ThChMC_AN54;


        ques.setText(EX2017_MC_Q5);
        rbtn1.setText(EX2017_MC_AN51);
        rbtn2.setText(EX2017_MC_AN52);
        rbtn3.setText(EX2017_MC_AN53);
        rbtn4.setText(EX2017_MC_AN54);

        // Shows the full time before the first tick: 120000 ms is 120 s, which gives 2 minutes and
        // 0 seconds, so "02:00".
        updateCountDownText();


        //which stops the countdown data;
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });

        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    public void calculate(){

        // The score lives under "2017_MUCH_5" in the "KTreExams" preferences and is reset to 0
        // first, so an unanswered question scores 0.
        SharedPreferences prefs = this.getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("2017_MUCH_5", 0);
        editor.apply();
        // Each checked option overwrites the score: rbtn2 writes 1, and the other three write 0.
        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_MUCH_5", 1);

            green2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2017_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_5", 0);
            editor.apply();
            red4 = true;

        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written.
        int num = prefs.getInt("2017_MUCH_5", 0);
        // rbtn2 is painted green whatever was chosen, and green2 is set so a restore repaints it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // For example a score of 1 shows "1  marks".
        marks.setText(Integer.toString(num) + "  marks");

        // Disabling the options locks the answer; onSaveInstanceState reads these enabled states
        // to keep them locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label decides the action: "Next" moves on, and any other label grades the
     * question first.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2017_TF_1.class);
            startActivity(intent);
        }
        else{

            // Grades, flips the label so the next press navigates, and stops the timer so onFinish
            // cannot grade a second time.
            calculate();

            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    /*
         method for start of timer
       calculate the leftover time for the text view
    */
    private void startTimer() {

        // The end time is the current time plus what remains, e.g. now + 120000 on a fresh start.
        mEndTime = Calendar.getInstance().getTimeInMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick receives the milliseconds left until the finish.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, e.g. 75500 ms gives 75 s, which is 1
        // minute 15 seconds, shown as "01:15".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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


        // The mark text and button label are saved as shown, so a restored screen stays graded.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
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

        // Restores the remaining time first so updateCountDownText can show it even when the timer
        // is stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // A running timer is resumed from the saved end time, so the time spent recreating counts.
        // For example, with an end of T+90000 and now at T+30000, 60000 ms remain; startTimer then
        // sets a new end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - Calendar.getInstance().getTimeInMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only options that were disabled before are disabled again.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {

            rbtn3.setEnabled(false);

        }
        if (!edit4) {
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


        // Greens are painted before reds, so if both flags were set for one option, red is what
        // stays.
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
        // The timer is cancelled so its callbacks cannot touch the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
