/*
 * Runs a timed page of two true/false questions. onCreate fills two question rows from static
 * strings on Ex_2013_Start, hides the unused middle answer pair and starts a five-minute
 * countdown. calculate does the grading, reached either from the first press of the next button or
 * from the timer running out; it stores 0 or 1 per question in the "TreaExams" preferences,
 * colours the chosen answers and locks every answer button. The next button's label doubles as
 * page state: once it shows the relabelled text, the following press opens Ex_2013_TF_2. Timer,
 * label, mark text, enabled states and colour flags are carried across recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2013;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2013_TF_1 extends AppCompatActivity {

    /**
     * Exam length: 300000 / 1000 = 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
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
    private TextView marks;
    private TextView ch_header;
  View header;
    String q1;
    String q2;
    String q3;
    public static Dialog diol3;
    private Button btnexe;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Absolute wall-clock deadline from System.currentTimeMillis. It is kept so a recreated
     * activity can work out how much time really passed, instead of resuming from the last tick.
     */
    private long mEndTime;
    /**
     * Remaining time. onTick rewrites it and startTimer and updateCountDownText read it; it starts
     * at the full exam length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each answer button, captured in onSaveInstanceState so buttons locked by
     * grading stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by calculate when it paints an answer green or red. onRestoreInstanceState replays them
     * because the rebuilt views come back with layout backgrounds.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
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
        // Only the first row (rbtn1/rbtn2) and the third row (rbtn5/rbtn6) are answered on this
        // page. The middle pair is disabled, blanked and made INVISIBLE, which keeps its space in
        // the layout, and calculate never looks at it.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = (Button) findViewById(R.id.exe);
        int orientation = getResources().getConfiguration().orientation;

        // Header text and colour are applied only when not in landscape; in landscape these views
        // are never looked up.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
            ch_header.setTextColor(Color.WHITE);

        }

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // The questions are read from static fields on Ex_2013_Start, so those must be filled
        // before this page opens. The second question goes into the third row, and ques_2 is not
        // set here.
        q1 = Ex_2013_Start.ThTF01;
        q2 = Ex_2013_Start.ThTF02;
        ques_1.setText(q1);
        ques_3.setText(q2);

        // Draws the current time at once so the counter is not blank, including after recreation,
        // where no timer is started in onCreate.
        updateCountDownText();

        // Tapping the counter only stops the countdown. The answers stay open, and no score
        // appears until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start begins the timer here. After recreation, onRestoreInstanceState restarts
        // it only if it was running, so starting it here as well would leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /*-----------------------------Function to calculate the exam ---------------------------*/
    public void calculate() {
        // Mode 0 is private mode. Both keys are reset to 0 first, so an unanswered question scores
        // 0 instead of keeping an earlier attempt's value.
        SharedPreferences scores = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = scores.edit();
        editor.putInt("Ex_2013_TF_1", 0);
        editor.putInt("Ex_2013_TF_2", 0);
        editor.apply();

        // For the first question rbtn1 is scored right and earns 1; rbtn2 is painted red and
        // leaves 0.
        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2013_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2013_TF_1", 0);
            red2 = true;
            editor.apply();
        }

        // For the second question rbtn6 is the scored answer; choosing rbtn5 keeps 0.
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2013_TF_2", 0);
            editor.apply();
            red5 = true;

        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2013_TF_2", 1);
            editor.apply();
            green6 = true;

        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written while the disk write may still be pending. For example, picking rbtn1 and rbtn5
        // gives 1 + 0 = 1.
        int efq1 = scores.getInt("Ex_2013_TF_1", 0);
        int efq2 = scores.getInt("Ex_2013_TF_2", 0);
        int finalrgrade = efq1 + efq2;
        String str1 = Integer.toString(finalrgrade);
        marks.setText(str1 + "  " + "درجة");
        // Every answer button is locked after grading so the choice can no longer change once it
        // has been scored and coloured.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /*-----------------------Function to go to the Next exam-----------------------*/

    public void next(View view2) {
        // The label is compared as text. Before grading it holds the layout's label, so the first
        // press grades and relabels, and only a later press opens Ex_2013_TF_2.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ex_2013_TF_2.class);
            startActivity(i);
        } else {
            // The timer is cancelled after grading so onFinish cannot run calculate a second time
            // on this page.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /*------------------------------Function to exit the exams of this chapter---------------*/
    public void toexams(View view2) {
        // Opens the chapter's exam list on top of this activity; nothing is graded or stored on
        // this path.
        Intent i = new Intent(this, TreaExams.class);
        startActivity(i);
    }

    private void startTimer() {
        // The deadline is fixed from the remaining time before the timer starts, so
        // onSaveInstanceState always has an absolute end to store. Ticks arrive every 1000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time so a rotation saves a current value, then
                // redraws the counter.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // At zero the page grades itself and relabels the button, so the next press moves
                // on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds: 125400 ms gives 125 s, which is 2 min 5 s, shown
        // as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The mark text and button label are saved too, so after rotation a graded page still
        // shows its score and the next press still navigates.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, because calculate disables the
        // buttons directly without updating these fields.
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

        // This runs after onCreate, which starts no timer on recreation. The remaining time is
        // first taken from the last tick, so a stopped counter shows the value it stopped at.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved deadline. If it was due at T+90000 and now is
        // T+30000, a fresh timer starts with 60000 ms.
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

        // Buttons are only ever disabled here, never enabled. onCreate has already disabled the
        // middle pair.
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

        // Colours are replayed from the flags. The red checks run after the green ones, so red
        // wins if both flags are set for one button.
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
        // Cancelling here stops onFinish from running calculate on views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
