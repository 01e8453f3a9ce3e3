/*
 * Presents one timed multiple-choice question, taking the prompt and four option texts from static
 * fields of Ex_2018_Start, and scores the answer into the "ThingsExams" shared preferences under
 * the key EX2018_MC_AN2. A two-minute CountDownTimer starts on first creation. Either the first
 * press of the next button or the timer finishing runs calculate(), which stores 1 when the third
 * option is checked and 0 otherwise, colours and locks the options, and relabels the button. A
 * second press on the relabelled button opens Ex_2018_Mc_3. Timer, score text, button label and
 * the enabled and colour flags go into the saved state and are reapplied after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2018_Mc_2 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String EX2018_MC_Q2,EX2018_MC_AN21 ,EX2018_MC_AN22 ,EX2018_MC_AN23,EX2018_MC_AN24;
    public static Dialog diolMC1;
    private Button btnexe,btnnext;

    /**
     * 120000 ms gives two minutes per question, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // 60000 milli second = 1 minute
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True only while the countdown is live. onSaveInstanceState stores it, and it decides whether
     * onRestoreInstanceState restarts the timer.
     */
    private boolean mTimerRunning;
    private boolean edit2, edit1,edit4,edit3,green2,green1,green4,green3,red2,red1,red4,red3;
    /**
     * Overwritten on every tick, so it always holds the remaining time that gets saved and
     * displayed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, used after recreation to work out how much time
     * really remains.
     */
    private long mEndTime;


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
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and screen recording of the question while this window is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape. In landscape,
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe=(Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question texts are read from static fields, so Ex_2018_Start must have filled them
        // before this activity is created.
        EX2018_MC_Q2 = Ex_2018_Start.ThingsMC_Q2;
        EX2018_MC_AN21 = Ex_2018_Start.ThingsMC_AN21;
        EX2018_MC_AN22 = Ex_2018_Start.ThingsMC_AN22;
        EX2018_MC_AN23 = Ex_2018_Start.ThingsMC_AN23;
        EX2018_MC_AN24 = Ex_2018_Start.ThingsMC_AN24;

        ques.setText(EX2018_MC_Q2);
        rbtn1.setText(EX2018_MC_AN21);
        rbtn2.setText(EX2018_MC_AN22);
        rbtn3.setText(EX2018_MC_AN23);
        rbtn4.setText(EX2018_MC_AN24);

        // Draws the full time (02:00) at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring. The answer is then scored only
        // when the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }



    }


    /**
     * Writes 0 or 1 for this question, shows it in marks with a suffix, colours the options and
     * disables all four so the answer can't change.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("ThingsExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Resets the stored score to 0 first, so an unchecked question ends with 0 rather than a
        // value left from an earlier attempt.
        editor.putInt("EX2018_MC_AN2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2018_MC_AN2", 0);


            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN2", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            // The third option is the only branch that stores 1.
            editor.putInt("EX2018_MC_AN2", 0 + 1);

            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN2", 0);
            editor.apply();
            red4 = true;

        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        int score = pref.getInt("EX2018_MC_AN2", 0);
        // The third option is always painted green after scoring, even when another option or none
        // was chosen, so the correct answer is shown.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling the options keeps the answer from changing after scoring. onSaveInstanceState
        // captures this so it survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label serves as the state: before scoring, a press scores; once it shows the next
     * label, a press opens the following question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {

           startActivity(new Intent(Ex_2018_Mc_2.this, Ex_2018_Mc_3.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;

        }
    }

    public void toexams(View view) {
       startActivity(new Intent(Ex_2018_Mc_2.this, ThingExams.class));
    }



    /**
     * The end time is computed from the current remaining time, so a restart after restore
     * continues where the countdown left off instead of starting two minutes again.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time and redraws the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current selection is scored just as a button press
                // would, and the button is switched to its next label.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example 95500 ms gives 95 s, shown
        // as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The button label is stored under a key equal to the label string itself.
        // onRestoreInstanceState reads it back with that same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled state is read from the views at save time rather than kept up to date
        // elsewhere.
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

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation still counts. A value already past zero makes CountDownTimer finish at once,
        // which scores the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable options; options that were enabled keep the state the
        // fresh layout gives them.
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

        // Set background of answere if required for it
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // The red checks run after the green ones, so red wins if both flags were set for the same
        // option.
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
        // Cancels the countdown so its callbacks don't reach views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
