/*
 * Runs a timed free-text question set: onCreate shows only the first of three questions from
 * TreCh_8_Start, with one active answer field, and starts a six-minute countdown. calculate
 * compares the typed answer, ignoring case, with three accepted spellings, stores 2 or 0 in shared
 * preferences, colours the field and locks input. It runs from the first press of next or when the
 * timer ends. After that, verify can replace a wrong answer with the expected one and mark it
 * yellow. The next button's label records whether grading is done: once it reads التالي, next
 * opens TreCh_8_Mc_1. Timer, label, mark, enabled states and yellow, green and red flags are kept
 * across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_8_Ques_1 extends AppCompatActivity {

    public static Dialog diol;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    String q1;
    String q2;
    String q3;
    /**
     * Sub-question texts; only q1_1 and q1_2 are put on screen.
     */
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;

    //define defrent answer for each question to checking it
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3_1;
    TextView ques_3_2;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnnext;
    private Button btnverify;
    private Button btnexe;
    private TextView ch_header;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Yellow marks a field whose expected answer verify has filled in; green and red record the
     * grading result; all are needed to repaint after recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;

    private TextView marks;
    private TextView mTextViewCountDown;
    /**
     * 360000 ms gives a six-minute limit, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mEndTime;
    View header;
    View tail;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // Only etxt1 takes an answer; the second and third fields start disabled and invisible.
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);

        //منع تصوير الشاشة
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch8);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }

        // The keyboard is opened on the first field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = TreCh_8_Start.ThCh_q1;
        q2 = TreCh_8_Start.ThCh_q2;
        q3 = TreCh_8_Start.ThCh_q3;
        q1_1 = TreCh_8_Start.ThCh_q1_1;
        q1_2 = TreCh_8_Start.ThCh_q1_2;
        q2_1 = TreCh_8_Start.ThCh_q2_1;
        q2_2 = TreCh_8_Start.ThCh_q2_2;
        q3_1 = TreCh_8_Start.ThCh_q3_1;
        q3_2 = TreCh_8_Start.ThCh_q3_2;

        // Only question 1 is displayed; q2, q3 and their sub-texts are loaded but not shown.
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        //define defrent answer for each question to checking it
        answer1_1 = "captain";
        // These are compared with equalsIgnoreCase and no trimming, so "CAPTAIN" is accepted but
        // "captain " with a trailing space is not.
        answer1_2 = "captain of Hispaniola";
        answer1_3 = "captain of the ship";

        updateCountDownText();

        //when TextViewCountDown is clicked the timer is cancelled
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer instead, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }
    }//END onCreate

    /**
     * Grades the first answer only, writing the score under "Ch_8_Q1".
     */
    public void calculate() {
        //حساب الدرجة
        SharedPreferences pref = TreCh_8_Ques_1.this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Any of the three spellings earns 2 points and a green field.
        if((etxt1.getText().toString().equalsIgnoreCase(answer1_1))||(etxt1.getText().toString().equalsIgnoreCase(answer1_2))||(etxt1.getText().toString().equalsIgnoreCase(answer1_3))){
        //اذاكان الاختيار صحيح
        etxt1.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch_8_Q1",2);
        green1 = true;
        editor.apply();
        }

        // This test is the exact negation of the one above, so exactly one of the two branches
        // runs and the key always holds 0 or 2.
        if(!(etxt1.getText().toString().equalsIgnoreCase(answer1_1))&&!(etxt1.getText().toString().equalsIgnoreCase(answer1_2))&&!(etxt1.getText().toString().equalsIgnoreCase(answer1_3))){
            //اذاكان الاختيار خطا
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_Q1", 0);
            editor.apply();
            red1 = true;
        }
        // apply() updates the in-memory preferences at once, so this reads back the value just
        // written, e.g. "Captain" gives "2/2 درجة".
        int c = pref.getInt("Ch_8_Q1", 0);
        marks.setText(Integer.toString(c) + "/2 درجة");
        // All fields are locked after grading; the lock is saved with the instance state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {
        // Revealing is allowed only once grading has happened (label changed) or time has run out.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))){
        if ((!etxt1.getText().toString().equalsIgnoreCase(answer1_1))&&(!etxt1.getText().toString().equalsIgnoreCase(answer1_2))&&(!etxt1.getText().toString().equalsIgnoreCase(answer1_3))){
            etxt1.setBackgroundColor(Color.YELLOW);
            // Shows the first accepted spelling; the stored score was already written by calculate
            // and is not changed here.
            etxt1.setText(answer1_1);
            yellow1 = true;
        }
        }//End If action

    }

    /**
     * The first press grades, relabels the button and stops the timer; a press on the relabelled
     * button opens the next activity.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
        Intent newwin = new Intent(this, TreCh_8_Mc_1.class);
        startActivity(newwin);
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
        Intent k = new Intent(this, TreaExe.class);
        startActivity(k);
    }

    private void startTimer() {
        // The deadline is recorded before starting so a restored activity can compute the real
        // time left.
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

    private void updateCountDownText() {
        // e.g. 360000 ms is 360 s, shown as "06:00"; 61999 ms is 61 s, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //save state
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the fields at save time.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The colour passes run in a fixed order, so later ones win: yellow if not red, then
        // green, then red if not yellow, then yellow when both red and yellow. A wrong answer that
        // was revealed stays yellow, and a wrong one not revealed shows red.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }

        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }


        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        // A saved true leaves the field as the new layout made it; only false is applied.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps the grade-then-advance behaviour of next across rotation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved deadline so time spent during recreation is
            // counted; a deadline already past gives zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling prevents ticks and the onFinish grading from running against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
