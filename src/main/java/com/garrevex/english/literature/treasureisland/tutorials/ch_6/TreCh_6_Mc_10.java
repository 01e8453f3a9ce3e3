/*
 * Presents the tenth timed multiple-choice question of chapter 6, filling the question and four
 * options from static fields of TreCh_6_Start and counting down two minutes on a fresh start.
 * Scoring happens once, through the next button or the timer's finish. It writes 2 under
 * Ch6_MUCH_10 in the TreasCh preferences when the first option is checked and 0 otherwise, shows
 * the mark, colors and disables the options, and switches the button to its navigation label.
 * Pressing next again opens TreCh_6_TF_1. The instance-state bundle carries the timer, texts,
 * enabled states and color flags through recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_6_Mc_10 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    public static Dialog diolMC1;
    String Ch_6_MC_Q10, Ch_6_MC_AN101, Ch_6_MC_AN102, Ch_6_MC_AN103, Ch_6_MC_AN104;
    /**
     * Two minutes in milliseconds, the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown, ch_header;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active; saved so a recreated activity knows whether to restart it.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in epoch milliseconds, used to resume without losing time spent during
     * recreation.
     */
    private long mEndTime;
    View header;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Snapshot of option enabled states taken in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // Header title and color are applied only when not in landscape, leaving ch_header and
        // header null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        Ch_6_MC_Q10 = TreCh_6_Start.ThChMC_Q10;
        Ch_6_MC_AN101 = TreCh_6_Start.ThChMC_AN101;
        Ch_6_MC_AN102 = TreCh_6_Start.ThChMC_AN102;
        Ch_6_MC_AN103 = TreCh_6_Start.ThChMC_AN103;
        Ch_6_MC_AN104 = TreCh_6_Start.ThChMC_AN104;

        ques.setText(Ch_6_MC_Q10);
        rbtn1.setText(Ch_6_MC_AN101);
        rbtn2.setText(Ch_6_MC_AN102);
        rbtn3.setText(Ch_6_MC_AN103);
        rbtn4.setText(Ch_6_MC_AN104);

        updateCountDownText();
        // Stops the countdown on tap without scoring; the remaining time display freezes at its
        // last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is resumed in onRestoreInstanceState instead, so it is
        // started here only when there is no saved state.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Writes 0 before checking the options, so an empty selection still leaves a 0 mark. The
     * checked option's branch overwrites it with 2 for the first option or 0 for any other and
     * paints that option red or green. Because apply updates the in-memory copy immediately, the
     * getInt below returns what was just written; e.g. choosing the third option yields 0 and a
     * red third option.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Ch6_MUCH_10", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch6_MUCH_10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_MUCH_10", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch6_MUCH_10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_MUCH_10", 0);
            editor.apply();
            red4 = true;
        }

        int score = sp.getInt("Ch6_MUCH_10", 0);
        // The first option is always painted green after scoring, so the correct answer shows even
        // after a wrong choice or a time-out.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling every option prevents changing the answer after the mark is shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Button text decides the action: the navigation label opens the true/false section, and any
     * other label scores first. Cancelling the timer keeps onFinish from calling calculate again.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(TreCh_6_Mc_10.this, TreCh_6_TF_1.class);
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

    public void toexams(View v) {
        Intent intent = new Intent(TreCh_6_Mc_10.this, TreaExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // End time is fixed here so a restore can compute how much time is really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Remaining time is the start value, so a resumed timer continues rather than restarting
        // at two minutes.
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
     * Converts milliseconds to whole seconds before splitting; e.g. 120000 ms is 120 s, which
     * gives 02:00, and 59999 ms is 59 s, which gives 00:59.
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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label's key is the same text that next checks for.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // When the timer was running, the remaining time is recomputed from the saved end: an end
        // at T+30000 seen at T+10000 leaves 20000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; ones saved as enabled keep their default enabled
        // state.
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
        // Greens are set before reds, so any option flagged both ways is shown red.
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
        // Stops the countdown so it cannot finish and score on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
