/*
 * Runs a timed three-question fill-in quiz. onCreate shows question text taken from static fields
 * of Ch_17_Start and starts a six-minute countdown. Either the first press of next or the timer's
 * end calls calculate, which colours each answer box, stores per-question marks in the "ThingsCh"
 * preferences and locks the boxes. The next button's label doubles as the quiz state: once it
 * shows the completion label, verify may fill in the expected answers and a further press moves on
 * to Ch_17_Mc_1. Colour flags, box enabled states, the mark text, the label and the timer deadline
 * are saved across recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_17_Qus_2 extends AppCompatActivity {
    /**
     * Quiz length: 360000 ms is 6 minutes, shown as 06:00 before the first tick.
     */
    private final static long START_TIME_IN_MILLIS = 360000;
    public static Dialog diol;
    //layout
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2,ques_1_2;
    private EditText etxt1 , etxt2, etxt3;
    private TextView marks;
    private Button btnnext,btnexe,btnverify ;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Per-box state saved across recreation: the edit flags hold whether each answer box was still
     * enabled, and the yellow flags mark boxes whose expected answer verify revealed.
     */
    private boolean edit1,edit2,edit3, yellow1, yellow2, yellow3 = false;
    /**
     * Set by calculate for a correct (green) or wrong (red) answer; together with the yellow flags
     * they decide each box's restored colour.
     */
    private boolean green1, green2, green3 , red1, red2, red3;
    /**
     * Remaining time, updated on every tick and used as the length of the next CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, saved so a restored activity can subtract the time that
     * passed while it was being recreated.
     */
    private long mEndTime;
    View tail;
    View header;
    //questions
    String q1, q2, q3, q1_1, q2_1, q3_1, q3_2 ,q2_2, q1_2;
    //answer
    String  answer1_1, answer2_1, answer3_1,answer1_2, answer2_2, answer3_2,answer1_3, answer2_3, answer3_3,answer3_4 ;

    @SuppressLint("RestrictedApi")
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);
        //bind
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
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the quiz is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE ,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_17);
            header =findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }
        UIUtil.showKeyboard(this, etxt1) ;
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        q1 = Ch_17_Start.ThCh_q4;
        q2 = Ch_17_Start.ThCh_q5;
        q3 = Ch_17_Start.ThCh_q6;
        q1_1 = Ch_17_Start.ThCh_q4_1;
        q1_2 = Ch_17_Start.ThCh_q4_2;
        q2_1 = Ch_17_Start.ThCh_q5_1;
        q2_2 = Ch_17_Start.ThCh_q5_2;
        q3_1 = Ch_17_Start.ThCh_q6_1;
        q3_2 = Ch_17_Start.ThCh_q6_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Expected answers are compared case-insensitively in calculate and verify; question 2
        // accepts either "two" or "2".
        answer1_1 = "Okonkwo";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "two";
        answer2_2 ="2";
        answer2_3 ="";
        answer3_1 = "Okonkwo";
        answer3_2 ="";
        answer3_3 = "";
        answer3_4 ="";


        // Shows the full starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading, and clearing mTimerRunning also keeps
        // onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved deadline, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null){
            startTimer();
        }




    }
    /**
     * Grades the three boxes: a correct answer is worth 2 and a wrong one 0, so the total ranges
     * from 0 to 6; for example, correct answers to questions 1 and 2 only give 2 + 2 + 0 = 4. Each
     * box is tested once for a match and once for a mismatch, so each box gets exactly one colour
     * and one flag.
     */
    @SuppressWarnings("ConstantConditions")
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) ){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Q4", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Q4", 0);
            editor.apply();
            red1 = true;

        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)
        ||etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Q5", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                &&!etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Q5", 0);
            editor.apply();
            red2 = true;

        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Q6", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Q6", 0);
            red3 = true;
            editor.apply();

        }
        // apply updates the in-memory preferences at once, so these reads already see the values
        // just put, before they reach disk.
        int final_marks = prefs.getInt("Ch17_Q4",0) + prefs.getInt("Ch17_Q5",0) +
                prefs.getInt("Ch17_Q6",0);

        marks.setText(Integer.toString(final_marks) + "/6 درجة");

        // Locking the boxes ends input; onSaveInstanceState records the lock through isEnabled so
        // it survives rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals expected answers only after grading, which it recognises either by the next button
     * showing its completion label or by the countdown text reading Time Over. Each box that still
     * fails its check turns yellow, is overwritten with the expected text and gets its yellow flag
     * set; correct boxes keep their green.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over") )
        { if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) ){
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText("Okonkwo");
            yellow1 = true;
        }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                    &&!etxt2.getText().toString().equalsIgnoreCase(answer2_2))
            {
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText("two");
            yellow2 = true;
        }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1))
            {
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText("Okonkwo");
            yellow3 = true;

        }
        }
    }

    /**
     * The first press grades, stops the timer and relabels the button; a press while the button
     * already shows that label opens Ch_17_Mc_1 instead. The label comparison is the only state
     * check, so the text set here and the literal compared must stay identical.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ch_17_Qus_2.this,Ch_17_Mc_1.class));

        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent intent = new Intent(this,ThingExe.class);
        startActivity(intent);
    }
    /**
     * Starts a new CountDownTimer for whatever mTimeLeftInMillis holds, ticking every second; the
     * deadline is fixed first so that it can be saved.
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
     * Splits the remaining time into whole minutes and seconds; for example, 125000 ms is 125 s,
     * which gives 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, each box's enabled state and colour flags, the mark text and the next
     * button's label, which acts as the graded or ungraded marker on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2 .isEnabled();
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

        // Colours are applied in a fixed order so that later rules win: a box that is both red and
        // yellow ends yellow, a green box ends green, and a red box with no reveal ends red.
        if(yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1 ){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2 ){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2  && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3  && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1 ){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // This only disables boxes; boxes saved as enabled are left as they are.
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time even when the timer is not resumed.
        updateCountDownText();

        // A running timer resumes from the saved deadline: with 90000 ms left and 3000 ms spent
        // recreating, mEndTime minus now is 87000 ms, so startTimer continues from 01:27.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update views
        // and grade after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
