/*
 * Presents a timed multiple-choice question whose text and four answers are copied from
 * Ch_12_Start statics, marks the choice, and then leads on to Ch_12_Mc_13. On a fresh launch
 * onCreate starts a two-minute CountDownTimer. Whichever comes first, the timer's onFinish or the
 * first press of the next button, runs calculate, which writes the mark to the "ThingsCh"
 * preferences, colours the buttons and locks them. The button's label then matches the text that
 * next() tests, so the following press navigates. Timer state, label, mark, enabled and colour
 * flags are written to the bundle on save and reapplied on restore so a configuration change keeps
 * everything.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_Mc_12 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    String Ch_12_MC_Q12, Ch_12_MC_AN121, Ch_12_MC_AN122, Ch_12_MC_AN123, Ch_12_MC_AN124;
    View header;
    private TextView ch_header;

    // Countdown Timer Variables
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Each tick overwrites this value; it is what gets saved and what a restart resumes from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time from startTimer, used after recreation to work out how much time truly
     * remains.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * Filled from isEnabled only at save time and consulted only on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Every flag begins false, since boolean fields default to that whatever the initializer
     * covers; calculate raises them and restore paints from them.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4 = false;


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
        btnexe = findViewById(R.id.exe);
        // With FLAG_SECURE the window can't be captured in screenshots or shown on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header fields are set only in portrait; in landscape they remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        //Countdown Timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //Set question & answers from the values prepared in Ch_12_Start
        Ch_12_MC_Q12 = Ch_12_Start.ThChMC_Q12;
        Ch_12_MC_AN121 = Ch_12_Start.ThChMC_AN121;
        Ch_12_MC_AN122 = Ch_12_Start.ThChMC_AN122;
        Ch_12_MC_AN123 = Ch_12_Start.ThChMC_AN123;
        Ch_12_MC_AN124 = Ch_12_Start.ThChMC_AN124;


        ques.setText(Ch_12_MC_Q12);
        rbtn1.setText(Ch_12_MC_AN121);
        rbtn2.setText(Ch_12_MC_AN122);
        rbtn3.setText(Ch_12_MC_AN123);
        rbtn4.setText(Ch_12_MC_AN124);

        // Shows "02:00" at once instead of waiting a second for onTick.
        updateCountDownText();
        // A tap on the counter halts the timer but doesn't mark; only next() can finish the
        // question afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it from the deadline if needed, avoiding a duplicate.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Sets the mark to 0 and then lets each checked button overwrite it, with 2 only for rbtn2.
     * For example, picking rbtn1 stores 0 and paints it red, while picking rbtn2 stores 2. If no
     * button is checked, 0 remains.
     */
    public void calculate() {
        SharedPreferences shpref1 = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = shpref1.edit();
        // Zeroing first stops a mark from a previous run surviving when nothing is chosen.
        editor.putInt("Ch_12_MC_AN12", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_MC_AN12", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_12_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN12", 0);
            editor.apply();
            red4 = true;
        }
        // apply() changes the in-memory values immediately, so getInt returns what was just put
        // even before the disk write finishes.
        int score = shpref1.getInt("Ch_12_MC_AN12", 0);
        // Always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking the buttons fixes the answer, and the save step picks this up via isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press marks the answer and relabels the button; a later press opens Ch_12_Mc_13.
     * After time runs out, onFinish has set the label already, so one press navigates.
     */
    public void next(View v){
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, Ch_12_Mc_13.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // No timer exists after a restore when the question was already answered
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts ThingExe; the timer isn't touched here.
     */
    public void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // The deadline comes from the time still left, so a restored timer ends when the original
        // would have.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down whatever is left (the full 120000 ms, or the remainder after restore), with
        // ticks about a second apart.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // At expiry the current choice is marked and the label is switched so the next
                // press navigates.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Whole seconds are floored. For example, 61999 ms gives 61 s, which shows as "01:01". The
     * default locale is used, so the digits may be localised.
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
        // The key text is identical to the label that next() looks for, and restore reads the same
        // key.
        outState.putString("التالي", btnnext.getText().toString());
        // Taken from the live buttons, so these show whether the question was already marked.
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
        // Called after onCreate, which didn't start a timer because the bundle existed.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Displays the saved remaining time; it stays frozen if the timer had been stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time lost during recreation is deducted. For example, a save with 30000 ms left and
            // a 1000 ms rebuild restarts at 29000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons can only be disabled here, never enabled.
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

        // Red is applied after green, so it takes over for any button flagged both ways.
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
        // Stops this instance's timer so its onFinish doesn't run calculate after destruction; a
        // recreated instance starts its own.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
