/*
 * Shows the three true/false questions loaded by Ex_2021_Start under a 540000 ms countdown, then
 * grades them when the countdown ends or on the first tap of the next button. Grading writes one
 * mark per question to the CompreExams preferences, shows the total, colours the checked buttons
 * and disables all six. The next button's label marks the step: before grading a tap grades, and
 * once the label reads التالي a tap opens Ex_2021_TF_2. Timer, label, marks, colours and enabled
 * states go through the saved-instance bundle, so a recreated screen resumes where it was.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

import android.app.Dialog;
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

public class Ex_2021_TF_1 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    private TextView marks, ch_header, mTextViewCountDown;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;
    private CountDownTimer mCountDownTimer;
    /**
     * 540000 ms is 540 s, which updateCountDownText shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    View header;

    private Button btnnext, btnexe;

    /**
     * True only while a countdown is live; it is saved so that a recreated screen restarts the
     * timer only if it was running.
     */
    private boolean mTimerRunning;

    /**
     * Colour flags record which button calculate painted, so onRestoreInstanceState can repaint
     * it; all of them start false, since boolean fields default to false whether or not they are
     * initialized.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Snapshot of each button's enabled state, filled in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; on restore it is used to subtract
     * the time spent while the screen was recreated.
     */
    private long mEndTime;

    /**
     * Static; cancel(View) closes whatever dialog diol last held, so openDialog must have run
     * first.
     */
    public static Dialog diol, diol3;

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
        // Read from Ex_2021_Start's static fields on every create, so a recreated screen shows the
        // same text without saving it in the bundle.
        q1 = Ex_2021_Start.TF_q1;
        q2 = Ex_2021_Start.TF_q2;
        q3 = Ex_2021_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the countdown stops it without grading, and the answers stay editable.
        // mTimerRunning is cleared, so a recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the countdown; after recreation, onRestoreInstanceState uses
        // the saved running flag to decide whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Gives 2 marks for each question answered with its first button (rbtn1, rbtn3, rbtn5) and 0
     * otherwise, so the total ranges from 0 to 6. For example, rbtn1, rbtn4 and rbtn5 checked give
     * 2 + 0 + 2 = 4, shown as "4  درجة".
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // All three marks are reset to 0 and applied first, so a question left unanswered scores 0
        // instead of keeping a mark from an earlier attempt.
        editor.putInt("2021_TF_1", 0);
        editor.putInt("2021_TF_2", 0);
        editor.putInt("2021_TF_3", 0);
        // apply updates the in-memory preferences at once, so the getInt reads below see each put
        // without waiting for the disk write.
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2021_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            // The second button of each pair is painted red and writes 0, the same value the reset
            // above already stored.
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2021_TF_1", 0);
            editor.apply();
            red2 = true;

        }
        // question 2
        if (rbtn3.isChecked()) {
            editor.putInt("2021_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2021_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        // question 3
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2021_TF_3", 0);
            editor.apply();
            red6 = true;
        }
        int mark1 = preferences.getInt("2021_TF_1", 0);
        int mark2 = preferences.getInt("2021_TF_2", 0);
        int mark3 = preferences.getInt("2021_TF_3", 0);

        int total = mark1 + mark2 + mark3;

        marks.setText(Integer.toString(total) + "  درجة");
        // Disabling all six buttons is what stops a second answer after grading;
        // onSaveInstanceState carries this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    public void next(View view) {
        // The label is the only state that tells the two taps apart: any other text grades first,
        // and only the exact text التالي navigates.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent ex = new Intent(Ex_2021_TF_1.this, Ex_2021_TF_2.class);
            startActivity(ex);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer after grading keeps its onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The end time is computed from the remaining time, so a restarted timer continues from
        // where the old one was rather than from 540000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current on each tick so that onSaveInstanceState stores the time actually
                // left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Grades whatever is checked when time runs out, then sets the label so that the
                // next tap moves on without grading.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds, so 61500 ms is 61 s and is shown as 01:01.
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
        // The key is the label text itself, and onRestoreInstanceState reads it back with the same
        // key.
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

        // Runs after onCreate, so it overwrites the initial timer text, marks and label with the
        // saved values.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time that passed during recreation: with 300000 ms left at save and
            // 5000 ms passed since, the timer restarts at 295000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only disabled here, never enabled, so a button saved as enabled keeps
        // whatever state the new layout gives it.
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


        // Red is applied after green, so a button with both flags ends up red.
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
     * Shows the passage_2021 layout in a plain Dialog over the questions; the countdown keeps
     * running behind it.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);
        diol.show();
    }

    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Canceling keeps a pending onFinish from grading and touching the views of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
