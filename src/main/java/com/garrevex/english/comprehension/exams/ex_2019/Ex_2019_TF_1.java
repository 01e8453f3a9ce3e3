/*
 * Shows the three true/false statements loaded by Ex_2019_Start and scores them once the user
 * presses the next button or a nine-minute countdown runs out. calculate() stores 2 or 0 per
 * statement in the "CompreExams" preferences, adds the three up, colours the chosen options and
 * disables them. The next button's label acts as state: before scoring a press scores, and
 * afterwards, when it carries the label next() checks for, a press opens Ex_2019_Mc_1. The saved
 * instance state keeps the timer, the label, the mark and the enabled and colour flags, so a
 * recreated screen shows the same scored view.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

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

import java.util.Locale;

public class Ex_2019_TF_1 extends AppCompatActivity {
    /**
     * 540000 ms is 540 s, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000L;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    private TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;

    /**
     * Static dialog opened by toexams() with the passage layout; cancel(View) closes it, so cancel
     * assumes it was opened first.
     */
    public static Dialog diol, diol3;
    private boolean mTimerRunning;

    /**
     * mEndTime is a wall-clock end time, used after recreation to work out how much time is left;
     * mTimeLeftInMillis is what gets displayed and saved.
     */
    private long mEndTime, mTimeLeftInMillis = START_TIME_IN_MILLIS;

    String q1, q2, q3;
    private CountDownTimer mCountDownTimer;
    /**
     * These flags copy the buttons' enabled state and colours, so they can be saved and reapplied
     * after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    View header;
    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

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

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Reads the static fields filled by Ex_2019_Start's network reply.
        q1 = Ex_2019_Start.TF_q1;
        q2 = Ex_2019_Start.TF_q2;
        q3 = Ex_2019_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        updateCountDownText();

        // Tapping the countdown stops it without scoring; with mTimerRunning false, a recreated
        // screen does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // To manage the state of activity life cycle

        if (savedInstanceState == null)
            startTimer();

    }

    /**
     * Example: rbtn1, rbtn4 and rbtn6 checked gives 2 + 2 + 0 = 4. rbtn1, rbtn4 and rbtn5 earn 2,
     * while rbtn2, rbtn3 and rbtn6 store 0.
     */
    public void calculate() {
        SharedPreferences sh = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sh.edit();

        // Resetting all three keys first means an unanswered statement scores 0 instead of keeping
        // a previous run's value.
        edit.putInt("2019_TF_1", 0);
        edit.putInt("2019_TF_2", 0);
        edit.putInt("2019_TF_3", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("2019_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2019_TF_1", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2019_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("2019_TF_2", 2);
            edit.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            edit.putInt("2019_TF_3", 2);
            edit.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            edit.putInt("2019_TF_3", 0);
            edit.apply();
            red6 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written.
        int marks1 = sh.getInt("2019_TF_1", 0), marks2 = sh.getInt("2019_TF_2", 0), marks3 = sh.getInt("2019_TF_3", 0);

        int totalmarks = marks1 + marks2 + marks3;

        marks.setText(Integer.toString(totalmarks) + "  درجة");

        // Disabling the options fixes the answers after scoring; onSaveInstanceState reads this
        // enabled state to carry it across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View v) {
        // Compares the button's current text with the label that scoring sets, deciding between
        // navigating and scoring.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ex_2019_TF_1.this, Ex_2019_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();

            // After this, the next press navigates instead of scoring again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // The end time is recorded so onRestoreInstanceState can subtract the time spent during
        // recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping mTimeLeftInMillis current means onSaveInstanceState saves the real
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the answers are scored automatically, just as a press of the
                // next button does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 61999 ms becomes 61 s, which is 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;

        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same Arabic word as the label; it stores whichever label the button
        // shows, so a scored screen stays in navigate mode.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the buttons at save time because calculate() disables them directly without
        // setting these flags.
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

        // onCreate starts no timer when there is saved state, so this method alone decides whether
        // the countdown resumes.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: 300000 ms were left at save and 2000 ms passed during recreation, so
            // mEndTime minus now gives 298000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is applied; options saved as enabled keep the state the layout gives
        // them.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        if (!edit5)
            rbtn5.setEnabled(false);
        if (!edit6)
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

        // Colours are rebuilt from the flags because the background changes made in calculate()
        // are not restored by the view itself.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)
            rbtn6.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
        if (red5)
            rbtn5.setBackgroundColor(Color.RED);
        if (red6)
            rbtn6.setBackgroundColor(Color.RED);

    }

    public void openDialog() {
        diol = new Dialog(this);

        diol.setContentView(R.layout.passage_2019);

        diol.show();

    }

    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from scoring and changing views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
