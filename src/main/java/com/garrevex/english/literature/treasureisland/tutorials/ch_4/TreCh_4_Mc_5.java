/*
 * Shows the fifth multiple-choice question of chapter 4, reading its text and four answers from
 * static fields of TreCh_4_Start, with a two-minute countdown. The first press of Next, or the
 * timer reaching zero, runs calculate: it writes 2 under Ch4_MUCH_5 in the TreasCh preferences if
 * rbtn1 is chosen and 0 otherwise, colours and disables the choices, and relabels Next. A later
 * press on the relabelled button opens TreCh_4_Mc_6. Timer values, marks text, label, enabled
 * states and colour flags are carried through the instance-state Bundle so recreation keeps the
 * countdown and the graded look.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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

public class TreCh_4_Mc_5 extends AppCompatActivity {


    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_4_MC_Q5, Ch_4_MC_AN51, Ch_4_MC_AN52, Ch_4_MC_AN53, Ch_4_MC_AN54;
    public static Dialog diolMC1;
    /**
     * The editN flags hold each choice's enabled state at save time, and the greenN and redN flags
     * remember which backgrounds calculate set; both sets exist only to be replayed after
     * recreation.
     */
    private boolean edit1, edit2, green1, red1, edit3, red2, green2, red3, edit4;
    private boolean green3, green4, red4;
    private TextView mTextViewCountDown,ch_header;
    private Button btnnext, btnexe;
    /**
     * Remaining milliseconds, starting at 120000 (two minutes). Each tick overwrites it, and
     * startTimer uses it as the new timer's length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;


    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether to restart the countdown. It goes false on finish,
     * after grading and on a tap of the countdown text.
     */
    private boolean mTimerRunning;

    /**
     * Absolute end time in System.currentTimeMillis terms, kept so a restore can deduct time that
     * passed during recreation.
     */
    private long mEndTime;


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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape the header views are not looked up and stay null; no other method here
        // reads them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // getting question and ans from chapter start
        Ch_4_MC_Q5 = TreCh_4_Start.ThChMC_Q5;
        Ch_4_MC_AN51 = TreCh_4_Start.ThChMC_AN51;
        Ch_4_MC_AN52 = TreCh_4_Start.ThChMC_AN52;
        Ch_4_MC_AN53 = TreCh_4_Start.ThChMC_AN53;
        Ch_4_MC_AN54 = TreCh_4_Start.ThChMC_AN54;

        ques.setText(Ch_4_MC_Q5);
        rbtn1.setText(Ch_4_MC_AN51);
        rbtn2.setText(Ch_4_MC_AN52);
        rbtn3.setText(Ch_4_MC_AN53);
        rbtn4.setText(Ch_4_MC_AN54);

        // Fills the countdown text before the first tick arrives; 120000 ms shows as 02:00.
        updateCountDownText();

        // A tap on the countdown text stops the timer but does not grade, so the question is
        // graded only through Next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh launch starts the timer here. A recreated activity gets it restarted in
        // onRestoreInstanceState with the remaining time instead of a full two minutes.
        if (savedInstanceState == null) {
            startTimer(); // first timer display
        }

    }

    /**
     * Grades the answer: rbtn1 is the only choice worth 2, and every other choice, or none, scores
     * 0. A wrong pick is painted red, rbtn1 is always painted green to show the right answer, the
     * mark is displayed, and all choices are locked.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing 0 first means that when nothing is checked, the stored mark still becomes 0
        // rather than keeping an older value.
        editor.putInt("Ch4_MUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch4_MUCH_5", 2);
            rbtn1.setBackgroundColor(Color.GREEN);

            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch4_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_5", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences immediately, so this reads the value just
        // written; for example, rbtn1 checked gives 2 and rbtn4 checked gives 0.
        int mark = preferences.getInt("Ch4_MUCH_5", 0);
        // Painted green even when rbtn1 was not picked; green1 records it for the restore.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * If the label already equals the literal set after grading, this opens TreCh_4_Mc_6.
     * Otherwise it grades, sets that literal and cancels the timer, which prevents onFinish from
     * grading again.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {

            Intent intent = new Intent(this, TreCh_4_Mc_6.class);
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

    /**
     * Goes to TreaExe without grading; the countdown is not cancelled by this method.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, TreaExe.class));

    }


    /**
     * Stores the deadline and starts a one-second-tick countdown from mTimeLeftInMillis. Ticks
     * save the remaining time and redraw the display; the finish shows the time-over text, grades
     * and relabels Next.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        //CountDownTimer is Used For Counting Down
        //onTick has a millisUntilFinished parameter which is the time until this CountDownTimer finishes
        //In this Case this finishes after two minutes
        //Interval of 1000 means every second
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

        }.start(); // start() is to start the timer initially


    }

    /**
     * Formats the whole seconds left as mm:ss; for example, 61999 ms gives 61 s, which is 1 minute
     * and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Writes timer values, marks text, Next label, enabled states and colour flags into the Bundle
     * for the restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // timer
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // marks
        outState.putString("mark", marks.getText().toString());

        // The key equals the post-grading label literal, and the restore reads the same key, so
        // changing one requires changing the other.
        outState.putString("التالي", btnnext.getText().toString());

        //Radio button state
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //Radio Buttons background Color: Green
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        //Radio Buttons background Color: Red
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    /**
     * Called after onCreate when the activity is recreated; it reapplies the saved state to the
     * new views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved time straight away; a restarted timer overwrites it on its next tick.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is rebuilt from the saved deadline. For example, a deadline 45000 ms
            // ahead restarts a 45-second countdown, and startTimer then stores that same deadline
            // again.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //Radio button state
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables choices, and never enables them.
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


        //Radio Buttons background Color: Green
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        //Radio Buttons background Color: Red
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

        // Red is applied after green, so a choice carrying both flags ends up red.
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
     * Cancelling stops any pending tick or finish from calling calculate on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
