/*
 * Runs chapter 19 multiple-choice question 7 under a two-minute countdown. The question and its
 * four answer texts are copied from static fields of Ch_19_Start. The answer is scored once,
 * either on the first press of the next button or when the timer finishes: calculate() stores 2 or
 * 0 under key Ch_19_MC_AN7 in the "ThingsCh" preferences, colours the choices and locks them. The
 * next button's own label doubles as state, so the press after scoring opens Ch_19_Mc_8. Timer,
 * mark, label, lock and colour flags are written in onSaveInstanceState and reapplied in
 * onRestoreInstanceState, so recreating the activity keeps the answered state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_Mc_7 extends AppCompatActivity {
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    TextView marks;
    View header;
    private Button btnexe;
    private Button btnnext;
    private TextView mTextViewCountDown ,ch_header  ;
    String Ch_19_MC_Q7, Ch_19_MC_AN71, Ch_19_MC_AN72, Ch_19_MC_AN73, Ch_19_MC_AN74 ;
    /**
     * 120000 ms is 120 s, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    /**
     * Enabled state of each choice, copied from the views only at save time and read back on
     * restore to relock answered choices.
     */
    private boolean edit1, edit2, edit3, edit4;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Colour flags record which backgrounds calculate() painted, so onRestoreInstanceState can
     * repaint the same backgrounds.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a restored activity can
     * subtract the current time instead of reusing the last ticked value.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        this.rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        this.rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        this.rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        this.rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        this.ques = (TextView) findViewById(R.id.mc_ques1);
        this.marks = (TextView) findViewById(R.id.marks);
        this.btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up only when not in landscape, so ch_header and
        // header stay null in landscape.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);

        }
        this.btnexe = (Button) findViewById(R.id.exe);
        this.mTextViewCountDown = findViewById(R.id.txtcounter);
         this.marks = (TextView) findViewById(R.id.marks);
        Ch_19_MC_Q7 = Ch_19_Start.ThChMC_Q7;
        Ch_19_MC_AN71 = Ch_19_Start.ThChMC_AN71;
        Ch_19_MC_AN72 = Ch_19_Start.ThChMC_AN72;
        Ch_19_MC_AN73 = Ch_19_Start.ThChMC_AN73;
        Ch_19_MC_AN74 = Ch_19_Start.ThChMC_AN74;
        ques.setText(Ch_19_MC_Q7);
        rbtn1.setText(Ch_19_MC_AN71);
        rbtn2.setText(Ch_19_MC_AN72);
        rbtn3.setText(Ch_19_MC_AN73);
        rbtn4.setText(Ch_19_MC_AN74);
        // Shows 02:00 at once rather than waiting up to a second for the first tick.
        updateCountDownText();


        // Tapping the countdown text stops the timer without scoring; onFinish then never runs, so
        // scoring can only happen through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, and starting here as well would run two timers.
        if (savedInstanceState ==null){
            startTimer();

        }


    }

    //marks calculation to next mcq

    public void calculate() {
        // The stored score is reset to 0 first, so with no choice checked the result is 0.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt("Ch_19_MC_AN7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_19_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN7", 0);
            red2 =true;
            editor.apply();

        }
        // Choice 3 is the only branch that writes 2; every other branch writes 0.
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_19_MC_AN7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN7", 0);
            editor.apply();

            red4 = true;
        }

        // Reads back the value just applied; apply() updates the in-memory preferences at once, so
        // this read sees it before the disk write finishes.
        int count=prefs.getInt("Ch_19_MC_AN7", 0);
        // Choice 3 is painted green whatever was picked, so a different pick ends with its own red
        // background plus green on choice 3.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(count)  + "  درجة" ) ;

        // Disabling all four locks the answer; onSaveInstanceState reads these states to relock
        // after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    //checked mcqs calculated and go to another mcq
    public void next(View view) {
        // The label is the state: once the else branch has set this literal, a press only
        // navigates and does not rescore.
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, Ch_19_Mc_8.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from scoring a second time after this manual score.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }
    //to exercises
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer(){
        // Example: with 120000 ms left at time t, mEndTime becomes t + 120000.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;


        // Counts down from the current remaining time, which after a restore can be less than two
        // minutes, ticking each 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping each tick's value in the field lets onSaveInstanceState store it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On timeout the answer is scored as if next had been pressed, and the label
                // change makes the following press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    //Update text using time
    private void updateCountDownText() {
        long udpatedTimeleftMillis=mTimeLeftInMillis;
        // Example: 95000 ms gives 95 s, so min is 1 and sec is 35, shown as 01:35.
        int  min =(int) (udpatedTimeleftMillis/1000)/60;
        int  sec=(int) (udpatedTimeleftMillis/1000)%60;
        String timeLeftFormatted =String.format(Locale.getDefault(),"%02d:%02d",min,sec);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
//save instance
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under the same literal as key, so restoring it also restores whether
        // the question was already scored.
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states come from the views here because calculate() only disables the buttons
        // and never sets these fields.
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
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }
//restore instance
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which skipped starting the timer for this recreation.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is rebuilt from the end time so time spent during recreation still
            // counts: if the end was 120000 ms after start and recreation happens 30 s in, 90000
            // ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only choices saved as disabled are changed; the rest keep the state they had after
        // onCreate.
        if (edit1 != true) {
            rbtn1.setEnabled(false);

        }
        if (edit2 != true) {
            rbtn2.setEnabled(false);

        }
        if (edit3 != true) {
            rbtn3.setEnabled(false);

        }
        if (edit4 != true) {
            rbtn4.setEnabled(false);

        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red checks run after green ones, so a button carrying both flags ends up red.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish call, which would otherwise update views
        // of this destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
