/*
 * Presents the fifth multiple-choice question with a two-minute countdown, scoring the single
 * answer when the next button is first pressed or when time runs out. onCreate fills the question
 * and four options from static fields of GEx_2014_Start. calculate stores 1 or 0 under its own
 * preference key, shows it, colours and locks the options, and the next button's label then
 * switches so the following press opens GEx_2014_Drag. Countdown, score text, label, enabled and
 * colour flags are written in onSaveInstanceState and reapplied after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2014_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2014_MC_Q5, EX2014_MC_AN51, EX2014_MC_AN52, EX2014_MC_AN53, EX2014_MC_AN54;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    private Button btnexe;
    private Button btnnext;
    // Countdown Timer
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Milliseconds still to run. It is updated on each tick and on restore, and startTimer always
     * counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends, kept so a restore can measure the real time
     * elapsed.
     */
    private long mEndTime;

    /**
     * Option enabled states, filled only at save time from the views.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags for the options, set in calculate and replayed on restore because the recreated
     * views lose their backgrounds.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4 = false, green4 = false;

    /**
     * Two minutes, which displays as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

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

        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;

        // The header is styled only outside landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2014);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2014_MC_Q5 = GEx_2014_Start.ThingsMC_Q5;
        EX2014_MC_AN51 = GEx_2014_Start.ThingsMC_AN51;
        EX2014_MC_AN52 = GEx_2014_Start.ThingsMC_AN52;
        EX2014_MC_AN53 = GEx_2014_Start.ThingsMC_AN53;
        EX2014_MC_AN54 = GEx_2014_Start.ThingsMC_AN54;
        ques.setText(EX2014_MC_Q5);
        rbtn1.setText(EX2014_MC_AN51);
        rbtn2.setText(EX2014_MC_AN52);
        rbtn3.setText(EX2014_MC_AN53);
        rbtn4.setText(EX2014_MC_AN54);
        // Shows 02:00 straight away instead of waiting one second for the first tick.
        updateCountDownText();
        // A tap on the countdown cancels it without scoring. Because mTimerRunning becomes false,
        // onFinish will not score and a restore will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState decides whether to resume, so no fresh full-length
        // timer is started here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("EX2014_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2014_MC_AN5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN5", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2014_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN5", 0);
            editor.apply();
            red4 = true;

        }
        int score = sharedPreferences.getInt("EX2014_MC_AN5", 0);
        // rbtn1 is marked green regardless of the choice, to reveal the correct option. The
        // options are then locked so the scored answer stays fixed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Example: with rbtn3 checked, score is 0, rbtn3 is red, rbtn1 is green, and marks shows
        // "0" with the unit label.
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    public void next(View view) {
        // The label serves as the scored flag. After scoring it equals this text and a press moves
        // on to the drag exercise. Otherwise the press scores, relabels the button and cancels the
        // timer so that onFinish cannot score again.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(GEx_2014_Mc_5.this, GEx_2014_Drag.class);
            startActivity(i);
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
        Intent e = new Intent(GEx_2014_Mc_5.this,
                GThingExams.class);
        startActivity(e);
    }

    private void startTimer() {
        // Fixing the end time here lets a restore compute the true remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One-second ticks, each storing the time left so it can be saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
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
        // Whole seconds only: 61999 ms gives 61 s, which is 1 minute 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        @SuppressLint("DefaultLocale") String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the remaining time and the end time are saved; restore uses the end time when the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved so the scored state survives. Its key is the same text as the
        // post-scoring label.
        outState.putString("التالي", btnnext.getText().toString());
        // These are read from the views now, because calculate disables the options without
        // touching these fields.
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

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // The score and label come back before any timer restart, so a scored question keeps
        // navigating on its next press.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The remaining time is recomputed from the saved end time. Example: end 800000 and now
        // 740000 leaves 60000 ms, shown as 01:00, and startTimer reproduces the same end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // The flags can only disable an option. One saved as enabled keeps whatever state the new
        // view has.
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
        // Green is painted before red, so if a button has both flags, red wins.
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
        // Cancelling prevents further ticks or an onFinish from scoring or updating views after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
