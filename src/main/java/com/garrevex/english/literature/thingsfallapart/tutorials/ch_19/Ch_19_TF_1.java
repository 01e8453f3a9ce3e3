/*
 * Runs a timed chapter 19 true/false quiz of three questions, with texts read from static fields
 * of Ch_19_Start and a five-minute CountDownTimer shown on screen. The first press of the next
 * button, or the timer running out, calls calculate(). It colours each chosen answer, stores a
 * score per question in the "ThingsCh" preferences, shows the total and locks the radio buttons.
 * After that the button carries the label next() looks for, so another press opens Ch_19_Voc_1.
 * Timer, marks, label, lock and colour state pass through the instance-state Bundle so a recreated
 * screen matches the old one.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    /**
     * Buttons pair up by question: rbtn1/rbtn2 for question 1, rbtn3/rbtn4 for question 2 and
     * rbtn5/rbtn6 for question 3. calculate() awards 2 points to rbtn2, rbtn3 and rbtn6.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    String q1, q2, q3;
    /**
     * 300000 ms / 1000 / 60 = 5 minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private CountDownTimer mCountDownTimer;
    private long mEndTime;

    /**
     * The edit flags hold each radio button's enabled state at save time. The green and red flags
     * record which buttons calculate() coloured, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5 = false, red6 = false;

    private android.widget.TextView marks;
    private TextView ch_header;
    View header;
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
        btnexe = findViewById(R.id.exe);

        // The chapter header is only shown outside landscape
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts are read from Ch_19_Start each time the activity is created,
        // including after recreation.
        q1 = Ch_19_Start.ThTF01;
        q2 = Ch_19_Start.ThTF02;
        q3 = Ch_19_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the counter stops the timer. Nothing in this class starts it again, and because
        // mTimerRunning is saved as false a recreated screen does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the selections: zeroes this page's three keys, writes 2 for each correct choice and 0
     * for each wrong one, colours the chosen button, then sums the stored values into the marks
     * text.
     */
    public void calculate() {
        //All score / Chapter will be saved in same place and calculated from there
        SharedPreferences getScore = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editScore = getScore.edit();

        // Resetting saved values
        editScore.putInt("Ch19_TF_1", 0);
        editScore.putInt("Ch19_TF_2", 0);
        editScore.putInt("Ch19_TF_3", 0);
        // Applying the zeros first means an unanswered question counts 0 instead of keeping a
        // score from an earlier attempt.
        editScore.apply();

        //TODO: Question 1
        if (rbtn1.isChecked()) {
            //Storing score
            editScore.putInt("Ch19_TF_1", 0);

            // Highlighting radio buttons
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editScore.apply();
        }

        // rbtn2 is the correct answer to question 1 and earns 2; choosing rbtn1 leaves the key at
        // 0 and paints rbtn1 red.
        if (rbtn2.isChecked()) {
            // Highlighting radio buttons
            rbtn2.setBackgroundColor(Color.GREEN);

            //Saving score
            editScore.putInt("Ch19_TF_1", 2);
            green2 = true;
            editScore.apply();
        }

        //TODO: Question 2
        if (rbtn3.isChecked()) {
            //Saving score
            editScore.putInt("Ch19_TF_2", 2);

            // Highlighting radio buttons
            rbtn3.setBackgroundColor(Color.GREEN);
            editScore.apply();
            green3 = true;
        }


        if (rbtn4.isChecked()) {
            // Highlighting radio buttons
            rbtn4.setBackgroundColor(Color.RED);

            //Saving score
            editScore.putInt("Ch19_TF_2", 0);
            editScore.apply();
            red4 = true;
        }

        //TODO: Question 3
        if (rbtn5.isChecked()) {
            // Highlighting radio buttons
            rbtn5.setBackgroundColor(Color.RED);

            //Saving score
            editScore.putInt("Ch19_TF_3", 0);
            editScore.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            // Highlighting radio buttons
            rbtn6.setBackgroundColor(Color.GREEN);

            //Saving score
            editScore.putInt("Ch19_TF_3", 2);
            editScore.apply();
            green6 = true;

        }

        // Calculate the total score
        int total = getScore.getInt("Ch19_TF_1", 0) + getScore.getInt("Ch19_TF_2", 0)
                + getScore.getInt("Ch19_TF_3", 0);

        // apply() updates the in-memory preferences at once, so the reads above already see this
        // call's values. For example, rbtn2, rbtn4 and rbtn6 give 2 + 0 + 2 = 4 out of a possible
        // 6.
        marks.setText(Integer.toString(total) + "  درجة");
        // Locking the buttons keeps answers from changing after grading; onSaveInstanceState
        // carries this lock over through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * First press (any other label) grades, sets the label and stops the timer; a press once the
     * label matches opens Ch_19_Voc_1.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent inext = new Intent(this, Ch_19_Voc_1.class);
            startActivity(inext);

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
        Intent iexe = new Intent(this, ThingExe.class);
        startActivity(iexe);
    }

    /**
     * Records the wall-clock end time before starting, so a later restore can subtract the time
     * spent away; ticks arrive once per second.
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
                // When time runs out the quiz is graded automatically and the label changes, so
                // the next press navigates instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Uses integer division, so partial seconds are dropped; for example, 125400 ms gives 125 s,
     * that is 2 minutes 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled(); outState.putBoolean("edit1", edit1);
        edit2 = rbtn2.isEnabled(); outState.putBoolean("edit2", edit2);
        edit3 = rbtn3.isEnabled(); outState.putBoolean("edit3", edit3);
        edit4 = rbtn4.isEnabled(); outState.putBoolean("edit4", edit4);
        edit5 = rbtn5.isEnabled(); outState.putBoolean("edit5", edit5);
        edit6 = rbtn6.isEnabled(); outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1); outState.putBoolean("green2", green2); outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4); outState.putBoolean("green5", green5); outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1); outState.putBoolean("red2", red2); outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4); outState.putBoolean("red5", red5); outState.putBoolean("red6", red6);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the time left from the saved end time so time spent during recreation
            // still counts. For example, if the end time is 100000 ms after saving and the restore
            // runs 4000 ms after saving, the timer restarts with 96000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Restoring only ever disables buttons; a button saved as enabled keeps the state the
        // freshly inflated layout gave it.
        if(!edit1){ rbtn1.setEnabled(false); }
        if(!edit2){ rbtn2.setEnabled(false); }
        if(!edit3){ rbtn3.setEnabled(false); }
        if(!edit4){ rbtn4.setEnabled(false); }
        if(!edit5){ rbtn5.setEnabled(false); }
        if(!edit6){ rbtn6.setEnabled(false); }

        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3"); green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5"); green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");  red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");  red6 = savedInstanceState.getBoolean("red6");

        // calculate() sets at most one colour flag per button, so reapplying green then red
        // reproduces the graded colours.
        if(green1){ rbtn1.setBackgroundColor(Color.GREEN); } if(green2){ rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3){ rbtn3.setBackgroundColor(Color.GREEN); } if(green4){ rbtn4.setBackgroundColor(Color.GREEN); }
        if(green5){ rbtn5.setBackgroundColor(Color.GREEN); } if(green6){ rbtn6.setBackgroundColor(Color.GREEN); }
        if(red1){ rbtn1.setBackgroundColor(Color.RED); } if(red2){ rbtn2.setBackgroundColor(Color.RED); }
        if(red3){ rbtn3.setBackgroundColor(Color.RED); } if(red4){ rbtn4.setBackgroundColor(Color.RED); }
        if(red5){ rbtn5.setBackgroundColor(Color.RED); } if(red6){ rbtn6.setBackgroundColor(Color.RED); }

    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from running against this activity after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
