/*
 * Presents one timed multiple-choice question whose text and four options come from static fields
 * of Ex_2014_Start, grades the choice into the "TreaExams" shared preferences, then leads on to
 * Ex_2014_Mc_2. A two-minute CountDownTimer starts in onCreate. Either the next button or the
 * timer running out calls calculate(), which stores 0 or 1 under "2014_MUCH_1", colors the
 * options, shows the mark and disables all four choices. The next button's label doubles as the
 * graded flag. Instance state carries the timer, mark, label, enabled states and color flags
 * across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2014;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2014_Mc_1 extends AppCompatActivity {
    TextView marks, ques;
    String EX2014_MC_Q1, EX2014_MC_AN11, EX2014_MC_AN12, EX2014_MC_AN13, EX2014_MC_AN14;
    private Button btnexe, btnnext;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    /**
     * Null until startTimer runs; a new instance replaces it on every restart.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer finishes, the countdown is tapped or next grades; saved
     * so a recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Starts at 120000 ms (two minutes); onTick keeps it equal to the remaining time, so the
     * display and saved state follow it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant the countdown should end; restore uses it to subtract time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Enabled state of each option, captured at save time; restore only ever disables from these,
     * never re-enables.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted, so onRestoreInstanceState can repaint them after
     * recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    View header;
    private TextView ch_header;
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


       // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The title and header color are set only outside landscape; in landscape these views are
        // never looked up.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2014);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question and options are read from Ex_2014_Start's static fields, which must already be
        // filled when this screen opens.
        EX2014_MC_Q1 = Ex_2014_Start.ThChMC_Q1;
        EX2014_MC_AN11 = Ex_2014_Start.ThChMC_AN11;
        EX2014_MC_AN12 = Ex_2014_Start.ThChMC_AN12;
        EX2014_MC_AN13 = Ex_2014_Start.ThChMC_AN13;
        EX2014_MC_AN14 = Ex_2014_Start.ThChMC_AN14;

        ques.setText(EX2014_MC_Q1);
        rbtn1.setText(EX2014_MC_AN11);
        rbtn2.setText(EX2014_MC_AN12);
        rbtn3.setText(EX2014_MC_AN13);
        rbtn4.setText(EX2014_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels it without grading. mTimerRunning is cleared, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it, and only if it was running when saved.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreaExams",0);
        SharedPreferences.Editor editor = pref.edit();
        // Resetting to 0 first means no checked option scores 0. apply() updates the in-memory
        // preferences at once, so the getInt below sees whichever value was put last.
        editor.putInt("2014_MUCH_1",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2014_MUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        // Option 2 is the only one scoring 1: checking rbtn2 stores 1 and the mark shows 1, while
        // any other choice stores 0 and turns that option red.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_MUCH_1",1);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2014_MUCH_1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_MUCH_1",0);
            editor.apply();
            red4=true;
        }
        int x = pref.getInt("2014_MUCH_1",0);
        // The correct option is painted green whatever was chosen, so a wrong pick shows red
        // beside the green answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(x) + "  " + "درجة");
        // Disabling every option freezes the answer; onSaveInstanceState records this through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
       // The literal label is set only after grading, so the first tap grades and a second tap
       // opens Ex_2014_Mc_2; the layout's starting label must differ from it.
       if ("التالي".contentEquals(btnnext.getText()))
          {startActivity(new Intent(this, Ex_2014_Mc_2.class));}
        else
       { calculate();
                btnnext.setText("التالي");
                // Cancelling stops onFinish from calling calculate a second time.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning=false;}
    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));
    }

    private void startTimer() {
        // With 45000 ms left at instant T, mEndTime becomes T + 45000.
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
                // Running out of time grades whatever is checked, 0 if nothing, and switches the
                // label so the next tap navigates.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds: 65000 ms gives 65 s, then 1 minute and 5
        // seconds, shown as "01:05"; 64999 ms shows "01:04".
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
        // endTime is saved even when stopped, but restore reads it only when timerRunning was
        // true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the literal label; restoring it keeps whether
        // this question has been graded.
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1 .isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the timer was stopped, this frozen value is what the display keeps showing.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // If the saved end is T + 50000 and restore runs at T + 20000, the countdown restarts
            // from 30000 ms, shown as 00:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2  = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Views start enabled from the layout, so only those saved as disabled need changing.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins if both flags are set for the same option.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks or onFinish from updating and grading a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
