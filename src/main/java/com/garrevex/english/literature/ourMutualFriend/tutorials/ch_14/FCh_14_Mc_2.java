/*
 * Presents the second chapter-14 multiple-choice question with a two-minute countdown, grading the
 * choice on the first press of the next button or when the timer ends. The question and option
 * texts are copied from static fields of FCh_14_Start. calculate() stores 1 or 0 under
 * "Ch_14_MC_AN2" in the "OMF_exe" preferences, paints the options and locks them, and the first
 * option is the one marked correct. After grading, the next button carries the fixed label and
 * leads on to FCh_14_Mc_3. Timer, mark, label, lock state and colour flags are saved and restored
 * across recreation, and the timer is cancelled in onDestroy.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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

public class FCh_14_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    String Ch_14_MC_Q2, Ch_14_MC_AN21, Ch_14_MC_AN22, Ch_14_MC_AN23, Ch_14_MC_AN24;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    View header;
    /**
     * Two minutes in milliseconds; this is where each fresh countdown starts.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Set while the countdown runs and cleared when it is cancelled or finishes; this decides
     * whether restore restarts it.
     */
    private boolean mTimerRunning;
    /**
     * Absolute time at which the countdown ends, used on restore to subtract the time that passed
     * during recreation.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * On save, these hold whether each option was enabled; on restore, a false value locks that
     * option again.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;

    /**
     * These flags record the backgrounds that calculate() painted, so that they can be repainted
     * after recreation; unset booleans default to false.
     */
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4  = false;
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;

    private boolean green4  = false;

    /**
     * Remaining time; each tick updates it, and it is recomputed from mEndTime on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        // FLAG_SECURE prevents screenshots and hides the content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The header views are only looked up outside landscape, so the fields stay null there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The texts come from the static fields of FCh_14_Start as they stand when this screen is
        // created.
        Ch_14_MC_Q2 = FCh_14_Start.ThChMC_Q2;
        Ch_14_MC_AN21 = FCh_14_Start.ThChMC_AN21;
        Ch_14_MC_AN22 = FCh_14_Start.ThChMC_AN22;
        Ch_14_MC_AN23 = FCh_14_Start.ThChMC_AN23;
        Ch_14_MC_AN24 = FCh_14_Start.ThChMC_AN24;
        ques.setText(Ch_14_MC_Q2);
        rbtn1.setText(Ch_14_MC_AN21);
        rbtn2.setText(Ch_14_MC_AN22);
        rbtn3.setText(Ch_14_MC_AN23);
        rbtn4.setText(Ch_14_MC_AN24);
        // This draws "02:00" before the first tick.
        updateCountDownText();
        // A tap on the counter stops the countdown without grading and clears mTimerRunning, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation, the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * The key is reset to 0, then the checked option's block overwrites it; only rbtn1 writes 1,
     * so a wrong pick or no pick leaves 0. The options are then disabled, so the answer is fixed.
     */
    public void calculate() {
        SharedPreferences shared12 = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = shared12.edit();
        editor1.putInt("Ch_14_MC_AN2", 0);
        editor1.apply();
        if (rbtn1.isChecked()) {
            editor1.putInt("Ch_14_MC_AN2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor1.apply();
            green1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor1.putInt("Ch_14_MC_AN2", 0);
            editor1.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()) {
            editor1.putInt("Ch_14_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor1.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor1.putInt("Ch_14_MC_AN2", 0);
            editor1.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; for example, if rbtn1 is checked, it reads 1.
        int out1 = shared12.getInt("Ch_14_MC_AN2", 0);
        // rbtn1 is always painted green after grading, which shows the correct option next to any
        // red wrong pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(out1) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first tap grades, relabels the button and cancels the timer so onFinish cannot grade
     * again; once the label matches, a tap opens FCh_14_Mc_3.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_14_Mc_3.class));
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
     * This starts OMF_exe without finishing, so back returns to this question.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    /**
     * mEndTime is set from the current remaining time before the countdown starts, with one tick
     * per second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The latest remainder is kept so that it can be displayed and saved.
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
     * For example, 61000 ms gives 61 s, which is 1 minute and 1 second, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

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
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Views in the new layout start enabled, so only the locked ones need changing.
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

        // Green is painted before red, so a red flag on the same option would override it.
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

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
