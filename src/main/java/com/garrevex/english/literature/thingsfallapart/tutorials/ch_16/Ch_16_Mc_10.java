/*
 * Presents one timed multiple-choice question for chapter 16. The answer is graded into shared
 * preferences, and the graded state is restored when the activity is recreated. onCreate loads the
 * question and four options from static strings on Ch_16_Start, then starts a two-minute
 * countdown. Expiry of that countdown, or the first tap on the next button, runs calculate, which
 * stores the mark, shows the right option in green, marks a wrong choice red and locks the
 * choices. After that the button's label switches it to navigation, and a tap opens Ch_16_Mc_11.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_16_Mc_10 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    /**
     * The red and green flags mirror the colours calculate applied, and the edit flags mirror the
     * enabled state. They are saved so the look of the graded options survives recreation.
     */
    private boolean red1, green1, edit1, red2, green2, edit2, red3, green3, edit3, edit4;
    private boolean red4 = false;
    private boolean green4 = false;

    String Ch_16_MC_Q10;
    String Ch_16_MC_AN101, Ch_16_MC_AN102, Ch_16_MC_AN103, Ch_16_MC_AN104;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    private long mEndTime;
    /**
     * Each question gets 120,000 ms, which is 2 minutes, counted down in 1,000 ms ticks.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private Button btnexe;
    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // Gives the countdown display its starting value of 02:00. onRestoreInstanceState replaces
        // this value when the activity is recreated.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //block screenshots and screen recording
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //Changes in header
        int orientation = getResources().getConfiguration().orientation;
        // Value 2 is Configuration.ORIENTATION_LANDSCAPE; only in other orientations is the
        // chapter header title and background set.
        if (orientation != 2) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question text and options are read from static fields of Ch_16_Start.
        Ch_16_MC_Q10 = Ch_16_Start.ThChMC_Q10;
        Ch_16_MC_AN101 = Ch_16_Start.ThChMC_AN101;
        Ch_16_MC_AN102 = Ch_16_Start.ThChMC_AN102;
        Ch_16_MC_AN103 = Ch_16_Start.ThChMC_AN103;
        Ch_16_MC_AN104 = Ch_16_Start.ThChMC_AN104;


        ques.setText(Ch_16_MC_Q10);
        rbtn1.setText(Ch_16_MC_AN101);
        rbtn2.setText(Ch_16_MC_AN102);
        rbtn3.setText(Ch_16_MC_AN103);
        rbtn4.setText(Ch_16_MC_AN104);


        updateCountDownText();

        // A tap on the timer text cancels the countdown without grading. mTimerRunning is cleared,
        // so the timer is not resumed after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the selection under key Ch_16_MC_AN10. The key is reset to 0 first, and only a
     * checked fourth option writes 2. Example: with option 1 checked, option 1 turns red, option 4
     * turns green and the mark is 0.
     */
    public void calculate() {
        //initialise shared prefernce
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_16_MC_AN10", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN10", 0);
            red2 = true;

            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_MC_AN10", 2);
            editor.apply();
            green4 = true;

        }

        // Reads back the value just applied; apply updates the in-memory map immediately, so the
        // new mark is seen.
        int marks1 = sharedPreferences.getInt("Ch_16_MC_AN10", 0);

        // The fourth option is shown green regardless of the choice, which reveals the right
        // answer after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // The shown mark text is saved in onSaveInstanceState and restored as-is.
        marks.setText(Integer.toString(marks1) + "  درجة");

        // Options are locked after grading so the choice cannot be altered; this state is saved on
        // rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    //on click method for next button
    public void next(View view) {

        // A tap that finds the navigation label opens the next question. Any other label means
        // grading has not happened yet, so the tap grades and then relabels the button.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent n = new Intent(this, Ch_16_Mc_11.class);
            startActivity(n);
        } else {
            calculate();
            btnnext.setText("التالي");

            // Stops the countdown so its onFinish cannot grade again after a manual submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent main = new Intent(this, ThingExe.class);
        startActivity(main);
    }

    private void startTimer() {
        // Stores the wall-clock finish time, which onRestoreInstanceState uses to work out how
        // much time is really left.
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
                // When time runs out, grading and relabelling happen just as after a manual
                // submit.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division drops partial seconds. Example: 61,900 ms gives 61 s, displayed as
        // 01:01.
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

        String m = marks.getText().toString();
        outState.putString("mark", m);
        String n = btnnext.getText().toString();
        // The label is saved under a key equal to the navigation text itself.
        outState.putString("التالي", n);

        // Enabled states are taken from the views when saving.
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

        // The saved remaining time is shown first. If the timer was running, the time is
        // recomputed from the end time so that time spent rotating is deducted before the
        // countdown restarts.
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
        // Only disabled options need action; enabled ones keep the state the freshly inflated
        // layout gives them.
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

        // Red is set after green, so red wins for any option that has both flags.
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
        // Cancelling the countdown keeps its callbacks from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
