/*
 * Runs a timed true/false page of three questions, whose answers the code scores as the button
 * pairs rbtn1/rbtn2, rbtn3/rbtn4 and rbtn5/rbtn6. onCreate finds the views, shows question text
 * taken from Ch_7_Start and starts a five-minute CountDownTimer. The first press of the next
 * button calls calculate(), stops the timer and relabels the button, and a second press opens
 * Ch_7_TF_2; the timer running out scores the same way. calculate() writes per-question marks to
 * the "ThingsCh" SharedPreferences file, shows their sum and locks the answers. Timer progress,
 * the mark text, the button label and which buttons are locked and coloured travel through the
 * instance-state bundle when the activity is recreated.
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

public class Ch_7_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    private Button btnnext, btnexe;

    /**
     * Set by calculate() for a checked button that scores 0 and re-applied on restore; in this
     * page only red1, red4 and red6 are ever set true.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false; // red to determine if user choose wrong answer
    /**
     * Set by calculate() for a checked button that scores 2; in this page only green2, green3 and
     * green5 are ever set true.
     */
    private boolean green1, green2, green3, green4, green5, green6; // green to determine if user choose correct answer
    /**
     * Filled from each button's isEnabled() in onSaveInstanceState, so after calculate() has run
     * they are all false and onRestoreInstanceState disables the buttons again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;//to determine if any radio button is un-clickable after answer choose.


    String q1, q2, q3;

    private boolean mTimerRunning;

    /**
     * Five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time, updated on every tick and saved on recreation; startTimer counts down from
     * this value, not from START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer, so a recreated activity can
     * work out how much time passed meanwhile.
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

        // Shows whatever the static fields of Ch_7_Start hold at this moment; ThTF01 to ThTF03
        // belong to this page.
        q1 = Ch_7_Start.ThTF01;
        q2 = Ch_7_Start.ThTF02;
        q3 = Ch_7_Start.ThTF03;



        //Adding the questions to textView

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Fills the counter from mTimeLeftInMillis before any timer exists; on a fresh start that
        // reads 05:00.
        updateCountDownText();


        // Tapping the counter stops the countdown without scoring, so the quiz then waits for the
        // next button; mTimerRunning false also keeps a recreated activity from restarting the
        // timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState using the saved end
        // time instead, so it is not started here as well.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores three questions at 2 marks each: a checked button on the scoring side stores 2 under
     * its key and turns green, the other side stores 0 and turns red. For example rbtn2, rbtn4 and
     * rbtn5 checked give 2 + 0 + 2 = 4 out of 6. The flags it sets and the disabled buttons are
     * what onSaveInstanceState preserves.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Every key is reset to 0 first so an unanswered question scores 0 rather than keeping a
        // mark from an earlier attempt.
        editor.putInt("Ch7_TF_1", 0);
        editor.putInt("Ch7_TF_2", 0);
        editor.putInt("Ch7_TF_3", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch7_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor( Color.GREEN);
            editor.putInt("Ch7_TF_1", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch7_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_TF_3", 0);
            editor.apply();
            red6 = true;
        }



        // Reading back right after apply() works because apply() updates the in-memory preferences
        // at once and writes to disk later.
        int sum = sharedPreferences.getInt("Ch7_TF_1", 0) + sharedPreferences.getInt("Ch7_TF_2", 0) +
        sharedPreferences.getInt("Ch7_TF_3", 0);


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
     * The button label doubles as state: any label other than the Arabic one set below means the
     * answers are not yet scored, so the first press scores and stops the timer and only a later
     * press opens Ch_7_TF_2.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {

            startActivity(new Intent(this, Ch_7_TF_2.class));

        } else {
            calculate(); // the score

            // onFinish sets the same label and onSaveInstanceState stores it, so after a time-out
            // or a recreation the next press moves on.
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }


    /**
     * Opens ThingExe without writing any score.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Saves the end time before starting so recreation can resume from the wall clock, then builds
     * a new CountDownTimer from mTimeLeftInMillis with one-second ticks and keeps it for the
     * cancel calls elsewhere.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time here is what lets onSaveInstanceState save current
                // progress.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Time running out scores whatever is checked, as pressing next would.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds, e.g. 125000 ms is 125 s, shown as 02:05;
        // leftover milliseconds are dropped.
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
        // The label is stored under a key equal to the Arabic label text itself, and
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());


        // Taken from the buttons at save time rather than tracked by calculate(), so any later way
        // of disabling a button is preserved too.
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


        // The saved remaining time is only a snapshot; when running, the time left is recomputed
        // from the saved end time so the time spent during recreation counts, e.g. an end time
        // 90000 ms after now resumes at 01:30.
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

        // Only disabling is restored; a button saved as enabled is left as the new view made it.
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

        // Green is applied before red, so if both flags were set for one button red would be the
        // colour shown.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor( Color.GREEN);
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
        // Cancelling stops further tick and finish callbacks, so calculate() is not run from
        // onFinish after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
