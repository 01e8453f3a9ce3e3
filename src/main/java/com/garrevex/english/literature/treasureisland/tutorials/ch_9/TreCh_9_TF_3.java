/*
 * Runs a timed quiz screen of two true/false questions, with texts from static fields of
 * TreCh_9_Start, answered through rbtn1/rbtn2 and rbtn3/rbtn4; the third pair of buttons in the
 * shared layout is hidden. A five-minute CountDownTimer starts in onCreate. calculate() grades
 * when the next button is first tapped or the timer ends, storing two points per correct answer
 * under "Ch_9_TF_7" and "Ch_9_TF_8" in the "TreasCh" SharedPreferences. After grading, the button
 * label changes, so the next tap opens TreCh_9_Report. Timer, score, label, lock state and colors
 * are carried across recreation through the saved bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

/**
 * Here rbtn1 is the correct choice for ques_1 and rbtn4 for ques_2, while rbtn2 and rbtn3 score 0;
 * rbtn5 and rbtn6 are hidden and never scored.
 */
public class TreCh_9_TF_3 extends AppCompatActivity {

    //Answer choices, questions and headers
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private TextView ch_header;
    View header;
    TextView ques_1,ques_2,ques_3;
    private TextView marks;
    private Button btnnext,btnexe;
    public static Dialog diol3;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends; restore subtracts the current time from it to
     * resume with the correct remainder.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;  //5 min * 60 sec * 1000 ms

    //questions from Ch_9 Start
    String q1,q2,q3;

    //SaveData Booleans
    private boolean edit1, edit2,edit3, edit4,edit5,edit6;
    /**
     * Color flags written by calculate() and saved, so onRestoreInstanceState() can repaint the
     * graded buttons after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.true_false);

        ques_1= (TextView)findViewById(R.id.ques_1);
        ques_2= (TextView)findViewById(R.id.ques_2);
        ques_3= (TextView)findViewById(R.id.ques_3);
        // Answers Choices
        rbtn1= (RadioButton)findViewById(R.id.rbtn1);
        rbtn2= (RadioButton)findViewById(R.id.rbtn2);
        rbtn3= (RadioButton)findViewById(R.id.rbtn3);
        rbtn4= (RadioButton)findViewById(R.id.rbtn4);
        rbtn5= (RadioButton)findViewById(R.id.rbtn5);
        rbtn6= (RadioButton)findViewById(R.id.rbtn6);

        btnnext = (Button)findViewById(R.id.next);
        btnexe  = (Button)findViewById(R.id.exe);

        // Only two questions are shown, so the third pair is hidden; calculate() still disables it
        // but never reads whether it is checked.
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        //Orientation Checker
        int orientation = this.getResources().getConfiguration().orientation;
        // The header is styled only in portrait; in landscape ch_header and header stay null.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            header = findViewById(R.id.header);
            ch_header.setText(R.string.Header_Ch9);
            header.setBackgroundResource(R.color.ch9);
            ch_header.setTextColor(Color.WHITE);
        }

        //CountDown TimerText Layout Setup
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //Questions
        q1= TreCh_9_Start.ThTF07;
        q2= TreCh_9_Start.ThTF08;
        // Only ques_1 and ques_2 receive text; ques_3 keeps whatever the layout gives it.
        ques_1.setText(q1);
        ques_2.setText(q2);


        updateCountDownText();
        //stop countdown timer on tap
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the countdown freezes it; with mTimerRunning false, a save records it
                // as stopped, so restore does not restart it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity skips this; onRestoreInstanceState() restarts the timer instead
        // when the saved flag says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades both answers: the checked button of each pair is painted and its key set to 2 if
     * correct or 0 if wrong. The two keys are then summed into the score text and all buttons are
     * locked. Called from next() and onFinish().
     */
    public void calculate(){
        SharedPreferences Marks = getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor myEdit= Marks.edit();

        // Resetting both keys first means an unanswered question scores 0 rather than a stale
        // value from an earlier attempt.
        myEdit.putInt("Ch_9_TF_7",0);
        myEdit.putInt("Ch_9_TF_8",0);
        myEdit.apply();

        if(rbtn1.isChecked()){
            myEdit.putInt("Ch_9_TF_7",2);
            rbtn1.setBackgroundColor(0xff00ff00);
            green1=true;
            myEdit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(0xffff0000);
            myEdit.putInt("Ch_9_TF_7",0);
            red2=true;
            myEdit.apply();}
        if(rbtn3.isChecked()){
            myEdit.putInt("Ch_9_TF_8",0);
            rbtn3.setBackgroundColor(0xffff0000);
            myEdit.apply();
            red3=true;}
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(0xff00ff00);
            myEdit.putInt("Ch_9_TF_8",2);
            myEdit.apply();
            green4=true;
        }
        // After apply() the in-memory preferences already hold the new values. Example: rbtn1 and
        // rbtn3 checked give 2 + 0 = 2; both correct give the maximum, 4.
        int ch_4= Marks.getInt("Ch_9_TF_7",0) +
                Marks.getInt("Ch_9_TF_8",0) ;

