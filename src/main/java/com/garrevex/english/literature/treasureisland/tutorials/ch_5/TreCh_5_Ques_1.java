/*
 * Runs a timed three-question fill-in quiz whose question text is copied from static fields of
 * TreCh_5_Start, grades the answers into the "TreasCh" preferences at 2 points each, and shows the
 * total out of 6. onCreate fills the views and starts a six-minute CountDownTimer; grading happens
 * either on the first press of the next button or when the timer finishes, and both paths disable
 * the inputs and relabel the button so that a second press opens TreCh_5_Ques_2. verify only
 * reveals model answers after that relabel or after the countdown shows "Time Over". Timer
 * progress, answer-box colours, enabled states, marks and the button label are carried across
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_5_Ques_1 extends AppCompatActivity {

    View tail,header;

    private TextView ch_header,mTextViewCountDown;

    private Button btnnext,btnverify,btnexe;
    private EditText etxt1,etxt2,etxt3;

    private TextView marks;

    /**
     * Held so the countdown tap, next(), and onDestroy can cancel the running timer.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown should end, saved so a recreated
     * activity can work out how much time really remains.
     */
    private long mEndTime;

    /**
     * Record which colour each answer box was given (yellow by verify, green or red by calculate)
     * so onRestoreInstanceState can repaint them.
     */
    private boolean yellow1,green1,red1,
             yellow2,green2,red2,
                yellow3=false,green3,red3;

    /**
     * Enabled state of each answer box, captured only at save time.
     */
    private boolean edit1,edit2,edit3;

    String answer1_1,answer1_2,answer1_3,answer1_4,

            answer2_1,answer2_2,answer2_3,answer2_4,

            answer3_1,answer3_2,answer3_3,answer3_4;

    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;

    /**
     * 360000 ms, shown as 06:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    public static Dialog diol;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1= findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are set only when not in landscape, so ch_header and header stay
        // null in landscape.
        if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

            UIUtil.showKeyboard(TreCh_5_Ques_1.this,etxt1);

            etxt1.requestFocus();

            tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = TreCh_5_Start.ThCh_q1;
        q2 = TreCh_5_Start.ThCh_q2;
        q3 = TreCh_5_Start.ThCh_q3;

        q1_1 = TreCh_5_Start.ThCh_q1_1;
        q1_2 = TreCh_5_Start.ThCh_q1_2;

        q2_1 = TreCh_5_Start.ThCh_q2_1;
        q2_2 = TreCh_5_Start.ThCh_q2_2;

        q3_1 = TreCh_5_Start.ThCh_q3_1;
        q3_2 = TreCh_5_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "pple";
        answer1_2 = "arrel";
        answer1_3 = "";
        answer1_4 = "the apples' barrel";

        answer2_1 = "one month";
        answer2_2 = "a month";
        answer2_3 = "month";
        answer2_4 = "one month";

        answer3_1 = "nineteen";
        answer3_2 = "19";
        answer3_3 = "";
        answer3_4 = "nineteen";

        // Shows 06:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so onFinish never runs and the
        // answers stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * SharedPreferences.apply updates the in-memory values at once, so the getInt calls below read
     * the scores just written. Each question writes either 2 or 0, replacing any score from a
     * previous attempt.
     */
    public void calculate(){
        SharedPreferences CH_DETAILS =
                getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor prefsEditor = CH_DETAILS.edit();

        // Question 1 passes if the input contains both fragments, case-sensitively; for example
        // "The apple barrel" contains "pple" and "arrel" and scores 2.
        if(etxt1.getText().toString().contains(answer1_1)
                &&etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch_5_Q1",2);
            green1 = true;
            prefsEditor.apply();
        }

        if(!(etxt1.getText().toString().contains(answer1_1)
                &&etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch_5_Q1",0);
            prefsEditor.apply();
            red1 = true;
        }

        // Questions 2 and 3 need an exact match ignoring case with one of the listed alternatives;
        // "Month" matches answer2_3, while "one month." with a trailing dot fails.
        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2)||etxt2.getText().toString().equalsIgnoreCase(answer2_3)){
            etxt2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch_5_Q2",2);
            prefsEditor.apply();
            green2 = true;
        }

        if(!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                ||etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                ||etxt2.getText().toString().equalsIgnoreCase(answer2_3))){
            etxt2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch_5_Q2",0);
            prefsEditor.apply();
            red2 = true;
        }

        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1)||etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch_5_Q3",2);
            green3 = true;
            prefsEditor.apply();
        }

        if(!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)
                ||etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
            etxt3.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch_5_Q3",0);
            red3 = true;
            prefsEditor.apply();
        }

        // Example: question 1 and question 3 correct, question 2 wrong gives 2+0+2 = 4, shown as
        // "4/6" followed by the suffix.
        int actualmarks = CH_DETAILS.getInt("Ch_5_Q1",0)+
                CH_DETAILS.getInt("Ch_5_Q2",0)+
                CH_DETAILS.getInt("Ch_5_Q3",0);

        marks.setText(Integer.toString(actualmarks)+"/6"+" درجة");

        // Locking the inputs after grading lets onSaveInstanceState record that the attempt is
        // finished.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        
    }

    /**
     * Bound from the layout; only acts once grading has happened, detected by the relabelled next
     * button or the "Time Over" text.
     */
    public void verify(View v){
        
        if((btnnext.getText().toString().equals("التالي"))||
                (mTextViewCountDown.getText().toString().equals("Time Over"))){

        // Each wrong answer is overwritten with its model answer and marked yellow, using the same
        // tests as calculate, so correct green answers are left untouched.
        if(!(etxt1.getText().toString().contains(answer1_1)
                &&etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText(answer1_4);
            yellow1 = true;

        }

        if(!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                ||etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                ||etxt2.getText().toString().equalsIgnoreCase(answer2_3))){
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText(answer2_4);
            yellow2 = true;

        }

        if(!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)
                ||etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText(answer3_4);
            yellow3 = true;

        }}
    }

    /**
     * First press grades and relabels the button; a press on the relabelled button moves to the
     * next question screen.
     */
    public void next(View v){

        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(TreCh_5_Ques_1.this, TreCh_5_Ques_2.class));

        }

        else{
            calculate();
            btnnext.setText("التالي");
            // The timer is stopped so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        startActivity(new Intent(this, TreaExe.class));
    }

    private void startTimer() {
        
        // The end time is fixed from the current remaining time, so a restarted timer continues
        // from where it stood.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second; each tick stores the remaining time so it can be saved and
        // redisplayed.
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
                // Time running out grades whatever has been typed and relabels the button, so the
                // next press moves on.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

        
    }

    /**
     * Example: 65432 ms gives 65 whole seconds, displayed as 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled state is read from the views here rather than tracked during grading.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        outState.putString("mark",marks.getText().toString());

        // The button label is saved so the grade-then-advance state of next() survives recreation.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Repainting order decides precedence: yellow alone, then green, then red alone, and
        // finally red plus yellow shows yellow, because verify turned a red answer into a revealed
        // one.
        if(yellow1&&(!red1))
        etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&(!red2))
        etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&(!red3))
        etxt3.setBackgroundColor(Color.YELLOW);

        if(green1)
        etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
        etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
        etxt3.setBackgroundColor(Color.GREEN);

        if(red1&&(!yellow1))
        etxt1.setBackgroundColor(Color.RED);
        if(red2&&(!yellow2))
        etxt2.setBackgroundColor(Color.RED);
        if(red3&&(!yellow3))
        etxt3.setBackgroundColor(Color.RED);

        if(red1&&(yellow1))
        etxt1.setBackgroundColor(Color.YELLOW);
        if(red2&&(yellow2))
        etxt2.setBackgroundColor(Color.YELLOW);
        if(red3&&(yellow3))
        etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disables; boxes saved as enabled keep their default state.
        if(!edit1)
        etxt1.setEnabled(false);
        if(!edit2)
        etxt2.setEnabled(false);
        if(!edit3)
        etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time first; if the timer was running it is recomputed just
        // below.
        updateCountDownText();

        // Remaining time is taken from the saved end time, so time spent while the activity was
        // recreated still counts against the user.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps tick and finish callbacks from running after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
