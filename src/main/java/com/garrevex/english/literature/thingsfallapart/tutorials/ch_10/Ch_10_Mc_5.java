/*
 * Shows one timed multiple-choice question for chapter 10. The question and four answer texts are
 * copied from static fields of Ch_10_Start into the shared multi layout, and a two-minute
 * CountDownTimer starts on a fresh launch. The next button works in two phases, keyed on its own
 * label. Before grading, a tap calls calculate, relabels the button to التالي and stops the timer;
 * once relabelled, a tap opens Ch_10_Mc_6. If time runs out, onFinish grades the same way. The
 * mark, button label, timer end time and per-option enabled, green and red flags go through the
 * instance-state Bundle, so a rotation rebuilds the graded look and resumes a running countdown.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_10_Mc_5 extends AppCompatActivity {
    public static Dialog diolMC1;

    /**
     * Question and option texts, filled from Ch_10_Start in onCreate; options one to four map to
     * rbtn1 to rbtn4.
     */
    String Ch_10_MC_Q5;
    String Ch_10_MC_AN51;
    String Ch_10_MC_AN52;
    String Ch_10_MC_AN53;
    String Ch_10_MC_AN54;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    TextView ques;
    TextView marks;

    private Button btnnext;
    private Button btnexe;
    /**
     * Snapshots of each option's enabled state. They are filled only in onSaveInstanceState and
     * read back in onRestoreInstanceState; false means the option was locked by grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Highlight flags set by calculate so the colours can be reapplied after the activity is
     * recreated.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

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

        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps view while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_10_MC_Q5 = Ch_10_Start.ThChMC_Q5;
        Ch_10_MC_AN51 = Ch_10_Start.ThChMC_AN51;
        Ch_10_MC_AN52 = Ch_10_Start.ThChMC_AN52;
        Ch_10_MC_AN53 = Ch_10_Start.ThChMC_AN53;
        Ch_10_MC_AN54 = Ch_10_Start.ThChMC_AN54;

        ques.setText(Ch_10_MC_Q5);
        rbtn1.setText(Ch_10_MC_AN51);
        rbtn2.setText(Ch_10_MC_AN52);
        rbtn3.setText(Ch_10_MC_AN53);
        rbtn4.setText(Ch_10_MC_AN54);

        // Draws 02:00 from the 120000 ms default before the first tick: 120000 / 1000 = 120 s,
        // which is 2 minutes and 0 seconds.
        updateCountDownText();

        // Tapping the counter cancels the countdown. It does not grade, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Grades the current selection and stores it under Ch_10_MC_AN5 in the ThingsCh preferences.
     * Option three scores 2 and the other options score 0; the stored value is read back and shown
     * as the mark.
     */
    public void calculate() {
        SharedPreferences ourPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ourPref.edit();

        // Resetting first means that no selection at all still records 0, instead of leaving an
        // earlier result in place.
        editor.putInt("Ch_10_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_10_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_10_MC_AN5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }


        // The read sees the value just put, because apply updates the in-memory preferences at
        // once and writes to disk later; with option three checked this gives 2.
        int score_5 = ourPref.getInt("Ch_10_MC_AN5", 0);

        // Always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score_5) + "  " + "درجة");

        // Disabling every option locks the answer; onSaveInstanceState later records this lock as
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Any label other than التالي means the question is still ungraded, so the first tap grades it
     * and the second tap moves to Ch_10_Mc_6.
     */
    public void next(View view){
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(Ch_10_Mc_5.this, Ch_10_Mc_6.class);
            startActivity(i);

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling after grading keeps onFinish from grading a second time when the two
            // minutes run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens ThingExe without grading the question or finishing this activity.
     */
    public void toexams(View view){
        Intent intent1 = new Intent(Ch_10_Mc_5.this, ThingExe.class);
        startActivity(intent1);
    }

    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a recreated activity can
     * count time that passed during recreation.
     */
    private long mEndTime;

    /**
     * Records the end time first, then counts down from mTimeLeftInMillis in one-second ticks,
     * storing the remaining time and redrawing the label on each tick.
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

            // On expiry, the question is graded on whatever is selected, and the button is
            // relabelled so the next tap navigates.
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
     * Truncates the remaining milliseconds to whole seconds, then splits them; for example, 75400
     * ms gives 75 s, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The saved label is what tells next, after a restore, which phase it is in.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views because calculate disables the options without
        // setting the edit flags.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer's remaining time is recomputed from the saved end time; for example, an
        // end time 10000 ms from now restarts the timer at 00:10.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is reapplied; a true flag leaves the newly inflated option as it is.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);


        // Red is applied after green, so an option carrying both flags ends up red.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }

    private TextView ch_header;
    View header;

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from running against this destroyed instance, for
        // example after a rotation where the restore step starts a new timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
