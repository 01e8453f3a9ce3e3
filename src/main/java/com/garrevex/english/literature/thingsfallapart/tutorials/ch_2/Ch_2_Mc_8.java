/*
 * Runs one timed multiple-choice question with four options and grades it into shared preferences.
 * onCreate fills the question and option texts from static strings on Ch_2_Start and, on a fresh
 * launch only, starts a two-minute countdown. The answer is graded by calculate(), either from the
 * first press of the next button or when the countdown expires. calculate() stores 2 or 0 under
 * "Ch_2_MC_AN8", colours the options, shows the mark and locks the options. A second press of the
 * next button opens Ch_2_Mc_9. The countdown, mark, button label, option locks and highlight flags
 * are saved and restored so a recreated activity resumes in the same stage.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_8 extends AppCompatActivity {
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining countdown time; it starts at the full limit and each tick overwrites it, so a
     * saved value reflects the last tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to work out how much time really passed.
     */
    private long mEndTime;
    String Ch_2_MC_Q8;
    String Ch_2_MC_AN81;
    String Ch_2_MC_AN82;
    String Ch_2_MC_AN83;
    String Ch_2_MC_AN84;




    /**
     * 2 * 60000 = 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 2*60000;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private Button btnexe;
    TextView marks;
    private Button btnnext;

    private TextView ch_header;

    View header;
    /**
     * Each red/green flag records a highlight painted by calculate(), so onRestoreInstanceState
     * can repaint it on the new views.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Snapshot of each option's enabled state, filled only in onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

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

        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter title and header colour are only applied when not in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_2_MC_Q8 = Ch_2_Start.ThChMC_Q8;
        Ch_2_MC_AN81 = Ch_2_Start.ThChMC_AN81;
        Ch_2_MC_AN82 = Ch_2_Start.ThChMC_AN82;
        Ch_2_MC_AN83 = Ch_2_Start.ThChMC_AN83;
        Ch_2_MC_AN84 = Ch_2_Start.ThChMC_AN84;

        ques.setText(Ch_2_MC_Q8);
        rbtn1.setText(Ch_2_MC_AN81);
        rbtn2.setText(Ch_2_MC_AN82);
        rbtn3.setText(Ch_2_MC_AN83);
        rbtn4.setText(Ch_2_MC_AN84);

        // Shows "02:00" straight away instead of waiting a second for the first tick.
        updateCountDownText();
        // Tapping the counter stops the clock without grading, so the question stays open with no
        // time limit.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is restarted from the saved deadline in
        // onRestoreInstanceState, so starting it here too would run two timers.
        if (savedInstanceState == null){
            startTimer();
        }
    }


    /**
     * Grades the checked option and persists the mark in the "ThingsCh" preferences file. Only
     * option 2 writes 2; every other option, or no selection, leaves 0.
     */
    public void calculate() {
        SharedPreferences share = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor score = share.edit();
        // Resets the key first so an earlier stored mark for this question does not survive an
        // unanswered or wrong attempt.
        score.putInt("Ch_2_MC_AN8", 0);
        score.apply();

        if (rbtn1.isChecked()) {
            score.putInt("Ch_2_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            score.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            score.putInt("Ch_2_MC_AN8", 2);
            green2=true;
            score.apply();
        }

        if (rbtn3.isChecked()) {
            score.putInt("Ch_2_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            score.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            score.putInt("Ch_2_MC_AN8", 0);
            score.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written. For example, a checked option 2 gives 2, and a timeout with nothing checked
        // gives 0.
        int myScore = share.getInt("Ch_2_MC_AN8", 0);

        // The correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(myScore) + "  درجة");
        // Locks the options so the answer cannot change after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The next button works in two stages. The first press grades and relabels the button, and a
     * press on the relabelled button moves to question 9.
     */
    public void next(View v1) {

        // The stage is read from the button text itself, which is why that text is saved and
        // restored across recreation.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_2_Mc_8.this, Ch_2_Mc_9.class));

        } else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View vex7) {
        startActivity(new Intent(Ch_2_Mc_8.this, ThingExe.class));
    }

/**
 * The deadline is computed from the time left, not the full limit, so a restarted timer keeps
 * counting from where it was. It ticks once per second.
 */
private void startTimer() {
    mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

    mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTimeLeftInMillis = millisUntilFinished;
            updateCountDownText();
        }

        @Override
        public void onFinish() {
            // On expiry the question is graded with whatever is checked, and the button moves to
            // its second stage.
            mTimerRunning = false;
            mTextViewCountDown.setText("Time Over");
            calculate();
    btnnext.setText("التالي");

        }
    }.start();

    mTimerRunning = true;
}

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds. For example, 95000 ms gives 95 s, which
        // shows as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time, running flag and deadline are all kept so restore can choose between
        // resuming the clock or only showing it.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The shown mark and button label carry the grading stage, since calculate() is not run
        // again after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Options disabled by calculate() are recorded here so they stay locked after recreation.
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

        // Shows the last saved time first. When the timer was stopped, this is all the display
        // gets.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the time left from the deadline so time spent during recreation counts.
            // For example, a deadline 90000 ms ahead at save time, restored 10000 ms later, leaves
            // 80000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, because a fresh layout starts them enabled.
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

        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Reds are applied after greens, so a red flag wins if both are set for one option.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks do not keep firing at views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
