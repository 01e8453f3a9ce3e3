/*
 * Runs a timed, three-question fill-in quiz. onCreate shows the question texts, which it reads
 * from static fields of Ch_20_Start, and starts a six-minute countdown. The first press of the
 * next button, or the timer running out, calls calculate; calculate scores the answers, colors
 * each field and locks the inputs, and the button label changes to "التالي". A later press opens
 * Ch_20_Mc_1, and verify fills in correct answers once scoring has happened. The field colors,
 * locks, label, score text and timer state all go into the saved-instance Bundle, so a screen
 * rotation restores the same view.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_20_Qus_1 extends AppCompatActivity {
    public static Dialog diol;
    View header;
    View tail;
    private TextView ques_1,ques_2,ques_3,marks,
            ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2,
            mTextViewCountDown,ch_header;
    private Button btnnext, btnexe,btnverify;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Per-question flags that record how each field was colored: yellow when verify revealed the
     * answer, green when correct, red when wrong. The edit flags record whether each field was
     * still enabled. onRestoreInstanceState repaints the fields from these flags.
     */
    private boolean mTimerRunning,yellow1,yellow2,yellow3 = false,green1,green2,green3
    ,red1,red2,red3,edit1,edit2,edit3;
    /**
     * Starts at the full six minutes; onTick and onRestoreInstanceState then overwrite it with the
     * time actually remaining.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time at which the countdown should reach zero, so a restore can work out the time
     * remaining without counting ticks.
     */
    private long mEndTime;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,
            answer2_1,answer2_2,answer2_3,
            answer3_1,answer3_2,answer3_3,answer3_4;
    /**
     * 360000 ms is 6 minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);


        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Each answer is capped at five characters; the longest accepted answer, "seven", fits
        // exactly.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        // FLAG_SECURE stops screenshots and screen recording of the quiz window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter title and header color are applied only outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
                ch_header = findViewById(R.id.ch_header);
                    ch_header.setText(R.string.Chap_20);
                header = findViewById(R.id.header);
                    header.setBackgroundResource(R.color.ch20);
            }
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail= findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        /*
          get questions from the chapter start page
          Answers are hard coded
        */


        q1 = Ch_20_Start.ThCh_q1;
        q2 = Ch_20_Start.ThCh_q2;
        q3 = Ch_20_Start.ThCh_q3;
        q1_1 = Ch_20_Start.ThCh_q1_1;
        q1_2 = Ch_20_Start.ThCh_q1_2;
        q2_1 = Ch_20_Start.ThCh_q2_1;
        q2_2 = Ch_20_Start.ThCh_q2_2;
        q3_1 = Ch_20_Start.ThCh_q3_1;
        q3_2 = Ch_20_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Each question accepts a word or its digit; comparison is case-insensitive, so "Five",
        // "five" and "5" all count for question two.
        answer1_1 = "seven";
        answer1_2 = "7";
        answer1_3 = "";

        answer2_1 = "Five";
        answer2_2 = "5";
        answer2_3 = "";

        answer3_1 = "two";
        answer3_2 = "2";
        answer3_3 = "";
        answer3_4 = "";

        // Shows 06:00 before the first tick, so the counter never shows empty text.
        updateCountDownText();
        // Tapping the counter cancels the countdown without scoring. Clearing mTimerRunning also
        // means a later rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here. After a rotation it is restarted in
        // onRestoreInstanceState instead, which runs after onCreate, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /*
     * After done with questions we will calculate marks
     *
     * disable the editTexts
     */
    public void calculate(){
        // Scores go into the "ThingsCh" preferences under per-question keys, 2 points for a
        // correct answer and 0 for a wrong one.
        SharedPreferences mshareddata = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = mshareddata.edit();

        // Each field is checked twice, once for a match and once for a mismatch. Exactly one
        // branch runs, so each field ends up green or red.
        if ((etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2) )) {
            etxt1.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch20_Q1",2);
            green1 = true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)|| etxt1.getText().toString().equalsIgnoreCase(answer1_2) )) {
            etxt1.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch20_Q1",0);
            editor.apply();
            red1 = true;
        }
        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2) )) {
            etxt2.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch20_Q2",2);
            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch20_Q2",0);
            editor.apply();
            red2 = true;
        }
        if  ((etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2))) {
            etxt3.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch20_Q3",2);
            green3 = true;
            editor.apply();

        }
        if (!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)|| etxt3.getText().toString().equalsIgnoreCase(answer3_2))) {
            etxt3.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch20_Q3",0);
            red3 = true;
            editor.apply();
        }
        // The total is read back from the preferences right after apply(); apply updates the
        // in-memory values at once, so the reads see this call's scores. Example: correct, wrong,
        // correct gives 2+0+2 = 4, shown as "4/6 درجة".
        int i1 = mshareddata.getInt("Ch20_Q1", 0);
        int i2 = mshareddata.getInt("Ch20_Q2", 0);
        int i3 = mshareddata.getInt("Ch20_Q3", 0);
        int mark = i1+i2+i3;
        marks.setText(Integer.toString(mark) + "/6 درجة");


        // Disabling the fields marks the quiz as answered; onSaveInstanceState stores this state
        // and the restore repeats it.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /*
     * if answered or time over
     * show the correct answers
     */
    public void verify(View view){
        // The "التالي" label or the "Time Over" text shows that scoring has already happened;
        // before that, tapping verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Only wrong answers are replaced, with the first accepted form, and turned yellow. A
            // second tap changes nothing, because the replaced text now matches.
            if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)||etxt1.getText().toString().equalsIgnoreCase(answer1_2))){
                etxt1.setBackgroundColor(0xFFFFFF00);
                etxt1.setText(answer1_1);
                yellow1 =true;
            }
            if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2))){
                etxt2.setBackgroundColor(0xFFFFFF00);
                etxt2.setText(answer2_1);
                yellow2=true;
            }
            if (!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)||etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
                etxt3.setBackgroundColor(0xFFFFFF00);
                etxt3.setText(answer3_1);
                yellow3=true;
            }
        }
    }

    /*
     * if the next button already shows (التالي)
     * go to MCQs
     * else calculate it
     */
    public void next(View view){
        // The button label drives a two-step flow. The first press scores the quiz and relabels
        // the button, and the second press moves on to the multiple-choice screen.
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this,Ch_20_Mc_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from scoring again and from overwriting the
            // counter later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /*
     * Exercises of the chapter
     */
    public void toexams(View view){
        startActivity(new Intent(this ,ThingExe.class));
    }

    /*
     * Make a counter for the CH to do in 6 min
     * Depend on @mTimeLeftInMillis
     */
    private void startTimer() {
        // The end time is worked out before the timer starts so a rotation can recompute the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks once a second. Each tick stores the remaining milliseconds so they can
        // be saved and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            // When time runs out, the quiz is scored and relabeled just like the first press of
            // next. The "Time Over" text then lets verify work.
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /*
     * Update the timer text
     */
    private void updateCountDownText() {
        // Integer division drops partial seconds. Example: 125500 ms gives 125 s, so 2 minutes and
        // 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d" ,minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted );
    }
    /*
     * We used it to save Instances on activity change
     * e.g when the screen is rotated
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The enabled state is read from the views at save time, so it shows whether calculate has
        // run.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        // The next button's label is saved under a key that is the same string as the label it is
        // compared with; the restore reads it back with that key.
        outState.putString("التالي",btnnext.getText().toString());

    }
    /*
     * We used it to restore Instances from the system back after
     * the user change the screen
     * We depended on outState to restore the screen to the user
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // The repaint order matters. Yellow alone comes first, then green, then red alone, and
        // finally red with yellow, so a wrong answer revealed by verify stays yellow rather than
        // red.
        if ((yellow1)&&!(red1)){etxt1.setBackgroundColor(0xFFFFFF00);}
        if ((yellow2)&&!(red2)){etxt2.setBackgroundColor(0xFFFFFF00);}
        if ((yellow3)&&!(red3)){etxt3.setBackgroundColor(0xFFFFFF00);}

        if ((green1)){ etxt1.setBackgroundColor(0xFF00FF00);}
        if ((green2)){ etxt2.setBackgroundColor(0xFF00FF00);}
        if ((green3)){ etxt3.setBackgroundColor(0xFF00FF00);}

        if (((red1))&&!(yellow1)){ etxt1.setBackgroundColor(0xFFFF0000);}
        if (((red2))&&!(yellow2)){ etxt2.setBackgroundColor(0xFFFF0000);}
        if (((red3))&&!(yellow3)){ etxt3.setBackgroundColor(0xFFFF0000);}

        if (((red1))&&((yellow1))){ etxt1.setBackgroundColor(0xFFFFFF00);}
        if (((red2))&&((yellow2))){ etxt2.setBackgroundColor(0xFFFFFF00);}
        if (((red3))&&((yellow3))){ etxt3.setBackgroundColor(0xFFFFFF00);}

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, never enabled, because a freshly created activity
        // starts with them enabled.
        if (!(edit1)){etxt1.setEnabled(false);}
        if (!(edit2)){etxt2.setEnabled(false);}
        if (!(edit3)){etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time at once, before any new ticks.
        updateCountDownText();

        // The remaining time is taken from the saved end time and the clock, so time that passed
        // during the rotation still counts. Example: with 90 s left and a rotation taking 2 s, the
        // timer restarts at about 88 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and stops onFinish from scoring or touching views after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
