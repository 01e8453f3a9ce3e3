/*
 * Runs the second true/false page of the same timed sequence, grading two more statements into the
 * "TreaExams" preferences under keys Ex_2019_TF_3 and Ex_2019_TF_4. A five-minute countdown runs
 * while the student picks answers. Pressing next, or the countdown ending, calls calculate, which
 * colours the picks, stores 0 or 1 per statement, shows the page total, locks the buttons and
 * relabels the next button. A further press opens Ex_2019_Report. Countdown progress, the mark,
 * the label, the colours and the locks survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2019_TF_2 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3;
    /**
     * Grading reads only rbtn1/rbtn2 for the first statement and rbtn5/rbtn6 for the second; rbtn3
     * and rbtn4 stay hidden.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    private TextView marks;
    /**
     * These colour flags are set by calculate and replayed after recreation, because the painted
     * backgrounds are not kept otherwise.
     */
    private boolean red1,red2,red3,red4,red5,red6 = false;
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * These enabled-state snapshots are taken in onSaveInstanceState so that locked answers stay
     * locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    public static Dialog diol3;
    View header;
    String q1,q2,q3;

    /**
     * Allows 300000 ms, five minutes, for this page.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on each tick and reused when the timer is restarted.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time of the running countdown, kept so that a restore can subtract the
     * current clock from it.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        // This page also uses only two statements, so the middle pair of buttons is hidden,
        // disabled and emptied.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");

        //////////////////// Set header ////////////////
        int orientation = getResources().getConfiguration().orientation;
        // The header title and colour are set only outside landscape.
        if(orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
            ch_header.setTextColor(Color.WHITE);
        }

        ////////////////////////////////// Set Timer///////////////////////////////////
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // ThTF03 and ThTF04 supply this page's statements, shown in ques_1 and ques_3.
        q1 = Ex_2019_Start.ThTF03;
        q2 = Ex_2019_Start.ThTF04;
        ques_1.setText(q1);
        ques_3.setText(q2);
        // Shows 05:00 immediately, before the timer's first tick.
        updateCountDownText();
        // A tap on the counter halts the timer; no grading happens until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer is started here only on a fresh launch; after recreation,
        // onRestoreInstanceState restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /////////////////// Calculate marks//////////////////////
    @SuppressLint("SetTextI18n")
    public void calculate(){
        // Here the correct answers are rbtn1 for the first statement and rbtn6 for the second,
        // each worth 1. For example, with rbtn1 and rbtn5 checked, Ex_2019_TF_3 becomes 1,
        // Ex_2019_TF_4 becomes 0 and the shown total is 1.
        int total;
        SharedPreferences Treasdiolmarks = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = Treasdiolmarks.edit();
        // Zeroing both keys up front makes a skipped statement, or an older stored score, count as
        // 0.
        editor.putInt("Ex_2019_TF_3",0);
        editor.putInt("Ex_2019_TF_4",0);
        editor.apply();
        // Only the button the student picked is coloured, green when right and red when wrong.
        if (rbtn1.isChecked()){
            editor.putInt("Ex_2019_TF_3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2019_TF_3",0);
            red2 = true;
            editor.apply();
        }
        // On this page rbtn5 is the wrong answer for the second statement, unlike on the first
        // page.
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2019_TF_4",0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2019_TF_4",1);
            editor.apply();
            green6 = true;
        }
        // apply has already updated the in-memory values, so these reads return the scores just
        // written.
        total = Treasdiolmarks.getInt("Ex_2019_TF_3",0)+Treasdiolmarks.getInt("Ex_2019_TF_4",0);
        marks.setText(Integer.toString(total) + "  درجة");
        // Disables every button so the graded answers cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //////////////////////////Go to next//////////////////////////
    public void next(View v){
        // When the label equals the move-on text, grading has already happened and the press opens
        // the report instead.
        if ("التالي".contentEquals(btnnext.getText())){
            Intent next = new Intent(this,Ex_2019_Report.class);
            startActivity(next);
        }else {
            // Grades first and then cancels the countdown, so onFinish will not run calculate
            // again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    //////////////////////////////////////Go To main exams//////////////////////////
    public void toexams(View v){
        // "GoToMain" in reg_TI leads to TreaExams; any other value leads to TreaExams_Demo.
        if (TreasureIsland.reg_TI.equals("GoToMain")){
            Intent toexams = new Intent(this, TreaExams.class);
            startActivity(toexams);
        }else {
            Intent toexams = new Intent(this, TreaExams_Demo.class);
            startActivity(toexams);
        }

    }

    ////////////// Timer methods //////////////////////
    private void startTimer() {
        // The end time is fixed from the current remaining time, so a restart after recreation
        // resumes the countdown instead of beginning a new one.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // A one-second interval keeps mTimeLeftInMillis and the counter text current.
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
                // Expiry grades the page and sets the move-on label, matching what a press of next
                // does.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 59999 ms gives 59 whole seconds, so minutes is 0 and the counter shows
        // 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled flags are read from the buttons at save time; the colour flags come from
        // calculate.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The next button's text is keyed by the same string it is compared against, which
        // restores the page's stage.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6",red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called after onCreate, which did not start the timer because a bundle was present.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is taken as the saved end time minus now; for example, an end
            // time 30000 ms ahead resumes at 00:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // These flags only ever disable buttons, so restoring cannot unlock a graded page.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}
        if(!edit5){rbtn5.setEnabled(false);}
        if(!edit6){rbtn6.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if (green5){rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6){rbtn6.setBackgroundColor(Color.GREEN);}

        // Red is painted after green, so red would win for any button with both flags.
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}
        if (red5){rbtn5.setBackgroundColor(Color.RED);}
        if (red6){rbtn6.setBackgroundColor(Color.RED);}
    }
    //////////////// END_Timer methods //////////////////////

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so that no tick or finish callback touches the
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
