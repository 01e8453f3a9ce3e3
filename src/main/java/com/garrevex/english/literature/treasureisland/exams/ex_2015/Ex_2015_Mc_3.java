/*
 * Shows one multiple-choice exam question, taking the question and four answer texts from static
 * fields of Ex_2015_Start, and gives two minutes to answer. Grading happens in calculate(),
 * reached from the first press of the next button or when the countdown ends. It stores 1 or 0
 * under "2015_MUCH_3" in the "TreaExams" preferences, colors the answers and locks them. After
 * grading, the button's label changes and a second press opens Ex_2015_Mc_4. The timer, mark text,
 * button label, enabled flags and color flags pass through the instance-state bundle, so a
 * recreated activity continues where it was.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2015_Mc_3 extends AppCompatActivity {

    String EX2015_MC_Q3, EX2015_MC_AN31, EX2015_MC_AN32, EX2015_MC_AN33, EX2015_MC_AN34;
    TextView ques;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    private  TextView ch_header;
    View header;

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Two minutes per question; mTimeLeftInMillis starts from this value and onTick counts it
     * down.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private Button btnexe;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero, set in startTimer. Saving it lets a restore
     * subtract the time spent while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Snapshots of each answer's enabled state, filled only in onSaveInstanceState and read back
     * in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate() for a picked wrong answer and replayed on restore, because background
     * colors set in code are lost when the activity is recreated.
     */
    private boolean red1, red2, red3, red4 = false;
    /**
     * Only green2 is ever set here, marking the correct answer so its color can be replayed after
     * recreation.
     */
    private boolean green1, green2, green3, green4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 =  (RadioButton)findViewById(R.id.rbtn1);
        rbtn2=  (RadioButton)findViewById(R.id.rbtn2);
        rbtn3=  (RadioButton)findViewById(R.id.rbtn3);
        rbtn4=  (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;

        // The header title and color are only set outside landscape; in landscape these view
        // lookups are skipped entirely.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {


            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);

        }


        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2015_MC_Q3 = Ex_2015_Start.ThChMC_Q3;
        EX2015_MC_AN31 = Ex_2015_Start.ThChMC_AN31;
        EX2015_MC_AN32 = Ex_2015_Start.ThChMC_AN32;
        EX2015_MC_AN33 = Ex_2015_Start.ThChMC_AN33;
        EX2015_MC_AN34 = Ex_2015_Start.ThChMC_AN34;

        ques.setText(EX2015_MC_Q3);
        rbtn1.setText(EX2015_MC_AN31);
        rbtn2.setText(EX2015_MC_AN32);
        rbtn3.setText(EX2015_MC_AN33);
        rbtn4.setText(EX2015_MC_AN34);

        updateCountDownText(); // show the initial time before the timer ticks


        // Tapping the countdown stops it without grading, and nothing here restarts it, so the
        // question stays open until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });




        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two countdowns.
        if(savedInstanceState == null){
            startTimer();
        }

    }


    public void calculate(){

        // The mark is reset to 0 first, so if no answer is checked (for example the timer ran out
        // untouched) the stored mark is 0.
        SharedPreferences sharedPreferences=getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2015_MUCH_3", 0);
        editor.apply();



        // Each checked button overwrites the same key, and only rbtn2 writes 1. Checking rbtn2
        // stores 1 and shows "1  درجة"; any other choice stores 0 and turns red.
        if(rbtn1.isChecked()) {
            editor.putInt("2015_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_MUCH_3", 1);
            green2 = true;
            editor.apply();


        }

        if(rbtn3.isChecked()) {
            editor.putInt("2015_MUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_3", 0);
            editor.apply();
            red4 = true;

        }

        // apply() updates the in-memory preferences at once, so this read already sees the value
        // written above even though the disk write is asynchronous.
        int finalMark = sharedPreferences.getInt("2015_MUCH_3", 0);
        // always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(finalMark )+"  درجة");


        // Disabling all four answers freezes the choice after grading; onSaveInstanceState records
        // this through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }


    /**
     * The button's role depends on its label. Before grading, a press grades and stops the timer.
     * After grading, when the label was set here or in onFinish, a press opens the next question.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2015_Mc_3.this, Ex_2015_Mc_4.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(Ex_2015_Mc_3.this, TreaExams.class);
        startActivity(i);
    }

    /**
     * Builds the timer from the current mTimeLeftInMillis, so it serves both the first start
     * (120000 ms) and a resume after restore. mEndTime is fixed from the same value.
     */
    private void startTimer () {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer =  new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished; // remember the remaining time

                updateCountDownText(); // refresh the display every second
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded automatically and the button takes its
                // navigation role, matching a manual press in next().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    // Shows the remaining time as mm:ss
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 65500 ms gives 65 s, shown as 01:05,
        // and the initial 120000 ms shows 02:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis) ;
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled state is read from the views at save time, so after calculate() all four flags
        // are false.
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
        // The saved remaining time is shown first; it stays on screen unchanged when the timer had
        // been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the end time. If endTime was 90000 ms ahead and 2000 ms
        // passed during recreation, the new timer gets 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These only disable; an answer that was enabled keeps whatever state the layout gives it.
        if (!edit1) { rbtn1.setEnabled(false); }
        if (!edit2) { rbtn2.setEnabled(false); }
        if (!edit3) { rbtn3.setEnabled(false); }
        if (!edit4) { rbtn4.setEnabled(false); }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is applied before red, so a button flagged both would end up red.
        if (green1) { rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN); }
        if (red1) { rbtn1.setBackgroundColor(Color.RED); }
        if (red2) { rbtn2.setBackgroundColor(Color.RED); }
        if (red3) { rbtn3.setBackgroundColor(Color.RED); }
        if (red4) { rbtn4.setBackgroundColor(Color.RED); }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents a pending onFinish from grading and writing to views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
