/*
 * Shows one timed multiple-choice question, whose question and four option texts come from static
 * fields of TreCh_7_Start, and grades it when the user presses the next button or when a
 * two-minute countdown runs out. Grading in calculate() stores 2 or 0 under "Ch7_MUCH_3" in the
 * "TreasCh" preferences, colours the options, shows the mark and locks all four options. The next
 * button's label acts as the state: before grading a press grades, and after grading it opens
 * TreCh_7_Mc_4. Timer state, mark text, button label and the per-option flags survive recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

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

public class TreCh_7_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_7_MC_Q3;
    String Ch_7_MC_AN31;
    String Ch_7_MC_AN32;
    String Ch_7_MC_AN33;
    String Ch_7_MC_AN34;

    private Button btnexe, btnnext;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private TextView ch_header;
    View header;

    /**
     * Snapshot of each option's enabled state, taken only while saving instance state and read
     * back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate() when it paints an option green or red, so that onRestoreInstanceState can
     * repaint the same colours after recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;

    /**
     * Countdown length: 120000 ms is two minutes, first shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until the countdown ends or is stopped by grading or by a tap on the
     * counter; it is saved so a recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick; mEndTime is the wall-clock time at which it reaches
     * zero, fixed each time the timer starts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Binds the views and fills the question and options from TreCh_7_Start's static strings. It
     * starts the countdown only on a fresh launch; after recreation, onRestoreInstanceState
     * restarts it from the saved end time instead.
     */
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

        //Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //Portrait: set the chapter header
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_7_MC_Q3 = TreCh_7_Start.ThChMC_Q3;
        Ch_7_MC_AN31 = TreCh_7_Start.ThChMC_AN31;
        Ch_7_MC_AN32 = TreCh_7_Start.ThChMC_AN32;
        Ch_7_MC_AN33 = TreCh_7_Start.ThChMC_AN33;
        Ch_7_MC_AN34 = TreCh_7_Start.ThChMC_AN34;

        ques.setText(Ch_7_MC_Q3);
        rbtn1.setText(Ch_7_MC_AN31);
        rbtn2.setText(Ch_7_MC_AN32);
        rbtn3.setText(Ch_7_MC_AN33);
        rbtn4.setText(Ch_7_MC_AN34);

        // Fills the counter text before the timer produces its first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so time can no longer run out;
        // the answer is then graded only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the key to 0 first, so an unanswered question scores 0. Each checked option then
     * overwrites the key: option 2 writes 2 and the others write 0, and if several are checked the
     * last one wins. apply() updates the in-memory preferences at once, so getInt reads the value
     * just written. For example, checking option 3 gives a mark of 0, with option 3 red and option
     * 2 green.
     */
    public void calculate() {
        SharedPreferences shp = getSharedPreferences("TreasCh", MODE_PRIVATE);

        SharedPreferences.Editor editor = shp.edit();

        editor.putInt("Ch7_MUCH_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch7_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_MUCH_3", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch7_MUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_MUCH_3", 0);
            editor.apply();
            red4 = true;
        }

        int mark = shp.getInt("Ch7_MUCH_3", 0);
        // Option 2 is painted green whether or not it was picked, which reveals the right answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // Disabling every option freezes the answer; onSaveInstanceState records this state
        // through isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step handler keyed on the button's own label. While the label differs from the literal,
     * a press grades, relabels the button and stops the timer; once relabelled, a press opens the
     * next question. This label check keeps a second press from grading again.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {

            Intent iexe = new Intent(this, TreCh_7_Mc_4.class);
            startActivity(iexe);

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
     * Opens TreaExe without grading or stopping the countdown.
     */
    public void toexams(View v) {

        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);

    }

    /**
     * Records mEndTime before starting, so a restore can tell how much time really passed. The
     * timer counts down from mTimeLeftInMillis in one-second ticks, and each tick stores the
     * remaining time and redraws the counter. On finish it shows the time-over text and grades
     * exactly as a press of the next button would, leaving the button ready to move on.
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
     * Drops the milliseconds and splits the rest into whole minutes and seconds: 75500 ms is 75 s,
     * shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer fields, the mark text, the button label (which decides what the next press
     * does), and each option's enabled and colour flags. The label is stored under a key equal to
     * the label literal itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String markSave = marks.getText().toString();
        outState.putString("mark", markSave);
        String next = btnnext.getText().toString();
        outState.putString("التالي", next);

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

    /**
     * Runs after onCreate on recreation. A timer that was running restarts with endTime minus now,
     * so time spent during recreation still counts: with 90000 ms left and 3000 ms spent
     * recreating, it resumes at 87000 ms. The saved flags only disable options and add colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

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

        // Red is applied after green, so an option carrying both flags ends up red.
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
     * Cancels the countdown so that its onFinish cannot grade or touch the views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
