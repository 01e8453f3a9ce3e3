/*
 * Shows one timed multiple-choice question of the 2015 exam, the one reached from Ex_2015_Mc_4,
 * and then opens Ex_2015_Drag. onCreate reads the question and four options from static fields of
 * Ex_2015_Start and starts a two-minute countdown. calculate() grades the choice when next() is
 * first tapped or when time runs out, saving 1 or 0 under "EX2015_MC_AN5" in the "ThingsExams"
 * preferences and colouring the options. The save and restore methods keep the timer, the mark,
 * the button label, the option lock state and the colour flags across activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2015_Mc_5 extends AppCompatActivity {
    /**
     * The countdown starts at 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    View header;
    private TextView ch_header;
    String EX2015_MC_Q5, EX2015_MC_AN51, EX2015_MC_AN52, EX2015_MC_AN53, EX2015_MC_AN54;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time in ms; each tick updates it, and it is kept across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; restore subtracts the current time from
     * it.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate() and replayed on restore to repaint the option backgrounds.
     */
    private boolean green1, green2, green3, red1, red2;
    private boolean red3 = false, red4 = false, green4 = false;
    private TextView mTextViewCountDown;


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
        // FLAG_SECURE blocks screenshots of this window and hides its content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is customised only outside landscape; in landscape ch_header and header stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and its options are read from static fields of Ex_2015_Start, which must
        // already be filled before this screen opens.
        EX2015_MC_Q5 = Ex_2015_Start.ThingsMC_Q5;
        EX2015_MC_AN51 = Ex_2015_Start.ThingsMC_AN51;
        EX2015_MC_AN52 = Ex_2015_Start.ThingsMC_AN52;
        EX2015_MC_AN53 = Ex_2015_Start.ThingsMC_AN53;
        EX2015_MC_AN54 = Ex_2015_Start.ThingsMC_AN54;


        ques.setText(EX2015_MC_Q5);
        rbtn1.setText(EX2015_MC_AN51);
        rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53);
        rbtn4.setText(EX2015_MC_AN54);

        updateCountDownText();
        // Tapping the countdown stops the timer without grading; with mTimerRunning false, a later
        // rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState decides whether to restart the timer, so it is
        // not started here.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the choice: only the third option scores 1, and any other choice, or none, scores 0.
     * For example, if rbtn4 is checked, the key is 0, rbtn4 turns red and marks shows "0  "
     * followed by the unit.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsExams", 0);
        SharedPreferences.Editor gsettingsEditor = settings.edit();
        // Writing 0 first means the key holds 0 even if no option is checked.
        gsettingsEditor.putInt("EX2015_MC_AN5", 0);
        gsettingsEditor.apply();

        if (rbtn1.isChecked()) {
            gsettingsEditor.putInt("EX2015_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            gsettingsEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            gsettingsEditor.putInt("EX2015_MC_AN5", 0);
            red2 = true;
            gsettingsEditor.apply();

        }

        if (rbtn3.isChecked()) {
            gsettingsEditor.putInt("EX2015_MC_AN5", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            gsettingsEditor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            gsettingsEditor.putInt("EX2015_MC_AN5", 0);
            gsettingsEditor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences immediately, so this read sees the value just
        // written.
        int saved = settings.getInt("EX2015_MC_AN5", 0);

        // the third option is the correct answer, always shown in green
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(saved) + "  " + "درجة");
        // Locks every option after grading; this lock is saved and reapplied on rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The first tap grades, relabels the button and stops the timer. A tap once the label matches
     * opens Ex_2015_Drag.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2015_Drag.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    /**
     * The end time is set before the timer starts so a restore can compute the time left; ticks
     * arrive every 1000 ms.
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
     * Converts ms to mm:ss. For example, 9000 ms gives 9 s, which shows as 00:09.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saving the button label lets a restored screen tell whether grading already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String mark1 = marks.getText().toString();
        outState.putString("mark", mark1);
        String text1 = btnnext.getText().toString();
        outState.putString("التالي", text1);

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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The new time left is the saved end time minus the current time, so time spent during
            // recreation is counted.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, since they start enabled from the layout.
        if (!edit1) rbtn1.setEnabled(edit1);
        if (!edit2) rbtn2.setEnabled(edit2);
        if (!edit3) rbtn3.setEnabled(edit3);
        if (!edit4) rbtn4.setEnabled(edit4);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is painted after green, so red wins if both flags are set for one option.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot call into a destroyed activity or run beside the timer
        // of a recreated one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
