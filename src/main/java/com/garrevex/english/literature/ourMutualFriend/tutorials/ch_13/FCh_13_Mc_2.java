/*
 * Presents the second timed multiple-choice question of the set, with text read from static fields
 * of FCh_13_Start, and grades it when the next button is first pressed or when the two-minute
 * countdown expires. calculate stores a score of 1 or 0 under "Ch_13_MC_AN2" in the "OMF_exe"
 * preferences, marks the options and locks them. A second press on the relabelled next button
 * opens FCh_13_Mc_3. The countdown, score text, button label and option states are written to the
 * instance state and read back, so the question survives recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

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

public class FCh_13_Mc_2 extends AppCompatActivity {
    private Button btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private TextView ch_header;
    String Ch_13_MC_Q2, Ch_13_MC_AN21, Ch_13_MC_AN22, Ch_13_MC_AN23, Ch_13_MC_AN24;
    private Button btnexe;
    public static Dialog diolMC1;

    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time left in ms, refreshed every tick and reused as the duration when the timer restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock ms, used on restore to subtract the time that passed while
     * the activity was being rebuilt.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags for the colours calculate applied, kept so they can be repainted after recreation.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4;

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
        // FLAG_SECURE hides the window from screenshots and the task switcher preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // Header Background   ///// Header Title
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the header views are skipped and their fields remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_13_MC_Q2 = FCh_13_Start.ThChMC_Q2;
        Ch_13_MC_AN21 = FCh_13_Start.ThChMC_AN21;
        Ch_13_MC_AN22 = FCh_13_Start.ThChMC_AN22;
        Ch_13_MC_AN23 = FCh_13_Start.ThChMC_AN23;
        Ch_13_MC_AN24 = FCh_13_Start.ThChMC_AN24;

        ques.setText(Ch_13_MC_Q2);
        rbtn1.setText(Ch_13_MC_AN21);
        rbtn2.setText(Ch_13_MC_AN22);
        rbtn3.setText(Ch_13_MC_AN23);
        rbtn4.setText(Ch_13_MC_AN24);

        updateCountDownText();

        // Tapping the timer text halts the countdown but neither grades nor locks the options.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; on recreation onRestoreInstanceState
        // restarts it when needed.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Only the first option is worth 1 point. Whatever was picked, the first option ends up green,
     * wrong picks among the other three are red, and every option is disabled.
     */
    public void calculate() {

        SharedPreferences radio = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor saveradio = radio.edit();
        // Starting from 0 means no selection scores 0.
        saveradio.putInt("Ch_13_MC_AN2", 0);
        saveradio.apply();

        if (rbtn1.isChecked()) {
            saveradio.putInt("Ch_13_MC_AN2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            saveradio.apply();
            green1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            saveradio.putInt("Ch_13_MC_AN2", 0);
            saveradio.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()) {
            saveradio.putInt("Ch_13_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            saveradio.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            saveradio.putInt("Ch_13_MC_AN2", 0);
            saveradio.apply();
            red4 = true;
        }

        // Because apply commits to memory at once, this read returns the value written just above.
        int showradio = radio.getInt("Ch_13_MC_AN2", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Example: picking the fourth option shows "0" plus the suffix, with the fourth red and
        // the first green.
        marks.setText(Integer.toString(showradio) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and relabels the button; a press on the new label opens the next
     * question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
            startActivity(new Intent(this, FCh_13_Mc_3.class));
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps a later onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    /**
     * Sets the end time from the current clock plus the remaining time, then starts ticking once
     * per second.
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
                // Expiry grades the question automatically and puts the button into its move-on
                // step.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * For example, 61000 ms gives 61 s, which is 1 minute and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        // The button label is stored under a key equal to the label set after grading.
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);

        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle outstate) {
        super.onRestoreInstanceState(outstate);

        // onCreate has already reset the views; this repaints the saved score, label and
        // countdown.
        mTimeLeftInMillis = outstate.getLong("millisLeft");
        mTimerRunning = outstate.getBoolean("timerRunning");
        marks.setText(outstate.getString("mark"));
        btnnext.setText(outstate.getString("التالي"));

        updateCountDownText();

        // For a timer that was running, the remaining time becomes the saved end time minus now:
        // with 30000 ms left at save and 2000 ms passed, the timer resumes at 28000 ms.
        if (mTimerRunning) {
            mEndTime = outstate.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outstate.getBoolean("edit1");
        edit2 = outstate.getBoolean("edit2");
        edit3 = outstate.getBoolean("edit3");
        edit4 = outstate.getBoolean("edit4");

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

        green1 = outstate.getBoolean("green1");
        green2 = outstate.getBoolean("green2");
        green3 = outstate.getBoolean("green3");
        green4 = outstate.getBoolean("green4");

        red1 = outstate.getBoolean("red1");
        red2 = outstate.getBoolean("red2");
        red3 = outstate.getBoolean("red3");
        red4 = outstate.getBoolean("red4");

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

        // Red is painted after green, so red would show if both flags were set for the same
        // option.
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
        // Cancelling the timer prevents callbacks from updating views or saving a score once the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
