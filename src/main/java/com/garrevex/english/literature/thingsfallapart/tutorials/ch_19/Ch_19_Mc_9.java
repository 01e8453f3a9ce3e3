/*
 * Shows one timed multiple-choice question, taking the question text and four option labels from
 * static fields of Ch_19_Start, and stores its score in the "ThingsCh" preferences under
 * Ch_19_MC_AN9. Grading runs once: either on the first press of the next button or when the
 * two-minute CountDownTimer finishes. Both paths call calculate and then relabel the button, so a
 * second press opens Ch_19_Mc_10. Grading colors the options, disables them and writes the score
 * text. onSaveInstanceState saves the timer progress, button label, score text and per-option
 * color and enabled flags, and onRestoreInstanceState reapplies them so a recreated screen matches
 * the graded one.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_Mc_9 extends AppCompatActivity {

    TextView ques,marks;
    RadioButton rbtn1, rbtn2,rbtn3, rbtn4;
    private Button btnexe;
    private Button btnnext;
    String Ch_19_MC_Q9, Ch_19_MC_AN91, Ch_19_MC_AN92, Ch_19_MC_AN93, Ch_19_MC_AN94;
    private TextView ch_header;
    View header;
    /**
     * Two minutes (120000 ms) for this question; also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick; it is both shown as mm:ss and used to size a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end; saving it lets a recreated activity subtract the
     * time that passed in between.
     */
    private long mEndTime;
    /**
     * Per-option flags for a red or green highlight and for whether the option was still enabled;
     * onRestoreInstanceState repaints and re-disables the options from them.
     */
    private boolean red1, green1, edit1, red2, green2, edit2, red3, green3, edit3, red4= false, green4= false, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The chapter header is looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        Ch_19_MC_Q9 = Ch_19_Start.ThChMC_Q9;
        Ch_19_MC_AN91 = Ch_19_Start.ThChMC_AN91;
        Ch_19_MC_AN92 = Ch_19_Start.ThChMC_AN92;
        Ch_19_MC_AN93 = Ch_19_Start.ThChMC_AN93;
        Ch_19_MC_AN94 = Ch_19_Start.ThChMC_AN94;


        ques.setText(Ch_19_MC_Q9);
        rbtn1.setText(Ch_19_MC_AN91);
        rbtn2.setText(Ch_19_MC_AN92);
        rbtn3.setText(Ch_19_MC_AN93);
        rbtn4.setText(Ch_19_MC_AN94);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, and clearing mTimerRunning keeps
        // onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the selection: option four earns 2 marks, and any other option or no selection earns
     * 0. The score is written to preferences and read back for display, then all four options are
     * disabled so the answer cannot change.
     */
    public void calculate() {

        final SharedPreferences pref = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = pref.edit();

        // Writing 0 first means an unanswered question shows 0 rather than a score left in the
        // file by an earlier attempt.
        edit.putInt("Ch_19_MC_AN9", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Ch_19_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_19_MC_AN9", 0);
            red2=true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_19_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_19_MC_AN9", 2);
            edit.apply();
            green4=true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; with option four checked it returns 2.
        int totalMarks =  pref.getInt("Ch_19_MC_AN9", 0) ;
        // the correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(totalMarks) + "  "+ "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label acts as the state. Before grading, a press grades and relabels; once the
     * label matches, a press moves on to the next question.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_19_Mc_10.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(Ch_19_Mc_9.this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end time is fixed now so a later restore can work out how much time is really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. onFinish grades and relabels the button the same way a manual
        // submit through next does.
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

    private void updateCountDownText() {
        // Example: 75000 ms left gives 75 seconds, so minutes 1 and seconds 15, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled state is read from the views at save time, so it shows whether calculate has
        // already disabled them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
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
            // Time that passed during recreation is subtracted: a saved end of 500000 with a
            // current time of 470000 restarts the timer with 30000 ms, shown as 00:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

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


        // Greens are applied before reds, so if both flags are set on one option, red is the
        // highlight that remains.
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
        // Cancelling here stops a pending onFinish from grading and writing preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
