/*
 * Shows the fifth multiple-choice question of the 2016 Treasure Island exam and gives two minutes
 * to answer it. The question and its four option texts come from static fields of Ex_2016_Start.
 * The next handler works in two modes, chosen by the button's label. Before grading it calls
 * calculate, which stores a 0 or 1 mark under "2016_MUCH_5" in the "TreaExams" preferences,
 * colours the options and locks them; after grading it opens Ex_2016_TF_1. Timer, mark, label,
 * lock and colour state go into the saved-instance bundle and are reapplied in
 * onRestoreInstanceState when the screen is recreated.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2016;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2016_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2 , rbtn3 , rbtn4 ;
    TextView ques ,marks;
    String EX2016_MC_Q5;
    String EX2016_MC_AN51;
    String EX2016_MC_AN52;
    String EX2016_MC_AN53;
    String EX2016_MC_AN54;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    /**
     * Two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    View header;
    private CountDownTimer mCountDownTimer;
    /**
     * True only while a countdown is active; saved so a recreated screen knows whether to start a
     * new one.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; starts at the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, set in startTimer; after recreation it shows
     * how much time passed while the screen was rebuilt.
     */
    private long mEndTime;

    //COLOR VARIABLES
    private boolean green1,green2,green3, red1, red2 ,red3 ,green4 = false,red4=false;
    /**
     * Enabled state of each option as captured at save time; false means grading had already
     * locked that option.
     */
    private boolean edit1,edit2,edit3,edit4;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only outside landscape orientation; in landscape
        // these views are not looked up at all.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2016);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These hold whatever Ex_2016_Start last stored in its static fields, so that class must
        // have filled them before this screen opens.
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

        // Shows 02:00 at once instead of waiting up to a second for the first tick.
        updateCountDownText();
        // Tapping the countdown stops it without grading and clears mTimerRunning, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the full countdown. On recreation, onRestoreInstanceState restarts
        // it from the saved end time instead, so it is never started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the choice. The key is first reset to 0, and only a checked rbtn1 raises it to 1;
     * rbtn2 to rbtn4 keep 0 and turn their button red. With nothing checked, the mark stays 0.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2016_MUCH_5",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2016_MUCH_5",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_MUCH_5",0);
            red2 =true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("2016_MUCH_5",0);
            editor.apply();
            red4 =true;
        }

        // apply updates the in-memory preferences at once, so this read already sees the value
        // written above. For example, choosing rbtn3 leaves the reset 0, giving a mark of 0.
        int sum = prefs.getInt("2016_MUCH_5",0);

        //CorrectCoulur


        rbtn1.setBackgroundColor(Color.GREEN);
        // rbtn1 is painted green whatever was chosen, so the option that scores 1 shows beside any
        // red pick; green1 lets that colour survive recreation.
        green1 = true;

        marks.setText(Integer.toString(sum) + "  درجة");
        // Locking the options stops the graded answer from changing. onSaveInstanceState reads
        // this enabled state later.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * With the post-grading label, this moves on to Ex_2016_TF_1. Otherwise it grades, switches
     * the label and stops the countdown, so onFinish cannot grade a second time.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(Ex_2016_Mc_5.this, Ex_2016_TF_1.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens TreaExams without grading and without stopping the countdown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(getApplicationContext(), TreaExams.class);
        startActivity(intent);
    }


    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records when it should
     * end. On expiry it grades the answer and sets the post-grading label, so the next tap on the
     * button navigates instead of grading.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store an up-to-date
                // value.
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
     * Integer division drops leftover milliseconds. For example, 95,500 ms gives 95 s, which is 1
     * minute 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        @SuppressLint("DefaultLocale") int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the absolute end time are saved; a running countdown resumes
        // from the end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved exactly as shown, so after recreation next()
        // can still tell whether grading has already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // These are read from the buttons at save time, so they show whether calculate has locked
        // them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        // answer colours
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);



        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which skipped startTimer because a bundle exists. The saved texts
        // are shown first, then a running countdown is resumed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved end time minus now, so time spent recreating the screen
            // still counts. An end time 70,000 ms ahead resumes at 01:10. If the end time has
            // passed, the value is zero or negative, and CountDownTimer calls onFinish at once,
            // which grades the answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied; a true flag leaves the button as the new layout created it.
        if( edit1 == false){
            rbtn1.setEnabled(false);
        }
        if( edit2 == false){
            rbtn2.setEnabled(false);
        }
        if( edit3 == false){
            rbtn3.setEnabled(false);
        }
        if( edit4 == false){
            rbtn4.setEnabled(false);
        }

        //answer colours
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Green checks run before red ones, so a button with both flags set ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from running after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
