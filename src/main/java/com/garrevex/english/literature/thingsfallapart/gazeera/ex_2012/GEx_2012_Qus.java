/*
 * Runs a timed three-question written exercise. onCreate shows question and hint texts taken from
 * static fields of GEx_2012_Start and starts a six-minute countdown. Either next or the timer's
 * onFinish then calls calculate, which marks each answer by substring matching, stores 0 or 1 per
 * question in the GThingsExams preferences and locks the fields. The next button's label, switched
 * to a fixed string after marking, is the flag that next and verify test to tell whether marking
 * has happened. The timer, colour flags, enabled states, score text and button label are saved and
 * reapplied across recreation.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2012_Qus extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3,ques_1_1,ques_1_2,ques_2_1,ques_2_2,ques_3_1,ques_3_2;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView marks;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView ch_header;
    View header;
    View tail;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private boolean edit1,edit2,edit3;
    /**
     * Per-field colour flags, set green or red by calculate and yellow by verify, kept only so
     * onRestoreInstanceState can repaint the backgrounds after the activity is recreated.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Remaining time, updated on every tick and saved on recreation; it starts at the full
     * duration.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, used to recompute the remaining time
     * after recreation.
     */
    private long mEndTime;
    /**
     * Fragments the answers are tested against; answer1_4, answer2_4 and answer3_4 are full model
     * answers that verify writes into fields marked wrong.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4,answer1_5;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    /**
     * 360000 ms is six minutes, shown as 06:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        ques_1_1 = (TextView)findViewById(R.id.q1_1);
        ques_2_1 = (TextView)findViewById(R.id.q2_1);
        ques_3_1 = (TextView)findViewById(R.id.q3_1);
        ques_3_2 = (TextView)findViewById(R.id.q3_2);
        ques_2_2 = (TextView)findViewById(R.id.q2_2);
        ques_1_2 = (TextView)findViewById(R.id.q1_2);
        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button)findViewById(R.id.verify);


        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only when not in landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The question texts are read from static fields of GEx_2012_Start, so they must already
        // hold the texts when this activity opens.
        q1 = GEx_2012_Start.ThingsEx_q1;
        q2 = GEx_2012_Start.ThingsEx_q2;
        q3 = GEx_2012_Start.ThingsEx_q3;
        q1_1 = GEx_2012_Start.ThingsEx_q1Ans1;
        q1_2 = GEx_2012_Start.ThingsEx_q1Ans2;
        q2_1 = GEx_2012_Start.ThingsEx_q2Ans1;
        q2_2 = GEx_2012_Start.ThingsEx_q2Ans2;
        q3_1 = GEx_2012_Start.ThingsEx_q3Ans1;
        q3_2 = GEx_2012_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matching is a case-sensitive contains test: "Life in Africa" does not contain "life",
        // but "Africa lost its life when Europeans destroyed it" holds all four Q1 fragments.
        answer1_1 = "life";
        answer1_2 = "Africa";
        answer1_3 = "Europeans";
        answer1_5 = "destr";
        answer1_4 = "life in Africa before the Europeans came and the destroy of that life";
        answer2_1 = "group";
        answer2_2 = "people";
        answer2_3 = "live";
        answer2_4 = "A group of people live together and have the same customs";
        answer3_1 = "broke up";
        answer3_2 = "ll apart";
        answer3_3 = "destroy";
        answer3_4 = "broke up and fell apart.";

        // Shows 06:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without marking, leaving the last shown time
        // frozen.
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
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Marks all three answers, paints each field green or red, writes a 0 or 1 per question to
     * preferences, shows the total and disables the fields; it runs from next or from the timer's
     * onFinish.
     */
    public void calculate (){

        SharedPreferences prefs = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Q1 is correct only if all four fragments appear.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) &&
                etxt1.getText().toString().contains(answer1_3) && etxt1.getText().toString().contains(answer1_5)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_Q1", 1);
            green1 = true;
            editor.apply();
        }
        // This test is the exact negation of the one above, so each field takes exactly one of the
        // two colours and stored values.
        if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) &&
                etxt1.getText().toString().contains(answer1_3) && etxt1.getText().toString().contains(answer1_5))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q1", 0);
            editor.apply();
            red1 = true;
        }

        // Q2 needs all three of group, people and live.
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) &&
                etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_Q2", 1);
            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) &&
                etxt2.getText().toString().contains(answer2_3))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q2", 0);
            editor.apply();
            red2 = true;
        }

        // Q3 uses OR, so one fragment is enough: "the clan was destroyed" contains "destroy" and
        // is marked correct.
        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2) ||
                etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_Q3", 1);
            green3 = true;
            editor.apply();
        }
        if (!(etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2) ||
                etxt3.getText().toString().contains(answer3_3))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q3", 0);
            red3 = true;
            editor.apply();
        }
        // The total is read back from preferences; apply updates the in-memory values at once, so
        // the writes above are already visible, e.g. 1+0+1 shows 2/3.
        int Marks = prefs.getInt("EX2012_Q1", 0) + prefs.getInt("EX2012_Q2", 0) + prefs.getInt("EX2012_Q3", 0);
        marks.setText(Integer.toString(Marks)+"/3 "+"\u062f\u0631\u062c\u0629");
        // Disabled state is what onSaveInstanceState records as edit1 to edit3, so the lock
        // survives rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    // Replaces each wrong answer with the model answer once the questions have been marked
    public void verify (View view){
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) &&
                    etxt1.getText().toString().contains(answer1_3) && etxt1.getText().toString().contains(answer1_5))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) &&
                    etxt2.getText().toString().contains(answer2_3))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if (!(etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2) ||
                    etxt3.getText().toString().contains(answer3_3))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }

    }


    /**
     * Two-stage button: the first tap marks, relabels the button and stops the timer; once
     * relabelled, a tap opens GEx_2012_Mc_1.
     */
    public void next (View view) {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A")){
            startActivity(new Intent(GEx_2012_Qus.this,GEx_2012_Mc_1.class));
        }
        else{
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public  void toexams(View view){
        Intent intent = new Intent(this,GThingExams.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second steps, first recording the end time so a
     * restore can work out how much is left.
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
                // The Time Over text is set before marking because verify treats it as a sign that
                // marking has happened.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Relabelling makes the next tap on the button move on instead of marking again.
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            }
        }.start();


    }



    /**
     * Splits the remaining time into whole minutes and seconds, e.g. 125000 ms gives 2 and 5,
     * shown as 02:05.
     */
    private void updateCountDownText() {
        long timeRemaining = this.mTimeLeftInMillis;
        int minutes = (int) (timeRemaining / 1000) / 60;
        int seconds = (int) (timeRemaining / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        // The enabled state is read from the fields here instead of being tracked, so it reflects
        // whether calculate has run.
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the post-marking label string.
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A",btnnext.getText().toString() );
    }

    /**
     * Colours are reapplied in an order where later checks override earlier ones; the last group
     * makes a field that was red and then verified come out yellow.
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
        if (yellow1==true && red1==false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2==true && red2==false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3==true && red3==false){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1==true){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1==true && yellow1==false){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2==true && yellow2==false){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3==true && yellow3==false){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1==true && yellow1==true){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2==true && yellow2==true){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3==true && yellow3==true){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here; a saved true leaves the freshly created, enabled
        // field as it is.
        if (edit1 != true){
            etxt1.setEnabled(false);
        }
        if (edit2 != true){
            etxt2.setEnabled(false);
        }
        if (edit3 != true){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));
        updateCountDownText();
        // A running timer is resumed from the saved end time, e.g. an end time 90000 ms after the
        // save, restored 3000 ms later, leaves 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime -System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Cancelling the timer stops onFinish from calling calculate after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
