/*
 * Runs the second part of the 2018 comprehension exam: two written answers, a nine-minute
 * countdown and grading. The question texts come from static fields on Ex_2018_Start. calculate()
 * checks each answer for key substrings and stores 2 or 0 marks under "2018_Q4" and "2018_Q5" in
 * the "CompreExams" preferences. It then shows the total of Q1–Q5 out of 10. Grading runs either
 * on the first press of next() or when the timer finishes, and both then relabel the next button.
 * That label gates verify(), which shows the model answers, and the second press of next(), which
 * opens the true/false screen.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2018_Qus_2 extends AppCompatActivity {

    /**
     * Static so that cancel(), called from a button in the dialog layout, can reach the dialog
     * that openDialog() created.
     */
    public static Dialog diol;
    View header,tail;
    private EditText etxt1,etxt2,etxt3;
    TextView ques_3_1, ques_2_1, ques_1_1,ques_1_2,ques_3_2,ques_2_2;
    private Button btnnext,btnexe,btnverify;
    private TextView mTextViewCountDown, marks,ch_header;
    TextView ques_1,ques_2,ques_3;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline of the running timer, saved so a recreated activity can work out how
     * much time really remains.
     */
    private long mEndTime;
    //timer 9min , if you want to test change "START_TIME_IN_MILLIS" to smaller time
    private static final long START_TIME_IN_MILLIS = 540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean edit1,edit2,edit3,yellow1,yellow2,yellow3 = false;
    /**
     * Record which colour calculate() gave each field, so onRestoreInstanceState() can repaint it
     * after recreation.
     */
    private boolean green1,green2,green3,red1,red2,red3;
    /**
     * Question 4 passes if the text contains all of answer1_1..answer1_3, or both answer1_4 and
     * answer1_5; question 5 passes if it contains answer2_1.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4,answer1_5,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    String q1,q2,q3,q1_1,q2_1,q3_1,q1_2,q2_2,q3_2;
    /**
     * Each is set to 1 when its keyword set for question 4 is not fully present; question 4 counts
     * as wrong only when both are 1.
     */
    int missing1,missing2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_ques_last);

        ques_1= findViewById(R.id.ques_1);
        ques_2= findViewById(R.id.ques_2);
        ques_3= findViewById(R.id.ques_3);
        ques_1_1= findViewById(R.id.q1_1);
        ques_2_1= findViewById(R.id.q2_1);
        ques_3_1= findViewById(R.id.q3_1);
        ques_3_2= findViewById(R.id.q3_2);
        ques_2_2= findViewById(R.id.q2_2);
        ques_1_2= findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);

        // Only two questions are shown here, so the third field is disabled and hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View. INVISIBLE);

        UIUtil. showKeyboard ( this, etxt1); // open the keyboard for the first answer
        etxt1.requestFocus();

        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be filled by Ex_2018_Start, or the question views get
        // null text.
        q1 = Ex_2018_Start.SH_q4; q2 = Ex_2018_Start.SH_q5;
        q1_1 = Ex_2018_Start.SH_q4_1; q2_1 = Ex_2018_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        answer1_1="third";
        answer1_2="arch";
        answer1_3="1887";
        answer1_4="met";
        answer1_5="ulivan";
        answer2_1="Sulivan";
        answer2_2="";
        answer2_3="";
        answer3_1="";
        answer3_2="";
        answer3_3="";
        answer3_4="";

        // Shows 09:00 at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer, so onFinish() never runs and grading waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState()
        // restarts it from the saved deadline.
        if(savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades both answers, colours them, writes their marks to preferences, shows the running
     * total and locks the fields.
     */
    public void calculate(){
        //SharedPreferences (save the marks)
        SharedPreferences sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sh.edit();

        //etxt1 (Qus 4)
        if(etxt1.getText().toString().contains(answer1_1)&&etxt1.getText().toString().contains(answer1_2) &&etxt1.getText().toString().contains(answer1_3)){
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2018_Q4",2); // Save the new data in SP
            green1 = true;
            edit.apply(); } // to accept the new update data in SP and save it


        // Second accepted form. For example, "the day she met Miss Sulivan" contains "met" and
        // "ulivan".
        if(etxt1.getText().toString().contains(answer1_4)&&etxt1.getText().toString().contains(answer1_5)){
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2018_Q4",2); // Save the new data in SP
            green1 = true;
            edit.apply(); // to accept the new update data in SP and save it
        }

        // Missing
        if(!etxt1.getText().toString().contains(answer1_1)||!etxt1.getText().toString().contains(answer1_2) ||!etxt1.getText().toString().contains(answer1_3)){
            missing1 = 1;
        }

        if(!etxt1.getText().toString().contains(answer1_4)||!etxt1.getText().toString().contains(answer1_5)){
            missing2 = 1;
        }

        // missing1 == 1 and missing2 == 1
        if(missing1 == 1 && missing2 == 1){
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("2018_Q4",0); // wrong
            edit.apply(); // to accept the new update data in SP and save it
            red1 = true;
        }

        //etxt2 (Qus 5)
        if(etxt2.getText().toString().contains(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2018_Q5",2); // Save the new data in SP
            edit.apply(); // to accept the new update data in SP and save it
            green2 = true;
        }

        if(!etxt2.getText().toString().contains(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2018_Q5",0); // wrong
            edit.apply(); // to accept the new update data in SP and save it
            red2 = true;
        }


        // apply() has already updated the in-memory preferences, so this read sees the marks just
        // written. Example: stored Q1–Q3 of 2, 2, 0 plus 2 and 0 here gives "6/10".
        int lastMarks =   sh.getInt("2018_Q1",0)  + sh.getInt("2018_Q2",0) + sh.getInt("2018_Q3",0) + sh.getInt("2018_Q4",0) + sh.getInt("2018_Q5",0) ;
        marks.setText(Integer.toString(lastMarks)+"/"+"10"+" "+"درجة");


        // The enabled state is what onSaveInstanceState() records, so answers stay locked after
        // rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);


    }

    public void verify(View view) {
        // Acts only after grading has run, shown by the relabelled next button, or once the
        // counter reads "Time Over".
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A wrong answer is replaced by the model answer and marked yellow.
            if (missing1 == 1 && missing2 == 1) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("The third of March 1887 the day she met her teacher Miss Sulivan");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Miss Sulivan did");
                yellow2 = true;
            }
        }
    }

    /**
     * Two-stage button. The first press grades and relabels it, and the second press, seeing the
     * new label, moves to Ex_2018_TF_1.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ex_2018_Qus_2 .this, Ex_2018_TF_1.class));
        }else {
            // Cancelling the timer keeps onFinish() from grading a second time.
            calculate();btnnext.setText("التالي");if (mCountDownTimer != null) mCountDownTimer.cancel();mTimerRunning=false;

        }
    }



    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // Store the deadline before starting, so a save taken at any tick holds a valid end time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks each second and keeps mTimeLeftInMillis current for display and for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText(); }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades exactly like the first press of next.
                calculate();btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 540000 ms is 540 s, shown as 09:00; 61000 ms is 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // keeps the timer, colours, marks and enabled state across recreation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Taken from the views at save time, since calculate() changes them directly.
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
        outState.putInt("missing1",missing1);
        outState.putInt("missing2",missing2);



        // The button label is saved because next() and verify() decide their behaviour by
        // comparing it.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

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
        missing1 = savedInstanceState.getInt("missing1");
        missing2 = savedInstanceState.getInt("missing2");


        // These checks run in order, so later ones win. Green overrides the first yellow pass,
        // then a lone red applies, and red together with yellow ends as yellow.
        if(yellow1&&!red1)
            etxt1.setBackgroundColor(Color.YELLOW);

        if(yellow2&&!red2)
            etxt2.setBackgroundColor(Color.YELLOW);

        if(yellow3&&!red3)
            etxt3.setBackgroundColor(Color.YELLOW);

        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);

        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);

        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if(red1&&!yellow1)
            etxt1.setBackgroundColor(Color.RED);

        if(red2&&!yellow2)
            etxt2.setBackgroundColor(Color.RED);

        if(red3&&!yellow3)
            etxt3.setBackgroundColor(Color.RED);


        if(red1&&yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);

        if(red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);

        if(red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here. An enabled field keeps the state the layout gave it.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }

        if (!edit3) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline, so time spent during recreation
        // still counts.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    public void openDialog() {
        // Shows the passage in a dialog over the questions, leaving the timer running.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018 );
        diol.show();
    }
    /**
     * Works only after openDialog() has set diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so no callback updates views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
