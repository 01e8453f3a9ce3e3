/*
 * A two-minute, single-question multiple-choice screen. onCreate fills the question and four radio
 * options from static texts held by TreCh_2_Start, then starts a countdown. Scoring in calculate()
 * runs on the first press of next() or when the timer expires. It stores 2 or 0 under "Ch2_MUCH_2"
 * in the "TreasCh" preferences file, colours the options, shows the mark and locks them. The next
 * button's label records the phase, and a second press opens TreCh_2_Mc_3. Timer, mark, label,
 * enabled flags and colour flags pass through the instance-state Bundle, so a rotation keeps them.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

import android.annotation.SuppressLint;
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

import java.util.Locale;

public class TreCh_2_Mc_2 extends AppCompatActivity {

    String Ch_2_MC_Q2;
    String Ch_2_MC_AN21;
    String Ch_2_MC_AN22;
    String Ch_2_MC_AN23;
    String Ch_2_MC_AN24;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    View header;
    private TextView ch_header;
    TextView marks;
    TextView ques;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown should be live; onSaveInstanceState stores it, and
     * onRestoreInstanceState restarts the timer only when it is set.
     */
    private boolean mTimerRunning;

    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer, so a restored screen can subtract the time spent away
     * instead of resuming from the last tick.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, read from the views only in onSaveInstanceState and used on
     * restore to disable the locked options again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set by calculate for each option it paints; the colours are repainted from these flags after
     * recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;


    @SuppressLint("SetTextI18n")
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
        // FLAG_SECURE treats the window content as secure, so the system blocks screenshots of it
        // and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is filled only outside landscape; in landscape ch_header and header
        // stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Read once from static fields of TreCh_2_Start, so those must already hold the texts when
        // this screen opens; later changes there don't show here.
        Ch_2_MC_Q2 = com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Start.ThChMC_Q2;
        Ch_2_MC_AN21 = com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Start.ThChMC_AN21;
        Ch_2_MC_AN22 = com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Start.ThChMC_AN22;
        Ch_2_MC_AN23 = com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Start.ThChMC_AN23;
        Ch_2_MC_AN24 = com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Start.ThChMC_AN24;

        ques.setText(Ch_2_MC_Q2);
        rbtn1.setText(Ch_2_MC_AN21);
        rbtn2.setText(Ch_2_MC_AN22);
        rbtn3.setText(Ch_2_MC_AN23);
        rbtn4.setText(Ch_2_MC_AN24);

        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, a rotation will not restart it, and the options stay open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start begins the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved deadline instead, so two timers don't run.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    @SuppressLint("SetTextI18n")
    public void calculate() {
        final SharedPreferences Ch2_MUCH_2 = this.getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = Ch2_MUCH_2.edit();
        // Writing and applying 0 first replaces any mark left under this key by an earlier
        // attempt, even when no option is checked.
        edit.putInt("Ch2_MUCH_2", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("Ch2_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();
        }
        // rbtn2's branch is the only one that writes 2; the other three write 0.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch2_MUCH_2", 2);
            green2=true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch2_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch2_MUCH_2", 0);
            edit.apply();
            red4=true;

        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written: 2 when rbtn2 was checked, otherwise 0.
        final int Ch2_MUCH_2qset = Ch2_MUCH_2.getInt("Ch2_MUCH_2", 0);
        // rbtn2 is painted green whatever was chosen, so after a wrong pick the chosen option
        // shows red beside the green one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // The mark shows as the number, two spaces and a fixed word.
        marks.setText(Integer.toString(Ch2_MUCH_2qset) + "  درجة");
        // Locking all four options keeps the shown mark in step with the choice;
        // onSaveInstanceState records these disabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * While the label differs from the fixed literal, a press scores the answer and puts that
     * literal on the button; once the label equals it, the press opens TreCh_2_Mc_3. The phase
     * lives in the label text, so restoring the label keeps it.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent nq = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Mc_3.class);
            startActivity(nq);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View view) {
        Intent mT = new Intent(this, com.garrevex.english.literature.treasureisland.tutorials.TreaExe.class);
        startActivity(mT);
    }

    /**
     * Starts from whatever mTimeLeftInMillis holds, so it covers both the fresh 120000 ms start
     * and a restored remainder; each 1000 ms tick stores the remaining time and redraws it.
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

    private void updateCountDownText() {
        // Works in whole seconds: 65000 ms gives 65 s, split into 1 minute and 5 seconds and shown
        // as 01:05.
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
        // The mark and button label are saved as plain text; the label is what next() checks to
        // pick its phase.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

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
            // Remaining time is the saved deadline minus now, so time away counts. A deadline 90 s
            // off at save, restored 5 s later, restarts at 85 s; the result may be zero or
            // negative if the deadline has already passed.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; options saved as enabled keep the layout's default.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Greens are painted before reds, so an option with both flags ends red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
