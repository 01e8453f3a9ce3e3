/*
 * Runs a timed three-question written quiz. onCreate fills the question views from static fields
 * of Ex_2016_Start and starts a six-minute CountDownTimer. The answers are graded by calculate,
 * either on the first press of the next button or when the timer finishes. calculate colours each
 * answer field green or red, stores 0 or 1 per question in the ThingsExams preferences for
 * Ex_2016_Report to sum, and locks the fields. After grading, verify can fill in the expected
 * answers in yellow, and a second next press opens Ex_2016_Mc_1. The timer, colour flags, locked
 * fields, mark and button label survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2016;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2016_Qus extends AppCompatActivity{

    private Button btnexe, btnverify,btnnext;

    public static Dialog diol;
    TextView ques_1, ques_2, ques_3;
    private  TextView mTextViewCountDown;
    private  TextView marks;
    TextView ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    private  TextView ch_header;
    View header;
    View tail;
    String q1, q2, q3;
    String  q1_1, q1_2, q2_1, q2_2, q3_1 ,q3_2;
    String answer1_1, answer1_2,answer1_3, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1 ,answer3_2,answer3_3,answer3_4;


    /**
     * 360000 ms is six minutes, which shows as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * This is the wall-clock time at which the running countdown reaches zero. It is saved so that
     * a recreated activity can subtract the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    /**
     * onTick keeps this current, and startTimer uses it as the length of each new CountDownTimer,
     * so a restart continues from what was left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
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
        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE stops screenshots and screen recording of the quiz window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // In landscape the header views are never looked up, so ch_header and header stay null
        // there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail =  findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These static fields are read once here, so they must be set before this activity opens.
        q1 = Ex_2016_Start.ThingsEx_q1;
        q2 = Ex_2016_Start.ThingsEx_q2;
        q3 = Ex_2016_Start.ThingsEx_q3;
        q1_1 = Ex_2016_Start.ThingsEx_q1Ans1;
        q1_2 = Ex_2016_Start.ThingsEx_q1Ans2;
        q2_1 = Ex_2016_Start.ThingsEx_q2Ans1;
        q2_2 = Ex_2016_Start.ThingsEx_q2Ans2;
        q3_1 = Ex_2016_Start.ThingsEx_q3Ans1;
        q3_2 = Ex_2016_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Only answer1_1, answer2_1 to answer2_4 and answer3_1 are compared by calculate and
        // verify.
        answer1_1 = "three years";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 ="not";
        answer2_2 ="help";
        answer2_3 ="kill";
        answer2_4 = "kemefuna";
        answer3_1 ="trade";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // This fills the counter with the starting time before the first tick arrives, one second
        // later.
        updateCountDownText();

        // Tapping the counter stops the timer without grading. Clearing mTimerRunning also keeps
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
        // On recreation the bundle is non-null and onRestoreInstanceState restarts the timer from
        // the saved end time, so starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * These are per-question flags. verify sets the yellow flags and calculate sets the green and
     * red flags, and all of them are saved so the colours can be repainted after recreation. The
     * edit flags record whether each field was still enabled.
     */
    private boolean edit1,edit2,edit3;
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    public void calculate (){
        SharedPreferences prefs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Q1 and Q3 need the whole text to match ignoring case, so "Three Years" passes but "three
        // years " with a trailing space fails. Each question's right test and wrong test are exact
        // opposites, so one branch runs per field.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_Q1",1);
            green1 = true;
            editor.apply();
        }if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_Q1",0);
            editor.apply();
            red1 = true;
        }if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) &&
                etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3) &&etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_4))  {
            // Reached only when the text contains all four words in any order and
            // ignoring case. "not to help to kill Ikemefuna" passes because "kemefuna" sits
            // inside "Ikemefuna".
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_Q2",1);
            editor.apply();
            green2=true;
        }if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) ||
                !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3) ||!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_4))  {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_Q2",0);
            editor.apply();
            red2=true;
        }if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) ) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_Q3",1);
            green3= true;
            editor.apply();
        }if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) ){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_Q3",0);
            red3 = true;
            editor.apply();
        }
        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Q1 right, Q2 wrong and Q3 right gives 2/3.
        int sum = prefs.getInt("EX2016_Q1", 0) +
                prefs.getInt("EX2016_Q2", 0) +
                prefs.getInt("EX2016_Q3", 0) ;
        marks.setText(Integer.toString(sum)+"/3 "+"درجة");

        // Disabling the fields freezes the graded text. verify can still replace it, because
        // setText works on disabled fields.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * This only acts after grading or when time is over. It reruns calculate's tests and
     * overwrites only the wrong answers with the expected text in yellow; right answers keep their
     * green.
     */
    public void verify (View view){
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().
                equals("Time Over")){
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText("three years");
            yellow1 = true;
        }if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) ||
                !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) ||
                !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3) ||
                !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_4))  {
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText("not to help to kill Ikemefuna");
            yellow2 = true;
        }if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) ) {
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText("trade");
            yellow3 = true;
        }

    }
    }
    /**
     * The button label chooses the branch. Before grading, the first press grades and relabels the
     * button; the next press then opens Ex_2016_Mc_1.
     */
    public void next(View view) {
       if (btnnext.getText().toString().equals("التالي")){
           Intent intent = new Intent(this, Ex_2016_Mc_1.class);
           startActivity(intent);
       }else {

        calculate();
        btnnext.setText("التالي");
        // Cancelling here stops onFinish from grading a second time later.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
       }



    }
    public void toexams (View view){
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }


    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks every 1000 ms and counts down from whatever time remains, not from
        // START_TIME_IN_MILLIS.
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
                // When time runs out, the quiz is graded as it stands, and the button is
                // relabelled so the next press moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // For example, 125500 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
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
        // The enabled state is read at save time. Fields locked by calculate are recorded as
        // false, so they can be locked again after recreation.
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
        //calculated mark and next-button label
        outState.putString("mark", marks.getText().toString());
        // The current button label is stored so next() and verify take the same branch after
        // recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the remaining time and running state are read here. The end time is used further
        // down, and only if the timer was running.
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
        //restore answer field colours
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&& !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&& !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        // These checks run in order and later ones overwrite earlier ones. A field flagged both
        // red and yellow therefore ends yellow, as verify left it after grading.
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
        if (red3&& !yellow3){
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
        //editable state
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // The fields are only ever disabled here. Any field saved as enabled keeps the state the
        // new layout gave it.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }

        //calculated mark and next-button label
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // If the timer was stopped, this shows the frozen remaining time. If it was running, the
        // value is recomputed below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // If the end time lay 100000 ms ahead at save time and the rebuild took 2000 ms, the
            // timer restarts with 98000 ms, which shows as 01:38.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled so that it does not keep ticking into this activity's views after
        // it is destroyed, for example on rotation.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
