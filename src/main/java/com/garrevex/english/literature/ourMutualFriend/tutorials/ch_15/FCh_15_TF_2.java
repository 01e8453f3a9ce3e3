/*
 * Runs the second true/false page of the same chapter with two questions, scored from radio-button
 * pairs 1–2 and 3–4; the third question row and buttons 5–6 are hidden. A five-minute countdown
 * starts on first creation, and grading happens through calculate on the first next tap or when
 * time runs out. Grading paints the checked buttons, stores 0 or 1 per question in shared
 * preferences, shows the total and locks the buttons. After that, next opens FCh_15_Report, and
 * timer, score, label and button flags are kept across recreation in the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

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

public class FCh_15_TF_2 extends AppCompatActivity {
    public static Dialog diol3;
    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1, ques_2, ques_3;
    private Button btnnext, btnexe;
    private TextView marks;
    private boolean red6 = false;
    /**
     * Set by calculate for repainting after recreation; on this page only green1, red2, red3 and
     * green4 can become true.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5;
    /**
     * Snapshot of each button's enabled state, taken from the views on save and applied on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * 5 × 60000 = 300000 ms, i.e. five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60000;
    /**
     * Replaced by each tick's remaining time, so save and restart both use the current value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Absolute finish time used to work out how much time is left after recreation.
     */
    private long mEndTime;

    String q1, q2, q3;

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

        // The shared layout has three question rows; this page uses two, so the third text and its
        // pair of buttons are hidden.
        ques_3.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);
        // The header is only configured outside landscape orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {


            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Texts are read from static fields of FCh_15_Start, and only the first two are shown.
        q1 = FCh_15_Start.ThTF04;
        q2 = FCh_15_Start.ThTF05;
        q3 = FCh_15_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        // Displays 05:00 before the first tick arrives.
        updateCountDownText();
        // A tap on the countdown halts it without grading, leaving grading to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // After recreation the timer is resumed from onRestoreInstanceState when it was running,
        // so it is not started here a second time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * rbtn1 and rbtn4 each earn 1 and turn green; rbtn2 and rbtn3 earn 0 and turn red. For
     * example, rbtn1 and rbtn3 checked gives 1 + 0 = 1, out of a maximum of 2.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Both keys are reset first, so a question left unanswered scores 0 instead of a stale
        // value.
        editor.putInt("Ch_15_TF_4", 0);
        editor.putInt("Ch_15_TF_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_15_TF_4", 1);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_TF_4", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_15_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_15_TF_5", 1);
            editor.apply();
            green4 = true;
        }


        // apply() changes the in-memory preferences immediately, so these reads see the scores
        // just stored.
        int i = prefs.getInt("Ch_15_TF_4", 0);
        int j = prefs.getInt("Ch_15_TF_5", 0);

        int totalmark = i + j;
        marks.setText(Integer.toString(totalmark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        // The hidden buttons are disabled too, keeping all six enabled flags consistent for
        // saving.
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    /**
     * Until grading, a tap grades, relabels the button and stops the countdown. Once the label
     * matches, a tap opens FCh_15_Report. The check depends on the exact label string.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent thisIntent = new Intent(this, FCh_15_Report.class);
            startActivity(thisIntent);
        } else {
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Leaves for the OMF_exe screen regardless of the quiz state.
     */
    public void toexams(View v) {
        Intent thisIntent = new Intent(this, OMF_exe.class);
        startActivity(thisIntent);

    }


    /**
     * Stores the end time, then counts mTimeLeftInMillis down in one-second steps, so a resumed
     * timer continues rather than restarting at five minutes.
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

                // Expiry grades the answers and relabels the button, exactly as the first next tap
                // does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 59999 ms is 59 whole seconds, so 0 minutes and 59 seconds, shown as "00:59".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score is saved exactly as displayed and restored the same way.
        outState.putString("mark", marks.getText().toString());
        // Keyed by the label string itself; the saved label records whether grading already
        // happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Taken from the views, since calculate disables buttons without updating these fields.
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
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));
        // Displays the saved millisLeft first; a running timer replaces it with the value computed
        // from the end time.
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            // Example: an end time 300000 ms after start, restored 60000 ms later, gives 240000
            // ms, shown as 04:00.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");
        edit5 = outState.getBoolean("edit5");
        edit6 = outState.getBoolean("edit6");
        // Only buttons saved as disabled are switched off here; the rest keep their state from the
        // inflated layout.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }
        if (edit5 == false) {
            rbtn5.setEnabled(false);
        }
        if (edit6 == false) {
            rbtn6.setEnabled(false);

        }
        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");
        green5 = outState.getBoolean("green5");
        green6 = outState.getBoolean("green6");
        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");
        red5 = outState.getBoolean("red5");
        red6 = outState.getBoolean("red6");

        // Green is painted before red, so red prevails on a button flagged both ways.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking or grading after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
