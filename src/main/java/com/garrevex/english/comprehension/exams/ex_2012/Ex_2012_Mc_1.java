/*
 * Runs one timed multiple-choice question of the 2012 comprehension exam: it shows the question
 * and four options, counts down four minutes, grades the chosen option and then moves on to
 * Ex_2012_Mc_2. Grading happens either on the first press of the next button or when the countdown
 * ends. It stores 2 points for the third option and 0 for any other choice in the "CompreExams"
 * shared preferences, colours the options and locks them. The next button's label acts as the
 * state: once it reads "التالي", a press navigates instead of grading. The timer, label, mark
 * text, enabled flags and colour flags go into the instance-state bundle and are reapplied when
 * the activity is recreated.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2012_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView mTextViewCountDown;
    TextView ques, marks;

    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;


    /**
     * Static, so every instance of this class shares the dialog last created by openDialog, and
     * cancel(View) closes whatever it holds.
     */
    public  static Dialog diol, diolMC1;

    /**
     * 240000 ms / 1000 = 240 s = 4 min, so the counter starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Wall-clock moment at which the countdown reaches zero. It is saved so that a recreated
     * screen can deduct the time that passed while it was gone.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * These flags record which options were painted red or green and whether each option was still
     * enabled, so that onRestoreInstanceState can repaint and relock them after recreation.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3 ,green4 = false, edit1, edit2, edit3, edit4;
    String  EX2012_MC_Q1, EX2012_MC_AN11, EX2012_MC_AN12, EX2012_MC_AN13, EX2012_MC_AN14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown =  (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and option texts come from static fields on Ex_2012_Start, so this screen
        // shows whatever those fields hold when it is created.
        EX2012_MC_Q1 = Ex_2012_Start.MC_Q1;
        EX2012_MC_AN11= Ex_2012_Start.MC_AN11;
        EX2012_MC_AN12 = Ex_2012_Start.MC_AN12;
        EX2012_MC_AN13 = Ex_2012_Start.MC_AN13;
        EX2012_MC_AN14 = Ex_2012_Start.MC_AN14;


        ques.setText(EX2012_MC_Q1);

        rbtn1.setText(EX2012_MC_AN11);
        rbtn2.setText(EX2012_MC_AN12);
        rbtn3.setText(EX2012_MC_AN13);
        rbtn4.setText(EX2012_MC_AN14);

        // Fills the counter from mTimeLeftInMillis straight away, before the timer's first tick
        // arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. The options stay enabled and
        // the next button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh start. On recreation, onRestoreInstanceState, which
        // runs after onCreate, restarts the timer if it was running, so the timer is never started
        // twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate(){
        // Writes 0 first, so that a submission with no checked option still stores and shows 0.
        SharedPreferences sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("2012_CMUCH_1", 0);
        editor.apply();
        // Each checked branch overwrites the key. Only the third option writes 2, so checking it
        // stores 2 and checking any other option stores 0.
        if (rbtn1.isChecked()) {
            editor.putInt("2012_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_1", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written. For example, with the third option checked it reads 2 and shows "2  درجة".
        int score = sp.getInt("2012_CMUCH_1", 0);
        // the correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");
        // Disabling every option blocks any change after grading. onSaveInstanceState later reads
        // these enabled states into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    public void next(View view){
        // If the label already reads "التالي", grading is done and the press navigates. Any other
        // label means this press must grade.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent nextEx = new Intent(Ex_2012_Mc_1.this,Ex_2012_Mc_2.class);

            startActivity(nextEx);
        }else{
            // Grades, relabels the button, then stops the timer so that onFinish cannot grade a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        openDialog();
    }



    private void startTimer() {
        // The deadline is taken from the remaining time, so a timer restarted after restore keeps
        // counting toward the same moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time for onSaveInstanceState and
        // refreshes the counter.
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
        // For example, 125000 ms gives 125 s, which becomes 2 minutes and 5 seconds, shown as
        // "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key "التالي" holds the button label, so a recreated screen knows whether grading has
        // already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read at save time. They turn false only after calculate has run.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline. For example, with a deadline
        // 90000 ms ahead and a restore 5 s later, the timer restarts at 85000. If the deadline has
        // already passed, the value is zero or less, and the CountDownTimer calls onFinish at
        // once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable. An option whose flag is true keeps its default from the
        // layout.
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

        // Green is applied before red, so an option flagged with both colours ends up red.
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

    public void openDialog(){

        // Each call builds a new dialog showing the 2012 passage and replaces the one referenced
        // by diol.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2012);
        diol.show();

    }

    /**
     * Closes the dialog last opened by openDialog. diol stays null until openDialog has run.
     */
    public void cancel(View view){
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
