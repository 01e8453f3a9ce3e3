/*
 * Runs the third multiple-choice question of chapter 12. It shows a question and four options from
 * static fields of Ch_12_Start, counts down two minutes, and grades the chosen option. Grading is
 * done by calculate, which runs on the first press of the next button or when the timer finishes;
 * it stores 2 or 0 in the "ThingsCh" preferences, colours the options, shows the mark and locks
 * every option. The next button's label also records progress: once it holds the label set after
 * grading, the next press opens Ch_12_Mc_4. Time left, deadline, mark, label and per-option flags
 * go into the instance Bundle and are reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_Mc_3 extends AppCompatActivity {
    /**
     * Question and option texts are copied from Ch_12_Start in onCreate; option n goes to rbtnn.
     */
    String Ch_12_MC_Q3, Ch_12_MC_AN31, Ch_12_MC_AN32, Ch_12_MC_AN33, Ch_12_MC_AN34;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;

    private TextView ch_header;
    private Button btnexe;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Full time allowed for the question, 120000 ms, which shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * True from startTimer until a cancel or finish; it is saved so a recreated activity knows
     * whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private TextView mTextViewCountDown;
    private Button btnnext;
    public static Dialog diolMC1;
    /**
     * The edit flags hold each option's enabled state at save time, and the green and red flags
     * record the colour calculate gave each option, so onRestoreInstanceState can repaint and
     * re-lock them after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;

    /**
     * Wall-clock deadline on the System.currentTimeMillis scale, set by startTimer; a restore uses
     * it to subtract the time spent recreating the activity.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;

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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);  //لمنع تصوير الشاشة

        // The chapter header is looked up and styled only outside landscape; in landscape
        // ch_header and header stay null, and no other method here uses them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Texts are read once here from static fields of Ch_12_Start.
        Ch_12_MC_Q3 = Ch_12_Start.ThChMC_Q3;
        Ch_12_MC_AN31 = Ch_12_Start.ThChMC_AN31;
        Ch_12_MC_AN32 = Ch_12_Start.ThChMC_AN32;
        Ch_12_MC_AN33 = Ch_12_Start.ThChMC_AN33;
        Ch_12_MC_AN34 = Ch_12_Start.ThChMC_AN34;
        ques.setText(Ch_12_MC_Q3);
        rbtn1.setText(Ch_12_MC_AN31);
        rbtn2.setText(Ch_12_MC_AN32);
        rbtn3.setText(Ch_12_MC_AN33);
        rbtn4.setText(Ch_12_MC_AN34);

        // Shows 02:00 before the first tick; on recreation this value stays only until
        // onRestoreInstanceState redraws it.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the question stays open and can still be
        // graded with the next button.
        mTextViewCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is not started here, because onRestoreInstanceState runs after
        // onCreate and restarts it from the saved deadline if it was running; starting here as
        // well would add a second timer counting from 02:00.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Grades the answer: stores 2 for the fourth option and 0 otherwise under Ch_12_MC_AN3, then
     * reads that value back to display the mark.
     */
    @SuppressLint("ResourceAsColor")
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Resets to 0 first, so when nothing is checked, for example when time ran out before a
        // choice, the stored mark is 0 and not an earlier value.
        editor.putInt("Ch_12_MC_AN3", 0);
        editor.apply();
        // Each checked wrong option turns red and sets its red flag so the colour survives
        // recreation.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_12_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Only the fourth option earns marks; it turns green and stores 2.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_MC_AN3", 2);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this read already sees the value put above; for example, choosing option 4 shows 2 and
        // option 1 shows 0.
        int ch12 = prefs.getInt("Ch_12_MC_AN3", 0);
        // The correct option is painted green whatever was chosen, so a wrong answer shows red
        // beside the green correct one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(ch12) + "  درجة");
        // Locking all options stops the answer from changing after grading; onSaveInstanceState
        // captures the lock through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step button: until the label reads التالي, a press grades the answer and stops the
     * timer; after that, a press opens Ch_12_Mc_4. The label is saved and restored, so the step is
     * kept after rotation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_12_Mc_4.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without cancelling this activity's timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline is fixed before the timer starts so that a later restore can work out the
        // time left from the wall clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from the current remaining time rather than always from 120000, ticking once
        // a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time in the field lets onSaveInstanceState save it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out grades whatever is checked (0 if nothing) and switches the label so the
                // next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }


    private void updateCountDownText() {
        // Example: 65400 ms gives 65 s, so 1 minute and 5 seconds, shown as 01:05; 120000 ms shows
        // 02:00.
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
        // The running flag and the deadline let the restore code resume the countdown against the
        // original end time.
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark and the button label are saved as displayed, so a graded screen comes back
        // graded and the next press still navigates.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views at save time; after calculate all four are false.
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

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // millisLeft is only used for the display, and the value is replaced below when the timer
        // was running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText((CharSequence) savedInstanceState.getString("mark"));
        btnnext.setText((CharSequence) savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Time spent on recreation is charged against the limit: if 60000 ms were left and
        // recreation took 2000 ms, the timer restarts with about 58000 ms. If the deadline has
        // already passed, the value is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never enabled, which reproduces the lock set by
        // calculate.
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

        // status of Red cells
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red flags are applied after green ones, so red would win on an option with both; here
        // only rbtn4 is ever marked green and it is never marked red.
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
        // Cancelling keeps ticks and onFinish from touching views and preferences after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
