/*
 * Shows one four-option multiple-choice question, with its text and options taken from static
 * fields of Ex_2018_Start, under a two-minute countdown. Grading happens once, from either the
 * Next button or the end of the timer. calculate stores 1 or 0 under the key 2018_MUCH_5 in the
 * KTreExams preferences, colours the options, shows the mark and locks the options. The button
 * label also serves as state: once it reads Next, the following tap opens Ex_2018_TF_1. Timer
 * values, the label, the mark text, the option colours and the enabled flags pass through the
 * instance-state bundle, so a recreated activity shows the same screen.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2018;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2018_Mc_5 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    String EX2018_MC_Q5, EX2018_MC_AN51, EX2018_MC_AN52, EX2018_MC_AN53, EX2018_MC_AN54;
    View header;
    private TextView ch_header;

    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a recreated activity can
     * work out how much time really remains.
     */
    private long mEndTime;
    public static Dialog diolMC1;

    /**
     * Each option's enabled state, captured only when state is saved and read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate for each option painted green or red, so the same colours can be repainted
     * after recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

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

        // FLAG_SECURE keeps the window out of screenshots and out of recent-apps thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        /*
         * the header is only set up outside landscape mode
         * */
        int orientation = getResources().getConfiguration().orientation;
        // In landscape, ch_header and header are never looked up and stay null, so any later code
        // that uses them must make the same orientation check.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        EX2018_MC_Q5 = Ex_2018_Start.ThChMC_Q5;

        EX2018_MC_AN51 = Ex_2018_Start.ThChMC_AN51;
        EX2018_MC_AN52 = Ex_2018_Start.ThChMC_AN52;
        EX2018_MC_AN53 = Ex_2018_Start.ThChMC_AN53;
        EX2018_MC_AN54 = Ex_2018_Start.ThChMC_AN54;

        ques.setText(EX2018_MC_Q5);
        rbtn1.setText(EX2018_MC_AN51);
        rbtn2.setText(EX2018_MC_AN52);
        rbtn3.setText(EX2018_MC_AN53);
        rbtn4.setText(EX2018_MC_AN54);

        // Shows the full 02:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish no longer runs and
        // grading then happens only through Next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel(); // Stop timer
                }
                mTimerRunning = false;

            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time.
        // Starting one here as well would leave a second countdown running that the field no
        // longer references.
        if (savedInstanceState == null)
            startTimer(); //  Start timer only on creation
    }

    /**
     * The key is first set to 0 and committed, so submitting with no option checked scores 0. Only
     * the second option writes 1. apply updates the in-memory preferences at once, so the getInt
     * below sees the value just written. For example, choosing the third option stores 0 and
     * paints it red, and the mark reads "0  marks".
     */
    public void calculate() {
        SharedPreferences EX = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = EX.edit();
        edit.putInt("2018_MUCH_5", 0);
        edit.apply();

        if (rbtn1.isChecked() == true) {
            edit.putInt("2018_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            edit.apply();

        }
        if (rbtn2.isChecked() == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("2018_MUCH_5", 1);
            green2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked() == true) {
            edit.putInt("2018_MUCH_5", 0);

            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;

        }
        if (rbtn4.isChecked() == true) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2018_MUCH_5", 0);
            edit.apply();
            red4 = true;


        }
        // Reads back the value that the checked option wrote, or the initial 0.
        int result = (EX.getInt("2018_MUCH_5", 0));



        // The second option is painted green after every grading, whatever was chosen, so a wrong
        // pick shows red next to the green one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        String result1 = Integer.toString(result);
        marks.setText(result1 + "  marks");
        // Locks the choice after grading; these enabled flags are what onSaveInstanceState
        // records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The label equals "Next" only after grading. The first tap grades and the second tap moves
     * on.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("Next")) {

            Intent i = new Intent(this, Ex_2018_TF_1.class);

            startActivity(i);

        } else {


            // The timer is cancelled right after grading, so onFinish cannot call calculate a
            // second time.
            calculate();
            btnnext.setText(("Next"));
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel(); // Stop timer
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent n = new Intent(this, KTreExams.class);

        startActivity(n);

    }

    private void startTimer() {
        // The end time is derived from the remaining time, for example 120000 ms from now on a
        // fresh start.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick keeps mTimeLeftInMillis current so it can be saved.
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
                // When time runs out, the current selection is graded automatically and the label
                // switches to Next.
                calculate();
                btnnext.setText(("Next"));
            }
        }.start();

    }

    private void updateCountDownText() {
        // Splits the remaining time into whole minutes and seconds. For example, 95000 ms is 95 s,
        // which shows as 01:35.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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


        // The mark text and the button label are saved, so after recreation the next tap moves on
        // instead of grading again.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation still counts. For example, if the end was 40 s away at save time and
        // restoring took 2 s, about 38 s remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; the ones not disabled keep their state from the
        // freshly inflated layout.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a red flag decides the colour of an option that has
        // both.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);




    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from calling calculate on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
