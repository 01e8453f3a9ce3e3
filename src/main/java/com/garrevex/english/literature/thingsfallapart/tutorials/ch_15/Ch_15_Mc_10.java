/*
 * Presents one timed four-option question, scores it once, and then lets the user go on to
 * Ch_15_Drag_1. onCreate fills the question and options from static strings on Ch_15_Start and
 * starts the two-minute countdown on a fresh launch. Grading runs through calculate, called either
 * by the first tap of next or by the timer's onFinish; it stores the score in shared preferences,
 * colours and disables the options, and shows the mark. The colour flags, enabled flags, mark,
 * button label and timer fields travel through the saved-state bundle so a rotation restores the
 * same screen and remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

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

public class Ch_15_Mc_10 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_15_MC_Q10;
    String Ch_15_MC_AN101;
    String Ch_15_MC_AN102;
    String Ch_15_MC_AN103;
    String Ch_15_MC_AN104;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;

    /**
     * 120000 ms is two minutes. It is the initial value of mTimeLeftInMillis and so the first
     * figure shown, 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Overwritten on each tick. A restored running timer recomputes it from mEndTime so time spent
     * during recreation is not lost.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock end time, set in startTimer and saved with the instance state.
     */
    private long mEndTime;

    /**
     * Colour and enabled flags that exist only so onRestoreInstanceState can rebuild the graded
     * look after recreation.
     */
    private boolean red1 = false, red2 = false, red3 = false, red4 = false, green1 = false, green2 = false,
            green3 = false, green4 = false, edit1, edit2, edit3, edit4;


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


        // FLAG_SECURE blocks screenshots and display on non-secure outputs while this question is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Header text and colour are set only outside landscape; in landscape both header fields
        // remain null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_15);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // The texts are copied from static fields of Ch_15_Start, which must be set before this
        // screen opens.
        Ch_15_MC_Q10 = Ch_15_Start.ThChMC_Q10;
        Ch_15_MC_AN101 = Ch_15_Start.ThChMC_AN101;
        Ch_15_MC_AN102 = Ch_15_Start.ThChMC_AN102;
        Ch_15_MC_AN103 = Ch_15_Start.ThChMC_AN103;
        Ch_15_MC_AN104 = Ch_15_Start.ThChMC_AN104;
        ques.setText(Ch_15_MC_Q10);
        rbtn1.setText(Ch_15_MC_AN101);
        rbtn2.setText(Ch_15_MC_AN102);
        rbtn3.setText(Ch_15_MC_AN103);
        rbtn4.setText(Ch_15_MC_AN104);

        // Draws 02:00 immediately instead of waiting a second for the first tick.
        updateCountDownText();

        // A tap on the counter cancels it without grading, so onFinish never fires and only next
        // can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity does not start a fresh two-minute timer here;
        // onRestoreInstanceState resumes one if needed.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the choice under key Ch_15_MC_AN10 in the "ThingsCh" preferences. The key is reset to
     * 0 first so an old score is cleared, then set to 2 only when rbtn1 is checked. A checked
     * rbtn2, rbtn3 or rbtn4 is painted red and leaves 0. Called from next or from onFinish.
     */
    public void calculate() {

        SharedPreferences ThingsChapters = this.getSharedPreferences(
                "ThingsCh", 0);
        SharedPreferences.Editor saveanswers = ThingsChapters.edit();
        saveanswers.putInt("Ch_15_MC_AN10", 0);
        saveanswers.apply();

        if (rbtn1.isChecked()) {
            saveanswers.putInt("Ch_15_MC_AN10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            saveanswers.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            saveanswers.putInt("Ch_15_MC_AN10", 0);
            red2 = true;
            saveanswers.apply();
        }
        if (rbtn3.isChecked()) {
            saveanswers.putInt("Ch_15_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            saveanswers.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            saveanswers.putInt("Ch_15_MC_AN10", 0);
            saveanswers.apply();
            red4 = true;
        }

        // Read back right after apply, which updates the in-memory map at once, so this returns 2
        // for rbtn1 and 0 for any other choice or none.
        int score = ThingsChapters.getInt("Ch_15_MC_AN10", 0);
        // rbtn1 is always painted green to reveal the option graded as correct. For example,
        // picking rbtn3 gives rbtn3 red, rbtn1 green and a mark of 0.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Locks the answer. onSaveInstanceState reads these enabled states to keep the options
        // locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The label decides the action. If it does not yet equal the string compared below, the tap
     * grades, sets that label and stops the timer. If it does, the tap opens Ch_15_Drag_1, so
     * grading takes one tap and moving on a second.
     */
    public void next(View v) {


        if ("التالي".equals(btnnext.getText().toString())) {
            Intent obj = new Intent(Ch_15_Mc_10.this, Ch_15_Drag_1.class);
            startActivity(obj);
        } else {

            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading again after the user has already
            // graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Goes to ThingExe without grading or cancelling the countdown.
     */
    public void toexams(View v) {
        Intent Ti = new Intent(Ch_15_Mc_10.this, ThingExe.class);
        startActivity(Ti);
    }


    /**
     * Starts from whatever time is left, so after a restore it continues rather than resetting.
     * mEndTime is computed before the timer starts so a save can derive the remainder.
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

            // At zero the question is graded and the label switched, so the following tap of next
            // navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 59999 ms is 59 s, shown as 00:59,
        // and 120000 ms is shown as 02:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer values, mark text, button label (keyed by the same string next compares),
     * the enabled state read from each option, and the colour flags.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remainder is recomputed from the saved end time. For example, if 30000 ms were left
        // and recreation took 2000 ms, the timer resumes with 28000 ms, shown as 00:28.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; an option saved as enabled keeps its default.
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

        // Red is applied after green, so an option with both flags shows red.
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
     * Cancelling stops further ticks and the onFinish grading from running against a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
