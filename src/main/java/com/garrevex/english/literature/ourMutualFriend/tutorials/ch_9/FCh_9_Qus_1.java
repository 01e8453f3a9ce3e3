/*
 * Runs a timed three-question fill-in quiz. onCreate shows question text taken from static fields
 * of FCh_9_Start and starts a six-minute countdown. Grading happens when the user first presses
 * next or when the timer finishes. calculate colours each answer field green or red by substring
 * match, stores 1 or 0 per question in the "OMF_exe" preferences, shows the sum and locks the
 * fields. verify can then put the full answer, in yellow, into any wrong field, and a second press
 * of next opens FCh_9_Mc_1. Colour flags, field locks, the mark text, the button label and the
 * timer survive recreation through the instance-state methods.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_9_Qus_1 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_2_2,ques_3_1,ques_3_2,ques_1_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnverify,btnexe;
    private TextView ch_header,marks;
    View tail,header;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    public static Dialog diol;
    String answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;
    /**
     * Per-field flags kept across recreation: green and red record calculate's verdict, yellow
     * records that verify revealed the answer, and edit records whether the field was still
     * enabled.
     */
    private boolean yellow1,yellow2,yellow3=false,green1,green2,green3,red1,red2,red3,edit1,edit2,edit3;

    /**
     * Six minutes for the whole quiz.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;


    /**
     * Remaining time: each tick copies it from the CountDownTimer, and after recreation it is
     * recomputed from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, kept so a restored timer can deduct the
     * time spent during recreation.
     */
    private long mEndTime;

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
        btnexe= findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);


        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter header is filled in
        // only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != 2) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);

        }

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        q1 = FCh_9_Start.ThCh_q1;
        q2 = FCh_9_Start.ThCh_q2;
        q3 = FCh_9_Start.ThCh_q3;

        q1_1 = FCh_9_Start.ThCh_q1_1;
        q1_2 = FCh_9_Start.ThCh_q1_2;
        q2_1 = FCh_9_Start.ThCh_q2_1;
        q2_2 = FCh_9_Start.ThCh_q2_2;
        q3_1 = FCh_9_Start.ThCh_q3_1;
        q3_2 = FCh_9_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Answers are matched by substring in calculate and verify, so "radley" accepts both
        // "Bradley" and "bradley headstone". String.contains is case-sensitive, so "BRADLEY"
        // fails. The values ending in _4 are the full answers that verify writes into wrong
        // fields.
        answer1_1 = "radley";
        answer1_2 = "eadstone";
        answer1_3 = "";
        answer1_4 = "Bradley Headstone";
        answer2_1 = "izzie";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "Lizzie Hexam";
        answer3_1 = "estminster";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "Westminster";


        // Shows 06:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. A cancelled CountDownTimer never
        // calls onFinish, so after this only next can trigger grading.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

       // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
       // saved end time.
       if (savedInstanceState == null){
           startTimer();
       }


    }

/**
 * Grades all three fields. For each field the two if blocks test exact opposites, so every field
 * ends either green or red. apply updates the in-memory preferences at once, so the getInt calls
 * below already see the new values. For example, with answers 1 and 3 right the mark reads 2/3.
 * The fields are disabled afterwards so the graded text cannot change.
 */
