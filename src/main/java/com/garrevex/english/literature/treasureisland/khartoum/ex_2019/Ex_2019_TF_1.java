/*
 * Runs a timed screen with two true/false questions. onCreate fills the shared true_false layout,
 * hides the middle pair of radio buttons and starts a five-minute countdown. The first tap on the
 * next button, or the countdown running out, calls calculate. calculate scores the checked buttons
 * into the KTreExams preferences, colours them and locks every answer. After that the button reads
 * "Next", and the following tap opens kEx_2019_TF_2 instead of scoring again. The timer, label,
 * score text and per-button lock and colour flags go into the instance Bundle, so a recreated
 * screen shows the same result and resumes the countdown.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2019;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2019_TF_1 extends AppCompatActivity {
    private TextView ch_header; View header;
    private Button btnnext;
    private Button btnexe;
    private TextView marks;

    // Timer
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning=false;

    /**
     * Counts down from START_TIME_IN_MILLIS and is overwritten on every tick, so it holds the
     * value that updateCountDownText shows and onSaveInstanceState stores.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown ends, set by startTimer; after recreation the
     * remaining time is recomputed from it, so time spent while the screen was rebuilt still
     * counts.
     */
    private long mEndTime;

    /**
     * 300000 ms is 300 seconds, five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    //Question
    TextView ques_1;TextView ques_2;TextView ques_3; String q1; String q2; String q3;
    /**
     * rbtn1 and rbtn2 answer the question in ques_1, and rbtn5 and rbtn6 answer the one in ques_3;
     * rbtn3 and rbtn4 are hidden in onCreate.
     */
    RadioButton rbtn1;RadioButton rbtn2;RadioButton rbtn3;RadioButton rbtn4;RadioButton rbtn5;RadioButton rbtn6;

    //Keeping status
    private boolean edit1; private boolean edit2;private boolean edit3;private boolean edit4;private boolean edit5;private boolean edit6;
    /**
     * Set by calculate when it colours a button, so onRestoreInstanceState can repaint the result;
     * the edit flags are filled only while saving state.
     */
    private boolean green1;private boolean green2;private boolean green3;private boolean green4;private boolean green5;private boolean green6;
    private boolean red1;private boolean red2;private boolean red3;private boolean red4;private boolean red5;private boolean red6=false;


    //dialog
    public static Dialog diol3;


    @Override
    protected void onCreate(Bundle save){
        super.onCreate(save);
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

        // The layout has three pairs of buttons but this screen asks two questions, so the middle
        // pair is disabled, hidden and blanked; INVISIBLE still keeps its space in the layout.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");


        btnexe = findViewById(R.id.exe);


        // The header views are looked up and styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
            ch_header.setTextColor(Color.WHITE);
        }
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText("Exams");
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);



        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question texts come from static fields of Ex_2019_Start; ques_1 and ques_3 sit beside
        // the two visible button pairs, and ques_2 keeps whatever the layout gives it.
        q1 = Ex_2019_Start.ThTF01;
        q2 = Ex_2019_Start.ThTF02;

        ques_1.setText(q1);
        ques_3.setText(q2);

        // Shows the starting 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, and the answers stay open until the next
        // button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; on recreation, onRestoreInstanceState restarts it
        // if the saved flag says it was running.
        if (save == null) {
            startTimer();
        }

    }

    /**
     * Scores both questions, colours the chosen buttons and disables all six, which makes the
     * answers final; it is reached from next or from the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences tr = getSharedPreferences(
                "KTreExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = tr.edit();
        // Both keys are reset to 0 first, so an unanswered question scores nothing instead of
        // keeping the value from an earlier attempt.
        editor.putInt("Ex_2019_TF_1", 0);
        editor.putInt("Ex_2019_TF_2", 0);
        editor.apply();

        // rbtn1 and rbtn6 are the scoring answers here. A checked rbtn2 or rbtn5 leaves its key at
        // 0 and turns red, and unchecked buttons keep their colour.
        if (rbtn1.isChecked()) {

            editor.putInt("Ex_2019_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2019_TF_1", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2019_TF_2", 0);
            editor.apply();
            red5=true;
        }
        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2019_TF_2", 1);
            editor.apply();
            green6=true;

        }


        // apply updates the in-memory preferences at once and writes to disk later, so these reads
        // already see the values put above. Example: with rbtn1 and rbtn5 checked, the total is 1
        // + 0 = 1, shown as "1  marks".
        int total = tr.getInt("Ex_2019_TF_1", 0) + tr.getInt("Ex_2019_TF_2", 0);
        marks.setText(Integer.toString(total) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View view) {
        // The label holds the screen's phase. Before scoring it has the layout's text, so the
        // first tap scores and relabels, and the second tap moves on.
        if ("Next".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, kEx_2019_TF_2.class);
            startActivity(intent);
        }else{

            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the exam list without scoring this screen.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so the same method serves a fresh start
     * and a resume after recreation; the end time is recorded before the timer starts.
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

            // Running out of time has the same effect as the first press of next: it scores, locks
            // the answers and relabels the button, and it also replaces the clock text.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            } }.start();


        }


    /**
     * Turns mTimeLeftInMillis into mm:ss using whole seconds. Example: 125999 ms is 125 s, which
     * is 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        long millis=mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle save) {
        super.onSaveInstanceState(save);
        // Besides the timer values, the visible score and button label are stored so the restored
        // screen stays in the same phase.
        save.putLong("millisLeft", mTimeLeftInMillis);
        save.putBoolean("timerRunning", mTimerRunning);
        save.putLong("endTime", mEndTime);
        save.putString("mark", marks.getText().toString());
        save.putString("next", btnnext.getText().toString());

        // Enabled state is read from the buttons themselves at save time, so a scored screen stays
        // locked after recreation.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        save.putBoolean("edit1", edit1);
        save.putBoolean("edit2", edit2);
        save.putBoolean("edit3", edit3);
        save.putBoolean("edit4", edit4);
        save.putBoolean("edit5", edit5);
        save.putBoolean("edit6", edit6);

        save.putBoolean("green1", green1);
        save.putBoolean("green2", green2);
        save.putBoolean("green3", green3);
        save.putBoolean("green4", green4);
        save.putBoolean("green5", green5);
        save.putBoolean("green6", green6);

        save.putBoolean("red1", red1);
        save.putBoolean("red2", red2);
        save.putBoolean("red3", red3);
        save.putBoolean("red4", red4);
        save.putBoolean("red5", red5);
        save.putBoolean("red6", red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle save) {
        super.onRestoreInstanceState(save);
        mTimeLeftInMillis = save.getLong("millisLeft");
        mTimerRunning = save.getBoolean("timerRunning");
        marks.setText(save.getString("mark"));
        // Restoring the label keeps next behaving as it did before recreation, either scoring or
        // moving on.
        btnnext.setText(save.getString("next"));
        updateCountDownText();



        // A running timer resumes from the saved end time rather than the last tick value.
        // Example: an end time 60000 ms after the moment of restore gives a new 60-second
        // countdown.
        if (mTimerRunning) {
            mEndTime = save.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = save.getBoolean("edit1");
        edit2 = save.getBoolean("edit2");
        edit3 = save.getBoolean("edit3");
        edit4 = save.getBoolean("edit4");
        edit5 = save.getBoolean("edit5");
        edit6 = save.getBoolean("edit6");

        // This only disables; buttons saved as enabled keep the state onCreate gave them, so rbtn3
        // and rbtn4 remain disabled either way.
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

        green1 = save.getBoolean("green1");
        green2 = save.getBoolean("green2");
        green3 = save.getBoolean("green3");
        green4 = save.getBoolean("green4");
        green5 = save.getBoolean("green5");
        green6 = save.getBoolean("green6");
        red1 = save.getBoolean("red1");
        red2 = save.getBoolean("red2");
        red3 = save.getBoolean("red3");
        red4 = save.getBoolean("red4");
        red5 = save.getBoolean("red5");
        red6 = save.getBoolean("red6");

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

        // Red is painted after green, so red would win if both flags were set for one button;
        // calculate sets at most one flag per button.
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
        // Cancels the countdown so no further onTick or onFinish reaches a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
