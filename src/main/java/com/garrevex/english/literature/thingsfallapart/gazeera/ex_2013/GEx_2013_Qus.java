/*
 * Runs a timed, three-question written exam. onCreate shows question texts taken from static
 * fields of GEx_2013_Start and starts a six-minute countdown. Typed answers are judged by whether
 * they contain fixed keyword substrings. Grading happens in calculate, which is reached either
 * from the first tap of next or from the timer's onFinish. It colours each field green or red,
 * stores 1 or 0 per question in the "GThingsExams" preferences and locks the fields. After
 * grading, the next button gets an Arabic label literal that next and verify both compare against,
 * so that label serves as the graded-state flag, and colours, enabled states, marks, label and
 * deadline survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2013_Qus extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext,btnexe,btnverify;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds, saved so a restored instance can subtract the time that
     * passed while it was being recreated.
     */
    private long mEndTime;
    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Green and red record calculate's verdict, and yellow records that verify replaced the answer
     * with the model text. A field can end up with both red and yellow set, which
     * onRestoreInstanceState resolves to yellow.
     */
    private boolean yellow1,yellow2,yellow3=false,green1,green2,green3,red1,red2,red3;
    private boolean edit1,edit2,edit3;
    private static final long START_TIME_IN_MILLIS =360000; // 6 minutes
    /**
     * Remaining time, overwritten on every tick, so the value saved on rotation is at most about
     * one second stale.
     */
    private long mTimeLeftInMillis =START_TIME_IN_MILLIS;
    View header;
    View tail;
    public  static Dialog diol;
    private TextView ch_header;
    // Declare a variable to hold value of variables from constant strings
    String q1,q1_1,q1_2;
    String q2,q2_1,q2_2;
    String q3,q3_1,q3_2;
    // Declare a variables hold answer words
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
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
        //Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //Change text and Header background
        if (getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2013);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }
        //KeyBoard
        UIUtil.showKeyboard(GEx_2013_Qus.this,etxt1);
        etxt1.requestFocus();
       tail= findViewById(R.id.tail);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Get values from start exam activity
        q1=GEx_2013_Start.ThingsEx_q1;
        q2=GEx_2013_Start.ThingsEx_q2;
        q3=GEx_2013_Start.ThingsEx_q3;
        q1_1=GEx_2013_Start.ThingsEx_q1Ans1;
        q1_2=GEx_2013_Start.ThingsEx_q1Ans2;
        q2_1=GEx_2013_Start.ThingsEx_q2Ans1;
        q2_2=GEx_2013_Start.ThingsEx_q2Ans2;
        q3_1=GEx_2013_Start.ThingsEx_q3Ans1;
        q3_2=GEx_2013_Start.ThingsEx_q3Ans2;

        // Display questions for this exam
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        answer1_1="fought";
        answer1_2="wrestler";
        answer1_3="won";
        answer1_4="he fought the best wrestler in all Umuofia and he won the match.";
        answer2_1="racle";
        answer2_2="kill";
        answer2_3="";
        answer2_4="their god (Oracle) ordred them to kill him.";
        answer3_1="tranger";
        answer3_2="";
        answer3_3="";
        answer3_4="A stranger";


        // Fills the label before the first tick so it reads 06:00 at once rather than waiting a
        // second.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. Because mTimerRunning becomes
        // false, a later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the bundle is non-null, so onRestoreInstanceState decides whether to
        // restart the timer instead of a fresh six minutes starting here.
        if (savedInstanceState == null){
        startTimer();}
    }
    /**
     * For each field the green branch and the red branch test exact opposite conditions, so
     * exactly one of them runs and the stored mark is 1 or 0.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("GThingsExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Example: "he fought the wrestler and won" contains all three keywords, so it turns green
        // and stores 1. "He Fought the wrestler and won" fails on "fought", so it turns red and
        // stores 0.
        if (etxt1.getText().toString().contains(answer1_1)&&etxt1.getText().toString().contains(answer1_2)
        &&etxt1.getText().toString().contains(answer1_3)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_Q1",1);
            green1=true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1)||!etxt1.getText().toString().contains(answer1_2)
                ||!etxt1.getText().toString().contains(answer1_3)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_Q1",0);
            editor.apply();
            red1=true;

        }
        if (etxt2.getText().toString().contains(answer2_1)&&etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_Q2",1);
            editor.apply();
            green2=true;
        }

        if (!etxt2.getText().toString().contains(answer2_1)||!etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_Q2",0);
            editor.apply();
            red2=true;
        }
        if (etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_Q3",1);
            green3=true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_Q3",0);
            red3=true;
            editor.apply();
        }
         // apply updates the in-memory preferences at once, so these reads see the marks just
         // written. For example, 1+0+1 gives 2, shown as "2/3" followed by the escaped suffix.
         int total=prefs.getInt("EX2013_Q1", 0)+prefs.getInt("EX2013_Q2",0)+prefs.getInt("EX2013_Q3",0);
        marks.setText(Integer.toString(total) + "/3 \u062f\u0631\u062c\u0629" );
        // Disabled fields mark the answers as graded, and onSaveInstanceState reads isEnabled to
        // carry that state across recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Acts only after grading or timeout. It replaces each answer that fails its keyword test with
     * the model answer on yellow. Every model answer contains its own keywords ("Oracle" contains
     * "racle"), so a second tap changes nothing.
     */
    public void verify(View v){
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if (!etxt1.getText().toString().contains(answer1_1)||!etxt1.getText().toString().contains(answer1_2)
                    ||!etxt1.getText().toString().contains(answer1_3)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)||!etxt2.getText().toString().contains(answer2_2))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if (!etxt3.getText().toString().contains(answer3_1))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }
    /**
     * The first tap grades, stops the timer and relabels the button, and the next tap opens
     * GEx_2013_Mc_1. If the timer already finished, onFinish has relabeled the button, so a single
     * tap navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2013_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens the GThingExams screen.
     */
    public void toexams(View v){
        Intent inta = new Intent(this, GThingExams.class);


        startActivity(inta);
    }

    /**
     * Starts from whatever time is left, so after a restore it continues the saved countdown,
     * ticking once per 1000 ms.
     */
    private void startTimer(){
        mEndTime= System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;

         mCountDownTimer=  new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current lets onSaveInstanceState save the latest remaining
                // time.
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
          }

    /**
     * Integer division truncates. For example, 125400 ms becomes 125 s, which is 2 minutes and 5
     * seconds, shown as "02:05", and 360000 ms shows "06:00".
     */
    private void updateCountDownText(){
        int minutes=(int)(mTimeLeftInMillis/1000)/60;
        int seconds= (int)(mTimeLeftInMillis/1000)%60;
        String timeLeftformated=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftformated);


    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        if (yellow1 && ! red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3){etxt3.setBackgroundColor(Color.YELLOW);}
        if (green1){etxt1.setBackgroundColor(Color.GREEN);}
        if (green2){etxt2.setBackgroundColor(Color.GREEN);}
        if (green3){etxt3.setBackgroundColor(Color.GREEN);}
        if (red1&&!yellow1){etxt1.setBackgroundColor(Color.RED);}
        if (red2&&!yellow2){etxt2.setBackgroundColor(Color.RED);}
        if (red3&&!yellow3){etxt3.setBackgroundColor(Color.RED);}
        if (red1&&yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2&&yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(red3&&yellow3){etxt3.setBackgroundColor(Color.YELLOW);}
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
       updateCountDownText();
       // The remaining time is recomputed from the saved deadline. For example, 100000 ms left at
       // save and a restore 3000 ms later gives 97000 ms left. The label set just above shows the
       // saved value until the first tick.
       if(mTimerRunning){
           mEndTime=savedInstanceState.getLong("endTime");
           mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
           startTimer();

       }



    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
