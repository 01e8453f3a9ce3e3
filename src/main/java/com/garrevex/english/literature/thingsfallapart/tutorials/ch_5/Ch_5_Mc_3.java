/*
 * Runs one timed multiple-choice question of chapter 5. onCreate fills in the question and four
 * options from static strings held by Ch_5_Start, then starts a two-minute countdown. calculate
 * grades the answer and is reached in one of two ways: the first tap of the next button, or the
 * timer running out. It stores 2 points under a SharedPreferences key when the first option is
 * checked and 0 otherwise, colours the options, shows the score and locks the options. After that
 * the same button opens Ch_5_Mc_4, and the timer, score text, button label and option states are
 * carried across recreation in the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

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

public class Ch_5_Mc_3 extends AppCompatActivity {
    TextView marks, ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    String Ch_5_MC_Q3, Ch_5_MC_AN31, Ch_5_MC_AN32, Ch_5_MC_AN33, Ch_5_MC_AN34;
    private Button btnnext, btnexe;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero. It is saved so that a recreated
     * activity can work out how much time really passed.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time. It starts at the full two minutes and is overwritten on every tick and on
     * restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * These flags record which options were painted green or red and whether each option was still
     * enabled, so onRestoreInstanceState can replay the look after recreation. All of them start
     * false, which is the default for boolean fields.
     */
    private boolean green1, green2, green3, edit1, edit2, edit3, edit4, red1, red2, red3 = false;
    private boolean red4 = false;
    private boolean green4 = false;
    View header;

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


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //not taking screenshot

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The texts come from static fields of Ch_5_Start, so that class must have set them before
        // this activity opens.
        Ch_5_MC_Q3 = Ch_5_Start.ThChMC_Q3;
        Ch_5_MC_AN31 = Ch_5_Start.ThChMC_AN31;
        Ch_5_MC_AN32= Ch_5_Start.ThChMC_AN32;
        Ch_5_MC_AN33 = Ch_5_Start.ThChMC_AN33;
        Ch_5_MC_AN34 = Ch_5_Start.ThChMC_AN34;
        ques.setText(Ch_5_MC_Q3);
        rbtn1.setText(Ch_5_MC_AN31);
        rbtn2.setText(Ch_5_MC_AN32);
        rbtn3.setText(Ch_5_MC_AN33);
        rbtn4.setText(Ch_5_MC_AN34);

        // Shows 02:00 at once instead of leaving the counter blank until the first tick a second
        // later.
        updateCountDownText();

        // Tapping the counter cancels the timer without grading, so onFinish never runs and the
        // options stay open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time instead, so starting it here as well would run two
        // timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is first reset to 0 and applied, then each checked option overwrites it, and only
     * the first option writes 2. Because apply updates the in-memory preferences at once, getInt
     * below sees the value just written. For example, checking the first option shows 2 with the
     * mark suffix, while any other option or no choice shows 0.
     */
    public void calculate() {

        SharedPreferences mc_ques = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = mc_ques.edit();
        editor.putInt("Ch_5_MC_AN3", 0); // put default value '0'
        editor.apply(); // save changes

        if(rbtn1.isChecked()) {
            editor.putInt("Ch_5_MC_AN3", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_5_MC_AN3",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {editor.putInt("Ch_5_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply(); // save changes
            red3 =true;
        }
        if(rbtn4.isChecked()) {rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_5_MC_AN3", 0);
            editor.apply(); // save changes
            red4 = true;
        }

        int score = mc_ques.getInt("Ch_5_MC_AN3", 0);

        // The first option is painted green after grading whatever was picked, so the correct
        // answer is shown next to a red wrong choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking all four options ends the attempt. onSaveInstanceState reads these enabled
        // states so the lock survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label selects its role. Before grading, a tap grades the answer and stops the
     * timer. Once the label has been set to the text compared here, a tap opens Ch_5_Mc_4.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText()))
        { startActivity(new Intent(Ch_5_Mc_3.this , Ch_5_Mc_4.class));
         }else{
        calculate();
        btnnext.setText("التالي");
        // Cancelling keeps onFinish from calling calculate a second time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }

    }

    /**
     * Opens ThingExe without finishing this activity, so this activity stays beneath it on the
     * back stack.
     */
    public void toexams(View view) {

        startActivity(new Intent(Ch_5_Mc_3.this, ThingExe.class));
    }

    /**
     * The end time is taken from whatever remains, so the same method serves a fresh two minutes
     * and a resumed remainder. Ticks arrive every 1000 ms.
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

            // Expiry does what a manual first tap on next does: it grades the answer and switches
            // the button to its navigation role.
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
     * Whole seconds are truncated before splitting into minutes and seconds. For example, 119500
     * ms gives 119 s, which is 1 minute 59 seconds, shown as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The button label is stored under a key equal to the label text that next compares against.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked, so they reflect
        // whether calculate has locked the options.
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
     * This runs after onCreate, so the values restored here replace what onCreate set up.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer is resumed from the saved end time, so time spent during recreation
        // still counts. For example, with 90 s left at save and 3 s spent recreating, 87 s remain.
        // A stopped timer only shows its saved remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false values act here. A true value leaves the option as the layout created it.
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

        // Green is applied before red, so if both flags were set for one option, red would show.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Cancelling stops onTick and onFinish from touching this instance's views after it is gone,
     * for example when a rotation replaces it.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
