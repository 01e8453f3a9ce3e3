/*
 * Presents one timed multiple-choice question with four options copied from static fields of
 * FCh_7_Start. Submission happens on the first press of the next button or when the two-minute
 * CountDownTimer finishes. Either way calculate runs: it stores a 0/1 score in the "OMF_exe"
 * preferences, colours the options and disables them, and the button label switch makes the next
 * press open FCh_7_Mc_5. Time left, end time, score text, label, enabled flags and colour flags
 * round-trip through the instance Bundle across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_7_Mc_4 extends AppCompatActivity {
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private TextView ch_header;

    /*CountDown*/
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the time left; the initial 120000 ms is overwritten by each tick and by a restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used to recompute the time left after recreation.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Written from the views just before saving, then read back on restore to re-lock options
     * disabled by calculate.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate coloured, since colours set in code would otherwise be lost
     * when the views are rebuilt.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    String Ch_7_MC_Q4, Ch_7_MC_AN41, Ch_7_MC_AN42, Ch_7_MC_AN43, Ch_7_MC_AN44;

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


        /*No screen Shot*/
        Window window = getWindow();
        // FLAG_SECURE keeps this screen out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        /*Header*/
        int or = getResources().getConfiguration().orientation;
        // The chapter header is set only in portrait; in landscape ch_header and header remain
        // null.
        if (!(or == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        btnexe = findViewById(R.id.exe);

      /*  CountDown set*/
        mTextViewCountDown = findViewById(R.id.txtcounter);

        /*marks*/
        marks = findViewById(R.id.marks);

//        Ques & Ans

        Ch_7_MC_Q4 = FCh_7_Start.ThChMC_Q4;
        Ch_7_MC_AN41 = FCh_7_Start.ThChMC_AN41;
        Ch_7_MC_AN42 = FCh_7_Start.ThChMC_AN42;
        Ch_7_MC_AN43 = FCh_7_Start.ThChMC_AN43;
        Ch_7_MC_AN44 = FCh_7_Start.ThChMC_AN44;

//        Show

        ques.setText(Ch_7_MC_Q4);
        rbtn1.setText(Ch_7_MC_AN41);
        rbtn2.setText(Ch_7_MC_AN42);
        rbtn3.setText(Ch_7_MC_AN43);
        rbtn4.setText(Ch_7_MC_AN44);
        // Displays 02:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // A tap on the clock cancels the countdown but leaves the question ungraded and the
        // options enabled.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; a recreated activity gets its timer from
        // onRestoreInstanceState, which avoids running two timers.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Option 2 is the correct answer here: checking it stores 1 under "Ch_7_MC_AN4", and any other
     * option or no pick stores 0. A wrong pick turns red, option 2 is always turned green, and
     * every option is disabled.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // Writing 0 up front means an empty selection scores 0 instead of keeping an older stored
        // value.
        editor.putInt("Ch_7_MC_AN4", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_7_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_MC_AN4", 1);
            green2 = true;

            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_7_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN4", 0);
            editor.apply();
            red4 = true;

        }


        // apply() updates the in-memory preferences immediately, so this reads the score just
        // written, e.g. 0 when option 3 was checked.
        int marksum = preferences.getInt("Ch_7_MC_AN4", 0);
        // Shows the right answer whether or not the user chose it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(marksum) + "  " + "درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button text selects the step. If it already reads the next label, FCh_7_Mc_5 is opened.
     * Otherwise the question is graded, the label changes and the timer is cancelled so a later
     * onFinish can't grade it again.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(this, FCh_7_Mc_5.class);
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
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /*CounterDown*/

    private void startTimer() {
        // Based on the current time left, so after a restore the end time reflects only the
        // remaining span.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the time left current so a save between ticks loses at most one second.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout grades the question and switches the label, leaving the screen in the
                // same state as a manual submit.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Drops fractions of a second, e.g. 119999 ms -> 119 s -> "01:59".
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // Saved so a restore can recompute the time left from the clock rather than from the last
        // tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Restoring this label keeps next() on the same step, navigating or grading, after
        // recreation.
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

        // These values are only displayed unless the timer was running when saved.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // E.g. a save with 30000 ms left and a 2000 ms recreation restarts the timer with
            // 28000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        /*Disable Buttons*/

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore can only disable; options saved as enabled are left as the layout created them.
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

        /*Background Color*/

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied first and red second, so a button with both flags set shows red.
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
        // Stops the timer so no further ticks or onFinish run after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
