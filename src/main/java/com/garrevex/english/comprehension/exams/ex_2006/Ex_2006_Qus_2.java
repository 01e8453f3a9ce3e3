/*
 * Runs a timed two-question short-answer screen whose question texts come from static fields of
 * Ex_2006_Start. A first press of the next button, or the 9-minute timer running out, grades both
 * answers, stores 2 or 0 points under "2006_Q4" and "2006_Q5" in the "CompreExams" preferences,
 * and shows a total out of 10 that also counts "2006_Q1" to "2006_Q3". The next button's label is
 * the screen's state: once it reads "التالي", next opens Ex_2006_Mc_1 and verify fills wrong
 * fields with model answers. The colour flags, enabled states, mark text, label and timer are
 * saved and restored so all of this survives activity recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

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

public class Ex_2006_Qus_2  extends AppCompatActivity {
    private Button btnnext ,btnexe , btnverify;
    private EditText etxt1 , etxt2 , etxt3;
    TextView ques_1 , ques_2 , ques_3;
    private TextView mTextViewCountDown;
    TextView ques_1_1 , ques_2_1 , ques_3_1 , ques_3_2 , ques_2_2 , ques_1_2 ;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Per-field colour flags recorded at grading and verify time so onRestoreInstanceState can
     * repaint backgrounds; all start false, and the third set belongs to etxt3, which this screen
     * never grades.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean edit1,edit2,edit3;

    /**
     * Remaining time, refreshed on every tick and saved on recreation so the timer can resume from
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; after recreation the remaining time is derived from it, so time spent
     * while the activity was rebuilt is not lost.
     */
    private long mEndTime;
    /**
     * 9 * 1000 * 60 = 540000 ms, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 9*1000*60;
    String q1,q1_1 , q1_2,q2,q2_1, q2_2,q3,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3 ,answer2_1,answer2_2,answer2_3,answer3_1 ,answer3_2,answer3_3,answer3_4;
    /**
     * Static so the cancel handler can reach the dialog last built by openDialog.
     */
    public static Dialog diol;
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

        // Only two answers are graded here, so the third input is hidden and locked.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        UIUtil.showKeyboard(Ex_2006_Qus_2.this,etxt1);
        etxt1.requestFocus();
        //Time settings;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must be filled before this activity starts, or the question views
        // show nothing.
        q1 = Ex_2006_Start.SH_q4;
        q2 = Ex_2006_Start.SH_q5;
        q1_1 = Ex_2006_Start.SH_q4_1;
        q2_1 = Ex_2006_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        //Answers
        answer1_1 = "expensive";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "Europe";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows 09:00 immediately rather than waiting for the first tick a second later.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without grading, so onFinish never runs
                // and the display stays frozen at its last value.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, which avoids
        // running two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades both fields, writes their points, sums all five stored scores into the mark and then
     * locks the fields. It is reached from next on the first press and from the timer's onFinish.
     */
    public void calculate()
    {   SharedPreferences SH = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = SH.edit();

        // contains() matches anywhere, so "very expensive" scores. Field 1 is lower-cased first, so
        // "Expensive" scores too; field 2 keeps the capital of "Europe".
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Q4",2);
            green1 = true;
            editor.apply();

        }
        // The negated test makes exactly one branch run for each field, so each key always gets 2
        // or 0.
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2006_Q4",0);
            editor.apply();

            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Q5",2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2006_Q5",0);
            editor.apply();

            red2 = true;
        }
        // Missing keys read as 0; for example stored 2, 0 and 2 plus two correct answers gives 8
        // and shows "8/10 درجة".
        int Q1 = SH.getInt("2006_Q1",0);
        int Q2 = SH.getInt("2006_Q2",0);
        int Q3 = SH.getInt("2006_Q3",0);
        int Q4 = SH.getInt("2006_Q4",0);
        int Q5 = SH.getInt("2006_Q5",0);


        int total = Q1+Q2+Q3+Q4+Q5;
        marks.setText(Integer.toString(total)+ "/10" + " درجة");

        // Locking the fields stops edits after grading; onSaveInstanceState records this so it
        // survives recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }


    /**
     * Works only after grading, when the label reads "التالي", or once the timer text is "Time
     * Over". It replaces each wrong answer with a model answer on yellow and leaves the stored
     * points unchanged.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("It is expensive");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("In Europe");
                yellow2 = true;
            }
        }
    }

    /**
     * The first press grades, stops the timer and relabels the button. Any later press, or a press
     * after the timer has finished, goes to Ex_2006_Mc_1.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, Ex_2006_Mc_1.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }


    public void toexams(View view)
    {
        openDialog();

    }

    //Timer
    private void startTimer(){

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick saves the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis , 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the screen is graded automatically and relabelled, so the next press
                // navigates straight on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText(){
        // Integer division truncates; for example 125000 ms gives 2 minutes and 5 seconds, shown
        // as "02:05".
        int minutes = (int) ((mTimeLeftInMillis /1000)/60);
        int seconds = (int) ((mTimeLeftInMillis/1000) %60);
        String TimeFormatted = String.format(Locale.getDefault() , "%02d:%02d" ,minutes , seconds);
        mTextViewCountDown.setText(TimeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft" , mTimeLeftInMillis);
        outState.putBoolean("timerRunning" , mTimerRunning);
        outState.putLong("endTime" , mEndTime);

        // Enabled state is read from the views themselves, so a field locked by calculate stays
        // locked after recreation.
        edit1 = etxt1.isEnabled();edit2 = etxt2.isEnabled();edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1" , yellow1);
        outState.putBoolean("yellow2" , yellow2);
        outState.putBoolean("yellow3" , yellow3);
        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putString("mark",String.valueOf(marks.getText().toString()));
        // The label is saved because next and verify choose their behaviour by comparing it.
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

        // Later lines overwrite earlier ones: a field flagged both red and yellow ends yellow, red
        // shows only without yellow, and green is painted before the red checks.
        if (yellow1 && !red1){etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2){etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3){etxt3.setBackgroundColor(Color.YELLOW);}

        if (green1){etxt1.setBackgroundColor(Color.GREEN);}
        if (green2){etxt2.setBackgroundColor(Color.GREEN);}
        if (green3){etxt3.setBackgroundColor(Color.GREEN);}

        if (red1 && !yellow1){etxt1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2){etxt2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3){etxt3.setBackgroundColor(Color.RED);}

        if (red1 && yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3 && yellow3){etxt3.setBackgroundColor(Color.YELLOW);}

        edit1 = savedInstanceState.getBoolean("edit1");edit2 = savedInstanceState.getBoolean("edit2");edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is restored, because the fields are created enabled.
        if (!edit1){etxt1.setEnabled(false);}
        if (!edit2){etxt2.setEnabled(false);}
        if (!edit3){etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time; if the timer was running, startTimer below replaces it
        // on the next tick.
        updateCountDownText();

        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the deadline was 60000 ms away at save time and recreation took 5000
            // ms, the timer restarts with 55000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    View header , tail;

    public void openDialog() {
        // A new dialog showing the reading passage is built on each call and replaces the static
        // reference.
        diol = new Dialog(Ex_2006_Qus_2.this);
        diol.setContentView(R.layout.passage_2006);
        diol.show();
    }
    public  void cancel(View view)
    {
        // Depends on openDialog having run first so that diol is set.
        diol.cancel();
    }
}
