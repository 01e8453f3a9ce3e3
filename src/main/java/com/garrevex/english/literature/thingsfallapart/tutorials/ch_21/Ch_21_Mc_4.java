/*
 * Presents one timed multiple-choice question with four options read from static strings in
 * Ch_21_Start, under a two-minute countdown started on first launch. calculate is the single
 * grading path, called by the next button or by the timer's end; it writes 2 or 0 under
 * "Ch_21_MC_AN4" in the "ThingsCh" preferences, paints the options and disables them. The next
 * button's text tells which step comes next: grading, or opening Ch_21_Mc_5. State needed to
 * redraw a graded or running question is written to and read from the instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    View header;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    String Ch_21_MC_Q4;
    String Ch_21_MC_AN41;
    String Ch_21_MC_AN42;
    String Ch_21_MC_AN43;
    String Ch_21_MC_AN44;

    /**
     * Two minutes in milliseconds; updateCountDownText renders it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Absolute end of the countdown, used after recreation to subtract time spent away.
     */
    private long mEndTime;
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
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // Marks the window secure so its content is excluded from screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape these header lookups are skipped, so ch_header and header remain null
        // there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Requires Ch_21_Start's static question fields to be set already; the fourth option is
        // the scored answer.
        Ch_21_MC_Q4 = Ch_21_Start.ThChMC_Q4;
        Ch_21_MC_AN41 = Ch_21_Start.ThChMC_AN41;
        Ch_21_MC_AN42 = Ch_21_Start.ThChMC_AN42;
        Ch_21_MC_AN43 = Ch_21_Start.ThChMC_AN43;
        Ch_21_MC_AN44 = Ch_21_Start.ThChMC_AN44;
        ques.setText(Ch_21_MC_Q4);
        rbtn1.setText(Ch_21_MC_AN41);
        rbtn2.setText(Ch_21_MC_AN42);
        rbtn3.setText(Ch_21_MC_AN43);
        rbtn4.setText(Ch_21_MC_AN44);

        updateCountDownText();

        // Stops the countdown on tap without grading; the answer stays editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A null Bundle means a fresh start; on recreation the timer is resumed by
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Flags saved in onSaveInstanceState and reapplied in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

    /**
     * rbtn4 checked stores 2; any other choice stores 0 and paints the chosen option red. rbtn4 is
     * painted green in every case. Example: rbtn3 checked gives 0 with rbtn3 red and rbtn4 green.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Starts from 0 so no stale score from a previous attempt is reported.
        editor.putInt("Ch_21_MC_AN4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_21_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_21_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_21_MC_AN4", 2);
            editor.apply();
            green4 = true;
        }
        // Reads back what apply just placed in memory.
        int score = preferences.getInt(("Ch_21_MC_AN4"), 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // All options are disabled after grading; their enabled state is what gets saved.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press grades, sets the label and cancels the timer so onFinish cannot grade twice; a
     * later press, seeing that label, opens Ch_21_Mc_5.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_21_Mc_4.this, Ch_21_Mc_5.class));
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
        startActivity(new Intent(Ch_21_Mc_4.this, ThingExe.class));
    }

    /**
     * Starts from whatever time is left, so it handles both a fresh run and a resume.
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
                // Expiry grades the answer and relabels the button for moving on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * 45000 ms is 45 s, shown as 00:45; partial seconds are truncated.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * The label string also serves as the Bundle key for the button text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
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

    /**
     * Runs after onCreate during recreation and restarts the timer only if it was running when
     * saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputing from the saved end time counts time spent recreating: 60000 ms ahead at
            // save and a 3000 ms gap leave 57000 ms.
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
        // Red checks come after green, so red wins where both are set.
        if (green1) { rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN); }
        if (red1) { rbtn1.setBackgroundColor(Color.RED); }
        if (red2) { rbtn2.setBackgroundColor(Color.RED); }
        if (red3) { rbtn3.setBackgroundColor(Color.RED); }
        if (red4) { rbtn4.setBackgroundColor(Color.RED); }
    }

    /**
     * Cancels the timer so ticks stop once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
