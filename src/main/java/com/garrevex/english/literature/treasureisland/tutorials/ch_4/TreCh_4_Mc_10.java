/*
 * Shows one timed multiple-choice question from chapter 4, with the question and four answers read
 * from static fields of TreCh_4_Start, and grades the choice into the "TreasCh" shared preferences
 * under the key "Ch4_MUCH_10". A two-minute CountDownTimer starts in onCreate. Either its onFinish
 * or the first press of the next button calls calculate, which colours the options, shows the mark
 * and locks the radio buttons; the button label then changes so that a later press opens
 * TreCh_4_Mc_11. The colour flags, enabled flags, mark text, button label and timer end time are
 * written in onSaveInstanceState and applied again in onRestoreInstanceState, so a rotation keeps
 * the graded look and the running countdown.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_Mc_10 extends AppCompatActivity {
    String Ch_4_MC_Q10;
    String Ch_4_MC_AN101;
    String Ch_4_MC_AN102;
    String Ch_4_MC_AN103;
    String Ch_4_MC_AN104;
    View header;
    private Button btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private TextView ch_header;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * The edit flags mirror whether each radio button is enabled. They are only captured while
     * saving state and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;

    private boolean edit3;

    private boolean edit4;


    /**
     * The green and red flags record which buttons calculate has coloured, so
     * onRestoreInstanceState can repaint them after the activity is recreated.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;


    private boolean red1;
    private boolean red2;
    private boolean red3;


    /**
     * This is the wall-clock time at which the countdown reaches zero. startTimer sets it, and
     * restore uses it to work out how much time is still left.
     */
    private long mEndTime;

    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00 before the first tick
     * arrives.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean red4 = false;
    private boolean green4 = false;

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
        btnnext = findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);

            ch_header.setText(R.string.Tre_Ch_4);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These values are copied from static fields of TreCh_4_Start, so that class must fill
        // them before this activity opens; otherwise the question and answers show no text.
        Ch_4_MC_Q10 = TreCh_4_Start.ThChMC_Q10;
        Ch_4_MC_AN101 = TreCh_4_Start.ThChMC_AN101;
        Ch_4_MC_AN102 = TreCh_4_Start.ThChMC_AN102;
        Ch_4_MC_AN103 = TreCh_4_Start.ThChMC_AN103;
        Ch_4_MC_AN104 = TreCh_4_Start.ThChMC_AN104;


        ques.setText(Ch_4_MC_Q10);
        rbtn1.setText(Ch_4_MC_AN101);
        rbtn2.setText(Ch_4_MC_AN102);
        rbtn3.setText(Ch_4_MC_AN103);
        rbtn4.setText(Ch_4_MC_AN104);


        // Draws the starting time straight away rather than waiting one second for the first
        // onTick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The options stay selectable, and
        // the next button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // The timer only starts on a fresh launch. After recreation, onRestoreInstanceState
        // decides whether to resume from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * First stores 0, so a press with nothing checked still records 0. Each checked option then
     * overwrites that value, and only the third option writes 2. For example, checking the third
     * option stores 2 and shows "2" with the suffix; checking the first stores 0 and turns it red.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch4_MUCH_10", 0);

        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch4_MUCH_10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_10", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch4_MUCH_10", 2);
            rbtn3.setBackgroundColor(Color.GREEN);

            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_10", 0);

            editor.apply();
            red4 = true;
        }


        int Ch4_MUCH_10;
        // The value is read back through prefs because apply() updates the in-memory copy at once,
        // so this sees the number just put.
        Ch4_MUCH_10 = prefs.getInt("Ch4_MUCH_10", 0);
        // The third option is painted green whatever was picked, so the correct answer is always
        // revealed next to a red wrong choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(Ch4_MUCH_10) + "  درجة");

        // Locks every option so the answer cannot change after grading; onSaveInstanceState later
        // reads this back as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label decides what a press does. While the label differs from the text set after
     * grading, a press grades and stops the timer; once it matches, a press opens TreCh_4_Mc_11.
     * If onFinish has already graded, the first press goes straight on.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, TreCh_4_Mc_11.class);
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


    /**
     * Opens TreaExe without grading. The timer keeps running until onDestroy cancels it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis rather than from the fixed start time, so a restore can
     * resume with only the time that remains. It ticks once per second.
     */
    private void startTimer() {
        // The end time is recorded before the countdown starts, so saved state can rebuild the
        // remaining time from the clock.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }


    /**
     * Integer division drops any partial second. For example, 90500 ms gives 90 s, then 1 minute
     * and 30 seconds, shown as "01:30".
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key that is the same as the label text used after
        // grading.
        outState.putString("التالي", btnnext.getText().toString());


        // The enabled states are read from the views at save time, so they reflect the locking
        // that calculate applied.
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

        // A running timer is resumed from the saved end time, so time spent during recreation
        // still counts. For example, if it was due to end at T+60000 and is restored at T+45000,
        // 15000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable a button. A button saved as enabled keeps whatever state
        // the newly inflated layout gives it.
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

        // The red flags are applied after the green ones, so a button carrying both flags ends up
        // red.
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

    /**
     * Cancelling here stops any further tick or onFinish from touching the views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
