/*
 * Runs a timed fill-in question for chapter 14 in which two fields, etxt1 and etxt4, must each
 * hold one of two accepted answers, in either order. onCreate loads question text from static
 * fields of Ch_14_Start and starts a six-minute CountDownTimer. Grading happens in calculate,
 * which is reached from next or from the timer's onFinish: it writes 0 or 2 to Ch14_Q4 and Ch14_Q5
 * in the "ThingsCh" preferences, colours the fields and locks them. After grading, the next
 * button's label acts as the phase flag, so next then opens Ch_14_Mc_1 and verify may fill in the
 * correct answers. Colour flags, enabled states, the marks text, the label and the timer are saved
 * and rebuilt when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_14_Qus_2 extends AppCompatActivity {

    TextView ques_1, ques_1_1, ques_1_2, ques_2,ques_3,
            ques_2_1, ques_3_1, ques_3_2, ques_2_2;
    private TextView marks, ch_header;
    private EditText etxt1, etxt2,etxt3,etxt4;
    private Button btnnext, btnexe, btnverify;

    View tail;
    View header;
    private boolean edit1, edit2,edit3;
    /**
     * These flags record the colour each field was given so onRestoreInstanceState can repaint it;
     * the code in this class sets only the flags for fields 1 and 4.
     */
    private boolean yellow1, yellow2,yellow3, yellow4;
    private boolean green1, green2,green3, green4;
    private boolean red1, red2,red3, red4=false;

    String answer1_1, answer1_2,answer1_3;
    String q1, q2,q3;
    String q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;

    private CountDownTimer mCountDownTimer;
    /**
     * 360000 ms is six minutes, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    /**
     * Remaining time, refreshed on every tick so it can be saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, which lets a restore subtract the time that passed while the activity
     * was being rebuilt.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    public static Dialog diol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_ch14);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // etxt2 and etxt3 are disabled and hidden, so only etxt1 and etxt4 take answers.
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = this.getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);

        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question strings are read from Ch_14_Start's static fields at creation time.
        q1 = Ch_14_Start.ThCh_q4;
        q2 = Ch_14_Start.ThCh_q5;
        q3 = Ch_14_Start.ThCh_q6;
        q1_1 = Ch_14_Start.ThCh_q4_1;
        q1_2 = Ch_14_Start.ThCh_q4_2;
        q2_1 = Ch_14_Start.ThCh_q5_1;
        q2_2 = Ch_14_Start.ThCh_q5_2;
        q3_1 = Ch_14_Start.ThCh_q6_1;
        q3_2 = Ch_14_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        // Answers are compared ignoring case, and either accepted answer may go in either field.
        answer1_1 = "matchets";
        answer1_2 = "guns";
        answer1_3 = "";

        // Shows 06:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown cancels the timer without grading, so onFinish never runs and the
        // time freezes; grading then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        {
            // The timer starts here only on a fresh start; after recreation,
            // onRestoreInstanceState decides whether to restart it from the saved end time.
            if (savedInstanceState == null) {
                startTimer();
            }
        }

    }


    /**
     * Grades both fields, stores each field's score under Ch14_Q4 and Ch14_Q5, shows the total out
     * of 4, and disables all four fields so answers cannot change after grading.
     */
    public void calculate(){
        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // etxt1 earns 2 when it equals either accepted answer, ignoring case.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Q4", 2);
            green1=true;
            editor.apply();
        }

        // etxt4 only scores if it differs from etxt1, so one answer can't count twice. If etxt4
        // repeats etxt1's correct answer, it gets no colour and Ch14_Q5 is set to 0.
        editor.putInt("Ch14_Q5", 0);
        editor.apply();
        if (!etxt4.getText().toString().equalsIgnoreCase(etxt1.getText().toString()) && (etxt4.getText().toString().equalsIgnoreCase(answer1_1) || etxt4.getText().toString().equalsIgnoreCase(answer1_2))){
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_Q5", 2);
            green4= true;
            editor.apply();
        }

        // This is the exact complement of the green check: a wrong etxt1 gets 0 and the red flag.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Q4", 0);
            red1= true;
            editor.apply();
        }

        // Worked cases: "Guns" and "matchets" give 2+2=4; "knives" and "guns" give 0+2=2, with
        // etxt1 red.
        if (!etxt4.getText().toString().equalsIgnoreCase(answer1_1) && !etxt4.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_Q5", 0);
            red4= true;
            editor.apply();
        }

        // apply updates the in-memory preferences at once, so these reads see the values just put,
        // even before they reach disk.
        int total = prefs.getInt("Ch14_Q4", 0) + prefs.getInt("Ch14_Q5", 0);

        marks.setText(Integer.toString(total) + "/4 " + "درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }


    /**
     * Reveals the correct answers, but only once the label shows the after-grading text or the
     * counter reads "Time Over"; at any other time the call does nothing.
     */
    public void verify(View view){

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A wrong etxt1 turns yellow and receives the accepted answer that etxt4 does not
            // already hold, or answer1_1 when etxt4 holds neither.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
                etxt1.setBackgroundColor(Color.YELLOW);
                yellow1= true;
                if (etxt4.getText().toString().equalsIgnoreCase(answer1_1))
                {etxt1.setText(answer1_2);
                }
                else if (etxt4.getText().toString().equalsIgnoreCase(answer1_2))
                {etxt1.setText(answer1_1);
                }
                else {etxt1.setText(answer1_1);}
            }

            // This check runs after etxt1 may have been filled, so it sees the updated etxt1. The
            // net effect is that etxt4 gets answer1_1 only when etxt1 holds answer1_2, and
            // answer1_2 otherwise. Example: if both fields are wrong, etxt1 becomes "matchets" and
            // etxt4 becomes "guns".
            if (!etxt4.getText().toString().equalsIgnoreCase(answer1_1) && !etxt4.getText().toString().equalsIgnoreCase(answer1_2)){
                etxt4.setBackgroundColor(Color.YELLOW);
                yellow4= true;
                if (etxt1.getText().toString().equalsIgnoreCase(answer1_1))
                {etxt4.setText(answer1_2);
                }
                if (etxt1.getText().toString().equalsIgnoreCase(answer1_2))
                {etxt4.setText(answer1_1);
                }
                else {etxt4.setText(answer1_2);}
            }



        }

    }

    /**
     * The first press grades, stops the timer and changes the label; any later press, or a press
     * after the timer finishes, opens Ch_14_Mc_1.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ch_14_Mc_1.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view){
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Schedules ticks once per second for mTimeLeftInMillis and fixes mEndTime so that a restore
     * can compute the true remainder.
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
                // When time runs out the answers are graded automatically and the label is set, so
                // next then navigates and verify becomes active.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Example: 125000 ms is 125 s, shown as 02:05. Integer division truncates, so 59999 ms shows
     * 00:59.
     */
    private void updateCountDownText() {
        int minutes = ((int) (mTimeLeftInMillis / 1000) / 60);
        int seconds = ((int) (mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer values, each field's enabled state, the colour flags, the marks text and the
     * next label, which together let onRestoreInstanceState rebuild the graded view. The label is
     * stored under a key equal to the after-grading label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        edit1 = etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3= etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4", etxt4.isEnabled());

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);


        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Restores the saved state, repaints the fields, locks the fields that were locked, and
     * restarts the timer if it was still running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        yellow4 = savedInstanceState.getBoolean("yellow4");
        green4 = savedInstanceState.getBoolean("green4");
        red4 = savedInstanceState.getBoolean("red4");

        // These checks run in order and later ones override earlier ones. A wrong answer revealed
        // by verify has both the red and yellow flags set, and the red-and-yellow step leaves it
        // yellow.
        if(yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1&& !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&& !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&& !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red1&& yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&& yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&& yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        // For etxt4 the yellow check comes last, so yellow wins over green and red.
        if(green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if(red4&& !yellow4){
            etxt4.setBackgroundColor(Color.RED);
        }
        if(yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here; the rest keep their onCreate state, so etxt2 and
        // etxt3 stay disabled in every case.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);
        if (!savedInstanceState.getBoolean("edit4"))
            etxt4.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next and verify in the same phase as before recreation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the restored remaining time even when the timer was stopped, for example by a tap
        // on the counter.
        updateCountDownText();

        // Example: 90000 ms were left when the state was saved, and 5000 ms pass before the
        // restore, so the timer restarts with 85000 ms and shows 01:25.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /**
     * Cancelling the timer stops the old instance from ticking on and calling calculate after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
