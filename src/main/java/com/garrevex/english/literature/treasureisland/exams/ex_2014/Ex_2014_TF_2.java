/*
 * Presents the second timed true/false page of the exam, built the same way as the first. The
 * question texts come from Ex_2014_Start, and a five-minute CountDownTimer runs until the user
 * presses next or time runs out. Either event calls calculate, which stores 0 or 1 for each of two
 * questions in the "TreaExams" preferences, sums them into the displayed mark, colours the chosen
 * answers and disables all buttons. A second press of next then opens Ex_2014_Report, and the
 * instance-state methods keep timer, mark, label and button state across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2014;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2014_TF_2 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext;
    private TextView ch_header, marks;
    TextView ques_1, ques_2, ques_3;
    private TextView mTextViewCountDown;
    private Button btnexe;
    View header;
    String q1, q2, q3;

    /**
     * Five minutes in milliseconds; the first displayed value is "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Holds the time shown and the start value of each new timer; each tick overwrites it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Fixed when a timer starts so a restore can derive the true remaining time from the clock.
     */
    private long mEndTime;
    /**
     * edit flags capture enabled states for saving, and the green/red flags remember calculate's
     * colouring so it can be reapplied on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;
    public static Dialog diol3;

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
        // Only two questions are used on this layout, so rbtn3 and rbtn4 are turned off, hidden
        // and emptied, leaving rbtn1/rbtn2 for the first question and rbtn5/rbtn6 for the second.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = findViewById(R.id.exe);
        int orientation = this.getResources().getConfiguration().orientation;
        // Landscape leaves the header untouched; only portrait sets its title, colour and text
        // colour.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = Ex_2014_Start.ThTF03;
        q2 = Ex_2014_Start.ThTF04;

        // ques_1 and ques_3 carry the questions, while ques_2 stays as the layout defines it.
        ques_1.setText(q1);
        ques_3.setText(q2);

        updateCountDownText();
        // A tap on the counter stops the timer without grading; mTimerRunning false also keeps
        // onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity skips this, because the restore path restarts the timer only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        // Clearing both keys to 0 before reading the buttons makes an unanswered question count as
        // 0 instead of a leftover score.
        SharedPreferences preferences = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ex_2014_TF_3", 0);
        editor.putInt("Ex_2014_TF_4", 0);
        editor.apply();

        // rbtn1 is the answer that scores for the first question; checking rbtn2 stores 0 and
        // paints it red.
        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2014_TF_3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2014_TF_3", 0);
            red2=true;
            editor.apply();
        }

        // The second question scores through rbtn6; rbtn5 stores 0 and paints red.
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2014_TF_4", 0);
            editor.apply();
            red5=true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2014_TF_4", 1);
            editor.apply();
            green6=true;
        }

        // The reads reflect the writes above because apply() changes the in-memory map
        // immediately; for example, rbtn2 and rbtn6 checked give 0 + 1 = 1.
        int w = preferences.getInt("Ex_2014_TF_3", 0);
        int x = preferences.getInt("Ex_2014_TF_4", 0);

        int r = w + x;
        marks.setText(Integer.toString(r) + "  " + "درجة");


        // After grading nothing can be changed; the disabled states survive recreation through the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Before grading a press grades, switches the label and cancels the timer; after grading the
     * label matches the compared string, so a press opens Ex_2014_Report.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this,Ex_2014_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));
    }

    /**
     * Records the end time and starts ticking each second from the current remaining time, which
     * after a restore is the recomputed value.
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

            // When time is up the page is graded automatically and the label is switched, so the
            // following press of next leaves the page.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // With 59999 ms left, integer division gives 59 s, so 0 minutes and 59 seconds, shown as
        // "00:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and the button label are saved as shown, so the graded result and the
        // next-press behaviour return unchanged.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views now, so the saved flags show whether grading has already locked the
        // page.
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

        // Only green1, green6, red2 and red5 are ever set true by calculate.
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // The saved remaining time would be stale after a pause, so a running timer resumes from
        // endTime minus the current time; with 90000 ms left at that moment it shows "01:30".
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

        // A false flag disables the button; a true flag leaves it as onCreate set it.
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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        // Red flags are applied after green ones, so red takes precedence on the same button.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish runs against this activity after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
