/*
 * Presents the fourth multiple-choice question of the 2014 exam set with four answers and a
 * two-minute timer, then grades the chosen answer into the "KTreExams" preferences under
 * "2014_MUCH_4". onCreate fills the question and answer texts from static fields of Ex_2014_Start.
 * Grading runs through calculate, either from the first next press or when the countdown finishes.
 * After grading, the next button reads "Next" and a further press opens Ex_2014_Mc_5.
 * onSaveInstanceState and onRestoreInstanceState carry the timer, labels, enabled states and
 * answer colours across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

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

public class Ex_2014_Mc_4 extends AppCompatActivity {

    TextView marks,ques;
    private Button btnnext,btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    public static  Dialog diolMC1;

    String EX2014_MC_Q4,EX2014_MC_AN41,EX2014_MC_AN42,EX2014_MC_AN43,
            EX2014_MC_AN44;
    View header;

    private TextView ch_header;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms is two minutes and is displayed as 02:00 before any tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End of the current countdown in System.currentTimeMillis time, used to deduct time that
     * passes during recreation.
     */
    private long mEndTime;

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
        // The secure flag stops the screen content from being captured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);




        // In landscape the header lookups are skipped, leaving ch_header and header null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answers come from Ex_2014_Start's static fields as they stand at
        // creation.
        EX2014_MC_Q4 = Ex_2014_Start.ThChMC_Q4;
        EX2014_MC_AN41 = Ex_2014_Start.ThChMC_AN41;
        EX2014_MC_AN42 = Ex_2014_Start.ThChMC_AN42;
        EX2014_MC_AN43 = Ex_2014_Start.ThChMC_AN43;
        EX2014_MC_AN44 = Ex_2014_Start.ThChMC_AN44;


        ques.setText(EX2014_MC_Q4);
        rbtn1.setText(EX2014_MC_AN41);
        rbtn2.setText(EX2014_MC_AN42);
        rbtn3.setText(EX2014_MC_AN43);
        rbtn4.setText(EX2014_MC_AN44);

        updateCountDownText();

        // A tap on the counter stops the timer for good without grading; only the next button can
        // then grade, and recreation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A saved state means recreation, and onRestoreInstanceState restarts the timer only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored mark to 0, then each checked button rewrites it. Only rbtn2 stores 1 and
     * turns green; rbtn1, rbtn3 and rbtn4 store 0 and turn red. Because apply() updates the
     * in-memory values immediately, the getInt after the checks returns 1 or 0. If nothing is
     * checked the mark stays 0. All buttons end disabled.
     */
    public void calculate() {

        SharedPreferences prefs = this.getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("2014_MUCH_4",0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("2014_MUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_MUCH_4",1);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("2014_MUCH_4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {


            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_MUCH_4",0);
            editor.apply();
            red4=true;
        }

        int score;
        score = prefs.getInt("2014_MUCH_4", 0);
        // rbtn2 is turned green whatever was chosen, so the right answer is always visible after
        // grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(score) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A label other than "Next" means the question is still open, so this press grades it,
     * relabels the button and cancels the timer. With the label "Next", a press moves on to
     * question five.
     */
    public void next(View view) {
        if("Next".equals(btnnext.getText().toString())){
            Intent secondscr = new  Intent(this, Ex_2014_Mc_5.class);
            startActivity(secondscr);
        }
        else{
            calculate();
            btnnext.setText("Next");
            // Without this cancel, onFinish would later grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent secondscr = new Intent(this, KTreExams.class);
        startActivity(secondscr);
    }

    /**
     * Builds a new countdown from mTimeLeftInMillis at one tick per second; for example, 60000 ms
     * left at time T sets mEndTime to T + 60000.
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
     * Whole minutes and seconds only: 61999 ms is 61 s and appears as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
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
            // Subtracting the current time from the saved end instant charges the recreation time
            // to the countdown: 20000 ms left at save and 1500 ms of recreation restarts the timer
            // at 18500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only buttons saved as disabled are changed; the others keep their layout state.
        if(!edit1)
            rbtn1.setEnabled(false);

        if(!edit2)
            rbtn2.setEnabled(false);

        if(!edit3)
            rbtn3.setEnabled(false);

        if(!edit4)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Red flags are applied after green ones, so red wins on a button with both.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);

        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if(red1)
            rbtn1.setBackgroundColor(Color.RED);

        if(red2)
            rbtn2.setBackgroundColor(Color.RED);

        if(red3)
            rbtn3.setBackgroundColor(Color.RED);

        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Set by calculate and restored from the saved state to repaint the graded answers.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4,green4;

    private boolean edit1,edit2,edit3,edit4;


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
