/*
 * Runs one timed multiple-choice question of an exam. onCreate copies the question and four answer
 * texts from static fields of GEx_2012_Start into the layout and starts a two-minute countdown.
 * Grading happens when Next is first pressed or when the timer finishes: calculate stores a score
 * of 0 or 1 in shared preferences, colours the options and locks them. A second press of the
 * relabelled button opens GEx_2012_Drag. The timer, mark text, button label, lock state and colour
 * state survive configuration changes through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2012;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2012_Mc_5 extends AppCompatActivity {

    TextView marks, ques;
    String EX2012_MC_AN51, EX2012_MC_AN52, EX2012_MC_AN53, EX2012_MC_AN54, EX2012_MC_Q5;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds; onTick keeps it current, so the saved state and the display
     * use the latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; after recreation it is used to work out how
     * much time is left.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Per-option flags: editN records whether option N was still enabled, and greenN and redN
     * whether it was coloured, so onRestoreInstanceState can repaint the options.
     */
    private boolean edit1, edit2, edit3, edit4 , red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;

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
        // FLAG_SECURE keeps the window contents out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2012_MC_Q5 = GEx_2012_Start.ThingsMC_Q5;
        EX2012_MC_AN51 = GEx_2012_Start.ThingsMC_AN51;
        EX2012_MC_AN52 = GEx_2012_Start.ThingsMC_AN52;
        EX2012_MC_AN53 = GEx_2012_Start.ThingsMC_AN53;
        EX2012_MC_AN54 = GEx_2012_Start.ThingsMC_AN54;
        ques.setText(EX2012_MC_Q5);
        rbtn1.setText(EX2012_MC_AN51);
        rbtn2.setText(EX2012_MC_AN52);
        rbtn3.setText(EX2012_MC_AN53);
        rbtn4.setText(EX2012_MC_AN54);
        // Shows the starting value before the first tick; for example, 120000 ms is shown as
        // 02:00.
        updateCountDownText();
        // Tapping the countdown stops it without grading, so the answer stays open until Next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer is started here only on a fresh start; after recreation,
        // onRestoreInstanceState decides whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        // Mode 0 is private mode; other screens of this exam can read the score under the same
        // file name and key.
        SharedPreferences sp = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor editor = sp.edit();
        // The score is reset first, so an unanswered question stores 0 rather than a value left
        // from an earlier attempt.
        editor.putInt("EX2012_MC_AN5", 0);
        editor.apply();
        // Only option 2 earns 1 point. Each checked option is coloured red or green, and its flag
        // is set so the colour can be saved.
        if (rbtn1.isChecked()) {
            editor.putInt("EX2012_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_MC_AN5", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2012_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write may still be pending.
        int reMarks = sp.getInt("EX2012_MC_AN5", 0);
        // Option 2 is coloured green whatever was chosen, so the right answer is always shown
        // after grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(reMarks) + "  " + "درجة");
        // Disabling every option ends the question; these enabled states are saved and restored
        // across rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    //Next Function
    public void next(View view) {
        // The button label serves as the state. Any other label means the question is not graded
        // yet, so the first press grades it and the second press moves on.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(GEx_2012_Mc_5.this, GEx_2012_Drag.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //Exit Button
    public void toexams(View view) {
        startActivity(new Intent(GEx_2012_Mc_5.this, GThingExams.class));
    }

    //Count Down Timer
    private void startTimer() {
        // The absolute end time is recorded so a restart after rotation keeps the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every second and counts down from whatever time is left, which is 120000 ms on a
        // fresh start.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the current selection just as the first Next press
                // does, then relabels the button so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    //Update CountDown Text
    private void updateCountDownText() {
        // Example: 75500 ms gives 75 whole seconds, which is 1 minute and 15 seconds, shown as
        // 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Put timer after rotation or change layout
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under the same string that next compares it to, which restores
        // whether grading has already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time, because calculate disables the
        // options without updating these fields.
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

    //Put timer after rotation or change layout
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // If the timer was running, the time left is recomputed from the saved deadline; for
        // example, an end of T+90000 with recreation at T+30000 leaves 60000 ms. A stopped timer
        // only shows its saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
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
        // Red is applied after green, so an option flagged both ways ends up red.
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
        // The timer is cancelled so it stops ticking and onFinish does not grade after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
