/*
 * Runs the first timed question page of the 2006 comprehension exam: three question texts taken
 * from static fields of Ex_2006_Start, three answer fields, and a nine-minute countdown. Answers
 * are scored either on the first press of the next button or when the countdown finishes.
 * calculate colours each field green or red, stores 2 or 0 points per question in the CompreExams
 * preferences and shows the total out of 6. The next button's label doubles as the page state:
 * once it reads التالي, verify may reveal model answers in yellow, and another press opens
 * Ex_2006_Qus_2. Colour flags, field locks, the mark text, the label and the timer end time
 * survive recreation through the saved-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2006_Qus_1 extends AppCompatActivity {
    TextView ques_1,  ques_1_1 ,ques_1_2, ques_2, ques_2_1 , ques_2_2 , ques_3, ques_3_1 , ques_3_2;
    String q1,q2,q3, q1_1, q1_2, q2_1 , q2_2, q3_1 ,q3_2,
            answer1_1 , answer1_2, answer1_3, answer2_1,answer2_2,answer2_3, answer2_4 , answer2_5, answer2_6,
            answer3_1, answer3_2, answer3_3, answer3_4;
    private EditText etxt1,etxt2,etxt3;
    private Button btnexe,btnnext , btnverify;
    /**
     * Per-field flags used to rebuild the page after recreation: green and red are set by
     * calculate, yellow by verify, and edit records whether each field still accepted input when
     * state was saved.
     */
    private boolean edit1,edit2,edit3, yellow1,yellow2, yellow3 = false, green1 ,green2,green3, red1,red2,red3;
    View header , tail;
    private TextView ch_header; // for the chapter name


    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * 540000 ms is nine minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick so it can be saved and the timer restarted after
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; on restore it is used to subtract the time that
     * passed while the activity was gone.
     */
    private long mEndTime;
    /**
     * Held statically so cancel(View) can close the dialog; cancel relies on openDialog having set
     * it first.
     */
    public static Dialog diol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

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
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);

        // FLAG_SECURE keeps the exam window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Opens the keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Question texts are read from static fields of Ex_2006_Start rather than from the intent;
        // only the main and first sub-question texts are shown.
        q1 = Ex_2006_Start.SH_q1;
        q2 = Ex_2006_Start.SH_q2;
        q3 = Ex_2006_Start.SH_q3;
        q1_1 = Ex_2006_Start.SH_q1_1;
        q2_1 = Ex_2006_Start.SH_q2_1;
        q3_1 = Ex_2006_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);


        // Answers are matched with String.contains, which is case-sensitive; leaving off the first
        // letter lets both Electricity and electricity count.
        answer1_1 = "lectricity";
        // For question 2, any one of these words, lower-case or capitalised, is enough.
        answer2_1 = "coal";
        answer2_2 = "oil";
        answer2_3 = "gas";
        answer2_4 = "Coal";
        answer2_5 = "Oil";
        answer2_6 = "Gas";
        // For question 3, all three fragments must appear, e.g. "because traditional sources are
        // non renewable" passes while an answer without "non" fails.
        answer3_1 = "traditional";
        answer3_2 = "non";
        answer3_3 = "renewable";






        // Shows the starting time before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown stops it without scoring: calculate is not called and the label is
        // unchanged, so the answers stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time
        // instead, so it is not started twice.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Each question gets a match branch and an exactly opposite mismatch branch, so every call
     * sets one colour and one stored value (2 or 0) per question, overwriting any earlier score
     * under the same key.
     */
    public void calculate(){
       SharedPreferences compre = (getSharedPreferences("CompreExams", Context.MODE_PRIVATE));
        SharedPreferences.Editor editor = compre.edit();

        if((etxt1.getText().toString().contains(answer1_1))){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Q1", 2);
            green1 = true;
            editor.apply();

        }
        //حتة غلط
        if(!(etxt1.getText().toString().contains(answer1_1) )){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2006_Q1", 0);
            editor.apply();
            red1 = true;
        }

        // الاجابة 2

        if((etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3) || etxt2.getText().toString().contains(answer2_4) || etxt2.getText().toString().contains(answer2_5) || etxt2.getText().toString().contains(answer2_6))){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Q2", 2);
            editor.apply();
            green2 = true;
        }
        //الاجابة غلط
        if(!(etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3) || etxt2.getText().toString().contains(answer2_4) || etxt2.getText().toString().contains(answer2_5) || etxt2.getText().toString().contains(answer2_6))){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2006_Q2", 0);
            editor.apply();
            red2 = true;
        }
