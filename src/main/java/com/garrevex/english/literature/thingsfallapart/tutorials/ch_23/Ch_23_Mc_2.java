/*
 * Presents the second timed multiple-choice question of the set. onCreate copies the question and
 * four answers from Ch_23_Start's static fields into the views and starts a 120-second countdown.
 * calculate grades the choice, and it runs on the first press of next or when the countdown ends.
 * It writes 2 or 0 under "Ch_23_MC_AN2" in the "ThingsCh" preferences, colours the buttons and
 * disables them. A later press of next opens Ch_23_Mc_3. The saved Bundle carries the deadline,
 * score text, button label, enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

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

/**
 * this is a multiple choice quiz
 */

public class Ch_23_Mc_2 extends AppCompatActivity {

    /**
     * Quiz duration of 120000 ms, first drawn as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView ques;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Absolute end time in wall-clock milliseconds; it lets a recreated screen work out how much
     * time is left.
     */
    private long mEndTime;
    String Ch_23_MC_Q2;
    String Ch_23_MC_AN21;
    String Ch_23_MC_AN22;
    String Ch_23_MC_AN23;
    String Ch_23_MC_AN24;
    public static Dialog diolMC1;
    private boolean edit1;
    // marks//
    private boolean green1;
    /**
     * Colour flags mirror the backgrounds calculate set, so onRestoreInstanceState can repaint
     * them on rebuilt views.
     */
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean red4 = false;
    private boolean green4 = false;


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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header exists only in portrait layout
        if (getResources().getConfiguration().orientation == 2) {

        } else {
            // A value of 2 is Configuration.ORIENTATION_LANDSCAPE, so these header views are only
            // touched outside landscape.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_23);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        Ch_23_MC_Q2 = Ch_23_Start.ThChMC_Q2;
        Ch_23_MC_AN21 = Ch_23_Start.ThChMC_AN21;
        Ch_23_MC_AN22 = Ch_23_Start.ThChMC_AN22;
        Ch_23_MC_AN23 = Ch_23_Start.ThChMC_AN23;
        Ch_23_MC_AN24 = Ch_23_Start.ThChMC_AN24;

        ques.setText(Ch_23_MC_Q2);
        rbtn1.setText(Ch_23_MC_AN21);
        rbtn2.setText(Ch_23_MC_AN22);
        rbtn3.setText(Ch_23_MC_AN23);
        rbtn4.setText(Ch_23_MC_AN24);

        // Draws the full time before the countdown's first tick: 120000 ms becomes 2 minutes 0
        // seconds, "02:00".
        updateCountDownText();
//        Tapping the counter stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recreated screen whose timer had stopped never calls startTimer, which leaves
                // this reference null.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // With the flag false, onSaveInstanceState stores a stopped timer, and a
                // recreation will not resume it.
                mTimerRunning = false;
            }
        });
        // A recreated screen gets its timer from onRestoreInstanceState when it was running, so
        // starting one here as well would double it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the selection, treating the fourth button as correct. Each checked button is coloured
     * and flagged, and each branch overwrites the stored score, so with several checked the last
     * in order 1 to 4 wins.
     */
    public void calculate() {
        SharedPreferences temp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        final SharedPreferences.Editor editor = temp.edit();
        // Writing 0 first means a question left unanswered records 0 rather than a previous
        // attempt's score.
        editor.putInt("Ch_23_MC_AN2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_23_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_23_MC_AN2", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_23_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_23_MC_AN2", 2);
            editor.apply();
            green4 = true;
        }
        // Because apply changes the in-memory values immediately, this getInt returns what was
        // just put, even while the disk write is pending.
        int Ch_23_MCA = temp.getInt("Ch_23_MC_AN2", 0);
        //Display Radio button correct answer in GREEN after check button is clicked
        rbtn4.setBackgroundColor(Color.GREEN);
        // Set even when another button or none was chosen, so the fourth button is repainted green
        // after recreation.
        green4 = true;
        marks.setText(Integer.toString(Ch_23_MCA) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label acts as state: the first press grades and relabels, and a press that sees
     * the new label opens the third question. A timeout sets the same label, so one press then
     * advances.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_23_Mc_3.class);
            startActivity(intent);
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
        Intent intent=new Intent(this, ThingExe.class);
        startActivity(intent);

    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires every 1000 ms and records the time left, so it can be saved if the screen is
        // recreated.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the choice is graded as a next press would grade it, and the
                // relabel lets the following press advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole minutes and seconds come from integer division of the remaining milliseconds: 61999 ms
     * is 61 s, or 1 minute 1 second, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time and the deadline are both saved; the deadline is used on restore only
        // if the timer was running.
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

        // Resuming uses deadline minus now. For example, a deadline 15000 ms ahead restarts the
        // count at 15000 ms, and startTimer recomputes the same deadline from it.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables buttons; any button not flagged keeps the layout's default enabled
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
//Marks color retrive//
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Red is applied after green, so a button carrying both flags ends up red.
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
        // Cancelling here keeps pending ticks and onFinish from touching the views or grading
        // after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
