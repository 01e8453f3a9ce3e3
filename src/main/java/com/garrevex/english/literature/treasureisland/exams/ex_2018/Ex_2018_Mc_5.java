/*
 * Shows one multiple-choice question with four options and a two-minute countdown, then grades the
 * chosen option. The question and option texts are copied from static fields of Ex_2018_Start in
 * onCreate. Grading runs either when the user presses next or when the timer finishes. It stores 0
 * or 1 under one SharedPreferences key, colours the options, shows the mark and locks the radio
 * buttons. A second press of next opens Ex_2018_TF_1. Timer state, mark text, button label,
 * enabled states and colour flags go into the instance-state bundle so a rotation restores the
 * graded screen.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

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

public class Ex_2018_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2018_MC_Q5, EX2018_MC_AN51, EX2018_MC_AN52, EX2018_MC_AN53, EX2018_MC_AN54;
    private Button btnexe, btnnext;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes. mTimeLeftInMillis starts here and is lowered on every tick, so a restarted
     * timer continues from what is left.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in epoch milliseconds. It is saved so the remaining time can be
     * recomputed after the activity is recreated.
     */
    private long mEndTime;
    TextView ques, marks;
    private TextView ch_header;
    View header;
    /**
     * Colour flags are set by calculate and saved in the bundle so onRestoreInstanceState can
     * repaint each option after rotation.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;
    /**
     * Snapshots of each radio button's enabled state, filled only while saving instance state.
     */
    private boolean edit1, edit2, edit3, edit4;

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
        // FLAG_SECURE blocks screenshots and hides the window content on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The header title and colour are set only outside landscape. In landscape ch_header and
        // header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields are only read here, so Ex_2018_Start must fill them before this
        // activity starts.
        EX2018_MC_Q5 = Ex_2018_Start.ThChMC_Q5;
        EX2018_MC_AN51 = Ex_2018_Start.ThChMC_AN51;
        EX2018_MC_AN52 = Ex_2018_Start.ThChMC_AN52;
        EX2018_MC_AN53 = Ex_2018_Start.ThChMC_AN53;
        EX2018_MC_AN54 = Ex_2018_Start.ThChMC_AN54;

        ques.setText(EX2018_MC_Q5);
        rbtn1.setText(EX2018_MC_AN51);
        rbtn2.setText(EX2018_MC_AN52);
        rbtn3.setText(EX2018_MC_AN53);
        rbtn4.setText(EX2018_MC_AN54);


        // Paints the starting value (02:00 on a fresh start) before the first tick arrives.
        updateCountDownText();


        // Tapping the counter stops the clock without grading. Next still grades when pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState with the saved
        // remainder, so it is not started here as well.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the selection. Option 4 is the only one that stores 1, so the score is 1 when rbtn4
     * is checked and 0 otherwise, including when nothing is checked.
     */
    public void calculate() {


        // Writing 0 first means an unanswered question still leaves a 0 under the key rather than
        // an older value.
        SharedPreferences sharedpref = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("2018_MUCH_5", 0);
        editor.apply();

        // A checked wrong option is painted red and its flag is set so the colour survives
        // rotation.
        if (rbtn1.isChecked()) {
            editor.putInt("2018_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Example: rbtn2 checked leaves the key at 0, paints rbtn2 red and rbtn4 green, and the
        // mark reads 0. rbtn4 checked stores 1 and the mark reads 1.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_MUCH_5", 1);
            editor.apply();
            green4 = true;
        }

       // apply() updates the in-memory preferences at once, so this read sees the value just put
       // even though the disk write is asynchronous.
       int scoreEx2018 = sharedpref.getInt("2018_MUCH_5", 0);
        // Option 4 is the correct answer, so it is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(scoreEx2018) + "  درجة");
        // Disabling locks the answer after grading. onSaveInstanceState records these states so
        // they are re-applied after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }





    /**
     * Two-phase button. The first press grades, stops the timer and relabels the button. The
     * second press, seeing that label, moves on to the next question.
     */
    public void next(View view) {

        // The phase is read from the button's text. That text is saved and restored with the
        // bundle, so a graded screen stays graded after rotation.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_2018_TF_1.class));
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
     * Returns to the exams list screen without grading.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));

    }

    /**
     * Counts down from the current remainder in one-second ticks. mEndTime is set first so a save
     * during the run can recompute the time left.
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

                // On expiry the question is graded automatically and the button is switched to the
                // navigation label, as a press of next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }


    /**
     * Example: 95500 ms is 95 whole seconds, giving 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the remainder, running flag and deadline together, so restore can pick the source
        // of the remaining time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views now because calculate disables them without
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remainder is shown first. It is replaced by a deadline-based value only when
        // the timer was running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Time that passed while recreating is subtracted. Example: a deadline 30 s after the
        // save, restored 2 s later, restarts the timer with 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied, since freshly inflated buttons start enabled.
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
            rbtn3.setBackgroundColor(Color.GREEN);;
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);;
        }
        // Red is applied after green, so a button with both flags ends up red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);;
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks or onFinish from updating views and grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
