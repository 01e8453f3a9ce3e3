/*
 * Shows the eighth multiple-choice question of the 2010 comprehension exam and gives the learner a
 * four-minute countdown. The question and its four options are copied from static fields of
 * Ex_2010_Start. Scoring happens in calculate, which runs on the first press of the next button or
 * when the timer runs out. It stores 2 or 0 under a per-question key in the "CompreExams"
 * preferences, shows the mark, paints a wrong pick red and option 4 green, and locks the options.
 * Once the button label has changed, a second press opens Ex_2010_Mc_9, and the timer, mark,
 * label, enabled states and colours survive recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

public class Ex_2010_Mc_8 extends AppCompatActivity {

    private Button btnexe, btnnext;
    /**
     * calculate sets these for each option it paints, so onRestoreInstanceState can repaint the
     * same colours after recreation. In this class only red1 to red3 and green4 are ever set.
     */
    private boolean red1, red2, red3, red4, green1, green2, green3, green4;
    /**
     * Holds each option's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and saved across recreation; it starts at the full
     * 240000 ms, four minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Wall-clock deadline in ms, used on restore to work out how much time passed while the
     * activity was being recreated.
     */
    private long mEndTime;
    View header;
    String EX2010_MC_Q8;
    String EX2010_MC_AN81,EX2010_MC_AN82,EX2010_MC_AN83,EX2010_MC_AN84;
    /**
     * Static, so it is shared by every instance of this class; cancel closes whichever dialog
     * openDialog last created.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and option texts come from static fields of Ex_2010_Start, so those fields
        // must be filled before this activity opens.
        EX2010_MC_Q8 = Ex_2010_Start.MC_Q8;
        EX2010_MC_AN81 = Ex_2010_Start.MC_AN81;
        EX2010_MC_AN82 = Ex_2010_Start.MC_AN82;
        EX2010_MC_AN83 = Ex_2010_Start.MC_AN83;
        EX2010_MC_AN84 = Ex_2010_Start.MC_AN84;

        ques.setText(EX2010_MC_Q8);

        rbtn1.setText(EX2010_MC_AN81);
        rbtn2.setText(EX2010_MC_AN82);
        rbtn3.setText(EX2010_MC_AN83);
        rbtn4.setText(EX2010_MC_AN84);

        // Shows "04:00" at once instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, so the question is then scored only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer is not started here on recreation; onRestoreInstanceState restarts it if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the current choice: 2 for option 4, and 0 for any other choice or for none. It is
     * called from next or from the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences st = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = st.edit();
        // Writing 0 first means an unanswered question stores 0 rather than a score left over from
        // an earlier attempt.
        editor.putInt("2010_CMUCH_8", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2010_CMUCH_8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2010_CMUCH_8", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2010_CMUCH_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_CMUCH_8", 2);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // put. For example, with option 4 checked it gives 2 and the label reads "2  درجة".
        int marks2 = st.getInt("2010_CMUCH_8", 0);
        // Option 4 is painted green whatever was chosen, so the right answer shows beside a red
        // wrong pick.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(marks2) + "  " + "درجة");

        // Locking the options keeps a later pick from changing the mark already shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step button: while its label differs from the next-question label, a press scores and
     * relabels it. Once relabelled, a press opens Ex_2010_Mc_9.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2010_Mc_9.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is recorded so a restored activity can subtract the wall-clock time that
        // has passed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from the current remaining time in 1000 ms steps, so a restarted timer
        // resumes rather than starting over.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores the question and flips the button label, so the next
                // press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss. For example, 125000 ms is 125 s, which is 2 minutes and
     * 5 seconds, shown as "02:05". Seconds are truncated, so 999 ms shows "00:00".
     */
    private void updateCountDownText() {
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
        outState.putString("mark", marks.getText().toString());
        // The button label is saved so the two-step behaviour of next survives recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked while the
        // learner answers.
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

        // Only a running timer is restarted. Its time left is recomputed from the saved deadline,
        // so time spent during recreation still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; the rest keep the enabled state set in the layout.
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
        // Red flags are applied after green ones, so if both were set for one option, red wins.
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
        // Cancelling stops ticks and onFinish from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();
    }

    /**
     * Closes the dialog held in the static field.
     */
    public void cancel(View view) {
        diol.cancel();
    }

}
