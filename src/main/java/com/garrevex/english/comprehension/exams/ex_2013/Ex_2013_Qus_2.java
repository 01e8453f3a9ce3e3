/*
 * Runs the timed short-answer part of the 2013 comprehension exam: two questions whose text comes
 * from static fields of Ex_2013_Start, each answered in a free-text field. Grading happens once,
 * through calculate(), either when the user first presses the next button or when the 9-minute
 * countdown ends. calculate() stores 0 or 2 marks per question under "2013_Q4" and "2013_Q5" in
 * the "CompreExams" preferences and shows the running total of Q1 to Q5 out of 10. After grading,
 * verify() writes the expected answer into any wrong field. The timer, colour flags, enabled
 * states, mark text and button label are saved and restored across activity recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Qus_2 extends AppCompatActivity {

    private TextView ch_header;
    private Button btnnext,btnexe,btnverify;
    private EditText etxt1,etxt2,etxt3;

    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_2_2,ques_1_2, ques_3_2 ;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1, q3_2;
    String answer1_1,answer2_1,answer3_1,answer3_2,answer2_2,answer1_2, answer1_3,answer2_3,answer3_3,answer3_4;

    /**
     * The green and red flags are set by calculate() and the yellow flags by verify();
     * onRestoreInstanceState replays them to recolour the fields. edit1 to edit3 hold the enabled
     * state captured at save time.
     */
    private boolean edit1,edit2,edit3,yellow1,yellow2,yellow3,red1,red2,red3,green1,green2,green3;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    View header,tail;
    public static Dialog diol;

    /**
     * 540000 ms is 9 minutes, so the counter first shows "09:00".
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (System.currentTimeMillis() + remaining), used to work out the real time
     * left after recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2 =findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);

        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);

        btnnext=(Button)findViewById(R.id.next);
        btnexe=findViewById(R.id.exams);
        btnverify=findViewById(R.id.verify);

        // Only two answer fields are graded here, so the third is hidden and disabled.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exam is
        // open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(Ex_2013_Qus_2.this, etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        q1=Ex_2013_Start.SH_q4;
        q2=Ex_2013_Start.SH_q5;


        q1_1=Ex_2013_Start.SH_q4_1;
        q2_1=Ex_2013_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        // Field 1 is graded with case-sensitive contains(), so "assenger" matches both
        // "passenger" and "Passenger", with or without a trailing "s".
        answer1_1="assenger";
        // Field 1 is correct only if it contains both "assenger" and "loads", e.g. "Passengers and
        // heavy loads" passes but "heavy loads" fails.
        answer1_2="loads";
        answer1_3="";
        // Field 2 is lowercased with Locale.ROOT before matching, so "Midday" or "MIDDAY at noon"
        // also passes.
        answer2_1="midday";
        answer2_2="";
        answer2_3="";
        answer3_1="";

        answer3_2="";
        answer3_3="";
        answer3_4="";

        updateCountDownText();

        // Tapping the counter stops the countdown without grading; with mTimerRunning false, a
        // later recreation does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh launch starts the timer; on recreation onRestoreInstanceState decides
        // whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The two tests for each field are exact complements, so exactly one of the green or red
     * branches runs per field and the mark is either 2 or 0. apply() updates the in-memory
     * preferences at once, so the getInt reads below already see the new Q4 and Q5 values.
     */
    public void calculate(){
        SharedPreferences sharedPreferences=getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        if( etxt1.getText().toString().contains(answer1_1)==true && etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q4",2);
            green1=true;
            editor.apply();
             }
        if( (etxt1.getText().toString().contains(answer1_1)==false ||( etxt1.getText().toString().contains(answer1_2)==false))){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q4",0);
            editor.apply();
            red1=true;
              }

        if(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q5",2);
            editor.apply();
            green2=true;

              }

        if(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)==false) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q5", 0);
            editor.apply();
            red2=true;

              }

        // Q1 to Q3 come from the same preferences file and default to 0 when absent; e.g.
        // 2+2+0+2+2 gives "8/10 marks".
        int mark1=sharedPreferences.getInt("2013_Q1",0);
        int mark2=sharedPreferences.getInt("2013_Q2",0);
        int mark3=sharedPreferences.getInt("2013_Q3",0);
        int mark4=sharedPreferences.getInt("2013_Q4",0);
        int mark5=sharedPreferences.getInt("2013_Q5",0);
        int mark6=mark1+mark2+mark3+mark4+mark5;
        marks.setText(Integer.toString(mark6)+"/10 marks");
        // Locks both answers after grading; onSaveInstanceState records this enabled state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }

    /**
     * Acts only after grading, i.e. once the button label has been switched or the counter shows
     * "Time Over". A wrong field has its text replaced by the expected answer and turns yellow;
     * correct fields are left as they are.
     */
    public void verify(View vi){
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if(etxt1.getText().toString().contains(answer1_1)==false || etxt1.getText().toString().contains(answer1_2)==false){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("passengers and heavy loads");
                yellow1=true;
             }
            if(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)==false) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("midday");
                yellow2=true;
             }
        }

    }

        /**
         * The first press grades, stops the timer and relabels the button; a press after that
         * opens Ex_2013_TF_1. If the timer has already finished, onFinish has graded and
         * relabelled, so the first press navigates directly.
         */
        public void next(View vi){

            if (btnnext.getText().toString().equals("التالي")) {
                Intent intn2 = new Intent(this, Ex_2013_TF_1.class);
                startActivity(intn2);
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
     * Shows the reading passage in a dialog so it can be consulted during the questions.
     */
    public void toexams(View view){
        openDialog();


    }



    private void startTimer() {
        // The deadline is recomputed from whatever time is left, so a resumed timer continues from
        // the restored value instead of the full 9 minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            // Time running out grades the answers and relabels the button the same way the first
            // press of next does.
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
        // Integer seconds are split into minutes and seconds, e.g. 61500 ms gives 61 s, which is
        // shown as "01:01".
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
        outState.putLong("endTime", mEndTime);
        // The enabled states are read live from the views at save time; calculate() and
        // onRestoreInstanceState only ever disable them.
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
        // The button label is saved under a key that is the same string as the post-grading label.
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        mTimeLeftInMillis = savedState.getLong("millisLeft");
        mTimerRunning = savedState.getBoolean("timerRunning");

        yellow1=savedState.getBoolean("yellow1");
        yellow2=savedState.getBoolean("yellow2");
        yellow3=savedState.getBoolean("yellow3");
        green1=savedState.getBoolean("green1");
        green2=savedState.getBoolean("green2");
        green3=savedState.getBoolean("green3");
        red1=savedState.getBoolean("red1");
        red2=savedState.getBoolean("red2");
        red3=savedState.getBoolean("red3");

        // The colour passes run in this order, so later ones override earlier ones. A field that
        // calculate() marked red and verify() then filled in ends up yellow, and a field marked
        // only red stays red.
        if(yellow1==true&&red1==false)etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2==true&&red2==false)etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3==true&&red3==false)etxt3.setBackgroundColor(Color.YELLOW);

        if(green1==true)etxt1.setBackgroundColor(Color.GREEN);
        if(green2==true)etxt2.setBackgroundColor(Color.GREEN);
        if(green3==true)etxt3.setBackgroundColor(Color.GREEN);

        if(red1==true&&yellow1==false)etxt1.setBackgroundColor(Color.RED);
        if(red2==true&&yellow2==false)etxt2.setBackgroundColor(Color.RED);
        if(red3==true&&yellow3==false)etxt3.setBackgroundColor(Color.RED);

        if(red1==true&&yellow1==true)etxt1.setBackgroundColor(Color.YELLOW);
        if(red2==true&&yellow2==true)etxt2.setBackgroundColor(Color.YELLOW);
        if(red3==true&&yellow3==true)etxt3.setBackgroundColor(Color.YELLOW);

        edit1=savedState.getBoolean("edit1");
        edit2=savedState.getBoolean("edit2");
        edit3=savedState.getBoolean("edit3");
        // Restoring only disables fields; it never re-enables them.
        if(edit1==false)etxt1.setEnabled(false);
        if(edit2==false)etxt2.setEnabled(false);
        if(edit3==false)etxt3.setEnabled(false);
        marks.setText(savedState.getString("mark"));
        btnnext.setText(savedState.getString("التالي"));

        // Redraws the counter from the restored remaining time before deciding whether to resume.
        updateCountDownText();

        // The remaining time is recomputed from the saved wall-clock deadline, so time that passed
        // during recreation still counts. For example, a deadline 200000 ms away at save time,
        // restored 10000 ms later, resumes with 190000 ms.
        if (mTimerRunning) {
            mEndTime = savedState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }
    /**
     * Cancelling stops further ticks or onFinish from updating views or preferences after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The dialog is kept in a static field so that cancel(View) can close it.
     */
    public void openDialog(){

        diol=new Dialog(Ex_2013_Qus_2.this);
        diol.setContentView(R.layout.passage_2013);
        diol.show();

    }

    /**
     * Assumes openDialog() has already run, since diol is only assigned there.
     */
    public void cancel(View v){
        diol.cancel();

    }

    }
