/*
 * Shows one multiple-choice question with four radio options, whose texts come from static fields
 * of TreCh_14_Start, under a two-minute countdown. The next button's label serves as state: the
 * first press (or the timer running out) calls calculate, which stores a score of 2 or 0 under
 * "Ch14_MUCH_20" in the "TreasCh" preferences, colours the options, shows the mark and locks the
 * options. calculate then sets the label to "التالي", and the next press opens TreCh_14_TF_1. The
 * timer values, the label, the mark text and the colour and enabled flags are saved with the
 * instance state and replayed when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_Mc_20 extends AppCompatActivity {

    /**
     * Filled in onCreate from TreCh_14_Start and shown in the question view and the four radio
     * buttons.
     */
    String Ch_14_MC_Q20, Ch_14_MC_AN201,Ch_14_MC_AN202,Ch_14_MC_AN203,Ch_14_MC_AN204;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

   public static Dialog diolMC1;
    TextView ques, marks;
    private Button btnnext, btnexe;
    /**
     * Each red or green flag records that calculate painted that option, so onRestoreInstanceState
     * can repaint it after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private TextView ch_header;
    /**
     * Snapshots of each option's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    View header;
    private TextView mTextViewCountDown;

    /**
     * 120000 ms is two minutes, which updateCountDownText shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick; startTimer uses it as the new timer's length, so a
     * restarted timer resumes rather than starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so that a restore can subtract the time spent while the activity
     * was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext =  findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int ot = getResources().getConfiguration().orientation;
        // In landscape these lookups are skipped, so ch_header and header stay null there.
        if (ot != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header =findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_14_MC_Q20 = TreCh_14_Start.ThChMC_Q20;
        Ch_14_MC_AN201 = TreCh_14_Start.ThChMC_AN201;
        Ch_14_MC_AN202 = TreCh_14_Start.ThChMC_AN202;
        Ch_14_MC_AN203 = TreCh_14_Start.ThChMC_AN203;
        Ch_14_MC_AN204 = TreCh_14_Start.ThChMC_AN204;



        ques.setText(Ch_14_MC_Q20);
        rbtn1.setText(Ch_14_MC_AN201);
        rbtn2.setText(Ch_14_MC_AN202);
        rbtn3.setText(Ch_14_MC_AN203);
        rbtn4.setText(Ch_14_MC_AN204);

        // Shows the full "02:00" before the first tick arrives.
        updateCountDownText();


        // Tapping the counter stops the clock, so onFinish never grades this question. Because
        // mTimerRunning is false, a saved state will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted instead by onRestoreInstanceState, and only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the chosen option; only rbtn4 earns 2. For example, if rbtn2 is checked, the key
     * stays 0, rbtn2 turns red, rbtn4 turns green and the mark reads "0  درجة". With nothing
     * checked the score is also 0.
     */
    public void calculate() {
        SharedPreferences getPrefs = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = getPrefs.edit();
        // Writing 0 first means an unanswered question overwrites any earlier score for this key
        // with 0.
        e.putInt("Ch14_MUCH_20", 0);

        e.apply();

        if (rbtn1.isChecked()) {
            e.putInt("Ch14_MUCH_20", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            e.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            e.putInt("Ch14_MUCH_20", 0);
            red2 = true;
            e.apply();

        }

        if (rbtn3.isChecked()) {
            e.putInt("Ch14_MUCH_20", 0);
            rbtn3.setBackgroundColor(Color.RED);
            e.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            e.putInt("Ch14_MUCH_20", 2);
            e.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read returns the value that was
        // just put.
        int a = getPrefs.getInt("Ch14_MUCH_20", 0);

        String myString;

        // The correct option is painted green whatever was chosen, so the answer is always
        // revealed.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        myString = Integer.toString(a);
        marks.setText(myString + "  درجة");

        // Disabling every option stops the answer from changing after grading; onSaveInstanceState
        // records this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action. Before grading it shows the layout's text, so the press
     * grades; after calculate it is "التالي", so the press moves on.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(TreCh_14_Mc_20.this, TreCh_14_TF_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));

    }

    /**
     * The deadline and running flag are set before start so a save during the run captures them;
     * ticks arrive every 1000 ms.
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
     * For example, 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself.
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

        // These values are read before the timer check, so the counter shows the saved time even
        // when the timer is stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString(("التالي")));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline. For example, a deadline 10 s
        // after now gives 10000 ms, and startTimer then sets a fresh deadline from it.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only disable; options saved as enabled keep the enabled state they had
        // after onCreate.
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

        // Green is applied before red, so an option with both flags set would end up red.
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
        // Stops the timer so that ticks and onFinish don't keep updating this activity's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
