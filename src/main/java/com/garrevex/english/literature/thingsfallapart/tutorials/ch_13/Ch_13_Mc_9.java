/*
 * Shows one timed multiple-choice question whose text and four options are read from static
 * strings on Ch_13_Start, with a two-minute countdown that scores the answer automatically when it
 * runs out. Scoring happens in calculate, reached either from the first press of the next button
 * or from the timer's onFinish; it stores the mark in the "ThingsCh" preferences, colours the
 * options and locks them. The next button's label doubles as the page state: once it reads the
 * label string set after scoring, the next press opens Ch_13_Drag_1 instead. Timer, label, mark,
 * lock and colour flags are written in onSaveInstanceState and reapplied in
 * onRestoreInstanceState, so a recreated activity resumes where it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_13_Mc_9 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_13_MC_Q9, Ch_13_MC_AN91, Ch_13_MC_AN92, Ch_13_MC_AN93, Ch_13_MC_AN94;
    public static Dialog diolMC1;
    TextView ques, marks;
    private TextView ch_header;
    View header;
    private Button btnnext, btnexe;


    /**
     * Full countdown length: 120000 ms is two minutes, shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; it seeds the next startTimer call and is saved
     * across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restore can subtract the time
     * spent away.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, taken only while saving and reapplied on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The green and red flags record which backgrounds calculate painted, because the colours
     * themselves are not kept through recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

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
        // FLAG_SECURE blocks screenshots and keeps the question from showing on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //check Orientation
        int orientation = this.getResources().getConfiguration().orientation;
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter header text and
        // colour are set only in portrait or undefined orientation.
        if (orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_13_MC_Q9 = Ch_13_Start.ThChMC_Q9;
        Ch_13_MC_AN91 = Ch_13_Start.ThChMC_AN91;
        Ch_13_MC_AN92 = Ch_13_Start.ThChMC_AN92;
        Ch_13_MC_AN93 = Ch_13_Start.ThChMC_AN93;
        Ch_13_MC_AN94 = Ch_13_Start.ThChMC_AN94;

        ques.setText(Ch_13_MC_Q9);
        rbtn1.setText(Ch_13_MC_AN91);
        rbtn2.setText(Ch_13_MC_AN92);
        rbtn3.setText(Ch_13_MC_AN93);
        rbtn4.setText(Ch_13_MC_AN94);

        // Shows "02:00" straight away rather than waiting a second for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null)
            startTimer();

    }

    public void calculate() {
        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        // Resets the stored mark to 0 first, so an unanswered or wrong question leaves 0 rather
        // than an earlier score.
        editor.putInt("Ch_13_MC_AN9", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_13_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_13_MC_AN9", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_13_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            // Option 4 is the only option that earns marks: 2 points.
            editor.putInt("Ch_13_MC_AN9", 2);
            editor.apply();
            green4=true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put,
        // e.g. 2 when option 4 was checked.
        int temp = sh.getInt("Ch_13_MC_AN9", 0);
        // Option 4 is painted green whatever was chosen, which reveals the scoring answer, and
        // green4 is set so a restore repaints it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(temp) + "  درجة");
        // Disabling all four options locks the answer once it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press scores the question and relabels the button; any press while the label
     * already matches opens the next exercise. The timer is cancelled so onFinish cannot score a
     * second time.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(Ch_13_Mc_9.this, Ch_13_Drag_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second; each tick stores the remaining milliseconds so they can be saved
        // and resumed.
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

    private void updateCountDownText() {
        // Example: 95000 ms gives 95 s, which is 1 minute and 35 seconds, shown as "01:35".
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
        outState.putString("mark",marks.getText().toString());
        // The button's label is saved under a key equal to the label string itself; restore reads
        // it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled state is captured here rather than tracked as it changes, so it reflects
        // whether calculate has already locked the options.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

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

        // The remaining time is recomputed from the saved end time. Example: if the end was 50000
        // ms ahead when saved and the restore comes 300 ms later, the timer resumes with 49700 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable options and never re-enable them.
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

        // Red is applied after green, so an option flagged both ways ends up red.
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
        // Cancelling here stops a pending onFinish from scoring and updating views after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
