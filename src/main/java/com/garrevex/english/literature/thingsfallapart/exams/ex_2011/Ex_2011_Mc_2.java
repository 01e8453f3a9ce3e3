/*
 * Shows the second timed multiple-choice question, grades the chosen option once, and then lets
 * the user move on to Ex_2011_Mc_3. The question and options are read from static fields on
 * Ex_2011_Start. A two-minute CountDownTimer starts in onCreate, and grading comes from the first
 * next press or from the timer finishing. Either way calculate runs, storing a 0 or 1 score under
 * EX2011_MC_AN2 in ThingsExams and locking the options. Timer, label, enabled and colour state
 * pass through the saved-instance Bundle so recreation resumes the same screen.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2011;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

/**
 * The next-button label doubles as the graded or ungraded state that next and onSaveInstanceState
 * rely on.
 */
public class Ex_2011_Mc_2 extends AppCompatActivity {

    private TextView ch_header;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, kept so a restored activity can subtract the time spent
     * away.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2011_MC_Q2, EX2011_MC_AN21, EX2011_MC_AN22, EX2011_MC_AN23, EX2011_MC_AN24;
    /**
     * These flags mirror each option's enabled state and painted colour, so both can be reapplied
     * from the Bundle.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3, green4, red4 = false;
    View header;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);
        rbtn1 =(RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header views are never looked up, so ch_header and header remain null
        // there.
        if(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2011);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2011);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);



        // The question texts are read from Ex_2011_Start's static fields, which must already hold
        // values when this activity opens.
        EX2011_MC_Q2 = Ex_2011_Start.ThingsMC_Q2;
        EX2011_MC_AN21 = Ex_2011_Start.ThingsMC_AN21;
        EX2011_MC_AN22 = Ex_2011_Start.ThingsMC_AN22;
        EX2011_MC_AN23 = Ex_2011_Start.ThingsMC_AN23;
        EX2011_MC_AN24 = Ex_2011_Start.ThingsMC_AN24;


        ques.setText(EX2011_MC_Q2);
        rbtn1.setText(EX2011_MC_AN21);
        rbtn2.setText(EX2011_MC_AN22);
        rbtn3.setText(EX2011_MC_AN23);
        rbtn4.setText(EX2011_MC_AN24);

        // Draws the full two minutes before any tick arrives.
        updateCountDownText();

        //Stop Timer on Click
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity skips this, and onRestoreInstanceState decides whether to restart
        // the timer.
        if (savedInstanceState == null)
            startTimer();
    }

    //Calulate the marks and set the color 
    public void calculate() {
        // The score starts at 0 and each checked option overwrites it in turn, so the last checked
        // one wins, and only rbtn4 writes 1. apply makes the new value visible to getInt
        // immediately. For example, rbtn3 checked gives 0 and a red rbtn3, and rbtn4 checked gives
        // 1.
        SharedPreferences prefs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("EX2011_MC_AN2", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("EX2011_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("EX2011_MC_AN2", 0);
            red2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {
            edit.putInt("EX2011_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("EX2011_MC_AN2", 1);
            edit.apply();
            green4 = true;
        }
        int marks1 = prefs.getInt("EX2011_MC_AN2", 0);
        // rbtn4 is painted green regardless of the choice, revealing the correct option, and
        // green4 records it for restore.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // A score of 1 appears as "1  marks", with two spaces.
        marks.setText(Integer.toString(marks1) + "  marks");
        // Locking all options stops the answer being changed after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    //Next Button on Click
    public void next(View v){
        // A Next label means grading is done, so the press opens Ex_2011_Mc_3. Otherwise the press
        // grades, relabels the button and stops the timer.
        if("Next".contentEquals(btnnext.getText())){
            Intent next = new Intent(Ex_2011_Mc_2.this, Ex_2011_Mc_3.class);
            startActivity(next);
        }else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to ThingExams, and the View parameter lets it serve as a click handler.
     */
    public void toexams(View v){
        Intent exam = new Intent(this, ThingExams.class);
        startActivity(exam);
    }

    //Start Timer
    private void startTimer() {
        // The end time is taken just before starting, so 90000 ms left at time T ends at T +
        // 90000.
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
                // On timeout the current answer is graded, and no selection scores 0.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }

    //Update Timer on EveryTick
    private void updateCountDownText() {
        // For 125000 ms left, 125 seconds becomes 2 and 5, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //onSaveInstance
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score and button labels are saved as text, so the restored screen keeps them.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked elsewhere.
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

    //onRestore Instance
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The remaining time is rebuilt from the saved end time, so restoring 5000 ms after a save
        // that had 60000 ms left resumes at 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables, so options saved as enabled keep the layout's state.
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


        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green and would override it if both were set for one option.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from grading or touching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
