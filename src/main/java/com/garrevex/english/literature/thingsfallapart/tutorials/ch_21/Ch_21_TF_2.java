/*
 * Runs the second timed true/false page of the chapter, opened from Ch_21_TF_1, showing questions
 * four to six from Ch_21_Start's static strings with two radio buttons each. calculate() grades
 * the page, triggered either by the first press of the next button or by the five-minute
 * CountDownTimer finishing. It stores marks under Ch21_TF_4 to Ch21_TF_6 in the ThingsCh
 * preferences, shows the total, and colours and locks the buttons. Once the button carries its
 * graded label, pressing it opens Ch_21_Voc_1. Timer progress, mark text, label, enabled states
 * and colour flags pass through the Bundle so a rotation keeps the page as it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_TF_2 extends AppCompatActivity {
    private TextView ch_header;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    /**
     * Enabled state of each radio button, captured from the views only in onSaveInstanceState and
     * reapplied in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by calculate() when a picked button is painted. These flags, not the views, are the
     * source for repainting after recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    private TextView marks;
    private Button btnnext, btnexe;
    public static Dialog diol3;
    View header;

    String q1, q2,q3;

    /**
     * Five minutes in milliseconds; the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated by every tick and used both for the display and as the length of any newly built
     * timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, kept so a restore can compute how much time is really
     * left.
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
        btnexe = (Button)findViewById(R.id.exe);
        // Header text and colour are applied only outside landscape orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // A tap on the counter cancels the countdown without grading. With mTimerRunning false,
        // the timer also stays stopped after rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Questions four to six come from static fields of Ch_21_Start, read once here when the
        // activity is created.
        q1 = Ch_21_Start.ThTF04;
        q2 = Ch_21_Start.ThTF05;
        q3 = Ch_21_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Displays the initial 05:00 at once. After recreation the value is replaced when
        // onRestoreInstanceState runs, which happens after onCreate.
        updateCountDownText();
        // Only a first creation starts the timer here. A restore restarts it from the saved end
        // time, and doing both would leave two timers ticking.
        if ( savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades questions four to six: rbtn1, rbtn3 and rbtn5 earn 2 marks each, while rbtn2, rbtn4
     * and rbtn6 record 0 and turn red. Example: rbtn1, rbtn4 and rbtn5 checked give 2 + 0 + 2 = 4.
     * The sum is shown and all buttons are disabled.
     */
    public void calculate() {

        //get reference of our prefs
        SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Zeroing the three keys first means a question left blank scores 0 rather than a mark
        // left over from a previous attempt.
        editor.putInt("Ch21_TF_4", 0);
        editor.putInt("Ch21_TF_5", 0);
        editor.putInt("Ch21_TF_6", 0);
        editor.apply();
        //check all answers and get corresponding marks

        if (rbtn1.isChecked()) { //if selected
            editor.putInt("Ch21_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_TF_4", 0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("Ch21_TF_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_TF_5", 0);
            editor.apply();
            red4 = true;
        }

        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_TF_6", 2);
            editor.apply();
            green5 = true;
        }

        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_TF_6", 0);
            editor.apply();
            red6 = true;
        }


        // The reads reflect the puts above, because apply() changes the in-memory preferences
        // immediately and writes to disk later.
        int q1 = sp.getInt("Ch21_TF_4", 0);
        int q2 = sp.getInt("Ch21_TF_5", 0);
        int q3 = sp.getInt("Ch21_TF_6", 0);

        int total = q1+q2+q3;


        marks.setText(Integer.toString(total)+"  درجة" );
        // Locking every button after grading keeps the shown mark consistent with the choices.
        // Rotation preserves the lock through the saved edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * While the label differs from the compared value, a press grades the page, relabels the
     * button and stops the timer. Once the label matches, a press opens Ch_21_Voc_1. A timeout
     * sets the same label, so the next press navigates.
     */
    @SuppressLint("ResourceAsColor")
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ch_21_Voc_1.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Starts ThingExe; the timer is left running.
     */
    public void toexams(View view) {
        Intent myToExamsIntent = new Intent(Ch_21_TF_2.this, ThingExe.class);
        Ch_21_TF_2.this.startActivity(myToExamsIntent);

    }

    /**
     * Starts a one-second CountDownTimer for the current mTimeLeftInMillis, which callers set
     * beforehand, and records the matching end time for a later restore.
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
                // When time runs out, the page is graded and relabelled just as a first press of
                // next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Converts milliseconds to mm:ss; for example, 59999 ms is 59 whole seconds, giving 00:59.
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

        // Remaining time, running flag and end time are saved together so the countdown can
        // continue after recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label decides whether next() grades or navigates, so it must survive recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // After grading, all six read false here, and that is what keeps them locked on restore.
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
        // The saved mark and label overwrite those set during onCreate.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes with end time minus now. For example, a saved end 200000 ms
        // after a restore begins 15000 ms later leaves 185000 ms on the new timer.
        if ( mTimerRunning) {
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
        // Restore only disables buttons; a newly created activity already has all of them enabled.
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
        // Each button has at most one colour flag set by calculate(), so the green and red passes
        // never conflict.
        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6==true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5==true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6==true) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents onFinish from calling calculate() after the activity is destroyed; a
        // recreated instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
