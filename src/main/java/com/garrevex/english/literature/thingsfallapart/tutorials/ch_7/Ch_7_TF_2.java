/*
 * Runs the second timed true/false page of three questions in the same way as Ch_7_TF_1, with the
 * button pairs rbtn1/rbtn2, rbtn3/rbtn4 and rbtn5/rbtn6 but with the scoring button first in each
 * pair. onCreate shows question text from Ch_7_Start and starts a five-minute CountDownTimer. The
 * first press of next calls calculate(), which stores marks under Ch7_TF_4 to Ch7_TF_6 in the
 * "ThingsCh" preferences, shows the sum and locks the answers; a second press opens Ch_7_Voc_1.
 * The timer running out also scores. Progress, label, mark text and button lock and colour state
 * are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_7_TF_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    private Button btnnext, btnexe;

    /**
     * Set by calculate() for a checked button worth 0; in this page only red2, red4 and red6 are
     * ever set true.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false; // red to determine if user choose wrong answer
    /**
     * Set by calculate() for a checked button worth 2; in this page only green1, green3 and green5
     * are ever set true.
     */
    private boolean green1, green2, green3, green4, green5, green6; // green to determine if user choose correct answer
    /**
     * Copied from isEnabled() in onSaveInstanceState; false once calculate() has locked the
     * buttons, which tells onRestoreInstanceState to lock them again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;//to determine if any radio button is un-clickable after answer choose.


    String q1, q2, q3;

    private boolean mTimerRunning;

    /**
     * Five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Counts down on every tick; startTimer starts from this value, so a restored value resumes
     * rather than restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used after recreation to subtract the time that passed in
     * between.
     */
    private long mEndTime;
    private TextView marks;

    private TextView ch_header; // for header color
    View header;

    public static  Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        //For Header
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //No landscape...
        } else {
            //.. Display portrait content
            ch_header = findViewById(R.id.ch_header);
            // Only reached in portrait, so in landscape ch_header and header stay null.
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // ThTF04 to ThTF06 of Ch_7_Start hold this page's questions; their values at this moment
        // are shown.
        q1 = Ch_7_Start.ThTF04;
        q2 = Ch_7_Start.ThTF05;
        q3 = Ch_7_Start.ThTF06;



        //Adding the questions to textView

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows mTimeLeftInMillis before a timer exists, 05:00 on a fresh start.
        updateCountDownText();


        // Tapping the counter stops the countdown without scoring; with mTimerRunning false the
        // timer is also not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState, so it is only started
        // here on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Gives 2 marks per question for rbtn1, rbtn3 and rbtn5 and 0 for their partners, colouring
     * each checked button green or red and setting its flag. For example rbtn1, rbtn4 and rbtn6
     * checked give 2 + 0 + 0 = 2 out of 6. All buttons end disabled, which onSaveInstanceState
     * records.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Resetting every key to 0 first makes an unanswered question score 0 instead of a value
        // left from an earlier attempt.
        editor.putInt("Ch7_TF_4", 0);
        editor.putInt("Ch7_TF_5", 0);
        editor.putInt("Ch7_TF_6", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch7_TF_4", 2);
            rbtn1.setBackgroundColor( Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_TF_4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch7_TF_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_TF_5", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_TF_6", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_TF_6", 0);
            editor.apply();
            red6 = true;
        }

        // The sum sees the new values straight after apply() because apply() changes the in-memory
        // preferences at once.
        int sum = sharedPreferences.getInt("Ch7_TF_4", 0) + sharedPreferences.getInt("Ch7_TF_5", 0) +
                sharedPreferences.getInt("Ch7_TF_6", 0);

        marks.setText(Integer.toString(sum) + "  درجة");

        //Not to change radio btn after choose
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    /**
     * Until the label equals the Arabic text set below, a press scores the page and stops the
     * timer; once it matches, a press opens Ch_7_Voc_1.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {

            startActivity(new Intent(this, Ch_7_Voc_1.class));

        } else {
            calculate(); // the score

            // The same label is set by onFinish and kept across recreation, so the next press
            // after scoring always navigates.
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }


    /**
     * Opens ThingExe; nothing is scored on this path.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Fixes the end time first so a recreated activity can resume from the wall clock, then
     * replaces mCountDownTimer with a new timer from mTimeLeftInMillis ticking each second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This is the value onSaveInstanceState saves as progress.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Time running out scores the current choices, as pressing next would.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops leftover milliseconds, e.g. 59999 ms is 59 s, shown as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label's key is the Arabic label text itself; onRestoreInstanceState must read the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the buttons at save time, so the bundle reflects whatever locked them.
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


        //this will used to determine if user chosen correct or wrong answer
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


        // When running, the remaining time is recomputed from the saved end time so time spent
        // during recreation counts, e.g. an end 30000 ms after now resumes at 00:30.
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

        // Only locking is restored; a button saved as enabled keeps the state the new view gave
        // it.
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

        //for color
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

        // Greens are applied before reds, so red wins if both flags are set for one button.
        if (green1) {
            rbtn1.setBackgroundColor( Color.GREEN);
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

    @Override
    protected void onDestroy() {
        // Cancelling prevents onFinish from running calculate() after the activity has been
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
