/*
 * Shows one multiple-choice question whose text and four answers come from static fields of
 * Ch_20_Start, with a two-minute countdown. The first press of the next button, or the countdown
 * running out, calls calculate. calculate stores 2 or 0 under "Ch_20_MC_AN8" in the "ThingsCh"
 * preferences, colors the options, shows the score and locks the radio buttons. The button label
 * then changes, so the next press opens Ch_20_Mc_9. The deadline, score text, button label and
 * each option's enabled and color flags go into the instance-state bundle, so a recreated activity
 * resumes where it left off.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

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

public class Ch_20_Mc_8 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes: updateCountDownText shows 120000 ms as 120 s, that is "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String Ch_20_MC_Q8, Ch_20_MC_AN81, Ch_20_MC_AN82, Ch_20_MC_AN83, Ch_20_MC_AN84;

    /**
     * Wall-clock time at which the countdown should end. startTimer sets it, and it is saved so a
     * recreated activity can work out how much time remains.
     */
    private long mEndTime;
    /**
     * Remaining time. Every tick and every restore overwrites it, and it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshot of each option's enabled state and whether calculate painted it red or green.
     * onSaveInstanceState writes these out and onRestoreInstanceState uses them to repaint the
     * recreated views.
     */
    private boolean edit1, edit2, edit3, edit4, red1, green1, red2, green2, red3, green3, red4 = false, green4 = false;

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
        // FLAG_SECURE keeps the question screen out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is filled in only outside landscape; in landscape ch_header and
        // header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //portrait
            ch_header = (TextView) (findViewById(R.id.ch_header));
            ch_header.setText(R.string.Chap_20);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question and answers are read from static fields of Ch_20_Start, so they hold
        // whatever that class last stored there.
        Ch_20_MC_Q8 = Ch_20_Start.ThChMC_Q8;
        Ch_20_MC_AN81 = Ch_20_Start.ThChMC_AN81;
        Ch_20_MC_AN82 = Ch_20_Start.ThChMC_AN82;
        Ch_20_MC_AN83 = Ch_20_Start.ThChMC_AN83;
        Ch_20_MC_AN84 = Ch_20_Start.ThChMC_AN84;
        ques.setText(Ch_20_MC_Q8);
        rbtn1.setText(Ch_20_MC_AN81);
        rbtn2.setText(Ch_20_MC_AN82);
        rbtn3.setText(Ch_20_MC_AN83);
        rbtn4.setText(Ch_20_MC_AN84);
        // Shows the full "02:00" before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the answer stays open until the next
        // button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A fresh launch starts the timer here. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the selection and paints the chosen option, always paints rbtn4 green, shows the
     * stored score and disables all four options. next and the timer's onFinish both call it.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Resets the score to 0 first, so with nothing checked or a wrong option checked the
        // stored value stays 0.
        editor.putInt("Ch_20_MC_AN8", (0));
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_20_MC_AN8", (0));
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN8", (0));
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_20_MC_AN8", (0));
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // rbtn4 is the only choice worth 2 marks.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_20_MC_AN8", (2));
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this reads the value just written: 2
        // if rbtn4 was checked, otherwise 0.
        int t8 = sp.getInt("Ch_20_MC_AN8", 0);
        // The correct option is shown green whatever was chosen, so a wrong pick shows its own red
        // beside this green.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // Shows the score followed by a fixed text suffix.
        marks.setText(Integer.toString(t8) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button label works as state. Before grading, a press grades and stops the timer. Once
     * the label equals the post-grading text, a press opens Ch_20_Mc_9. onFinish sets the same
     * label, so after a time-out the next press navigates straight away.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_20_Mc_9.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Records the absolute deadline before starting, so a restore can subtract the current time
     * from it. Ticks arrive every second and keep mTimeLeftInMillis current.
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

            // At time-out the answer is graded automatically and the button switches to its
            // navigate label.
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
     * Splits whole seconds into minutes and seconds and drops the fraction, e.g. 95500 ms gives 95
     * s, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer values, the score text, the button label (under a key equal to that label)
     * and the enabled and color flags. The enabled flags are read from the views at save time.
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
     * Runs after onCreate, which skipped starting the timer. The button label restored here
     * decides what next does.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts with deadline minus now, e.g. a deadline 40000 ms ahead resumes
        // at "00:40". A stopped timer keeps its saved remaining time on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options saved as disabled are changed here.
        if (edit1 == false)
            rbtn1.setEnabled(false);
        if (edit2 == false)
            rbtn2.setEnabled(false);
        if (edit3 == false)
            rbtn3.setEnabled(false);
        if (edit4 == false)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so an option flagged both ends up red.
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancels the countdown so its callbacks cannot grade or update views after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
