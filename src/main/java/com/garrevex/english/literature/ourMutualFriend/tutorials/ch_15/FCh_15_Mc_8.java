/*
 * Presents question 8 of the chapter 15 multiple-choice set as a timed, single-attempt screen,
 * with question and answer texts read from static fields of FCh_15_Start. A two-minute countdown
 * starts on a fresh launch. Either the first next press or the countdown ending calls calculate.
 * It records 1 or 0 in the "OMF_exe" preferences, paints the choices, shows the score and locks
 * the radio buttons. Once the next button shows the "next" label, pressing it opens FCh_15_Drag_1.
 * The bundle saves and restores the countdown deadline, the score text, the label and the
 * per-button enabled and colour flags.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_15_Mc_8 extends AppCompatActivity {
    /**
     * The two-minute limit in milliseconds, also used as the initial remaining time.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    String Ch_15_MC_AN81;
    String Ch_15_MC_AN82;
    String Ch_15_MC_AN83;
    String Ch_15_MC_AN84;
    String Ch_15_MC_Q8;
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    /**
     * These mirror each radio button's enabled state and are written only in onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The colour flags let onRestoreInstanceState repaint the backgrounds that calculate set
     * before recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    View header;
    private CountDownTimer mCountDownTimer;
    /**
     * The absolute end time lets a restored activity subtract the current time and continue the
     * same countdown.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    /**
     * It tells onRestoreInstanceState whether the countdown was still live when state was saved.
     */
    private boolean mTimerRunning;
    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean red4 = false;
    private boolean green4 = false;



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
// كاف السكرين
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up and styled outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The texts are shared static values from FCh_15_Start and are only read here.
        Ch_15_MC_Q8 = FCh_15_Start.ThChMC_Q8;
        Ch_15_MC_AN81 = FCh_15_Start.ThChMC_AN81;
        Ch_15_MC_AN82 = FCh_15_Start.ThChMC_AN82;
        Ch_15_MC_AN83 = FCh_15_Start.ThChMC_AN83;
        Ch_15_MC_AN84 = FCh_15_Start.ThChMC_AN84;

        ques.setText(Ch_15_MC_Q8);
        rbtn1.setText(Ch_15_MC_AN81);
        rbtn2.setText(Ch_15_MC_AN82);
        rbtn3.setText(Ch_15_MC_AN83);
        rbtn4.setText(Ch_15_MC_AN84);

        updateCountDownText();

        // A tap on the counter cancels the countdown but leaves the question ungraded and
        // answerable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only without saved state; otherwise onRestoreInstanceState
        // restarts it from the deadline, and doing both would create two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * The key is zeroed first; only rbtn3 (the answer scored correct) writes 1, and every other
     * checked answer writes 0 and turns red. Because apply updates the in-memory map immediately,
     * getInt returns the value just set. For example, with rbtn1 checked, rbtn1 turns red, rbtn3
     * green and the score is 0; with nothing checked the score is 0 and only rbtn3 turns green.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_15_MC_AN8", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_15_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN8", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_15_MC_AN8", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN8", 0);
            editor.apply();
            red4 = true; }

        int score = sharedPreferences.getInt("Ch_15_MC_AN8", 0);
        // Always mark the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        // Flagging green3 unconditionally keeps the correct answer highlighted after recreation.
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // All answers are locked after grading, and the enabled states are carried through
        // rotation as edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action: before grading, a press grades, switches the label and stops
     * the timer; afterwards, a press opens FCh_15_Drag_1. Since the label is saved in the bundle,
     * the same press order holds after recreation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_15_Drag_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading again after the user has already been
            // graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Navigates to the OMF_exe screen with no grading or timer change.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));

    }
    /**
     * The countdown runs for whatever mTimeLeftInMillis holds, so the same method serves both a
     * fresh start and a resume after restore.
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
                // Expiry grades the current selection, replaces the clock with the expiry text and
                // switches the label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * For example, 61999 ms gives 61 whole seconds, which is 1 minute and 1 second, shown as
     * "01:01".
     */
    private void updateCountDownText() {
        long tim = mTimeLeftInMillis;
        int minutes = (int)( tim/ 1000)/60;
        int seconds = (int)( tim/ 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The enabled states are sampled from the buttons at save time, since only calculate changes
     * them and it keeps no flag.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is kept under a key that is the "next" text itself.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A live timer resumes from the saved deadline minus now: a deadline 30000 ms away,
        // restored 2000 ms later, continues with 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons saved as disabled are disabled again; the others keep the layout's default
        // state.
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
        // Reds are applied after greens, so if a button had both flags it would show red.
        red4 = savedInstanceState.getBoolean("red4"); if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN); }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED); }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED); }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED); }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED); }
    }

    /**
     * The countdown is cancelled here so onTick and onFinish cannot run after the activity is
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
