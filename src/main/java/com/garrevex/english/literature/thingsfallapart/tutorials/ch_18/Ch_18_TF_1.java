/*
 * Runs a five-minute true/false quiz screen for the first three Chapter 18 questions, each
 * answered with a pair of radio buttons. A CountDownTimer is started in onCreate, and the clock is
 * redrawn once per second. Scoring happens once, either on the first press of the next button or
 * when the timer finishes. calculate() writes a 0 or 2 per question to the "ThingsCh" preferences,
 * colours the chosen buttons, shows the sum and locks the buttons. After scoring, the button's
 * label switches so the next press opens Ch_18_TF_2. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, mark, label, lock and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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

public class Ch_18_TF_1 extends AppCompatActivity {

    /**
     * ques_1 to ques_3 show the question texts. The answer buttons pair up as rbtn1/rbtn2 for the
     * first question, rbtn3/rbtn4 for the second and rbtn5/rbtn6 for the third.
     */
    TextView ques_1 , ques_2 , ques_3;
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4 , rbtn5 , rbtn6;
    /**
     * The edit flags copy each button's enabled state only at save time, so a recreated screen can
     * re-lock buttons that calculate disabled.
     */
    private boolean edit1 , edit2 , edit3 , edit4 , edit5 , edit6;
    /**
     * The green and red flags record which buttons calculate coloured, because
     * onRestoreInstanceState repaints backgrounds from these flags alone.
     */
    private boolean green1 , green2 , green3 , green4 , green5 , green6;
    private boolean red1 , red2 , red3 , red4 , red5 , red6 = false;
    private Button btnnext , btnexe;
    private TextView marks;
    private TextView ch_header;

    View header;

    String q1 , q2 , q3;

    public static Dialog diol3;

    //Count Down

    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    /**
     * mTimerRunning is true from startTimer until a cancel or finish, and it decides whether
     * onRestoreInstanceState restarts the countdown.
     */
    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;

    /**
     * mEndTime is the wall-clock deadline, which lets a restored screen subtract the time spent
     * while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * The countdown starts from 300000 ms, which updateCountDownText shows as 05:00, and onTick
     * lowers the value about once per second.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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

        // The header views are looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
            ch_header.setTextColor(Color.WHITE);
        }

        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question texts are read from static fields of Ch_18_Start. This screen takes
        // questions 1 to 3.
        q1 = Ch_18_Start.ThTF01;
        q2 = Ch_18_Start.ThTF02;
        q3 = Ch_18_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Draws the starting 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. mTimerRunning is cleared, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
        });


        // Only a fresh start launches the countdown. After recreation, onRestoreInstanceState
        // decides whether to restart it, so two timers are never started.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the three answers into the preferences keys Ch18_TF_1 to Ch18_TF_3, colours the
     * checked buttons, shows the total in marks and disables all six buttons. It is called from
     * next or from the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences ThingsCh = getSharedPreferences("ThingsCh" , MODE_PRIVATE);
        SharedPreferences.Editor editor = ThingsCh.edit();

        // All three keys are reset to 0 first, so an unanswered question, or a score left by an
        // earlier attempt, counts as 0.
        editor.putInt("Ch18_TF_1" , 0);
        editor.putInt("Ch18_TF_2" , 0);
        editor.putInt("Ch18_TF_3" , 0);
        editor.apply();

        // Each checked button writes its question's key. rbtn2, rbtn4 and rbtn5 write 2 and turn
        // green, while their partners write 0 and turn red.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch18_TF_1" , 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_TF_1" , 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch18_TF_2" , 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_TF_2" , 2);
            editor.apply();
            green4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_TF_3" , 2);
            editor.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_TF_3" , 0);
            editor.apply();
            red6 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, with rbtn2, rbtn3 and rbtn5 checked the total is 2 + 0 + 2 = 4,
        // and the maximum is 6.
        int TrueAnswers = ThingsCh.getInt("Ch18_TF_1", 0) + ThingsCh.getInt("Ch18_TF_2", 0) + ThingsCh.getInt("Ch18_TF_3", 0);

        marks.setText(Integer.toString(TrueAnswers) + "  درجة");

        // Locks every answer so the shown mark can no longer be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //Buttons
    public void next(View view) {
        // The button's label serves as its state. Once scoring has set it to this literal, a press
        // opens Ch_18_TF_2 instead of scoring again.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent page = new Intent(this, Ch_18_TF_2.class);
            startActivity(page);
        }
        else {
            // Scores first, then cancels the countdown so that onFinish cannot score a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without scoring and without stopping this screen's countdown.
     */
    public void toexams(View view) {
        Intent page = new Intent(this, ThingExe.class);
        startActivity(page);
    }

    //Count Down

    private void startTimer() {
        // The deadline is computed from the current remainder, so a restart after restore
        // continues from where the clock stood.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each one-second tick stores the remaining milliseconds so that onSaveInstanceState has
        // an up-to-date value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry, whatever is checked is scored, "Time Over" replaces the clock, and
                // the label switch makes the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125000 ms is 125 s, which
        // gives 2 and 5, and %02d pads this to "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Problem With rotating the screen solve

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the remainder, the running flag, the deadline and the shown mark so that the clock
        // and score survive rotation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark" , marks.getText().toString());

        // The label is stored under a key equal to the label literal. Restoring it keeps an
        // already-scored screen in navigate mode.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read from the views now, since only calculate changes them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);
        outState.putBoolean("edit5" , edit5);
        outState.putBoolean("edit6" , edit6);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);
        outState.putBoolean("green5" , green5);
        outState.putBoolean("green6" , green6);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);
        outState.putBoolean("red5" , red5);
        outState.putBoolean("red6" , red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remainder is drawn first. This is exact for a stopped clock, and a running one
        // is corrected below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running clock gets its remainder recomputed from the deadline. For example, if the
        // deadline is 180000 ms ahead when this runs, the countdown resumes at 03:00.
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

        // Restoring only disables buttons, so enabled ones keep their layout default.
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

        // The red checks run after the green ones, so red is the colour left on any button that
        // has both flags set.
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
        // Cancels the timer so it cannot fire onFinish and run calculate against a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
