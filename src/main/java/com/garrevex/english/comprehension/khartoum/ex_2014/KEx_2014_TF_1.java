/*
 * Shows the three true/false comprehension questions loaded by KEx_2014_Start under a five-minute
 * countdown, scores them, and then moves on to the multiple-choice screen. Either the first press
 * of the next button or the timer running out calls calculate(). calculate() stores a mark of 0 or
 * 2 per question in shared preferences, colours the chosen radio buttons, shows the total and
 * locks the choices. The button then reads Next, and a second press opens KEx_2014_Mc_1. Timer
 * progress, mark text, button label and each radio button's enabled and colour flags are saved
 * across recreation and restored in onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.app.Dialog;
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

public class KEx_2014_TF_1 extends AppCompatActivity {

    View header;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown should be running. It is saved so a recreated screen knows whether
     * to restart the countdown.
     */
    private boolean mTimerRunning;
    private TextView marks;

    private Button btnnext, btnexe;

    /**
     * mEndTime is the wall-clock instant the countdown ends and is used to work out the time left
     * after recreation. mTimeLeftInMillis is updated on every tick.
     */
    private long mEndTime, mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;//5 minutes
    public static Dialog diol;
    public static Dialog diol3;

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    /**
     * The edit flags copy each radio button's enabled state at save time. The green and red flags
     * record which buttons calculate() coloured, so the colours can be reapplied after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    String q1, q2, q3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        //define components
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
        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //-------------3 on screen questions-------//
        q1 = KEx_2014_Start.TF_q1;
        q2 = KEx_2014_Start.TF_q2;
        q3 = KEx_2014_Start.TF_q3;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        //count down
        updateCountDownText();
        // Tapping the countdown stops it without marking and clears mTimerRunning, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from saved state in onRestoreInstanceState instead,
        // which runs after onCreate.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each pair of radio buttons belongs to one question: rbtn1/rbtn2 write 2014_TF_1, rbtn3/rbtn4
     * write 2014_TF_2 and rbtn5/rbtn6 write 2014_TF_3. In each pair one button scores 2 and turns
     * green, the other scores 0 and turns red. For example, choosing rbtn2, rbtn3 and rbtn5 gives
     * 2 + 2 + 0 = 4 marks.
     */
    public void calculate() {
        //save marks
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        //set as zero in case of user missed any question
        sharedPreferencesEditor.putInt("2014_TF_1", 0);
        sharedPreferencesEditor.putInt("2014_TF_2", 0);
        sharedPreferencesEditor.putInt("2014_TF_3", 0);
        sharedPreferencesEditor.apply();

        if (rbtn1.isChecked()) {
            sharedPreferencesEditor.putInt("2014_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sharedPreferencesEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            sharedPreferencesEditor.putInt("2014_TF_1", 2);
            green2 = true;
            sharedPreferencesEditor.apply();
        }
        if (rbtn3.isChecked()) {
            sharedPreferencesEditor.putInt("2014_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            sharedPreferencesEditor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sharedPreferencesEditor.putInt("2014_TF_2", 0);
            sharedPreferencesEditor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            sharedPreferencesEditor.putInt("2014_TF_3", 0);
            sharedPreferencesEditor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            sharedPreferencesEditor.putInt("2014_TF_3", 2);
            sharedPreferencesEditor.apply();
            green6 = true;
        }

        // Reads back through the same SharedPreferences object. apply() has already updated its
        // in-memory values, so the sum reflects the puts above before they reach disk.
        int t = sharedPreferences.getInt("2014_TF_1", 0) +sharedPreferences.getInt("2014_TF_2", 0)+sharedPreferences.getInt("2014_TF_3", 0);
        marks.setText(Integer.toString(t) + "  marks");

        //disable after calc
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View view) {
        // The button label acts as state: any label other than Next means marking has not happened
        // yet.
        if ("Next".equals(btnnext.getText().toString())) {
            Intent intent2 = new Intent(this, KEx_2014_Mc_1.class);
            startActivity(intent2);
        } else {
            calculate();
            // The label is set after calculate() so the next press navigates. The timer is stopped
            // so onFinish cannot score a second time.
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // The end instant is recorded before starting, so a restore can compute the time left from
        // the clock instead of from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Runs for the current remaining time, not always five minutes, which is how a restored
        // screen resumes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so onSaveInstanceState saves the time left as of the last tick.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time marks the answers as they stand and switches the button to
                // Next, the same end state as pressing it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }

        }.start();
    }

    private void updateCountDownText() {
        // Time is shown in whole seconds, truncated: 300000 ms is 300 s and shows 05:00, and 75500
        // ms is 75 s and shows 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //countdown
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The shown total and the button label are saved as text, so a marked screen comes back
        // marked without recalculating.
        outState.putString("mark", marks.getText().toString());
        //next and marks
        outState.putString("next", btnnext.getText().toString());
        //Radio Buttons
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
        //countdown
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        //resume
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time left comes from the saved end instant. An end 180000 ms ahead at save time,
            // restored 5000 ms later, leaves 175000 ms. If the end has already passed, the value
            // is zero or negative, and the new timer finishes at once and marks the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //Resume Buttons State
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // These lines only disable. Buttons saved as enabled keep their state from onCreate.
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

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);
        // Red is applied after green, although calculate() never sets both flags for the same
        // button.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);

    }

    /**
     * Shows the passage layout in a dialog so the text can be reread without leaving the
     * questions. diol is static and is replaced on each call.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2014);
        diol.show();
    }

    public void cancel(View v) {
        // Expects openDialog() to have run, because diol is assigned only there.
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so onFinish cannot call calculate() on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
