/*
 * Runs a timed true/false quiz with three statements, read from static fields of TreCh_1_Start,
 * each answered by a pair of radio buttons, under a five-minute countdown. The answers are graded
 * once, either on the first press of the next button or when the timer finishes. Grading stores a
 * score for each question in shared preferences, adds them up into the marks view, colours the
 * chosen buttons and locks all six. After grading, the next button's label changes, so the next
 * press opens the chapter report. Timer state, the marks text, the button label and the lock and
 * colour flags are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_8 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnexe, btnnext;
    private TextView marks, ch_header;
    View header;
    /**
     * 300000 ms is five minutes, so the counter first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    public static Dialog diol3;

    private CountDownTimer mCountDownTimer;

    /**
     * The edit flags hold each radio button's enabled state at save time, and the green and red
     * flags record which buttons grading coloured. Views do not keep a background colour or
     * enabled state set in code across a recreation, so these flags carry them through the Bundle.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5;
    private boolean red6 = false;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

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

        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        q1 = TreCh_1_Start.ThTF022;
        q2 = TreCh_1_Start.ThTF023;
        q3 = TreCh_1_Start.ThTF024;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // This shows 05:00 straight away instead of waiting for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown and clears mTimerRunning, so a later
                // recreation will not restart it either.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it from the saved end time.
        if (savedInstanceState == null) {

            startTimer();

        }
    }

    /**
     * Each question is worth 2 points when the correct button of its pair is checked, so the total
     * runs from 0 to 6. For example, rbtn1 and rbtn4 checked with nothing in the third pair gives
     * 2 + 0 + 0 = 2.
     */
    public void calculate() {
        SharedPreferences preferences = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // All three scores are reset to 0 first, so an unanswered question or a score from an
        // earlier attempt counts as 0.
        editor.putInt("Ch_1_TF_22", 0);
        editor.putInt("Ch_1_TF_23", 0);
        editor.putInt("Ch_1_TF_24", 0);

        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_1_TF_22", 2);
            rbtn1.setBackgroundColor(Color.GREEN);

            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("Ch_1_TF_22", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_1_TF_23", 2);
            rbtn3.setBackgroundColor(Color.GREEN);

            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch_1_TF_23", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);

            editor.putInt("Ch_1_TF_24", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch_1_TF_24", 2);
            editor.apply();
            green6 = true;
        }
        // apply updates the in-memory preferences at once, so these reads already see the values
        // written above.
        int pointss = preferences.getInt("Ch_1_TF_22", 0) + preferences.getInt("Ch_1_TF_23", 0) + preferences.getInt("Ch_1_TF_24", 0);

        if (rbtn5.isChecked() || rbtn6.isChecked()) {
            Toast.makeText(this, "Stevenson died in age of forty four.", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(pointss) + "  درجة");
        // All six buttons are locked so the answers cannot change after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The button label marks the quiz state. Before grading, a press grades and stops the timer;
     * once the label has been replaced with the post-grading text, a press opens the report
     * screen.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(TreCh_1_TF_8.this, TreCh_1_Report.class);
            startActivity(intent);
        } else {
            calculate();
            // This label swap is what sends the next press to the report branch above.
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        // The shown code picks the full exercise screen when TreasureIsland.reg_TI is "GoToMain"
        // and the demo screen for any other value.
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent intent = new Intent(TreCh_1_TF_8.this, TreaExe.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(TreCh_1_TF_8.this, TreaExe_Demo.class);
            startActivity(intent);
        }

    }

    private void startTimer() {
        // The absolute end time is recorded so a restore can work out how much time passed while
        // the activity was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // It ticks once a second; each tick stores the remaining time so it can be saved and
        // shown.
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

    private void updateCountDownText() {
        // The milliseconds are cut down to whole seconds and then split up; for example, 125000 ms
        // is 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The marks text and button label are saved as plain strings, so restoring them also
        // brings back whether grading has already happened.
        outState.putString("mark", marks.getText().toString());

        // The key is the same string as the post-grading label, and onRestoreInstanceState reads
        // it back with that key.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read fresh here so they match the buttons at save time, including
        // the lock applied by calculate.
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
        // If no grading happened, the marks text is saved and restored as whatever the view held
        // at save time.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from the saved end time, not from millisLeft. For example, an
        // end time 90000 ms in the future, read 2000 ms later, resumes with 88000 ms left.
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

        // A restored flag can only disable a button here, never enable one, so buttons with a true
        // flag keep their state from the layout.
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


        // The green checks run before the red ones, so a button with both flags set ends up red.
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
        // The countdown is cancelled so that onFinish cannot run, grade and change views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
