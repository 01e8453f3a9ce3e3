/*
 * Presents question six of chapter four as a two-minute multiple-choice screen that reads its text
 * from static fields on Ch_4_Start. The answer is checked once, either by the first press of the
 * next button or when the countdown ends. calculate writes the mark under "Ch_4_MC_AN6" in the
 * "ThingsCh" preferences, shows it, colours the choices and locks them. The next button's text
 * then switches, and the following press opens Ch_4_Mc_7. onSaveInstanceState and
 * onRestoreInstanceState carry the remaining time, end time, mark, label, enabled states and
 * colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Mc_6 extends AppCompatActivity {

    private boolean green4 = false;

    TextView marks, ques;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    public static Dialog diolMC1;
    private TextView ch_header;

    private Button btnnext, btnexe;

    View header;

    String Ch_4_MC_Q6, Ch_4_MC_AN61, Ch_4_MC_AN62, Ch_4_MC_AN63, Ch_4_MC_AN64;

    /**
     * Two minutes in milliseconds; this is also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Overwritten by every tick and by restore, so startTimer always resumes from the latest
     * remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock milliseconds; restoring from it, rather than from the last
     * tick, accounts for time that passed during recreation.
     */
    private long mEndTime;

    /**
     * Copies of the choices' enabled states, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * The green and red flags let restore repaint the choices, because view background colours are
     * not part of the saved state here.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // finding all our views by their id's
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // With FLAG_SECURE, screenshots and screen recordings of this window are blocked.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // checking whether{if this activity is on landscape mode than don't show
        // the header and if this activity is on portrait mode than show the header}
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // taking the question and answers from Ch_4_Start

        Ch_4_MC_Q6 = Ch_4_Start.ThChMC_Q6;
        Ch_4_MC_AN61 = Ch_4_Start.ThChMC_AN61;
        Ch_4_MC_AN62 = Ch_4_Start.ThChMC_AN62;
        Ch_4_MC_AN63 = Ch_4_Start.ThChMC_AN63;
        Ch_4_MC_AN64 = Ch_4_Start.ThChMC_AN64;

        // we set our quenstion and answers to the views
        ques.setText(Ch_4_MC_Q6);
        rbtn1.setText(Ch_4_MC_AN61);
        rbtn2.setText(Ch_4_MC_AN62);
        rbtn3.setText(Ch_4_MC_AN63);
        rbtn4.setText(Ch_4_MC_AN64);

        // Fills the counter with 02:00 before the timer ticks.
        updateCountDownText();

        // A tap on the counter stops the countdown for good: with mTimerRunning false, neither
        // onFinish nor a restore will start it again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the timer; a recreated one leaves it to onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Called once per question, either by next or by onFinish. Resetting the key to 0 first means
     * that a blank answer scores 0 rather than keeping an older value.
     */
    public void calculate() {
        // initializing shared preferences and editor
        SharedPreferences sp = getSharedPreferences("ThingsCh",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("Ch_4_MC_AN6", 0);
        editor.apply();
        // checking the correct ans and placing it to the shared preference
        // in int formate as 2

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_MC_AN6", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN6", 0);
            editor.apply();
            red4 = true;
        }


        // reading this question's mark back from the shared preference
        int marks = sp.getInt("Ch_4_MC_AN6", 0);

        // Highlighting the correct answer in green
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        this.marks.setText(Integer.toString(marks) + "  درجة");
        // Locking the choices freezes the answer, and the save code picks up these disabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    // first press checks the answer and shows the mark,
    // the next press opens the next question
    public void next(View V) {

        // Checking the label decides between scoring and moving on; since restore brings the label
        // back, a rotated screen still knows which step it is on.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_4_Mc_7.class));
        } else {
            calculate();

            btnnext.setText("التالي");
            // Cancelling prevents a later onFinish from scoring the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    public void toexams(View v) {

        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * mEndTime is set from the current time plus the remaining amount, so a resume after
     * recreation keeps the original deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current means a save at any moment captures the true remaining
                // time.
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
     * For example, 120000 ms gives 120 s, which is 2 minutes and 0 seconds, shown as 02:00; 9999
     * ms rounds down to 00:09.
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

        // The end time is saved even when the timer is stopped, but restore reads it only when
        // timerRunning is true.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // isEnabled is false only after calculate has run, so these flags show whether the
        // question was already scored.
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

        // The saved remaining time is displayed first; it is replaced below if the timer has to
        // resume.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed as the deadline minus now, so seconds lost during
        // recreation are not given back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A choice that was locked before recreation is locked again, so the answer cannot be
        // changed after scoring.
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

        // Greens are painted before reds, so red wins on any button that has both flags.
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
        // The timer is cancelled here so that no tick or onFinish runs against the views of a
        // finished activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
