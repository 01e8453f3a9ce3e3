/*
 * Runs one timed multiple-choice question for chapter 1. onCreate fills the question and four
 * radio buttons from static strings held by TreCh_1_Start, then starts a two-minute countdown.
 * Grading happens in calculate(), which runs on the first press of the next button or when the
 * timer runs out. It stores a score of 0 or 2 under Ch1_MUCH_17 in the "TreasCh" preferences,
 * colours the choices and locks them. A second press opens TreCh_1_Mc_18. Timer, score text,
 * button label, lock state and colours survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_17 extends AppCompatActivity {


    String Ch_1_MC_Q17, Ch_1_MC_AN171, Ch_1_MC_AN172,
            Ch_1_MC_AN173, Ch_1_MC_AN174;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    /**
     * Replaced each time startTimer() runs, and cancelled on grading, on a tap on the counter and
     * in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, saved so a restored
     * screen can account for the time spent being recreated.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    TextView marks, ques;
    /**
     * Two minutes per question: 120000 ms is first shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate() and replayed in onRestoreInstanceState: green marks the correct choice,
     * red a wrong choice the user picked.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;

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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);



        // Read once here, so TreCh_1_Start must already hold these texts before this screen opens.
        Ch_1_MC_Q17 = TreCh_1_Start.ThChMC_Q17;
        Ch_1_MC_AN171 = TreCh_1_Start.ThChMC_AN171;
        Ch_1_MC_AN172 = TreCh_1_Start.ThChMC_AN172;
        Ch_1_MC_AN173 = TreCh_1_Start.ThChMC_AN173;
        Ch_1_MC_AN174 = TreCh_1_Start.ThChMC_AN174;

        ques.setText(Ch_1_MC_Q17);
        rbtn1.setText(Ch_1_MC_AN171);
        rbtn2.setText(Ch_1_MC_AN172);
        rbtn3.setText(Ch_1_MC_AN173);
        rbtn4.setText(Ch_1_MC_AN174);

        updateCountDownText();

        // Tapping the counter cancels the countdown and marks it stopped, so onFinish never fires
        // and a restore will not restart it; grading then waits for the next button.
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
        // deadline, not with a fresh two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    /**
     * Only a checked rbtn2 scores 2; any other choice, or none, scores 0. For example, picking
     * rbtn2 shows "2" followed by the label text. The score is written to preferences and then
     * read back to set the marks text.
     */
    public void calculate() {

        SharedPreferences prefs = this.getSharedPreferences("TreasCh", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor;
        editor = prefs.edit();
        // Reset first so a value from an earlier attempt never survives when nothing is checked.
        editor.putInt("Ch1_MUCH_17", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch1_MUCH_17", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_MUCH_17", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch1_MUCH_17", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_17", 0);
            editor.apply();
            red4 = true;
        }


        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written while the disk write happens in the background.
        int anstotal = prefs.getInt("Ch1_MUCH_17", 0);
        // The correct choice is shown green after grading whether the user picked it, another
        // choice or nothing.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(anstotal) + "  درجة");
        // Locking the choices stops the answer changing after grading; onSaveInstanceState reads
        // this enabled state back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as state. Before grading it differs from the compared text, so the
     * first press grades and stops the timer. After grading, by a press or by timeout, the label
     * matches and the press opens the next question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, TreCh_1_Mc_18.class);
            startActivity(i);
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

        // reg_TI must be non-null here because equals is called on it; any value other than
        // "GoToMain" leads to the demo list.
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent i = new Intent(this, TreaExe.class);
            startActivity(i);
        } else {
            Intent i1 = new Intent(this, TreaExe_Demo.class);
            startActivity(i1);
        }
    }


    private void startTimer() {
        // The deadline is recorded before starting so onSaveInstanceState can store it.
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
                // On timeout, whatever is checked is graded and the label is set, so the next
                // press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Milliseconds are dropped before splitting: 65400 ms gives 65 s, shown as "01:05".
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

        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label text; restoring it tells the new
        // screen whether grading already happened.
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

        // A running timer resumes from the saved deadline, so time spent during recreation still
        // counts. A deadline 30000 ms away when saved and restored 2000 ms later leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; choices saved as enabled keep the new views' default.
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

        // Red is applied after green, so red wins on a button with both flags.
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
        // Cancelling here stops onTick and onFinish from updating views or grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
