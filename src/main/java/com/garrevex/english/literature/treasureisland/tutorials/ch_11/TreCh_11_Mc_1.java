/*
 * Presents one multiple-choice question, whose text and four answers are copied from static fields
 * of TreCh_11_Start, under a two-minute countdown. The next button works in two stages. While its
 * label differs from the next-label string, a press grades the choice with calculate, saves the
 * mark to shared preferences, stops the timer and relabels the button. Once it is relabeled, a
 * press opens TreCh_11_Mc_2, and a timer that runs out grades and relabels in the same way. When
 * the activity is recreated, the remaining time, mark text, button label, enabled states and
 * colour flags pass through the saved-instance Bundle, and the countdown resumes from its saved
 * wall-clock end time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

import android.annotation.SuppressLint;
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

public class TreCh_11_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_11_MC_Q1, Ch_11_MC_AN11, Ch_11_MC_AN12, Ch_11_MC_AN13, Ch_11_MC_AN14;
    TextView ques;
    TextView marks;
    private Button btnexe;
    public static Dialog diolMC1;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; startTimer sets it and
     * it is saved so a restore can subtract the time that passed meanwhile.
     */
    private long mEndTime;
    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Updated on every tick; startTimer counts down from whatever value it holds, so a resumed
     * timer continues instead of starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private Button btnnext;
    View header;
    private TextView ch_header;

    /**
     * Mirrors each option's enabled state, filled only while saving and read back while restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Record the colour calculate gave each option so onRestoreInstanceState can repaint it, since
     * a background set in code is not part of the restored view state.
     */
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green1, green2, green3;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques =  findViewById(R.id.mc_ques1);
        marks =  findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //for header design
        int screenOrientation = getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        if (screenOrientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question and answers are read once at creation, so they show whatever
        // TreCh_11_Start's static fields hold at that moment.
        Ch_11_MC_Q1 = TreCh_11_Start.ThChMC_Q1;
        Ch_11_MC_AN11 = TreCh_11_Start.ThChMC_AN11;
        Ch_11_MC_AN12 = TreCh_11_Start.ThChMC_AN12;
        Ch_11_MC_AN13 = TreCh_11_Start.ThChMC_AN13;
        Ch_11_MC_AN14 = TreCh_11_Start.ThChMC_AN14;

        ques.setText(Ch_11_MC_Q1);
        rbtn1.setText(Ch_11_MC_AN11);
        rbtn2.setText(Ch_11_MC_AN12);
        rbtn3.setText(Ch_11_MC_AN13);
        rbtn4.setText(Ch_11_MC_AN14);
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the options stay open until the
        // next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting
        // one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }
    /**
     * Grades the first option as correct: the stored score becomes 2 only when rbtn1 is checked
     * and 0 otherwise, the chosen wrong option turns red, rbtn1 always turns green, and all four
     * options are disabled so the answer cannot change.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Resetting to 0 first keeps an earlier attempt's score from surviving when no option is
        // checked.
        editor.putInt("Ch11_MUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {

            editor.putInt("Ch11_MUCH_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_MUCH_1", 0);
            red2= true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {

            editor.putInt("Ch11_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_MUCH_1", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written. For example, rbtn1 checked gives 2, rbtn3 checked gives 0 with rbtn3 red, and
        // nothing checked gives 0.
        int score = sharedPreferences.getInt("Ch11_MUCH_1", 0);
        // The correct option is painted green whatever was chosen, so a wrong choice shows red
        // next to the green answer.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's own label acts as the state: before grading, a press grades and stops the
     * timer; after grading, the same press moves to the next question.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {

            Intent next = new Intent(this, TreCh_11_Mc_2.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        Intent exam = new Intent(this, TreaExe.class);
        startActivity(exam);
    }

    /**
     * Records the end time before starting so a later save can recompute the remaining time. Ticks
     * arrive every 1000 ms and write the time left back into mTimeLeftInMillis.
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
     * Whole seconds are split into minutes and seconds: 95000 ms gives 95 s, shown as 01:35, and
     * 120000 ms shows as 02:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String timeLeftFormatted = String.format(Locale.getDefault(),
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
        // The button label is stored under a key equal to the label string itself and restored
        // from the same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time, because calculate disables the options without
        // updating these flags.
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

        // Only a running countdown resumes, and its remaining time comes from the saved end time.
        // For example, if 90000 ms were left at save and 30000 ms pass before restore, the timer
        // restarts with 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable; an option saved as enabled keeps whatever state the fresh
        // layout gives it.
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

        // The red checks run after the green ones, so an option with both flags set ends up red.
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
        // Cancelling stops further ticks and onFinish, which would otherwise grade and update
        // views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
