/*
 * Presents the sixth multiple-choice question of the 2018 comprehension exam, reading the question
 * and four option texts from Ex_2018_Start statics and timing the answer with a four-minute
 * countdown. Scoring is done by calculate, reached from the first press of the next button or from
 * the timer's finish. It writes the mark under this question's key in the CompreExams preferences,
 * paints the options and disables them. The button's text then switches to the next label, and the
 * next press moves to Ex_2018_Mc_7. Countdown, mark, label, lock and colour state are saved to the
 * instance bundle and put back after recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2018_Mc_6 extends AppCompatActivity {

    /**
     * Four minutes per question; the display starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    public static Dialog diol, diolMC1;
    private Button btnnext, btnexe;

    TextView ques, marks;
    View header;
    private TextView ch_header;

    /**
     * Paint flags set by calculate, saved and replayed on recreation because the platform does not
     * keep background colours.
     */
    private boolean red1, red2, red3, red4, green1, green2, green3, green4;
    private boolean edit1, edit2, edit3, edit4;

    String EX2018_MC_Q6, EX2018_MC_AN61, EX2018_MC_AN62, EX2018_MC_AN63, EX2018_MC_AN64;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;



    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end instant; it lets a recreated activity deduct the elapsed time instead of
     * restarting at the saved tick.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        int orientation = getResources().getConfiguration().orientation;

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        //-------------- get questions from Ex_2018_Start ---------------

        EX2018_MC_Q6 = Ex_2018_Start.MC_Q6;
        EX2018_MC_AN61 = Ex_2018_Start.MC_AN61;
        EX2018_MC_AN62 = Ex_2018_Start.MC_AN62;
        EX2018_MC_AN63 = Ex_2018_Start.MC_AN63;
        EX2018_MC_AN64 = Ex_2018_Start.MC_AN64;



        // -------- set question and answers -------------
        ques.setText(EX2018_MC_Q6);
        rbtn1.setText(EX2018_MC_AN61);
        rbtn2.setText(EX2018_MC_AN62);
        rbtn3.setText(EX2018_MC_AN63);
        rbtn4.setText(EX2018_MC_AN64);

        updateCountDownText();

        // A tap on the counter halts the timer without scoring, so the question is then scored
        // only by the button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the timer here. A recreated one relies on onRestoreInstanceState,
        // which restarts it only if it was running.
        if (savedInstanceState == null) {

            startTimer();
        }

    }


    /**
     * Option 2 scores 2 and the other three score 0. Resetting the key to 0 first means an
     * unanswered question records and shows 0, not a stale mark.
     */
    public void calculate() {

        SharedPreferences sharedPrefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putInt("2018_CMUCH_6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2018_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;
            editor.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_CMUCH_6", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }


        // apply changes the in-memory map immediately, so this returns the last put value. For
        // example, choosing option 2 stores 2 and shows 2 followed by the unit word.
        int score = sharedPrefs.getInt("2018_CMUCH_6", 0);

        // Option 2 is always marked green so the correct answer is visible even after a wrong
        // choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(score) + "  " + "درجة");


        // Options are disabled once scored, and onSaveInstanceState reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the branch. Before relabelling, a press scores, then the timer is
     * cancelled so its finish cannot score twice. After relabelling, a press opens Ex_2018_Mc_7.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent sendIntent = new Intent(Ex_2018_Mc_6.this, Ex_2018_Mc_7.class);
            startActivity(sendIntent);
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

        //Dailog

        openDialog();

    }

    /**
     * Stores the end time, then ticks each second. On expiry it shows a time-over message, scores,
     * and relabels, leaving only the move forward.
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
     * Minutes and seconds come from whole seconds: 240000 ms gives 240 s, shown as 04:00, and
     * 59999 ms shows 00:59.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;

        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys are shared with onRestoreInstanceState. The next-button text is stored under its
        // own label string.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here, because calculate changes the views and not
        // these fields.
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

        // A running timer resumes from the saved end time. If 60000 ms were left and recreation
        // took 5000 ms, it restarts at 55000 ms (00:55). An already-passed end gives a
        // non-positive duration, which finishes immediately and scores.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Enabling is never done here, so previously locked options remain locked.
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


        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red comes after green, so red wins where both flags are set.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }

    //Dialog1
    public void openDialog() {

        // Makes a fresh passage dialog on each call and stores it statically for cancel.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);
        diol.show();

    }



    //Dialog 1
    public void cancel(View view) {
        // Closes the dialog set by openDialog, which must have run before this.
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish scoring after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
