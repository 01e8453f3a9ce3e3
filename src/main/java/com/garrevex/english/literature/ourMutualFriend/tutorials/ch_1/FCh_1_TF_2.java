/*
 * A timed true/false quiz screen with three questions. onCreate loads the three question texts
 * from static fields of FCh_1_Start and starts a five-minute countdown, but only on a fresh
 * launch. The first press of the next button, or the timer running out, calls calculate. It stores
 * a 0 or 1 per question in the "OMF_exe" shared preferences, colours the chosen buttons green or
 * red, shows the total and disables all answer buttons. Once the button reads "التالي", the next
 * press opens FCh_1_TF_3. Timer state, score text, button label, enabled flags and colour flags
 * survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_TF_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;

    String q1, q2, q3;

    /**
     * Buttons come in pairs per question: rbtn1/rbtn2 for the first, rbtn3/rbtn4 for the second,
     * rbtn5/rbtn6 for the third; calculate scores 1 only for rbtn1, rbtn3 and rbtn6.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    public static Dialog diol3;

    private Button btnnext, btnexe;
    private TextView ch_header, marks;
    private TextView mTextViewCountDown;
    View header;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown time, overwritten on every tick; updateCountDownText formats it and
     * onSaveInstanceState stores it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to work out how much time actually remains.
     */
    private long mEndTime;
    /**
     * The edit flags are filled from isEnabled only while saving state and are read back to
     * re-disable buttons after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * The green and red flags record which buttons calculate painted, so the colours can be
     * repainted after recreation.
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
    private boolean red6 = false;

    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.true_false);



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

        int orientation = getResources().getConfiguration().orientation;

        // The header views are looked up only in portrait, so in landscape ch_header and header
        // stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);

            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }



        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These static fields must already be set before this screen opens, or the questions show
        // no text.
        q1 = FCh_1_Start.ThTF04;
        q2 = FCh_1_Start.ThTF05;
        q3 = FCh_1_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 straight away, before the first tick arrives a second later.
        updateCountDownText();

        // Tapping the counter stops the clock without grading; clearing mTimerRunning also stops
        // it from restarting after a rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, so only one
        // timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {

        // Mode 0 is private; the three keys written here are read back below for the total.
        SharedPreferences mPreferences = getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor mEditor = mPreferences.edit();

        // All three scores are reset to 0 first, so a question left unanswered counts as 0 and a
        // stale score from an earlier attempt is dropped.
        mEditor.putInt("Ch_1_TF_4", 0);
        mEditor.putInt("Ch_1_TF_5", 0);
        mEditor.putInt("Ch_1_TF_6", 0);
        mEditor.apply();

        // Each checked button overwrites its question's key; apply updates the in-memory
        // preferences at once, so the reads below see the new values.
        if (rbtn1.isChecked()) {
            mEditor.putInt("Ch_1_TF_4", 1);
            // change the background color of rbtn1
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            // save data
            mEditor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            // set the default score
            mEditor.putInt("Ch_1_TF_4", 0);
            red2 = true;
            // save data
            mEditor.apply();
        }

        if (rbtn3.isChecked()) {
            mEditor.putInt("Ch_1_TF_5", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            mEditor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch_1_TF_5", 0);
            mEditor.apply();
            red4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch_1_TF_6", 0);
            mEditor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            mEditor.putInt("Ch_1_TF_6", 1);
            mEditor.apply();
            green6 = true;
        }

        // Worked example: rbtn1, rbtn4 and rbtn6 checked gives 1 + 0 + 1 = 2, shown as "2  درجة".
        int total = mPreferences.getInt("Ch_1_TF_4", 0) + mPreferences.getInt("Ch_1_TF_5", 0) +
                mPreferences.getInt("Ch_1_TF_6", 0);

        marks.setText(Integer.toString(total) + "  درجة" );

        // Locks every answer after grading so the shown score and colours can no longer change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The button label acts as the state: before grading it grades, after grading it navigates.
     */
    public void next(final View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(FCh_1_TF_2.this, FCh_1_TF_3.class));
        } else {
            // Grades, relabels and stops the timer; with mTimerRunning false, a rotation will not
            // restart the countdown.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the full exercise list when reg_OMF is "GoToMain", and the demo list for any other
     * value.
     */
    public void toexams(View view) {
        if (OurMutualFriend.reg_OMF.equals("GoToMain"))
            startActivity(new Intent(FCh_1_TF_2.this, OMF_exe.class));
        else
            startActivity(new Intent(FCh_1_TF_2.this, OMF_EXE_Demo.class));


    }



    /**
     * Sets the deadline from whatever time remains, so a restart after recreation continues rather
     * than resetting to five minutes; ticks arrive every 1000 ms.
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
                // Expiry grades the answers automatically, the same as the first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                // set the action for next button
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Whole seconds are split into minutes and seconds, e.g. 125000 ms gives 125 s, which is 2 min
     * 5 s and shows as 02:05.
     */
    private void updateCountDownText() {

        long timeTemp = mTimeLeftInMillis;

        int minutes = (int) (timeTemp / 1000) / 60;
        int seconds = (int) (timeTemp / 1000) % 60;


        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Everything the reset views would lose on recreation is written here; the enabled flags are
     * sampled from the buttons at this moment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the Arabic label word itself; onRestoreInstanceState reads it with the same
        // string.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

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

        // The score text and button label are restored, so a graded screen stays graded and next
        // still navigates.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        // Remaining time is recomputed from the saved deadline, so time spent during recreation
        // counts, e.g. deadline at T+90000 restored at T+2000 leaves 88000 ms.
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

        // Buttons are only ever disabled here, never re-enabled; a fresh layout already starts
        // enabled.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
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

        // Green is applied before red, so if both flags were set for one button, red would be the
        // colour shown.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }




    /**
     * Cancelling keeps onTick and onFinish from touching views or grading after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
