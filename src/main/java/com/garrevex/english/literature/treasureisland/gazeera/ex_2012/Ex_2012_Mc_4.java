/*
 * Presents one multiple-choice question with four radio answers under a two-minute countdown,
 * grades the choice and stores the score in shared preferences. Texts are taken from static fields
 * of Ex_2012_Start. Calculate runs once, started by the first press of the next button or by the
 * timer ending; it paints a checked wrong answer red and rbtn4 green, writes 0 or 1 under
 * 2012_MUCH_4, shows the mark and disables every answer. A second press, recognised by the changed
 * button label, opens Ex_2012_Mc_5, and timer, mark, label, enabled and colour flags are carried
 * across recreation in the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2012;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2012_Mc_4 extends AppCompatActivity {

    public static Dialog diolMC1;
    String EX2012_MC_Q4;
    String EX2012_MC_AN41;
    String EX2012_MC_AN42;
    String EX2012_MC_AN43;
    String EX2012_MC_AN44;

    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * 120000 ms gives each question two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    /**
     * Built anew in startTimer; cancelled by a tap on the counter, by grading through next, and in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick; it sets both the displayed time and the length of a restarted
     * countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time when the countdown ends, so a restore can work out the remainder from the clock.
     */
    private long mEndTime;
    /**
     * Captured from the views in onSaveInstanceState and used on restore to disable the answers
     * again.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate and saved so the answer colours can be painted again after recreation.
     */
    private boolean green1 = false, green2 = false, green3 = false, green4 = false;
    private boolean red1 = false, red2 = false, red3 = false, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape the header views are neither looked up nor styled, leaving ch_header and
        // header null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Ex_2012_Start must have filled these static fields before this activity opens.
        EX2012_MC_Q4 = Ex_2012_Start.ThChMC_Q4;
        EX2012_MC_AN41 = Ex_2012_Start.ThChMC_AN41;
        EX2012_MC_AN42 = Ex_2012_Start.ThChMC_AN42;
        EX2012_MC_AN43 = Ex_2012_Start.ThChMC_AN43;
        EX2012_MC_AN44 = Ex_2012_Start.ThChMC_AN44;

        ques.setText(EX2012_MC_Q4);
        rbtn1.setText(EX2012_MC_AN41);
        rbtn2.setText(EX2012_MC_AN42);
        rbtn3.setText(EX2012_MC_AN43);
        rbtn4.setText(EX2012_MC_AN44);
        // Shows the full time first; a recreation overwrites it in onRestoreInstanceState.
        updateCountDownText();

        // Tapping the counter halts the timer without grading, so onFinish never fires and only
        // the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // After recreation the timer is not started here; onRestoreInstanceState restarts it when
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Stores 0 first, so with nothing checked the mark is 0. A checked rbtn1, rbtn2 or rbtn3 turns
     * red and keeps 0, while a checked rbtn4 stores 1. Rbtn4 is then painted green in every case
     * to reveal the right answer, and all four answers are disabled.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("2012_MUCH_4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2012_MUCH_4", 0);
            editor.apply();
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_MUCH_4", 0);
            editor.apply();
            red2 = true;

        }
        if (rbtn3.isChecked()) {

            editor.putInt("2012_MUCH_4", 0);
            editor.apply();
            rbtn3.setBackgroundColor(Color.RED);
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_MUCH_4", 1);
            editor.apply();
            green4 = true;

        }

        // apply has already updated the in-memory values, so this returns 1 only when rbtn4 was
        // checked, otherwise 0.
        int s1 = settings.getInt("2012_MUCH_4", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // Mark text is the score, two spaces and a fixed word, for example 0 and the word after a
        // wrong or missing answer.
        marks.setText(Integer.toString(s1) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades and relabels the button; once the label matches, a press opens
     * Ex_2012_Mc_5. A timeout sets the same label, so one press then advances.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intm = new Intent(Ex_2012_Mc_4.this, Ex_2012_Mc_5.class);
            startActivity(intm);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown keeps onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts GTreExams over this activity, which stays on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2012_Mc_4.this, GTreExams.class);
        startActivity(intent);
    }

    /**
     * Uses the current mTimeLeftInMillis, either the initial 120000 ms or a remainder computed on
     * restore.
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
     * Works in whole seconds: 61000 ms is 61 s, shown as 01:01, and any remainder below one second
     * is dropped.
     */
    private void updateCountDownText() {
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
        // The mark and button label are saved so a graded question stays graded and advances on
        // the next press after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Before grading all four are enabled, so these are all true.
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

        updateCountDownText();

        // A saved deadline 120000 ms ahead, restored 45 s later, restarts the timer with 75000 ms,
        // so time spent away still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Disables only; answers saved as enabled are left as the new layout made them.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Reds are applied after greens and would win on a shared button; here only rbtn4 can turn
        // green and it is never marked red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
