/*
 * Runs a timed quiz with three blanks for chapter 22. onCreate shows question text taken from
 * static fields of Ch_22_Start and starts a six-minute countdown. Grading happens on the first
 * press of the next button or when the countdown finishes. calculate() colours each field green or
 * red, writes 2 or 0 points per question into the "ThingsCh" preferences and shows the total out
 * of 6. The next button's label also records the quiz phase: once grading sets it, next() moves on
 * to Ch_22_Mc_1 and verify() may reveal expected answers.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_22_Qus_2 extends AppCompatActivity {
    private TextView ch_header,mTextViewCountDown,marks;
    /**
     * Six minutes (360000 / 1000 / 60 = 6), the full quiz time before onFinish grades
     * automatically.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Remaining time, updated on each tick; it drives the mm:ss display and is written to the
     * saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning,edit1,edit2,edit3;
    /**
     * Wall-clock moment the countdown should reach zero; saved so a recreated activity can work
     * out how much time is really left, including time spent while it was being rebuilt.
     */
    private long mEndTime;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    /**
     * Expected answers; calculate and verify compare only answer1_1, answer2_1, answer2_2 and
     * answer3_1.
     */
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    private Button btnnext,btnexe,btnverify;
   /**
    * Per-field colour flags set when a field is marked; onRestoreInstanceState repaints the
    * backgrounds from them.
    */
   private boolean yellow1,yellow2,yellow3=false;
  private   boolean red1,red2,red3,green1,green2,green3;
    private CountDownTimer mCountDownTimer;
    public static Dialog diol;
    View tail,header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);
        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);
        // FLAG_SECURE makes the system treat the window content as secure, blocking screenshots
        // and display on non-secure screens while the quiz is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up and styled only outside landscape; in landscape
        // they are never touched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_22);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch22);
        }
        // Opens the soft keyboard on the first blank so typing can start at once.
        UIUtil.showKeyboard(Ch_22_Qus_2.this, etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Question text comes from static fields of Ch_22_Start, so those must already hold values
        // when this activity opens.
        q1=(Ch_22_Start.ThCh_q4);
        q2=(Ch_22_Start.ThCh_q5);
        q3=(Ch_22_Start.ThCh_q6);
        q1_1=(Ch_22_Start.ThCh_q4_1);
        q1_2=(Ch_22_Start.ThCh_q4_2);
        q2_1=(Ch_22_Start.ThCh_q5_1);
        q2_2=(Ch_22_Start.ThCh_q5_2);
        q3_1=(Ch_22_Start.ThCh_q6_1);
        q3_2=(Ch_22_Start.ThCh_q6_2);
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        answer1_1=("Okonkwo");
        answer1_2=("");
        answer1_3=("");
        answer2_1=("two");
        answer2_2=("2");
        answer2_3=("");
        answer3_1=("Okonkwo");
        answer3_2=("");
        answer3_3=("");
        answer3_4=("");
        // Shows 06:00 right away, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading, so onFinish never fires; the answers
        // stay editable and only next() grades them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start begins the countdown; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState==null)
        {
            startTimer();
        }


    }

    /**
     * Grades the three blanks case-insensitively, e.g. "okonkwo" matches "Okonkwo", while blank 2
     * accepts either "two" or "2". Each blank passes exactly one of its paired checks, so it ends
     * green with 2 points or red with 0 under keys Ch22_Q4 to Ch22_Q6. Calling it again overwrites
     * those keys instead of adding to them.
     */
    public void calculate()
    {

        SharedPreferences s;

        s=getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =s.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Q4", 2);
            green1=true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Q4", 0);
            editor.apply();
            red1=true;

        }
        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2)))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Q5", 2);
            editor.apply();
            green2=true;

        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_2) )
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Q5", 0);
            editor.apply();
            red2=true;

        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Q6", 2);
            green3=true;
            editor.apply();

        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Q6", 0);
            red3=true;
            editor.apply();

        }


        // The total is read back after apply(), which updates the in-memory preferences at once,
        // so it reflects the marks just written: blanks 1 and 3 right and 2 wrong give 2+0+2 = 4.
        int value =s.getInt("Ch22_Q4", 0);
        value=value+s.getInt("Ch22_Q5", 0);
        value=value+s.getInt("Ch22_Q6", 0);

        marks.setText(Integer.toString(value)+"/6 درجة");
        // Disabling the fields locks the answers once graded; onSaveInstanceState records this
        // through isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Reveals expected answers, but only once grading has relabelled the next button or the
     * countdown text reads "Time Over"; before that a press does nothing. Each wrong field gets
     * the first accepted answer written into it and turns yellow, and its yellow flag is set so
     * restoration keeps that colour. Stored marks are not changed.
     */
    public void verify(View view)
    {
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1=true;
            }
            if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_2))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2=true;
            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3=true;
            }


        }
    }

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer; once
     * relabelled, a press opens Ch_22_Mc_1. The check compares the exact label text set here and
     * in onFinish, so all three places must use the same string.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, Ch_22_Mc_1.class));

        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }
    /**
     * Opens the ThingExe screen; nothing here stops the countdown.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * Ticks once per second from the current mTimeLeftInMillis, so callers must set that value
     * first; mEndTime is fixed from the same value.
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

                // When time runs out the quiz is graded automatically and the button relabelled,
                // so the next press navigates on and verify is allowed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }
    /**
     * Formats the remaining time as mm:ss using integer division, e.g. 125400 ms gives 125
     * seconds, which is 2 minutes 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer values, each field's enabled state, the colour flags, the marks text and the
     * button label so the quiz resumes in the same phase after recreation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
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

        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text itself; restore reads the same
        // key.
        outState.putString("التالي", btnnext.getText().toString());


    }
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        mTimeLeftInMillis = savedState.getLong("millisLeft");
        mTimerRunning = savedState.getBoolean("timerRunning");
        yellow1 = savedState.getBoolean("yellow1");
        yellow2 = savedState.getBoolean("yellow2");
        yellow3 = savedState.getBoolean("yellow3");
        green1 = savedState.getBoolean("green1");
        green2 = savedState.getBoolean("green2");
        green3 = savedState.getBoolean("green3");
        red1 = savedState.getBoolean("red1");
        red2 = savedState.getBoolean("red2");
        red3 = savedState.getBoolean("red3");
        // Order matters: each later check overwrites earlier ones, so green beats a plain yellow
        // flag, and a field flagged both red and yellow ends yellow because that check runs last.
        if (yellow1==true&&red1==false)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2==true&&red2==false)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3==true&&red3==false)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1==true)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1==true&&yellow1==false)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2==true&&yellow2==false)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3==true&&yellow3==false)
        {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1==true&&yellow1==true)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2==true&&yellow2==true)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3==true&&yellow3==true)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1=savedState.getBoolean("edit1");
        edit2=savedState.getBoolean("edit2");
        edit3=savedState.getBoolean("edit3");
        // Only a false saved flag disables a field; a true one leaves it enabled.
        if (edit1==false)
        {
            etxt1.setEnabled(false);
        }
        if (edit2==false)
        {
            etxt2.setEnabled(false);
        }
        if (edit3==false)
        {
            etxt3.setEnabled(false);
        }
        marks.setText(savedState.getString("mark"));
        btnnext.setText(savedState.getString("التالي"));
        updateCountDownText();

        // resume the countdown from the saved end time
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved end time, e.g. an end at 1,000,000 ms
            // with now at 940,000 ms leaves 60,000 ms, so time spent during recreation still
            // counts.
            mEndTime = savedState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its callbacks stop once the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
