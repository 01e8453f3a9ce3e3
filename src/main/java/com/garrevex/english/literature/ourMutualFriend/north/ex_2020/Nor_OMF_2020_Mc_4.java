/*
 * Shows the fourth multiple-choice question of the same exam sequence under a two-minute countdown
 * and stores 0 or 1 under Nor_OMF_EX2020_MC_AN4 in the OMFExams preferences. onCreate fills the
 * question and four choices from static fields of Nor_OMF_2020_Start as they stand at that moment.
 * The next button has two roles set by its label: the first press scores, colours and locks the
 * choices, and once the label changes a press opens Nor_OMF_2020_Mc_5. The timer finishing scores
 * the same way. Timer, mark, label, lock and colour state go through the instance-state bundle so
 * a recreated activity looks and behaves the same.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class Nor_OMF_2020_Mc_4 extends AppCompatActivity {
    TextView marks, ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    View header;
    // references for questions and answers:
    String EX2020_MC_Q4, EX2020_MC_AN41, EX2020_MC_AN42, EX2020_MC_AN43, EX2020_MC_AN44;
    private TextView ch_header, mTextViewCountDown;
    /**
     * Two minutes, displayed as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * This holds the remaining time, updated every tick and saved, so a restarted timer resumes
     * instead of starting again at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The clock time at which the countdown ends, used after recreation to subtract the time that
     * passed meanwhile.
     */
    private long mEndTime;
    /**
     * Colour flags set by calculate and replayed in onRestoreInstanceState; green4 is set whenever
     * scoring runs, because rbtn4 is always highlighted.
     */
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green1, green2, green3;
    private boolean green4 = false;
    /**
     * The enabled state of each radio button, captured at save time.
     */
    private boolean edit1, edit2, edit3, edit4;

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
        // FLAG_SECURE keeps the question screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Outside landscape the header title and colour are set. In landscape these views are
        // never looked up.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // retrieve questions and answers:
        EX2020_MC_Q4 = Nor_OMF_2020_Start.ThingsMC_Q4;
        EX2020_MC_AN41 = Nor_OMF_2020_Start.ThingsMC_AN41;
        EX2020_MC_AN42 = Nor_OMF_2020_Start.ThingsMC_AN42;
        EX2020_MC_AN43 = Nor_OMF_2020_Start.ThingsMC_AN43;
        EX2020_MC_AN44 = Nor_OMF_2020_Start.ThingsMC_AN44;
        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);
        // This writes the initial 02:00, or, on recreation, the value before restore replaces it.
        updateCountDownText();
        // Tapping the counter cancels the countdown. It does not score, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With saved state, onRestoreInstanceState decides whether to restart the timer, which
        // avoids a second running timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    @SuppressLint({"ResourceType", "ApplySharedPref"})
    public void calculate() {

        SharedPreferences mypref = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mypref.edit();
        // Resetting to 0 means an unanswered timeout still stores a definite 0.
        editor.putInt("Nor_OMF_EX2020_MC_AN4", 0);
        editor.apply();
        // rbtn4 is the only choice that writes 1 and turns green. For example, checking rbtn3
        // stores 0, paints rbtn3 red and, below, rbtn4 green.
        if (rbtn1.isChecked()) {
            editor.putInt("Nor_OMF_EX2020_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_MC_AN4", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Nor_OMF_EX2020_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_OMF_EX2020_MC_AN4", 1);
            editor.apply();
            green4 = true;
        }
        // The read returns the value just put, because apply updates the in-memory preferences
        // before it writes to disk.
        int a1 = mypref.getInt("Nor_OMF_EX2020_MC_AN4", 0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // The mark shows as "1  درجة" or "0  درجة".
        marks.setText(Integer.toString(a1) + "  " + "درجة");
        // Disabled choices can't be changed after scoring, and the save and restore methods keep
        // them disabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. Any label other than "التالي" means not yet scored, so this
     * press scores and switches the label; the next press opens Nor_OMF_2020_Mc_5.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Nor_OMF_2020_Mc_4.this, Nor_OMF_2020_Mc_5.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot score a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Returns to Mock_OMF_2020 with neither scoring nor a timer cancel.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Nor_OMF_2020_Mc_4.this, Mock_OMF_2020.class);
        startActivity(intent);
    }

    /**
     * The timer counts down from mTimeLeftInMillis in 1000 ms steps. Every tick stores and shows
     * the remaining time, and the finish scores and switches the label, the same as a press of
     * next.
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
     * Example: 61000 ms is 61 s, which gives minutes 1 and seconds 1, shown as "01:01".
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
        // Saving the label lets next() tell after recreation whether this question was already
        // scored.
        outState.putString("التالي", btnnext.getText().toString());

        // These copies come straight from the views, because the fields are written nowhere else.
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


        // A running timer restarts with end time minus now, so time passed during recreation is
        // lost from the countdown. For example, 45000 ms left at save and 5000 ms spent recreating
        // restarts with about 40000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restore only disables buttons; it never enables them.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean(("green2"));
        green3 = savedInstanceState.getBoolean(("green3"));
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean(("red2"));
        red3 = savedInstanceState.getBoolean(("red3"));
        red4 = savedInstanceState.getBoolean("red4");
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so red shows when both flags are set for one button.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling before destruction stops further ticks and the finish callback from touching
        // the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
