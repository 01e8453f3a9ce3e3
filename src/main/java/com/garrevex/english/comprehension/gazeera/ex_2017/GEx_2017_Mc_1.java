/*
 * Shows one timed multiple-choice question whose text and four answers come from static fields of
 * GEx_2017_Start. When the question is graded, the mark is stored in the "GCompreExams"
 * preferences under "2017_CMUCH_1". The next button's label serves as state: the first press
 * grades and locks the answers, and once the label reads "التالي" a press opens GEx_2017_Mc_2. A
 * four-minute CountDownTimer grades the question on its own when it runs out. The enabled states
 * and the green and red flags are saved and restored, so a recreated screen shows the same graded
 * result.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

import android.annotation.SuppressLint;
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

public class GEx_2017_Mc_1 extends AppCompatActivity {
    TextView ques, marks;

    private TextView ch_header;
    private Button btnexe, btnnext;
    View header;
    /**
     * 240000 ms is four minutes, which updateCountDownText shows as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It is saved so a recreated screen can
     * work out how much time really remains.
     */
    private long mEndTime;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2017_MC_Q1, EX2017_MC_AN11, EX2017_MC_AN12, EX2017_MC_AN13, EX2017_MC_AN14;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * These colour flags are set by calculate so that onRestoreInstanceState can repaint the
     * graded answers.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;

    private boolean red3;
    private boolean red4 = false;
    public static Dialog diol, diolMC1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps this window's content out of screenshots, screen recordings and the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2017_MC_Q1 = GEx_2017_Start.MC_Q1;
        EX2017_MC_AN11 = GEx_2017_Start.MC_AN11;
        EX2017_MC_AN12 = GEx_2017_Start.MC_AN12;
        EX2017_MC_AN13 = GEx_2017_Start.MC_AN13;
        EX2017_MC_AN14 = GEx_2017_Start.MC_AN14;

        ques.setText(EX2017_MC_Q1);
        rbtn1.setText(EX2017_MC_AN11);
        rbtn2.setText(EX2017_MC_AN12);
        rbtn3.setText(EX2017_MC_AN13);
        rbtn4.setText(EX2017_MC_AN14);

        updateCountDownText();

        // Tapping the countdown stops the timer without grading. onFinish then never runs, and the
        // answers stay enabled until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the full four minutes. After recreation,
        // onRestoreInstanceState restarts the timer from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored mark to 0, then lets each checked answer overwrite it: the third answer
     * writes 2 and the others write 0. With the third chosen the screen shows "2  درجة", and with
     * nothing chosen it shows 0. getInt reads the value back right after apply(), which updates
     * the in-memory preferences at once. The third answer is painted green in every case and all
     * four are disabled, so calling this again gives the same result.
     */
    public void calculate() {
        SharedPreferences prefss = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor prefEdit = prefss.edit();
        prefEdit.putInt("2017_CMUCH_1", 0);
        prefEdit.apply();
        if (rbtn1.isChecked()) {
            prefEdit.putInt("2017_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            prefEdit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            prefEdit.putInt("2017_CMUCH_1", 0);
            red2 = true;
            prefEdit.apply();
        }
        if (rbtn3.isChecked()) {
            prefEdit.putInt("2017_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            prefEdit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            prefEdit.putInt("2017_CMUCH_1", 0);
            prefEdit.apply();
            red4 = true;
        }
        int score = prefss.getInt("2017_CMUCH_1", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText((Integer.toString(score)) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label works as a two-step switch. Before grading, a press calls calculate, relabels the
     * button and stops the timer; after that, a press opens the next question.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(GEx_2017_Mc_1.this, GEx_2017_Mc_2.class);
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

    public void toexams(View v) {
        openDialog();
    }

    //counter
    private void startTimer() {

        // The end time is recorded before the timer starts, so a recreated screen can derive the
        // remaining time from the clock rather than from the last tick.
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
                // On expiry the screen grades itself and relabels the button just as a manual
                // press would, so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division drops the leftover milliseconds: 95,500 ms gives 95 s, which is 1
        // minute 35 seconds and shows as 01:35.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //changing Life cycle counter
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putLong("millisLeft", mTimeLeftInMillis);
        state.putBoolean("timerRunning", mTimerRunning);
        state.putLong("endTime", mEndTime);
        state.putString("mark", marks.getText().toString());
        state.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the buttons at save time, which keeps a graded, locked
        // answer set locked after recreation.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        state.putBoolean("edit1", edit1);
        state.putBoolean("edit2", edit2);
        state.putBoolean("edit3", edit3);
        state.putBoolean("edit4", edit4);
        state.putBoolean("green1", green1);
        state.putBoolean("green2", green2);
        state.putBoolean("green3", green3);
        state.putBoolean("green4", green4);
        state.putBoolean("red1", red1);
        state.putBoolean("red2", red2);
        state.putBoolean("red3", red3);
        state.putBoolean("red4", red4);
    }


    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        mTimeLeftInMillis = state.getLong("millisLeft");
        mTimerRunning = state.getBoolean("timerRunning");
        marks.setText(state.getString("mark"));
        // Restoring the label keeps the two-step next button at the same step it had reached.
        btnnext.setText(state.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is the saved end time minus now, so time spent during recreation
            // still counts. For example, an end time 60,000 ms ahead restarts a one-minute timer.
            mEndTime = state.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = state.getBoolean("edit1");
        edit2 = state.getBoolean("edit2");
        edit3 = state.getBoolean("edit3");
        edit4 = state.getBoolean("edit4");

        // This only disables. An answer saved as enabled keeps whatever state the freshly inflated
        // layout gives it.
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

        green1 = state.getBoolean("green1");
        green2 = state.getBoolean("green2");
        green3 = state.getBoolean("green3");
        green4 = state.getBoolean("green4");
        red1 = state.getBoolean("red1");
        red2 = state.getBoolean("red2");
        red3 = state.getBoolean("red3");
        red4 = state.getBoolean("red4");

        // Red is applied after green, so a button carrying both flags ends up red.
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

    /**
     * Each call builds a new dialog and stores it in the static field, so cancel closes only the
     * most recently opened one.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2017);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from calling calculate and touching views after the
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
