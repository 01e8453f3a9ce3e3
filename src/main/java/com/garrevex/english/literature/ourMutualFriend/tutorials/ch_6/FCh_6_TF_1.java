/*
 * Runs a timed true/false quiz of three questions, with two radio buttons per question. onCreate
 * shows question texts read from FCh_6_Start and starts a five-minute CountDownTimer. The quiz
 * ends when next is tapped while the button shows any other text than its fixed label, or when the
 * timer finishes; both paths call calculate. calculate stores a 0 or 1 per question under the
 * "OMF_exe" shared preferences, colours each checked button, shows the summed mark and disables
 * all six buttons. After that, next opens FCh_6_TF_2, and onSaveInstanceState and
 * onRestoreInstanceState carry the timer, mark, label, lock and colours across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_6_TF_1 extends AppCompatActivity {

    private Button btnnext, btnexe;
    private boolean mTimerRunning;
    /**
     * The red and green flags record which background colour calculate gave each button, so a
     * restore can repaint it; the edit flags hold each button's enabled state between save and
     * restore.
     */
    private boolean red1,red2,red3,red4,red5,green1,green2,green3,green4,green5,edit1,edit2,edit3,edit4,edit5;

    private TextView ch_header;
    View header;
    private boolean red6 = false;
    private boolean green6,edit6;

    /**
     * 300000 ms is five minutes, so before the first tick the counter reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    public static Dialog diol3;
    /**
     * Remaining time: onTick overwrites it each second, it is saved on recreation, and a restore
     * recomputes it from mEndTime while the timer runs.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time set by startTimer; keeping it lets a restore also count the time spent
     * while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Null until startTimer runs, which is why every cancel call checks it first.
     */
    private CountDownTimer mCountDownTimer;
    private TextView marks,mTextViewCountDown;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    String q1;
    String q2;
    String q3;

    /**
     * Going by calculate's keys, rbtn1 and rbtn2 answer question 1, rbtn3 and rbtn4 question 2,
     * rbtn5 and rbtn6 question 3.
     */
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);



        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // The chapter header is styled only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The question texts are read once here from static fields of FCh_6_Start; later changes
        // to those fields do not reach this screen.
        q1 = FCh_6_Start.ThTF01;
        q2 = FCh_6_Start.ThTF02;
        q3 = FCh_6_Start.ThTF03;



        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Draws the starting value at once; on recreation onRestoreInstanceState redraws it with
        // the saved time.
        updateCountDownText();

        // Tapping the counter stops the clock without scoring, so the quiz can then end only
        // through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no timer exists after a restore once the quiz is done
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it if it was running, so starting here as well would leave two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the answers, marks the chosen buttons and locks the quiz; it is called from next and
     * from the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences prefe = getSharedPreferences("OMF_exe",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefe.edit();
        // Zeroing all three keys first makes an unanswered question score 0 and drops any score
        // left from an earlier attempt.
        editor.putInt("Ch_6_TF_1", 0);
        editor.putInt("Ch_6_TF_2", 0);
        editor.putInt("Ch_6_TF_3", 0);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getInt calls below already see every value put here.
        editor.apply();

        // Question 1: rbtn1 is the answer that scores 1 and turns green, and rbtn2 scores 0 and
        // turns red.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_6_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_TF_1", 0);
            red2 =  true;
            editor.apply();
        }
        // Question 2: rbtn3 scores 0 and turns red, and rbtn4 scores 1 and turns green.
        if (rbtn3.isChecked()){
            editor.putInt("Ch_6_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_TF_2",1);
            editor.apply();
            green4 = true;
        }
        // Question 3: rbtn5 scores 0 and turns red, and rbtn6 scores 1 and turns green.
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_TF_3",0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_TF_3",1);
            editor.apply();
            green6 = true;
        }


        // For example, with rbtn1, rbtn3 and rbtn6 checked, the total is 1 + 0 + 1 = 2; the total
        // lies between 0 and 3.
        int total = (prefe.getInt("Ch_6_TF_1",0))+(prefe.getInt("Ch_6_TF_2",0))+(prefe.getInt("Ch_6_TF_3",0));

        // The mark is the number, two spaces and a fixed suffix; onSaveInstanceState saves this
        // exact string.
        marks.setText(Integer.toString(total)+"  "+"درجة");


        // Disabling the buttons locks the answers; onSaveInstanceState reads these enabled states
        // so that the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



    }

    /**
     * The button's text picks the mode: with the fixed label the tap moves on to FCh_6_TF_2, and
     * with any other text it scores the quiz and switches to that label.
     */
    public void next(View t){

        if ("التالي".contentEquals(btnnext.getText())){

            Intent page = new Intent(this, FCh_6_TF_2.class);
            startActivity(page);

        }
        else {

            calculate();

            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate and scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }


    /**
     * Opens OMF_exe without finishing this activity.
     */
    public void toexams (View a){
        Intent page = new Intent(FCh_6_TF_1.this, OMF_exe.class);startActivity(page);
    }

    private void startTimer() {
        // Computed before the timer starts, so the saved end time matches the remaining time
        // passed to CountDownTimer below.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time, which is five minutes on a fresh launch or
        // the recomputed value after a restore, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // A time-out leaves the screen as tapping next would: scored, locked, and with the
                // label set so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    /**
     * For example, 125400 ms gives 125 whole seconds, so 2 minutes and 5 seconds, shown as
     * "02:05"; fractions of a second are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale decides how the digits are written.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time is saved even when the timer is stopped, but the restore reads it only
        // while the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled states are taken from the views at save time, so they show whether calculate
        // has already locked the quiz.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);






        // These flags let the restore repaint the colours that calculate gave the buttons.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so every view field is already bound.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time; if the timer was running, startTimer below restarts the
        // countdown from a recomputed time.
        updateCountDownText();



        // For example, if the end time was saved as T + 300000 and the restore happens at T +
        // 60000, the timer restarts with 240000 ms, that is 04:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");


        // Buttons are only ever disabled here; buttons still enabled at save time keep the state
        // the layout gives them.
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


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");


        // Each colour flag repaints its button; the framework does not bring the colours back.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops a timer of a destroyed instance from ticking on and from running
        // calculate when it finishes.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
