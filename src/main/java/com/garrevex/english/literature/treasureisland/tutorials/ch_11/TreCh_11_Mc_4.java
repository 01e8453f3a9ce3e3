/*
 * Shows one timed multiple-choice question of chapter 11, with the question and its four answers
 * taken from static fields of TreCh_11_Start. The answer is graded when next() is first pressed or
 * when the two-minute CountDownTimer finishes. calculate() stores the mark under "Ch11_MUCH_4" in
 * the "TreasCh" preferences, colors the options and locks them. After grading, the next button's
 * label makes next() open TreCh_11_Mc_5. Timer values, the mark text, the label, and the enabled
 * and color flags go into the instance Bundle so a recreated activity shows the same state.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_11_Mc_4 extends AppCompatActivity {

    TextView ques, marks;
    String Ch_11_MC_Q4, Ch_11_MC_AN41, Ch_11_MC_AN42, Ch_11_MC_AN43, Ch_11_MC_AN44;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    private Button btnnext, btnexe;
    /**
     * edit1–edit4 copy each option's enabled state at save time; the green and red flags record
     * which backgrounds calculate() colored so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3;
    /**
     * Holds the remaining time; it starts at 120000 ms and each tick overwrites it with what the
     * timer reports.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown, ch_header;
    View header;
    private static final long START_TIME_IN_MILLIS = 120000;   // 2 minutes
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock moment, in System.currentTimeMillis() terms, at which the running countdown
     * reaches zero; restore uses it to work out how much time passed while the activity was being
     * recreated.
     */
    private long mEndTime;
    private boolean red1, red2, red3, red4 = false, green4 = false;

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
        btnnext = findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Configuration configuration = getResources().getConfiguration();
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header are left null.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        Ch_11_MC_Q4 = TreCh_11_Start.ThChMC_Q4;
        Ch_11_MC_AN41 = TreCh_11_Start.ThChMC_AN41;
        Ch_11_MC_AN42 = TreCh_11_Start.ThChMC_AN42;
        Ch_11_MC_AN43 = TreCh_11_Start.ThChMC_AN43;
        Ch_11_MC_AN44 = TreCh_11_Start.ThChMC_AN44;

        ques.setText(Ch_11_MC_Q4);
        rbtn1.setText(Ch_11_MC_AN41);
        rbtn2.setText(Ch_11_MC_AN42);
        rbtn3.setText(Ch_11_MC_AN43);
        rbtn4.setText(Ch_11_MC_AN44);

        // Shows the starting value at once instead of waiting for the first tick: 120000 ms is 120
        // s, printed as 02:00.
        updateCountDownText();
        // Tapping the countdown only cancels it: nothing is graded and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState
        // restarts it, and only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores 2 when the first option is checked and 0 otherwise, writes that to preferences, reads
     * it back for the marks label, and disables all four options so the answer cannot be changed.
     */
    public void calculate() {
        final SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets the key first, so with no option checked the score is 0 rather than a value left
        // from an earlier attempt.
        editor.putInt("Ch11_MUCH_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch11_MUCH_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;

            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_MUCH_4", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch11_MUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_MUCH_4", 0);
            editor.apply();

            red4 = true;
        }


        // apply() updates the in-memory preferences right away, so this read returns the value
        // just put even before it reaches disk.
        int score = sharedPreferences.getInt("Ch11_MUCH_4", 0);
        // The first option is painted green whatever was picked, so a wrong choice shows red next
        // to the right one.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }


    /**
     * The button's label selects the mode: before grading, a press grades, relabels the button and
     * stops the timer; once it carries the label compared here, a press opens the next question.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(TreCh_11_Mc_4.this, TreCh_11_Mc_5.class));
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
        Intent intent = new Intent(TreCh_11_Mc_4.this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Records the absolute end time before starting so the rest can be recomputed after
     * recreation; ticks come every 1000 ms from the current mTimeLeftInMillis, which is 120000 on
     * a fresh start.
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
                // When time runs out the question is graded as it stands, so an unanswered
                // question gets 0.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Integer division splits the milliseconds: 75000 ms gives 75 s, that is 1 minute and 15
     * seconds, shown as 01:15; any part below a second is dropped.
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
        // The label is saved so next() keeps its mode after recreation; the key is the same string
        // next() compares against.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the widgets here, since calculate() disables them without
        // updating these fields.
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

        // Drawn from the saved value first, so a stopped counter shows where it stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved deadline minus now: a deadline 50000 ms ahead gives a
            // new 50-second countdown, so time spent recreating is not given back.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; options that were enabled keep whatever state the newly
        // inflated layout gives them.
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

    public static Dialog diolMC1;


    /**
     * Cancelling keeps ticks and onFinish from reaching this instance's views after it is gone;
     * after rotation the new instance runs its own timer, so without this two timers would grade
     * and update the counter.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
