/*
 * Shows the seventh multiple-choice question of the 2019 comprehension exam under a four-minute
 * countdown. The question and its four option texts come from static fields of GEx_2019_Start.
 * Grading happens once, on the first press of the next button or when the timer finishes.
 * calculate stores the score in the GCompreExams preferences, colours the options and disables
 * them, and the button is relabelled so that a second press opens GEx_2019_Report. The timer
 * deadline, mark text, button label and per-option colour and enabled flags go into the
 * instance-state bundle, so recreation restores the graded view and resumes a running countdown.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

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

public class GEx_2019_Mc_7 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2019_MC_Q7, EX2019_MC_AN71, EX2019_MC_AN72, EX2019_MC_AN73, EX2019_MC_AN74;
    private Button btnnext, btnexe;
    View header;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    /**
     * 240000 ms is four minutes, which updateCountDownText shows as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Static, so the dialog reference outlives this activity instance; diol is assigned only in
     * openDialog, so cancel needs openDialog to have run first.
     */
    public static Dialog diol, diolMC1;
    /**
     * The colour flags mirror the backgrounds that calculate paints, so onRestoreInstanceState can
     * repaint them. The edit flags are filled from the options' enabled states only when state is
     * saved.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3, green4, red4;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis drives the display and the length of the next timer. mEndTime is the
     * wall-clock deadline, used to subtract time that passed while the activity was being
     * recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);

        red4 = false;
        green4 = false;

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen capture of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // GEx_2019_Start must have set these static fields before this activity opens.
        EX2019_MC_Q7 = GEx_2019_Start.MC_Q7;
        EX2019_MC_AN71 = GEx_2019_Start.MC_AN71;
        EX2019_MC_AN72 = GEx_2019_Start.MC_AN72;
        EX2019_MC_AN73 = GEx_2019_Start.MC_AN73;
        EX2019_MC_AN74 = GEx_2019_Start.MC_AN74;

        ques.setText(EX2019_MC_Q7);
        rbtn1.setText(EX2019_MC_AN71);
        rbtn2.setText(EX2019_MC_AN72);
        rbtn3.setText(EX2019_MC_AN73);
        rbtn4.setText(EX2019_MC_AN74);

        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false,
        // onFinish never runs, and recreation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the full four minutes begin. After recreation, onRestoreInstanceState
        // decides whether to restart the timer from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        // The key is first reset to 0, and each checked option then overwrites it; only rbtn3
        // writes 2. Reading it back straight after apply works because apply updates the in-memory
        // preferences at once. Example: with rbtn3 checked the mark shows 2 and the unit word;
        // with no option checked it stays 0.
        SharedPreferences sharedPref1 = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPref1.edit();
        editor1.putInt("2019_CMUCH_7", 0);
        editor1.apply();

        if (rbtn1.isChecked()) {
            editor1.putInt("2019_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor1.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor1.putInt("2019_CMUCH_7", 0);
            red2 = true;
            editor1.apply();
        }
        if (rbtn3.isChecked()) {
            editor1.putInt("2019_CMUCH_7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor1.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor1.putInt("2019_CMUCH_7", 0);
            editor1.apply();
            red4 = true;

        }

        int checkedPref1 = sharedPref1.getInt("2019_CMUCH_7", 0);

        // Option 3 is painted green whatever was chosen, so a red wrong choice appears beside it.
        // Disabling all four options stops the answer changing after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(checkedPref1) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        // The button label doubles as the graded flag, so it must match the string set here and in
        // onFinish exactly. The first press grades, relabels the button and stops the timer so
        // that onFinish cannot grade again. Any later press opens the report.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2019_Report.class);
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

    // exercise
    public void toexams(View view) {
        // Shows the gpassage_2019 layout in a new dialog.
        openDialog();
    }

    private void startTimer() {
        // The wall-clock deadline is recorded before starting so that a recreation can work out
        // how much time really remains. Each one-second tick stores the remaining time and
        // refreshes the display.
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
                // Running out of time grades the same way as the first button press and relabels
                // the button, so the next press moves on to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 125500 ms is 125 whole seconds after integer division, which is 2 minutes and 5
        // seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The button label is saved under a key equal to the label string itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, so they reflect whether calculate
        // has already run.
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
        // This runs after onCreate when saved state exists. onCreate skipped startTimer in that
        // case, so the timer restarts only here, and only if it was running when the state was
        // saved.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted from the remaining time. Example: a
            // deadline 90000 ms away that was saved 2000 ms ago leaves 88000 ms for the new timer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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

        // Green flags are applied before red ones, so a red flag on the same option would win.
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

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();
    }

    public void cancel(View view) {
        // openDialog must have run first, because diol is assigned nowhere else.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from updating the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
