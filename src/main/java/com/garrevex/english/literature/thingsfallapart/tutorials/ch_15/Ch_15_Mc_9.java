/*
 * Shows another timed chapter 15 multiple-choice question and stores its score under its own
 * SharedPreferences key, in the same file of preferences as the previous question. The flow is the
 * same: onCreate loads the texts from Ch_15_Start and starts a two-minute timer, and the first
 * press of next or the timer's end grades through calculate. The score, colours, locked buttons
 * and remaining time go through onSaveInstanceState and onRestoreInstanceState so they survive
 * recreation. A press after grading opens Ch_15_Mc_10.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_15_Mc_9 extends AppCompatActivity {
    /**
     * Two minutes in milliseconds; the countdown starts from this and first shows "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String Ch_15_MC_Q9, Ch_15_MC_AN91, Ch_15_MC_AN92, Ch_15_MC_AN93, Ch_15_MC_AN94;
    TextView marks;
    TextView ques;
    public static Dialog diolMC1;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private Button btnnext, btnexe;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Tells a restore whether a countdown should be started again.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time when the countdown ends; used on restore to subtract time that passed while the
     * activity was rebuilt.
     */
    private long mEndTime;

    private TextView ch_header;
    View header;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState so the marked choices
     * keep their red or green backgrounds.
     */
    private boolean red1;
    private boolean green1;
    private boolean red2;
    private boolean green2;
    private boolean red3;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;
    /**
     * Copies of the radio buttons' enabled states taken at save time; false marks a choice locked
     * by grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);




        // Hides the window content from screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are applied only when not in landscape.
        int orientation = this.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_15);

                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch15);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Texts are taken from static fields of Ch_15_Start, which must already hold this
        // question's values.
        Ch_15_MC_Q9 = Ch_15_Start.ThChMC_Q9;
        Ch_15_MC_AN91 = Ch_15_Start.ThChMC_AN91;
        Ch_15_MC_AN92 = Ch_15_Start.ThChMC_AN92;
        Ch_15_MC_AN93 = Ch_15_Start.ThChMC_AN93;
        Ch_15_MC_AN94 = Ch_15_Start.ThChMC_AN94;


        ques.setText(Ch_15_MC_Q9);
        rbtn1.setText(Ch_15_MC_AN91);
        rbtn2.setText(Ch_15_MC_AN92);
        rbtn3.setText(Ch_15_MC_AN93);
        rbtn4.setText(Ch_15_MC_AN94);





        updateCountDownText();
        // A tap on the countdown only stops timing; grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A fresh start launches the timer here; a recreated activity gets its timer from
        // onRestoreInstanceState.
        if (savedInstanceState == null) {

            startTimer();
        }


    }

    /**
     * Scores the current choice: 2 when rbtn3 is checked, otherwise 0, including when nothing is
     * checked. Each checked wrong choice is coloured red and flagged.
     */
    public void calculate() {
        SharedPreferences thsch = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = thsch.edit();

        // Clears any earlier mark for this question before the checks, so only the current choice
        // counts.
        editor.putInt("Ch_15_MC_AN9", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_15_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN9", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_15_MC_AN9", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN9", 0);
            editor.apply();
            red4 = true;
        }

        // The value just applied is already visible in memory; for example, this reads 2 after
        // rbtn3 was checked.
        int mark = thsch.getInt("Ch_15_MC_AN9", 0);



        // rbtn3 is shown green in every case, so the correct answer is always revealed once
        // graded.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;



        // Shows the mark, then disables every choice so the graded answer cannot change.
        marks.setText(Integer.toString(mark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Uses the button label as state: the first press grades and relabels the button, and a press
     * once the label matches opens Ch_15_Mc_10.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ch_15_Mc_9.this, Ch_15_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so its onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Click handler that opens ThingExe; it does not grade this question.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ch_15_Mc_9.this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // Sets the end time from the current clock and remaining time; 120000 ms is added on a
        // fresh start.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in one-second steps, updating mTimeLeftInMillis and the displayed text on
        // each step.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, shows the expiry text, grades the current choice and switches
            // the label so next navigates.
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
     * Formats the remaining time as zero-padded minutes and seconds; 59999 ms becomes 59 s, shown
     * as "00:59".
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

        // Saves the time, score text, button label, enabled states and colour flags so the rebuilt
        // views can be restored.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text, and restoring it keeps next in
        // its grade or navigate state.
        outState.putString("التالي", btnnext.getText().toString());

        //when Exam completed
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        // for right green color
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        //for wrong red color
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


        // A running timer is recreated with the time left until the saved end; a stopped timer
        // keeps the saved remaining value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");

            // For example, an end 60000 ms away when saved, restored 2000 ms later, gives 58000
            // ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        //when Exam completed
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Reapplies the lock only to choices that were disabled when saved.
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

        //for right green Color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        //for wrong red Color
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

        // These run after the green checks, so red wins on a button flagged both ways.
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
        // Stops the countdown so no tick or onFinish runs against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
