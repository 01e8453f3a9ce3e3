/*
 * Runs a timed three-question fill-in quiz. onCreate takes the question and prompt texts from
 * static fields of Ex_2018_Start, shows them and starts a six-minute countdown. Grading happens in
 * calculate, either when the countdown finishes or on the first press of the next button. It
 * colors each field green or red, stores 1 or 0 per question in the "ThingsExams" preferences,
 * shows the score and locks the fields. After grading, verify can fill in correct answers in
 * yellow, and a second press of next opens Ex_2018_Mc_1; colors, lock state, marks and timer state
 * survive activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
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

public class Ex_2018_Qus extends AppCompatActivity {
    TextView ques_1, ques_2 , ques_3,
            ques_1_1, ques_2_1 ,ques_3_1, ques_3_2, ques_2_2, ques_1_2;

    String q1,q2,q3 , q1_1, q1_2,q2_1,q2_2,q3_1,q3_2,
            answer1_1,answer2_1,answer1_2,answer2_2,answer3_1,answer3_2,answer3_3,answer3_4,answer1_3,answer2_3;

    private Button btnnext, btnexe, btnverify;
    private EditText etxt1, etxt2 ,etxt3;

    View tail, header;
    private TextView ch_header,mTextViewCountDown, marks;
    /**
     * The yellow, green and red flags record which color each field was given, so
     * onRestoreInstanceState can repaint it after recreation; the edit flags hold whether each
     * field was still enabled when state was saved.
     */
    private boolean mTimerRunning,edit1 , edit2 , edit3, yellow1 = false , yellow2 =false , yellow3 =false,
            green1 , green2 , green3, red1 ,  red2 , red3;
    /**
     * 360000 ms is six minutes, shown at first as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000 ;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; it lets a recreated activity
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;
    public static Dialog diol ;
    private CountDownTimer mCountDownTimer ;


    @Override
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
        btnverify = (Button) findViewById(R.id.verify) ;

        // The caps are 7 characters for the first two fields and 10 for the third, and every
        // accepted answer fits within its field's cap.
        etxt1.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(7)});

        etxt2.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(7)});

        etxt3.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and color are set only in portrait; in landscape ch_header and header
        // are never looked up and stay null.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
        }
        else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
    UIUtil.showKeyboard(Ex_2018_Qus.this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields must already be filled by Ex_2018_Start before this activity starts,
        // or the question views show nothing.
        q1 = Ex_2018_Start.ThingsEx_q1 ;
        q2 =Ex_2018_Start.ThingsEx_q2 ;
        q3 = Ex_2018_Start.ThingsEx_q3 ;

        q1_1 =Ex_2018_Start.ThingsEx_q1Ans1 ;
        q1_2 =Ex_2018_Start.ThingsEx_q1Ans2 ;
        q2_1 = Ex_2018_Start.ThingsEx_q2Ans1 ;
        q2_2 = Ex_2018_Start.ThingsEx_q2Ans2 ;
        q3_1 =Ex_2018_Start.ThingsEx_q3Ans1 ;
        q3_2 = Ex_2018_Start.ThingsEx_q3Ans2 ;



        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Comparisons in calculate and verify ignore case. The first and second fields each accept
        // two spellings, while the third field is checked only against answer3_1.
        answer1_1 = "Iguedo";
        answer1_2 = "Iquedo";
        answer1_3= "";

        answer2_1 = "sad";
        answer2_2 = "unhappy";
        answer2_3 = "";

        answer3_1 = "Ikemefuna";
        answer3_2 = "3";
        answer3_3 = "";
        answer3_4 = "";

        // Paints 06:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. After that, only the next button
        // triggers calculate, because onFinish never runs.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh creation; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * For each field exactly one of its two complementary branches runs, so every question key
     * gets 1 or 0 and the matching green or red flag. The fields are then disabled so the graded
     * text cannot be changed.
     */
    public void calculate(){


        SharedPreferences shared = getSharedPreferences("ThingsExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) ||
                etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_Q1",1);
            green1 = true;

            editor.apply();

        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)
                && !(etxt1.getText().toString().equalsIgnoreCase(answer1_2))
               ) {

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_Q1",0);
            editor.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) ||
                etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_Q2", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) &&
                !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {

            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_Q2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_Q3",1);
            green3 = true;
            editor.apply();

        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {


            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_Q3",0);
            red3 = true;
            editor.apply();
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, correct, wrong, correct gives 1+0+1 = 2, shown as "2/3" followed
        // by the suffix.
        int score = shared.getInt("EX2018_Q1",0) + shared.getInt("EX2018_Q2",0) + shared.getInt("EX2018_Q3", 0);
        marks.setText(Integer.toString(score) + "/3" + " درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Acts only after grading, when the next button carries its post-grading label or the timer
     * reads "Time Over"; otherwise it does nothing. Each field that fails its check is overwritten
     * with the first accepted answer and marked yellow.
     */
    public void verify(View v) {

        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")){


            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) &&
                    !(etxt1.getText().toString().equalsIgnoreCase(answer1_2)) ) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) &&
                    !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)){

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3= true;
            }
        }

    }

    /**
     * The first press grades, switches the label and stops the timer. Once the label matches, the
     * next press opens Ex_2018_Mc_1. The check uses an exact string match, so any other initial
     * label leads to grading.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(Ex_2018_Qus.this, Ex_2018_Mc_1.class) ;
            startActivity(next);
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

    public void toexams(View v){
        Intent exams = new Intent(Ex_2018_Qus.this, ThingExams.class);
        startActivity(exams);

    }
    /**
     * The end time is recorded before starting so that onSaveInstanceState can store it. Ticks
     * arrive once per second. onFinish does the same work as a first press of next, but also shows
     * "Time Over", which unlocks verify.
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

        // Integer division truncates; for example 125400 ms becomes 125 s, which is 2 minutes and
        // 5 seconds, shown as 02:05.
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

        // The enabled state is sampled from the views at save time rather than tracked separately.
        edit1= etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3= etxt3.isEnabled();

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
        // The button label is stored under the same key that onRestoreInstanceState reads back.
        outState.putString("التالي",btnnext.getText().toString());


    }

    /**
     * The color checks run in a fixed order, so later ones override earlier ones: yellow without
     * red, then green, then red without yellow, then yellow over red. For example, a field graded
     * wrong and then revealed has red1 and yellow1 set and ends up yellow.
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

        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !(yellow1)) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !(yellow2)) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !(yellow3)) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, never re-enabled.
        if (!edit1){
            etxt1.setEnabled(false);
        }

        if (!edit2)
            etxt2.setEnabled(false);

        if (!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // This first shows the saved remaining time; if the timer was running, the value is
        // recomputed just below.
        updateCountDownText();

        // The remaining time comes from the saved end time, so time spent during recreation still
        // counts. For example, if 200 s remained and recreation took 3 s, the countdown resumes at
        // about 197 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
