/*
 * Shows one timed multiple-choice question with four radio options, grades it once, then moves on
 * to Ch_18_Drag_1. onCreate binds the views, fills the texts from static fields of Ch_18_Start
 * and, on a fresh launch, starts a two-minute CountDownTimer. The first press of the next button,
 * or the timer's onFinish, runs calculate. calculate stores a score under a SharedPreferences key,
 * colours the options, disables them and leaves the button with the next-label, so a second press
 * navigates instead. The colour flags, enabled states, mark text, button label and timer deadline
 * are saved in onSaveInstanceState and re-applied in onRestoreInstanceState, so a rotation keeps
 * both the graded look and the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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

public class Ch_18_Mc_9 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    String Ch_18_MC_Q9;
    String Ch_18_MC_AN91;
    String Ch_18_MC_AN92;
    String Ch_18_MC_AN93;
    String Ch_18_MC_AN94;

    public static Dialog diolMC1;

    /**
     * Per-option colour flags set by calculate. View backgrounds are not kept across recreation,
     * so onRestoreInstanceState repaints the options from these.
     */
    private boolean red1, red2, red3, red4;
    private boolean green1, green2, green3, green4;
    /**
     * Snapshots of each option's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;

    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;

    /**
     * Two minutes: 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick; a restarted timer counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline based on System.currentTimeMillis, used after recreation to account for
     * time that passed while the activity was being rebuilt.
     */
    private long mEndTime;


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

        // FLAG_SECURE blocks screenshots and keeps the window content out of recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape and must be null-checked before any other use.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // The question and option texts come from static fields on Ch_18_Start, not from string
        // resources.
        Ch_18_MC_Q9 = Ch_18_Start.ThChMC_Q9;
        Ch_18_MC_AN91 = Ch_18_Start.ThChMC_AN91;
        Ch_18_MC_AN92 = Ch_18_Start.ThChMC_AN92;
        Ch_18_MC_AN93 = Ch_18_Start.ThChMC_AN93;
        Ch_18_MC_AN94 = Ch_18_Start.ThChMC_AN94;


        ques.setText(Ch_18_MC_Q9);
        rbtn1.setText(Ch_18_MC_AN91);
        rbtn2.setText(Ch_18_MC_AN92);
        rbtn3.setText(Ch_18_MC_AN93);
        rbtn4.setText(Ch_18_MC_AN94);


        // Shows 02:00 right away, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown cancels it without grading. Because mTimerRunning becomes false, a
        // later recreation will not restart the timer, and grading can then only happen through
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // decides whether to resume it, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Grades the selected option. The key is first reset to 0 and applied, so a wrong answer or no
     * selection leaves 0. Each checked option then overwrites the key, and only rbtn3 is worth 2.
     * apply() updates the in-memory preferences at once, so the getInt below reads the value just
     * written. Example: rbtn3 checked gives key 2, and marks shows 2 followed by the unit label;
     * nothing checked gives 0.
     */
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor sPrefEditor = sharedPref.edit();
        sPrefEditor.putInt("Ch_18_MC_AN9", 0);
        sPrefEditor.apply();

        if (rbtn1.isChecked()) {
            sPrefEditor.putInt("Ch_18_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sPrefEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sPrefEditor.putInt("Ch_18_MC_AN9", 0);
            red2 = true;
            sPrefEditor.apply();
        }
        if (rbtn3.isChecked()) {
            sPrefEditor.putInt("Ch_18_MC_AN9", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            sPrefEditor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sPrefEditor.putInt("Ch_18_MC_AN9", 0);
            sPrefEditor.apply();
            red4 = true;
        }

        // rbtn3 is painted green whatever the choice, so the keyed option is always shown after
        // grading; a wrong pick appears red beside it.
        int score = sharedPref.getInt("Ch_18_MC_AN9", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling the options freezes the answer; onSaveInstanceState records these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label works as the state. Before grading, a press grades, relabels the button
     * and stops the timer. Once the button carries the next-label, a press opens Ch_18_Drag_1. The
     * check compares against the exact literal, so the label set here and in onFinish must stay
     * identical to it.
     */
    public void next(View v)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent mIntent = new Intent(this, Ch_18_Drag_1.class);
            startActivity(mIntent);

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View v){
        Intent mIntent = new Intent(this, ThingExe.class);
        startActivity(mIntent);
    }

    /**
     * Sets the deadline from the current remaining time and starts a timer that ticks once per
     * second. This runs both on a fresh start and when resuming after recreation.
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
     * Splits the remaining milliseconds into whole minutes and seconds and drops partial seconds;
     * for example, 95000 ms becomes 95 s and is shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer values, the mark text, the button label (under a key equal to the
     * next-label), and each option's enabled and colour flags. Backgrounds and enabled states are
     * restored by hand in onRestoreInstanceState.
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
     * Runs after onCreate, so the views are already bound. A stopped timer is only redisplayed
     * from the saved remaining time. A running timer resumes from the saved deadline rather than
     * the last tick, so time spent during recreation still counts: a deadline 30000 ms from now
     * leaves 30000 ms.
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
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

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





        // Green is applied before red. With the flags calculate sets, only rbtn3 can be green, so
        // after a wrong pick both rbtn3's green and the chosen option's red are restored.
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


    /**
     * Cancelling stops pending ticks and onFinish from updating views or grading once the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
