/*
 * Shows the sixth timed multiple-choice question of chapter 23 and grades it; texts are read from
 * static fields of Ch_23_Start. A two-minute CountDownTimer starts on first creation, and
 * whichever comes first, its finish or the first press of next, runs calculate(). calculate()
 * writes the score into the "ThingsCh" preferences under this question's key, paints the options,
 * shows the mark and disables the choices. Saved-instance state carries the timer, mark, button
 * label and option flags across recreation, and a second press of next opens Ch_23_Mc_7.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_23_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private TextView ch_header;
    View header;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    String Ch_23_MC_Q6, Ch_23_MC_AN61,  Ch_23_MC_AN62,  Ch_23_MC_AN63,  Ch_23_MC_AN64;
    /**
     * The time limit is 120000 ms, two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 60000 * 2;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, used to work out the remaining time after
     * recreation.
     */
    private long mEndTime;
    /**
     * Colour flags let a restored screen repaint the grading result; the edit flags only pass
     * enabled states through the Bundle.
     */
    private boolean edit1, edit2, edit3, edit4, red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;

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

        // Marks the window secure, which blocks screenshots and screen capture of the question.
        getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_23);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);

        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question and answers come from Ch_23_Start's static fields as they stand when this
        // screen is created.
        Ch_23_MC_Q6 = Ch_23_Start.ThChMC_Q6;
        Ch_23_MC_AN61 = Ch_23_Start.ThChMC_AN61;
         Ch_23_MC_AN62 = Ch_23_Start.ThChMC_AN62;
         Ch_23_MC_AN63 = Ch_23_Start.ThChMC_AN63;
         Ch_23_MC_AN64 = Ch_23_Start.ThChMC_AN64;
        ques.setText(Ch_23_MC_Q6);
        rbtn1.setText(Ch_23_MC_AN61);
        rbtn2.setText(Ch_23_MC_AN62);
        rbtn3.setText(Ch_23_MC_AN63);
        rbtn4.setText(Ch_23_MC_AN64);

        // Displays the full 02:00 before the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown without grading. mTimerRunning is cleared, so a recreated
                // screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the answer: rbtn3 stores 2 under "Ch_23_MC_AN6", while rbtn1, rbtn2, rbtn4 or no
     * selection leave 0. The value is read back and shown with a unit word, then all options are
     * locked.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("ThingsCh",
                Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        // Writing 0 before any check keeps a stale score from an earlier attempt from surviving.
        editor.putInt("Ch_23_MC_AN6", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_23_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_23_MC_AN6", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_23_MC_AN6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_23_MC_AN6", 0);
            editor.apply();
            red4 = true;
        }
        // The read reflects the puts above, because apply() changes the in-memory map at once.
        int countMark = pref.getInt("Ch_23_MC_AN6", 0);


        // rbtn3 turns green in every case, so the scoring answer is revealed after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(countMark)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press grades and relabels the button; once the label equals the compared text, a press
     * opens Ch_23_Mc_7.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {

            Intent i = new Intent(this, Ch_23_Mc_7.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps its onFinish from grading again after this manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v)
    {
        Intent i=new Intent(this,ThingExe.class);
        startActivity(i);
    }

    private void startTimer() {
        // The deadline is derived from mTimeLeftInMillis, so a restart after restore continues
        // from the reduced time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value keeps the saved time current.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the current selection and prepares the button to advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Integer division drops partial seconds. Example: 61999 ms gives 61 s, shown as 01:01.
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under its own text as the key; restore reads it back under that same
        // key.
        outState.putString("التالي", btnnext.getText().toString());
        // The lock state is taken from the buttons themselves at save time.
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

        // A running timer is restarted with the time left before the saved deadline: with a
        // deadline 30000 ms ahead at save and 2000 ms of recreation, 28000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons start enabled in a new layout, so only the locked ones need changing.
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
        // Red is applied after green, so red takes effect if a button carries both flags.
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
        // Cancelling stops further ticks and keeps onFinish from calling calculate() once the
        // screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
