/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings in Ch_7_Start and starts a two-minute CountDownTimer. The next button works in
 * two steps. The first press, or the timer running out, calls calculate, which scores the choice
 * into the ThingsCh preferences, colours and locks the buttons, and relabels the button. The
 * second press opens Ch_7_Mc_8. The label, the marks text, the colour flags and the timer fields
 * are saved on recreation and replayed in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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

public class Ch_7_Mc_7 extends AppCompatActivity {
    private TextView ch_header;
    private Button btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    public static Dialog diolMC1;
    String Ch_7_MC_AN71, Ch_7_MC_AN72, Ch_7_MC_AN73, Ch_7_MC_AN74, Ch_7_MC_Q7;
    private Button btnexe;
    View header;

    /**
     * Two minutes per question. It is also the first value of mTimeLeftInMillis, so the display
     * starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting; it is saved so a recreated activity knows whether
     * to start a new one.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer; lets onRestoreInstanceState
     * work out the time left after recreation.
     */
    private long mEndTime;

    /**
     * Set by calculate: redN means button N was chosen and is wrong, greenN that it is painted as
     * the right answer. They mirror the backgrounds so onRestoreInstanceState can repaint them.
     */
    private boolean red1,red2,red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Snapshot of each button's enabled state, taken in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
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
        // Marks the window content as secure, so the system blocks screenshots and display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answer texts are read from static fields of Ch_7_Start as they stand
        // when this activity is created.
        Ch_7_MC_Q7 = Ch_7_Start.ThChMC_Q7;
        Ch_7_MC_AN71 = Ch_7_Start.ThChMC_AN71;
        Ch_7_MC_AN72 = Ch_7_Start.ThChMC_AN72;
        Ch_7_MC_AN73 = Ch_7_Start.ThChMC_AN73;
        Ch_7_MC_AN74 = Ch_7_Start.ThChMC_AN74;

        ques.setText(Ch_7_MC_Q7);
        rbtn1.setText(Ch_7_MC_AN71);
        rbtn2.setText(Ch_7_MC_AN72);
        rbtn3.setText(Ch_7_MC_AN73);
        rbtn4.setText(Ch_7_MC_AN74);


        updateCountDownText();

        // Tapping the countdown stops it. With mTimerRunning false nothing restarts it, not even
        // recreation, so scoring is then left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Scores and locks the question. The key is first reset to 0, so with nothing checked the
     * score stays 0. A checked rbtn1 writes 2; any other checked button writes 0 and turns red.
     * apply updates the in-memory preferences at once, so the getInt below already sees the value.
     */
    public void calculate() {
        SharedPreferences sh = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        editor.putInt("Ch_7_MC_AN7", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_7_MC_AN7", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_7_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN7", 0);
            editor.apply();
            red4 = true;
        }

        // Example: choosing rbtn3 gives score 0, a red rbtn3 and a green rbtn1, with marks showing
        // 0 and the suffix.
        int score = sh.getInt("Ch_7_MC_AN7", 0);
        // Always reveal the correct answer
        rbtn1.setBackgroundColor( Color.GREEN );
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all four keeps the choice fixed after scoring; onSaveInstanceState records
        // this so it survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as state. Until calculate has run it differs from التالي, so the
     * first press scores and relabels, and the next press opens Ch_7_Mc_8.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ch_7_Mc_8.class);
            startActivity(intent);
        } else {

            calculate();

            btnnext.setText("التالي");
            // Stopping the countdown here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        Intent obj = new Intent(this, ThingExe.class);
        startActivity(obj);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so after a restore it resumes with the
     * recomputed remainder rather than two minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remainder lets a save catch the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is scored with whatever is checked, as if next
                // had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Example: 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as 01:35.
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
        // The next-button label is stored under the key التالي, so the two-step state of next
        // survives recreation.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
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
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));
        updateCountDownText();

        // The saved remainder is shown first. If the timer was running, the remainder is
        // recomputed from the saved end time: with the end 50 s ahead at save and 20 s spent
        // recreating, 30000 ms are left and the timer restarts at 00:30.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");

        // These checks only ever disable; a true flag leaves the button as the layout created it.
        if (edit1 != true) {
            rbtn1.setEnabled(false);
        }
        if (edit2 != true) {
            rbtn2.setEnabled(false);
        }
        if (edit3 != true) {
            rbtn3.setEnabled(false);
        }
        if (edit4 != true) {
            rbtn4.setEnabled(false);
        }
        green1  = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3  = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");
        red1   = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");
        // Greens are painted before reds, so a button with both flags would end up red.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
