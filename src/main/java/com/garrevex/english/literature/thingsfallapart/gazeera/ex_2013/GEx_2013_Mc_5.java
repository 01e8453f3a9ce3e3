/*
 * Presents the next multiple-choice question, taken from the static ThingsMC_Q5 and ThingsMC_AN51
 * to ThingsMC_AN54 fields of GEx_2013_Start, with a two-minute countdown. Grading happens in
 * calculate, triggered by the first press of the next button or by the timer ending. It writes a 0
 * or 1 mark under EX2013_MC_AN5 in the GThingsExams preferences, then colors and disables the
 * choices. Once graded, the button reads التالي and opens GEx_2013_Drag. Timer, mark, label,
 * enabled states and color flags are saved to the instance Bundle and reapplied when the activity
 * is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2013_Mc_5 extends AppCompatActivity {

    /**
     * 120000 ms gives each question two minutes, displayed as 02:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2013_MC_Q5, EX2013_MC_AN51, EX2013_MC_AN52, EX2013_MC_AN53, EX2013_MC_AN54;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    private TextView ch_header, mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header;
    /**
     * calculate sets the redN and greenN flags when it colors button N, and editN holds that
     * button's enabled state at save time; both sets let onRestoreInstanceState repaint and relock
     * the buttons.
     */
    private boolean mTimerRunning,
            red1, red2, red3, red4, green1, green2, green3, green4, edit1, edit2, edit3, edit4;
    /**
     * The remaining time is updated on each tick. mEndTime is the clock time at which the
     * countdown ends, kept so a resumed countdown loses no time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
//        layout ids:
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

//        blocking screenshots:
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // ch_header and header are assigned only outside landscape and stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }


//        Layout ids:
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

//        Getting questions and answers:
        EX2013_MC_Q5 = GEx_2013_Start.ThingsMC_Q5;
        EX2013_MC_AN51 = GEx_2013_Start.ThingsMC_AN51;
        EX2013_MC_AN52 = GEx_2013_Start.ThingsMC_AN52;
        EX2013_MC_AN53 = GEx_2013_Start.ThingsMC_AN53;
        EX2013_MC_AN54 = GEx_2013_Start.ThingsMC_AN54;
        ques.setText(EX2013_MC_Q5);
        rbtn1.setText(EX2013_MC_AN51);
        rbtn2.setText(EX2013_MC_AN52);
        rbtn3.setText(EX2013_MC_AN53);
        rbtn4.setText(EX2013_MC_AN54);

//        time &start ids:
        red4 = false;
        green4 = false;
        // Shows the initial 02:00 before the countdown's first tick; onRestoreInstanceState
        // redraws it after recreation.
        updateCountDownText();
        // A tap on the countdown halts it without grading; onFinish never fires afterwards,
        // leaving the next button as the only way to grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

//        if there is no bundle -> the app startedfor first time:
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Only a checked rbtn1 scores 1; a checked rbtn2, rbtn3 or rbtn4, or no selection, scores 0.
     * The initial write of 0 covers the unanswered case and replaces any earlier mark. Because
     * apply updates the in-memory preferences immediately, the following getInt sees the new
     * value. Example: with rbtn1 checked, 1 is stored, rbtn1 is green and the text reads 1
     * followed by درجة.
     */
    public void calculate() {
        SharedPreferences sharedPreferencesMC = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorMC = sharedPreferencesMC.edit();
        editorMC.putInt("EX2013_MC_AN5", 0);
        editorMC.apply();
        if (rbtn1.isChecked()) {
            editorMC.putInt("EX2013_MC_AN5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editorMC.apply();
        }
        if (rbtn2.isChecked()) {
            editorMC.putInt("EX2013_MC_AN5", 0);
            rbtn2.setBackgroundColor(Color.RED);
            red2 = true;
            editorMC.apply();
        }
        if (rbtn3.isChecked()) {
            editorMC.putInt("EX2013_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editorMC.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            editorMC.putInt("EX2013_MC_AN5", 0);
            rbtn4.setBackgroundColor(Color.RED);
            editorMC.apply();
            red4 = true;
        }
        int MC_mark = sharedPreferencesMC.getInt("EX2013_MC_AN5", 0);
        // rbtn1 turns green regardless of the choice, so the scoring answer is always revealed.
        // All four buttons are then disabled so the answer stays fixed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(MC_mark) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label is its state. A press on the original label grades and stops the timer. A
     * press on التالي, set here or in onFinish, moves on to GEx_2013_Drag.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent toNext = new Intent(GEx_2013_Mc_5.this, GEx_2013_Drag.class);
            startActivity(toNext);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading the question again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens GThingExams without grading the current question.
     */
    public void toexams(View view) {
        Intent toExams = new Intent(GEx_2013_Mc_5.this, GThingExams.class);
        startActivity(toExams);
    }

    /**
     * Counts down from the current mTimeLeftInMillis in one-second ticks. It stores the end
     * instant so that recreation can derive the remaining time from the clock.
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
                // On timeout the answer is graded automatically and the button switches to
                // navigation, the same result as pressing next.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");


            }

        }.start();


    }

    /**
     * Integer division drops fractions of a second: 119999 ms gives 119 s and shows 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Stores the timer state, the mark text and the next button's label, which decides whether
     * next grades or navigates, plus every button's enabled and color flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // editN is refreshed from the views because calculate disables the buttons without
        // touching those fields.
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
        // A running timer resumes from the saved end instant. For example, if recreation happens
        // 45000 ms into a 120000 ms countdown, 75000 ms remain. A stopped timer only shows its
        // saved time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here; those saved as enabled keep the newly inflated
        // layout's state.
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

        // Red is applied after green, so red wins for a button flagged both.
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
        // Cancels the countdown so that onFinish does not run calculate on a destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
