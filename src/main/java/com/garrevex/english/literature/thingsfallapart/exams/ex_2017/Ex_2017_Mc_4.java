/*
 * Shows one timed multiple-choice question of the 2017 exam and grades it either on the first
 * press of the next button or when the two-minute countdown ends. The question text and its four
 * answers come from static fields of Ex_2017_Start. Grading stores a mark of 0 or 1 in the
 * "ThingsExams" preferences, colors the answers and locks them; the same button, now carrying the
 * label that grading sets, then opens Ex_2017_Mc_5. The countdown deadline, the mark text, the
 * button label, and each answer's enabled and color state are saved on recreation and restored, so
 * the screen comes back as it was.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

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

public class Ex_2017_Mc_4 extends AppCompatActivity {

    public static Dialog diolMC1;


    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2017_MC_Q4,EX2017_MC_AN41,EX2017_MC_AN42,EX2017_MC_AN43,EX2017_MC_AN44;
    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis;
    TextView marks;
    private Button btnexe;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown reaches zero, used to recompute the remaining
     * time after recreation.
     */
    private long mEndTime;
    private TextView ch_header;
    View header;


    /**
     * Two minutes per question; 120000 ms shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS=120000;

    /**
     * Set by calculate for each checked wrong answer that it paints red, then saved and reapplied
     * after recreation so the color is kept.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Flags for answers painted green; calculate always sets the one for the third answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Snapshot of each answer's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // Every fresh screen starts at the full two minutes; onRestoreInstanceState overwrites
        // this after recreation.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        rbtn1 = this.findViewById(R.id.rbtn1);
        rbtn2 = this.findViewById(R.id.rbtn2);
        rbtn3 =this.findViewById(R.id.rbtn3);
        rbtn4 = this.findViewById(R.id.rbtn4);

        ques = this.findViewById(R.id.mc_ques1);
        marks = this.findViewById(R.id.marks);

        btnnext = this.findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);// لمنع عمل سكرين شوت

        // Only portrait looks up the header views and sets the 2017 title and color; landscape
        // leaves ch_header and header null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2017);
            header = (View)this.findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe = this.findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = this.findViewById(R.id.marks);


        // The strings are read from Ex_2017_Start's static fields when the screen is created, so
        // those fields must be filled before it opens.
        EX2017_MC_Q4 = Ex_2017_Start.ThingsMC_Q4;
        EX2017_MC_AN41 = Ex_2017_Start.ThingsMC_AN41;
        EX2017_MC_AN42 = Ex_2017_Start.ThingsMC_AN42;
        EX2017_MC_AN43 = Ex_2017_Start.ThingsMC_AN43;
        EX2017_MC_AN44 = Ex_2017_Start.ThingsMC_AN44;

        ques.setText(EX2017_MC_Q4);
        rbtn1.setText(EX2017_MC_AN41);
        rbtn2.setText(EX2017_MC_AN42);
        rbtn3.setText(EX2017_MC_AN43);
        rbtn4.setText(EX2017_MC_AN44);

        // Shows 02:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the answers stay editable and the next
        // button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a first creation starts a new timer; after recreation onRestoreInstanceState
        // restarts it from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the current choice: it resets the stored mark to 0, then each checked answer
     * overwrites it in button order. With nothing checked the mark stays 0; with the third answer
     * checked it becomes 1.
     */
    public  void calculate(){

        SharedPreferences mc = this.getSharedPreferences("ThingsExams",0);
        SharedPreferences.Editor mcedit = mc.edit();
        // Writing 0 first stops a mark from an earlier attempt from surviving when nothing is
        // checked.
        mcedit.putInt("EX2017_MC_AN4", 0);
        mcedit.apply();


        if (rbtn1.isChecked()){
            mcedit.putInt("EX2017_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            mcedit.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            mcedit.putInt("EX2017_MC_AN4", 0);
            red2 = true;
            mcedit.apply();
        }
        if (rbtn3.isChecked()){
            mcedit.putInt("EX2017_MC_AN4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            mcedit.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            mcedit.putInt("EX2017_MC_AN4", 0);
            mcedit.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written. For example, a checked third answer gives 1 and the label "1" followed by the
        // suffix.
        int m = mc.getInt("EX2017_MC_AN4", 0);
        // The third answer is painted green whatever was chosen, so the correct one is always
        // shown after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(m)+"  درجة");
        // Locks all four answers so the choice cannot change once the mark is shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Handles the next button, whose label decides what happens. The first press grades, relabels
     * the button and stops the timer; a press while it carries the grading label opens the fifth
     * question.
     */
    public void next(View v){
        if ("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, Ex_2017_Mc_5.class);
            startActivity(i);

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        Intent i = new Intent(this, ThingExams.class);
        startActivity(i);
    }

    /**
     * The deadline is taken from the current time, so a deadline saved on recreation stays
     * correct.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second and keeps the remaining time so that onSaveInstanceState can store
        // it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the answer is graded as it stands and the button switches to moving on,
                // just as a first press of next does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Converts the remaining ms to mm:ss, dropping fractions of a second; 75500 ms is 75 s, shown
     * as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are stored; the deadline is what
        // onRestoreInstanceState uses when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String marks1 = marks.getText().toString();
        outState.putString("mark", marks1);
        // The button label is saved so that after rotation next() still knows whether grading has
        // already happened.
        String t1 = btnnext.getText().toString();
        outState.putString("التالي",t1);

        // Enabled state is read from the views here, because calculate disables them without
        // updating these flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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

        // Restores the remaining time shown when the timer was stopped; a running timer recomputes
        // it below instead.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        String t = savedInstanceState.getString("mark");
        marks.setText(t);
        String b = savedInstanceState.getString("التالي");
        btnnext.setText(b);
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent while the activity was gone still counts; a deadline 30000 ms ahead of
            // now resumes at 00:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // This only disables, because a fresh layout's answers start enabled and a true flag needs
        // no action.
        if (edit1 == false) rbtn1.setEnabled(false);
        if (edit2 == false) rbtn2.setEnabled(false);
        if (edit3 == false) rbtn3.setEnabled(false);
        if (edit4 == false) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so if both flags were set for one answer it ends up red.
        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching the views of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
