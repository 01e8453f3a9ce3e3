/*
 * Second timed question of the 2015 exam, set up like the first. onCreate shows texts from
 * Ex_2015_Start's second-question fields and starts a two-minute countdown. calculate scores rbtn3
 * as the answer and writes 1 or 0 under "2015_MUCH_2" in the "TreaExams" preferences. It then
 * colours and locks the options and shows the mark. The next button grades on its first press and
 * opens Ex_2015_Mc_3 on the next. Timer, mark, label, enabled states and colour flags survive
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2015_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    TextView marks, ques;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private Button btnexe;

    private boolean mTimerRunning;

    /**
     * 120000 ms is 120 s, drawn as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time; each tick overwrites it and startTimer uses it as the new countdown length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used on restore to subtract time that passed during
     * recreation.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    String EX2015_MC_Q2,
            EX2015_MC_AN21, EX2015_MC_AN22, EX2015_MC_AN23, EX2015_MC_AN24;
    /**
     * Red and green flags mirror the backgrounds set by calculate, because view colours are not
     * restored automatically.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Enabled-state snapshot written at save time and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    @SuppressLint("SetTextI18n")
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
        Window window = getWindow();
        // FLAG_SECURE keeps this question out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header views exist as fields only outside landscape; in landscape they remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question and option texts come from static fields of Ex_2015_Start, read at creation
        // time.
        EX2015_MC_Q2 = Ex_2015_Start.ThChMC_Q2;
        EX2015_MC_AN21 = Ex_2015_Start.ThChMC_AN21;
        EX2015_MC_AN22 = Ex_2015_Start.ThChMC_AN22;
        EX2015_MC_AN23 = Ex_2015_Start.ThChMC_AN23;
        EX2015_MC_AN24 = Ex_2015_Start.ThChMC_AN24;
        ques.setText(EX2015_MC_Q2);
        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);
        updateCountDownText();
        // Tapping the counter halts the countdown but leaves grading to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer from onRestoreInstanceState, so only a fresh start
        // begins it here.
        if (savedInstanceState==null){
            startTimer();

        }


    }
    /**
     * Grades once from next or from the timer's onFinish, then locks the options.
     */
    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor edit = pref.edit();
        // The mark starts at 0, which is also the result when nothing is selected.
        edit.putInt("2015_MUCH_2", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("2015_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2015_MUCH_2", 0);
            red2 = true;
            edit.apply();
        }

        // rbtn3 is the scoring option; checking it stores 1, while checking any other option keeps
        // 0 and paints it red.
        if (rbtn3.isChecked()) {
            edit.putInt("2015_MUCH_2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2015_MUCH_2", 0);
            edit.apply();
            red4 = true;
        }
        // Reads the value just applied, since apply() updates memory immediately. For example,
        // rbtn3 checked gives a mark of 1, rbtn2 checked gives 0.
        int mar = (pref.getInt("2015_MUCH_2", 0));

        // rbtn3 turns green whether or not it was chosen, showing the answer after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mar) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Button text chooses between grading and moving on.
     */
    public void next(View view) {

        // After grading has set the label, the press opens the third question.
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2015_Mc_3.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here prevents a later onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Goes to the exams list without grading.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));
    }

    private void startTimer() {
        // End time recorded so rotation can resume with the correct remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On timeout the current selection is graded and the button switches to continue.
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
        // For example, 59999 ms is 59 whole seconds, shown as "00:59".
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

        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key identical to the label text.
        outState.putString("التالي", btnnext.getText().toString());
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

    /**
     * Called after onCreate; restores the countdown, the mark and the button label.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time before any restart adjusts it.
        updateCountDownText();

        // A running timer restarts from the saved end minus now. An already past end gives a
        // negative length, so CountDownTimer finishes at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables; options saved as enabled stay enabled after recreation.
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


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        green4= savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        red4 = savedInstanceState.getBoolean("red4");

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

        // Red overrides green because it is applied last.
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

    }



    @Override
    protected void onDestroy() {
        // Cancelling stops callbacks after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
