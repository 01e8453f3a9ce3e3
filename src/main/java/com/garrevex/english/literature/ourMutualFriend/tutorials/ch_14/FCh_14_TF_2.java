/*
 * Runs a timed three-question true/false quiz for chapter 14. onCreate binds the layout, fills the
 * question texts from static strings on FCh_14_Start and, on a fresh launch only, starts a
 * five-minute countdown. Grading happens in calculate, reached from next() or when the timer
 * finishes: it stores a 0 or 1 per question in the "OMF_exe" preferences, colors the checked
 * buttons, shows the total and disables all six buttons. The edit, green and red flags mirror that
 * graded state so that onSaveInstanceState and onRestoreInstanceState can rebuild it, together
 * with the timer, after the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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

public class FCh_14_TF_2 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    private Button btnnext;
    private Button btnexe;
    /**
     * Snapshot of each button's enabled state, taken only when state is saved; false means
     * calculate has already locked that button.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Record which buttons calculate painted green or red, so the colors can be repainted after
     * recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;
    private TextView marks;
    private TextView ch_header;
    View header ;
    String q1,q2,q3;
    public static Dialog diol3;

    /**
     * 300000 ms is five minutes, and it is also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline for the running countdown, used to work out the remaining time after the
     * activity is recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 =findViewById(R.id.ques_1);
        ques_2 =findViewById(R.id.ques_2);
        ques_3 =findViewById(R.id.ques_3);
        rbtn1 =findViewById(R.id.rbtn1);
        rbtn2 =findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);
        rbtn5 =findViewById(R.id.rbtn5);
        rbtn6 =findViewById(R.id.rbtn6);
        btnnext =findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        int orientation = getResources().getConfiguration().orientation;
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1=FCh_14_Start.ThTF04;
        q2=FCh_14_Start.ThTF05;
        q3=FCh_14_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        
        // Shows the full time, 05:00, straight away, before the timer's first tick.
        updateCountDownText();
        // Tapping the countdown label stops the timer without grading, so afterwards only next()
        // will grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null)
            startTimer();

    }

    /**
     * Buttons are paired per question: rbtn1/rbtn2 feed key TF_4, rbtn3/rbtn4 feed TF_5 and
     * rbtn5/rbtn6 feed TF_6. A checked rbtn1, rbtn4 or rbtn6 writes 1; a checked partner writes 0.
     */
    public void calculate(){
        SharedPreferences accessQ = getSharedPreferences("OMF_exe",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = accessQ.edit();
        // Resetting all three keys first means a question with neither option checked scores 0
        // instead of keeping a value from an earlier attempt.
        editor.putInt("Ch_14_TF_4", 0);
        editor.putInt("Ch_14_TF_5", 0);
        editor.putInt("Ch_14_TF_6", 0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_14_TF_4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_TF_4", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_14_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_TF_5", 1);
            editor.apply();
            green4=true;
        }
        if(rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_TF_6", 0);
            editor.apply();
            red5=true;
        }

        if(rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_TF_6", 1);
            editor.apply();
            green6=true;
        }

        // The values are read back through the same preferences object, and apply() updates its
        // in-memory copy at once. For example, with rbtn1, rbtn4 and rbtn5 checked the scores are
        // 1, 1 and 0, giving a total of 2.
        int score4 = accessQ.getInt("Ch_14_TF_4",0);
        int score5 = accessQ.getInt("Ch_14_TF_5",0);
        int score6 = accessQ.getInt("Ch_14_TF_6",0);
        int total4 = score4 + score5 + score6;
        marks.setText(Integer.toString(total4)+"  درجة");
        // Disabling the buttons locks the answers after grading; onSaveInstanceState reads these
        // enabled states to carry the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button works in two stages. Before grading, its label differs from the literal below, so
     * a press grades; once the label has been switched, a press opens the report screen.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")) {
                 Intent i3 = new Intent(FCh_14_TF_2.this, FCh_14_Report.class);
                 startActivity(i3);
        }
        else{
            // Grade first and switch the label, then cancel the timer so that its onFinish cannot
            // run calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View v){
        Intent i3 = new Intent(this, OMF_exe.class);
        startActivity(i3);
    }

    /**
     * The deadline is computed from the time still left, so a restart after recreation continues
     * the earlier countdown. onTick writes the remaining time back into mTimeLeftInMillis, which
     * is the value onSaveInstanceState stores.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() +mTimeLeftInMillis;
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
     * Example: 125500 ms gives 125 whole seconds, which is 2 minutes and 5 seconds, shown as
     * "02:05"; the leftover milliseconds are dropped.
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
        // The remaining time, the running flag and the deadline are all saved; while the timer
        // runs, restore relies on the deadline rather than the tick value.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the button label keeps a graded screen in navigate mode after recreation.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the buttons at save time rather than tracked in
        // calculate.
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
        // The saved remaining time is shown as-is when the timer was stopped, for example after
        // grading or after a tap on the label.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // While running, the remaining time is recomputed from the deadline so that time passed
        // during recreation still counts. Example: with a deadline 90000 ms after start and a
        // rotation at 30000 ms, 60000 ms remain.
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

            // Only the false case acts, locking the buttons that were graded; otherwise a
            // recreated button keeps the state it was created with.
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

        // Green is applied before red, so if both flags were set for the same button, red would be
        // the color that remains.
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

        // These reds are for the wrong-answer buttons that calculate marked, restoring the
        // feedback the user saw before recreation.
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
        // Cancelling stops further onTick or onFinish calls from updating this activity's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