public void calculate (){
    SharedPreferences prefs=getSharedPreferences("OMF_exe",0);
    SharedPreferences.Editor editing = prefs.edit();

    if(etxt1.getText().toString().contains(answer1_1)|| etxt1.getText().toString().contains(answer1_2)){
        etxt1.setBackgroundColor(Color.GREEN);
        editing.putInt("Ch9_Q1",1) ;
        green1 = true;
        editing.apply();
    }
    if(!etxt1.getText().toString().contains(answer1_1)&& !etxt1.getText().toString().contains(answer1_2)){
        etxt1.setBackgroundColor(Color.RED);
        editing.putInt("Ch9_Q1",0);
        editing.apply();
        red1 = true;
    }
    if(etxt2.getText().toString().contains(answer2_1) ){
        etxt2.setBackgroundColor(Color.GREEN);
        editing.putInt("Ch9_Q2",1) ;
        editing.apply();
        green2 = true;
    }
    if(!etxt2.getText().toString().contains(answer2_1) ){
        etxt2.setBackgroundColor(Color.RED);
        editing.putInt("Ch9_Q2",0);
        editing.apply();
        red2 = true;
    }
    if(etxt3.getText().toString().contains(answer3_1)) {
        etxt3.setBackgroundColor(Color.GREEN);
        editing.putInt("Ch9_Q3",1) ;
        green3 = true;
        editing.apply();
    }
    if(!etxt3.getText().toString().contains(answer3_1)) {
        etxt3.setBackgroundColor(Color.RED);
        editing.putInt("Ch9_Q3",0) ;
        red3 = true;
        editing.apply();
    }
    int g1 = prefs.getInt("Ch9_Q1",0);
    int g2 = prefs.getInt("Ch9_Q2",0);
    int g3 = prefs.getInt("Ch9_Q3",0);




    marks.setText(Integer.toString(g1+g2+g3)+"/3 "+"درجة");
    etxt1.setEnabled(false);
    etxt2.setEnabled(false);
    etxt3.setEnabled(false);
}
    /**
     * Does anything only after grading, which the button's post-grading label shows, or once the
     * timer text reads Time Over. A field that fails the same substring test as calculate is
     * replaced by its full answer and marked yellow, and onRestoreInstanceState lets yellow win
     * over red.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!etxt1.getText().toString().contains(answer1_1)&& !etxt1.getText().toString().contains(answer1_2))
            {etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if(!etxt2.getText().toString().contains(answer2_1))
            {etxt2.setBackgroundColor(Color.YELLOW);

                etxt2.setText(answer2_4);
                yellow2 = true;}

            if(!etxt3.getText().toString().contains(answer3_1)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }}



    }
    /**
     * The first press grades, stops the timer and relabels the button. A later press, recognised
     * by that label, opens FCh_9_Mc_1.
     */
    public void next (View view){
       if(btnnext.getText().toString().equals("التالي")){
        startActivity(new Intent(FCh_9_Qus_1.this, FCh_9_Mc_1.class));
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
        startActivity(new Intent(FCh_9_Qus_1.this, OMF_exe.class));

    }

    /**
     * Records the end time before starting so that onSaveInstanceState can store it; the timer
     * ticks every 1000 ms. onFinish grades and sets the same label that next checks, so a later
     * press of next navigates instead of grading again.
     */
    private void startTimer() {
    mEndTime = System.currentTimeMillis()+ mTimeLeftInMillis;
    mTimerRunning = true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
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
        long millisLeft = mTimeLeftInMillis;
        // Example: 125000 ms is 125 s, which is 2 minutes and 5 seconds, shown as 02:05. Leftover
        // milliseconds below a whole second are dropped.
        int minutes = (int) (millisLeft / 1000) / 60;
        int seconds = (int) (millisLeft / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",
                minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
     outState.putLong("millisLeft",mTimeLeftInMillis);
     outState.putBoolean("timerRunning",mTimerRunning);
     outState.putLong("endTime",mEndTime);
     // Enabled state tells whether grading has happened, because calculate disables all three
     // fields.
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
        // The button label is stored under a key whose text equals the post-grading label.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
       mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
       mTimerRunning =savedInstanceState.getBoolean("timerRunning");

       yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        // Order matters, because later checks overwrite earlier colours. A green field stays
        // green. A red field turns yellow only when verify also revealed its answer; for example,
        // red1 and yellow1 both true ends yellow.
        if(yellow1==true && red1==false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2==true && red2==false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3==true && red3==false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if(green1==true ){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true ){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true ){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1==true && yellow1==false){
            etxt1.setBackgroundColor(Color.RED);}
        if(red2==true && yellow2==false){
            etxt2.setBackgroundColor(Color.RED);}
        if(red3==true && yellow3==false){
            etxt3.setBackgroundColor(Color.RED);}

        if(red1==true && yellow1==true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2==true && yellow2==true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3==true && yellow3==true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is applied; fields saved as enabled keep their default state.
        if (edit1 == false ){
            etxt1.setEnabled(false);
        }
        if (edit2 == false ){
            etxt2.setEnabled(false);
        }
        if (edit3 == false ){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time; if the timer was running, the restart below recomputes
        // it.
        updateCountDownText();

        // Remaining time is the saved end time minus now, so an end time 30000 ms ahead gives a 30
        // s countdown, and time passed during recreation is deducted.
        if (mTimerRunning){
           mEndTime=savedInstanceState.getLong("endTime");
           mTimeLeftInMillis =mEndTime- System.currentTimeMillis();
           startTimer();

       }

    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents later onTick or onFinish calls from updating views and preferences
        // of this destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
