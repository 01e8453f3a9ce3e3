/*
 * Shows three short written-answer questions on a six-minute timed screen, grades the typed
 * answers once, can reveal model answers, and then links onward. onCreate copies the question
 * texts from static fields of Sin_Tre_2020_Start and sets the expected keywords and model answers
 * locally. calculate runs on the first press of next or from the timer's onFinish: it writes 0 or
 * 1 per answer to the TreaExams preferences, sums them into the mark, and colors and locks the
 * fields. verify acts only after grading or time-out, replacing each wrong answer with its model
 * text in yellow. The save and restore callbacks carry the timer, mark, label, lock and color
 * flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.sinar.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Sin_Tre_2020_Qus extends AppCompatActivity {

    /**
     * Six minutes, the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 360000;


    public static Dialog diol;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, answer1_1,answer1_4, answer1_2, answer1_3,
            q3_1, q3_2, answer2_1, answer2_2, answer2_3,answer2_4, answer3_1, answer3_2, answer3_3,answer3_4;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * greenN and redN record grading results and yellowN record the model answers shown by verify;
     * onRestoreInstanceState repaints the fields from all three sets.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, red1, red2, red3, green1, green2, green3;
    /**
     * Only yellow3 has an explicit initializer, but all three start false because they are boolean
     * fields.
     */
    private boolean yellow1, yellow2,yellow3 = false;
    private TextView ch_header;
    View header,tail;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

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
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        // The keyboard opens for etxt1 and that field takes focus, so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        //EX2020_ques
        q1 = Sin_Tre_2020_Start.ThCh_q1;
        q2 = Sin_Tre_2020_Start.ThCh_q2;
        q3 = Sin_Tre_2020_Start.ThCh_q3;
        q1_1 = Sin_Tre_2020_Start.ThCh_q1_1;
        q1_2 = Sin_Tre_2020_Start.ThCh_q1_2;
        q2_1 = Sin_Tre_2020_Start.ThCh_q2_1;
        q2_2 = Sin_Tre_2020_Start.ThCh_q2_2;
        q3_1 = Sin_Tre_2020_Start.ThCh_q3_1;
        q3_2 = Sin_Tre_2020_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        //etxtanswers
        answer1_1 = "1750";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 ="1750";
        answer2_1 = "sign";
        answer2_2 = "";
        answer2_3 = " ";
        answer2_4 ="The wooden sign above the inn door";
        answer3_1 = "wooden";
        answer3_2 = "building";
        answer3_3 = "";
        answer3_4 ="It's a wooden building near the shore.";

        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each pair of checks below uses complementary conditions, so every field ends exactly green
     * or red, and its score key is written either way.
     */
    public void calculate() {
        SharedPreferences mypre = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        Editor editor = mypre.edit();
        // Answer 1 must match answer1_1 exactly apart from case, so a leading space or extra text
        // makes it red.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_Tre_2020_A1", 1);
            green1 = true;

            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Sin_Tre_2020_A1", 0);
            red1 = true;
            editor.apply();
        }
        // contains matches substrings of the lower-cased text, so "Sign" passes and so does
        // "design".
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_Tre_2020_A2", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_Tre_2020_A2", 0);
            editor.apply();
            red2 = true;
        }
        // Answer 3 needs both keywords and the test is case-sensitive: "a wooden building" passes,
        // while "Wooden building" fails on "wooden".
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_Tre_2020_A3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_Tre_2020_A3", 0);
            editor.apply();
            red3 = true;
        }

        // All three keys were just written above, so the sum runs from 0 to 3; for example,
        // answers 1 and 2 right and answer 3 wrong give 1+1+0, shown as 2/3 followed by the unit
        // text.
        int score1 = mypre.getInt("Sin_Tre_2020_A1", 0);
        int score2 = mypre.getInt("Sin_Tre_2020_A2", 0);
        int score3 = mypre.getInt("Sin_Tre_2020_A3", 0);
        int score = score1 + score2 + score3;
        marks.setText(Integer.toString(score) + "/3 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {
        // The reveal works only once grading has happened, detected by the relabeled button or the
        // time-out text; before that a press does nothing, so model answers never appear while the
        // fields are editable.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // The same tests as calculate choose which fields to replace; each model text passes
            // its own test, so a second press leaves the fields as they are.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }

    /**
     * Two-stage button: the first press grades and relabels, and a press with the new label opens
     * Sin_Tre_2020_Mc_1. onFinish sets the same label, so after a time-out one press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Sin_Tre_2020_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        Intent intent = new Intent(this, Mock_Tre_2020.class);
        startActivity(intent);

    }

    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis and records the deadline, so a
     * restore can subtract the time that has passed.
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

    private void updateCountDownText() {
        // Example: 360000 ms is 360 s, which gives 6 minutes and 0 seconds, shown as 06:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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

        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the post-grading label text, so a recreated
        // screen keeps both its stage and the mark.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        // Later calls win, so order matters: yellow applies when the field was not graded red,
        // then green, then red when not revealed, and finally yellow over red, so a field graded
        // red and then revealed ends yellow.
        if (yellow1&&!red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3){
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
        if (red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields disabled by calculate stay locked after recreation.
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

        // A running timer restarts with the time left until the saved deadline; a deadline 60000
        // ms ahead at save time and a restore 5000 ms later leave 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views of the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
