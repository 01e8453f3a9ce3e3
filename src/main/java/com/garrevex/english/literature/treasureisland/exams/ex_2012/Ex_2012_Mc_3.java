/*
 * Presents question 3 of the 2012 exam with a two-minute countdown, taking its question and four
 * option texts from static fields on Ex_2012_Start. calculate grades the checked option: only the
 * third scores 1, stored under "2012_MUCH_3" in the "TreaExams" preferences. It then marks the
 * third option green, paints any other checked option red and disables all four. calculate runs on
 * the first next press or when the timer ends, and either path sets the label that makes the
 * following press open Ex_2012_Mc_4. Remaining time, end time, label, score text and per-option
 * flags are saved and reapplied across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2012_Mc_3 extends AppCompatActivity {


    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    TextView ques;
    String EX2012_MC_Q3, EX2012_MC_AN31,
            EX2012_MC_AN32, EX2012_MC_AN33, EX2012_MC_AN34;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left in milliseconds, refreshed on every tick and saved with the instance state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Used by restore to turn a saved deadline back into a remaining time.
     */
    private long mEndTime;
    /**
     * Two minutes per question, in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Enabled, green and red flags per option, used only to rebuild the view state after
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;

    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Only in non-landscape orientation are the header title and colour set; otherwise those
        // fields remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2012_MC_Q3 = Ex_2012_Start.ThChMC_Q3;
        EX2012_MC_AN31 = Ex_2012_Start.ThChMC_AN31;
        EX2012_MC_AN32 = Ex_2012_Start.ThChMC_AN32;
        EX2012_MC_AN33 = Ex_2012_Start.ThChMC_AN33;
        EX2012_MC_AN34 = Ex_2012_Start.ThChMC_AN34;
        ques.setText(EX2012_MC_Q3);
        rbtn1.setText(EX2012_MC_AN31);
        rbtn2.setText(EX2012_MC_AN32);
        rbtn3.setText(EX2012_MC_AN33);
        rbtn4.setText(EX2012_MC_AN34);
        // Displays the full 02:00 immediately instead of waiting for the first tick.
        updateCountDownText();
        // A tap on the countdown halts it without grading, so the question then waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity skips this; onRestoreInstanceState restarts the timer only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Starts from 0 so a question with nothing checked is scored 0.
        edit.putInt("2012_MUCH_3", 0);
        edit.apply();

        // Options 1, 2 and 4 each write 0 and turn red; option 3 is the only one that writes 1.
        if (rbtn1.isChecked()) {
            edit.putInt("2012_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2012_MUCH_3", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2012_MUCH_3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2012_MUCH_3", 0);
            edit.apply();
            red4 = true;
        }
        // Because apply has already updated the in-memory values, this returns what was just
        // written, for example 1 when option 3 was checked.
        int mark = sp.getInt("2012_MUCH_3", 0);

        // The third option is shown green whatever was picked, revealing the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        // Displays the mark with a fixed label after it.
        marks.setText(Integer.toString(mark) + "  درجة");

        // All options are locked after grading; their enabled states are what onSaveInstanceState
        // stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View v) {
        // The label is the switch: the first press grades and changes it, and any press after that
        // opens the next question.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(this, Ex_2012_Mc_4.class);
            startActivity(in);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent in = new Intent(this, TreaExams.class);
        startActivity(in);
    }

    private void startTimer() {
        // The deadline is stored so a restored activity can recompute the time left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Starts from the current remaining time, not always 120000 ms, with a 1000 ms tick.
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
        // Example: 61000 ms is 61 s, giving minutes 1 and seconds 1, shown as 01:01.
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
        // The label is saved under a key that is the label text itself.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states come from the views at save time.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);


        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved time; a restarted timer below replaces it with the deadline-based value.
        updateCountDownText();

        // Remaining time is the saved deadline minus now: a deadline 30000 ms away at save and a
        // 2000 ms recreation leave 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; options saved as enabled keep the layout's state.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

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

        // Red flags are applied after green ones, so red wins for an option carrying both.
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

    }


    @Override
    protected void onDestroy() {
        // Cancelling ends the callbacks so onFinish never grades against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
