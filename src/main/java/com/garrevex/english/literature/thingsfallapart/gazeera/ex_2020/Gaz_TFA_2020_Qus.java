/*
 * Runs a timed three-question written section. Question and hint text are copied from static
 * fields of Gaz_TFA_2020_Start into the layout, the learner types into three fields, and each
 * field is scored by checking that its lowercased text contains fixed answer fragments. Scoring
 * happens in calculate(), which runs either on the first next() press or when the countdown ends.
 * It colors each field, stores a 0 or 1 per question in the "TFAExams" preferences and shows the
 * total. After scoring, verify() can reveal full answers, and a second next() press moves on to
 * Gaz_TFA_2020_Mc_1; color flags, field enablement, score text, button label and timer are saved
 * and rebuilt across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Gaz_TFA_2020_Qus extends AppCompatActivity {

    //create instance from Dialog
    public static Dialog diol;
    //edit Txt
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    // answer
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;

    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;

    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    //question
    String q1, q2 ,q3;
    String q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    //questions
    TextView ques_1, ques_2 , ques_3;
    //answers
    TextView ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    //next and exercise
    private Button btnnext, btnexe, btnverify;
    //number score counter
    private TextView marks;
    //top
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero, set by startTimer() and used after
     * recreation to work out how much time passed meanwhile.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on every tick and saved on recreation; it starts at the full
     * duration, so a fresh screen shows 06:00 before the first tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    //exam duration
    private static final long START_TIME_IN_MILLIS = 360000;
    //action bar
    private TextView ch_header;
    View header;
    //tail view
    View  tail;
    /**
     * Enabled state of each field captured at save time, so fields disabled by calculate() stay
     * disabled after recreation.
     */
    private boolean edit1, edit2, edit3;
    /**
     * Per-field highlight history: yellow means verify() revealed the answer, while green and red
     * record calculate()'s verdict; onRestoreInstanceState() repaints the backgrounds from these
     * flags.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        //questions text
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        //solutions text
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);


        //edit text
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        //button next and exercise
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify= findViewById(R.id.verify);

        //header
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        //pop keyboard
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        //tail
        tail = findViewById(R.id.tail);
        //top
        mTextViewCountDown = findViewById(R.id.txtcounter);
        //number of score
        marks = findViewById(R.id.marks);

        //questions
        q1 = Gaz_TFA_2020_Start.ThingsEx_q1;
        q2 = Gaz_TFA_2020_Start.ThingsEx_q2;
        q3 = Gaz_TFA_2020_Start.ThingsEx_q3;

        //solutions
        q1_1 = Gaz_TFA_2020_Start.ThingsEx_q1Ans1;
        q1_2 = Gaz_TFA_2020_Start.ThingsEx_q1Ans2;

        q2_1 = Gaz_TFA_2020_Start.ThingsEx_q2Ans1;
        q2_2 = Gaz_TFA_2020_Start.ThingsEx_q2Ans2;

        q3_1 = Gaz_TFA_2020_Start.ThingsEx_q3Ans1;
        q3_2 = Gaz_TFA_2020_Start.ThingsEx_q3Ans2;

        //put questions in text view
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        //answers for the 3  questions
        answer1_1 = "alm";
        answer1_2 = "oil";
        answer1_3 = "";
        answer1_4 = "palm oil";

        answer2_1 = "kn";
        answer2_2 = "every";
        answer2_3 = "thing";
        answer2_4 = "knew everything about birds and animals";

        answer3_1 = "after";
        answer3_2 = "eek";
        answer3_3 = "eace";
        answer3_4 = "after the Week of Peace.";



        //update counter
        updateCountDownText();
        //stop counter
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //start counter
        if(savedInstanceState == null){
            startTimer();
        }
    }
    //calculate
    public void calculate(){
        // Scores go into this preferences file so the report screen can sum them later.
        SharedPreferences prefs = getSharedPreferences("TFAExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        //solution
        if(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_Q1", 1);
            green1 = true;
            editor.apply();
        }
        if(!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_Q1", 0);
            editor.apply();
            red1 = true;
        }
        //solution
        if(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_Q2", 1);
            editor.apply();
            green2 = true;
        }
        if(!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_Q2", 0);
            editor.apply();
            red2 = true;
        }
        //solution
        if(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) && etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2) && etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_Q3", 1);
            green3 = true;
            editor.apply();
        }
        if(!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_Q3", 0);
            red3 = true;
            editor.apply();
        }
        //number of score convert
        int Q1Result = prefs.getInt("Gaz_TFA_2020_Q1", 0);
        int Q2Result = prefs.getInt("Gaz_TFA_2020_Q2", 0);
        int Q3Result = prefs.getInt("Gaz_TFA_2020_Q3", 0);

        int tot;
        tot = Q1Result + Q2Result + Q3Result;

        marks.setText(Integer.toString(tot) + "/3 درجة");
        //disable edit text at next
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    //High light the solutions
    public void verify(View view) {
        // Reveal only works once scoring has happened, signalled by the next button showing its
        // post-scoring label or the countdown reading "Time Over". Any field that fails the same
        // check as calculate() gets the full answer and turns yellow.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            //solution
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)){
                etxt1.setBackgroundColor(Color.YELLOW);
                // Overwriting the text makes the field pass the substring check, but the stored
                // score is unchanged because calculate() is not called again.
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            //solution
            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)|| !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            //solution
            if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)|| !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    //next btn
    public void next(View view){
        // The button's label holds the phase. Before scoring, a press calls calculate(), switches
        // the label and stops the timer. Once the label is set, a press opens Gaz_TFA_2020_Mc_1.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent myIntent = new Intent(this, Gaz_TFA_2020_Mc_1.class);
            startActivity(myIntent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //to exams
    public void toexams(View view){
        // Only the exact value "ok" under "reg_main" leads to GThingExams; a missing key falls
        // back to "0.0" and so goes to the demo list.
        SharedPreferences reg = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg_main = reg.getString("reg_main", "0.0");
        if(reg_main.equals("ok")) {
            Intent myIntent = new Intent(this, GThingExams.class);
            startActivity(myIntent);
        }else{
            Intent myIntent = new Intent(this, GThingExams_Demo.class);
            startActivity(myIntent);
        }
    }
    //to start to count down
    private void startTimer(){
        // The absolute end time is recorded before starting, so a later recreation can subtract
        // the current time and account for seconds that passed while the activity was rebuilt.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms from the current remaining time. After recreation this is the
        // recomputed value rather than the full six minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // At zero the answers are scored automatically and the label switches as if next
                // had been pressed. The following next press then moves on, and verify() is
                // allowed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    //update countdown text
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example 125000 ms gives 125 s,
        // that is 2 min 5 s, shown as "02:05", while 360000 ms shows "06:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    //onsave
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves timer values, field enablement, the three color-flag sets, the score text and the
        // button label, the last keyed by the label string itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1=etxt1.isEnabled(); edit2=etxt2.isEnabled(); edit3= etxt3.isEnabled();
        outState.putBoolean("edit1", edit1); outState.putBoolean("edit2", edit2); outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }
    //onrestore
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Timer fields are restored first so that updateCountDownText() below shows the saved
        // remaining time.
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

        // These color blocks run in order and later writes win. Green overrides a yellow set
        // above, red applies alone only without yellow, and red together with yellow ends as
        // yellow, so a revealed answer keeps its reveal color.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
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

        edit1 = savedInstanceState.getBoolean("edit1"); edit2 = savedInstanceState.getBoolean("edit2"); edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only disabled here, never enabled, because a freshly built layout starts with
        // them enabled.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next() and verify() in the same phase they were in before
        // recreation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is the saved end time minus now. For example, if the end time is 200000
        // ms past some moment and the clock now reads 50000 ms past it, 150000 ms remain.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish() from updating views or scoring after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
