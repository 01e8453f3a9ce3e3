/*
 * Runs the timed fill-in-the-blank part of the 2019 exam. onCreate shows three questions whose
 * texts come from static fields of Ex_2019_Start, then starts a six-minute countdown. Pressing
 * next the first time, or the timer running out, calls calculate. calculate marks each of the four
 * blanks green or red, stores a 0 or 1 per blank in the "ThingsExams" preferences and locks the
 * inputs. The button label then changes, so the next press opens Ex_2019_Mc_1. verify fills wrong
 * blanks with model answers in yellow once marking has happened, and the colour flags, lock
 * states, mark text and timer survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2019;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2019_Qus extends AppCompatActivity {
    private TextView mTextViewCountDown,marks,ch_header;
    private Button btnnext,btnexe,btnverify;
    private CountDownTimer mCountDownTimer;
    View tail;
    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * Per-blank colour flags: green and red are set by calculate, yellow by verify; they are read
     * only when repainting the blanks in onRestoreInstanceState.
     */
    private boolean yellow1,yellow2,yellow3=false,green1,green2,green3,red1,red2,red3;
    /**
     * Snapshots of whether each blank was still editable, taken in onSaveInstanceState so a
     * recreated screen stays locked after marking.
     */
    private boolean edit1,edit2,edit3;
    View header;
    private boolean green4;
    private boolean yellow4;
    private boolean red4;
    private EditText etxt1, etxt2, etxt3, etxt4;
    /**
     * 360000 ms is six minutes; mTimeLeftInMillis counts down from it on each tick and is the
     * value saved across recreation.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    /**
     * Blank 1 accepts either the word or the digits, blank 2 is matched as a substring, and blanks
     * 3 and 4 each accept either weapon.
     */
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;

    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques2019);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);
        btnnext = (Button) findViewById(R.id.next);
        btnexe=(Button) findViewById(R.id.exe);
        btnverify=(Button) findViewById(R.id.verify);

        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only outside landscape orientation.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // The question texts are read once here from static fields of Ex_2019_Start, so they must
        // already hold values when this activity opens.
        q1 = Ex_2019_Start.ThingsEx_q1;
        q2 = Ex_2019_Start.ThingsEx_q2;
        q3 =  Ex_2019_Start.ThingsEx_q3;
        q1_1 = Ex_2019_Start.ThingsEx_q1Ans1;
        q1_2 = Ex_2019_Start.ThingsEx_q1Ans2;
        q2_1 =  Ex_2019_Start.ThingsEx_q2Ans1;
        q2_2 =Ex_2019_Start.ThingsEx_q2Ans2;
        q3_1 =  Ex_2019_Start.ThingsEx_q3Ans1;
        q3_2 =  Ex_2019_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "sixteen"; answer1_2 = "16"; answer1_3="";

        answer2_1 = "hang"; answer2_2 =""; answer2_3="";

        answer3_1 = "matchets"; answer3_2 = "guns"; answer3_3 =""; answer3_4 ="";

        // Shows "06:00" straight away instead of waiting for the first tick a second later.
        updateCountDownText();

        // Tapping the counter only stops the countdown; the display freezes at its last value,
        // nothing is marked, and next still marks as usual.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it from the saved deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Example: answers "16", "Hanged himself", "guns", "guns" give Q1=1, Q2=1 (substring), Q3=1
     * and Q4=0 (duplicate of blank 3), so the label reads "3/4". The totals are read back from the
     * preferences just written; apply updates the in-memory values at once, so the reads below see
     * the new scores.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Whole-string, case-insensitive match: "Sixteen" and "16" pass, but " 16" with a leading
        // space fails and turns red.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)||etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_Q1", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_Q1", 0);
            editor.apply();
            red1 = true;
        }

        // Blank 2 is a case-insensitive substring test, so "hanged himself" also passes.
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_Q2", 1);
            editor.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_Q2", 0);
            editor.apply();
            red2=true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)||etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_Q3", 1);
            green3 = true;
            editor.apply();
        }
        // If blank 4 repeats blank 3 (ignoring case), blank 4 is red and scores 0, so one weapon
        // cannot earn both marks.
        if (!etxt4.getText().toString().equalsIgnoreCase(etxt3.getText().toString())) {
            if (etxt4.getText().toString().equalsIgnoreCase(answer3_1)|| etxt4.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt4.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2019_Q4", 1);
                green4 = true;
                editor.apply();
            }
        } else {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_Q4", 0);
            red4 = true;
            editor.apply();
        }

        // The wrong-answer checks for blanks 3 and 4 come after the duplicate test. A wrong blank
        // 4 is always set to red and 0 here, even when it differs from blank 3.
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_Q3", 0);
            red3=true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt4.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_Q4", 0);
            red4=true;
            editor.apply();
        }

        // Each key holds 0 or 1, so the total ranges from 0 to 4.
        int score1 = preferences.getInt("EX2019_Q1",0);
        int score2 = preferences.getInt("EX2019_Q2",0);
        int score3 = preferences.getInt("EX2019_Q3",0);
        int score4 = preferences.getInt("EX2019_Q4",0);
        int totalMarks = score1+score2+score3+score4;
        marks.setText( Integer.toString(totalMarks) + "/4 درجة");

        // Locking the blanks ends the attempt. onSaveInstanceState records these disabled states
        // so they persist.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    public void verify(View view){
        // Acts only after marking: either next has already switched its label or the counter shows
        // "Time Over". Before that, tapping verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("sixteen");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("hanged himself");
                yellow2 = true;
            }

            // For blanks 3 and 4, the filled answer is the weapon not already in the other blank.
            // Example: blank 4 holds "guns" and blank 3 is wrong, so blank 3 becomes "matchets".
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                yellow3 = true;
                if (etxt4.getText().toString().equalsIgnoreCase(answer3_1)) {
                    etxt3.setText(answer3_2);
                } else if (etxt4.getText().toString().equalsIgnoreCase(answer3_2)) {
                    etxt3.setText(answer3_1);
                } else {
                    etxt3.setText(answer3_1);
                }
            }
            // By now blank 3 may just have been filled above. If both were wrong, blank 3 gets
            // "matchets" and this step gives blank 4 "guns".
            if (!etxt4.getText().toString().equalsIgnoreCase(answer3_1) && !etxt4.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                yellow4 = true;
                if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                    etxt4.setText(answer3_2);
                }
                if (etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                    etxt4.setText(answer3_1);
                } else {
                    etxt4.setText(answer3_2);
                }
            }
        }
    }


    /**
     * Two-phase button: the first press marks, stops the timer and swaps the label; once the label
     * has changed, the next press moves on to the multiple-choice part.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2019_Mc_1.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves the exam for the ThingExams screen without marking.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExams.class));
    }


    private void startTimer() {
        // The absolute deadline is kept so that a restore can work out the remaining time from the
        // wall clock.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as "02:05".
        int minutes =(int) (mTimeLeftInMillis / 1000)  / 60;
        int seconds=(int) (mTimeLeftInMillis / 1000)  % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The enabled states are read from the views at save time, so they reflect whether
        // calculate has run.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",etxt4.isEnabled());

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

        outState.putString("mark",marks.getText().toString());
        // The button label is saved so that, after a restore, next and verify can still tell
        // whether marking has happened.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 =savedInstanceState.getBoolean("yellow1");
        yellow2 =savedInstanceState.getBoolean("yellow2");
        yellow3 =savedInstanceState.getBoolean("yellow3");
        yellow4 =savedInstanceState.getBoolean("yellow4");

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");

        // Repaint order sets precedence: yellow without red, then green, then red without yellow,
        // then yellow over red. So a blank verify filled stays yellow even though calculate marked
        // it red.
        if(yellow1 && red1 == false)  {
                etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && red2 == false)  {
                etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && red3 == false)  {
                etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && red4 == false)  {
                etxt4.setBackgroundColor(Color.YELLOW);
        }

        if(green1) {
         etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
        etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
         etxt3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
         etxt4.setBackgroundColor(Color.GREEN);
        }

        if(red1 && yellow1 == false)  {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && yellow2 == false)  {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && yellow3 == false)  {
            etxt3.setBackgroundColor(Color.RED);
            }
        if(red4 && yellow4 == false)  {
            etxt4.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1)  {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)  {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)  {
            etxt3.setBackgroundColor(Color.YELLOW);
            }
        if(red4 && yellow4)  {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        // Only blanks that were disabled are disabled again; the others keep whatever state the
        // new layout gives them.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        if (edit1 == false){
            etxt1.setEnabled(false);
        }
        if (edit2 == false){
            etxt2.setEnabled(false);
        }
        if (edit3 == false){
            etxt3.setEnabled(false);
        }
        if (!savedInstanceState.getBoolean("edit4")){
            etxt4.setEnabled(false);
        }
        // The restored label is what next and verify test to decide whether marking has already
        // happened.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline, so time spent during recreation
        // still counts. Example: 90 s left at save and a 2 s restart gives 88 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
