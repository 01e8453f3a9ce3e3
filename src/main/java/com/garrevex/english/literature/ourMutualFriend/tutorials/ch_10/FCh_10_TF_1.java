/*
 * Runs the first true/false page of chapter 10: three statements taken from FCh_10_Start, each
 * answered with one of a pair of radio buttons, under a five-minute countdown. Grading happens in
 * calculate(), triggered either by the first press of the next button or by the timer running out.
 * It stores 1 or 0 per question under Ch_10_TF_1 to Ch_10_TF_3 in the "OMF_exe" preferences,
 * colors the chosen buttons, shows the score and locks the answers. Grading also relabels the next
 * button, so the following press opens FCh_10_TF_2. Timer, score, label, lock and color state are
 * carried across activity recreation in the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_10_TF_1 extends AppCompatActivity {
    public static Dialog diol3;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button  btnnext,btnexe;
    private TextView marks,ch_header;
    /**
     * 300000 ms is five minutes, which displays as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    View header;

    /**
     * Remaining time, updated on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a recreated activity can subtract the time
     * that passed while it was gone.
     */
    private long mEndTime;
    /**
     * Enabled state of each radio button, captured when saving; false means grading has locked
     * that button.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * The green and red flags record which buttons calculate colored, so the colors can be
     * reapplied after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6=false;


    String q1,q2,q3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2= (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        rbtn1  = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3  = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        rbtn5  = (RadioButton)findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton)findViewById(R.id.rbtn6);

        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);

        // The header views are only looked up and styled when the orientation is not landscape.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation != ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
            ch_header.setTextColor(Color.WHITE);
        }

        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);



        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The question texts are read from static fields on FCh_10_Start at creation time.
        q1=FCh_10_Start.ThTF01;
        q2=FCh_10_Start.ThTF02;
        q3=FCh_10_Start.ThTF03;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);



        // Shows the starting value, 05:00, before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops it without grading; clearing mTimerRunning also keeps
        // onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState==null) {
            startTimer();
        }



    }


    /**
     * Buttons pair up by question: rbtn1/rbtn2 for question 1, rbtn3/rbtn4 for question 2 and
     * rbtn5/rbtn6 for question 3. rbtn2, rbtn3 and rbtn5 score 1. Example: checking rbtn2, rbtn4
     * and rbtn5 stores 1, 0, 1 and shows 2.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // All three keys are reset to 0 first, so an unanswered question scores 0 instead of
        // keeping a value from an earlier attempt.
        edit.putInt("Ch_10_TF_1", 0);
        edit.putInt("Ch_10_TF_2", 0);
        edit.putInt("Ch_10_TF_3", 0);
        edit.apply();


        if (rbtn1.isChecked()) {
            edit.putInt("Ch_10_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_10_TF_1", 1);
            green2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {
            edit.putInt("Ch_10_TF_2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_10_TF_2", 0);
            edit.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_10_TF_3", 1);
            edit.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            edit.putInt("Ch_10_TF_3", 0);
            edit.apply();
            red6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // written above.
        int score = prefs.getInt("Ch_10_TF_1", 0) +
                prefs.getInt("Ch_10_TF_2", 0) +
                prefs.getInt("Ch_10_TF_3", 0);

        marks.setText(Integer.toString(score) + "  درجة");


        // Locking every button stops later changes, and onSaveInstanceState reads these enabled
        // states to carry the lock over.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }


    /**
     * If the label already shows the text set after grading, the press moves to the next page.
     * Otherwise it grades, relabels and stops the timer. onFinish also relabels, so after a
     * time-out a single press navigates.
     */
    public void next(View view){
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, FCh_10_TF_2.class));
        }else {
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));

    }

    /**
     * mEndTime is recorded so a recreated activity can work out the real remaining time; the timer
     * ticks every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;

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

                // On time-out, grading uses whatever answers are checked at that moment.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, displayed as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key that is the post-grading label text itself.
        outState.putString("التالي",btnnext.getText().toString());

        // These flags are read from the views at save time; nothing else keeps them up to date.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // The saved time is shown first; if the timer was running, the remaining time is then
        // recomputed from the end time, e.g. 30 s after an end time set 100 s ahead leaves 70 s.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // This can be zero or negative if the end time passed while the activity was being
            // recreated.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");
        edit5 =savedInstanceState.getBoolean("edit5");
        edit6 =savedInstanceState.getBoolean("edit6");

        // These checks only ever disable a button; a true flag leaves the button as the recreated
        // layout made it.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
            rbtn4.setEnabled(false);
        }
        if (edit5==false){
            rbtn5.setEnabled(false);
        }
        if (edit6==false){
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

        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6==true){
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        // The red checks run after the green ones, so red wins if both flags are set for the same
        // button.
        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5==true){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6==true){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from running calculate on an activity that is
        // already destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
