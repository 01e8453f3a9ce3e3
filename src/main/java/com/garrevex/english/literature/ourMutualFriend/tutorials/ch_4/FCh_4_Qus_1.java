/*
 * Runs a timed three-question written quiz. onCreate fills the question views from static strings
 * on FCh_4_Start, shows the keyboard and starts a six-minute countdown on a fresh launch. The
 * first press of next(), or the timer running out, calls calculate(). It grades each answer by
 * substring match, colours the field green or red, stores a 0 or 1 mark per question in the
 * "OMF_exe" preferences and shows the total. verify() then fills wrong fields with the full answer
 * in yellow, and a second next() press opens FCh_4_Mc_1; colours, enabled states and the timer
 * survive recreation through the instance state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_4_Qus_1 extends AppCompatActivity {
    View tail;
    private TextView marks,ch_header;
    String q1, q2, q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;
    TextView ques_1 , ques_2 , ques_3, ques_1_1,ques_1_2, ques_2_1,ques_2_2, ques_3_1,ques_3_2;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Enabled state of each answer field, read only when saving instance state so a graded,
     * disabled field stays locked after recreation.
     */
    private boolean edit1,edit2,edit3;
    /**
     * Per-field colour flags: yellow marks a field verify() replaced with the full answer, green a
     * correct grade and red a wrong one; onRestoreInstanceState uses them to repaint the
     * backgrounds.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3 ;
    private boolean red1,red2,red3 ;
    private Button btnnext,btnexe, btnverify;
    View header;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown runs; saved so a recreated activity knows whether to restart it.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown ends; saved so time keeps passing while the
     * activity is recreated.
     */
    private long mEndTime;

    /**
     * 360000 ms is six minutes, shown as 06:00.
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
        // block screenshots of the questions
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // the chapter header only exists in the portrait layout
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }


        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // get the strings from FCh_4_Start.java (q:questions )
        q1 = FCh_4_Start.ThCh_q1;
        q2 = FCh_4_Start.ThCh_q2;
        q3 = FCh_4_Start.ThCh_q3;

        // get the strings from FCh_4_Start.java for extra info
        q1_1 = FCh_4_Start.ThCh_q1_1;
        q1_2 = FCh_4_Start.ThCh_q1_2;
        q2_1 = FCh_4_Start.ThCh_q2_1;
        q2_2 = FCh_4_Start.ThCh_q2_2;
        q3_1 = FCh_4_Start.ThCh_q3_1;
        q3_2 = FCh_4_Start.ThCh_q3_2;




        //put the strings in sections
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // example for 1 answer
        answer1_1 = "iderhood";
        answer1_2 = "";
        answer1_3= "";
        answer1_4= "Rogue Riderhood";

        // example for more than one answer
        answer2_1 = "eward";
        // Any one of the three fragments is enough, e.g. "ten thousand pounds" passes through "en
        // thousand".
        answer2_2= "10000";
        answer2_3= "en thousand";
        answer2_4= "to claim the reward 10000 pound";

        // example for short answer
        answer3_1 = "esse";
        answer3_2= "exam";
        answer3_3= "";
        answer3_4= "Jesse Hexam";



        // Shows 06:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown text stops it without grading, so the quiz is then graded only
        // through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved end time, and starting it here as well would leave two timers running.
        if(savedInstanceState == null) {

            startTimer();

        }
    }

    /**
     * Grades all three fields, called from next() or the timer's onFinish. Each question has two
     * complementary checks, so exactly one of its green or red branches runs and its key is always
     * written.
     */
    public void calculate() {
        //Save data in the preferences
        SharedPreferences mPrefs = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor ed = mPrefs.edit();

        if (etxt1.getText().toString().contains(answer1_1) ){
            etxt1.setBackgroundColor(Color.GREEN);
            // save the mark if true.

            ed.putInt("Ch4_Q1", 1);
            green1 = true;
            ed.apply();
        }
        if (!(etxt1.getText().toString().contains(answer1_1) )){
            etxt1.setBackgroundColor(Color.RED);
            // save the mark if false
            ed.putInt("Ch4_Q1", 0);
            ed.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().contains(answer2_1)  || etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3)

            ){


            etxt2.setBackgroundColor(Color.GREEN);
            // save the mark if true. Change the number of the question.
            // sharedpref for each question

            ed.putInt("Ch4_Q2", 1);
            ed.apply();
            green2 = true;
        }

        if (!(etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3))
                ){
            etxt2.setBackgroundColor(Color.RED);
            // save the mark if false
            ed.putInt("Ch4_Q2", 0);
            ed.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2) ){
            etxt3.setBackgroundColor(Color.GREEN);
            // save the mark if true.

            ed.putInt("Ch4_Q3", 1);
            green3 = true;
            ed.apply();
        }
        if (!(etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2))
                ){
            etxt3.setBackgroundColor(Color.RED);
            // save the mark if false
            ed.putInt("Ch4_Q3", 0);
            red3 = true;
            ed.apply();
        }

        // Reads back the marks just written; apply() updates the in-memory values immediately, so
        // correct, wrong, correct gives 1 + 0 + 1 = 2, shown as "2/3" plus the label.
        int sum = mPrefs.getInt("Ch4_Q1",0)
                + mPrefs.getInt("Ch4_Q2",0)
                + mPrefs.getInt("Ch4_Q3",0);


        // Report the marks/3
        marks.setText(Integer.toString(sum) + "/3 درجة");

        //this makes the answers not editable anymore when they press the complete button after finishing the questions
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }










    /**
     * Click handler that reveals answers, acting only after grading, that is once next() has set
     * its label or the countdown text reads "Time Over". Each still-wrong field is overwritten
     * with its full answer and flagged yellow. Every full answer contains its own match fragment,
     * so a repeated press changes nothing further.
     */
    public void verify(View v) {

        if ( (btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over") )) {
            if (!(etxt1.getText().toString().contains(answer1_1))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if (!(etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if (!(etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }
    }
    /**
     * Two-step button. The first press grades, relabels the button and stops the timer. The next
     * press, recognised by the new label, opens the FCh_4_Mc_1 screen.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_4_Mc_1.class));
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
        startActivity(new Intent(this, OMF_exe.class));
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the matching end time.
     * Callers set mTimeLeftInMillis first, either the six-minute start or the remainder after
     * recreation.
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
                @Override
                public void onFinish() {
                    mTimerRunning = false;
                    mTextViewCountDown.setText("Time Over");
                    calculate();
                    btnnext.setText("التالي");
                }
            }.start();

        }

    private void updateCountDownText() {
        // Integer division truncates, e.g. 125900 ms gives 125 s, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved both as remaining ms and as end time; a running timer resumes from the end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled state is read here rather than tracked, since only calculate() disables the
        // fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3",red3);

        // Saves the score text and the button label, which decide what next() and verify() do
        // after recreation.
        outState.putString("mark",marks.getText().toString());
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

        // Repaint order gives green for correct fields and yellow over red for wrong fields that
        // verify() filled; a field that is only red stays red.
        if(yellow1 && !red1 )etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2 )etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3 )etxt3.setBackgroundColor(Color.YELLOW);

        if(green1)etxt1.setBackgroundColor(Color.GREEN);
        if(green2)etxt2.setBackgroundColor(Color.GREEN);
        if(green3)etxt3.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1)etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)etxt3.setBackgroundColor(Color.RED);

        if(red1 && yellow1)etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disables; a field saved as enabled is left as it was created.
        if(!edit1){etxt1.setEnabled(false); }
        if(!edit2){etxt2.setEnabled(false); }
        if(!edit3){etxt3.setEnabled(false); }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time; the running-timer branch below then replaces it.
        updateCountDownText();


        // Remaining time is recomputed from the saved end time, e.g. an end time 90000 ms ahead of
        // now resumes at 01:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot grade against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
