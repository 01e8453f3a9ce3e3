/*
 * Runs the next timed multiple-choice question in the same way as Ex_2017_Mc_3, with texts taken
 * from the Q4/AN4x static fields of Ex_2017_Start. onCreate binds the views and starts a
 * two-minute CountDownTimer. calculate() stores the score under "2017_MUCH_4", paints and locks
 * the options, and is triggered by the first next-button press or by timeout. A later press opens
 * Ex_2017_Mc_5. Timer, mark, button label, enabled and colour state are kept through recreation by
 * the save and restore callbacks.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2017;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2017_Mc_4 extends AppCompatActivity {
    public static Dialog diolMC1;
    String EX2017_MC_Q4, EX2017_MC_AN41, EX2017_MC_AN42,
            EX2017_MC_AN43, EX2017_MC_AN44;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private Button btnexe, btnnext;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes in milliseconds; the counter starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End time of the running countdown in wall-clock milliseconds, used on restore to subtract
     * the time spent during recreation.
     */
    private long mEndTime;
    /**
     * Temporary copies of the options' enabled state, set while saving and read while restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate() so onRestoreInstanceState can repaint the options.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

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
        // FLAG_SECURE blocks screenshots and non-secure displays of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is styled only outside landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields of Ex_2017_Start must be set before launch, or the views get no
        // text.
        EX2017_MC_Q4 = Ex_2017_Start.ThChMC_Q4;
        EX2017_MC_AN41 = Ex_2017_Start.ThChMC_AN41;
        EX2017_MC_AN42 = Ex_2017_Start.ThChMC_AN42;
        EX2017_MC_AN43 = Ex_2017_Start.ThChMC_AN43;
        EX2017_MC_AN44 = Ex_2017_Start.ThChMC_AN44;

        ques.setText(EX2017_MC_Q4);
        rbtn1.setText(EX2017_MC_AN41);
        rbtn2.setText(EX2017_MC_AN42);
        rbtn3.setText(EX2017_MC_AN43);
        rbtn4.setText(EX2017_MC_AN44);

        // Shows the starting time before any tick.
        updateCountDownText();

        // A tap on the counter stops the timer without grading or locking the options.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No timer exists after a restore with the timer already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; on recreation the restore callback handles
        // it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Stores 1 under "2017_MUCH_4" only when the second option is checked and 0 otherwise, then
     * shows that mark and disables all four options.
     */
    public void calculate() {
        SharedPreferences mPrefs = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();

        // The preset 0 stands when no option is checked, for example after a timeout with nothing
        // chosen.
        mEditor.putInt("2017_MUCH_4", 0).apply();

        if (rbtn1.isChecked()) {
            mEditor.putInt("2017_MUCH_4", 0).apply();
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
        }
        // The second option is the one graded correct here, so choosing it writes 1 and paints it
        // green.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xff00ff00);
            mEditor.putInt("2017_MUCH_4", 1).apply();
            green2 = true;
        }
        if (rbtn3.isChecked()) {
            mEditor.putInt("2017_MUCH_4", 0).apply();
            rbtn3.setBackgroundColor(Color.RED);
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            mEditor.putInt("2017_MUCH_4", 0).apply();
            red4 = true;
        }

        // Because apply() updates the in-memory map immediately, this read returns the value just
        // written.
        int mm = mPrefs.getInt("2017_MUCH_4", 0);
        // The second option is shown green whatever was picked, so a wrong choice appears red
        // beside the correct one.
        rbtn2.setBackgroundColor(0xff00ff00);
        green2 = true;


        // Shows the score digit, 0 or 1, followed by a fixed suffix.
        marks.setText(Integer.toString(mm) + "" + "  درجة");
        // Locking the options stops any change after grading; onSaveInstanceState reads this state
        // back through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press grades, stops the timer and relabels the button; a press while it bears that
     * label opens Ex_2017_Mc_5. A timeout or a restored label skips straight to the second step.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2017_Mc_5.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // The null check covers a recreated screen whose timer was stopped and never
            // restarted; cancelling also stops onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Goes to TreaExams without grading; the timer keeps running until onDestroy cancels it.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, TreaExams.class));

    }

    /**
     * Starts a countdown of the current remaining time with one-second ticks and notes the
     * matching end time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is tracked each tick so it can be saved on rotation.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the current choice is graded, and the label change makes the next press
                // advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 119000 ms gives 119 s, which is 1 minute and 59 seconds, shown as "01:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormattedString =
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormattedString);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The end time is stored as well, but restore reads it only when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text, so restore can tell whether
        // grading has already happened.
        outState.putString("التالي", btnnext.getText().toString());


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
        // Restored values replace the defaults from onCreate; the counter redraws with the saved
        // remaining time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer is restarted from the saved end time; with 30 s left at save and a 1 s
        // recreation, the new timer gets 29 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; options saved as enabled keep the state onCreate gave them.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Color.GREEN equals the 0xff00ff00 used in calculate(), so the repaint matches the
        // original.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so red wins for any option with both flags set.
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
        // Cancelling keeps onFinish from grading and touching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
