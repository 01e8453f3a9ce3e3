/*
 * Shows the seventh timed multiple-choice question of the 2007 set and stores its score in
 * "CompreExams" under "2007_CMUCH_7". The texts come from Ex_2007_Start static fields when the
 * screen is created. The next button first grades through calculate() and relabels itself; once
 * the label matches, it opens Ex_2007_Mc_8. The countdown does the same grading when it runs out.
 * The timer, mark, label and per-choice enabled and colour flags go into the saved state and are
 * reapplied on recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2007_Mc_7 extends AppCompatActivity {
    /**
     * 240 seconds, displayed as 04:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    private boolean mTimerRunning;
    private TextView ch_header;
    /**
     * Shared across all instances of this class; the latest openDialog() call overwrites it and
     * cancel(View) closes it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * The edit flags hold the choices' enabled states for saving; green marks the right answer and
     * red marks a wrong pick, for repainting after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;

    String EX2007_MC_Q7, EX2007_MC_AN71, EX2007_MC_AN72, EX2007_MC_AN73, EX2007_MC_AN74;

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
        // FLAG_SECURE keeps the question out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

//----------------------timer----------------------------
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Copied on each creation, so a recreated screen shows whatever Ex_2007_Start currently
        // holds.
        EX2007_MC_Q7 = Ex_2007_Start.MC_Q7;
        EX2007_MC_AN71 = Ex_2007_Start.MC_AN71;
        EX2007_MC_AN72 = Ex_2007_Start.MC_AN72;
        EX2007_MC_AN73 = Ex_2007_Start.MC_AN73;
        EX2007_MC_AN74 = Ex_2007_Start.MC_AN74;

        ques.setText(EX2007_MC_Q7);
        rbtn1.setText(EX2007_MC_AN71);
        rbtn2.setText(EX2007_MC_AN72);
        rbtn3.setText(EX2007_MC_AN73);
        rbtn4.setText(EX2007_MC_AN74);

        // Sets the initial 04:00 text; on recreation, the restored time replaces it.
        updateCountDownText();
//----------------------timer----------------------------
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the counter halts the clock without scoring, and the false flag keeps a
                // restore from restarting it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; recreation relies on the restored end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Choice 2 is the correct answer, worth 2; the other choices score 0. The key is zeroed first,
     * and each checked choice then overwrites it, so the last checked branch decides. Because
     * apply() updates the in-memory map immediately, the read below returns the new value. For
     * example, picking choice 2 gives 2 and picking choice 4 gives 0.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("2007_CMUCH_7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2007_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_CMUCH_7", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2007_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }

        int n = sharedPreferences.getInt("2007_CMUCH_7", 0);

        // The correct choice is highlighted after every grading, so the user sees it even after a
        // wrong pick or no pick.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // The score, 0 or 2, is shown followed by a fixed suffix.
        marks.setText(Integer.toString(n) + "  درجة");

        // Locks the choices; their enabled state is what onSaveInstanceState stores to keep the
        // lock after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: if it matches the next-label text, the press opens
     * Ex_2007_Mc_8; otherwise it grades, sets that label and stops the timer.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(Ex_2007_Mc_7.this, Ex_2007_Mc_8.class);
            startActivity(next);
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
     * Shows the 2007 reading passage in a dialog.
     */
    public void toexams(View view) {
        openDialog();
    }


    /**
     * mEndTime stores the wall-clock finish (now plus the time remaining), which the restore uses
     * to compute the time left. Ticks come once per second.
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

                // Expiry runs the same grading and relabelling as the button, and leaves "Time
                // Over" in the counter.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds only: 59999 ms gives 59 s, shown as "00:59".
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
        // The label key is the same text the label is compared against in next().
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Captured from the views at save time, so a graded screen saves all four as false.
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
        // If the clock was running, the time left is the saved end minus now. For example, an end
        // of T+240000 restored at T+5000 leaves 235000 ms. A result at or below zero makes the new
        // timer finish at once, which grades.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Restarting through startTimer() sets a fresh end time equal to the one saved.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; a saved true leaves the choice as the layout created it.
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

        // The colour flags are restored into the fields so that a second save keeps them.
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red is painted after green, so red shows when both flags are set for a choice.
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

        // A wrongly picked choice is repainted red.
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
        super.onDestroy();
        // Cancelling stops ticks from touching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Builds a new dialog on every call and stores it in the static field.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2007);
        diol.show();
    }

    /**
     * Closes the dialog stored by the most recent openDialog() call.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
