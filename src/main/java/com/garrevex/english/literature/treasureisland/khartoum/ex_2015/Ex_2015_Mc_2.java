/*
 * Runs the second timed multiple-choice question in the same way and stores its 0 or 1 mark under
 * 2015_MUCH_2 in the KTreExams preferences. The text and options come from the question-2 static
 * fields of Ex_2015_Start. A two-minute countdown begins on a fresh start. Pressing next before
 * grading, or the timer running out, calls calculate, which paints the options, shows the mark,
 * locks the options and relabels the button Next. A later press on Next opens Ex_2015_Mc_3.
 * Rotation keeps the timer deadline, mark text, label and option flags through the saved bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2015_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private Button btnnext;
    private TextView ch_header;
    View header;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds still left. onTick refreshes it and restore replaces it, so the 120000 default
     * applies only on a first creation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Short-lived copies of each option's enabled state, used only while saving and restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Absolute deadline from currentTimeMillis; after recreation, the remaining time is recomputed
     * from it rather than from the possibly outdated millisLeft.
     */
    private long mEndTime;
    /**
     * Colour flags that let onRestoreInstanceState repaint the red and green backgrounds calculate
     * applied.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    TextView marks;


    String EX2015_MC_Q2;

    /**
     * Two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    public static Dialog diolMC1;
    String EX2015_MC_AN21;

    String EX2015_MC_AN22;
    String EX2015_MC_AN23;
    String EX2015_MC_AN24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // Marks the window secure so its content is excluded from screenshots and non-secure
        // displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // In landscape the header views are never looked up and stay null; only these lines use
        // them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);

        }

        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question-2 texts are read from static fields of Ex_2015_Start; option 4 is the one
        // calculate scores.
        EX2015_MC_Q2 = Ex_2015_Start.ThChMC_Q2;
        EX2015_MC_AN21 = Ex_2015_Start.ThChMC_AN21;
        EX2015_MC_AN22 = Ex_2015_Start.ThChMC_AN22;
        EX2015_MC_AN23 = Ex_2015_Start.ThChMC_AN23;
        EX2015_MC_AN24 = Ex_2015_Start.ThChMC_AN24;

        ques.setText(EX2015_MC_Q2);
        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);

        // Fills the counter before the first one-second tick arrives.
        updateCountDownText();
        // A tap on the counter stops the countdown for good. mTimerRunning becomes false, so a
        // rotation does not resume it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a first creation starts the timer; a recreation leaves that to
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();

        }

    }


    /**
     * Scores the answer under 2015_MUCH_2. It first stores 0, keeps 0 for a checked option 1, 2 or
     * 3 and paints that option red, and stores 1 only when option 4 is checked. The stored value
     * is read back (apply updates memory immediately) and shown. Example: option 3 checked shows
     * "0  marks" with option 3 red and option 4 green; nothing checked shows "0  marks" too.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Resetting to 0 first ensures a repeat attempt with a wrong or missing answer replaces an
        // earlier 1.
        int score = 0;
        editor.putInt("2015_MUCH_2", score);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2015_MUCH_2", score);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_2", score);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_MUCH_2", score);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            score = 1;
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_MUCH_2", score);
            editor.apply();
            green4 = true;
        }

        score = pref.getInt("2015_MUCH_2", 0);

        // The fourth option is the correct answer; always highlight it
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  marks");
        // Locks all options after grading; onSaveInstanceState stores these flags so they stay
        // locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label decides the action. Any label other than Next means grade now and stop the timer.
     * Next means move on to Ex_2015_Mc_3.
     */
    public void next(View v) {
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ex_2015_Mc_2.this, Ex_2015_Mc_3.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // Without this cancel, onFinish would later grade the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        startActivity(new Intent(this, KTreExams.class));
    }

    /**
     * Starts a fresh CountDownTimer from the current remaining time with 1000 ms ticks, after
     * storing the matching deadline for restore.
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
                // Time running out grades the question automatically and switches the button to
                // navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");


            }
        }.start();
    }

    /**
     * Worked example: 61999 ms gives 61 s, so minutes 1 and seconds 1, printed as 01:01 with
     * leading zeros.
     */
    private void updateCountDownText() {
        int minuites = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormated = String.format(Locale.getDefault(), "%02d:%02d", minuites, second);
        mTextViewCountDown.setText(timeFormated);
    }

    /**
     * Stores what onCreate cannot rebuild: timer state, the mark text, the button label, and
     * per-option enabled and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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
     * Called after onCreate; timer resumption happens here because onCreate skips it when a bundle
     * exists.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        // First shows the saved remaining time; a running timer then gets its time recomputed from
        // the deadline.
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: saved with 30000 ms to the deadline and restored 2000 ms later gives 28000
            // ms. A deadline already past gives zero or less, and CountDownTimer then calls
            // onFinish at once, grading the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is done here; options saved as enabled keep their post-onCreate state.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Reds are applied after greens, so red takes effect for any option with both flags set.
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
        // Stops the countdown so no tick or onFinish reaches this activity's views after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
