/*
 * Shows one timed multiple-choice question of chapter 3 and scores it into the shared preferences
 * file "TreasCh". The question and four option texts come from static fields of TreCh_3_Start, and
 * a two-minute CountDownTimer runs from the first creation. The Next button's label doubles as
 * state: the first press, or the timer running out, calls calculate, which scores, colours and
 * locks the options, and a later press opens TreCh_3_Mc_10. On recreation, onSaveInstanceState
 * stores the timer, mark text, label, enabled states and colour flags, and onRestoreInstanceState
 * redraws them and restarts the timer from its saved end time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_3_Mc_9 extends AppCompatActivity {

    /**
     * Full countdown length: 120000 ms is 2 minutes, first shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown should end; it is saved so a recreated activity
     * can subtract the time it was away.
     */
    private long mEndTime;
    /**
     * Remaining ms, overwritten on each tick and saved in the bundle; it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    String Ch_3_MC_Q9, Ch_3_MC_AN91, Ch_3_MC_AN92, Ch_3_MC_AN93,Ch_3_MC_AN94;
    /**
     * Snapshot of which options are still enabled, taken in onSaveInstanceState so
     * onRestoreInstanceState can lock them again.
     */
    private boolean edit1, edit2, edit3,edit4;
    /**
     * These record the backgrounds that calculate painted, because onRestoreInstanceState repaints
     * the options from these flags rather than from the views.
     */
    private boolean green1, green2, green3,green4;
    private boolean red1, red2, red3,red4 = false;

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
        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // Only in portrait do the header views get the chapter title and colour; in landscape the
        // layout is left as it is.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //draw chapter heading static
        } else {
            // draw chapter heading dynamic
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts shown are whatever these static fields hold when onCreate runs.
        Ch_3_MC_Q9 = TreCh_3_Start.ThChMC_Q9;
        Ch_3_MC_AN91 = TreCh_3_Start.ThChMC_AN91;
        Ch_3_MC_AN92 = TreCh_3_Start.ThChMC_AN92;
        Ch_3_MC_AN93 = TreCh_3_Start.ThChMC_AN93;
        Ch_3_MC_AN94 = TreCh_3_Start.ThChMC_AN94;
        ques.setText(Ch_3_MC_Q9);
        rbtn1.setText(Ch_3_MC_AN91);
        rbtn2.setText(Ch_3_MC_AN92);
        rbtn3.setText(Ch_3_MC_AN93);
        rbtn4.setText(Ch_3_MC_AN94);

        // Draws the starting 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading, and the false flag means a recreated
        // activity will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState runs
        // after onCreate and restarts it from the saved end time, so two timers are not started.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Scores the chosen option under the key "Ch3_MUCH_9" (2 for option 1, 0 for any other),
     * colours the choice, shows the mark and disables every option.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Writing 0 first replaces a score from an earlier attempt even when no option is checked.
        editor.putInt("Ch3_MUCH_9", 0);
        editor.apply();
        // Only option 1 earns 2; for example, checking option 3 stores 0, paints option 3 red and,
        // further down, option 1 green, and the mark reads 0.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch3_MUCH_9", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_9", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch3_MUCH_9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_9", 0);
            editor.apply();
            red4 = true;
        }
        int sc;
        // apply() updates the in-memory preferences at once, so this read returns the value just
        // put, 2 or 0.
        sc = pref.getInt("Ch3_MUCH_9", 0);

        // Option 1 is painted green whatever was chosen, so the scoring option is always visible
        // after grading.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(sc) + "  درجة");

        // Locking the options stops the answer from changing after grading; these enabled states
        // are what onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and relabels the button; any press once the label already equals
     * "التالي" (which the timer's onFinish also sets) opens TreCh_3_Mc_10.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_3_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end is now plus the remaining time; for example, 90000 ms left gives an end 90 s
        // from now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time and redraws the text.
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
        // For example, 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60; //strip minutes from timer left if total left value is in minuts it display the left seconds
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The button label is stored under the key "التالي" and is read back with the same key on
        // restore.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time; nothing else keeps these fields up
        // to date.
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
        // Shows the saved remaining time, which stays on screen unchanged if the timer was
        // stopped.
        updateCountDownText();

        // A running timer is rebuilt from its end time: a saved end 90 s ahead and a 30 s gap
        // before restore leave 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis(); //reset the timer min and sec if activity killed
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed, since views that were still enabled need nothing.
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

        // Green is applied before red, so red wins for an option that carries both flags.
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
        // Cancelling stops further tick and finish callbacks from updating or grading this
        // activity after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
