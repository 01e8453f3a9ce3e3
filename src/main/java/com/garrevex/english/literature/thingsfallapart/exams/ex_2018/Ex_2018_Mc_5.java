/*
 * Shows the fifth multiple-choice question of the exam set with a two-minute countdown, stores a
 * score of 1 or 0 in shared preferences and then leads to the drag exercise screen. Texts come
 * from static fields of Ex_2018_Start when the screen is created. A single button first grades and
 * then navigates, depending on its current label, and the countdown ending grades the answer on
 * its own. Timer progress, the shown score, the button label and each option's enabled and colour
 * state are kept across recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2018_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    String EX2018_MC_Q5,EX2018_MC_AN51,EX2018_MC_AN52,EX2018_MC_AN53,EX2018_MC_AN54;
    private Button btnnext,btnexe;
    /**
     * Time allowed per question, 120000 ms, that is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Milliseconds still left; updated by onTick and restored after rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Planned finish time in wall-clock milliseconds, so a restored timer loses the seconds spent
     * while the screen was recreated.
     */
    private long mEndTime;
    /**
     * Per-option flags: editN holds whether the option could still be chosen, greenN and redN the
     * colour given after grading; all are saved and reapplied on rotation.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // Marks the window secure, which blocks screenshots and mirroring to non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header text and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2018_MC_Q5  = Ex_2018_Start.ThingsMC_Q5;
        EX2018_MC_AN51 = Ex_2018_Start.ThingsMC_AN51;
        EX2018_MC_AN52 = Ex_2018_Start.ThingsMC_AN52;
        EX2018_MC_AN53 = Ex_2018_Start.ThingsMC_AN53;
        EX2018_MC_AN54 = Ex_2018_Start.ThingsMC_AN54;

        ques.setText(EX2018_MC_Q5);
        rbtn1.setText(EX2018_MC_AN51);
        rbtn2.setText(EX2018_MC_AN52);
        rbtn3.setText(EX2018_MC_AN53);
        rbtn4.setText(EX2018_MC_AN54);
        // Displays the starting 02:00 before any tick.
        updateCountDownText();
        // A tap on the timer text cancels the countdown but does not grade the answer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After a rotation, onRestoreInstanceState decides whether to restart the timer, so it is
        // only started here on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the answer under EX2018_MC_AN5: the value is set to 0, then each checked option in
     * turn overwrites it, 1 for the second option and 0 for the rest, so with several checked the
     * last one counts and with none the score stays 0. Afterwards the score is shown and every
     * option is disabled.
     */
    public void calculate() {
        SharedPreferences sharedPrefs = Ex_2018_Mc_5.this.getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("EX2018_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("EX2018_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_MC_AN5", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2018_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }
        // The editor's apply calls have already updated the in-memory values, so this read returns
        // the score just written.
        int lastMarks = sharedPrefs.getInt("EX2018_MC_AN5", 0);
        // The second option always ends green, so the scoring option is visible next to a red
        // wrong choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // For instance, a checked third option leaves lastMarks at 0 and the label reads "0
        // درجة".
        marks.setText(Integer.toString(lastMarks) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Grades on the first press, then switches the label and stops the timer; once relabelled, a
     * press opens Ex_2018_Drag.
     */
    public void next(View v){
        // This label is the state marker; the grading branch and onFinish set the same literal.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2018_Drag.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Goes back to the exam list screen.
     */
    public void toexams(View v){
        Intent ex = new Intent(this, ThingExams.class);
        startActivity(ex);
    }

    /**
     * Runs the countdown from mTimeLeftInMillis, ticking once per second, and stores when it will
     * end.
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
            // On expiry the screen shows that time is over, grades the answer and relabels the
            // button so the next press moves on.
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
     * Formats the time left as two-digit minutes and seconds; 120000 ms gives 2 minutes 0 seconds,
     * "02:00", and 59999 ms gives "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Captures everything needed to redraw the graded or running screen; the button label is saved
     * under a key equal to the label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark = marks.getText().toString();
        outState.putString("mark", mark);
        String next = btnnext.getText().toString();
        outState.putString("التالي", next);
        // Takes the enabled state straight from the views just before saving.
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
        // Put back first so the counter shows the saved time even if the timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is recomputed from the saved end time; a deadline already past gives zero
            // or less, and CountDownTimer then calls onFinish at once, grading the answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options disabled before rotation are disabled again, so a graded answer stays locked.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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
        if(green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // The red checks run after the green ones, so red wins if a button has both flags.
        if(red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Stops the countdown so its callbacks do not touch views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
