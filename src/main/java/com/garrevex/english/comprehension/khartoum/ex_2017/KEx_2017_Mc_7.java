/*
 * Runs one timed multiple-choice question: it shows a question and four options, then grades the
 * choice when the learner presses the next button or a two-minute countdown ends. Grading stores
 * the mark under a fixed key in the "KCompreExams" preferences, colours the options, locks them
 * and relabels the button to "Next", which then opens KEx_2017_Report. The button label, the timer
 * fields and the colour flags form the screen's state. onSaveInstanceState and
 * onRestoreInstanceState carry that state across recreation so the grading is not lost.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class KEx_2017_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    View header;
    private TextView ch_header;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    TextView ques;
    public static Dialog diol, diolMC1;
    /**
     * The edit flags copy each option's enabled state at save time, and the green and red flags
     * record which backgrounds to repaint after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    /**
     * 120000 ms is two minutes, first shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so it always holds the remaining time that a save would store.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; after recreation it gives the remaining time without counting the time
     * the activity was gone.
     */
    private long mEndTime;

    String EX2017_MC_Q7, EX2017_MC_AN71, EX2017_MC_AN72, EX2017_MC_AN73, EX2017_MC_AN74;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Read from KEx_2017_Start's static fields at creation, so that class's values at this
        // moment decide the text shown.
        EX2017_MC_Q7 = KEx_2017_Start.MC_Q7;
        EX2017_MC_AN71 = KEx_2017_Start.MC_AN71;
        EX2017_MC_AN72 = KEx_2017_Start.MC_AN72;
        EX2017_MC_AN73 = KEx_2017_Start.MC_AN73;
        EX2017_MC_AN74 = KEx_2017_Start.MC_AN74;

        ques.setText(EX2017_MC_Q7);
        rbtn1.setText(EX2017_MC_AN71);
        rbtn2.setText(EX2017_MC_AN72);
        rbtn3.setText(EX2017_MC_AN73);
        rbtn4.setText(EX2017_MC_AN74);

        // Paints "02:00" before the first tick, which only arrives once the timer runs.
        updateCountDownText();

        // Tapping the counter stops the countdown and clears the running flag, so a recreated
        // screen will not restart it; the display stays at its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the saved
        // remaining time, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the checked option, saves and shows the mark, then locks all four options so the
     * answer cannot change after grading.
     */
    public void calculate() {
        int score7;
        SharedPreferences sharedPref = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        // Writing 0 first means an old score under this key never survives when no option is
        // checked.
        edit.putInt("2017_CMUCH_7", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("2017_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2017_CMUCH_7", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2017_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;

        }
        // Only the fourth option stores 2 marks; the other three store 0 and turn red.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("2017_CMUCH_7", 2);
            edit.apply();
            green4 = true;

        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        // For example, checking option 2 gives red on option 2, a score of 0 and "0  marks".
        score7 = sharedPref.getInt("2017_CMUCH_7", 0);
        // The fourth option is painted green whatever was chosen, and its flag is set so a restore
        // repaints it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score7) + "  marks");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label acts as state: any label other than "Next" grades and stops the timer, and
     * "Next" moves to the report screen.
     */
    public void next(View w) {
        // Compares against the literal "Next", which must match the text set here and in onFinish.
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, KEx_2017_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View i) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is built from the current remaining time, so a restarted timer continues
        // rather than starting again from two minutes.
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
                btnnext.setText("Next");


            }
        }.start();


    }

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Whole seconds split into minutes and seconds, for example 95500 ms becomes 95 s and then
        // "01:35".
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The marks text and button label are saved so a recreated screen stays in its graded
        // state and "Next" still navigates.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, with endTime 120000 ms after the start and a restore 30 s in, about
            // 90000 ms remain and a new timer starts from that.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, because they start enabled from the layout.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a red flag wins when both are set for the same option.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }

    public void openDialog() {
        // Each call creates a new dialog showing the passage and stores it in the static field
        // that cancel() closes.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2017);
        diol.show();
    }

    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from running on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
