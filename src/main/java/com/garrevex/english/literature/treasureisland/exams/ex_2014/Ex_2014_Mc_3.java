/*
 * Shows one timed multiple-choice question, taking its text and four answers from static fields of
 * Ex_2014_Start, and grades it once: either on the first press of the next button or when the
 * two-minute countdown ends. Grading stores 1 or 0 under the key 2014_MUCH_3 in the TreaExams
 * preferences, colours and locks the options, and relabels the next button to التالي. A second
 * press on that label opens Ex_2014_Mc_4. The button label, the countdown fields and the boolean
 * colour flags are the shared state that onSaveInstanceState and onRestoreInstanceState carry
 * across recreation, so a graded question stays graded after rotation.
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

public class Ex_2014_Mc_3 extends AppCompatActivity {

    public static Dialog diolMC1;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2014_MC_Q3;
    String EX2014_MC_AN31;
    String EX2014_MC_AN32;
    String EX2014_MC_AN33;
    String EX2014_MC_AN34;
    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock instant at which the countdown reaches zero. It lets a restore
     * work out the remaining time from the real clock rather than from the last tick.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 2*60*1000; // 2 minutes
    /**
     * Overwritten on every tick, so it holds the remaining time to one-second resolution.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Enabled state of each option, captured only while saving; false means grading has locked
     * that option.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed on restore. In this class only the fourth option
     * is ever flagged green, and only the first three are ever flagged red.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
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
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the question out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are set only outside landscape; in landscape, ch_header and
        // header stay null.
        if (this.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // These static fields must already be set by Ex_2014_Start before this activity starts.
        EX2014_MC_Q3 = Ex_2014_Start.ThChMC_Q3;
        EX2014_MC_AN31 = Ex_2014_Start.ThChMC_AN31;
        EX2014_MC_AN32 = Ex_2014_Start.ThChMC_AN32;
        EX2014_MC_AN33 = Ex_2014_Start.ThChMC_AN33;
        EX2014_MC_AN34 = Ex_2014_Start.ThChMC_AN34;

        ques.setText(EX2014_MC_Q3);
        rbtn1.setText(EX2014_MC_AN31);
        rbtn2.setText(EX2014_MC_AN32);
        rbtn3.setText(EX2014_MC_AN33);
        rbtn4.setText(EX2014_MC_AN34);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so the question can then only be
        // graded through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end instant, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the current selection. The mark key is first reset to 0. A checked first, second or
     * third option is then painted red and scores 0, while a checked fourth option is painted
     * green and scores 1. apply updates the in-memory preferences at once, so the getInt below
     * sees the value just put; with nothing checked the mark stays 0. All four options are then
     * disabled, so the choice cannot change afterwards.
     */
    public void calculate() {
        SharedPreferences prefs5 = getSharedPreferences("TreaExams",
                MODE_PRIVATE);
        SharedPreferences.Editor score5 = prefs5.edit();

        //reset the mark for the question before grading
        score5.putInt("2014_MUCH_3", 0);
        score5.apply();
        if (rbtn1.isChecked()) {
            score5.putInt("2014_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            score5.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            score5.putInt("2014_MUCH_3", 0);
            red2 = true;
            score5.apply();
        }
        if (rbtn3.isChecked()) {
            score5.putInt("2014_MUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            score5.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            score5.putInt("2014_MUCH_3", 1);
            score5.apply();
            green4 = true;
        }
        int marksum = prefs5.getInt("2014_MUCH_3",0);
        // Done outside the checks, so the fourth option is shown green as the right answer even
        // when another option was picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // Example: with the fourth option checked, the label reads 1, two spaces, then درجة.
        marks.setText(Integer.toString(marksum) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-state handler whose state is the button label. While the label is not التالي, a press
     * grades, relabels the button and stops the timer. Once the label is التالي, a press opens the
     * next question. This is why the label is saved in the instance bundle.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2014_Mc_4.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list on top of this screen without grading or stopping the countdown.
     */
    public void toexams(View view) {
        Intent go = new Intent(this, TreaExams.class);
        startActivity(go);
    }


    /**
     * Records mEndTime as now plus the remaining time, then counts down with one-second ticks.
     * Example: 120,000 ms left at start puts mEndTime 120,000 ms after the current clock.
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
                // On timeout the question is graded as it stands and the button switches to
                // التالي, so an unanswered question scores 0.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Example: 95,400 ms becomes 95 s, which is 1 minute and 35 seconds, shown as 01:35. Integer
     * division drops partial seconds.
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
        // Saves the countdown's remaining time, running flag and end instant, the mark and button
        // texts, each option's enabled state, and the colour flags.
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under the key التالي, and onRestoreInstanceState reads the same key,
        // so both must change together.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked as they change.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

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
        // Runs after onCreate, which skipped starting the timer because the bundle was not null.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end instant, so time spent recreating counts.
        // Example: an end 30,000 ms away at save, with 2,000 ms spent recreating, restarts the
        // timer with 28,000 ms. A stopped timer stays off, and its saved time is only displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; those saved as enabled keep whatever state the
        // freshly inflated layout gives them.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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

        // Green flags are applied before red ones, so an option carrying both would end up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
