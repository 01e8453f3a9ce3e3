/*
 * Shows question 6 of the timed multiple-choice set, filling the question and its four options
 * from static fields of KEx_2014_Start and starting a two-minute countdown. Pressing the button or
 * letting the timer expire grades the answer, storing 2 or 0 under "2014_CMUCH_6" in the
 * "KCompreExams" preferences, painting options green or red and disabling them. The button's text
 * decides what a press does: it grades until the text equals "Next", and after that it opens
 * KEx_2014_Mc_7. Saved instance state carries the timer, the marks label, the button text, the
 * disabled options and the colour flags through recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

/**
 * Silences lint about hard-coded text passed to setText.
 */
@SuppressLint("SetTextI18n")

public class KEx_2014_Mc_6 extends AppCompatActivity {

    View header;
    private Button btnnext, btnexe;

    // Time Variables
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Initialised to 120000 ms, which is two minutes. Every tick writes it, and it is part of the
     * saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, used to recompute the remaining time when the activity is recreated while
     * the timer is running.
     */
    private long mEndTime;


    // Dialog Box Variables
    public static Dialog diol, diolMC1;
    private TextView ch_header;
    TextView marks;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    private boolean mTimerRunning;
    /**
     * Painted-colour flags that calculate sets. After recreation they let the colours be redrawn,
     * since views lose them.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;
    /**
     * Filled from the views' enabled state only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;

    String EX2014_MC_Q6,
            EX2014_MC_AN61,EX2014_MC_AN62,EX2014_MC_AN63,
            EX2014_MC_AN64;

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

        // Prevents screenshots and recordings of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These fields must already be set by KEx_2014_Start when this activity starts.
        EX2014_MC_Q6= KEx_2014_Start.MC_Q6;
        EX2014_MC_AN61= KEx_2014_Start.MC_AN61;
        EX2014_MC_AN62= KEx_2014_Start.MC_AN62;
        EX2014_MC_AN63= KEx_2014_Start.MC_AN63;
        EX2014_MC_AN64= KEx_2014_Start.MC_AN64;

        ques.setText(EX2014_MC_Q6);
        rbtn1.setText(EX2014_MC_AN61);
        rbtn2.setText(EX2014_MC_AN62);
        rbtn3.setText(EX2014_MC_AN63);
        rbtn4.setText(EX2014_MC_AN64);

        // Displays 02:00 before the first tick arrives.
        updateCountDownText();

        // A tap on the counter cancels the countdown without grading and clears mTimerRunning, so
        // the timer is not resumed after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the timer; a recreated one leaves resuming to
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Here option 1 is the correct answer and the only one worth 2. Options 2, 3 and 4 store 0 and
     * turn red when ticked. Afterwards option 1 is always shown green, the stored score is
     * displayed, and every option is disabled.
     */
    public void calculate() {

        int cnt2 = 0;

        SharedPreferences preferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Resetting to 0 first means an unanswered question scores 0 rather than keeping an
        // earlier score.
        editor.putInt("2014_CMUCH_6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2014_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2014_CMUCH_6", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2014_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }
        // The in-memory map is already updated by apply(), so the score written above is what gets
        // read.
        cnt2 = preferences.getInt("2014_CMUCH_6", 0);

        // Always show the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(cnt2) + "  marks");

        // Disabling locks the choice. The save logic turns this into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Used as a click handler. The first press grades and sets the text to "Next", and a later
     * press moves on to question 7.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent it = new Intent(this, KEx_2014_Mc_7.class);
            startActivity(it);
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelled so that onFinish cannot grade again after a manual submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    /**
     * The end time is taken from the current remaining time, which covers both a full start and a
     * resume. Ticks come every second.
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
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Minutes and seconds come from truncating division. For example, 61999 ms gives 61 s, shown
     * as "01:01".
     */
    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;
        int minutes = (int) ((millis / 1000) / 60);
        int seconds = (int) ((millis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // The views' current enabled state shows whether grading already happened.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Resuming uses the saved deadline. For example, if that deadline is 45000 ms ahead of
        // now, a 45 s timer starts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, never enabled.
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


        // calculate never sets both flags for the same option, so these repaints do not conflict.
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
     * Opens a fresh passage dialog and stores it in the static field that cancel uses.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2014);
        diol.show();

    }

    /**
     * Needs openDialog to have run first, since diol is only assigned there.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Prevents ticks or onFinish from touching views or grading after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
