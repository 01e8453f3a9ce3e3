/*
 * Runs one timed multiple-choice question of the 2020 exam: onCreate fills the question and four
 * radio options from static strings held by Ex_2020_Start and starts a two-minute countdown.
 * Grading happens in calculate(), reached either by the first tap on the next button or by the
 * timer finishing. calculate() stores the score in shared preferences, colours the options and
 * locks them. The button label doubles as state: once it shows the next label, a further tap moves
 * on to Ex_2020_TF_1. Timer, mark, lock and colour state are saved and restored across activity
 * recreation such as rotation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2020_Mc_5 extends AppCompatActivity {

    /**
     * 120000 ms gives the two minutes shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String  EX2020_MC_AN51,EX2020_MC_AN52,EX2020_MC_AN53, EX2020_MC_AN54, EX2020_MC_Q5;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    Button btnnext;
    /**
     * Remaining time, updated on each tick and saved on recreation so the countdown resumes rather
     * than restarting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private Button btnexe;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Wall-clock moment the countdown should reach zero, used after recreation to subtract the
     * time that passed while the activity was being rebuilt.
     */
    private long mEndTime;
    /**
     * Enabled state of each option captured at save time so locked answers stay locked after
     * recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * The green and red flags record which backgrounds calculate() painted, because view colours
     * are not restored by the framework here.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;
    public static Dialog diolMC1;
    View header;
    private TextView ch_header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // referance from xml to java
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // change header color and title when not in landscape
        if (getResources().getConfiguration().orientation !=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2020);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields must already be filled by Ex_2020_Start before this activity opens,
        // or the question and options show whatever those fields hold.
        EX2020_MC_Q5 = Ex_2020_Start.ThChMC_Q5;
        EX2020_MC_AN51 = Ex_2020_Start.ThChMC_AN51;
        EX2020_MC_AN52 = Ex_2020_Start.ThChMC_AN52;
        EX2020_MC_AN53 = Ex_2020_Start.ThChMC_AN53;
        EX2020_MC_AN54 = Ex_2020_Start.ThChMC_AN54;


        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);

        updateCountDownText();

        // Tapping the countdown text cancels the timer without grading, so onFinish will not run
        // calculate().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer; on recreation onRestoreInstanceState restarts it
        // from the saved end time if it was still running.
        if(savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Scores the answer into key 2020_MUCH_5 of the TreaExams preferences: 2 when the third option
     * is checked, otherwise 0, including when nothing is checked.
     */
    public void calculate() {
        SharedPreferences m = getSharedPreferences("TreaExams",
                MODE_PRIVATE);
        SharedPreferences.Editor e = m.edit();
        // Resetting to 0 first means an unanswered question still overwrites any earlier score for
        // this key.
        e.putInt("2020_MUCH_5", 0);
        e.apply();
        if (rbtn1.isChecked()) {
            e.putInt("2020_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;

            e.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            e.putInt("2020_MUCH_5", 0);
            red2=true;
            e.apply();
        }
        if (rbtn3.isChecked()) {
            e.putInt("2020_MUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            e.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            e.putInt("2020_MUCH_5", 0);
            e.apply();
            red4=true;
        }


        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written even though the disk write is asynchronous.
        int num = m.getInt("2020_MUCH_5", 0);
        // The third option is painted green whether or not it was chosen, so the correct answer is
        // always revealed after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(num) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }



    /**
     * The button label drives a two-step flow: the first tap grades and relabels the button, and
     * the second tap, seeing the new label, navigates on.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ex_2020_Mc_5.this, Ex_2020_TF_1.class));

        }else {
            calculate();
            btnnext.setText("التالي");
            // stop timer
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        // reg_TI must be non-null here since equals is called on it; the value GoToMain selects
        // TreaExams, anything else the demo list.
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(Ex_2020_Mc_5.this, TreaExams.class));
        }else
            startActivity(new Intent(Ex_2020_Mc_5.this, TreaExams_Demo.class));
    }

    // timer
    private void startTimer() {
        // Recording the end time lets a restored activity work out how much time is left after a
        // pause in between.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }



            @Override
            public void onFinish(){
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                // Running out of time grades the current selection exactly as a tap on next would,
                // and relabels the button so the next tap navigates.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 95000 ms left gives 95 seconds, so minutes 1 and seconds 35, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate){
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The button text is saved under a key equal to the next label, and onRestoreInstanceState
        // reads it back under the same key.
        outstate.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();


        edit4 = rbtn4.isEnabled();
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        // color
        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle instate){
        super.onRestoreInstanceState(instate);

        mTimeLeftInMillis = instate.getLong("millisLeft");
        mTimerRunning = instate.getBoolean("timerRunning");
        marks.setText(instate.getString("mark"));
        btnnext.setText(instate.getString("التالي"));
        updateCountDownText();

        if(mTimerRunning){

            mEndTime = instate.getLong("endTime");
            // Example: if the saved end time lies 10000 ms after the current time, the timer
            // restarts with 10 seconds left.
            mTimeLeftInMillis = mEndTime -System.currentTimeMillis();
            startTimer();

        }
        // disable edit
        edit1 = instate.getBoolean("edit1");
        edit2 = instate.getBoolean("edit2");
        edit3 = instate.getBoolean("edit3");
        edit4 = instate.getBoolean("edit4");
        // Options are only ever disabled here, so an option that was still answerable keeps its
        // default state.
        if (!edit1)rbtn1.setEnabled(false);
        if (!edit2)rbtn2.setEnabled(false);
        if (!edit3)rbtn3.setEnabled(false);
        if (!edit4)rbtn4.setEnabled(false);
        // green
        green1=instate.getBoolean("green1");
        green2=instate.getBoolean("green2");
        green3=instate.getBoolean("green3");
        green4=instate.getBoolean("green4");
        // red
        red1=instate.getBoolean("red1");
        red2=instate.getBoolean("red2");
        red3=instate.getBoolean("red3");
        red4=instate.getBoolean("red4");

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after green ones, so a button carrying both flags ends up red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from grading and touching views after the activity has
        // been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
