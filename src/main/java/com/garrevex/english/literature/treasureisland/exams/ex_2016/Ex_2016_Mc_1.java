/*
 * Runs the first multiple-choice question of a timed exam screen. onCreate fills the question and
 * four answer buttons from static strings held by Ex_2016_Start and starts a two-minute
 * CountDownTimer. Grading happens from the button handler next or from the timer's onFinish.
 * calculate stores 1 or 0 in the "TreaExams" preferences under "2016_MUCH_1", paints the answers
 * and disables them. The button's own label doubles as the state flag: after grading, next opens
 * Ex_2016_Mc_2 instead of grading again. The timer, mark text, label, colour flags and enabled
 * flags are written to the instance Bundle and replayed after recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2016;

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

public class Ex_2016_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    TextView ques, marks;
    View header;
    String EX2016_MC_Q1, EX2016_MC_AN11, EX2016_MC_AN12, EX2016_MC_AN13, EX2016_MC_AN14;
    public static Dialog diolMC1;
    private TextView ch_header, mTextViewCountDown;
    private Button btnexe;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;

    /**
     * 1000 * 60 * 2 = 120000 ms, which is shown as 02:00 before the countdown moves.
     */
    private static final long START_TIME_IN_MILLIS = 1000 * 60 * 2;//2 min
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * The edit flags copy each answer button's enabled state at save time. The green and red flags
     * record which buttons calculate painted, so onRestoreInstanceState can repaint them. All of
     * them start false.
     */
    private boolean edit1, edit2, edit3, edit4, green1,green2, green3, red1, red2, red3, red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

//Block screenshots and screen recording
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only when not in landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {//If device started in portrait orientation do the following
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2016);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        btnexe =findViewById(R.id.exe);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and answers come from static fields of Ex_2016_Start, so that screen must
        // have set them before this one starts.
        EX2016_MC_Q1 = Ex_2016_Start.ThChMC_Q1;
        EX2016_MC_AN11 = Ex_2016_Start.ThChMC_AN11;
        EX2016_MC_AN12 = Ex_2016_Start.ThChMC_AN12;
        EX2016_MC_AN13 = Ex_2016_Start.ThChMC_AN13;
        EX2016_MC_AN14 = Ex_2016_Start.ThChMC_AN14;

        //Assign questions and answers to items (TextViews,Buttons)
        ques.setText(EX2016_MC_Q1);
        rbtn1.setText(EX2016_MC_AN11);
        rbtn2.setText(EX2016_MC_AN12);
        rbtn3.setText(EX2016_MC_AN13);
        rbtn4.setText(EX2016_MC_AN14);



        // Shows the full 02:00 at once, before the timer is created.
        updateCountDownText();
        // Cancelling here means onFinish never runs, so there is no automatic grading.
        // mTimerRunning is cleared, so a recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();//End CountDown
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the countdown. On recreation the timer is left to
        // onRestoreInstanceState, which restarts it from the saved deadline only if it was
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }
    } // Ending onCreate

    //calculate() computes the result (i.e. the student's marks)
    public void calculate() {
        // The key is reset to 0 first, so a screen where no answer is checked scores 0 rather than
        // an older stored value.
        SharedPreferences mSharedPreferences = getSharedPreferences("TreaExams", MODE_PRIVATE); //preferences access Private Mode
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();//Write
        mEditor.putInt("2016_MUCH_1", 0);//Initialize data
        mEditor.apply();

        // Each checked button overwrites the same key, and only rbtn3 writes 1. The checks run
        // from 1 to 4, so if several were checked, the last one's write is the value read back.
        if (rbtn1.isChecked() == true) {
            mEditor.putInt("2016_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            mEditor.apply();
        }
        if (rbtn2.isChecked() == true) {
            rbtn2.setBackgroundColor(Color.RED);
            mEditor.putInt("2016_MUCH_1", 0);
            red2=true;
            mEditor.apply();
        }
        if (rbtn3.isChecked() == true) {
            mEditor.putInt("2016_MUCH_1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            mEditor.apply();
            green3 = true;
        } if (rbtn4.isChecked() == true) {
            rbtn4.setBackgroundColor(Color.RED);
            mEditor.putInt("2016_MUCH_1", 0);
            mEditor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read returns the value just
        // put even though the disk write is asynchronous. Example: rbtn3 checked gives 1, and
        // rbtn2 checked gives 0.
        int correctAnswers = (mSharedPreferences.getInt("2016_MUCH_1", 0)); //1 point for the correct answer




        //Highlight correct Answer
        rbtn3.setBackgroundColor(Color.GREEN);
        // rbtn3 is turned green whatever was picked, so a wrong choice shows red beside the green
        // correct answer.
        green3 = true;

        // The mark shows as the number followed by two spaces and the suffix text, so a correct
        // pick displays 1 and then the suffix.
        marks.setText(Integer.toString(correctAnswers)+ "  درجة");
        // Disabling all four buttons locks the answer. onSaveInstanceState later reads these
        // enabled states back into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Click handler for the button. The label decides the step: the first press grades and the
     * second moves on.
     */
    public void next(View view) {
        // A press opens the next question only after calculate, here or in onFinish, has set this
        // label.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2016_Mc_2.class);
            startActivity(intent);
        } else {
            // Grading here and cancelling the timer afterwards keeps onFinish from grading a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();//End CountDown
            }
            mTimerRunning = false;
        }
    }

    /**
     * Click handler that opens the TreaExams screen.
     */
    public void toexams(View view) {
        Intent i=new Intent(this, TreaExams.class);
        startActivity(i);
    }

    // Starting Timer Method
    private void startTimer() {
        // The deadline is kept as wall-clock time, so a recreated screen can subtract the time
        // lost while it was rebuilt.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, which is 120000 ms on a fresh start or the
        // restored remainder, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {//Tick every second
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remainder lets onSaveInstanceState save how much time is
                // left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();//Auto Answer checking upon time over
                btnnext.setText("التالي");
            }
        }.start();

    }

    //Updating countDownText During Countdown
    private void updateCountDownText() {
        // The whole seconds are split into minutes and seconds. For example, 95000 ms gives 95 s,
        // that is 1 minute and 35 seconds, which the two-digit format below shows as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Keeps countdown, marks, button text and answer states across rotation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are saved. The remainder is shown if the timer
        // was stopped, and the deadline recomputes the remainder if it was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());


        // The button label is saved so a graded screen stays in its move-on state after
        // recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, so they reflect whether calculate
        // has already locked the answers.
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

        // Runs after onCreate, which did not start the timer on recreation.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remainder, which stays on screen when the timer had been stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if 90000 ms were left and rebuilding took 3000 ms, the deadline now lies
            // 87000 ms ahead, and the new timer counts from there.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only buttons saved as disabled are changed; the others keep the state the new layout
        // gives them.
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
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so a button with both flags set ends up red.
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
        // Cancelling stops the old timer from ticking into this destroyed instance. A recreated
        // instance starts its own timer in onRestoreInstanceState.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
