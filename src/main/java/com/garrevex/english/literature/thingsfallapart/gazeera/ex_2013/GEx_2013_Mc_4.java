/*
 * Shows a multiple-choice question and its four answers, read from the static ThingsMC_Q4 and
 * ThingsMC_AN41 to ThingsMC_AN44 fields of GEx_2013_Start, under a two-minute countdown. The
 * answer is graded by calculate either on the first press of the next button or when the timer
 * finishes. calculate stores a 0 or 1 mark under EX2013_MC_AN4 in the GThingsExams preferences,
 * colors the buttons and disables them. After grading, the next button's text becomes التالي, and
 * the next press opens GEx_2013_Mc_5 instead of grading again. The timer, mark text, button label,
 * enabled states and color flags go into the instance Bundle and are reapplied after the activity
 * is recreated, for example on rotation.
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

public class GEx_2013_Mc_4 extends AppCompatActivity {

    /**
     * Two minutes per question: 120000 ms shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2013_MC_Q4, EX2013_MC_AN41, EX2013_MC_AN42, EX2013_MC_AN43, EX2013_MC_AN44;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    private TextView ch_header, mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header;
    /**
     * Each redN or greenN flag records that calculate colored button N, and editN mirrors that
     * button's enabled state when the state is saved, so that onRestoreInstanceState can reapply
     * both.
     */
    private boolean mTimerRunning,
            red1, red2, red3, red4, green1, green2, green3, green4, edit1, edit2, edit3, edit4;
    /**
     * mTimeLeftInMillis is overwritten on every tick. mEndTime is the wall-clock instant at which
     * the countdown reaches zero, and is used to resume it after recreation.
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
        // The header views are looked up only when not in landscape, so ch_header and header stay
        // null in landscape.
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
        EX2013_MC_Q4 = GEx_2013_Start.ThingsMC_Q4;
        EX2013_MC_AN41 = GEx_2013_Start.ThingsMC_AN41;
        EX2013_MC_AN42 = GEx_2013_Start.ThingsMC_AN42;
        EX2013_MC_AN43 = GEx_2013_Start.ThingsMC_AN43;
        EX2013_MC_AN44 = GEx_2013_Start.ThingsMC_AN44;
        ques.setText(EX2013_MC_Q4);
        rbtn1.setText(EX2013_MC_AN41);
        rbtn2.setText(EX2013_MC_AN42);
        rbtn3.setText(EX2013_MC_AN43);
        rbtn4.setText(EX2013_MC_AN44);

//        time &start ids:
        red4 = false;
        green4 = false;
        // Draws the starting value, 02:00, before the timer's first tick; after recreation
        // onRestoreInstanceState redraws it with the saved time.
        updateCountDownText();
        // Tapping the countdown stops it without grading; since onFinish will then never run, the
        // answer can only be graded through the next button.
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
     * Grades the selection: only a checked rbtn1 stores 1, and any other checked choice, or none,
     * stores 0. Writing 0 first means an unanswered question still overwrites an earlier mark with
     * 0. apply updates the in-memory preferences at once, so the getInt below reads the value just
     * written. Example: with rbtn3 checked, 0 is stored, rbtn3 turns red, rbtn1 turns green and
     * the text reads 0 followed by درجة.
     */
    public void calculate() {
        SharedPreferences sharedPreferencesMC = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorMC = sharedPreferencesMC.edit();
        editorMC.putInt("EX2013_MC_AN4", 0);
        editorMC.apply();
        if (rbtn1.isChecked()) {
            editorMC.putInt("EX2013_MC_AN4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editorMC.apply();
        }
        if (rbtn2.isChecked()) {
            editorMC.putInt("EX2013_MC_AN4", 0);
            rbtn2.setBackgroundColor(Color.RED);
            red2 = true;
            editorMC.apply();
        }
        if (rbtn3.isChecked()) {
            editorMC.putInt("EX2013_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editorMC.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            editorMC.putInt("EX2013_MC_AN4", 0);
            rbtn4.setBackgroundColor(Color.RED);
            editorMC.apply();
            red4 = true;
        }
        int MC_mark = sharedPreferencesMC.getInt("EX2013_MC_AN4", 0);
        // rbtn1 is colored green whatever was chosen, so the scoring choice is always shown. Then
        // every button is disabled so the answer cannot change after grading.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(MC_mark) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's text doubles as state. Before grading, a press grades and stops the timer. Once
     * the text is التالي, set here or by onFinish, a press opens GEx_2013_Mc_5.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent toNext = new Intent(GEx_2013_Mc_4.this, GEx_2013_Mc_5.class);
            startActivity(toNext);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from later calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens GThingExams without grading this question.
     */
    public void toexams(View view) {
        Intent toExams = new Intent(GEx_2013_Mc_4.this, GThingExams.class);
        startActivity(toExams);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking once a second. It records the end
     * instant so that a restore can compute the remaining time from the clock rather than from the
     * last tick.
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
                // On expiry the question is graded automatically and the button switches to
                // navigation, which is the same end state as pressing next.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");


            }

        }.start();


    }

    /**
     * Splits the remaining time into whole minutes and seconds and drops the part below a second:
     * 65432 ms gives 65 s and shows 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves everything the restore needs: the timer state, the mark text, the next button's label
     * (which decides whether next grades or navigates), and each button's enabled and color flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views here because calculate disables the buttons
        // directly without updating editN.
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
        // If the timer was running, the remaining time is recomputed from the saved end instant.
        // For example, with the end set 120000 ms after the start and recreation 30000 ms in,
        // 90000 ms remain. A stopped timer's saved time is only displayed.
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
        // Only disabling is reapplied; a button saved as enabled keeps the state the freshly
        // inflated layout gives it.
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

        // Green is applied before red, so a button flagged both ends up red.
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
        // Cancels the countdown so that onFinish cannot grade and touch the views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
