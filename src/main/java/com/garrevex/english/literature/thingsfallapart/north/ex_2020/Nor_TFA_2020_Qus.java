/*
 * Runs a timed three-question short-answer quiz. The question and option text come from static
 * fields on Nor_TFA_2020_Start, the learner types answers into three fields, and a six-minute
 * CountDownTimer counts down on screen. Grading happens once, either when next is first pressed or
 * when the timer finishes: calculate colours each field green or red, stores 0 or 1 per question
 * in the "TFAExams" preferences and shows the sum. Grading also changes the next button's label,
 * which lets verify reveal model answers in yellow and makes the next press of next open
 * Nor_TFA_2020_Mc_1. The colour flags, field states, marks, label and timer survive recreation
 * through the saved-instance Bundle.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Nor_TFA_2020_Qus extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1,ques_2_1,ques_3_1,ques_1_2,ques_2_2,ques_3_2;
    private EditText etxt1,etxt2,etxt3;

    private Button btnnext,btnverify,btnexe;
    public static Dialog diol;
    View tail;
    View header;
    private TextView mTextViewCountDown,marks,ch_header;
    String q1, q2, q3, q1_1, q1_2,
            q2_1, q2_2, q3_1, q3_2,
            answer1_1, answer1_2,answer1_3,answer1_4,
            answer2_1, answer2_2, answer2_3,answer2_4 ,
            answer3_1, answer3_2,answer3_3,answer3_4;


    private CountDownTimer mCountDownTimer;
    /**
     * edit1..edit3 record whether each answer field is still editable; they are read from the
     * fields only when state is saved.
     */
    private boolean mTimerRunning,edit1,edit2,edit3;
    /**
     * Per-question colour flags: calculate sets green and red, verify sets yellow.
     * onRestoreInstanceState uses them to repaint the same colours after recreation.
     */
    private boolean yellow1,yellow2,yellow3 = false,green1,green2,green3,red1,red2,red3;
    /**
     * Wall-clock time in ms at which the countdown should end, used to work out the remaining time
     * after recreation.
     */
    private long mEndTime;

    /**
     * 360000 ms is six minutes, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private  long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1= findViewById(R.id.q2_1);
        ques_3_1= findViewById(R.id.q3_1);
        ques_3_2= findViewById(R.id.q3_2);
        ques_2_2= findViewById(R.id.q2_2);
        ques_1_2= findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when the screen is not in landscape.
        if (this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
           ch_header= findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }


        // Opens the keyboard on the first field so the learner can start typing at once.
        UIUtil.showKeyboard(Nor_TFA_2020_Qus.this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);




        // The question and option strings are read from static fields of Nor_TFA_2020_Start, so
        // they hold whatever those fields contain when this activity is created.
        q1 = Nor_TFA_2020_Start.ThingsEx_q1;
        q2 = Nor_TFA_2020_Start.ThingsEx_q2;
        q3 = Nor_TFA_2020_Start.ThingsEx_q3;
        q1_1 = Nor_TFA_2020_Start.ThingsEx_q1Ans1;
        q1_2 = Nor_TFA_2020_Start.ThingsEx_q1Ans2;
        q2_1 = Nor_TFA_2020_Start.ThingsEx_q2Ans1;
        q2_2 = Nor_TFA_2020_Start.ThingsEx_q2Ans2;
        q3_1 = Nor_TFA_2020_Start.ThingsEx_q3Ans1;
        q3_2 = Nor_TFA_2020_Start.ThingsEx_q3Ans2;



        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Expected keywords are matched with case-sensitive String.contains, so they can appear
        // anywhere in the typed text. answer*_4 is the full model answer that verify writes into a
        // field. For example, "Ezeudu's son" contains both "Ezeudu" and "son" and passes.
        answer1_1 = "Ezeudu";
        answer1_2 = "son";
        answer1_3 = "";
        answer1_4 = "Ezeudu's son";

        // Question 2 needs all three substrings. "Mother is most important of all" passes because
        // "other" is a substring of "Mother".
        answer2_1 = "other";
        answer2_2 = "most important";
        answer2_3 = "all";
        answer2_4 = "Mother is most important of all";

        answer3_1 = "beat";
        answer3_2 = "wife";
        answer3_3 = "";
        answer3_4 = "by beating his young wife";

        updateCountDownText();


        // Tapping the countdown stops the timer without grading. Because mTimerRunning becomes
        // false, the timer is not restarted after recreation either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });




        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades each field and writes 0 or 1 per question, then reads the three values back and shows
     * their sum out of 3. It then disables the fields so answers cannot change after grading.
     * apply updates the in-memory preferences at once, so the getInt reads below see the values
     * just written.
     */
    public void calculate() {

        SharedPreferences file = getSharedPreferences("TFAExams", 0);
        SharedPreferences.Editor edit = file.edit();

        if ((etxt1.getText().toString().contains(answer1_1) && ((etxt1.getText().toString().contains(answer1_2))))) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_TFA_2020_Q1", 1);
            green1 = true;
            edit.apply();
        }
        // This is the negation of the test above, so each question ends either green with 1 stored
        // or red with 0 stored.
        if (!(etxt1.getText().toString().contains(answer1_1) && ((etxt1.getText().toString().contains(answer1_2))))) {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Nor_TFA_2020_Q1", 0);
            edit.apply();
            red1 = true;
        }

        if ((etxt2.getText().toString().contains(answer2_1) && (etxt2.getText().toString().contains(answer2_2)) && (etxt2.getText().toString().contains(answer2_3)))) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_TFA_2020_Q2", 1);
            edit.apply();

            green2 = true;
        }

        if (!(etxt2.getText().toString().contains(answer2_1) && (etxt2.getText().toString().contains(answer2_2)) && (etxt2.getText().toString().contains(answer2_3)))) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Nor_TFA_2020_Q2", 0);
            edit.apply();
            red2 = true;
        }


        // Question 3 needs "beat" and "wife" plus either "young" or "third". For example, "by
        // beating his young wife" passes because "beating" contains "beat".
        if ((etxt3.getText().toString().contains("young") || etxt3.getText().toString().contains("third"))
        && (etxt3.getText().toString().contains(answer3_1) && (etxt3.getText().toString().contains(answer3_2)))) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_TFA_2020_Q3", 1);
            green3 = true;
            edit.apply();
        }

        // This tests the green3 flag instead of repeating the condition, so a true green3 from
        // restored state also counts as correct here.
        if (!green3){
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("Nor_TFA_2020_Q3", 0);
            red3 = true;
            edit.apply();
        }

        // The totals come from the preferences rather than the local flags; a missing key reads as
        // 0.
        int  q1 = file.getInt("Nor_TFA_2020_Q1",0);
        int  q2 = file.getInt("Nor_TFA_2020_Q2",0);
        int q3 = file.getInt("Nor_TFA_2020_Q3",0);


        int total = q1+q2+q3;

        marks.setText(Integer.toString(total)+"/3 "+"درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Does nothing until grading has happened, which it detects from the next label or the "Time
     * Over" countdown text. Each unmatched answer is replaced by its model answer on yellow.
     * Questions 1 and 2 re-test the current text, while question 3 relies on the green3 flag set
     * by calculate.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().contains(answer1_1) && ((etxt1.getText().toString().contains(answer1_2))))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1) && (etxt2.getText().toString().contains(answer2_2))&& (etxt2.getText().toString().contains(answer2_3)))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if (!(green3)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;

            }
        }
    }

    /**
     * A two-step button whose step is decided only by its label text, which is saved and restored.
     * The first press grades, relabels and stops the timer; once the label has changed, a press
     * opens Nor_TFA_2020_Mc_1.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Nor_TFA_2020_Mc_1.class));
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
     * Opens the Mock_TFA_2020 screen.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, Mock_TFA_2020.class));
    }


    /**
     * The timer starts from mTimeLeftInMillis rather than a fixed duration, so a restored
     * remaining time carries over. mEndTime is recorded so a later restore can recompute it. The
     * timer ticks every 1000 ms.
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
     * Formats the remaining ms as mm:ss. For example, 95000 ms is 95 s, which is 1 minute and 35
     * seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes2 = (int) (millisUntilFinished / 1000) / 60;
        int seconds2 = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted2 = String.format(Locale.getDefault(),
                "%02d:%02d", minutes2, seconds2);

        mTextViewCountDown.setText(timeLeftFormatted2);
    }

    /**
     * Saves the timer state, each field's enabled status, all nine colour flags, the marks text
     * and the next label, so the grading step and colours survive rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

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
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Repaints the fields from the flags in a fixed order, so later rules win. A field flagged
     * both red and yellow ends yellow (answer revealed after failing), a field flagged only red
     * ends red, and a green flag paints green.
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

        if (yellow1 && !red1 ) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);



        if (red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);

        if (red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);





       edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
       edit3 = savedInstanceState.getBoolean("edit3");

        // These lines only disable fields; a field saved as enabled keeps its default enabled
        // state.
        if (!edit1) etxt1.setEnabled(false);

        if (!edit2) etxt2.setEnabled(false);

        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();

        // If the timer was running when state was saved, the remaining time is recomputed from the
        // saved end time, so time spent during recreation counts. For example, an end time of
        // save+120000 restored 5 s later gives 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish, including the grading in onFinish, from firing
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
