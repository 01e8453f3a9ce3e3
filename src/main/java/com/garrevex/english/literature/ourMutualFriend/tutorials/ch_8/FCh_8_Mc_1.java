/*
 * Shows one multiple-choice question with four radio options, taking the question and option texts
 * from static fields of FCh_8_Start, and runs a two-minute countdown beside it. Grading happens in
 * calculate, reached either from next on the first tap or from the timer's onFinish. It stores 1
 * or 0 for this question in the "OMF_exe" preferences, colours the options, shows the score and
 * locks the options. The next button's label doubles as state: once grading has set it, the same
 * button moves on to FCh_8_Mc_2. Timer position, button label, score text, enabled flags and
 * colour flags are saved and restored so a rotation keeps the graded view.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_8_Mc_1 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexe;
    TextView ques;
    TextView marks;

    public static Dialog diolMC1;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    String Ch_8_MC_Q1;
    String Ch_8_MC_AN11;
    String Ch_8_MC_AN12;
    String Ch_8_MC_AN13;
    String Ch_8_MC_AN14;
    private TextView ch_header;
    View header;

    /**
     * Two minutes; with a one-second tick interval the display starts at 02:00 and drops one
     * second per tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on each tick and rebuilt from mEndTime after a restore; it is
     * also the value updateCountDownText formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, saved so a restore can subtract
     * the current time instead of reusing a stale remaining value.
     */
    private long mEndTime;
    //////////// save edit
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    //////////// save answer color
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    /**
     * The colour flags record which options calculate painted, so onRestoreInstanceState can
     * repaint them after recreation.
     */
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceStats){
        super.onCreate(savedInstanceStats);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and keeps the window content out of screen recordings and
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are looked up and styled only outside landscape; in landscape
        // they are not touched at all.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = (Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Texts are read from FCh_8_Start's static fields on every creation, including recreation
        // after rotation, so those fields must already be set when this activity starts.
        Ch_8_MC_Q1 = FCh_8_Start.ThChMC_Q1;
        Ch_8_MC_AN11 = FCh_8_Start.ThChMC_AN11;
        Ch_8_MC_AN12 = FCh_8_Start.ThChMC_AN12;
        Ch_8_MC_AN13= FCh_8_Start.ThChMC_AN13;
        Ch_8_MC_AN14 = FCh_8_Start.ThChMC_AN14;

        ques.setText(Ch_8_MC_Q1);
        rbtn1.setText(Ch_8_MC_AN11);
        rbtn2.setText(Ch_8_MC_AN12);
        rbtn3.setText(Ch_8_MC_AN13);
        rbtn4.setText(Ch_8_MC_AN14);

        // Draws 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never runs and the
        // options stay answerable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // After recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting one here as well would run two timers.
        if (savedInstanceStats == null) {
            startTimer();
        }
    }

    // rbtn4 holds the correct answer
    public void calculate() {
        // Mode 0 is MODE_PRIVATE. The key is first reset to 0 so a missing selection scores 0.
        // apply updates the in-memory values at once, so the getInt below sees whichever value was
        // put last even though the disk write is asynchronous.
        SharedPreferences eng = getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor engedit = eng.edit();
        engedit.putInt("Ch_8_MC_AN1", 0);
        engedit.apply();

        // Each branch puts its own value, so with several checked the last one would win; with
        // none checked, as when the timer expires untouched, the reset 0 stands.
        if (rbtn1.isChecked()){
            engedit.putInt("Ch_8_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            engedit.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            engedit.putInt("Ch_8_MC_AN1",0);
            red2 = true;
            engedit.apply();
        }

        if (rbtn3.isChecked())
        {
            engedit.putInt("Ch_8_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            engedit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            engedit.putInt("Ch_8_MC_AN1",1);
            engedit.apply();
            green4 = true;
        }
        int score = eng.getInt("Ch_8_MC_AN1",0);

        // The correct option is painted green whatever was chosen: choosing rbtn2 leaves rbtn2
        // red, rbtn4 green and a score of 0, while choosing rbtn4 gives 1.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // The score is followed by a fixed suffix; this whole text is what onSaveInstanceState
        // stores under "mark".
        marks.setText(Integer.toString(score)+ "  درجة");
        // Disabling all four locks in the answer; the saved enabled flags carry this lock across
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Takes the tapped View, the form a layout onClick handler uses. The first tap grades; once
     * the label matches, a later tap opens the next question.
     */
    public void next(View view){

        if ("التالي".contentEquals(btnnext.getText()))
        {
            Intent i = new Intent(this, FCh_8_Mc_2.class);
            startActivity(i);
        }
        else {
            // Grading comes first, then the relabel, then the timer cancel, so that onFinish
            // cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_exe without finishing this activity.
     */
    public void toexams(View view) {
        Intent a = new Intent(this, OMF_exe.class);
        startActivity(a);
    }

    private void startTimer() {
        // The end time is fixed from the current clock plus the remaining time, e.g. now plus
        // 120000 ms on a fresh start.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each start builds a new CountDownTimer from the current mTimeLeftInMillis, so a restore
        // resumes from the recomputed remainder rather than from two minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded exactly as on a manual submit, and the button
                // is relabelled so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * The remaining time is cut to whole seconds, then split into minutes and seconds: 75400 ms
     * gives 75 s, shown as 01:15, and the fraction of a second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Each value is read back by onRestoreInstanceState under the same key; the button label is
     * saved under a key equal to the label text itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceStats){
        super.onSaveInstanceState(savedInstanceStats);

        savedInstanceStats.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceStats.putBoolean("timerRunning", mTimerRunning);
        savedInstanceStats.putLong("endTime", mEndTime);
        savedInstanceStats.putString("mark",marks.getText().toString());
        savedInstanceStats.putString("التالي",btnnext.getText().toString());

        ///////   answer buttons' enabled state
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        // Enabled state is read from the views at save time rather than tracked, so it reflects
        // whether calculate has already disabled them.
        savedInstanceStats.putBoolean("edit1", edit1);
        savedInstanceStats.putBoolean("edit2", edit2);
        savedInstanceStats.putBoolean("edit3", edit3);
        savedInstanceStats.putBoolean("edit4", edit4);



        //// answers color
        savedInstanceStats.putBoolean("green1", green1);
        savedInstanceStats.putBoolean("green2", green2);
        savedInstanceStats.putBoolean("green3", green3);
        savedInstanceStats.putBoolean("green4", green4);

        savedInstanceStats.putBoolean("red1", red1);
        savedInstanceStats.putBoolean("red2", red2);
        savedInstanceStats.putBoolean("red3", red3);
        savedInstanceStats.putBoolean("red4", red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceStats) {
        super.onRestoreInstanceState(savedInstanceStats);

        // The saved remaining time is applied before the running check, so a countdown stopped at
        // 01:15 still reads 01:15 after rotation.
        mTimeLeftInMillis = savedInstanceStats.getLong("millisLeft");
        mTimerRunning = savedInstanceStats.getBoolean("timerRunning");
        marks.setText(savedInstanceStats.getString("mark"));
        btnnext.setText(savedInstanceStats.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceStats.getLong("endTime");
            // A running timer resumes from the wall clock: if the saved end is 50000 ms ahead of
            // now, the new timer runs 50 s, so time spent during recreation still counts. An end
            // already past gives a non-positive count, which CountDownTimer finishes at once,
            // grading through onFinish.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceStats.getBoolean("edit1");
        edit2 = savedInstanceStats.getBoolean("edit2");
        edit3 = savedInstanceStats.getBoolean("edit3");
        edit4 = savedInstanceStats.getBoolean("edit4");

        // These flags only ever disable; an option that was enabled at save time keeps the state
        // onCreate gave it.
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

        green1=savedInstanceStats.getBoolean("green1");
        green2=savedInstanceStats.getBoolean("green2");
        green3=savedInstanceStats.getBoolean("green3");
        green4=savedInstanceStats.getBoolean("green4");
        red1=savedInstanceStats.getBoolean("red1");
        red2=savedInstanceStats.getBoolean("red2");
        red3=savedInstanceStats.getBoolean("red3");
        red4=savedInstanceStats.getBoolean("red4");

        // Reds are applied after greens, so an option with both flags set ends up red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise keep calling into
        // this destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
