/*
 * Runs the second timed true/false page of the same exercise. It shows two more question strings
 * from Ex_2014_Start, gives five minutes to answer, and scores both answers into the KTreExams
 * shared preferences under their own keys. The Next button's label tracks the page state. The
 * first tap, or the timer running out, scores the page and stops the clock; once the label reads
 * Next, a tap opens Ex_2014_Report. The countdown, the score text, the button label, the disabled
 * answers and their colours go into the instance Bundle so a recreated activity shows the same
 * state.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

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

public class Ex_2014_TF_2 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    private Button btnnext, btnexe;
    private TextView ch_header, marks;
    View header;
    public static Dialog diol3;

    /**
     * Five minutes per page, shown as 05:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime holds the wall-clock deadline so a recreated activity can resume from real elapsed
     * time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;
    /**
     * Enabled-state snapshot of the six answer buttons, taken only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags set by calculate and repainted in onRestoreInstanceState. Java boolean fields
     * start false, so each flag begins cleared.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;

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
        // Only the first and third button pairs are answered here. The middle pair is switched
        // off, hidden and given empty text, and calculate ignores it.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");

        btnexe = findViewById(R.id.exe);
        // The header views only exist in the portrait layout
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
            ch_header.setTextColor(Color.WHITE);
        }
        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText("Exams");
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        //Counter
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The two questions fill ques_1 and ques_3; ques_2 keeps what the layout gives it.
        q1 = Ex_2014_Start.ThTF03;
        q2 = Ex_2014_Start.ThTF04;
        ques_1.setText(q1);
        ques_3.setText(q2);
        // Shows 05:00 until the first tick arrives or onRestoreInstanceState shows the saved time.
        updateCountDownText();
        // Tapping the countdown cancels it without scoring, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here. A recreated activity resumes it in
        // onRestoreInstanceState if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores this page with the marks on the other buttons than the first page: a checked rbtn2
     * stores 1 under the third key and a checked rbtn6 stores 1 under the fourth, while rbtn1 and
     * rbtn5 store 0. Both keys are first reset to 0, so a question left blank scores nothing.
     * Example: rbtn2 and rbtn5 checked gives 1 + 0 = 1.
     */
    public void calculate() {
        SharedPreferences mSettings = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt("Ex_2014_TF_3", 0);
        editor.putInt("Ex_2014_TF_4", 0);
        // apply updates the in-memory preferences immediately, so the later getInt calls see every
        // value put so far.
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2014_TF_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2014_TF_3", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2014_TF_4", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2014_TF_4", 1);
            editor.apply();
            green6 = true;
        }
        // The total ranges from 0 to 2 and covers only this page's two keys.
        int total = mSettings.getInt("Ex_2014_TF_3", 0) + mSettings.getInt("Ex_2014_TF_4", 0);
        marks.setText(Integer.toString(total) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * A label other than Next means the page is unscored, so the tap scores it, relabels the
     * button and stops the clock. A Next label sends the user on to Ex_2014_Report.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2014_Report.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // Stopping the timer here keeps onFinish from scoring the page again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens KTreExams while leaving this activity in place.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, KTreExams.class));
    }

    private void startTimer() {
        // Records the deadline first so it can be saved. A restart counts down only the time that
        // remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second. Each tick keeps mTimeLeftInMillis current for saving and redraws
        // the label.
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
     * Whole seconds are split into minutes and seconds. For example, 59500 ms is 59 s, shown as
     * 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * The enabled flags are sampled from the buttons now, while the colour flags are stored as
     * calculate set them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The saved label carries the scored-or-not state that next depends on.
        outState.putString("next", btnnext.getText().toString());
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

    /**
     * Called after onCreate, so all views are bound. If the timer was running, the remaining time
     * is worked out from the saved deadline; for example, a deadline 30000 ms ahead restarts the
     * timer at 00:30.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        {
            // Restoring only disables buttons, since a freshly inflated layout starts them enabled
            // apart from the middle pair.
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");
            edit5 = savedInstanceState.getBoolean("edit5");
            edit6 = savedInstanceState.getBoolean("edit6");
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
            // Red is painted after green, so red shows if a button had both flags.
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from reaching this activity's views after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
