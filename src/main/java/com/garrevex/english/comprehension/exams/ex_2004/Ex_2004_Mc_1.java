/*
 * Shows one multiple-choice question of an exam, taken from the static fields of Ex_2004_Start,
 * under a four-minute countdown. The answer is graded once, either by the first press of the next
 * button or when the countdown ends. Grading saves a score to shared preferences, colors the
 * options, shows the mark, disables the options and changes the button's label, so a second press
 * opens Ex_2004_Mc_2. The timer, mark, label and option states go through the saved-instance
 * bundle, so a recreated screen restores them.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2004_Mc_1 extends AppCompatActivity {

    public static Dialog diolMC1;
    /**
     * The edit flags mirror whether each option is enabled; the green and red flags record which
     * backgrounds calculate painted. All of them travel through the saved-instance bundle.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;
    /**
     * Four minutes: 240000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    public static Dialog diol;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    /**
     * Remaining time, refreshed on every tick and saved on rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds, set when a countdown starts, so a restore can subtract
     * the time spent recreating the activity.
     */
    private long mEndTime;
    String EX2004_MC_Q1, EX2004_MC_AN11, EX2004_MC_AN12, EX2004_MC_AN13, EX2004_MC_AN14;
    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        red4 = false;
        green4 = false;
        // FLAG_SECURE keeps the question out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question and answers come from static fields filled in by Ex_2004_Start; this screen
        // loads nothing itself.
        EX2004_MC_Q1 = Ex_2004_Start.MC_Q1;
        EX2004_MC_AN11 = Ex_2004_Start.MC_AN11;
        EX2004_MC_AN12 = Ex_2004_Start.MC_AN12;
        EX2004_MC_AN13 = Ex_2004_Start.MC_AN13;
        EX2004_MC_AN14 = Ex_2004_Start.MC_AN14;
        ques.setText(EX2004_MC_Q1);
        rbtn1.setText(EX2004_MC_AN11);
        rbtn2.setText(EX2004_MC_AN12);
        rbtn3.setText(EX2004_MC_AN13);
        rbtn4.setText(EX2004_MC_AN14);

        // Shows the full four minutes here; on recreation, onRestoreInstanceState rewrites the
        // counter with the saved value.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState runs after onCreate
        // and restarts it only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Option 2 scores 2 and every other option 0, stored under 2004_CMUCH_1. The key is reset to 0
     * first, then each checked option rewrites it and paints itself. Option 2 is then painted
     * green whatever was chosen. Example: with option 3 checked, option 3 turns red, option 2
     * turns green, and the mark reads 0.
     */
    public void calculate() {
        SharedPreferences shre = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shre.edit();
        editor.putInt("2004_CMUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2004_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_CMUCH_1", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {

            editor.putInt("2004_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2004_CMUCH_1", 0);
            editor.apply();
            red4 = true;

        }
        // apply writes to disk in the background but updates the in-memory values at once, so this
        // read returns the score just put.
        int garde = shre.getInt("2004_CMUCH_1", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(garde) + "  درجة");

        // Disabling the options freezes the answer; onSaveInstanceState reads these enabled states
        // back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    public void next(View view) {

        // The label records progress: before grading, a press grades and stops the timer; after
        // grading, it opens Ex_2004_Mc_2. contentEquals compares the CharSequence's characters.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(this, Ex_2004_Mc_2.class);
            startActivity(in);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so a later restore does not restart the countdown.
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is derived from whatever time is left, either the full four minutes or a
        // restored remainder.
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
                // Running out of time grades whatever is checked, as the first press of next does,
                // then switches the label so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 65500 ms gives 65 whole seconds, shown as 01:05; the 500 ms remainder is
        // dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatted with the default locale, whose digits may differ from ASCII ones.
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
        // The label is stored under a key spelled the same as the label set after grading.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, so they are all false once
        // calculate has run.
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
        // Read before the running check, so a stopped timer still shows the time it stopped at.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // Example: if the deadline was 100000 ms ahead at save time and recreation took 3000 ms,
        // 97000 ms remain, and startTimer sets a new deadline from that.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; options saved as enabled keep their default state.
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

        // Greens are applied before reds, so a red flag wins for an option with both.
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

    /**
     * Shows the passage layout in a new dialog, kept in diol so cancel can dismiss it.
     */
    public void openDialog() {
        diol = new Dialog(this);

        diol.setContentView(R.layout.passage_2004);

        diol.show();

    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending end from grading and writing into the views of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
