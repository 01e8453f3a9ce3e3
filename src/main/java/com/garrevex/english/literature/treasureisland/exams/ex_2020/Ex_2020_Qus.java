/*
 * Runs a timed exam screen with three short-answer questions. onCreate fills the question views
 * from static fields of Ex_2020_Start, sets the accepted answers and starts a six-minute
 * countdown. When the user presses next or the timer runs out, calculate marks each answer,
 * colours its box green or red, stores 2 or 0 marks per question in the "TreaExams" preferences
 * and disables the boxes. next() then relabels btnnext, so the following press opens Ex_2020_Mc_1,
 * and verify fills wrong boxes with the expected answer once that label or "Time Over" is shown.
 * The colour flags, enabled states, mark text, button label and timer are saved and restored when
 * the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2020;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2020_Qus extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3, ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    String q1, q2, q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2, answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3,answer3_4;
    private EditText etxt1, etxt2, etxt3;
    View header;
    View tail;
    private Button btnverify, btnnext, btnexe;
    private TextView mTextViewCountDown, marks,ch_header;
    public static Dialog diol;
    /**
     * Six minutes; updateCountDownText shows this as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * yellow flags record which boxes verify filled in, and green and red record calculate's
     * result for each box; onRestoreInstanceState uses them to repaint the colours.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    /**
     * edit1..edit3 hold each box's enabled state at save time; false means calculate has already
     * disabled it.
     */
    private boolean edit1, edit2, edit3,green1,green2,green3,red1,red2,red3;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick; startTimer uses it as the countdown length when it
     * restarts after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown should end, so a restore can subtract the time
     * spent recreating the activity.
     */
    private long mEndTime;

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
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Header views are looked up only in portrait; in landscape ch_header and header stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts are read from static fields of Ex_2020_Start and copied into the views
        // below.
        q1 = Ex_2020_Start.ThCh_q1;
        q2 = Ex_2020_Start.ThCh_q2;
        q3 = Ex_2020_Start.ThCh_q3;

        q1_1 = Ex_2020_Start.ThCh_q1_1;
        q1_2 = Ex_2020_Start.ThCh_q1_2;

        q2_1 = Ex_2020_Start.ThCh_q2_1;
        q2_2 = Ex_2020_Start.ThCh_q2_2;

        q3_1 = Ex_2020_Start.ThCh_q3_1;
        q3_2 = Ex_2020_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Questions 1 and 3 are checked with contains, which is case-sensitive: "Stephen
        // Colbourn's" passes but "colbourn" fails.
        answer1_1 = "Stephen Colbourn";
        answer1_2 = "Colbourn";

        // Question 2 compares the whole text with equalsIgnoreCase, so "SIX" passes but "six men"
        // fails.
        answer2_1 = "six";
        answer2_2 = "6";

        answer3_1 = "The Joly Roger";
        answer3_2 = "Joly Roger";
        answer3_3 = "joly roger";

        // Shows 06:00 before the first tick; on recreation onRestoreInstanceState runs later and
        // redraws it.
        updateCountDownText();
        // Tapping the countdown text stops the timer without marking, so the boxes stay editable
        // until next() runs calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Stores 2 marks for a correct box or 0 for a wrong one under 2020_A1..2020_A3, then totals
     * the stored values for the mark text. Called from next() and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = sp.edit();

        if ((etxt1.getText().toString().contains(answer1_1)) ||
                (etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_A1", 2);
            green1 = true;
            editor.apply();
        }
        // This is the exact negation of the test above, so each box gets exactly one of green or
        // red.
        if ((etxt1.getText().toString().contains(answer1_1)) == false && (etxt1.getText().toString().contains(answer1_2)) == false) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2020_A1", 0);
            red1 = true;
            editor.apply();
        }

        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)) ||
                (etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_A2", 2);
            editor.apply();
            green2 = true;
        }
        // Same pattern for question 2: either the green branch or this red branch runs, never
        // both.
        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)) == false && (etxt2.getText().toString().equalsIgnoreCase(answer2_2)) == false) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2020_A2", 0);
            editor.apply();
            red2 = true;

        }

        if ((etxt3.getText().toString().contains(answer3_1))
        || (etxt3.getText().toString().contains(answer3_2))
        || (etxt3.getText().toString().contains(answer3_3))
        ) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_A3", 2);
            green3 = true;
            editor.apply();
        }
        // This negates the three-way test above, so an answer matching none of the listed case
        // variants is marked red.
        if ((etxt3.getText().toString().contains(answer3_1)) == false && (etxt3.getText().toString().contains(answer3_2)) == false && (etxt3.getText().toString().contains(answer3_3)) == false) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2020_A3", 0);
            editor.apply();
            red3 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written.
        int marks1 = sp.getInt("2020_A1", 0);
        int marks2 = sp.getInt("2020_A2", 0);
        int marks3 = sp.getInt("2020_A3", 0);

        // Each question is worth 2, so the total runs from 0 to 6; two correct answers give "4/6"
        // followed by a fixed suffix.
        int ChMarks = marks1 + marks2 + marks3;

        String ChMarks1 = Integer.toString(ChMarks) + "/6 \u062f\u0631\u062c\u0629";

        marks.setText(ChMarks1);
        // Disabling the boxes blocks further edits and is what onSaveInstanceState records as
        // edit1..edit3.
        etxt1.setEnabled(false);

        etxt2.setEnabled(false);

        etxt3.setEnabled(false);
    }

    public void verify(View v) {
        // Acts only after marking, when the next label or "Time Over" is shown; before that a
        // press does nothing.
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064a")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Uses the same wrong-answer test as calculate, so only boxes marked red are
            // overwritten. The stored marks stay unchanged.
            if ((etxt1.getText().toString().contains(answer1_1)) == false && ((etxt1.getText().toString().contains(answer1_2)) == false)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }

            if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)) == false && (etxt2.getText().toString().equalsIgnoreCase(answer2_2)) == false) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }
            if ((etxt3.getText().toString().contains(answer3_1)) == false && (etxt3.getText().toString().contains(answer3_2)) == false &&
                    (etxt3.getText().toString().contains(answer3_3)) == false) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3 = true;
            }
        }
    }

    /**
     * The button label tells the two presses apart. The first press marks, relabels and stops the
     * timer; the second sees the new label and opens Ex_2020_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064a")) {
           Intent int_next = new Intent(this, Ex_2020_Mc_1.class);
            startActivity(int_next);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // If reg_TI equals "GoToMain", this opens TreaExams; any other value opens TreaExams_Demo.
        if(TreasureIsland.reg_TI.equals("GoToMain")){
        Intent i_Main = new Intent(this, TreaExams.class);
            startActivity(i_Main);}
        else{
            Intent i_Main = new Intent(this, TreaExams_Demo.class);
            startActivity(i_Main);
        }
    }

    private void startTimer() {
        // Records the expected end time before starting, so onSaveInstanceState can store it for
        // the restore calculation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current mTimeLeftInMillis with one-second ticks, which is the saved
        // remainder when restarted after recreation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is set before calculate, and btnnext gets the same label next()
                // sets, so verify works and the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064a");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 125400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Timer fields are saved so onRestoreInstanceState can rebuild the countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled state is read at save time, so it reflects whether calculate has already run.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark", marks.getText().toString());
        String s = btnnext.getText().toString();
        // The button label is stored under a key equal to that same label string;
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064a", s);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // Colours are applied in sequence, and later steps override earlier ones: yellow if not
        // red, then green, then red if not yellow, then yellow for boxes that are both red and
        // yellow. A box marked red and then filled in by verify ends up yellow.
        if(yellow1 == true) {
            if(!red1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow2 == true) {
            if(!red2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow3 == true){
            if(!red3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }

        if(green1 == true) {
                etxt1.setBackgroundColor(Color.GREEN);
            }

        if(green2 == true) {
                etxt2.setBackgroundColor(Color.GREEN);
            }

        if(green3 == true){
                etxt3.setBackgroundColor(Color.GREEN);
            }

        if(red1 == true) {
            if(!yellow1) {
                etxt1.setBackgroundColor(Color.RED);
            }
        }
        if(red2 == true) {
            if(!yellow2) {
                etxt2.setBackgroundColor(Color.RED);
            }
        }
        if(red3 == true){
            if(!yellow3) {
                etxt3.setBackgroundColor(Color.RED);
            }
        }


        if(red1 == true) {
            if(yellow1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red2 == true) {
            if(yellow2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red3 == true){
            if(yellow3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }

        // Only disabling is restored; boxes saved as enabled keep the state onCreate gave them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        String m = savedInstanceState.getString("mark");
        marks.setText(m);
        String s1 = savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064a");
        btnnext.setText(s1);
        // Redraws the countdown text from the saved remaining time before any restart.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time spent recreating counts.
        // Example: an end time 100 s away at save, with 3 s spent recreating, leaves about 97 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling calculate after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
