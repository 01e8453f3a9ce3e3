/*
 * Carries on the timed chapter-2 true/false quiz with questions four to six, read from
 * FCh_2_Start, and works the same way as the first page. Grading on next or at timeout writes 0 or
 * 1 under Ch_2_TF_4 to Ch_2_TF_6 in the "OMF_exe" preferences. It then paints the chosen buttons,
 * shows the sum and locks the answers, and the following press of next opens FCh_2_Report. The
 * countdown and the graded look are carried through recreation in the instance Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_TF_2 extends AppCompatActivity {

    /**
     * Pairs: rbtn1/rbtn2 answer question 4, rbtn3/rbtn4 question 5 and rbtn5/rbtn6 question 6.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    private Button btnnext;
    private Button btnexe;


    String q1,q2,q3;

    private TextView ch_header;
    View header;

    /**
     * The time limit is 300000 ms, which is five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;



    private TextView mTextViewCountDown;
    private TextView marks;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * End time of the countdown on the wall clock, used on restore to count time spent while the
     * activity was recreated.
     */
    private long mEndTime;

    private boolean red6 = false;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Lock and colour flags are the only record onRestoreInstanceState uses to disable and repaint
     * buttons.
     */
    private boolean edit1,edit2,edit3,edit4 ,edit5,edit6;
    private boolean green1,green2 ,green3 ,green4,green5 ,green6;
    private boolean red1,red2 ,red3 ,red4,red5 ;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 =(RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);

        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        rbtn5 =(RadioButton) findViewById(R.id.rbtn5);
        rbtn6 =(RadioButton) findViewById(R.id.rbtn6);


        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);


        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        // The question text depends on FCh_2_Start having set these static fields first.
        q1 = FCh_2_Start.ThTF04;
        q2 = FCh_2_Start.ThTF05;
        q3 = FCh_2_Start.ThTF06;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Fills in 05:00 before the first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown but grades nothing; next still grades later.
        mTextViewCountDown.setOnClickListener(view -> {

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        });
        // A recreated activity does not start the timer here; onRestoreInstanceState resumes it if
        // it was running.
        if (savedInstanceState == null) {

            startTimer();
        }

    }





    /**
     * Scores questions 4 to 6 into shared preferences, colours the picked answers, shows the total
     * and locks input. It is called by next() or by the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Zeroing all three keys first makes an unanswered question count 0 and clears any earlier
        // attempt.
        ed.putInt("Ch_2_TF_4", 0);
        ed.putInt("Ch_2_TF_5", 0);
        ed.putInt("Ch_2_TF_6", 0);
        ed.apply();


        // Correct answers here are rbtn1, rbtn3 and rbtn5; picking a partner stores 0 and shows
        // red.
        if(rbtn1.isChecked()){
            ed.putInt("Ch_2_TF_4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            ed.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("Ch_2_TF_4", 0);
            red2 = true;
            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("Ch_2_TF_5", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch_2_TF_5", 0);
            ed.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_2_TF_6", 1);
            ed.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("Ch_2_TF_6", 0);
            ed.apply();
            red6 = true;
        }

        // apply() has already updated the in-memory values, so these reads return the new scores.
        // Example: picking rbtn1, rbtn3 and rbtn6 gives 1 + 1 + 0 = 2.
        int grade_3 = sp.getInt("Ch_2_TF_4", 0);
        int grade_4 = sp.getInt("Ch_2_TF_5", 0);
        int grade_5 = sp.getInt("Ch_2_TF_6", 0);
        int grade = grade_3+grade_4+grade_5;




        marks.setText((Integer.toString(grade)+"  درجة"));

        // Locked buttons keep the graded answer fixed, and onSaveInstanceState stores the lock
        // through isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }




    /**
     * The first press grades; the label change then makes the following press open the report.
     */
    public void next(View view) {

        // The button label switches to "next" once the answers have been graded
        if("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, FCh_2_Report.class);
            startActivity(i);
        }
        else {
            // Grade first, then relabel, then cancel the timer so onFinish cannot grade again.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent w = new Intent(this, OMF_exe.class);
        startActivity(w);
    }



    /**
     * Sets the end time before starting so a save at any moment can rebuild the remainder. The
     * countdown runs from mTimeLeftInMillis, which is either five minutes or the restored
     * remainder.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is kept in the field so onSaveInstanceState can save it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                // At timeout the answers are graded just as a press of next would, and the relabel
                // makes next navigate afterwards.
                calculate();

                btnnext.setText("التالي");


            }
        }.start();


    }



    /**
     * Turns milliseconds into whole minutes and seconds. Example: 300000 ms → 300 s → 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // next() relies on the label text, so the label is saved to keep a graded page in navigate
        // mode.
        outState.putString("التالي", btnnext.getText().toString());

        // Lock flags come from the live buttons, capturing what calculate() disabled.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
        outState.putBoolean("red6", red6);



    }


    /**
     * Puts back the time, the mark and the label, resumes a running timer, then reapplies the lock
     * and colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Remaining time becomes saved end minus now, so time spent during recreation is not given
        // back. startTimer() then sets a new end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // This only disables; buttons saved as enabled keep their layout state.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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

        // Colours are set green then red, so red wins when both flags of a button are true.
        if(green1 ){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if(green2 ){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if(green3 ){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if(green4 ){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if(green5 ){
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if(green6 ){
            rbtn6.setBackgroundColor(Color.GREEN);
        }



        if(red1 ){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if(red2 ){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if(red3 ){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if(red4 ){
            rbtn4.setBackgroundColor(Color.RED);
        }

        if(red5 ){
            rbtn5.setBackgroundColor(Color.RED);
        }

        if(red6 ){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancels the countdown so it cannot tick or call calculate() after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
