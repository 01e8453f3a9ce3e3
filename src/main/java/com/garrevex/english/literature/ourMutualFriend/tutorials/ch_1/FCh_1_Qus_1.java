/*
 * Runs a timed three-question fill-in quiz. onCreate copies the question texts from static fields
 * of FCh_1_Start into the views and starts a six-minute countdown. Either the next button or the
 * timer's finish calls calculate, which grades each answer, colours its field green or red, stores
 * 0 or 1 per question in the "OMF_exe" preferences and shows the total. After grading, the next
 * button's label changes, so verify can fill wrong fields with the expected answer in yellow and a
 * further press moves on to FCh_1_Mc_1. Colour flags, enabled states, label, marks and timer
 * survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_1_Qus_1 extends AppCompatActivity{
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2,
            ques_3, ques_3_1, ques_3_2;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    /**
     * Expected answers: calculate accepts the _1 value, and for question 2 also answer2_2, while
     * verify writes the _4 value into a field that is still wrong.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    private EditText etxt1, etxt2, etxt3;
    /**
     * Colour flags per field; yellow and red can both be true for one field when verify follows a
     * wrong answer, and onRestoreInstanceState repaints from that combination.
     */
    private boolean edit1, edit2, edit3, yellow1, yellow2, yellow3, mTimerRunning,
            green1, green2, green3, red1, red2, red3;
    private Button btnnext, btnexe, btnverify;
    private TextView marks;
    public static Dialog diol;
    View header;
    private TextView ch_header;
    View tail;
    /**
     * 360000 ms / 1000 = 360 s, which is six minutes.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, refreshed on each tick and saved in onSaveInstanceState.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so a restore can recompute what is left
     * after time has passed.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);

        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);

        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        Window window = FCh_1_Qus_1.this.getWindow();
// Set FLAG_SECURE flag to block screenshots and screen recording
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are only looked up and set when not in landscape, so ch_header and header
        // stay unassigned in landscape.
        if(FCh_1_Qus_1.this.getResources()
                .getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(getResources().getString(R.string.FChap_1));
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(FCh_1_Qus_1.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question texts are read from static fields of FCh_1_Start, so whatever that class holds
        // at this moment is what the quiz shows.
        q1 = FCh_1_Start.ThCh_q1;
        q2 = FCh_1_Start.ThCh_q2;
        q3 = FCh_1_Start.ThCh_q3;
        q1_1 = FCh_1_Start.ThCh_q1_1;
        q1_2 = FCh_1_Start.ThCh_q1_2;
        q2_1 = FCh_1_Start.ThCh_q2_1;
        q2_2 = FCh_1_Start.ThCh_q2_2;
        q3_1 = FCh_1_Start.ThCh_q3_1;
        q3_2 = FCh_1_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        answer1_1 = "Charles Dickens";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "Charles Dickens";

        answer2_1 = "fourteen";
        answer2_2 = "14";
        answer2_3 = "";
        answer2_4 = "fourteen";

        answer3_1 = "hames";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "The River Thames";


        // Shows the full 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; setting mTimerRunning to false
        // also keeps a later restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Grades all three fields and writes 1 or 0 per question under fixed keys, so grading again
     * overwrites rather than adds. The total is read back from the preferences, e.g. right, wrong,
     * right gives 1 + 0 + 1 = 2, shown as 2/3 followed by the label text.
     */
    public void calculate(){

        SharedPreferences prefs = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // Question 1 passes only on a case-insensitive exact match.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Q1", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Q1", 0);
            editor.apply();
            red1 = true;
        }

        // Question 2 accepts either answer2_1 or answer2_2, each case-insensitive, so "FOURTEEN"
        // and "14" both pass.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)||(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Q2", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Q2", 0);
            editor.apply();
            red2 = true;
        }

        // Question 3 uses a case-sensitive substring test, so any text containing answer3_1
        // passes, e.g. "The River Thames".
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Q3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written; the total ranges from 0 to 3.
        int total = (prefs.getInt("Ch1_Q1",0)+prefs.getInt("Ch1_Q2",0)+prefs.getInt("Ch1_Q3",0));
        marks.setText(Integer.toString(total)+"/"+3+" "+"درجة");

        // Disabling the fields stops edits after grading; onSaveInstanceState saves these enabled
        // states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading, which is detected by the next button's label or by the counter
     * showing "Time Over". Each field that is still wrong is replaced by its expected answer and
     * painted yellow. The stored scores are left as calculate wrote them.
     */
    public void verify(View view) {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * The first press grades, relabels the button and stops the timer; once the label matches, a
     * press opens FCh_1_Mc_1 instead.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,FCh_1_Mc_1.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Picks the exam list from OurMutualFriend.reg_OMF: "GoToMain" opens OMF_exe, and any other
     * value opens OMF_EXE_Demo.
     */
    public void toexams(View view){
        if (OurMutualFriend.reg_OMF.equals("GoToMain")) {
            startActivity(new Intent(this, OMF_exe.class));
        }
        else {
            startActivity(new Intent(this, OMF_EXE_Demo.class));
        }
    }

    /**
     * Records the absolute end time before starting, so a restore can work out how much is left;
     * the timer ticks every second from mTimeLeftInMillis.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates, e.g. 125400 ms gives 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the end time are saved; restore uses the end time when the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the label text it is compared against.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The remaining time is restored first so updateCountDownText can show it even when the
        // timer is not resumed.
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
        // The order of these repaints decides the final colour: yellow-only first, then green,
        // then red-only, and red-with-yellow last, so a field that was wrong and then revealed
        // ends up yellow.
        if (yellow1 && !red1){etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2){etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3){etxt3.setBackgroundColor(Color.YELLOW);}
        if (green1){etxt1.setBackgroundColor(Color.GREEN);}
        if (green2){etxt2.setBackgroundColor(Color.GREEN);}
        if (green3){etxt3.setBackgroundColor(Color.GREEN);}
        if (red1 && !yellow1){etxt1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2){etxt2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3){etxt3.setBackgroundColor(Color.RED);}
        if (red1 && yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3 && yellow3){etxt3.setBackgroundColor(Color.YELLOW);}
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        if (!edit1){etxt1.setEnabled(false);}
        if (!edit2){etxt2.setEnabled(false);}
        if (!edit3){etxt3.setEnabled(false);}
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved end time, e.g. an end time 10 s after now gives
        // 10000 ms to count down.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Cancelling the timer stops its ticks and onFinish from reaching views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
