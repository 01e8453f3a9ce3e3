/*
 * Runs one timed multiple-choice question whose text and four options come from static fields of
 * Ex_2012_Start. A two-minute CountDownTimer runs alongside. Scoring happens once, either when the
 * timer finishes or on the first press of the next button. It writes 0 or 1 under "2012_MUCH_5" in
 * the "GTreExams" preferences, colours the options, locks them and changes the button label so the
 * next press opens Ex_2012_TF_1. The remaining time, enabled flags, colour flags, mark text and
 * button label go into the instance-state bundle so a configuration change keeps the same stage.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2012_Mc_5 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String EX2012_MC_Q5, EX2012_MC_AN51, EX2012_MC_AN52, EX2012_MC_AN53, EX2012_MC_AN54;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline kept alongside the remaining time so a restore can subtract the time
     * spent while the activity was being recreated.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    /**
     * Enabled state of each option, captured only while saving state and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate so onRestoreInstanceState can repaint the same backgrounds
     * after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4= false;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up and styled when not in landscape; in landscape these
        // lookups are skipped entirely.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and option texts are read once here from static fields, so they must
        // already be set when this activity is created.
        EX2012_MC_Q5 = Ex_2012_Start.ThChMC_Q5;
        EX2012_MC_AN51 = Ex_2012_Start.ThChMC_AN51;
        EX2012_MC_AN52 = Ex_2012_Start.ThChMC_AN52;
        EX2012_MC_AN53 = Ex_2012_Start.ThChMC_AN53;
        EX2012_MC_AN54 = Ex_2012_Start.ThChMC_AN54;

        ques.setText(EX2012_MC_Q5);
        rbtn1.setText(EX2012_MC_AN51);
        rbtn2.setText(EX2012_MC_AN52);
        rbtn3.setText(EX2012_MC_AN53);
        rbtn4.setText(EX2012_MC_AN54);


        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring; onFinish then never runs, so
        // scoring only happens through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start begins the countdown; after recreation, onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    public void calculate() {
        SharedPreferences STM = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor edit = STM.edit();
        // Resets the stored score first, so an unanswered question keeps 0.
        edit.putInt("2012_MUCH_5", 0).apply();

        if (rbtn1.isChecked()) {
            edit.putInt("2012_MUCH_5", 0).apply();

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;


        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2012_MUCH_5", 0).apply();
            red2 = true;

        }
        // Only the third option writes 1, so the stored score is 1 exactly when it is checked.
        if (rbtn3.isChecked()) {
            edit.putInt("2012_MUCH_5",1).apply();
            rbtn3.setBackgroundColor(Color.GREEN);
            green3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2012_MUCH_5", 0).apply();
            red4 = true;


        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written.
        int m = STM.getInt("2012_MUCH_5", 0);

        // The third option is painted green whether or not it was chosen, so a wrong pick shows
        // red beside the green one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(m) + "  درجة");

        // Disabling the options freezes the answer; onSaveInstanceState records these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }


    /**
     * Two-step button: the first press scores and relabels the button, and the press after that
     * navigates. onFinish sets the same label, so after a timeout the first press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {

            Intent i = new Intent(this, Ex_2012_TF_1.class);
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
        startActivity(new Intent(this, GTreExams.class));
    }


    /**
     * Starts from the current mTimeLeftInMillis, so it serves both a fresh two-minute run and a
     * restored shorter one, ticking once per second.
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
     * Example: 95000 ms gives 95 s, so mins 1 and secs 35, shown as 01:35.
     */
    private void updateCountDownText() {

        int mins = (int) ((mTimeLeftInMillis / 1000) / 60);
        int secs = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", mins, secs);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved so a recreated activity keeps the scored-or-not
        // stage.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());



        // Enabled states are read from the views at save time rather than tracked as calculate
        // runs.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // Remaining time is recomputed from the saved deadline, e.g. a deadline 30000 ms from now
        // restarts the timer at 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only disables; options that were enabled keep the layout's default.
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
        green4 = savedInstanceState.getBoolean("green4");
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
        // Red is applied after green, so a button flagged both ends up red.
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
        // Cancelling stops ticks and onFinish from touching the views or calling calculate after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
