/*
 * Shows the fifth multiple-choice question of the 2015 exam with the same flow as the fourth:
 * texts from GEx_2015_Start and a two-minute countdown. calculate, reached from next or from the
 * timer's end, scores 1 only for the second choice under "EX2015_MC_AN5" in the "GThingsExams"
 * preferences, colours the choices and locks them. When the next button's label is "التالي", the
 * next press opens GEx_2015_Drag instead of scoring. Timer, mark, label and per-button enabled and
 * colour flags survive recreation through the save and restore callbacks.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2015_Mc_5 extends AppCompatActivity {

    /**
     * Question and answer texts copied from GEx_2015_Start in onCreate.
     */
    String EX2015_MC_AN51, EX2015_MC_AN52, EX2015_MC_AN53, EX2015_MC_AN54, EX2015_MC_Q5;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Set by startTimer and cleared by cancel or onFinish; saved so onRestoreInstanceState knows
     * whether to resume.
     */
    private boolean mTimerRunning;
    /**
     * Absolute end time in ms, used on restore to recompute the remaining time from the clock.
     */
    private long mEndTime;
    /**
     * Enabled states captured only when the state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colours applied by calculate, kept so they can be repainted after recreation; all start
     * false by Java's default.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    /**
     * 120000 ms, displayed as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Only the portrait branch looks up and styles the header views.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Relies on GEx_2015_Start having set these static fields before this screen opens.
        EX2015_MC_Q5 = GEx_2015_Start.ThingsMC_Q5;
        EX2015_MC_AN51 = GEx_2015_Start.ThingsMC_AN51;
        EX2015_MC_AN52 = GEx_2015_Start.ThingsMC_AN52;
        EX2015_MC_AN53 = GEx_2015_Start.ThingsMC_AN53;
        EX2015_MC_AN54 = GEx_2015_Start.ThingsMC_AN54;

        ques.setText(EX2015_MC_Q5);
        rbtn1.setText(EX2015_MC_AN51);
        rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53);
        rbtn4.setText(EX2015_MC_AN54);






        // Shows the initial time before the timer's first tick.
        updateCountDownText();

        // Stops the countdown on tap without scoring; the choice stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No timer exists when the state was restored after the timer had stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }



        });
        // A restored activity skips this, and onRestoreInstanceState restarts the timer only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Resets the key to 0, then sets it to 1 only if the second button is checked; checked wrong
     * buttons turn red, and the value read back becomes the shown mark.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The reset keeps an earlier attempt's score from surviving when nothing is checked.
        editor.putInt("EX2015_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2015_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // The only choice worth 1.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_MC_AN5", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2015_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }
        // Sees the value just put, because apply updates the in-memory preferences immediately.
        int mc = prefs.getInt("EX2015_MC_AN5", 0);
        // The correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // For example, "1  درجة" when the second button was checked, otherwise "0  درجة".
        marks.setText(Integer.toString(mc) + "  " + "درجة");
        // Disabling every choice freezes the answer; onSaveInstanceState captures this in the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-phase: if the label is not yet "التالي", the press scores, relabels and cancels the
     * timer so onFinish cannot score again; once relabelled, the press opens GEx_2015_Drag.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent2 = new Intent(this, GEx_2015_Drag.class);
            startActivity(intent2);
        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer can be null after a restore in which it was not running.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Goes to GThingExams; nothing is scored and the timer keeps running.
     */
    public void toexams(View v) {
        Intent gexam = new Intent(this, GThingExams.class);
        startActivity(gexam);
    }

    private void startTimer() {
        // Starts from the current remaining time, so the same method serves both a fresh start and
        // a resume.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // For example, l = 61000 displays "01:01".
                mTimeLeftInMillis = l;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On time-out the current choice is scored (0 if none), and the label switches so
                // the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 59999 ms truncates to 59 s, which is 0 minutes and 59 seconds, shown as
        // "00:59".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeFormat = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormat);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to its own text, and restore reads that key.
        outState.putString("التالي", btnnext.getText().toString());
        // Captures the enabled states right before saving, so the locked choices from calculate
        // are stored as false.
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
            // Recomputed from the end time so time spent during recreation is deducted; for
            // example, an end time 30 s away restarts with 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; enabled buttons keep the layout default.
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
        // Green is applied before red, so red wins if both flags are set for one button.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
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
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
