/*
 * Runs one timed multiple-choice question. It takes its question and four answers from static
 * fields of Ex_2021_Start, counts down four minutes, and blocks screenshots of the window.
 * calculate grades either when next is first pressed or when time runs out, storing 1 or 0 under a
 * key in the "CompreExams" preferences, then colors and locks the choices. The next button's label
 * decides whether a press grades or opens Ex_2021_Mc_4. The timer fields, mark text, label and
 * color and enabled flags go through the saved-instance Bundle to survive recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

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

public class Ex_2021_Mc_3 extends AppCompatActivity {
    /**
     * 240000 ms, which is also the first remainder, so the display starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 4 * 60000;
    private boolean mTimerRunning;
    /**
     * The color flags remember what calculate painted, and the edit flags hold a snapshot of the
     * enabled states. The save and restore callbacks use them to redraw a graded question.
     */
    private boolean green1, green2, green3, red1, red2, red3, edit1, edit2, edit3, edit4;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    View header;
    String EX2021_MC_Q3, EX2021_MC_AN31, EX2021_MC_AN32, EX2021_MC_AN33, EX2021_MC_AN34;
    private boolean red4 = false;
    private boolean green4 = false;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Static and shared across instances; cancel acts on the dialog most recently created by
     * openDialog.
     */
    public static Dialog diol, diolMC1;

    /**
     * Kept current by each tick. startTimer uses it as the countdown length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline from System.currentTimeMillis. A restore derives the true remainder by
     * subtracting the current time.
     */
    private long mEndTime;

    @Override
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
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These texts are copied once at creation from Ex_2021_Start's static fields.
        EX2021_MC_Q3 = Ex_2021_Start.MC_Q3;
        EX2021_MC_AN31 = Ex_2021_Start.MC_AN31;
        EX2021_MC_AN32 = Ex_2021_Start.MC_AN32;
        EX2021_MC_AN33 = Ex_2021_Start.MC_AN33;
        EX2021_MC_AN34 = Ex_2021_Start.MC_AN34;

        ques.setText(EX2021_MC_Q3);
        rbtn1.setText(EX2021_MC_AN31);
        rbtn2.setText(EX2021_MC_AN32);
        rbtn3.setText(EX2021_MC_AN33);
        rbtn4.setText(EX2021_MC_AN34);

        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated when state was restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored instance gets its timer from onRestoreInstanceState only when the saved state
        // says it was running. Starting one here too would leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Stores 0 first, then writes 1 if rbtn1 is checked and 0 for any other checked button,
     * coloring it and setting its flag. Reading the score right after works because apply updates
     * memory at once. Example: with rbtn2 checked, the key is 0, rbtn2 turns red, rbtn1 turns
     * green, and the mark reads 0 and the Arabic word.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Because 0 is written first, skipping the question still records 0 under this key and
        // replaces any older value.
        editor.putInt("2021_CMUCH_3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2021_CMUCH_3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2021_CMUCH_3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2021_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2021_CMUCH_3", 0);
            editor.apply();
            red4 = true;

        }

        int score = sharedPreferences.getInt("2021_CMUCH_3", 0);
        // rbtn1 is painted green in every case, so the credited answer is always revealed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");
        // Every choice is disabled so the graded answer cannot change; onSaveInstanceState
        // snapshots these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label acts as the state. If it is not yet the Arabic next word, a press grades, relabels
     * and stops the timer; once it matches, a press starts Ex_2021_Mc_4.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(Ex_2021_Mc_3.this, Ex_2021_Mc_4.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer is null when a restore saw it stopped, because no timer is then built.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        openDialog();

    }

    /**
     * Uses mTimeLeftInMillis as the countdown length with one-second ticks, and sets the deadline
     * from it. The field must hold the wanted remainder before the call.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current lets onSaveInstanceState store the real remainder.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Expiry grades and relabels just like a first press of next, so the following
                // press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    /**
     * Example: 59999 ms is 59 s after integer division, giving 0 minutes and 59 seconds, shown as
     * 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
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
        // The Arabic next word doubles as the key. Restoring the label keeps next grading or
        // navigating as before.
        outState.putString("التالي", btnnext.getText().toString());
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

        // The label and remainder come back before the timer. When it was running, the remainder
        // is recomputed from the deadline, and if that is zero or below, CountDownTimer finishes
        // at once, so onFinish grades.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline of 250000 with the current time at 130000 gives 120000 ms, shown
            // as 02:00.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; choices saved as enabled stay as the layout inflated them.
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

        // These checks follow the green ones, so red wins when a choice has both flags.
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

    public void openDialog() {
        // Each call makes a fresh dialog with the passage layout and replaces the static
        // reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);
        diol.show();
    }

    public void cancel(View view) {
        // diol stays null until openDialog has been called once.
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and keeps onFinish from grading against views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
