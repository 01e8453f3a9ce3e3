/*
 * Runs a timed true/false quiz on three statements read from static strings on Ch_8_Start, each
 * answered with a pair of radio buttons. A five-minute CountDownTimer starts on first creation.
 * Either the next handler or the timer running out grades the answers through calculate. calculate
 * stores 2 or 0 points per statement in the "ThingsCh" preferences, shows the total, colors the
 * chosen buttons and disables all six. After grading, the same button's label changes so its next
 * tap opens Ch_8_Voc_1. The save and restore callbacks carry the timer, score text, label, enabled
 * states and color flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_TF_1 extends AppCompatActivity {


    private Button btnnext, btnexe;
    String q1, q2, q3;
    TextView ques_1, ques_2, ques_3;
    private TextView marks, ch_header;
    /**
     * Three pairs, each pair sharing one score key: rbtn1/rbtn2 for the first statement,
     * rbtn3/rbtn4 for the second and rbtn5/rbtn6 for the third, as calculate writes them.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5,rbtn6;

    /**
     * These flags record which buttons calculate painted, so onRestoreInstanceState can repaint
     * them. The trailing initializer applies only to red6, but every boolean field starts false
     * anyway.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;

    private TextView mTextViewCountDown;
    View header;


    /**
     * Wall-clock instant at which the countdown reaches zero. It is saved so a restored activity
     * can subtract the time that passed during recreation.
     */
    private long mEndTime;

    /**
     * 300000 ms = 300 s = 5 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Overwritten on every tick, so it always holds the value to save and to format.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diol3;


    /**
     * Filled only while saving, and read back only while restoring.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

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

        int orientation = this.getResources().getConfiguration().orientation;


        // In landscape the header views are never looked up, so ch_header and header stay null in
        // that orientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // the landscape layout has no chapter header

        } else {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
            // 0xFFFFFFFF is opaque white in ARGB.
            ch_header.setTextColor(0xFFFFFFFF);

        }








        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The statement texts are read from static fields of Ch_8_Start when this activity is
        // created.
        q1 = Ch_8_Start.ThTF01;
        q2 = Ch_8_Start.ThTF02;
        q3 = Ch_8_Start.ThTF03;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows 05:00 until the first tick arrives or a restore replaces the value.
        updateCountDownText();
        // Tapping the countdown stops it without grading; the answers stay open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState
        // (called after onCreate) restarts it, and only if it was running.
        if (savedInstanceState == null) {

            startTimer();


        }


    }

    /**
     * Grades the three statements, shows the total and locks all six buttons. It is called from
     * next or from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();


        int mark1, mark2, mark3, total_mark;


        // Zeroing all three keys first makes an unanswered statement count 0 rather than a value
        // left from an earlier attempt.
        ed.putInt("Ch8_TF_1", 0);
        ed.putInt("Ch8_TF_2", 0);
        ed.putInt("Ch8_TF_3", 0);
        ed.apply();


        // Both buttons of a pair write the same key. rbtn1, rbtn4 and rbtn6 give 0 and turn red;
        // rbtn2, rbtn3 and rbtn5 give 2 and turn green.
        if (rbtn1.isChecked()) {


            ed.putInt("Ch8_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();


        }

        if (rbtn2.isChecked()) {


            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch8_TF_1", 2);
            green2 = true;
            ed.apply();

        }

        if (rbtn3.isChecked()) {
            ed.putInt("Ch8_TF_2", 2);


            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;


        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch8_TF_2", 0);
            ed.apply();
            red4 = true;

        }

        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch8_TF_3", 2);
            ed.apply();
            green5 = true;

        }

        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("Ch8_TF_3", 0);
            ed.apply();
            red6 = true;

        }


        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Example: with rbtn2, rbtn4 and rbtn5 checked, the total is 2 + 0 + 2 = 4; the
        // highest possible total is 6.
        mark1 = sp.getInt("Ch8_TF_1", 0);
        mark2 = sp.getInt("Ch8_TF_2", 0);
        mark3 = sp.getInt("Ch8_TF_3", 0);


        total_mark = mark1 + mark2 + mark3;


        // The total is followed by a fixed suffix string.
        marks.setText(Integer.toString(total_mark) + "  \u062f\u0631\u062c\u0629");


        // Disabling every button locks the answers; onSaveInstanceState later reads these states
        // to keep them locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);




    }


    /**
     * One button serves two steps, told apart only by its label. Before grading it grades and
     * stops the timer; after grading it opens Ch_8_Voc_1.
     */
    public void next(View v) {


        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(this, Ch_8_Voc_1.class);
            startActivity(intent);


        } else {

            calculate();
            // The label is set right after grading, so the next tap takes the navigation branch.
            btnnext.setText("التالي");
            //stop timer

            if (mCountDownTimer != null) {
                // Cancelling here keeps onFinish from grading a second time later.
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }


    /**
     * Opens ThingExe without grading or stopping the timer.
     */
    public void toexams(View ve) {


        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);


    }


    /**
     * Counts down from mTimeLeftInMillis, so the same method serves a fresh five-minute run and a
     * run resumed after restore.
     */
    private void startTimer() {


        //setting time at Right now + time left
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // The 1000 ms interval refreshes the display once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {


                // When time runs out, the answers are graded as they stand and the button switches
                // to navigation, just as a press of next would do.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        };


        mCountDownTimer.start();



    }


    /**
     * Example: 125400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05. Integer
     * division drops the leftover 400 ms.
     */
    private void updateCountDownText() {


        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

// timer stuff
        outState.putLong("millisLeft", mTimeLeftInMillis);
        // The running flag decides whether restore restarts the countdown; the end time lets it
        // account for time spent away.
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score text and label are kept as shown, so after recreation the button still knows
        // whether it grades or navigates.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


// rbtns
        edit1 = rbtn1.isEnabled();
        // The enabled states reveal whether grading already happened, since calculate disables all
        // six buttons.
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


        // Both color sets are saved because a recreated view loses backgrounds set in code.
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
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);


        // Restores the timer state, score text and label, then reapplies the locked states and
        // colors.
        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));


        // Drawn before any restart, so a timer stopped by a tap or by grading still shows its last
        // value.
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            // The saved end minus now gives the real time left. Example: 200000 ms left at save
            // and 1500 ms of recreation leaves 198500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


// rbtns


        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");
        edit5 = outState.getBoolean("edit5");
        edit6 = outState.getBoolean("edit6");


        // Restore only ever disables; a button that was enabled keeps whatever state the new
        // layout gave it.
        if (!edit1) {

            rbtn1.setEnabled(false);

        }

        if (!edit2) {

            rbtn2.setEnabled(false);

        }
        if (!edit3) {

            rbtn3.setEnabled(false);

        }

        if (!edit4) {

            rbtn4.setEnabled(false);

        }
        if (!edit5) {

            rbtn5.setEnabled(false);

        }

        if (!edit6) {

            rbtn6.setEnabled(false);

        }


        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");
        green5 = outState.getBoolean("green5");
        green6 = outState.getBoolean("green6");

        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");
        red5 = outState.getBoolean("red5");
        red6 = outState.getBoolean("red6");



// colors back

        if (green1) {

            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2) {

            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3) {

            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4) {

            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (green5) {

            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if (green6) {

            rbtn6.setBackgroundColor(Color.GREEN);
        }



        //   Red colors back

        if (red1) {

            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2) {

            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3) {

            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4) {

            rbtn4.setBackgroundColor(Color.RED);
        }

        if (red5) {

            rbtn5.setBackgroundColor(Color.RED);
        }

        if (red6) {

            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further tick and finish callbacks from touching the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
