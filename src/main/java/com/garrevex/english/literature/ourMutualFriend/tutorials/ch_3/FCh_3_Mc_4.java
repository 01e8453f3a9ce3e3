/*
 * Presents chapter 3's fourth timed multiple-choice question, with texts copied from static fields
 * of FCh_3_Start, and moves on to FCh_3_Mc_5 once it is graded. A two-minute CountDownTimer
 * updates a mm:ss label. Its expiry, or the first press of the next button, calls calculate, which
 * writes a 0 or 1 mark to the "OMF_exe" preferences under this question's key, paints the options
 * and disables them. The next button's text records whether grading has happened and decides what
 * a later press does. Timer end time, mark, button text, colours and enabled states are saved in
 * the Bundle so a rotation restores the same view and a running countdown.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import android.annotation.SuppressLint;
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

public class FCh_3_Mc_4 extends AppCompatActivity {

    TextView ques;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_3_MC_Q4;
    String Ch_3_MC_AN41;
    String Ch_3_MC_AN42;
    String Ch_3_MC_AN43;
    String Ch_3_MC_AN44;
    private Button btnnext;
    /**
     * The green and red flags note painted option backgrounds so onRestoreInstanceState can
     * reapply them on the recreated views.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * The edit flags are only set from isEnabled during saving and read back during restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    public static Dialog diolMC1;
    private Button btnexe;

    // header
    private TextView ch_header;
    View header;

    //TIMER--------------------------------------------
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Begins at the full two minutes; using the constant before its declaration is legal because
     * it is a static compile-time constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 2 * 60000 = 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 2 * 60000;
    /**
     * Absolute System.currentTimeMillis value when the countdown ends, used to account for time
     * spent during recreation.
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

        // FLAG_SECURE blocks screenshots and shows the window blank in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // the chapter header only exists outside landscape
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe = findViewById(R.id.exe);

// TIMER--------------------------------------------------------------------------------------------

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        // Texts come from FCh_3_Start's static fields, which must already be set. The fourth
        // option is the one calculate treats as correct.
        Ch_3_MC_Q4 = FCh_3_Start.ThChMC_Q4;
        Ch_3_MC_AN41 = FCh_3_Start.ThChMC_AN41;
        Ch_3_MC_AN42 = FCh_3_Start.ThChMC_AN42;
        Ch_3_MC_AN43 = FCh_3_Start.ThChMC_AN43;
        Ch_3_MC_AN44 = FCh_3_Start.ThChMC_AN44;

        ques.setText(Ch_3_MC_Q4);
        rbtn1.setText(Ch_3_MC_AN41);
        rbtn2.setText(Ch_3_MC_AN42);
        rbtn3.setText(Ch_3_MC_AN43);
        rbtn4.setText(Ch_3_MC_AN44);

        // Fills the label with 02:00 before the first tick arrives.
        updateCountDownText();

        // A tap on the countdown stops it without grading the question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Skipped after recreation, since onRestoreInstanceState restarts the timer only if it was
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    // grades the answer (option 4 is correct), stores the mark and locks the options
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Writing 0 first means an unchecked question stores 0 and overwrites any earlier mark
        // under this key.
        editor.putInt("Ch_3_MC_AN4", 0);

        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        // Only the fourth option stores 1; the other three store 0 and turn red.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN4", 1);
            editor.apply();
            green4 = true;
        }

        // apply changes the in-memory values immediately, so this read sees the write above. For
        // example, choosing option 3 yields 0 and choosing option 4 yields 1.
        int cnt = sp.getInt("Ch_3_MC_AN4", 0);
        // The right option is shown green even when it was not the one picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // Displays the mark followed by two spaces and a fixed suffix string.
        marks.setText(Integer.toString(cnt) + "  درجة");

        // Locks every option after grading; these enabled states are what onSaveInstanceState
        // stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Has the View-parameter signature Android uses for XML onClick. The first press grades and
     * swaps in the next-step label; a press while that label is shown opens FCh_3_Mc_5.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())){
            Intent next = new Intent(FCh_3_Mc_4.this, FCh_3_Mc_5.class);
            startActivity(next);
        }
        else{

            calculate();

            btnnext.setText("التالي");
            {
                // Cancelling here keeps onFinish from grading a second time after the manual
                // grade.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }

    }

    public void toexams(View view) {

        // Opens OMF_exe while leaving this activity in the back stack.
        startActivity(new Intent(FCh_3_Mc_4.this, OMF_exe.class));
    }


    /**
     * Used both for the first run and for resuming after rotation, since it starts from the
     * current mTimeLeftInMillis and resets mEndTime to match.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so a save during the countdown stores it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // When time runs out, grading uses whatever option is checked, or none (scoring
                // 0), and the button turns into the next-step control.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    @SuppressLint("SetTextI18n")
    private void updateCountDownText() {
        // Truncating division: 61999 ms gives 61 s, then 1 min 1 s, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must stay identical to those read in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button text is saved under a key equal to the label string.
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

        // The saved remaining time is displayed even if the timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved end time. For example, an end 60000 ms after the
            // save, restored 10000 ms later, resumes at 50000 ms (00:50).
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring can only disable options, relocking a graded question.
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
        // Red is applied after green, so red wins when both flags are set for one button.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);


    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish never runs on a destroyed activity, including on
        // rotation, where a new timer is started by the restore.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
