/*
 * Runs the timed true/false part of the exam: three statements from the statics KEx_2017_Start
 * downloads, each answered with a pair of radio buttons (rbtn1/rbtn2, rbtn3/rbtn4, rbtn5/rbtn6). A
 * five-minute countdown starts on first creation, and either its end or the first press of the
 * next control calls calculate. calculate stores 0 or 2 marks per statement in the KCompreExams
 * preferences, shows the total, locks the answers and relabels the button "Next", whose next press
 * opens KEx_2017_Mc_1. The timer, colours, locks, marks and label survive recreation through the
 * saved-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2017_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    private TextView marks, mTextViewCountDown;
    RadioButton rbtn1, rbtn2, rbtn3,
            rbtn4, rbtn5, rbtn6;
    View header;
    private Button btnnext, btnexe;
    String q1, q2, q3;
    public static Dialog diol3;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Five minutes: 300000 ms shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on each tick and saved in the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown ends; lets a restored screen subtract the time
     * spent while it was gone.
     */
    private long mEndTime;
    /**
     * Enabled states of the six buttons, filled only when state is saved or restored.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set only by calculate: rbtn1, rbtn4 and rbtn6 can become red and rbtn2, rbtn3 and rbtn5
     * green; the other flags stay false but are still saved.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Passage dialog shown by openDialog and closed by cancel.
     */
    public static Dialog diol;
    private TextView ch_header;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);



        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);


        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);


        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Read once here; if the download never filled them they are null.
        q1 = KEx_2017_Start.TF_q1;
        q2 = KEx_2017_Start.TF_q2;
        q3 = KEx_2017_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows 05:00 before the first tick, or until onRestoreInstanceState puts the saved value.
        updateCountDownText();


        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer without scoring. mTimerRunning is cleared,
                // so a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // Only on first creation; after recreation onRestoreInstanceState decides whether to
        // restart the timer, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }




    }




    /**
     * Scores by writing each statement's mark to the preferences and reading them back. Each key
     * is first reset to 0, so an unanswered statement scores 0 instead of keeping an earlier
     * attempt's mark. apply updates the in-memory values at once, so the reads below see them
     * without waiting for the disk write.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        ed.putInt("2017_TF_1", 0);
        ed.putInt("2017_TF_2", 0);
        ed.putInt("2017_TF_3", 0);
        ed.apply();


        // Marking key: rbtn2, rbtn3 and rbtn5 earn 2 marks each and their partners 0, so totals
        // run from 0 to 6 in steps of 2.
        if (rbtn1.isChecked()) {

            ed.putInt("2017_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();

        }

        if (rbtn2.isChecked()) {


            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("2017_TF_1", 2);
            green2 = true;
            ed.apply();
        }

        if (rbtn3.isChecked()) {

            ed.putInt("2017_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("2017_TF_2", 0);
            ed.apply();
            red4 = true;

        }

        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("2017_TF_3", 2);
            ed.apply();
            green5 = true;

        }

        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("2017_TF_3", 0);
            ed.apply();
            red6 = true;


        }



        // Example: rbtn2, rbtn3 and rbtn6 checked gives 2 + 2 + 0 = 4, shown as "4  marks".
        int total = sp.getInt("2017_TF_1", 0) + sp.getInt("2017_TF_2", 0) + sp.getInt("2017_TF_3", 0);
        marks.setText(Integer.toString(total) + "  marks");


        // Locks every answer after grading so the shown marks and colours match the choices.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);




    }



    /**
     * The button label is the state. Until grading it shows the layout's text and a press grades;
     * once it reads exactly "Next" a press opens the multiple-choice screen. The timer is
     * cancelled after grading so its onFinish cannot grade a second time.
     */
    public void next(View view) {

        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, KEx_2017_Mc_1.class));
        }else {

            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }





    }

    /**
     * Shows the passage in a dialog over the questions; the countdown keeps running.
     */
    public void toexams(View view) {
        openDialog();

    }


    /**
     * Starts counting down from mTimeLeftInMillis, first recording the wall-clock end so a
     * recreated screen can resume from the real remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Keeps the remaining time current, so a save or a tap-to-stop holds the latest
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }

            @Override
            public void onFinish() {
                // Running out of time grades exactly like a press of next and relabels the button.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("Next");


            }

        }.start();

    }

    private void updateCountDownText() {





        // Integer division: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);


        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }



    /**
     * Saves what the code set by hand on the views: timer values, marks text, button label,
     * enabled states and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String total = marks.getText().toString();
        outState.putString("mark", total);
        String nn = btnnext.getText().toString();
        outState.putString("next", nn);



        // Enabled states are read from the views at save time, not tracked as they change.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation, so it overrides the 05:00 text and the labels set
        // there.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        String mm = savedInstanceState.getString("mark");
        marks.setText(mm);
        String nn = savedInstanceState.getString("next");
        btnnext.setText(nn);
        // Shows the saved remaining time first; for a running timer the first tick replaces it.
        updateCountDownText();


        // A running timer resumes from the saved end time. Example: an endTime 40000 ms ahead of
        // now gives 40000, shown as 00:40. A time already past makes CountDownTimer finish at
        // once, which grades the answers.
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
        // Only disables; a button saved as enabled keeps whatever state the new view already has.
        if (edit1 == false) rbtn1.setEnabled(false);
        if (edit2 == false) rbtn2.setEnabled(false);
        if (edit3 == false) rbtn3.setEnabled(false);
        if (edit4 == false) rbtn4.setEnabled(false);
        if (edit5 == false) rbtn5.setEnabled(false);
        if (edit6 == false) rbtn6.setEnabled(false);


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


        // Colours are redrawn from the flags because calculate set them directly on the views, and
        // the bundle does not carry them.
        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5 == true) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6 == true) rbtn6.setBackgroundColor(Color.GREEN);


        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);
        if (red5 == true) rbtn5.setBackgroundColor(Color.RED);
        if (red6 == true) rbtn6.setBackgroundColor(Color.RED);



    }

    /**
     * Replaces diol on each call and shows the kpassage_2017 layout in it.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2017);
        diol.show();
    }
    /**
     * Closes the dialog that openDialog last stored in diol, so openDialog must have run first.
     */
    public void cancel(View view) {
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onFinish cannot call calculate on the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
