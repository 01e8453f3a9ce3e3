/*
 * Shows the first multiple-choice question of the 2018 exam, read from Ex_2018_Start's static
 * fields, under a two-minute countdown. Grading happens either from the next button or when the
 * countdown ends. It stores 1 or 0 under EX2018_MC_AN1 in the ThingsExams preferences, colours the
 * options, shows the mark and disables the choices. The next button's label doubles as state, so a
 * tap after grading opens Ex_2018_Mc_2. Timer, label, mark, enabled flags and colours go into the
 * instance state and are put back on recreation, with the remaining time worked out from the saved
 * end time.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2018_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2018_MC_Q1, EX2018_MC_AN11, EX2018_MC_AN12, EX2018_MC_AN13, EX2018_MC_AN14;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;


    /**
     * True while the countdown runs; a restore restarts the timer only when this is set.
     */
    private boolean mTimerRunning;
    private Button btnnext, btnexe;

    /**
     * Enabled flags of the four options, captured only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Which options calculate() coloured, saved so a restore can repaint them.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private TextView ch_header;
    View header;
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    /**
     * Wall-clock time at which the countdown ends, kept so a restore can subtract the time spent
     * away.
     */
    private long mEndTime;
    private boolean red4 = false;
    private boolean green4 = false;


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


//***********Disable ScreenShot**********//
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // The header views are looked up and themed only when not in landscape.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);

        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Copies the question and its four options from Ex_2018_Start's static fields.
        EX2018_MC_Q1 = Ex_2018_Start.ThingsMC_Q1;
        EX2018_MC_AN11 = Ex_2018_Start.ThingsMC_AN11;
        EX2018_MC_AN12 = Ex_2018_Start.ThingsMC_AN12;
        EX2018_MC_AN13 = Ex_2018_Start.ThingsMC_AN13;
        EX2018_MC_AN14 = Ex_2018_Start.ThingsMC_AN14;

        ques.setText(EX2018_MC_Q1);
        rbtn1.setText(EX2018_MC_AN11);
        rbtn2.setText(EX2018_MC_AN12);
        rbtn3.setText(EX2018_MC_AN13);
        rbtn4.setText(EX2018_MC_AN14);


        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. With mTimerRunning false, a recreation
        // does not restart it and onFinish never grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer with the time left, so starting
        // it here as well would run two timers.
        if (savedInstanceState == null)
            startTimer();


    }

    /**
     * Grades the choice: only the fourth option scores 1, and any other choice or none scores 0. A
     * chosen wrong option turns red and the fourth always turns green. The mark is read back from
     * preferences and all options are disabled, so the choice cannot change after grading.
     */
    public void calculate() {


        SharedPreferences pref = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Resets the score to 0 first, so an unanswered question is stored as 0 rather than
        // keeping an earlier run's value.
        editor.putInt("EX2018_MC_AN1", 0);
        editor.apply();

        if (rbtn1.isChecked()
                ) {
            editor.putInt("EX2018_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();


        }
        if (rbtn2.isChecked()
                ) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN1", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()
                ) {
            editor.putInt("EX2018_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()
                ) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_MC_AN1", 1);
            editor.apply();
            green4 = true;


        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int smark = pref.getInt("EX2018_MC_AN1", 0);
        // the correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(smark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * A tap before grading grades the choice, relabels the button and stops the timer. A tap after
     * grading, when the label matches, opens the second question. The label comparison is the only
     * state check, so the restored label keeps this working after recreation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ex_2018_Mc_1.this, Ex_2018_Mc_2.class);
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


    /**
     * Opens the exams list without finishing this activity, so its timer keeps running.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    //*******timer*********//
    private void startTimer() {
        // The end time is fixed at start so a later restore can compute what is left from the
        // clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so a save captures the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Time-out grades whatever is checked, as a tap on the button would, and sets the
                // label so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, giving 1 minute and 35 seconds, shown as 01:35.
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

        // The mark and button label are saved as text; the label decides how next() acts after a
        // restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Read from the views at save time, since only calculate() disables them.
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

        // Shows the saved remaining time; when the timer was running, the value is recomputed from
        // the clock just below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: saved with 60000 ms left and restored 3000 ms later, the end time gives
            // 57000 ms, so time spent during recreation still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // New views start enabled, so only the disabled ones need setting.
        if (edit1 == false)
            rbtn1.setEnabled(false);
        if (edit2 == false)
            rbtn2.setEnabled(false);
        if (edit3 == false)
            rbtn3.setEnabled(false);
        if (edit4 == false)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if (green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so an option marked both ends up red.
        if (red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true)
            rbtn4.setBackgroundColor(Color.RED);
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish() from grading on a destroyed activity; a recreated instance
        // restarts the timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
