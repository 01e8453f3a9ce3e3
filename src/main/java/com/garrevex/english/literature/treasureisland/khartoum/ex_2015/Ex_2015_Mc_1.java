/*
 * Shows one timed multiple-choice question, grades it, and stores a 0 or 1 mark under the key
 * 2015_MUCH_1 in the KTreExams preferences. The question and its four options are read from static
 * fields of Ex_2015_Start. A two-minute CountDownTimer starts in onCreate. Either the first press
 * of the next button or the timer's onFinish calls calculate, which colours the options, shows the
 * mark, disables the options and relabels the button Next. Once the button reads Next, pressing it
 * opens Ex_2015_Mc_2. The timer, label, mark text, enabled flags and colour flags are saved and
 * restored, so a rotation keeps the grading state.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2015_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private Button btnnext;
    private TextView ch_header;
    View header;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds. Each tick updates it and it is saved across recreation, so
     * it starts at the full 120000 only for a fresh question.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * edit1 to edit4 only carry each option's enabled state from isEnabled in onSaveInstanceState
     * to the disabling checks in onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Wall-clock deadline set by startTimer as currentTimeMillis plus the time left. Restore uses
     * it to subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * The red and green flags record which background colour calculate gave each option, so
     * onRestoreInstanceState can paint the colours again.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    TextView marks;


    String EX2015_MC_Q1;
    String EX2015_MC_AN11;
    String EX2015_MC_AN12;
    String EX2015_MC_AN13;
    String EX2015_MC_AN14;

    /**
     * 120000 ms is two minutes, which shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    public static Dialog diolMC1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // header and ch_header are only looked up outside landscape, so in landscape they stay
        // null; nothing else here reads them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);

        }

        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and option texts come from static fields of Ex_2015_Start; calculate treats
        // option 4 as the correct one.
        EX2015_MC_Q1 = Ex_2015_Start.ThChMC_Q1;
        EX2015_MC_AN11 = Ex_2015_Start.ThChMC_AN11;
        EX2015_MC_AN12 = Ex_2015_Start.ThChMC_AN12;
        EX2015_MC_AN13 = Ex_2015_Start.ThChMC_AN13;
        EX2015_MC_AN14 = Ex_2015_Start.ThChMC_AN14;

        ques.setText(EX2015_MC_Q1);
        rbtn1.setText(EX2015_MC_AN11);
        rbtn2.setText(EX2015_MC_AN12);
        rbtn3.setText(EX2015_MC_AN13);
        rbtn4.setText(EX2015_MC_AN14);

        // Shows 02:00 at once instead of leaving the counter blank until the first onTick a second
        // later.
        updateCountDownText();
        // Tapping the countdown cancels the timer and clears mTimerRunning. Nothing here starts it
        // again, so the display freezes at its last value and only the next button can grade the
        // question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer. On recreation, onRestoreInstanceState decides
        // whether to resume it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();

        }

    }


    /**
     * Grades the chosen option. The key is first reset to 0. Each checked wrong option turns red
     * and stores 0, and only a checked option 4 stores 1. The mark is then read back from
     * preferences; apply updates the in-memory copy at once, so the read sees the value just
     * written. Example: option 2 checked gives a red option 2, a green option 4 and "0  marks";
     * option 4 checked gives "1  marks".
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Writing 0 first means an unanswered question, including one that timed out with nothing
        // checked, still overwrites any earlier mark under this key.
        int score = 0;
        editor.putInt("2015_MUCH_1", score);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2015_MUCH_1", score);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_1", score);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_MUCH_1", score);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            score = 1;
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_MUCH_1", score);
            editor.apply();
            green4 = true;
        }

        score = pref.getInt("2015_MUCH_1", 0);

        // The fourth option is the correct answer; always highlight it
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  marks");
        // Disabling all four options locks the answer, and the enabled flags saved on rotation
        // keep them locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label acts as the mode. Until grading has happened, a press grades the question,
     * stops the timer and relabels the button Next. A press while it reads Next opens
     * Ex_2015_Mc_2.
     */
    public void next(View v) {
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ex_2015_Mc_1.this, Ex_2015_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here stops onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        startActivity(new Intent(this, KTreExams.class));
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking every 1000 ms. It records the
     * deadline first so a later recreation can work out the true remaining time.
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
                // On expiry the question is graded with whatever option is checked, and the
                // relabel makes the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");


            }
        }.start();
    }

    /**
     * Worked example: 95000 ms gives 95 s, which is 1 minute and 35 seconds, shown as 01:35.
     * Integer division drops partial seconds.
     */
    private void updateCountDownText() {
        int minuites = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormated = String.format(Locale.getDefault(), "%02d:%02d", minuites, second);
        mTextViewCountDown.setText(timeFormated);
    }

    /**
     * Saves the timer state, the shown mark, the button label and each option's enabled and colour
     * flags. onCreate rebuilds the views and only resets their texts and resource colours, so
     * these would otherwise be lost.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

    /**
     * Runs after onCreate, which skipped startTimer because a saved bundle was present.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        // Shows the saved remaining time first. If the timer was running, the remaining time is
        // then recomputed from the deadline.
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 60000 ms ahead when saved and restored 5000 ms later leaves
            // 55000 ms. If the deadline has already passed, the value is zero or negative and the
            // CountDownTimer finishes straight away, which grades the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only disable options; an option saved as enabled keeps the state it had
        // after onCreate.
        if (edit1 != true) {
            rbtn1.setEnabled(false);
        }
        if (edit2 != true) {
            rbtn2.setEnabled(false);
        }
        if (edit3 != true) {
            rbtn3.setEnabled(false);
        }
        if (edit4 != true) {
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
        // Greens are applied before reds, so an option flagged with both colours ends up red.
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


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from running against this activity after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
