/*
 * Shows one timed multiple-choice question of chapter 19, the sixth in its sequence, and grades it
 * a single time. The texts come from static fields of FCh_19_Start. A two-minute CountDownTimer
 * runs from onCreate until its onFinish, or a press routed to next, calls calculate. calculate
 * stores 0 or 1 under Ch_19_MC_AN6 in the OMF_exe preferences, colours the choices and disables
 * them. Relabelling the next button marks the question as graded, so the following press opens
 * FCh_19_Mc_7, and the save and restore callbacks carry timer, label, score text and colours
 * across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_19_Mc_6 extends AppCompatActivity {

    private Button btnexe;
    private Button btnnext;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    /**
     * This gives two minutes per question, shown as 02:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * The flag is set by startTimer and cleared by a cancel or finish; after recreation it decides
     * whether the countdown resumes.
     */
    private boolean mTimerRunning;

    /**
     * Each tick overwrites this value, which begins at the full 120000 ms.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the absolute end time of the running countdown, kept so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;
    String Ch_19_MC_Q6, Ch_19_MC_AN61, Ch_19_MC_AN62, Ch_19_MC_AN63, Ch_19_MC_AN64;
    private TextView ch_header;

    /**
     * These hold the choices' enabled state and are captured only while saving state.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The colour flags let restore repaint the graded choices; green1, green3, green4 and red2 are
     * never set to true in this class.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;
    View header;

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

        // Block screenshots and screen recording of the quiz:
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are touched only outside landscape, so ch_header and header remain null
        // in landscape.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The displayed texts are whatever FCh_19_Start holds in these static fields at creation
        // time.
        Ch_19_MC_Q6 = FCh_19_Start.ThChMC_Q6;
        Ch_19_MC_AN61 = FCh_19_Start.ThChMC_AN61;
        Ch_19_MC_AN62 = FCh_19_Start.ThChMC_AN62;
        Ch_19_MC_AN63 = FCh_19_Start.ThChMC_AN63;
        Ch_19_MC_AN64 = FCh_19_Start.ThChMC_AN64;

        ques.setText(Ch_19_MC_Q6);
        rbtn1.setText(Ch_19_MC_AN61);
        rbtn2.setText(Ch_19_MC_AN62);
        rbtn3.setText(Ch_19_MC_AN63);
        rbtn4.setText(Ch_19_MC_AN64);

        // The counter is shown right away, before the first one-second tick.
        updateCountDownText();

        // Tapping the counter only halts the countdown; the answer stays open and the button label
        // is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The countdown starts only on a fresh creation; after recreation the restore callback
        // resumes it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Here rbtn2 is the choice that stores 1, while the other three store 0 and paint red. For
     * example, with rbtn4 checked, rbtn4 turns red, rbtn2 turns green and marks shows 0.
     */
    public void calculate() {
        SharedPreferences e = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor marx = e.edit();
        // The key is cleared to 0 first, so a question left unanswered is scored 0.
        marx.putInt("Ch_19_MC_AN6", 0);
        marx.apply();

        if (rbtn1.isChecked()) {
            marx.putInt("Ch_19_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            marx.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            marx.putInt("Ch_19_MC_AN6", 1);
            green2 = true;
            marx.apply();
        }

        if (rbtn3.isChecked()) {
            marx.putInt("Ch_19_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            marx.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            marx.putInt("Ch_19_MC_AN6", 0);
            marx.apply();
            red4 = true;
        }

        // Because apply changes the in-memory preferences immediately, this returns the value just
        // put: 1 only when rbtn2 was checked.
        int score = e.getInt("Ch_19_MC_AN6", 0);
        // Always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");
        // After grading, no choice can be changed, and these enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label works as a two-state switch: the first press grades, stops the timer and
     * relabels, and a later press with that label opens FCh_19_Mc_7. Expiry sets the same label,
     * so one press then advances.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_19_Mc_6.this, FCh_19_Mc_7.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * This navigates to OMF_exe and leaves the timer and grading as they are.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_19_Mc_6.this, OMF_exe.class));
    }

    /**
     * The end time is recorded as now plus the remaining time before the countdown is started. For
     * example, 90000 ms left at time T gives mEndTime = T + 90000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A new timer replaces the field on each call, and cancel always acts on the latest one.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the checked answer, if any, is graded and the button is relabelled for
                // moving on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 61999 ms gives 61 s, which is 1 minute
        // and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftformatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftformatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time is stored even when stopped, but it is read back only if timerRunning is
        // true.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The saved label tells next, after recreation, whether this question was already graded.
        outState.putString("التالي", btnnext.getText().toString());

        // These enabled states are sampled from the views at save time and are all true before
        // grading.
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

        // The counter text and label are restored before any restart, so both match the saved
        // state even if the timer stays stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is rebuilt from the saved end time, so a countdown ending at T+120000
        // that is restored at T+50000 resumes with 70000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A saved true leaves the choice as the layout made it; only a saved false disables it.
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
        // Because red is applied after green, red wins if both flags are set for the same choice.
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
        // Cancelling the timer prevents ticks or a late grading from reaching views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
