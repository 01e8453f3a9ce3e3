/*
 * Runs a timed page of three written-answer questions. onCreate fills the question texts from
 * static strings on GEx_2015_Start, focuses the first field and starts a six-minute countdown.
 * Grading in calculate happens when the countdown finishes or on the first tap of the next button:
 * it colours each field, writes a 0 or 1 per question to the GThingsExams preferences, shows the
 * sum and locks the fields. After grading, verify swaps each wrong answer for its model answer,
 * and a second tap of next opens GEx_2015_Mc_1. Colours, locks, timer and labels are carried
 * across recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2015_Qus extends AppCompatActivity {
    private TextView marks;
    /**
     * Snapshots of each field's enabled state, taken in onSaveInstanceState so that the lock set
     * by calculate survives recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Per-question colour flags: yellow is set by verify, green and red by calculate.
     * onRestoreInstanceState rebuilds the field backgrounds from them.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;

    /**
     * Six minutes: 360000 ms / 1000 = 360 s = 6 min, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick. It is also the duration given to a newly built
     * CountDownTimer, so a restart resumes the countdown instead of starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. A restore uses it to subtract the time
     * spent while the activity was being recreated.
     */
    private long mEndTime;


    private Button btnexe;
    private Button btnnext;
    private Button btnverify;

    private TextView ch_header;
    View header;
    View tail;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3_1;
    TextView ques_3_2;

    String q1;
    String q2;
    String q3;

    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;
    public static Dialog diol;

    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;

    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 =  findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
        ques_1_1 =  findViewById(R.id.q1_1);
        ques_2_1 =  findViewById(R.id.q2_1);
        ques_3_1 =  findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);



        etxt1 =  findViewById(R.id.etxt1);
        etxt2 =  findViewById(R.id.etxt2);
        etxt3 =  findViewById(R.id.etxt3);

        btnnext =  findViewById(R.id.next);
        btnexe =  findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);


        // FLAG_SECURE keeps the window content out of screenshots and screen recordings while the
        // questions are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when the orientation is not landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and option texts are read from static fields on GEx_2015_Start, so whatever
        // those fields hold at this point is what gets shown.
        q1 = GEx_2015_Start.ThingsEx_q1;
        q2 = GEx_2015_Start.ThingsEx_q2;
        q3 = GEx_2015_Start.ThingsEx_q3;
        q1_1 = GEx_2015_Start.ThingsEx_q1Ans1;
        q1_2 = GEx_2015_Start.ThingsEx_q1Ans2;
        q2_1 = GEx_2015_Start.ThingsEx_q2Ans1;
        q2_2 =  GEx_2015_Start.ThingsEx_q2Ans2;
        q3_1 =  GEx_2015_Start.ThingsEx_q3Ans1;
        q3_2 =  GEx_2015_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        // Fragments that an accepted answer must contain; the *_4 strings are the model answers
        answer1_1 ="ods";
        answer1_2 ="igure";
        answer1_3 ="stone";
        answer1_4 ="They worshipping a lot of Gods";

        answer2_1 ="konkwo";
        answer2_2 ="riend";
        answer2_3 ="";
        answer2_4 ="Okonkwo's friend";

        answer3_1 ="gbala";
        answer3_2 ="";
        answer3_3 ="";
        answer3_4 ="to Agbala";


        // Shows the full 06:00 before the timer's first tick arrives.
        updateCountDownText();


        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() does not run onFinish, so nothing is graded and mTimerRunning is
                // cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState using the saved end
        // time instead, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
        startTimer();
        }

    }


    /**
     * Grades each answer with a case-sensitive substring match against the fragments. Q1 passes if
     * any of its three fragments appears, Q2 needs both of its two, and Q3 needs its one. For each
     * question exactly one branch runs, because the fail test is the negation of the pass test;
     * that branch sets the colour, the flag and the 0/1 preference.
     */
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // Example: "they had many gods" contains "ods", so Q1 scores 1 and turns green.
        if(etxt1.getText().toString().contains(answer1_1)||etxt1.getText().toString().contains(answer1_2)||etxt1.getText().toString().contains(answer1_3))
        {
           etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_Q1",1);
            green1 = true;
            editor.apply();

        }
        if(!etxt1.getText().toString().contains(answer1_1)&&!etxt1.getText().toString().contains(answer1_2)&&!etxt1.getText().toString().contains(answer1_3))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_Q1",0);
            editor.apply();
            red1 = true;
            }

        // Example: "Okonkwo's friend" contains both "konkwo" and "riend" and passes. "his friend"
        // lacks "konkwo" and goes red.
        if(etxt2.getText().toString().contains(answer2_1)&&etxt2.getText().toString().contains(answer2_2))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_Q2",1);
            editor.apply();
            green2 = true;
        }
        if(!etxt2.getText().toString().contains(answer2_1)||!etxt2.getText().toString().contains(answer2_2))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_Q2",0);
            editor.apply();
            red2 =true;
        }

        if(etxt3.getText().toString().contains(answer3_1))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_Q3",1);
            green3 = true;
            editor.apply();
        }
        if(!etxt3.getText().toString().contains(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_Q3",0);
            red3 = true;
            editor.apply();
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even though the disk write happens asynchronously. Example: 1 + 0 + 1 gives 2,
        // shown before "/3".
        int q1 = preferences.getInt("EX2015_Q1", 0);
        int q2 = preferences.getInt("EX2015_Q2", 0);
        int q3 = preferences.getInt("EX2015_Q3", 0);
        int page1 = q1 + q2 + q3;

        marks.setText(Integer.toString(page1) + "/3 درجة");

        // Locking the fields keeps the graded text from being edited. onSaveInstanceState records
        // this enabled state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Acts only after grading, which it detects from the switched next label or the Time Over
     * text; before that, a tap does nothing. Each answer that fails the same tests used by
     * calculate is replaced by its model answer and marked yellow.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2) && !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }

    }


    /**
     * A two-step button. The first tap grades, switches the label and cancels the timer so that
     * onFinish cannot grade a second time. Once the label matches, a tap opens the multiple-choice
     * page.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, GEx_2015_Mc_1.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
            }
        }


    public void toexams(View view) {
        startActivity(new Intent(this,com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams.class));
    }
    private void startTimer() {
        // mEndTime is set before the timer starts, so a save during the run can recompute the
        // remaining time from it.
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
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        // Integer division drops any partial second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // The end time lets a restore account for the time that passed during recreation.
        outState.putLong("endTime", mEndTime);


        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);



        // The score text and the next label are saved so that a restored page keeps the graded
        // state that verify and next check for.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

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

        // These rules run in order and later ones override earlier ones, so a field that failed
        // and then received its model answer (red and yellow) ends up yellow.
        if (yellow1 && !red1)
        etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
        etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
        etxt3.setBackgroundColor(Color.YELLOW);



        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);



        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);


        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only the disabled case is applied. A field saved as enabled keeps whatever state it has
        // after recreation.
        if (!edit1)
            etxt1.setEnabled(false);

        if (!edit2)
            etxt2.setEnabled(false);

        if (!edit3)
            etxt3.setEnabled(false);


        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time is recomputed from the saved end time. Example: with 200000 ms left
        // and 3000 ms spent recreating, 197000 ms remain and the countdown resumes at 03:17.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise keep touching this
        // activity's views and preferences after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
