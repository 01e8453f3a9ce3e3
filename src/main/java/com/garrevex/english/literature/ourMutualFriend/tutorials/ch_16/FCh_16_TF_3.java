/*
 * Runs a timed true/false quiz with three questions. onCreate fills the question texts from static
 * strings on FCh_16_Start and starts a five-minute CountDownTimer, unless the activity is being
 * recreated. Grading happens in calculate, which is reached either from the first press of next or
 * from the timer's onFinish. It writes a 0/1 score per question into the "OMF_exe"
 * SharedPreferences, colours the chosen radio buttons, shows the summed mark and disables every
 * button. The next button's label acts as the graded flag; once it holds the next-label text, next
 * opens FCh_16_Report instead of grading. Timer, label, mark, enabled flags and colour flags pass
 * through the instance-state Bundle so a rotation keeps the graded look.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_16_TF_3 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is live. It is cleared by a counter tap, by next or by onFinish, and
     * it is saved so a recreated activity knows whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Remaining countdown time in ms. It starts at START_TIME_IN_MILLIS and each onTick updates
     * it, so it is the value onSaveInstanceState stores.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock instant (System.currentTimeMillis scale) at which the countdown reaches zero.
     * onRestoreInstanceState uses it to subtract the time that passed during recreation.
     */
    private long mEndTime;

    TextView ques_1, ques_2, ques_3;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView marks;
    String q1, q2, q3;
    /**
     * Answers come in pairs, going by the preference key each button writes in calculate:
     * rbtn1/rbtn2 answer question 1, rbtn3/rbtn4 question 2, and rbtn5/rbtn6 question 3.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext,btnexe;
    /**
     * editN mirrors whether rbtnN is still enabled, and redN/greenN record which colour calculate
     * gave rbtnN. calculate only ever sets red1, green2, green3, red4, red5 and green6 to true.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, red1, red2, red3, red4, red5, red6, green1, green2, green3, green4, green5, green6;

    View header;
    private TextView ch_header;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true_false layout supplies every view id looked up below.
        setContentView(R.layout.true_false);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red6 = false;
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // The header views are looked up only in portrait, so in landscape ch_header and header
        // stay null.
        if( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
            ch_header.setTextColor(Color.WHITE);
        }



        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The shown questions are whatever these static fields of FCh_16_Start hold when this
        // activity is created.
        q1 = FCh_16_Start.ThChp13_ans;
        q2 = FCh_16_Start.ThChp14_ans;
        q3 = FCh_16_Start.ThChp15_ans;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 at once so the counter is not blank before the first tick.
        updateCountDownText();
        // Tapping the counter only stops the countdown. It does not grade but clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time only if it was running, so two timers never run side by side.
        if (savedInstanceState == null) {

            startTimer();
        }
    }

    /**
     * Grades by resetting each question's key to 0 and then letting each checked button overwrite
     * its question's key, with 1 for the right choice and 0 for the wrong one. The mark is then
     * read back from prefs. For example, rbtn2, rbtn4 and rbtn6 checked give 1 + 0 + 1 = 2.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // The reset makes an unanswered question score 0 instead of keeping a value left from an
        // earlier attempt.
        editor.putInt("Ch_16_TF_7", 0);
        editor.putInt("Ch_16_TF_8", 0);
        editor.putInt("Ch_16_TF_9", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Ch_16_TF_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_TF_7", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_16_TF_8", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_TF_8", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_TF_9", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_TF_9", 1);
            editor.apply();
            green6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // written above. The sum ranges from 0 to 3.
        int mark = prefs.getInt("Ch_16_TF_7", 0) + prefs.getInt("Ch_16_TF_8", 0) + prefs.getInt("Ch_16_TF_9", 0);
        String temp = Integer.toString(mark) + "  درجة";
        marks.setText(temp);
        // Disabling freezes the answers after grading, and onSaveInstanceState later reads this
        // state back into the editN flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button label decides the action. The first press grades, switches the label and stops
     * the timer, and any later press opens FCh_16_Report. contentEquals compares directly against
     * the CharSequence returned by getText.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent z = new Intent(this, FCh_16_Report.class);
            startActivity(z);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time after a manual
            // grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens OMF_exe without cancelling the countdown, so the timer keeps running until it finishes
     * or onDestroy cancels it.
     */
    public void toexams(View view) {
        Intent z = new Intent(this, OMF_exe.class);
        startActivity(z);
    }
    /**
     * Starts a fresh countdown from mTimeLeftInMillis that ticks every second. It first records
     * mEndTime so a later restore can work out the real remaining time.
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
     * Formats the remaining ms as mm:ss and drops partial seconds, so 125999 ms gives 125 s, which
     * shows as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key that equals the next-label text, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());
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
        updateCountDownText();
        // A running timer is resumed from the saved end instant. For example, if the end was 10000
        // ms away and recreation took 3000 ms, 7000 ms remain. A zero or negative remainder makes
        // CountDownTimer call onFinish straight away, which grades the screen.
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
        // Only the disabled state is reapplied; a true flag leaves the widget as it was created.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        if(!edit5)
            rbtn5.setEnabled(false);
        if(!edit6)
            rbtn6.setEnabled(false);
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
        // Green is applied before red, so red shows if both flags are set for one button.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if(green6)
            rbtn6.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
        if(red5)
            rbtn5.setBackgroundColor(Color.RED);
        if(red6)
            rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
