/*
 * Runs one timed multiple-choice question. onCreate fills the question and its four options from
 * static strings on GEx_2016_Start and starts a four-minute countdown. The first press of next, or
 * the countdown running out, runs calculate: it stores the mark in the GCompreExams preferences
 * under 2016_CMUCH_7, colours and locks the options, and relabels the button so the following
 * press opens GEx_2016_Report. The colour flags, lock flags, mark text, button label and timer
 * fields go into the instance-state bundle and are replayed after recreation, so a rotation keeps
 * the screen as it was.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2016_Mc_7 extends AppCompatActivity {
    String EX2016_MC_Q7, EX2016_MC_AN71, EX2016_MC_AN72, EX2016_MC_AN73, EX2016_MC_AN74;
    private Button btnnext;
    private Button btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    /**
     * openDialog assigns diol and cancel closes it, so cancel may only run after openDialog has
     * created the dialog.
     */
    public static Dialog diol, diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 240000 ms is four minutes, shown as 04:00 before the countdown moves.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time at which the countdown reaches zero. It is saved so a recreated
     * activity can compute the true remaining time instead of reusing the last tick value.
     */
    private long mEndTime;
    View header;
    /**
     * These are snapshots of each option's enabled state, taken only when state is saved. False
     * means calculate had already locked that option.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * calculate sets these per-option colour flags, and onRestoreInstanceState reads them to
     * repaint the backgrounds after recreation.
     */
    private boolean green1, green2, green3;
    private boolean green4 = false;
    private boolean red1, red2, red3;
    private boolean red4 = false;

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
        // Marking the window secure makes the system block screenshots of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts are read from static fields of GEx_2016_Start, so that class must have filled
        // them before this screen opens.
        EX2016_MC_Q7 = GEx_2016_Start.MC_Q7;
        EX2016_MC_AN71 = GEx_2016_Start.MC_AN71;
        EX2016_MC_AN72 = GEx_2016_Start.MC_AN72;
        EX2016_MC_AN73 = GEx_2016_Start.MC_AN73;
        EX2016_MC_AN74 = GEx_2016_Start.MC_AN74;
        ques.setText(EX2016_MC_Q7);
        rbtn1.setText(EX2016_MC_AN71);
        rbtn2.setText(EX2016_MC_AN72);
        rbtn3.setText(EX2016_MC_AN73);
        rbtn4.setText(EX2016_MC_AN74);
        // Shows the starting 04:00 at once, before any tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring. The options stay selectable, and
        // calculate only runs later through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    //if user decides to go to next activity this function is called it check the selected option and calculate its mark

    public void calculate() {
        SharedPreferences sp = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The mark is reset to 0 first, so if no option is checked the stored and shown mark is 0
        // and not a value left from an earlier attempt.
        editor.putInt("2016_CMUCH_7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2016_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // Only the second option scores. Choosing it stores 2; any other choice stores 0 and turns
        // that option red.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_CMUCH_7", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2016_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write happens later.
        int m = sp.getInt("2016_CMUCH_7", 0);
        // Option two is painted green whatever was chosen, so the correct answer is always
        // revealed. green2 is set so that the restore repaints it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(m) + "  " + "درجة");
        // Locking the options stops the answer from being changed after it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button works in two steps. While its label is not yet the post-scoring text, a press
     * scores the answer and stops the timer; once calculate has relabelled it, a press opens the
     * report screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2016_Report.class);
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

    public void toexams(View view) {
        openDialog();
    }

    //timer logic
    private void startTimer() {
        // Records the absolute end time; for example, 240000 ms left at the start gives an end
        // four minutes from now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Keeping the remaining time current lets onSaveInstanceState store the latest
                // value.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out scores the current selection in the same way as the first press
                // of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    //Update Timer Text
    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    //when activity is destroyed timer save the value of timer so that when user returns it will open from that position.

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved so that after recreation next still knows whether scoring has
        // already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are sampled only now, at save time, to record which options calculate
        // locked.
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

    //whenever user returns it retrieves the value


    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Only a countdown that was running is resumed. Its remaining time is the saved end time
        // minus now, so time spent while the activity was gone still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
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
        // The red checks run after the green ones, so an option with both flags set ends up red.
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
        diol.setContentView(R.layout.gpassage_2016);
        diol.show();
    }

    /**
     * This uses the dialog created by openDialog, so openDialog must have run first.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from firing after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
