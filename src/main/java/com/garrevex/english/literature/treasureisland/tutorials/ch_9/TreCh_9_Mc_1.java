/*
 * Runs the first timed multiple-choice question of chapter 9, with four answers. The question and
 * answer texts come from static fields of TreCh_9_Start, and a two-minute CountDownTimer runs
 * alongside. calculate() is reached from the first press of the next button or from the timer
 * finishing. It stores 2 or 0 in the "TreasCh" SharedPreferences under "Ch9_MUCH_1", paints the
 * choice and locks all options. Once the button label has changed, the next press opens
 * TreCh_9_Mc_2. Remaining time, score text, button label, enabled states and colour flags survive
 * recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

public class TreCh_9_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_9_MC_Q1, Ch_9_MC_AN11, Ch_9_MC_AN12, Ch_9_MC_AN13, Ch_9_MC_AN14;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown, ch_header;
    private CountDownTimer mCountDownTimer;
    View header;
    private boolean mTimerRunning;
    /**
     * Flags mirrored into the saved Bundle. editN holds whether rbtnN was enabled, and greenN and
     * redN record which background calculate() painted, so onRestoreInstanceState can repaint the
     * buttons after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;

    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000; //2 min
    /**
     * Remaining milliseconds, updated on each tick and starting at the full two minutes;
     * updateCountDownText formats this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header styling is applied only outside landscape; in landscape ch_header and header stay
        // null.
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }
        btnexe = (Button) findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts come from static fields of TreCh_9_Start, which must already be set when this
        // activity starts. Answers 1 to 4 go to rbtn1 to rbtn4 in order.
        Ch_9_MC_Q1 = TreCh_9_Start.ThChMC_Q1;
        Ch_9_MC_AN11 = TreCh_9_Start.ThChMC_AN11;
        Ch_9_MC_AN12 = TreCh_9_Start.ThChMC_AN12;
        Ch_9_MC_AN13 = TreCh_9_Start.ThChMC_AN13;
        Ch_9_MC_AN14 = TreCh_9_Start.ThChMC_AN14;

        ques.setText(Ch_9_MC_Q1);
        rbtn1.setText(Ch_9_MC_AN11);
        rbtn2.setText(Ch_9_MC_AN12);
        rbtn3.setText(Ch_9_MC_AN13);
        rbtn4.setText(Ch_9_MC_AN14);

        // Shows the starting value at once, 02:00 for the full 120000 ms.
        updateCountDownText();

        // Tapping the counter cancels the countdown. The answer is not marked and
        // mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer. After recreation, onRestoreInstanceState runs after
        // onCreate and restarts the timer from the saved deadline if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the selection: rbtn2 is the only answer that scores 2, while rbtn1, rbtn3 and rbtn4
     * score 0 and turn red. The score goes to key "Ch9_MUCH_1" and is read back from the same
     * preferences, which apply() has already updated in memory. Called from next() and from the
     * timer's onFinish.
     */
    public void calculate() {
        SharedPreferences shared = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Resets the stored score to 0 first, so with nothing checked the score shown is 0 and any
        // earlier attempt's value is overwritten.
        editor.putInt("Ch9_MUCH_1", (0));
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch9_MUCH_1", (0));
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_MUCH_1", (2));
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch9_MUCH_1", (0));
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_MUCH_1", (0));
            editor.apply();
            red4 = true;
        }


        // Reads back the value just applied: 2 when rbtn2 was checked, 0 otherwise.
        int B = shared.getInt("Ch9_MUCH_1", 0);
        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(B) + "  درجة");


        // Locks all four options so the answer cannot change after grading; these states are saved
        // as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Two-step handler for the next button. The first press grades and relabels the button, and
     * any press once the label matches opens TreCh_9_Mc_2. The label is saved across recreation
     * because it holds this state.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_9_Mc_2.class));
        } else {
            calculate();

            btnnext.setText("التالي");

            // Stops the countdown so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }

    /**
     * Starts a CountDownTimer for mTimeLeftInMillis with one-second ticks and stores the deadline:
     * with 120000 ms left at time T, mEndTime becomes T + 120000.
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

            // On timeout whatever is checked is graded as a button press would grade it, and the
            // button is relabelled so the next press opens the next question.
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
     * Formats mTimeLeftInMillis as mm:ss in whole seconds. For example, 61900 ms gives 61 s, shown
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
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the buttons at save time; the colour flags are stored as
        // they stand for the restore step to repaint from.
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

        // This runs after onCreate, so the views are bound when these saved values are applied.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline, so time spent during recreation is
        // counted. For example, a deadline 30000 ms after the restore moment leaves 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        {
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");
            // These checks only disable; a button saved as enabled keeps the state onCreate gave
            // it.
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
            // Red is applied after green, so a button with both flags ends up red.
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from grading and touching the views of
        // a destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
