/*
 * Shows one timed multiple-choice question with four options, using texts from static fields of
 * Ex_2012_Start. A two-minute countdown runs on screen. Either its end or the first press of the
 * next button scores the question: 1 or 0 goes under "2012_MUCH_4" in the "KTreExams" preferences,
 * the options are coloured and locked, and the mark is displayed. The button label becomes "Next",
 * and pressing it again opens Ex_2012_TF_1. Timer, mark, label, enabled and colour state are
 * stored in the Bundle and re-applied after recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2012;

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

public class Ex_2012_Mc_4 extends AppCompatActivity {
    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    String EX2012_MC_Q4, EX2012_MC_AN41, EX2012_MC_AN42, EX2012_MC_AN43, EX2012_MC_AN44;

    public static Dialog diolMC1;


    /**
     * 120000 ms, two minutes; also the initial mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    //Timer
    private TextView mTextViewCountDown;
    /**
     * Null until startTimer, so each cancel checks for null first.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated each tick with the time remaining; drives the display and is saved for recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, so a restored countdown can account for the
     * time that passed meanwhile.
     */
    private long mEndTime;
    /**
     * Enabled flags captured in onSaveInstanceState and replayed on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags let restore repaint the options; here calculate only sets green1, red2, red3
     * and red4.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4 = false, green4 = false;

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

        // FLAG_SECURE prevents screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // Header views are only touched outside landscape, leaving ch_header and header null in
        // landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }


        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.exams);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields are read on each creation, so they must be set before this screen
        // opens.
        EX2012_MC_Q4 = Ex_2012_Start.ThChMC_Q4;
        EX2012_MC_AN41 = Ex_2012_Start.ThChMC_AN41;
        EX2012_MC_AN42 = Ex_2012_Start.ThChMC_AN42;
        EX2012_MC_AN43 = Ex_2012_Start.ThChMC_AN43;
        EX2012_MC_AN44 = Ex_2012_Start.ThChMC_AN44;

        ques.setText(EX2012_MC_Q4);
        rbtn1.setText(EX2012_MC_AN41);
        rbtn2.setText(EX2012_MC_AN42);
        rbtn3.setText(EX2012_MC_AN43);
        rbtn4.setText(EX2012_MC_AN44);


        // Shows "02:00" at once: 120 s split into 2 minutes and 0 seconds.
        updateCountDownText();
        // A tap on the countdown halts it without scoring; the cleared running flag keeps a
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; recreation defers to
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * A 0 is stored first, so an unanswered question scores 0; only option 1 writes 1. Example:
     * option 4 checked gives a red option 4, a green option 1 and "0  marks".
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int s = 0;
        editor.putInt("2012_MUCH_4", s);
        // apply() changes the in-memory preferences at once, so the later getInt reads the value
        // just put.
        editor.apply();

        if (rbtn1.isChecked()) {
            s = 1;
            editor.putInt("2012_MUCH_4", s);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            s = 0;
            editor.putInt("2012_MUCH_4", s);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            s = 0;
            editor.putInt("2012_MUCH_4", s);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            s = 0;
            editor.putInt("2012_MUCH_4", s);
            editor.apply();
            red4 = true;
        }
        // The displayed mark comes back from the preferences rather than from s.
        int m = prefs.getInt("2012_MUCH_4", 0);
        // The correct answer is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(m) + "  marks");
        // Locking the options prevents re-answering after scoring; the locked state survives
        // recreation through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A label other than "Next" means the question is unscored: the first tap scores, relabels and
     * stops the timer, and a later tap opens the true/false screen.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ex_2012_TF_1.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts KTreExams without finishing this activity.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, KTreExams.class);

        startActivity(i);
    }


    /**
     * Resumes from mTimeLeftInMillis, so a restart after recreation does not reset to two minutes;
     * it ticks once per second.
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
                btnnext.setText("Next");
            }
        }.start();
    }

    /**
     * Truncating division: 61999 ms gives 61 s, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and label are saved because they encode whether scoring has already
        // happened.
        String ar = marks.getText().toString();
        String n = btnnext.getText().toString();
        outState.putString("mark", ar);
        outState.putString("next", n);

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
        btnnext.setText(savedInstanceState.getString("next"));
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
        // Views start enabled after recreation, so only the disabled options need changing.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // Red is painted after green, so red would win if one option had both flags.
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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
