/*
 * Shows one timed multiple-choice question for chapter 19, with its text and four options read
 * from static fields of Ch_19_Start, and starts a two-minute countdown on a fresh launch. Scoring
 * runs in calculate, either on the first press of the next button or when the countdown ends. It
 * stores 2 or 0 under this question's key in the "ThingsCh" preferences, colours the options,
 * shows the mark and locks the options. After scoring, the button holds the next-label text, and
 * the following press opens Ch_19_Mc_7. Remaining time, mark, button text and option flags are
 * saved and reapplied across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_Mc_6 extends AppCompatActivity {
    String Ch_19_MC_Q6, Ch_19_MC_AN61, Ch_19_MC_AN62, Ch_19_MC_AN63, Ch_19_MC_AN64;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    /**
     * Two minutes in milliseconds; 120000 / 1000 = 120 s, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Refreshed on every tick and kept in the bundle, so a new timer picks up where the old one
     * stopped.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used after recreation to work out how much time really
     * remains.
     */
    private long mEndTime;
    View header;
    /**
     * The colour flags let onRestoreInstanceState repaint what calculate painted; the edit flags
     * carry each option's enabled state through the bundle.
     */
    private boolean red4 = false;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean green1;
    private boolean red3;
    private boolean green2;
    private boolean green3;
    private boolean edit1;
    private boolean edit2;
    private TextView ch_header;
    private boolean edit3;
    private boolean edit4;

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
        // FLAG_SECURE keeps this screen out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header only exists outside the landscape layout.
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);

        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Texts are read from the static fields on each creation instead of being saved in the
        // bundle.
        Ch_19_MC_Q6 = Ch_19_Start.ThChMC_Q6;
        Ch_19_MC_AN61 = Ch_19_Start.ThChMC_AN61;
        Ch_19_MC_AN62 = Ch_19_Start.ThChMC_AN62;
        Ch_19_MC_AN63 = Ch_19_Start.ThChMC_AN63;
        Ch_19_MC_AN64 = Ch_19_Start.ThChMC_AN64;
        ques.setText(Ch_19_MC_Q6);
        rbtn1.setText(Ch_19_MC_AN61);
        rbtn2.setText(Ch_19_MC_AN62);
        rbtn3.setText(Ch_19_MC_AN63);
        rbtn4.setText(Ch_19_MC_AN64);

        updateCountDownText();

        // Tapping the countdown cancels it and marks it stopped, so it is not resumed after
        // recreation and never scores through onFinish.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Started only on a fresh launch; a recreated activity relies on onRestoreInstanceState to
        // resume it when it was running.
        if (savedInstanceState == null) {

            startTimer();

        }

    }



    /**
     * Stores 0 first, then each checked option overwrites the value and only option 3 writes 2, so
     * no choice also gives 0. Option 3 is always painted green, a checked wrong option red, and
     * every option is then disabled.
     */
    public void calculate() {


        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Clearing the key first stops a score from an earlier attempt from surviving into this
        // one.
        editor.putInt("Ch_19_MC_AN6", 0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_19_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN6", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_19_MC_AN6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN6", 0);
            editor.apply();
            red4=true;
        }
        // apply updates the in-memory preferences immediately while the disk write happens later,
        // so this read returns, for example, 2 when option 3 was checked.
        int score = prefs.getInt("Ch_19_MC_AN6", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Branches on the button's text: until scoring it scores, switches to the next-label text and
     * stops the timer; after that it opens Ch_19_Mc_7.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {


            startActivity(new Intent(Ch_19_Mc_6.this, Ch_19_Mc_7.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Computes the end time, then counts mTimeLeftInMillis down in one-second ticks, storing each
     * remaining value back into the field.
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


    /**
     * Integer division drops partial seconds; 61999 ms gives 61 s, so 1 minute and 1 second, shown
     * as 01:01.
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
        // The mark and button text are saved as displayed; the button text records whether the
        // question has been scored.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Taken from the views when saving, so a false value means calculate had already run.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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

        // Resumes with the real time left: an end time 60000 ms after the save and recreation 5000
        // ms later give 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green flags are applied first and red flags after them, so red wins if one option has
        // both.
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
        // Cancelling prevents ticks and onFinish from reaching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
