/*
 * Shows the second timed page of three true/false questions, using texts from FCh_18_Start, with a
 * pair of radio buttons per question. It follows the same cycle as the first page. A five-minute
 * CountDownTimer starts on a fresh launch, and calculate grades when next is first pressed or when
 * time runs out. Scores go to the OMF_exe preferences under Ch_18_TF_4 to Ch_18_TF_6. Once graded,
 * the next button leads to FCh_18_Report, and the save and restore callbacks keep the timer, the
 * score text, the lock and the colours across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_18_TF_2 extends AppCompatActivity {
    public static Dialog diol3;
    TextView ques_1, ques_2, ques_3;
    private TextView ch_header, marks;
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext, btnexe;
    View header;
    String q1, q2, q3;
    /**
     * Full countdown of 300000 ms, which is 300 seconds or five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time left in milliseconds. It is updated on every tick, used as the length of each new
     * CountDownTimer, and formatted for the counter.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in wall-clock milliseconds, kept so the real remaining time can be recomputed after
     * the activity is rebuilt.
     */
    private long mEndTime;

    /**
     * Enabled state of each answer button, captured at save time so that disabled buttons stay
     * disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour markers: calculate raises a green or red flag for each checked button it paints, and
     * the restore step repaints from them.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    @SuppressLint("MissingInflatedId")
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

        int orientation = getResources().getConfiguration().orientation;
        // The chapter header only exists outside landscape mode
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_18);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
            ch_header.setTextColor(Color.WHITE);

        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // These texts are read once at creation from FCh_18_Start's static fields.
        q1 = FCh_18_Start.ThTF04;
        q2 = FCh_18_Start.ThTF05;
        q3 = FCh_18_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // A fresh launch shows 05:00 here, before any tick, since the remaining time still equals
        // START_TIME_IN_MILLIS.
        updateCountDownText();
        // Tapping the counter stops the timer and clears mTimerRunning. Grading and the button
        // text are left unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // The timer starts here only on a fresh launch. onRestoreInstanceState restarts it from
        // the deadline after recreation, and a second start here would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Grading for this page. The three keys are zeroed, then each checked correct button (rbtn2,
     * rbtn3, rbtn5) writes 1 and turns green, and each checked wrong one (rbtn1, rbtn4, rbtn6)
     * writes 0 and turns red.
     */
    public void calculate() {


        SharedPreferences marks_DB = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor ed = marks_DB.edit();
        ed.putInt("Ch_18_TF_4", 0);
        ed.putInt("Ch_18_TF_5", 0);
        ed.putInt("Ch_18_TF_6", 0);
        // Zeroing first makes an unanswered question count 0 instead of keeping a stored value
        // from a previous attempt.
        ed.apply();

        if (rbtn1.isChecked()) {
            ed.putInt("Ch_18_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            ed.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_18_TF_4",1);
            green2=true;
            ed.apply();
        }


        if (rbtn3.isChecked()) {
            ed.putInt("Ch_18_TF_5", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3=true;

        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch_18_TF_5", 0);
            ed.apply();
            red4=true;

        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_18_TF_6", 1);
            ed.apply();
            green5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("Ch_18_TF_6", 0);
            ed.apply();
            red6 = true;

        }





        // Because apply updates the in-memory preferences immediately, these reads return the
        // values just written. Example: rbtn2 and rbtn3 checked with question three unanswered
        // gives 1 + 1 + 0 = 2.
        int finalMarks = marks_DB.getInt("Ch_18_TF_4", 0) + marks_DB.getInt("Ch_18_TF_5", 0) + marks_DB.getInt("Ch_18_TF_6", 0);
        marks.setText(Integer.toString(finalMarks) + "  درجة");
        // All answer buttons are locked after grading, and no code in this class unlocks them.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    /**
     * The button's text decides the action. Until it reads التالي, a press grades the page,
     * relabels the button and stops the clock. Once it reads التالي, a press opens FCh_18_Report.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_18_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here prevents onFinish from grading the page again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens OMF_exe without grading, and the timer keeps going since nothing here cancels it.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));


    }


    /**
     * Sets the deadline from the current remaining time and counts down in one-second ticks, so
     * both fresh and resumed runs use this method.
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
     * Example: 61000 ms is 61 whole seconds, giving 1 minute and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are saved. Restore uses the deadline only when
        // the running flag is true.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score text and the next button's label are kept as strings. The label under key
        // التالي is what tells next whether the page is graded.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at save time, since calculate disables the
        // buttons without recording it in a field.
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
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        // Putting the label back restores next's graded or ungraded behaviour.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time. When the timer was running, the block below replaces it
        // and the restarted timer redraws on its first tick.
        updateCountDownText();

        // The real remaining time is the saved deadline minus now. Example: a deadline 90000 ms
        // ahead gives 90000 ms, shown as 01:30. A deadline already passed gives zero or less.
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

        // Restore only disables buttons, mirroring the one-way lock that calculate applies.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }

        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }
        if (edit5 == false) {
            rbtn5.setEnabled(false);
        }
        if (edit6 == false) {
            rbtn6.setEnabled(false);
        }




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


        // Green is applied before red, so red would win for a button with both flags set.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);}
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);}
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);}
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling ends the ticks and keeps onFinish from calling calculate after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
