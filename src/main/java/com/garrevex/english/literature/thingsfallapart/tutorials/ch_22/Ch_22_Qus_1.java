/*
 * Runs a timed three-question fill-in quiz for chapter 22, with each field graded on a single
 * submit. onCreate fills the question texts from static fields on Ch_22_Start and starts a
 * six-minute countdown. Either the first tap on next() or the timer running out calls calculate(),
 * which colours each field, stores per-question marks in the "ThingsCh" preferences and locks the
 * inputs. After that, verify() can write the expected answers into wrong fields, and a second
 * next() tap opens Ch_22_Mc_1. The colour flags, enabled states, marks text, button label and
 * timer deadline go through the instance-state bundle so a rotation keeps the graded screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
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

public class Ch_22_Qus_1 extends AppCompatActivity {
    View header;
    View tail;
    private Button btnexe;
    private Button btnnext;
    private Button btnverify;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView mTextViewCountDown;
    /**
     * 360000 ms is 6 minutes, which updateCountDownText shows as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The edit flags hold each field's enabled state across recreation, because calculate()
     * disables all three fields after grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * The colour flags record what calculate() (green or red) and verify() (yellow) did to each
     * field, so onRestoreInstanceState can repaint the backgrounds.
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
    private TextView marks;
    public static Dialog diol;
    private TextView ch_header;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_1_2;
    TextView ques_2_2;
    TextView ques_3_2;

    String answer1_1;
    String answer1_2;
    String answer1_3;

    String answer2_1;
    String answer2_2;
    String answer2_3;

    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;

    String q1;
    String q1_1;
    String q1_2;
    String q2;
    String q2_1;
    String q2_2;
    String q3;
    String q3_1;
    String q3_2;

    /**
     * Wall-clock deadline in epoch milliseconds, saved so a recreated activity can work out how
     * much time really passed.
     */
    private  long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1= findViewById(R.id.ques_1);
        ques_2= findViewById(R.id.ques_2);
        ques_3= findViewById(R.id.ques_3);
        ques_1_1= findViewById(R.id.q1_1);
        ques_2_1= findViewById(R.id.q2_1);
        ques_3_1= findViewById(R.id.q3_1);
        ques_3_2= findViewById(R.id.q3_2);
        ques_2_2= findViewById(R.id.q2_2);
        ques_1_2= findViewById(R.id.q1_2);

        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);

        etxt1.setHint("Number");
        etxt2.setHint("Number");

        // LengthFilter(3) caps the two numeric answers at three characters; etxt3 has no cap
        // because its answer may be the word "six".
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        // FLAG_SECURE stops screenshots and the window showing on non-secure displays while the
        // quiz is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when the screen is not in landscape.
        if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_22);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch22);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question texts come from static fields on Ch_22_Start, so this screen shows whatever
        // those fields hold when it is created.
        q1=Ch_22_Start.ThCh_q1;
        q2=Ch_22_Start.ThCh_q2;
        q3=Ch_22_Start.ThCh_q3;

        q1_1=Ch_22_Start.ThCh_q1_1;
        q1_2=Ch_22_Start.ThCh_q1_2;

        q2_1=Ch_22_Start.ThCh_q2_1;
        q2_2=Ch_22_Start.ThCh_q2_2;

        q3_1=Ch_22_Start.ThCh_q3_1;
        q3_2=Ch_22_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Only answer1_1, answer2_1, answer3_1 and answer3_2 take part in grading; the third
        // question accepts either "six" or "6", ignoring case.
        answer1_1="200";
        answer1_2="";
        answer1_3="";

        answer2_1="250";
        answer2_2="";
        answer2_3="";

        answer3_1="six";
        answer3_2="6";
        answer3_3="";
        answer3_4="";

        // Shows the full 06:00 at once instead of waiting for the first timer tick.
        updateCountDownText();
        // Tapping the countdown stops the clock without grading, so the quiz then ends only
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
        // On a fresh start the timer begins here; on recreation onRestoreInstanceState restarts it
        // from the saved deadline instead.
        if (savedInstanceState == null){startTimer();}
    }

    /**
     * Each question scores 2 when right and 0 when wrong, so the total runs from 0 to 6; for
     * example, right answers to Q1 and Q3 only give 2+0+2 = 4.
     */
    public void calculate(){
        SharedPreferences chapter=getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor chpters_editor= chapter.edit();

        // The matching and non-matching checks are complementary, so each field ends up either
        // green or red and its key is always written.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            chpters_editor.putInt("Ch22_Q1", 2);
            green1=true;
            chpters_editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            chpters_editor.putInt("Ch22_Q1", 0);
            chpters_editor.apply();
            red1=true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            chpters_editor.putInt("Ch22_Q2", 2);
            chpters_editor.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            chpters_editor.putInt("Ch22_Q2", 0);
            chpters_editor.apply();
            red2=true;
        }

        // Either accepted spelling counts, so both "Six" and "6" score.
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)||etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            chpters_editor.putInt("Ch22_Q3", 2);
            green3=true;
            chpters_editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.RED);
            chpters_editor.putInt("Ch22_Q3", 0);
            red3=true;
            chpters_editor.apply();
        }
        // apply() updates the in-memory preferences at once, so these reads already see the marks
        // just written above.
        int marks_total= (chapter.getInt("Ch22_Q1", 0))+(chapter.getInt("Ch22_Q2", 0))+(chapter.getInt("Ch22_Q3", 0));
        marks.setText(Integer.toString(marks_total)+"/6 درجة");
        // Locking the fields after grading keeps answers from being changed once scored;
        // onSaveInstanceState carries this state over.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {
       // Corrections are shown only once grading has happened, which the code detects either by
       // the next-button label that next() and onFinish set or by the "Time Over" countdown text.
       if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
       {
           if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
           {etxt1.setBackgroundColor(Color.YELLOW);etxt1.setText(answer1_1);yellow1=true;}
           if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1))
           {etxt2.setBackgroundColor(Color.YELLOW);etxt2.setText(answer2_1);yellow2=true;}
           // A wrong third answer is replaced with answer3_1, so the word form is the one shown.
           if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().equalsIgnoreCase(answer3_2))
           {etxt3.setBackgroundColor(Color.YELLOW);etxt3.setText(answer3_1);yellow3=true;}
       }
    }

    public void next(View view) {
     // The button works in two steps: the first tap grades and relabels it, and the second tap,
     // seeing that label, moves on to Ch_22_Mc_1.
     if (btnnext.getText().toString().equals("التالي")){
         Intent mc_22=new Intent(this,Ch_22_Mc_1.class);
         startActivity(mc_22);
         }else{
         calculate();
         btnnext.setText("التالي");
         // The timer is stopped after grading so onFinish cannot call calculate() a second time.
         if (mCountDownTimer != null) {
             mCountDownTimer.cancel();
         }
         mTimerRunning=false;
         }
    }

    public void toexams(View view) {
        Intent i=new Intent(this,ThingExe.class);
        startActivity(i);
    }

    private void startTimer() {
        // The deadline is fixed before the timer starts so a later restore can rebuild the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks come every 1000 ms, and each one stores the remaining time so onSaveInstanceState
        // saves an up-to-date value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long timeUntilFinished) {
                mTimeLeftInMillis = timeUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is in the fields and switches the button
                // label, so the next tap on next() goes forward.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 125000 ms gives 125 s,
        // shown as 02:05.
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
        // The enabled states are read from the views here rather than tracked during grading,
        // since calculate() only disables the fields.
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
        // The button label is saved so a restored screen keeps the two-step behaviour of next().
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");

        // The order of these checks matters, because later ones overwrite earlier colours: a field
        // flagged both red and yellow ends up yellow through the last group, matching what
        // verify() painted over the red.
        if(yellow1&&!red1)
        {etxt1.setBackgroundColor(Color.YELLOW);   }
        if(yellow2&&!red2)
        {etxt2.setBackgroundColor(Color.YELLOW);  }
        if(yellow3&&!red3)
        {etxt3.setBackgroundColor(Color.YELLOW); }
        if(green1)
        {etxt1.setBackgroundColor(Color.GREEN);   }
        if(green2)
        {etxt2.setBackgroundColor(Color.GREEN);  }
        if(green3)
        {etxt3.setBackgroundColor(Color.GREEN); }
        if(red1&&!yellow1)
        {etxt1.setBackgroundColor(Color.RED);   }
        if(red2&&!yellow2)
        {etxt2.setBackgroundColor(Color.RED);  }
        if(red3&&!yellow3)
        {etxt3.setBackgroundColor(Color.RED); }
        if(red1&&yellow1)
        {etxt1.setBackgroundColor(Color.YELLOW);   }
        if(red2&&yellow2)
        {etxt2.setBackgroundColor(Color.YELLOW);  }
        if(red3&&yellow3)
        {etxt3.setBackgroundColor(Color.YELLOW); }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here, since a restored field starts enabled from the
        // layout.
        if(!edit1){etxt1.setEnabled(false);}
        if(!edit2){etxt2.setEnabled(false);}
        if(!edit3){etxt3.setEnabled(false);}
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Remaining time is rebuilt from the saved deadline, so time spent during recreation still
        // counts; for example, a deadline 90000 ms ahead restored 5000 ms later resumes at 85000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending tick or onFinish from updating or grading this destroyed
        // instance's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
