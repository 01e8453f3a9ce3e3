/*
 * Runs the second timed multiple-choice question of the 2015 exam, opened from Ex_2015_Mc_1.
 * onCreate loads the question and four answers from static strings on Ex_2015_Start and starts a
 * two-minute countdown. calculate scores the checked answer into the "2015_MUCH_2" preference,
 * marks rbtn2 green as the right choice and disables all buttons. It runs either from the first
 * tap of next or when the timer finishes. A button labelled "التالي" means the question is scored,
 * so the next tap opens Ex_2015_Mc_3, and the instance-state methods keep the timer, mark, label
 * and button states through recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2015;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2015_Mc_2 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    View header;
    private TextView ch_header;
    /**
     * Copied once in onCreate from Ex_2015_Start's second-question fields and not updated
     * afterwards.
     */
    String EX2015_MC_Q2, EX2015_MC_AN21, EX2015_MC_AN22, EX2015_MC_AN23, EX2015_MC_AN24;

    public static Dialog diolMC1;

    // Which radio buttons are coloured red & green
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    /**
     * onRestoreInstanceState repaints backgrounds from these flags, since the colours themselves
     * are not saved.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;

    // Saved enabled state of the radio buttons
    private boolean edit1, edit2, edit3, edit4;

    /**
     * Two minutes, displayed as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Holds the remaining time between ticks; saved on rotation so the restarted countdown
     * continues rather than starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in wall-clock millis, letting a restore account for the time spent recreating the
     * activity.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // Bind the views
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Actionbar background & text rendered dynamically
        // Find out what actionbar id is, and make it equals to 'header'

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Outside landscape only; in landscape these header fields are left null.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The displayed question is whatever these static fields hold when this activity is
        // created.
        EX2015_MC_Q2 = Ex_2015_Start.ThChMC_Q2;
        EX2015_MC_AN21 = Ex_2015_Start.ThChMC_AN21;
        EX2015_MC_AN22 = Ex_2015_Start.ThChMC_AN22;
        EX2015_MC_AN23 = Ex_2015_Start.ThChMC_AN23;
        EX2015_MC_AN24 = Ex_2015_Start.ThChMC_AN24;

        ques.setText(EX2015_MC_Q2);

        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);
        updateCountDownText();
        // Tapping the countdown only stops the timer. Nothing is scored and mTimerRunning is
        // cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer back from onRestoreInstanceState, and only if it was
        // running at save time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }





    // Calculate degree
    public void calculate() {

        // The score is first reset to 0, so with no answer checked the key still ends at 0 rather
        // than keeping an older value.
        SharedPreferences pref = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("2015_MUCH_2", 0);
        editor.apply();

        // Here rbtn2 is the choice scored as correct; rbtn1, rbtn3 and rbtn4 each write 0 and turn
        // red when checked.
        if (rbtn1.isChecked()) {
            editor.putInt("2015_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_MUCH_2", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_2", 0);
            editor.apply();
            red4 = true;
        }

        // After apply the in-memory preferences already hold the new value, so this reads 1 when
        // rbtn2 was checked and 0 otherwise.
        int mucTh2 = pref.getInt("2015_MUCH_2",0);
        // rbtn2 is always painted green. For example, picking rbtn4 shows rbtn4 red beside a green
        // rbtn2 and the mark "0  درجة".
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(mucTh2) + "  درجة");
        // All answers are locked after scoring; onSaveInstanceState reads these enabled states
        // into edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    // Go to next question
    public void next(View view) {
        // Check ready to next to next question or calculate
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2015_Mc_3.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later call calculate again on the already scored
            // question.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    // Exams
    public void toexams(View view) {
        startActivity(new Intent(this, GTreExams.class));
    }
    private void startTimer() {
        // Uses mTimeLeftInMillis as the duration, which must already be set, and records the
        // matching deadline for restores.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks keep mTimeLeftInMillis current for saving and display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout scores whatever is checked, giving 0 when nothing is, and flips the
                // label so the next tap navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 61999 ms gives 61 whole seconds, formatted as "01:01"; the leftover 999 ms is
        // dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Saving the mark and label lets an answered question reopen showing its mark and in
        // navigate mode.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views here because calculate disables the buttons without updating these
        // fields.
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

        // Remaining time is taken from the saved deadline: if it lies 15000 ms ahead, the timer
        // restarts with 15000 ms and startTimer sets roughly the same deadline again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoration only disables; buttons saved as enabled keep the state the new views start
        // with.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so red wins on any button with both flags set.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot score or touch views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
