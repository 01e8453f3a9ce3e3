/*
 * Presents the next timed multiple-choice question in the same way: texts come from static strings
 * in Ch_6_Start, and a two-minute CountDownTimer starts on a fresh creation. calculate grades the
 * checked answer into the ThingsCh preferences, marks the answers green or red and disables them.
 * It runs when the next button is first pressed or when time runs out. After grading, the next
 * press opens Ch_6_Drag_1. onSaveInstanceState and onRestoreInstanceState carry the score text,
 * label, enabled states, colour flags and the timer's end instant across recreation, so grading
 * and remaining time are not lost.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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

public class Ch_6_Mc_12 extends AppCompatActivity {
    public static Dialog diolMC1;

    View header;
    private TextView ch_header;
    private Button btnnext;
    RadioButton  rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_6_MC_Q12;
    String Ch_6_MC_AN121, Ch_6_MC_AN122, Ch_6_MC_AN123,Ch_6_MC_AN124;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private Button btnexe;

    private boolean mTimerRunning;
    /**
     * Two minutes in milliseconds, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time; ticks overwrite it and save and restore carry it, and startTimer always
     * counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used on restore to subtract the time the activity spent
     * recreated.
     */
    private long mEndTime;

    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags that calculate sets and restore replays; only red4 has an explicit initializer,
     * and all of them default to false.
     */
    private boolean green1,green2,green3,red3, red1, red2, red4 = false ,green4;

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


        btnnext = findViewById(R.id.next);

        // Marks the window secure, so its content cannot be captured in screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);


        final int orientation = getResources().getConfiguration().orientation;
        // The header views are found and styled only when not in landscape, so there the fields
        // remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // These static texts in Ch_6_Start must be set before this activity opens, because they
        // are copied only once here.
        Ch_6_MC_Q12 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_Q12;
        Ch_6_MC_AN121 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN121;
        Ch_6_MC_AN122 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN122;
        Ch_6_MC_AN123 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN123;
        Ch_6_MC_AN124 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN124;



        ques.setText(Ch_6_MC_Q12);
        rbtn1.setText(Ch_6_MC_AN121);
        rbtn2.setText(Ch_6_MC_AN122);
        rbtn3.setText(Ch_6_MC_AN123);
        rbtn4.setText(Ch_6_MC_AN124);


        updateCountDownText();
        // A tap on the counter cancels the countdown without grading; the answers remain
        // selectable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is left to onRestoreInstanceState, which restarts it only when
        // the saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Stores 2 under Ch_6_MC_AN12 when the first answer is checked and 0 for any other answer or
     * for no answer at all.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The reset to 0 ensures a timed-out, unanswered question replaces any score from a
        // previous run.
        editor.putInt("Ch_6_MC_AN12", 0);
        editor.apply();
        // The first answer is the one that earns marks here: choosing it stores 2, which the marks
        // view then shows with the suffix.
        if (rbtn1.isChecked())
        {
            editor.putInt("Ch_6_MC_AN12", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN12", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("Ch_6_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked())
        {   rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN12", 0);
            editor.apply();
            red4 = true;

        }
        // This read reflects the value just put, because apply updates the in-memory preferences
        // immediately.
        int value = prefs.getInt("Ch_6_MC_AN12", 0);

        // The right answer is always shown green, so after a wrong pick both the red choice and
        // the green answer are visible.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(value) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button text selects the stage: until it equals this literal, a press grades; afterwards,
     * a press starts Ch_6_Drag_1.
     */
    public void next(View view) {

        if("التالي".equals(btnnext.getText().toString())){
            Intent ourIntent = new Intent(this, Ch_6_Drag_1.class);
            startActivity(ourIntent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling after grading prevents onFinish from grading again when the two minutes
            // would have run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }



    public void toexams(View view){
        Intent ourIntent = new Intent(this, ThingExe.class);
        startActivity(ourIntent);
    }

    /**
     * The end instant is computed before the timer starts so a restore can derive the true time
     * left; ticks come every 1000 ms.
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

            // Time running out grades the current choice, possibly none, and flips the label so
            // the next press navigates.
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
     * Integer division drops partial seconds: 61999 ms gives 61 s, displayed as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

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

        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the navigation literal, which restore reads
        // back.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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

        // The countdown continues from the saved end instant minus now: with the end at T+90000
        // and a restore at T+30000, 60000 ms are left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables buttons, matching calculate, which never re-enables them.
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




        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // The red checks follow the green ones, so red would win if both flags were set for one
        // button.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from running calculate on a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
