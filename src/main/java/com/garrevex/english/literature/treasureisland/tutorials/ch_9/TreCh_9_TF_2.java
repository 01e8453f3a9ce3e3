/*
 * Runs a timed quiz screen of three true/false questions, each answered through a pair of radio
 * buttons, with texts taken from static fields of TreCh_9_Start. onCreate binds the views, fills
 * in the questions and starts a five-minute CountDownTimer. calculate() grades the answers. It
 * runs on the first tap of the next button or from the timer's onFinish, and it stores two points
 * per correct answer in the "TreasCh" SharedPreferences. After grading, the button label changes,
 * so a second tap opens TreCh_9_TF_3. Timer, score, label, lock state and colors survive activity
 * recreation through the saved bundle.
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
 * Buttons pair up per question: rbtn1/rbtn2 for ques_1, rbtn3/rbtn4 for ques_2 and rbtn5/rbtn6 for
 * ques_3. calculate() scores the even-numbered button of each pair as correct.
 */
public class TreCh_9_TF_2 extends AppCompatActivity {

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
     * Wall-clock deadline of the running countdown, kept so the remaining time can be recomputed
     * after recreation.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;  //5 min * 60 sec * 1000 ms

    //questions from Ch_9 Start
    String q1,q2,q3;

    //SaveData Booleans
    private boolean edit1, edit2,edit3, edit4,edit5,edit6;
    /**
     * Set by calculate() when it paints a button green (correct) or red (wrong), and saved so
     * onRestoreInstanceState() can repaint the buttons.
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

        //Orientation Checker
        int orientation = this.getResources().getConfiguration().orientation;
        // Header text and color are set only in portrait; in landscape ch_header and header are
        // never looked up and stay null.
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
        q1= TreCh_9_Start.ThTF04;
        q2= TreCh_9_Start.ThTF05;
        q3= TreCh_9_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        updateCountDownText();
        //stop countdown timer on tap
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops it and clears mTimerRunning, so a later save records
                // it as stopped and restore will not restart it; grading then waits for the next
                // button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation, onRestoreInstanceState(),
        // which runs after onCreate, restarts it from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate(){
        SharedPreferences Marks = getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor myEdit= Marks.edit();

        // Zeroing all three keys first makes an unanswered question count 0 instead of a value
        // left by an earlier attempt.
        myEdit.putInt("Ch_9_TF_4",0);
        myEdit.putInt("Ch_9_TF_5",0);
        myEdit.putInt("Ch_9_TF_6",0);
        myEdit.apply();

        // Only the checked button of a pair is painted and flagged, so no button gets both a red
        // and a green flag here.
        if(rbtn1.isChecked()){
            myEdit.putInt("Ch_9_TF_4",0);
            rbtn1.setBackgroundColor(0xffff0000);
            red1=true;
            myEdit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(0xff00ff00);
            myEdit.putInt("Ch_9_TF_4",2);
            green2=true;
            myEdit.apply();}
        if(rbtn3.isChecked()){
            myEdit.putInt("Ch_9_TF_5",0);
            rbtn3.setBackgroundColor(0xffff0000);
            myEdit.apply();
            red3=true;}
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(0xff00ff00);
            myEdit.putInt("Ch_9_TF_5",2);
            myEdit.apply();
            green4=true;
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(0xffff0000);
            myEdit.putInt("Ch_9_TF_6",0);
            myEdit.apply();
            red5 = true;}
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(0xff00ff00);
            myEdit.putInt("Ch_9_TF_6",2);
            myEdit.apply();
            green6=true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. Example: rbtn2, rbtn4 and rbtn5 checked give 2 + 2 + 0 = 4; all three correct
        // give the maximum, 6.
        int ch_4= Marks.getInt("Ch_9_TF_4",0) +
                Marks.getInt("Ch_9_TF_5",0) +
                Marks.getInt("Ch_9_TF_6",0);

        // A feedback message appears for each question answered either way; an unanswered question
        // shows none.
        if (rbtn1.isChecked() || rbtn2.isChecked())
        {Toast.makeText(this, "Jim's friends won the first fight with the pirates in the stockade", Toast.LENGTH_LONG).show();}
        if (rbtn3.isChecked() || rbtn4.isChecked())
        {Toast.makeText(this, "Jim ran towards the stockade", Toast.LENGTH_LONG).show();}
        if (rbtn5.isChecked() || rbtn6.isChecked())
        {Toast.makeText(this, "Four pirates reached the cabin.", Toast.LENGTH_LONG).show();}

        marks.setText(Integer.toString(ch_4) + "  درجة");

        // Locking the choices fixes the graded answers; these enabled states are what
        // onSaveInstanceState() records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }
    /**
     * Two-step button: while the label differs from the literal compared here, a tap grades, sets
     * the label to that literal and stops the timer; once it matches, a tap opens TreCh_9_TF_3.
     * The label is saved and restored, so the step survives recreation.
     */
    public void next (View v)
    {if ("التالي".equals(btnnext.getText().toString())) {
        Intent ch_5= new Intent(this, TreCh_9_TF_3.class);
        startActivity(ch_5);
    }else {calculate();btnnext.setText("التالي");if (mCountDownTimer != null) mCountDownTimer.cancel();mTimerRunning=false;}
    }
    public void toexams (View v)
    {Intent exa= new Intent(this,TreaExe.class);
        startActivity(exa);
    }

    /**
     * The deadline is recorded before starting so a save at any moment can store it; the countdown
     * runs from mTimeLeftInMillis, 300000 on a fresh launch.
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

            // On timeout the answers are graded automatically and the label switched, so the next
            // tap navigates instead of grading again.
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
     * 125000 ms is 125 s, split by integer division into 2 minutes and 5 seconds and shown as
     * 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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

        // Remaining time comes from the saved deadline: with 90000 ms left at save time and a 2000
        // ms rebuild, the countdown restarts at 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedState.getBoolean("edit1");edit2= savedState.getBoolean("edit2");
        edit3= savedState.getBoolean("edit3");edit4= savedState.getBoolean("edit4");
        edit5= savedState.getBoolean("edit5");edit6= savedState.getBoolean("edit6");

        // Buttons start enabled in the fresh layout, so only those saved as disabled need
        // changing.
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
     * Cancelling keeps ticks and onFinish() from updating views or grading after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
