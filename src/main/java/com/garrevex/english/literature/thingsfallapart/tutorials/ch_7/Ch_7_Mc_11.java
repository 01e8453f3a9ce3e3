/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio options from
 * static strings on Ch_7_Start and starts a two-minute countdown, and the answer is graded either
 * when the next button is first pressed or when the timer runs out. Grading stores the mark in the
 * "ThingsCh" preferences under "Ch_7_MC_AN11", paints the chosen option red or green, paints the
 * fourth option green and locks every option. The timer, mark text, button label, enabled states
 * and colour flags survive recreation through the saved-instance bundle, and the button's label
 * decides whether a click grades or opens Ch_7_Drag_1.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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

public class Ch_7_Mc_11 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe,btnnext;
    TextView marks, ques;

    /**
     * Text for the question and its four options, copied from Ch_7_Start in onCreate; calculate
     * treats the fourth option as the correct one.
     */
    String Ch_7_MC_Q11, Ch_7_MC_AN111, Ch_7_MC_AN112, Ch_7_MC_AN113, Ch_7_MC_AN114;

    public static Dialog diolMC1;


    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, set by startTimer so a
     * recreated activity can work out how much time really passed.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * Remaining time shown in the counter; each tick updates it and onRestoreInstanceState
     * replaces it.
     */
    private long mTimeLeftInMillis;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 120000; // otherwise 1 minutes=60000

    /**
     * Whether each option was still enabled when state was saved; they are false after grading, so
     * restore can lock the options again.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState so the red and green
     * backgrounds can be repainted after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    private TextView ch_header;
    View header;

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

        // No option starts painted; only grading sets these flags.
        red1 = false; red2 = false; red3 = false; red4 = false;
        green1 = false; green2 = false; green3 = false; green4 = false;

        // FLAG_SECURE blocks screenshots of the question and hides the window content in the
        // recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is looked up and filled only when the screen is not in landscape
        // orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        btnexe = (Button)findViewById(R.id.exe);

        // The counter starts at the full 120000 ms; a restore later replaces this with the saved
        // or recomputed value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_7_MC_Q11 = Ch_7_Start.ThChMC_Q11;
        Ch_7_MC_AN111 = Ch_7_Start.ThChMC_AN111;
        Ch_7_MC_AN112 = Ch_7_Start.ThChMC_AN112;
        Ch_7_MC_AN113 = Ch_7_Start.ThChMC_AN113;
        Ch_7_MC_AN114 = Ch_7_Start.ThChMC_AN114;

        ques.setText(Ch_7_MC_Q11);
        rbtn1.setText(Ch_7_MC_AN111);
        rbtn2.setText(Ch_7_MC_AN112);
        rbtn3.setText(Ch_7_MC_AN113);
        rbtn4.setText(Ch_7_MC_AN114);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the timer is not recreated after a restore when it had already stopped
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, and starting it here as well would run two timers.
        if(savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the current selection. The key is first reset to 0, each checked option then rewrites
     * it (0 for options one to three, 2 for option four), and the value read back becomes the
     * mark. For example, option four checked gives 2, while option two checked or nothing checked
     * gives 0.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        // The reset keeps a mark stored by an earlier attempt from showing when no option is
        // checked.
        spe.putInt("Ch_7_MC_AN11", 0);
        spe.apply();

        if (rbtn1.isChecked()) {
            spe.putInt("Ch_7_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            spe.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            spe.putInt("Ch_7_MC_AN11", 0);
            red2 = true;
            spe.apply();

        }

        if (rbtn3.isChecked()) {
            spe.putInt("Ch_7_MC_AN11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            spe.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch_7_MC_AN11", 2);
            spe.apply();
            green4 = true;

        }

        // apply updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int score = sp.getInt("Ch_7_MC_AN11", 0);
        // The fourth option is painted green whatever was chosen, so the correct answer is
        // revealed after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // The mark text is the score followed by a fixed suffix; onSaveInstanceState saves this
        // text as it is.
        marks.setText(Integer.toString(score) + "  \u062f\u0631\u062c\u0629");

        // Locking every option stops the answer from changing after grading; onSaveInstanceState
        // records these disabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-step handler: while the button shows its original label a click grades and relabels it,
     * and once it shows the next label a click opens Ch_7_Drag_1. Grading also cancels the timer,
     * so onFinish cannot grade a second time.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this,Ch_7_Drag_1.class);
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
     * Opens ThingExe without finishing this activity.
     */
    public void toexams(View view) {
        Intent intent=new Intent(Ch_7_Mc_11.this,ThingExe.class);
        startActivity(intent);
    }


    /**
     * Records the wall-clock end time before starting, then ticks every 1000 ms; each tick stores
     * the remaining time and redraws the counter.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss from whole seconds. For example, 95400 ms gives 95 s and
     * is shown as 01:35, and 120000 ms is shown as 02:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves what is needed to rebuild the screen: the timer values, the mark text, the button
     * label, the enabled states read from the views, and the colour flags.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the next label, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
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

    /**
     * On recreation this runs after onCreate and overrides what it set: the label and mark come
     * back, the options are locked again and the backgrounds are repainted.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts from the saved end time rather than the saved remaining time,
        // so time spent during recreation counts. For example, 30000 ms left at save and a restart
        // 4000 ms later gives 26000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; options that were enabled stay as onCreate left them.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so if both flags are set for one option the red background
        // wins.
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
     * Cancels the countdown so its tick and finish callbacks stop once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
