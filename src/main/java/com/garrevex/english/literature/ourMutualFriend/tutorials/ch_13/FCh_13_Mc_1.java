/*
 * Shows one timed multiple-choice question, whose text and four options come from static fields of
 * FCh_13_Start, and grades it when the user presses the next button or when the two-minute
 * countdown ends. calculate writes 1 or 0 to the "OMF_exe" preferences under "Ch_13_MC_AN1",
 * colours the options and disables them. The next button works in two steps: the first press
 * grades, relabels the button and stops the timer, and a press on the relabelled button opens
 * FCh_13_Mc_2. Timer, score text, button label, enabled states and colour flags go into the
 * instance state, so a recreated activity, for example after rotation, resumes where it stopped.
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

public class FCh_13_Mc_1 extends AppCompatActivity {
    private Button btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private TextView ch_header;
    String Ch_13_MC_Q1, Ch_13_MC_AN11, Ch_13_MC_AN12, Ch_13_MC_AN13, Ch_13_MC_AN14;
    private Button btnexe;
    public static Dialog diolMC1;

    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds. Each tick updates it, and it is both the displayed value and the
     * duration used whenever the timer is started again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms when the countdown ends, set by startTimer and saved so a restore can
     * work out how much time really remains.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted, so onRestoreInstanceState can paint the same colours
     * again after recreation.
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
        // FLAG_SECURE keeps the question out of screenshots and the recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // Header Background   ///// Header Title
        int orientation = getResources().getConfiguration().orientation;
        // In landscape ch_header and header are never looked up and stay null, so any new use of
        // them needs a guard.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_13_MC_Q1 = FCh_13_Start.ThChMC_Q1;
        Ch_13_MC_AN11 = FCh_13_Start.ThChMC_AN11;
        Ch_13_MC_AN12 = FCh_13_Start.ThChMC_AN12;
        Ch_13_MC_AN13 = FCh_13_Start.ThChMC_AN13;
        Ch_13_MC_AN14 = FCh_13_Start.ThChMC_AN14;

        ques.setText(Ch_13_MC_Q1);
        rbtn1.setText(Ch_13_MC_AN11);
        rbtn2.setText(Ch_13_MC_AN12);
        rbtn3.setText(Ch_13_MC_AN13);
        rbtn4.setText(Ch_13_MC_AN14);

        updateCountDownText();

        // Tapping the countdown stops it without grading; the options stay selectable and the next
        // button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the countdown. After recreation onRestoreInstanceState
        // restarts it if it was running, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Only the third option scores 1; any other choice, or no choice, scores 0. The third option
     * is always painted green so the right answer is shown, and then all four options are
     * disabled.
     */
    public void calculate() {

        SharedPreferences radio = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor saveradio = radio.edit();
        // Resets the stored score so an empty selection yields 0 and not a value left by an
        // earlier attempt.
        saveradio.putInt("Ch_13_MC_AN1", 0);
        saveradio.apply();

        if (rbtn1.isChecked()) {
            saveradio.putInt("Ch_13_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            saveradio.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            saveradio.putInt("Ch_13_MC_AN1", 0);
            red2 = true;
            saveradio.apply();
        }
        if (rbtn3.isChecked()) {
            saveradio.putInt("Ch_13_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            saveradio.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            saveradio.putInt("Ch_13_MC_AN1", 0);
            saveradio.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write happens later.
        int showradio = radio.getInt("Ch_13_MC_AN1", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // Example: choosing the first option shows "0" plus the suffix, and the first option stays
        // red while the third turns green.
        marks.setText(Integer.toString(showradio) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as state: a press grades until the label shows the text set after
     * grading, and after that a press moves on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
            startActivity(new Intent(this, FCh_13_Mc_2.class));
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot call calculate a second time.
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
     * Runs a countdown of mTimeLeftInMillis that ticks every 1000 ms and records the matching end
     * time.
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
                // On timeout the question is graded and the button switches to its second step, as
                // if pressed once.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division gives mm:ss, e.g. 95000 ms → 95 s → 01:35; "%02d" keeps two digits, as in
     * 00:05.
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

        // Runs after onCreate, which reset the texts and did not start the timer because saved
        // state existed.
        mTimeLeftInMillis = outstate.getLong("millisLeft");
        mTimerRunning = outstate.getBoolean("timerRunning");
        marks.setText(outstate.getString("mark"));
        btnnext.setText(outstate.getString("التالي"));

        updateCountDownText();

        // The remaining time is recomputed from the saved end time so time spent during recreation
        // counts: with 60000 ms left at save and 5000 ms passed, the timer restarts with 55000 ms.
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

        // Red is applied after green, so if both flags were set for one option, red would show.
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
        // Cancelling stops onTick or onFinish from touching views or grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