// الاجابة  3
        if((etxt3.getText().toString().contains(answer3_1)&&etxt3.getText().toString().contains(answer3_2)&&etxt3.getText().toString().contains(answer3_3))){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Q3", 2);
            green3 = true;
            editor.apply();
        }
        //الاجابة غلط
        if(!((etxt3.getText().toString().contains(answer3_1)&&etxt3.getText().toString().contains(answer3_2)&&etxt3.getText().toString().contains(answer3_3)))){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2006_Q3", 0);
            red3 = true;
            editor.apply();

        }

        // حساب المجموع الكلي
       int marksTotal =  compre.getInt("2006_Q1",0)+ compre.getInt("2006_Q2",0)+ compre.getInt("2006_Q3",0);
       marks.setText(Integer.toString(marksTotal)+"/6 درجة");
        // Disabling the fields stops later edits, and this disabled state is what
        // onSaveInstanceState records in the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals model answers only after scoring: the next label reads التالي once calculate has run
     * from next or onFinish, and the countdown reads Time Over after expiry. Each field failing
     * the same test as calculate is overwritten with a model answer and turned yellow; correct
     * fields and stored scores are untouched.
     */
    public void verify(View view) {
        if((btnnext.getText().toString().equals("التالي"))||(mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!(etxt1.getText().toString().contains(answer1_1))) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Electricity");
                yellow1 = true;
            }

            if (!(etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3) || etxt2.getText().toString().contains(answer2_4) || etxt2.getText().toString().contains(answer2_5) || etxt2.getText().toString().contains(answer2_6))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("coal,oil and gas");
                yellow2 = true;
            }

            if (!(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2) && etxt3.getText().toString().contains(answer3_3))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Because traditional sources are non renewable");
                yellow3 = true;
            }
        }
    }

    /**
     * The first press scores the page, relabels the button and stops the timer; any press after
     * that opens Ex_2006_Qus_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this,Ex_2006_Qus_2.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * The end time is recorded before starting so a restore can work out how much time is left;
     * the countdown runs from mTimeLeftInMillis, not always from nine minutes, and ticks once per
     * second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis ,1000L){
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the page is scored and relabelled just as a first press of next would
                // be, so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // Splits the remaining whole seconds into minutes and seconds, e.g. 61500 ms gives 61 s,
        // shown as 01:01.
        int minutes = (int)(mTimeLeftInMillis/1000L)/60;
        int seconds = (((int)(mTimeLeftInMillis/1000L))%60);

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d" , minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the restore needs: timer values, whether each field is editable right now, the
     * colour flags, the mark text, and the next label, which is stored under the key التالي.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft" , mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);

        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1" , yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);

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

        // Colours are reapplied in an order where the last matching rule wins: yellow without red,
        // then green, then red without yellow, then yellow with red; so a field scored wrong and
        // then revealed ends yellow.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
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

        // Fields are only ever disabled here; a field that was enabled needs nothing.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!(edit1)){
            etxt1.setEnabled(false);
        }
        if (!(edit2)){
            etxt2.setEnabled(false);
        }
        if (!(edit3)){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label restores the page state that next and verify test.
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();
        // A running timer restarts with the time actually left, e.g. an end time saved 300000 ms
        // ahead and restored 2000 ms later leaves 298000 ms. A stopped timer keeps its saved
        // remaining time and is only displayed.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime-System.currentTimeMillis();
            startTimer();

        }




    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the passage_2006 layout in a new dialog and keeps it in diol for cancel.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }
}
