/*
 * Runs one timed multiple-choice question. onCreate fills the "multi" layout with texts read from
 * static fields of Sin_TFA_2020_Start and starts a two-minute countdown. calculate grades the
 * choice, either on the first press of the next button or when time runs out. It stores 0 or 1 in
 * the "TFAExams" preferences, then colours and locks the options, and the button's label switches
 * it to opening Sin_TFA_2020_Mc_2. The timer, mark, label and per-option flags go through the
 * instance bundle, so recreation keeps the graded view and the remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Sin_TFA_2020_Mc_1 extends AppCompatActivity {

    String EX2020_MC_Q1, EX2020_MC_AN11, EX2020_MC_AN12, EX2020_MC_AN13, EX2020_MC_AN14;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    private TextView  ch_header;
    View header;
    private TextView mTextViewCountDown;
    /**
     * Two minutes; updateCountDownText shows it as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    /**
     * Set by startTimer and cleared when the timer finishes or is cancelled;
     * onRestoreInstanceState restarts the countdown only when it was true.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero, so a restore can subtract the time spent while
     * the activity was recreated.
     */
    private long mEndTime;
    /**
     * Per-option enabled state and colour marks, kept so onRestoreInstanceState can reapply the
     * disabled options and the green and red backgrounds after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4 = false;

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

//prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

//header
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        //to exams
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts come from static fields of Sin_TFA_2020_Start, not from Intent extras, so
        // whatever those fields hold when this activity is created is what appears.
        EX2020_MC_Q1 = Sin_TFA_2020_Start.ThingsMC_Q1;
        EX2020_MC_AN11 = Sin_TFA_2020_Start.ThingsMC_AN11;
        EX2020_MC_AN12 = Sin_TFA_2020_Start.ThingsMC_AN12;
        EX2020_MC_AN13 = Sin_TFA_2020_Start.ThingsMC_AN13;
        EX2020_MC_AN14 = Sin_TFA_2020_Start.ThingsMC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time if needed, and starting here as well would leave two
        // timers running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the chosen option: the key "Sin_TFA_2020_MC_AN1" is reset to 0, set to 1 only when
     * option 3 is checked, and a checked wrong option is painted red and flagged. Choosing option
     * 2 stores 0 and shows "0  درجة"; choosing option 3 stores 1 and shows "1  درجة"; with nothing
     * chosen the 0 stays.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Sin_TFA_2020_MC_AN1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Sin_TFA_2020_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_TFA_2020_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        int score = prefs.getInt("Sin_TFA_2020_MC_AN1", 0);
        // Option 3 is shown green and flagged whatever was chosen, so the correct answer is always
        // revealed next to any red wrong choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label is the state: until it equals the text set after grading, a press grades,
     * relabels and stops the timer; afterwards a press opens Sin_TFA_2020_Mc_2. The comparison is
     * exact text, so the label here, in onFinish and in the restored bundle must match.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Sin_TFA_2020_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, Mock_TFA_2020.class));
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking every second, and records the
     * matching end time.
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
     * Milliseconds are floored to whole seconds, then split into minutes and seconds: 95,400 ms
     * gives 95 s, shown as "01:35".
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
        // The mark text and the button label are saved as plain strings so the graded view and the
        // button's two-step state survive recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        //record the radio buttons answers
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        //radiobutton's green and red color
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

        // A running timer resumes from the saved end time rather than the saved remainder, so time
        // spent during recreation counts. For example, an end time 50,000 ms after saving,
        // restored 3,000 ms later, leaves 47,000 ms; startTimer then recomputes the same end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //answers radio buttons
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }
        //radiobutton's green and red color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so red would win on a button carrying both flags; calculate
        // marks option 3 green only, so here the sets do not overlap.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling stops onFinish from grading and writing preferences after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
