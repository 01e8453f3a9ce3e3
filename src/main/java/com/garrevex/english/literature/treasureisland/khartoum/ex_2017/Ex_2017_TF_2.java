/*
 * Runs the second timed round of two true/false questions. onCreate shows questions ThTF03 and
 * ThTF04 from Ex_2017_Start in the true_false layout, hides the middle radio pair and starts a
 * five-minute countdown. The first tap on the next button, or the end of the countdown, calls
 * calculate, which writes one point per correct answer under Ex_2017_TF_3 and Ex_2017_TF_4 in the
 * KTreExams preferences, colours the chosen buttons and locks them all. Once the label reads
 * "Next", the button opens Ex_2017_Report. The saved-state bundle keeps timer, score text, label,
 * locks and colours across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2017_TF_2 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    /**
     * calculate scores rbtn1/rbtn2 under Ex_2017_TF_3 and rbtn5/rbtn6 under Ex_2017_TF_4;
     * rbtn3/rbtn4 are never scored.
     */
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    String q1;
    String q2;
    String q3;
    public static Dialog diol3;
    /**
     * Per-button lock flags, filled from isEnabled() at save time and used on restore to lock the
     * same buttons again.
     */
    private boolean edit1=false;
    private boolean edit2=false;
    private boolean edit3=false;
    private boolean edit4=false;
    private boolean edit5=false;
    private boolean edit6=false;

    /**
     * Per-button red flags set by calculate, so the wrong-answer colour can be repainted after
     * recreation.
     */
    private boolean red1=false;
    private boolean red2=false;
    private boolean red3=false;
    private boolean red4=false;
    private boolean red5=false;
    private boolean red6=false;

    /**
     * Per-button green flags set by calculate, so the right-answer colour can be repainted after
     * recreation.
     */
    private boolean green1=false;
    private boolean green2=false;
    private boolean green3=false;
    private boolean green4=false;
    private boolean green5=false;
    private boolean green6=false;

    private TextView marks;
    /**
     * Five minutes in milliseconds: 300000 / 60000 = 5.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock end of the countdown, used on restore to subtract the time the activity was away.
     */
    private long mEndTime;

    /**
     * Remaining time; each tick overwrites it and the counter text and saved state are built from
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1= findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext=findViewById(R.id.next);
        // The middle radio pair is unused here: it is locked, hidden and given no text, and no
        // later step enables it.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe=findViewById(R.id.exe);
        // Only non-landscape orientations set the header title and colour.
        switch (getResources().getConfiguration().orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                ch_header = findViewById( R.id.ch_header );
                ch_header.setText(R.string.Tre_EX2017);
                header = findViewById( R.id.header );
                header.setBackgroundResource(R.color.EX2017);
                ch_header.setTextColor(Color.WHITE);

        }
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText("Exams");
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // The second question is placed in ques_3, next to the rbtn5/rbtn6 pair that calculate
        // scores for it.
        q1 = Ex_2017_Start.ThTF03;
        q2 = Ex_2017_Start.ThTF04;
        ques_1.setText(q1);
        ques_3.setText(q2);
        // Puts 05:00 on screen before the first tick.
        updateCountDownText();
        // A tap on the counter cancels the timer without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity gets no new timer here; onRestoreInstanceState restarts one only
        // when the saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades this round: both keys are reset to 0 and applied first, so a question left blank
     * scores 0 instead of an earlier result. Unlike the first round, rbtn1 and rbtn5 earn the
     * points here, while rbtn2 and rbtn6 score 0 and turn red. The total is read back through
     * prefs, which sees the new values because apply() changes memory at once. Example: rbtn2 and
     * rbtn5 checked gives 0 + 1, "1  marks".
     */
    public void calculate(){
        SharedPreferences prefs=getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor myEdit =prefs.edit();
        myEdit.putInt("Ex_2017_TF_3",0);
        myEdit.putInt("Ex_2017_TF_4",0);
        myEdit.apply();
        if (rbtn1.isChecked()){
            myEdit.putInt("Ex_2017_TF_3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            myEdit.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            myEdit.putInt("Ex_2017_TF_3",0);
            red2=true;
            myEdit.apply();
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ex_2017_TF_4",1);
            myEdit.apply();
            green5=true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            myEdit.putInt("Ex_2017_TF_4",0);
            myEdit.apply();
            red6=true;
        }

        int score1= prefs.getInt("Ex_2017_TF_3",0);
        int score2= prefs.getInt("Ex_2017_TF_4",0);
        int sc=score1+score2;
        marks.setText((Integer.toString(sc))+"  marks");
        // Locking every button freezes the graded answers; the locks are what onSaveInstanceState
        // later records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The label decides the action: before it reads "Next", a tap grades and stops the countdown;
     * afterwards it opens Ex_2017_Report.
     */
    public void  next(View v){
        if ("Next".contentEquals(btnnext.getText())){
            Intent nxt = new Intent(Ex_2017_TF_2.this, Ex_2017_Report.class);
            startActivity(nxt);
        }else{
            calculate();
            btnnext.setText("Next");
            // Without this cancel, onFinish would later call calculate again on the locked
            // answers.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens KTreExams.
     */
    public void toexams(View v) {
        Intent ls = new Intent(Ex_2017_TF_2.this, KTreExams.class);
        startActivity(ls);
    }

    /**
     * Stores the end time before starting, then counts down mTimeLeftInMillis in one-second ticks;
     * at zero it grades, shows "Time Over" and relabels the button, so a later tap on it goes
     * straight to the report.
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
                btnnext.setText("Next");

            }
        }.start();
    }

    /**
     * Integer division drops partial seconds: 59999 ms is 59 s, shown as "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Stores timer fields, the marks and label texts, the six lock flags and the twelve colour
     * flags for onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

        // Locks are read from the views now rather than kept in step while the round runs.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);


    }


    /**
     * Called after onCreate when the activity is recreated, so every view field is set and no
     * timer was started yet.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The saved remaining time is only a first display; a running timer is restarted from end
        // time minus now, so 60000 ms left at saving with 2000 ms away restarts at 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        // Restore only ever locks; a button saved as enabled keeps its onCreate state.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }
        if (!edit5){
            rbtn5.setEnabled(false);
        }
        if (!edit6){
            rbtn6.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red is applied last so it would override green on the same button; calculate sets at
        // most one colour per button.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Stops the countdown so onFinish cannot grade and write preferences after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
