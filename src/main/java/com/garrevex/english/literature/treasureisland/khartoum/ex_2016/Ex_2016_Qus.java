/*
 * Runs a timed page of three written-answer questions, each shown with two sub-lines of text and
 * one EditText, under a six-minute countdown. The question texts are read from static fields of
 * Ex_2016_Start. calculate() checks each box against accepted answer strings, colours it green or
 * red, stores a 0 or 1 per box in the "KTreExams" preferences and shows the total out of 3. After
 * grading or a timeout, verify() can replace each wrong entry with a model answer painted yellow.
 * The next button's text decides between grading and moving on to Ex_2016_Mc_1, and colour flags,
 * enabled states, timer values and label texts are kept across recreation through the instance
 * Bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2016;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2016_Qus extends AppCompatActivity {

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_1_2;
    TextView ques_2_2;
    TextView ques_3_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;

    String q1;
    String q2;
    String q3;
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;

    /**
     * Accepted answers for each box. Indexes 1 and 2 are the strings checked by contains(), and
     * index 4 is the model answer that verify() writes in. All twelve are set in onCreate.
     */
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

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    /**
     * Yellow marks a box whose text was replaced by a model answer in verify(). Red and green are
     * set by calculate(). Together they decide the colour repainted on restore.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;

    private TextView marks;
    View header;
    private TextView ch_header;
    View tail;

    /**
     * 360000 ms gives a six-minute limit for the three questions.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    public static Dialog diol;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;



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
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // The header views are only looked up outside landscape, so in landscape ch_header and
        // header stay null.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE){

            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexe.setText(R.string.exams);
        tail = findViewById(R.id.tail);

        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnverify.setBackgroundResource(R.color.EX2016);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The nine question texts come from static fields that Ex_2016_Start must already have
        // filled.
        q1 = Ex_2016_Start.ThCh_q1;
        q2 = Ex_2016_Start.ThCh_q2;
        q3 = Ex_2016_Start.ThCh_q3;

        q1_1 = Ex_2016_Start.ThCh_q1_1;
        q1_2 = Ex_2016_Start.ThCh_q1_2;
        q2_1 = Ex_2016_Start.ThCh_q2_1;
        q2_2 = Ex_2016_Start.ThCh_q2_2;
        q3_1 = Ex_2016_Start.ThCh_q3_1;
        q3_2 = Ex_2016_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "";
        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        updateCountDownText();

        // Tapping the counter stops the countdown without grading. The answers are then scored
        // only by the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A fresh timer starts only on first creation. On recreation onRestoreInstanceState
        // restarts it from the saved deadline.
        if(savedInstanceState==null) {
            startTimer();
        }

    }

    /**
     * Box 1 is scored into "2016_A3", box 2 into "2016_A2" and box 3 into "2016_A1". For example,
     * boxes 1 and 3 right and box 2 wrong give 1 + 0 + 1, shown as "2/3 marks".
     */
    public void calculate(){
        SharedPreferences prefs=getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Box 1 passes if it contains either accepted answer. The next check is its exact
        // negation, so exactly one of green or red is applied.
        if(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_A3",1);
            green1 = true;
            editor.apply();
        }

        if(!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_A3",0);
            editor.apply();
            red1 = true;
        }

        // Box 2 needs both accepted strings. Missing either one sends it to the red branch below.
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_A2",1);
            editor.apply();
            green2 = true;
        }

        if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_A2",0);
            editor.apply();
            red2 = true;
        }

        // Box 3 is checked against a single accepted string.
        if(etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_A1",1);
            green3 = true;
            editor.apply();
        }

        if(!etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_A1",0);
            red3 = true;
            editor.apply();
        }
        // The three marks are read back from preferences. apply() has already updated the
        // in-memory values, so these reads see this run's results.
        int mark1 = prefs.getInt("2016_A1",0);
        int mark2 = prefs.getInt("2016_A2",0);
        int mark3 = prefs.getInt("2016_A3",0);


        int mark = mark1 + mark2 + mark3;

        marks.setText(Integer.toString(mark)+"/3 marks");
        // Locking the boxes freezes the answers. The enabled states are saved and restored across
        // recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Only after grading ("Next") or a timeout ("Time Over"), it re-runs the same tests as
     * calculate() on the current text. Each failing box gets its model answer and a yellow
     * background. Before grading, a press does nothing.
     */
    public void verify(View view){

        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if(!etxt3.getText().toString().contains(answer3_1)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * Before grading, a press scores the answers, switches the text to "Next" and stops the timer.
     * Once the text is "Next", a press opens Ex_2016_Mc_1.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("Next")){
            Intent intent = new Intent(this, Ex_2016_Mc_1.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("Next");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;

        }
    }

    public void toexams(View view){
        Intent exam = new Intent(this, KTreExams.class);
        startActivity(exam);
    }


    /**
     * Starts a one-second countdown from mTimeLeftInMillis and stores the wall-clock deadline for
     * rebuilding after recreation.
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

            // On timeout, the answers are graded automatically. "Time Over" also unlocks verify()
            // even before the button text is read.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }


    /**
     * Converts milliseconds to mm:ss, with the seconds truncated. For example, 360000 ms gives 360
     * s, shown as 06:00, and 59999 ms gives 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves timer values, enabled states, all three colour flags per box and the score and button
     * texts. Without them, a rotation would lose grading and reveal state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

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
        outState.putString("next", btnnext.getText().toString());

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


        // The repaint order matters. Yellow without red is painted first, then green, then red
        // without yellow, and last red with yellow turns back to yellow. A box that was graded
        // wrong and then revealed therefore ends yellow, not red.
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

        if(red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }

        if(red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1){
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



        // Boxes are only disabled here, never enabled, so boxes that were not locked keep the
        // layout's default state.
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
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // The remaining time is rebuilt from the saved deadline. For example, if six minutes were
        // set and 60 s passed before rotation, the timer resumes near 300000 ms, i.e. 05:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    /**
     * Cancelling the timer stops onFinish from grading after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