        // Feedback appears only for the second question, whichever of its two buttons was chosen.
        if (rbtn3.isChecked() || rbtn4.isChecked())
        {Toast.makeText(this, "the pirates used the muskets to attack the stockade.", Toast.LENGTH_LONG).show();}

        marks.setText(Integer.toString(ch_4) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }
    /**
     * The first tap grades, sets the label to the literal tested here and stops the timer; once
     * the label matches, a tap opens TreCh_9_Report. The label is saved, so recreation keeps the
     * step.
     */
    public void next (View v)
    {if ("التالي".equals(btnnext.getText().toString())) {
        Intent ch_5= new Intent(this, TreCh_9_Report.class);
        startActivity(ch_5);
    }else {calculate();btnnext.setText("التالي");if (mCountDownTimer != null) mCountDownTimer.cancel();mTimerRunning=false;}
    }
    /**
     * Opens TreaExe without grading or saving anything first.
     */
    public void toexams (View v)
    {Intent exa= new Intent(this,TreaExe.class);
        startActivity(exa);
    }

    /**
     * Stores the deadline before starting so onSaveInstanceState() can save it at any moment; the
     * countdown starts from mTimeLeftInMillis, 300000 on a fresh launch.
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

            // On timeout grading runs automatically and the label flips, so the following tap
            // navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();


    }
    /**
     * Example: 59000 ms is 59 s, giving 0 minutes and 59 seconds, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves the remaining time, running flag, deadline, score text, button label, each button's
     * enabled state and the color flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1= rbtn1.isEnabled();edit2 =rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();edit4= rbtn4.isEnabled();
        edit5= rbtn5.isEnabled();edit6= rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);outState.putBoolean("red6",red6);

    }
    /**
     * Called after onCreate(), so the views used here are already bound.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        mTimeLeftInMillis = savedState.getLong("millisLeft");
        mTimerRunning = savedState.getBoolean("timerRunning");
        String mark = savedState.getString("mark");
        marks.setText(mark);
        String next = savedState.getString("التالي");
        btnnext.setText(next);
        updateCountDownText();

        // A running timer is resumed from the deadline: saved with 60000 ms left and rebuilt 3000
        // ms later, it restarts at 57000 ms.
        if (mTimerRunning) {
            mEndTime = savedState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedState.getBoolean("edit1");edit2= savedState.getBoolean("edit2");
        edit3= savedState.getBoolean("edit3");edit4= savedState.getBoolean("edit4");
        edit5= savedState.getBoolean("edit5");edit6= savedState.getBoolean("edit6");

        // The fresh layout enables every button, so only those saved as disabled are changed.
        if (edit1!= true) {rbtn1.setEnabled(false);}if (edit2!= true) {rbtn2.setEnabled(false);}
        if (edit3!= true) {rbtn3.setEnabled(false);}if (edit4!= true) {rbtn4.setEnabled(false);}
        if (edit5!= true) {rbtn5.setEnabled(false);}if (edit6!= true) {rbtn6.setEnabled(false);}

        green1= savedState.getBoolean("green1");green2= savedState.getBoolean("green2");
        green3= savedState.getBoolean("green3");green4= savedState.getBoolean("green4");
        green5= savedState.getBoolean("green5");green6= savedState.getBoolean("green6");

        red1= savedState.getBoolean("red1");red2= savedState.getBoolean("red2");
        red3= savedState.getBoolean("red3");red4= savedState.getBoolean("red4");
        red5= savedState.getBoolean("red5");red6= savedState.getBoolean("red6");

        if (green1==true) {rbtn1.setBackgroundColor(0xff00ff00);}if (green2==true) {rbtn2.setBackgroundColor(0xff00ff00);}
        if (green3==true) {rbtn3.setBackgroundColor(0xff00ff00);}if (green4==true) {rbtn4.setBackgroundColor(0xff00ff00);}
        if (green5==true) {rbtn5.setBackgroundColor(0xff00ff00);}if (green6==true) {rbtn6.setBackgroundColor(0xff00ff00);}

        if (red1==true) {rbtn1.setBackgroundColor(0xffff0000);}if (red2==true) {rbtn2.setBackgroundColor(0xffff0000);}
        if (red3==true) {rbtn3.setBackgroundColor(0xffff0000);}if (red4==true) {rbtn4.setBackgroundColor(0xffff0000);}
        if (red5==true) {rbtn5.setBackgroundColor(0xffff0000);}if (red6==true) {rbtn6.setBackgroundColor(0xffff0000);}


    }


    /**
     * Stops the timer so no tick or onFinish() touches views or grades after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
