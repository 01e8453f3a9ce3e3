/*
 * Shows a typed-answer exercise for chapter 19 under a six-minute countdown, with question texts
 * read from static fields of FCh_19_Start. calculate() compares each of the two shown answers,
 * ignoring case, with fixed lists of accepted strings. It stores 1 or 0 per question in the
 * OMF_exe shared preferences, shows the total out of 2 and disables the boxes. Grading happens on
 * the first next press or when the timer ends, after which verify() can overwrite wrong boxes with
 * an accepted answer in yellow. Timer, colour flags, enabled flags, mark and button label are
 * saved and rebuilt across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_19_Qus_1 extends AppCompatActivity {

    TextView ques_1, ques_2,ques_3;
    TextView ques_1_1, ques_2_1,ques_3_1;
    TextView ques_3_2,ques_2_2,ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnverify, btnexe, btnnext;
    private TextView marks;

    public static Dialog diol;

    String q1, q2, q3;
    String q1_1, q1_2, q2_1, q2_2, q3_1,q3_2;


    private TextView ch_header;
    View header;

    /**
     * 360000 ms is six minutes.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    /**
     * yellow1 and yellow2 are set only by verify() when it overwrites a wrong answer, and restore
     * uses them to keep that yellow highlight.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean edit1, edit2, edit3;
    private boolean red1, red2, red3;
    private boolean green1, green2, green3;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    View tail ;
    private CountDownTimer mCountDownTimer;

    /**
     * Each answer is matched by equalsIgnoreCase with no trimming, so case does not matter but
     * extra spaces make the answer wrong.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4,answer1_5;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2= (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots of the exercise and hides it in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

       // Outside landscape only, the chapter title and colour are put on the header; in landscape
       // ch_header and header stay null.
       if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
           ch_header = (TextView) findViewById(R.id.ch_header);
           ch_header.setText(R.string.FChap_19);
           header = findViewById(R.id.header);
           header.setBackgroundResource(R.color.ch19);
           }

        // The keyboard is opened on the first box so the user can type straight away.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = FCh_19_Start.ThCh_q1;
        q2 = FCh_19_Start.ThCh_q2;
        q3 = FCh_19_Start.ThCh_q3;

        q1_1 = FCh_19_Start.ThCh_q1_1;
        q1_2 = FCh_19_Start.ThCh_q1_2;

        q2_1 = FCh_19_Start.ThCh_q2_1;
        q2_2 = FCh_19_Start.ThCh_q2_2;

        q3_1 = FCh_19_Start.ThCh_q3_1;
        q3_2 = FCh_19_Start.ThCh_q3_2;

        // Only the question 1 and 2 texts and their parts go on screen; the question 3
        // strings are not shown.
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        // INVISIBLE hides the third part label and box but keeps their space in the layout.
        ques_3_1.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);

        answer1_1="Mortimer";
        answer1_2="Mr Mortimer";
        answer1_3="Lightwood";
        answer1_4="Mr Mortimer Lightwood";
        answer1_5="Mr Lightwood";

        answer2_1="Boffin";
        answer2_2="";
        answer2_3="";
        answer2_4="Mr Boffin";

        answer3_1="";
        answer3_2="";
        answer3_3="";
        answer3_4="";

        // This shows 06:00 before the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; then only the next button grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start only; after recreation onRestoreInstanceState restarts the timer from
        // the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


// ANSWER FOR QUESTION ONE;

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2) || etxt1.getText().toString().equalsIgnoreCase(answer1_3) || etxt1.getText().toString().equalsIgnoreCase(answer1_4)||  etxt1.getText().toString().equalsIgnoreCase(answer1_5)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Q1", 1);
            green1=true;
            editor.apply();
        }
        // This condition is the exact opposite of the one above, so each box gets exactly one
        // colour and one stored score.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2) && !etxt1.getText().toString().equalsIgnoreCase(answer1_3) && !etxt1.getText().toString().equalsIgnoreCase(answer1_4) && !etxt1.getText().toString().equalsIgnoreCase(answer1_5)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Q1", 0);
            editor.apply();
            red1=true;
        }
// ANSWER FOR QUESTION TWO;

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_4)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Q2", 1);
            editor.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&& !etxt2.getText().toString().equalsIgnoreCase(answer2_4) ) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Q2", 0);
            editor.apply();
            red2=true;
        }

        // Reading back after apply() returns the values just put, because apply() updates the
        // in-memory map immediately.
        int y = prefs.getInt("Ch19_Q1", 0);
        int z = prefs.getInt("Ch19_Q2", 0);

        // For example, question one right and question two wrong gives 1 + 0 = 1, which shows as
        // "1/2" plus the suffix.
        int x = (y) + (z) ;

        marks.setText(Integer.toString(x) + "/2 " + "درجة");
        // DISABLE TEXT EDITS
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * verify() acts only after grading, which it detects by the changed label or the "Time Over"
     * text; before that a press does nothing. It writes answer1_4 or answer2_4 into each box that
     * does not match its list and turns the box yellow. The red flag set by calculate() stays
     * true.
     */
    public void verify(View view) {
// QUESTION ONE
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {
            if (   !etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2) && !etxt1.getText().toString().equalsIgnoreCase(answer1_3) && !etxt1.getText().toString().equalsIgnoreCase(answer1_4) && !etxt1.getText().toString().equalsIgnoreCase(answer1_5)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
// QUESTION TWO
            if (   !etxt2.getText().toString().equalsIgnoreCase( answer2_1) &&  !etxt2.getText().toString().equalsIgnoreCase( answer2_4)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }
    }

    public void next(View view) {
        // A second press, after the label change, goes on to FCh_19_Mc_1; the first press grades
        // instead.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_19_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate() again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view){
        Intent intent= new Intent(this,OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline is kept in mEndTime so a restore can find the real time left from the
        // clock.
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
                // "Time Over" is set before grading, and verify() accepts that text as a sign that
                // grading is done.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division into minutes and seconds; 61000 ms gives 61 s, which shows as 01:01.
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

        // The enabled states are read from the boxes at save time; false means calculate() has
        // already locked them.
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
        // The label is saved under a key equal to its own text, and restoring it brings back
        // next()'s two-state behaviour.
        outState.putString("التالي", btnnext.getText().toString());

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

        // For each box, yellow wins when both yellow and red are set, red shows only without
        // yellow, and green shows when set. verify() yellows only boxes that failed the check, so
        // green and yellow never meet on one box.
        if (yellow1 && red1== false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2== false){
           etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3== false){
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
        if (red1 && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
       if (red1 && yellow1){
           etxt1.setBackgroundColor(Color.YELLOW);
       }
       if (red2 && yellow2){
           etxt2.setBackgroundColor(Color.YELLOW);
       }
       if (red3 && yellow3){
           etxt3.setBackgroundColor(Color.YELLOW);
       }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Boxes locked by grading are disabled again so the user cannot type after a rotation.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time left is the deadline minus the current time, so time spent during
            // recreation is counted. For example, a deadline 10000 ms away with an 800 ms rotation
            // resumes at 9200 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or onFinish touches the views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
