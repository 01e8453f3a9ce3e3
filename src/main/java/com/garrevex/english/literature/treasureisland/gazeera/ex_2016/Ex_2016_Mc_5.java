/*
 * Shows one multiple-choice question with four options under a two-minute countdown, taking the
 * question and option texts from static fields of Ex_2016_Start. Grading runs once, either on the
 * first press of the next button or when the timer finishes. The calculate method colours the
 * options, stores 1 or 0 in the GTreExams preferences and locks the options. After grading, the
 * next button's label becomes التالي, and that label acts as the state flag: a further press opens
 * Ex_2016_TF_1. Timer, mark, label, enabled flags and colour flags are saved to the instance
 * bundle so that a recreated activity shows the same state.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2016;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2016_Mc_5 extends AppCompatActivity {
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    View header;
    private TextView ch_header;
    TextView marks, ques;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Enabled state of each option, captured only when saving and read back when restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate; onRestoreInstanceState replays them because nothing else here
     * records which highlight each option had.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    String EX2016_MC_Q5, EX2016_MC_AN51, EX2016_MC_AN52, EX2016_MC_AN53, EX2016_MC_AN54;
    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Overwritten on every tick, so onSaveInstanceState always stores the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These fields must already have been filled by Ex_2016_Start before this activity opens.
        EX2016_MC_Q5 = Ex_2016_Start.ThChMC_Q5;
        EX2016_MC_AN51 = Ex_2016_Start.ThChMC_AN51;
        EX2016_MC_AN52 = Ex_2016_Start.ThChMC_AN52;
        EX2016_MC_AN53 = Ex_2016_Start.ThChMC_AN53;
        EX2016_MC_AN54 = Ex_2016_Start.ThChMC_AN54;

        ques.setText(EX2016_MC_Q5);
        rbtn1.setText(EX2016_MC_AN51);
        rbtn2.setText(EX2016_MC_AN52);
        rbtn3.setText(EX2016_MC_AN53);
        rbtn4.setText(EX2016_MC_AN54);

        // Shows the full 02:00 at once instead of waiting one second for the first tick.
        updateCountDownText();

        // Tapping the clock stops it without grading; with mTimerRunning false, a recreated
        // activity does not restart the countdown either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown; after recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        int correct = 0;
        SharedPreferences myExams = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor myEdi = myExams.edit();
        // Resetting first means a 1 left by an earlier attempt does not survive when no option is
        // checked.
        myEdi.putInt("2016_MUCH_5", 0);
        myEdi.apply();
        if (rbtn1.isChecked()) {
            myEdi.putInt("2016_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            myEdi.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            myEdi.putInt("2016_MUCH_5", 0);
            red2 = true;
            myEdi.apply();
        }
        if (rbtn3.isChecked()) {
            myEdi.putInt("2016_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            myEdi.apply();
            red3 = true;
        }
        // Only this branch stores 1, so the score is 1 exactly when rbtn4 is checked; with rbtn2
        // checked the key stays 0 and the mark shows 0 followed by the word.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            myEdi.putInt("2016_MUCH_5", 1);
            myEdi.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so this read
        // already sees the value just put.
        correct = myExams.getInt("2016_MUCH_5", 0);
        // rbtn4 is turned green whatever was chosen, so the correct option is always shown after
        // grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        String correctans = Integer.toString(correct);
        marks.setText(correctans + "  " + "درجة");

        // Locking the options stops the choice from changing after the score has been stored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View view) {

        // The label tells the two presses apart: the first grades and relabels, the second
        // navigates.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ex_2016_Mc_5.this, Ex_2016_TF_1.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            // Without cancelling, onFinish would later run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(Ex_2016_Mc_5.this, GTreExams.class));
    }

    private void startTimer() {
        // mEndTime is an absolute wall-clock deadline, so a restore can subtract the time that
        // passed while the activity was being recreated.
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
                // Running out of time grades the question and relabels the button, exactly as the
                // first press of next does.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Example: 65000 ms gives 65 s, so minutes is 1, seconds is 5, and the clock reads 01:05.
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
        // The button label is saved under a key that is the label text itself, so it is restored
        // whether or not grading has happened.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read at save time because calculate disables the options directly
        // without setting these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with an end time 90000 ms ahead at saving and 3000 ms spent on recreation,
            // the timer restarts with 87000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because calculate is the only code here that changes enabled
        // state, and it only disables.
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
        // Red is applied after green, so it wins for any option that has both flags set.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or running calculate after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
