/*
 * Runs a timed page of three true/false questions, each answered by a pair of radio buttons, with
 * the question texts read from static fields of FCh_18_Start. onCreate binds the views and starts
 * a five-minute CountDownTimer. Grading happens in calculate, which runs on the first press of the
 * next button or when the timer finishes. calculate stores 0 or 1 per question in the OMF_exe
 * preferences under Ch_18_TF_1 to Ch_18_TF_3, colours the chosen buttons, shows the total and
 * disables every button. The next button's text records whether the page is graded, so a later
 * press opens FCh_18_TF_2, and the save and restore callbacks carry timer, score, lock and colour
 * state across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

import android.annotation.SuppressLint;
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

public class FCh_18_TF_1 extends AppCompatActivity {
    public static Dialog diol3;
    TextView ques_1, ques_2, ques_3;
    private TextView ch_header, marks;
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext, btnexe;
    View header;
    String q1, q2, q3;
    /**
     * Length of a fresh countdown: 300000 / 1000 = 300 s, which is 5 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds left on the clock. onTick keeps it current, each new CountDownTimer is built
     * from it, and updateCountDownText formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, set to System.currentTimeMillis plus the remaining time whenever a
     * timer starts, so a recreated activity can tell how much time really passed.
     */
    private long mEndTime;

    /**
     * Copies of each radio button's enabled state, filled just before saving so the lock applied
     * after grading survives recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * calculate sets a green flag for each checked button it paints green and a red flag for each
     * it paints red; onRestoreInstanceState reads these back to repaint the rebuilt buttons.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    @SuppressLint("MissingInflatedId")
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

        int orientation = getResources().getConfiguration().orientation;
        // The chapter header only exists outside landscape mode
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_18);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
            ch_header.setTextColor(Color.WHITE);

        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The texts are taken from FCh_18_Start at creation time, so they show whatever those
        // static fields hold at that moment.
        q1 = FCh_18_Start.ThTF01;
        q2 = FCh_18_Start.ThTF02;
        q3 = FCh_18_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // On a fresh launch this shows 05:00 before the first tick, because mTimeLeftInMillis
        // still holds START_TIME_IN_MILLIS.
        updateCountDownText();
        // Tapping the counter cancels the timer and clears mTimerRunning. It neither grades the
        // page nor changes the button text.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // Only a fresh launch starts the clock here. After recreation onRestoreInstanceState
        // restarts it from the saved deadline, and starting here as well would leave two timers
        // ticking.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Grades the page. It zeroes the three question keys, then writes 1 for each checked correct
     * button (rbtn1, rbtn4, rbtn5) or 0 for each checked wrong one (rbtn2, rbtn3, rbtn6), and
     * paints that button green or red.
     */
    public void calculate() {


        SharedPreferences marks_DB = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor ed = marks_DB.edit();
        ed.putInt("Ch_18_TF_1", 0);
        ed.putInt("Ch_18_TF_2", 0);
        ed.putInt("Ch_18_TF_3", 0);
        // The zeros go in first, so a question with neither button checked counts 0 rather than
        // keeping a value from an earlier attempt.
        ed.apply();

        if (rbtn1.isChecked()) {
            ed.putInt("Ch_18_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            ed.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("Ch_18_TF_1",0);
            red2=true;
            ed.apply();
        }


        if (rbtn3.isChecked()) {
            ed.putInt("Ch_18_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3=true;

        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_18_TF_2", 1);
            ed.apply();
            green4=true;

        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_18_TF_3", 1);
            ed.apply();
            green5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("Ch_18_TF_3", 0);
            ed.apply();
            red6 = true;

        }





        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Example: rbtn1 and rbtn6 checked and question two unanswered gives 1 + 0 + 0 =
        // 1, shown as 1 followed by the score suffix.
        int finalMarks = marks_DB.getInt("Ch_18_TF_1", 0) + marks_DB.getInt("Ch_18_TF_2", 0) + marks_DB.getInt("Ch_18_TF_3", 0);
        marks.setText(Integer.toString(finalMarks) + "  درجة");
        // Every answer button is disabled so graded choices can't change; no code in this class
        // enables them again.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    /**
     * The button text doubles as page state. Until it reads التالي, a press grades the page,
     * relabels the button and stops the clock. Once it reads التالي, a press opens FCh_18_TF_2.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_18_TF_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time on a page that
            // is already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens OMF_exe without grading, and nothing here stops the running timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));


    }


    /**
     * Records the deadline and starts a countdown with one-second ticks over whatever time
     * remains, so the same method serves a fresh five-minute run and a resumed one.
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
     * Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05. Any part
     * of a second is dropped by the integer division.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time, the running flag and the deadline are all kept. On restore the
        // deadline is used if the timer was running, and the remaining time is used if it was not.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score and the button label are saved as plain text under the keys mark and التالي.
        // The label is what tells next whether grading already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, because calculate changes only the
        // views and no field.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        // Restoring the label puts next back into the same graded or ungraded mode it was in
        // before recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Draws the saved remaining time first. If the timer was running, the value is replaced
        // below and the restarted timer redraws it on its first tick.
        updateCountDownText();

        // The remaining time is recomputed from the wall-clock deadline, so time spent during
        // recreation still counts. Example: a deadline 40000 ms after now gives 40000 ms, shown as
        // 00:40. If the deadline has passed, the difference is zero or negative.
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

        // Buttons are only ever disabled here, which matches the one-way locking done by
        // calculate.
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


        // Green flags are applied before red ones, so if a button had both flags set, its red
        // background would be the one shown.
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
            rbtn1.setBackgroundColor(Color.RED);}
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);}
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);}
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
        // Cancelling stops further ticks and keeps onFinish from grading against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
