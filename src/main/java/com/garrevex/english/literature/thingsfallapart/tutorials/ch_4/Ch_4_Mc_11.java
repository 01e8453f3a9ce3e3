/*
 * Shows one timed multiple-choice question for chapter 4 and grades it. The question and its four
 * option texts are copied from static fields of Ch_4_Start. Grading happens when the user presses
 * the next button or when the two-minute CountDownTimer finishes. calculate() writes 2 or 0 to
 * SharedPreferences, shows that mark, colours the options and disables all four, after which the
 * button label changes so the next press opens Ch_4_Mc_12. Timer, mark text, label, enabled states
 * and colour flags are carried across recreation by onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Mc_11 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques, marks;
    private Button btnnext, btnexe;
    /**
     * Snapshot of each option's enabled state, taken only while saving state, so that an option
     * disabled by calculate() is still disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags record which options calculate() painted, so that onRestoreInstanceState can
     * repaint the same backgrounds after recreation.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    TextView ch_header;
    View header;
    private boolean green4=false;
    private boolean red4 = false;
    /**
     * Milliseconds left on the countdown. It starts at START_TIME_IN_MILLIS and is overwritten on
     * every tick so the current value can be saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero, kept so a recreated activity can work
     * out how much time really remains.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms is two minutes, which shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    String Ch_4_MC_AN111;
    String Ch_4_MC_AN112;
    String Ch_4_MC_AN113;
    String Ch_4_MC_AN114;
    String Ch_4_MC_Q11;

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is set up only outside landscape; in landscape ch_header and header
        // stay null.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These texts are read from static fields of Ch_4_Start, so those fields must be filled
        // before this activity starts.
        Ch_4_MC_Q11 = Ch_4_Start.ThChMC_Q11;
        Ch_4_MC_AN111 = Ch_4_Start.ThChMC_AN111;
        Ch_4_MC_AN112 = Ch_4_Start.ThChMC_AN112;
        Ch_4_MC_AN113 = Ch_4_Start.ThChMC_AN113;
        Ch_4_MC_AN114 = Ch_4_Start.ThChMC_AN114;
        ques.setText(Ch_4_MC_Q11);
        rbtn1.setText(Ch_4_MC_AN111);
        rbtn2.setText(Ch_4_MC_AN112);
        rbtn3.setText(Ch_4_MC_AN113);
        rbtn4.setText(Ch_4_MC_AN114);
        // Shows the starting 02:00 right away instead of waiting for the timer's first tick, which
        // comes one second later.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so the question is then graded
        // only when the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState
        // restarts it from the saved end time rather than from two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the answer: the key is reset to 0, then each checked option rewrites it, and only
     * rbtn3 is worth 2. apply() updates the in-memory preferences at once, so the getInt below
     * reads the value just written. For example, with rbtn2 checked the stored mark is 0, rbtn2
     * turns red and rbtn3 turns green.
     */
    public void calculate() {
        SharedPreferences pref;
        pref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Resetting first means an unanswered question, with no option checked, is stored as 0
        // instead of keeping an earlier mark.
        editor.putInt("Ch_4_MC_AN11", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN11", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN11", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN11", 0);
            editor.apply();
            red4 = true;
        }
        int mark = pref.getInt("Ch_4_MC_AN11", 0);
        // The correct option is painted green whatever was chosen, so the right answer is shown
        // after every grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // Disabling the options locks the answer; onSaveInstanceState saves these enabled states
        // as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades the question and relabels the button. Once the label equals that
     * text, a press opens Ch_4_Mc_12. The label itself serves as the state, and it survives
     * recreation because it is saved and restored.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_4_Mc_12.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate() a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Sets the end time from the time now remaining, then counts down in 1000 ms steps and writes
     * each remaining value back to mTimeLeftInMillis.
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

            // At zero the question is graded and the button relabelled just as a manual press
            // would do, so the following press moves on.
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
     * Splits the remaining time into whole minutes and seconds, dropping any fraction. For
     * example, 95400 ms is 95 s, which shows as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves timer data, the shown mark text, the button label and each option's enabled and colour
     * flags under keys that onRestoreInstanceState reads back. The label is stored under a key
     * equal to the label text.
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
     * Runs only on recreation. The mark and the label are restored first, so next() still knows
     * whether grading has already happened.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer is restarted from wall-clock time. For example, if 30000 ms were left
        // when state was saved and 2000 ms have passed since, it restarts with 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is applied here; an option saved as enabled is left as the new view
        // created it.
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


        // Green flags are applied before red ones, so if both were set for the same option, red
        // would show.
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
     * Cancelling stops further ticks and the onFinish call to calculate() once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
