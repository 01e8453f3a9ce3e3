/*
 * Runs the short-answer part: three typed answers under a nine-minute countdown, graded by
 * substring checks into three 2-point scores in shared preferences. onCreate fills prompts from
 * static strings of Sin_Compr_2020_Start plus literals and starts the timer. The first tap on
 * next, or the timer ending, calls calculate, which colors each field, shows the total out of 6
 * and locks the fields. After grading, verify swaps wrong answers for model answers, and a further
 * tap opens Sin_Compr_2020_Qus_2. Colors, enabled states, time, score text and the button label
 * survive recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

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

public class Sin_Compr_2020_Qus_1 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView marks;
    private Button btnnext;
    View header;
    View tail;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    public static Dialog diol;
    private Button btnverify;
    private Button btnexe;
    /**
     * Yellow flags are set only by verify; on restore, yellow outranks red for the same field.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    /**
     * Green and red flags record calculate's outcome per field so onRestoreInstanceState can
     * repaint it; calculate sets one of the two for each field.
     */
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;

    /**
     * 540000 ms is nine minutes, the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS=540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime ;

    /**
     * Grading uses answer1_1, answer2_1 to answer2_3, answer3_1 and answer3_2 as required
     * substrings; the _4 strings are the full model answers that verify writes into wrong fields.
     */
    String q1,q2,q3,q1_1,q2_1,q3_1,q1_2,q2_2,q3_2,answer1_1,answer2_1,answer3_1,answer1_2,answer2_2,answer1_3,answer2_3,answer1_4,answer2_4,answer3_2,answer3_3,answer3_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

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

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();


        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        q1=Sin_Compr_2020_Start.SH_q1;
        q2=Sin_Compr_2020_Start.SH_q2;
        q3=Sin_Compr_2020_Start.SH_q3;
        q1_1=Sin_Compr_2020_Start.SH_q1_1;
        q2_1=Sin_Compr_2020_Start.SH_q2_1;
        q3_1=Sin_Compr_2020_Start.SH_q3_1;




        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        // These prompt parts are fixed literals; the other prompts shown come from
        // Sin_Compr_2020_Start.
        ques_1_2.setText("did");
        ques_2.setText(q2);
        ques_2_1.setText("She bought");
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText("did");

        answer1_1="magician";
        answer1_2="";
        answer1_3="";
        answer1_4="a magician";
        answer2_1="food";
        answer2_2="clothes";
        answer2_3="shoes";
        answer2_4="food,clothes,shoes and other things";
        answer3_1="poor";
        answer3_2="boy";
        answer3_3="";
        answer3_4="a poor little boy";



        updateCountDownText();


        // Tapping the counter stops the countdown without grading.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh start; after recreation onRestoreInstanceState
        // restarts it if it was still running.
        if(savedInstanceState==null) {
            startTimer();
        }
    }


    //for result
    public void calculate(){
        SharedPreferences shared_scores = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_scores.edit();

        // contains() is a substring test, on the lower-cased text for fields 1 and 2, so "He was a
        // magician." and "Magician" both score 2. Each pair of if blocks is complementary, so every
        // field ends either green or red.
        if(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Q1", 2);
            green1=true;
            editor.apply();
        }
        if(!(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1))){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Q1", 0);
            editor.apply();
            red1=true;
        }
        // Field 2 needs all three words anywhere in the text: "food, clothes and shoes" scores 2,
        // "food and clothes" scores 0.
        if(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)&&etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)&&etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Q2", 2);
            editor.apply();
            green2=true;
        }
        if(!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)&&etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)&&etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3))){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Q2", 0);
            editor.apply();
            red2=true;
        }
        // Field 3 is not lower-cased, so the match is case-sensitive: "a poor boy" scores 2 but "A
        // Poor Boy" scores 0.
        if(etxt3.getText().toString().contains(answer3_1)&&etxt3.getText().toString().contains(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Q3", 2);
            green3=true;
            editor.apply();
        }
        if(!(etxt3.getText().toString().contains(answer3_1)&&etxt3.getText().toString().contains(answer3_2))){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Q3", 0);
            red3=true;
            editor.apply();
        }


        // apply updates the in-memory preferences at once, so these reads see this grading's
        // values; fields 1 and 3 right and field 2 wrong gives 2+0+2 = 4, shown out of 6.
        int marks1 = shared_scores.getInt("Sin_2020_Q1", 0);
        int marks2 = shared_scores.getInt("Sin_2020_Q2", 0);
        int marks3 = shared_scores.getInt("Sin_2020_Q3", 0);
        int marks4 = marks1+marks2+marks3;

        marks.setText(Integer.toString(marks4)+"/6 درجة");
        // Locking the fields freezes the graded text, and onSaveInstanceState records these
        // enabled states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);}


    // after grading, replaces wrong answers with the model answers
    public void verify(View view){

        // The guard makes verify do nothing before grading: the label changes only after
        // calculate, and the counter shows Time Over only after onFinish has graded.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // These are the same tests calculate ran, on text that is locked by then, so the
            // fields turned yellow are the ones graded red.
            if (!(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // Each model answer passes its own test, so a second verify changes nothing: "a
                // magician" contains "magician", and "a poor little boy" contains "poor" and
                // "boy".
                etxt1.setText(answer1_4);
                yellow1=true;
            }

            if (!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

            if (!(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }



        }
    }

    public void next(View view) {

        // The label is the grading state: before grading, a tap grades and relabels; after that,
        // each tap opens Sin_Compr_2020_Qus_2. Restoring the label keeps this state across
        // rotation.
        if(btnnext.getText().toString().equals("التالي"))

        { Intent l1=new Intent(this, Sin_Compr_2020_Qus_2.class);
        startActivity(l1);}
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }


    //to exampls
    public void toexams(View view) {
        openDialog();
    }
    public void openDialog(){
        // Builds a new passage dialog on each call and keeps it in the static diol, which cancel
        // needs to be non-null.
        diol=new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();
    }

    public void cancel(View view){
        diol.cancel();
    }



    private void startTimer(){
        // Deadline saved so a restore can count the time that passed during recreation.
        mEndTime = System.currentTimeMillis() +mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millsUntilFinished) {
                // Each tick stores the remaining milliseconds, the value onSaveInstanceState
                // writes.
                mTimeLeftInMillis = millsUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is typed, the same end state as the first
                // tap on next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText(){
        // Example: 540000 ms gives 540 s, shown as 09:00; 61500 ms gives 61 s, shown as 01:01.
        int minute= (int) (mTimeLeftInMillis/1000)/60;
        int seconds= (int) (mTimeLeftInMillis/1000)%60;
        String timeLeftFormatted= String.format(Locale.getDefault(),"%02d:%02d",minute,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read from the fields here, so they are false only after calculate has
        // run.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();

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
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1" );
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");

        green1=savedInstanceState.getBoolean("green1" );
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");

        red1=savedInstanceState.getBoolean("red1" );
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");

        // Paint order decides each field's final color: a field graded wrong and then verified
        // ends yellow, one graded wrong and not verified ends red, and one graded right ends
        // green.
        if(yellow1==true&&red1==false){etxt1.setBackgroundColor(Color.YELLOW);}
        if(yellow2==true&&red2==false){etxt2.setBackgroundColor(Color.YELLOW);}
        if(yellow3==true&&red3==false){etxt3.setBackgroundColor(Color.YELLOW);}

        if(green1==true){etxt1.setBackgroundColor(Color.GREEN);}
        if(green2==true){etxt2.setBackgroundColor(Color.GREEN);}
        if(green3==true){etxt3.setBackgroundColor(Color.GREEN);}

        if(red1==true&&yellow1==false){etxt1.setBackgroundColor(Color.RED);}
        if(red2==true&&yellow2==false){etxt2.setBackgroundColor(Color.RED);}
        if(red3==true&&yellow3==false){etxt3.setBackgroundColor(Color.RED);}

        if(red1==true&&yellow1==true){etxt1.setBackgroundColor(Color.YELLOW);}
        if(red2==true&&yellow2==true){etxt2.setBackgroundColor(Color.YELLOW);}
        if(red3==true&&yellow3==true){etxt3.setBackgroundColor(Color.YELLOW);}

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        if(edit1==false){etxt1.setEnabled(false);}
        if(edit2==false){etxt2.setEnabled(false);}
        if(edit3==false){etxt3.setEnabled(false);}

        // Restoring the label restores which branch next takes.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputed from the deadline, so time spent during recreation counts; if the
            // deadline has passed, the value is zero or negative and CountDownTimer finishes at
            // once, which grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this activity's views after it is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
