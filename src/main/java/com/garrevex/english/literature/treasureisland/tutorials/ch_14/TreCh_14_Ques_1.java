/*
 * Runs a timed three-question quiz screen for chapter 14. The question text comes from static
 * fields on TreCh_14_Start, so those must be set before this screen opens. A six-minute countdown,
 * or the first press of the next button, calls calculate. calculate colours each answer field
 * green or red, stores a 0-or-2 score per question in the "TreasCh" preferences, and shows the
 * total out of 6. After that, verify can reveal model answers in yellow. The colour and enabled
 * flags, the marks text, the button label and the timer's end time go through the instance-state
 * bundle so a rotation keeps the graded view and the remaining time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_14_Ques_1 extends AppCompatActivity {
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    /**
     * Accepted answers. Question 1 matches them as case-sensitive substrings, while questions 2
     * and 3 need a whole-text, case-insensitive match with the first two entries of their group.
     */
    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3, answer2_4, answer2_5, answer2_6;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    View header, tail;
    public static Dialog diol;
    private TextView ch_header;
    /**
     * The colour flags record which background each field was given, so onRestoreInstanceState can
     * repaint it after recreation.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Whether each field was still editable when state was saved; grading disables all three.
     */
    private boolean edit1, edit2, edit3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 =  findViewById(R.id.q1_2);
        etxt1 =findViewById(R.id.etxt1);
        etxt2 =findViewById(R.id.etxt2);
        etxt3 =findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays while the
        // quiz is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter header is only set up
        // in portrait or undefined orientation.
        if (this.getResources().getConfiguration().orientation != 2){

            ch_header= findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail= findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1= TreCh_14_Start.ThCh_q1;
        q2= TreCh_14_Start.ThCh_q2;
        q3= TreCh_14_Start.ThCh_q3;
        q1_1=TreCh_14_Start.ThCh_q1_1;
        q1_2= TreCh_14_Start.ThCh_q1_2;
        q2_1=TreCh_14_Start.ThCh_q2_1;
        q2_2=TreCh_14_Start.ThCh_q2_2;
        q3_1=TreCh_14_Start.ThCh_q3_1;
        q3_2=TreCh_14_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1="beggar";
        answer1_2="poor";
        answer1_3="his money";

        answer2_1="three thousand";
        answer2_2="3000";
        answer2_3="";
        answer2_4="three thousand pounds";

        answer3_1="Jim Hawkins";
        answer3_2="Jim";
        answer3_3="";
        answer3_4="";

        // Shows the full "06:00" before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so the quiz stays open until next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades all three fields, then reads the stored scores back to total them. apply() updates
     * the in-memory preferences at once, so the getInt calls below already see the new values.
     * Each pair of if blocks tests a condition and its exact negation, so exactly one colour and
     * one score is written per field.
     */
    public void calculate() {
        SharedPreferences pref = this.getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();


        // Substring match: "he was poor" contains "poor" and scores 2, but "Poor" does not,
        // because contains is case-sensitive.
        if ((etxt1.getText().toString().contains(answer1_1)||(etxt1.getText().toString().contains(answer1_2))||(etxt1.getText().toString().contains(answer1_3)))){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_Q1", 2);
            green1=true;
            editor.apply();
        }
        if (!((etxt1.getText().toString().contains(answer1_1))||(etxt1.getText().toString().contains(answer1_2))||(etxt1.getText().toString().contains(answer1_3)))){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_Q1", 0);
            editor.apply();
            red1=true;
        }

        // Whole-text match ignoring case: "3000" or "THREE THOUSAND" score 2, while "3000 pounds"
        // scores 0.
        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)||(etxt2.getText().toString().equalsIgnoreCase(answer2_2)))){

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_Q2", 2);
            editor.apply();
            green2=true;
        }
        if (!((etxt2.getText().toString().equalsIgnoreCase(answer2_1))||(etxt2.getText().toString().equalsIgnoreCase(answer2_2)))){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_Q2", 0);
            editor.apply();
            red2=true;
        }

        if ((etxt3.getText().toString().equalsIgnoreCase(answer3_1)||(etxt3.getText().toString().equalsIgnoreCase(answer3_2)))){

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_Q3", 2);
            green3=true;
            editor.apply();
        }
        if (!((etxt3.getText().toString().equalsIgnoreCase(answer3_1))||(etxt3.getText().toString().equalsIgnoreCase(answer3_2)))){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_Q3", 0);
            red3=true;
            editor.apply();
        }

        int x= pref.getInt("Ch_14_Q1",0);
        int y= pref.getInt("Ch_14_Q2",0);
        int z = pref.getInt("Ch_14_Q3",0);

        // Each question is worth 0 or 2, so the total is one of 0, 2, 4 or 6; for example correct,
        // wrong and correct gives 2 + 0 + 2 = 4.
        int total = x + y + z;
        marks.setText(Integer.toString(total) + "/6 درجة");

        // Locking the fields keeps the shown colours consistent with the stored scores.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    // Once marked, fills each wrong field with the model answer on a yellow background
    public void verify(View view)
    {
        // Acts only after grading, which is when the button label has been switched or the counter
        // shows "Time Over". Before that, the press does nothing.
        if (btnnext.getText().toString().equals("التالي")||(mTextViewCountDown.getText().toString().equals("Time Over"))){

            // The same tests as calculate, so only fields graded red are overwritten. A green
            // answer is left as typed.
            if (!((etxt1.getText().toString().contains(answer1_1))||(etxt1.getText().toString().contains(answer1_2))||(etxt1.getText().toString().contains(answer1_3)))){

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("he spent all his money and became a beggar ");
                yellow1=true;
            }
            if (!((etxt2.getText().toString().equalsIgnoreCase(answer2_1))||(etxt2.getText().toString().equalsIgnoreCase(answer2_2)))){

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if (!((etxt3.getText().toString().equalsIgnoreCase(answer3_1))||(etxt3.getText().toString().equalsIgnoreCase(answer3_2)))){

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3=true;
            }
        }
    }

    /**
     * The button has two states. The first press grades, relabels the button and stops the timer.
     * Once relabelled, a press moves on to the second question screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_14_Ques_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view){
        Intent intent= new Intent(this, TreaExe.class);
        startActivity(intent);
    }
    //عداد تنازلي
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown should end, kept so that time passing during recreation
     * is still counted.
     */
    private long mEndTime;

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so the same method serves both a fresh
     * start and a resume.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Splits the remaining time into whole minutes and seconds. For example, 125000 ms is 125 s,
     * which shows as "02:05". Leftover milliseconds are dropped.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int seconds = (int) ((millis / 1000) % 60);
        int minutes = (int) ((millis / 1000) / 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Read at save time rather than tracked, since calculate disables the fields without
        // setting these flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark",marks.getText().toString());
        // The button label is saved so the two-state behaviour of next and the gate in verify
        // survive recreation.
        outState.putString("التالي",btnnext.getText().toString());

    }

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

        // The repaint order matters: yellow, then green, then red, then red-and-yellow. A field
        // graded red and later revealed therefore ends up yellow, and a green field stays green.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, never re-enabled. The text of the fields is not
        // stored in this bundle.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Recomputes the remaining time from the saved end time. If the end time was 200000 ms
        // ahead at save and recreation took 5000 ms, the timer restarts at 195000 ms.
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
