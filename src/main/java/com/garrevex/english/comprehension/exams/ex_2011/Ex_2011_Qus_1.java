/*
 * Shows three short-answer questions with text fields under a nine-minute countdown, reading the
 * question texts from static fields of Ex_2011_Start. calculate grades each answer by
 * case-sensitive substring checks against fixed keywords and stores 2 or 0 per question under
 * "2011_Q1" to "2011_Q3" in "CompreExams". It then shows the total out of 6, colours each field
 * green or red and disables the fields. verify works only after grading or after time runs out,
 * and it replaces each wrong answer with a model answer on a yellow background. The first tap of
 * next, or the end of the timer, grades; the relabelled button then opens Ex_2011_Qus_2, and
 * colours, locks, mark, label and timer are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2011_Qus_1 extends AppCompatActivity {


    TextView ques_1_1,ques_1_2,ques_1,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    String q1,q1_1,q1_2,answer1_1,answer1_2,answer1_3;
    String q2,q2_1,q2_2,answer2_1,answer2_2,answer2_3;
    String q3,q3_1,q3_2,answer3_1,answer3_2,answer3_3,answer3_4;
    private TextView marks;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnverify;


    public static Dialog diol;
    /**
     * 540000 ms is nine minutes, shown as "09:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    /**
     * The yellow flags mark fields whose text verify replaced with a model answer;
     * onRestoreInstanceState needs them to pick the final colour.
     */
    private boolean yellow1 ;
    private boolean yellow2 ;
    private boolean yellow3 =false;
    View header;
    private Button btnexe;
    private TextView ch_header;

    View tail;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);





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
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The soft keyboard opens on the first answer field as soon as the screen appears.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();




        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        q1 = Ex_2011_Start.SH_q1;
        q2 = Ex_2011_Start.SH_q2;
        q3 = Ex_2011_Start.SH_q3;

        q1_1 = Ex_2011_Start.SH_q1_1;
        q2_1 = Ex_2011_Start.SH_q2_1;
        q3_1 = Ex_2011_Start.SH_q3_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);






        // These keywords are matched with contains, so the answer must include them with exact
        // case, e.g. "Safe water" does not match "safe water".
        answer1_1 = "clean water";
        answer1_2 = "safe water";
        answer1_3 ="";

        answer2_1 = "chemical";
        answer2_2 = "pesticides";
        answer2_3 ="";

        answer3_1 = "die";
        answer3_2 = "kill";
        answer3_3 ="dead";
        answer3_4 ="";





        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        if (savedInstanceState==null) {
            startTimer();
        }
    }

    public void calculate() {
        SharedPreferences settings = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Question 1 passes if either phrase appears, e.g. "drink clean water" scores 2.
        if(etxt1.getText().toString().contains(answer1_1)||etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Q1", 2);
            green1=true;
            editor.apply();
        }
        else {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2011_Q1", 0);
            red1=true;
            editor.apply();
        }
        // Question 2 needs both words: "chemicals and pesticides" contains "chemical" and
        // "pesticides" and scores 2, while "pesticides" alone scores 0.
        if(etxt2.getText().toString().contains(answer2_1)&&etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Q2", 2);
            editor.apply();
            green2=true;
        }
        else {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2011_Q2", 0);
            editor.apply();
            red2=true;
        }
        // Question 3 passes on any of three words; "they will be killed" matches "kill", but
        // "Killed" matches nothing because the check is case-sensitive.
        if(etxt3.getText().toString().contains(answer3_1)||etxt3.getText().toString().contains(answer3_2)||etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Q3", 2);
            green3=true;
            editor.apply();
        }
        else {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2011_Q3", 0);
            red3=true;
            editor.apply();
        }
        // Each key holds 2 or 0, so the total ranges from 0 to 6, e.g. 2 + 0 + 2 = 4 is shown as
        // "4/6".
        int totalMarks = (settings.getInt("2011_Q1", 0)+settings.getInt("2011_Q2", 0) +settings.getInt("2011_Q3", 0));
        marks.setText(Integer.toString(totalMarks) + "/6 درجة");
        // The fields are locked after grading, so verify's replacement text cannot be edited or
        // graded again.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {
       // Hints are shown only once the answers are final, either after grading relabelled the
       // button or after the counter shows "Time Over".
       if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
       {
           // Each test is the exact negation of calculate's pass rule, so only fields graded red
           // get a model answer; question 2 uses || because calculate required both words.
           if(!etxt1.getText().toString().contains(answer1_1)&&!etxt1.getText().toString().contains(answer1_2)) {
               etxt1.setBackgroundColor(Color.YELLOW);
               etxt1.setText("must use clean and safe water");
               yellow1=true;
           }
           if(!etxt2.getText().toString().contains(answer2_1)||!etxt2.getText().toString().contains(answer2_2)) {
               etxt2.setBackgroundColor(Color.YELLOW);
               etxt2.setText("throw chemicals and pesticides");
               yellow2=true;
           }
           if(!etxt3.getText().toString().contains(answer3_1)&&!etxt3.getText().toString().contains(answer3_2)&&!etxt3.getText().toString().contains(answer3_3)) {
               etxt3.setBackgroundColor(Color.YELLOW);
               etxt3.setText("will be killed");
               yellow3=true;
           }
       }

    }

    public void next(View view) {

        // The first tap grades and relabels, and a tap on the relabelled button moves on to the
        // second question screen.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Ex_2011_Qus_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate again on answers that are already
            // graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }



    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks every 1000 ms, so the display changes once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answers are graded and the label is switched, just as on
                // the first tap of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                Ex_2011_Qus_1.this.calculate();
                Ex_2011_Qus_1.this.btnnext.setText("التالي");
            }
        }.start();
    }


    private void updateCountDownText() {

        // For example, 61000 ms gives 61 s, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are captured here because calculate disables the fields without recording
        // it.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());
    }   @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Colours are applied in a fixed order, and later calls override earlier ones. Green is
        // painted for graded-correct fields, red only where no hint was shown, and a field that is
        // both red and yellow ends yellow, matching what verify left on screen.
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
        if(yellow1&&!red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1&&!yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1&&yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only disabled here, so fields that were never graded keep the enabled state
        // from the layout.
        if(!edit1) {
            etxt1.setEnabled(false);
        }
        if(!edit2) {
            etxt2.setEnabled(false);
        }
        if(!edit3) {
            etxt3.setEnabled(false);
        }
        // The mark and label are restored before the timer, so a graded screen keeps its
        // relabelled button and next() navigates.
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // When the timer was running, the remaining time is recomputed from the saved deadline so
        // that recreation does not add time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a later onFinish from calling calculate on a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Each call shows the passage layout in a new Dialog and stores it in the static diol, which
     * cancel closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2011);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }
}
