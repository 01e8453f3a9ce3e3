/*
 * Runs a timed true/false quiz of three questions, each answered by a pair of radio buttons, with
 * the question texts taken from static fields of FCh_1_Start. A five-minute countdown starts on
 * first creation, and either its expiry or the first press of the next button calls calculate,
 * which colours the chosen buttons, stores a 0 or 1 per question in the "OMF_exe" preferences,
 * shows the summed mark and locks the buttons. After scoring, the next button carries a fixed
 * label, and a second press opens FCh_1_TF_2. Instance state keeps the timer, mark, label and
 * button colours and locks across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;

    String q1, q2, q3;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock deadline in epoch milliseconds, saved so a recreated activity can subtract the
     * time that passed while it was being rebuilt.
     */
    private long mEndTime;

    /**
     * 300000 ms is five minutes; it is also the starting value of mTimeLeftInMillis, so the
     * counter shows 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private TextView marks;
    /**
     * Snapshot of each radio button's enabled state, taken only when saving; false means calculate
     * already ran and the button must stay locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Records which buttons calculate painted red or green, because a plain background colour is
     * not restored by the framework after rotation.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    public static Dialog diol3;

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
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // The chapter header only exists in the portrait layout
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = FCh_1_Start.ThTF01;
        q2 = FCh_1_Start.ThTF02;
        q3 = FCh_1_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the counter stops the countdown without scoring, so the quiz then ends only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState runs after onCreate
        // and restarts it from the saved end time only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Scores the quiz against a fixed key: rbtn2, rbtn4 and rbtn5 are the correct choices, each
     * worth one mark, and the other three are marked red.
     */
    public void calculate() {

        SharedPreferences shrd = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor myedit = shrd.edit();

        // All three scores are reset to 0 first, so an unanswered question counts as zero and
        // scores from an earlier attempt never carry over.
        myedit.putInt("Ch_1_TF_1", 0);
        myedit.putInt("Ch_1_TF_2", 0);
        myedit.putInt("Ch_1_TF_3", 0);


        myedit.apply();

        if (rbtn1.isChecked()) {
            myedit.putInt("Ch_1_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            myedit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            myedit.putInt("Ch_1_TF_1", 1);
            green2 = true;
            myedit.apply();
        }
        if (rbtn3.isChecked()) {
            myedit.putInt("Ch_1_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            myedit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            myedit.putInt("Ch_1_TF_2", 1);
            myedit.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            myedit.putInt("Ch_1_TF_3", 1);
            myedit.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            myedit.putInt("Ch_1_TF_3", 0);
            myedit.apply();
            red6 = true;
        }
        // apply updates the in-memory preferences at once, so these reads see the values just
        // written; for example rbtn2, rbtn3 and rbtn5 checked gives 1 + 0 + 1 = 2.
        int x = shrd.getInt("Ch_1_TF_1", 0) + shrd.getInt("Ch_1_TF_2", 0) + shrd.getInt("Ch_1_TF_3", 0);
        marks.setText(Integer.toString(x) + "  درجة");
        // Disabling every button locks the answers after scoring, and onSaveInstanceState reads
        // this enabled state to keep the lock after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View v) {

        // The button text doubles as the quiz state: once it holds this label, scoring has
        // happened and the press only navigates onward.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, FCh_1_TF_2.class);
            startActivity(intent);
        } else {
            // The first press scores, switches the label and stops the timer, so a later onFinish
            // cannot score a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View v) {
        String str = OurMutualFriend.reg_OMF;
        // The value of OurMutualFriend.reg_OMF picks the destination: "GoToMain" opens OMF_exe,
        // and any other value opens OMF_EXE_Demo.
        if (str.equals("GoToMain")) {
            Intent intent = new Intent(this, OMF_exe.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OMF_EXE_Demo.class);
            startActivity(intent);
        }


    }

    private void startTimer() {
        // The deadline is computed from the time still left, so a restart after restore continues
        // the same five minutes rather than beginning a new period.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come once a second, and each one stores the remaining milliseconds so
        // onSaveInstanceState can save the current value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // On expiry the quiz is scored automatically and the label is switched, so the
                // next press moves straight to the following quiz.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Remaining time is truncated to whole seconds; for example 125400 ms gives 125 s, which
        // is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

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
        // The label literal itself is used as the bundle key for the button text, and
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي", btnnext.getText().toString());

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
        // Restores the plain remaining time first so the counter shows a value even when the timer
        // was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // For a running timer the remaining time is recomputed from the saved deadline; with an
        // end time 90000 ms ahead of now, the new countdown starts from 90000 ms.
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

        // Buttons start enabled from the layout, so only the locked ones need changing here.
        if (!(edit1)) {
            rbtn1.setEnabled(false);
        }
        if (!(edit2)) {
            rbtn2.setEnabled(false);
        }
        if (!(edit3)) {
            rbtn3.setEnabled(false);
        }
        if (!(edit4)) {
            rbtn4.setEnabled(false);
        }
        if (!(edit5)) {
            rbtn5.setEnabled(false);
        }
        if (!(edit6)) {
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

        // Re-applies the colours calculate chose; each button is only ever set green or only ever
        // set red by calculate, so these two passes do not conflict.
        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        if(green5) rbtn5.setBackgroundColor(Color.GREEN);
        if(green6) rbtn6.setBackgroundColor(Color.GREEN);

        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
        if(red5) rbtn5.setBackgroundColor(Color.RED);
        if(red6) rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a later onFinish, which would otherwise update views
        // and score on an activity that is already destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
