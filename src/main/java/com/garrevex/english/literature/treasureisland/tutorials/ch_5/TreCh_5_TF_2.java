/*
 * Runs the second timed page of three true/false questions, whose texts are read from static
 * strings on TreCh_5_Start. A five-minute CountDownTimer starts in onCreate; calculate grades the
 * page either on the first tap of next or when the timer finishes, writes the scores for questions
 * four to six into the "TreasCh" SharedPreferences and locks the buttons. After grading, the next
 * button's changed label makes the next tap open TreCh_5_Report. onSaveInstanceState and
 * onRestoreInstanceState carry the timer deadline, mark text, label, enabled states and answer
 * colours across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_5_TF_2 extends AppCompatActivity {
    /**
     * Five minutes in milliseconds; updateCountDownText renders it as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    String q1,q2,q3;
    private Button btnnext, btnexe;
    private TextView marks;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    public  static  Dialog diol3;
    View header;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time kept in step by each tick and saved for recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline on the System.currentTimeMillis clock, set by startTimer and used on restore to
     * subtract the time that passed.
     */
    private long mEndTime;

    /**
     * Each button's enabled state as read in onSaveInstanceState; false means grading had already
     * locked it.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Set by calculate for a checked button painted green, so onRestoreInstanceState can repaint
     * it.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    /**
     * Red counterparts of the green flags; since red is repainted last, it wins over green.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);

        // Header text and colour are applied only outside landscape, so in landscape ch_header and
        // header remain null.
        int orientation = getResources().getConfiguration().orientation;
        if (!(orientation == Configuration.ORIENTATION_LANDSCAPE)) { //quiz for p
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        q1=TreCh_5_Start.ThTF04;
        q2=TreCh_5_Start.ThTF05;
        q3=TreCh_5_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows 05:00 immediately, because the first tick comes only after the timer starts.
        updateCountDownText();
        // A tap on the countdown halts the timer without grading; answers stay editable and only
        // the next button can grade them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the Bundle is non-null and onRestoreInstanceState restarts the timer from
        // the saved deadline; starting here too would leave two timers running.
        if(savedInstanceState == null) {
            startTimer();
        }
    }
    //end of oncreate
    /////////////////////////////////////////////////operation of calculate////////////////////////////
    public void calculate(){
        // Resets the question four to six keys to 0, so an unanswered question scores nothing,
        // then gives 2 for each checked right answer (rbtn1, rbtn3, rbtn5) and 0 for each wrong
        // one. Example: with rbtn1, rbtn4 and rbtn5 checked the keys become 2, 0 and 2, for a
        // total of 4 out of 6.
        SharedPreferences cal = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor score = cal.edit();
        score.putInt("Ch_5_TF_4",0);
        score.putInt("Ch_5_TF_5",0);
        score.putInt("Ch_5_TF_6",0);
        // apply changes the in-memory map immediately, so getInt below reads the new values
        // although the write to disk is deferred.
        score.apply();

        // Pairs map to keys: rbtn1 and rbtn2 to Ch_5_TF_4, rbtn3 and rbtn4 to Ch_5_TF_5, rbtn5 and
        // rbtn6 to Ch_5_TF_6.
        if (rbtn1.isChecked()){
            score.putInt("Ch_5_TF_4",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            score.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            score.putInt("Ch_5_TF_4",0);
            red2= true;
            score.apply();
        }
        if (rbtn3.isChecked()){
            score.putInt("Ch_5_TF_5",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            score.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            score.putInt("Ch_5_TF_5",0);
            score.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            score.putInt("Ch_5_TF_6",2);
            score.apply();
            green5=true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            score.putInt("Ch_5_TF_6",0);
            score.apply();
            red6 = true;
        }
        // Summed from the stored preferences, so the displayed mark equals what was saved.
        int total = cal.getInt("Ch_5_TF_4",0)+cal.getInt("Ch_5_TF_5",0)+cal.getInt("Ch_5_TF_6",0);

        // Saved and restored as plain text through the instance Bundle.
        marks.setText(Integer.toString(total)+"  درجة");

        // Locks all answers; onSaveInstanceState picks this up through isEnabled, so it holds
        // after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //end of operation of calculate
    /////////////////////////////////////////////////////////////////////button next///////////////////////////////////////////////////////////////////////////////
    public void next(View v){

        // The label is the only graded flag: the first tap grades and relabels, a later tap, or
        // the first one after time ran out, opens TreCh_5_Report.
        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(TreCh_5_TF_2.this, TreCh_5_Report.class));}
        else {
            calculate(); //call this operation to calculate the marks
            btnnext.setText("التالي");
            // Stops the timer so that onFinish cannot grade the page again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    } //end of next
    //////////////////////////////////////////////////////////////////////button to Exams//////////////////////////////
    public void toexams(View v){

        // Leaves for the exercises screen; nothing is graded.
        startActivity(new Intent(TreCh_5_TF_2.this, TreaExe.class));

    } //end of toexams
    //////////////////////////////////////////////////////////////////////timer count down/////////////////////////////////
    private void startTimer() {
        // The deadline is fixed before the timer starts so that a restore can recompute the
        // remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One tick per second; each stores the remaining time and redraws the countdown.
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
                // Grades the answers checked when time expires, then relabels next so the next tap
                // navigates.
                calculate();//calculat when finish the time
                btnnext.setText("التالي");
            }
        }.start();


    } //end of start timer

    private void updateCountDownText() {
        // Whole seconds only: 61500 ms gives 61 s, which is 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    } //end of update

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The Arabic label text is used as the Bundle key for the button label.
        outState.putString("التالي",btnnext.getText().toString());


        // Enabled states come from the views at save time; nothing tracks them while grading.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
    }




    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called after onCreate, so these values override the fresh timer value and the default
        // label.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; a running timer recomputes it just below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent while the activity was recreated: a deadline 120000 ms
            // ahead restarts the timer at 02:00.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Can only disable; a button saved as enabled stays as the layout left it.
        if (edit1==false)
        {rbtn1.setEnabled(false);}
        if (edit2==false)
        {rbtn2.setEnabled(false);}
        if (edit3==false)
        {rbtn3.setEnabled(false);}
        if (edit4==false)
        {rbtn4.setEnabled(false);}
        if (edit5==false)
        {rbtn5.setEnabled(false);}
        if (edit6==false)
        {rbtn6.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        // Green is painted before red, so a button with both flags shows red.
        if (green1)
        {rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2)
        {rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3)
        {rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5)
        {rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);}
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);}
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);}
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED); }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);}
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);}
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and the onFinish grading from touching views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
