/*
 * Shows the first multiple-choice question of the 2013 exam, read from static fields of
 * Ex_2013_Start, under a two-minute countdown. Grading runs on the first press of the next button
 * or when the countdown ends. The second option is the right one, and its result, 1 or 0, goes to
 * SharedPreferences. A checked wrong option turns red, the right one turns green, and all four are
 * disabled. The button's label doubles as state, so a later press opens Ex_2013_Mc_2 instead.
 * Timer, mark, label, enabled states and colour flags are saved and put back when the activity is
 * recreated.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2013;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2013_Mc_1 extends AppCompatActivity {

    private Button btnexe;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on every tick. It starts at START_TIME_IN_MILLIS, 120000 ms or two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer. After recreation the
     * remaining time is worked out from it, so time spent rebuilding the screen still counts.
     */
    private long mEndTime;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    String EX2013_MC_Q1;
    String EX2013_MC_AN11;
    String EX2013_MC_AN12;
    String EX2013_MC_AN13;
    String EX2013_MC_AN14;
    View header;
    private TextView ch_header;
    private boolean edit1, edit2, edit3,edit4;
    /**
     * Record which options calculate painted green or red, so the colours can be repainted after
     * recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;
    public static Dialog diolMC1;

    private static final long START_TIME_IN_MILLIS = 120000;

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
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        final int flag = WindowManager.LayoutParams.FLAG_SECURE;
        getWindow().setFlags(flag, flag);
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so the header text and colour are set only in
        // other orientations.
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        EX2013_MC_Q1 = Ex_2013_Start.ThingsMC_Q1;
        EX2013_MC_AN11 = Ex_2013_Start.ThingsMC_AN11;
        EX2013_MC_AN12 = Ex_2013_Start.ThingsMC_AN12;
        EX2013_MC_AN13 = Ex_2013_Start.ThingsMC_AN13;
        EX2013_MC_AN14 = Ex_2013_Start.ThingsMC_AN14;

        ques.setText(EX2013_MC_Q1);
        rbtn1.setText(EX2013_MC_AN11);
        rbtn2.setText(EX2013_MC_AN12);
        rbtn3.setText(EX2013_MC_AN13);
        rbtn4.setText(EX2013_MC_AN14);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the answer is then graded only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer. On recreation, onRestoreInstanceState restarts it
        // if the saved state says it was running.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    public void calculate() {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // user marks
        editor.putInt("EX2013_MC_AN1", 0);
        editor.apply();

        // Only the second option writes 1; each other option writes 0 and is painted red. Example:
        // with option 3 checked, 0 is stored, option 3 turns red, option 2 turns green, and the
        // mark view shows 0.
        if (rbtn1.isChecked()) {
            editor.putInt("EX2013_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_MC_AN1", 1);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2013_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_MC_AN1", 0);
            editor.apply();
            red4 = true;

        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just written even while the disk write may still be pending.
        int score = sharedPreferences.getInt("EX2013_MC_AN1", 0);
        // The right option is painted green whatever was chosen, so the answer shows even after a
        // wrong choice or none.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all options locks the answer, and these enabled states are what
        // onSaveInstanceState later records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // The label carries the state: any label other than this text means the question is not
        // graded yet. So the first press grades and relabels the button, and the second opens the
        // next question.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2013_Mc_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so its onFinish does not grade again after this press.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, so a restored timer resumes instead of
        // restarting at two minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the current choice is graded as it stands, and the button switches to
                // moving on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 95000 ms gives 95 s, which is 1 minute and 35 seconds, shown as 01:35. Any part
        // of a second is dropped.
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
        // The button label is stored under a key equal to the label text that grading sets.
        outState.putString("التالي", btnnext.getText().toString());
        // is button editable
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
        // Runs after onCreate, so these saved values replace the texts set there and restart the
        // timer that onCreate skipped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is recomputed from the saved end time. Example: with the saved end
            // 30000 ms ahead and 2000 ms spent rebuilding, the timer restarts with 28000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; an option saved as enabled keeps whatever state the recreated
        // view has.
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
        // Green is painted before red, so red would win on a button with both flags; calculate
        // never sets both on the same option.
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
        // Cancels a running countdown so its onFinish cannot grade or change views after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
