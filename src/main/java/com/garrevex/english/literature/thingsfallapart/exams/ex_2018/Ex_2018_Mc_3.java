/*
 * Runs the third timed multiple-choice question of the set, with its text and options taken from
 * static fields of Ex_2018_Start. The score goes into the "ThingsExams" preferences as
 * EX2018_MC_AN3: 1 when the first option is checked, 0 otherwise. The next button works in two
 * steps. Its first press, or the end of the two-minute CountDownTimer, calls calculate() and
 * changes the label. A press after that opens Ex_2018_Mc_4. Remaining time, end time, score text,
 * label, enabled states and colour flags are written in onSaveInstanceState and restored in
 * onRestoreInstanceState, which also restarts a timer that was running.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2018_Mc_3 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    TextView ques;
    String EX2018_MC_Q3, EX2018_MC_AN31, EX2018_MC_AN32, EX2018_MC_AN33,EX2018_MC_AN34;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;

    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // 60000 milli second = 1 minute
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Set by startTimer and cleared on finish, on a tap on the countdown or on scoring. The
     * restore path uses it to decide whether to restart.
     */
    private boolean mTimerRunning;
    /**
     * Copies of each option's enabled state, filled in only when state is saved or restored.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate() for options painted green, so the colour can be reapplied after
     * recreation.
     */
    private boolean green1,green2, green3,green4;
    /**
     * Set by calculate() for a checked wrong option, replayed in onRestoreInstanceState.
     */
    private boolean red1,red2,red3,red4;
    /**
     * Starts at the full two minutes and is replaced by each tick's remaining milliseconds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in milliseconds, from System.currentTimeMillis() plus the time left.
     */
    private long mEndTime;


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
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the question out of screenshots and recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the header title and colour are set. In landscape, these view fields
        // are never assigned.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Ex_2018_Start must have set these static strings before this screen opens.
        EX2018_MC_Q3 = Ex_2018_Start.ThingsMC_Q3;
        EX2018_MC_AN31 = Ex_2018_Start.ThingsMC_AN31;
        EX2018_MC_AN32 = Ex_2018_Start.ThingsMC_AN32;
        EX2018_MC_AN33 = Ex_2018_Start.ThingsMC_AN33;
        EX2018_MC_AN34 = Ex_2018_Start.ThingsMC_AN34;

        ques.setText(EX2018_MC_Q3);
        rbtn1.setText(EX2018_MC_AN31);
        rbtn2.setText(EX2018_MC_AN32);
        rbtn3.setText(EX2018_MC_AN33);
        rbtn4.setText(EX2018_MC_AN34);
        // Shows the starting time straight away, before the first tick arrives.
        updateCountDownText();

        // A tap on the timer only stops it. Scoring still waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here. A recreated activity relies on
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the checked option, colours the choices, prints the score with a suffix in marks and
     * then disables every option.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("ThingsExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stores 0 before checking the options, so the result is 0 when nothing is selected.
        editor.putInt("EX2018_MC_AN3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            // The first option is the only one that writes 1.
            editor.putInt("EX2018_MC_AN3", 0+1);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN3", 0+0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2018_MC_AN3", 0+0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN3", 0+0);
            editor.apply();
            red4 = true;

        }
        // apply() has already updated the in-memory value, so getInt returns this question's fresh
        // score.
        int score = pref.getInt("EX2018_MC_AN3", 0);
        // The first option is marked green in every case, revealing the correct answer whatever
        // was chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Locking all four options stops changes after scoring. The locked state is captured on
        // save.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * While the label is not the next label, a press scores and switches it. Once switched, a
     * press moves to Ex_2018_Mc_4.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
           startActivity(new Intent(Ex_2018_Mc_3.this, Ex_2018_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer is stopped so onFinish can't score the question a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;

        }
    }

    public void toexams(View view) {
        startActivity(new Intent(Ex_2018_Mc_3.this, ThingExams.class));
    }


    /**
     * The end time comes from the current time left, so after restore the countdown goes on from
     * the saved point.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, saving the time left and refreshing the text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the current selection is scored and the button switches to the next
                // label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Example: 61999 ms gives 61 s, so 1 minute and 1 second, shown as 01:01.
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
        // The label is saved under a key equal to the label text, and restore reads it with the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at the moment of saving.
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

        // The time left is recomputed as end time minus now, so time spent during recreation is
        // subtracted. If that time is already past, CountDownTimer calls onFinish at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A saved false disables the option. A saved true leaves it as the new layout has it.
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

        // Set background of answere if required for it
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so it overrides green on the same option.
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down, so its callbacks no longer run.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
