/*
 * Runs a timed two-question written-answer screen for the 2009 comprehension exam and records a
 * 2-or-0 score per question in the "CompreExams" preferences. The question texts come from static
 * fields on Ex_2009_Start, and the accepted answers are hard-coded strings. A nine-minute
 * CountDownTimer runs in parallel with the user. The first press of next, or the timer running
 * out, calls calculate, which grades both fields, shows the running total out of 10 and relabels
 * the button. After that, next opens the multiple-choice screen, and verify fills wrong fields
 * with the accepted answer. The colour, enabled state, label and timer deadline survive recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2009_Qus_2 extends AppCompatActivity{


    View tail, header;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView ch_header;
    private Button btnverify, btnnext, btnexe;
    public static Dialog diol;
    private static final long START_TIME_IN_MILLIS = 540000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private TextView mTextViewCountDown, marks;
    /**
     * Only yellow3 has an explicit initialiser, but as boolean fields all of these start false
     * anyway. They record which colour each answer field was last given, so onRestoreInstanceState
     * can repaint it.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3, red1, red2, red3, edit1, edit2, edit3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);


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


        // The layout has three answer slots, but this screen asks two questions, so the third
        // field is disabled and hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the exam is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The limits leave room for the longest accepted answers: "Mr. Alpayo" is 10 characters
        // (under 12) and "one" is 3 (under 6).
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});


        UIUtil.showKeyboard(this, etxt1); // show soft-keyboard
        etxt1.requestFocus(); // focus first answer field


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ex_2009_Start.SH_q4;
        q2 = Ex_2009_Start.SH_q5;
        q1_1 = Ex_2009_Start.SH_q4_1;
        q2_1 = Ex_2009_Start.SH_q5_1;


        ques_1.setText(q1);
        ques_1_1.setText("he was");

        ques_2.setText(q2);
        ques_2_1.setText("She lasted for");
        ques_2_2.setText("hour");


        // Question 1 accepts any of three spellings, compared case-insensitively, so "mr alpayo"
        // passes but "Mr.Alpayo" without the space does not. Question 2 accepts only "one". The
        // empty answer strings are not compared anywhere in the shown code.
        answer1_1 = "Alpayo";
        answer1_2 = "Mr Alpayo";
        answer1_3 = "Mr. Alpayo";
        answer2_1 = "one";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        // Shows "09:00" before the first tick, since START_TIME_IN_MILLIS is 540000 ms.
        updateCountDownText();

        // Tapping the counter stops the countdown. It does not score the answers, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved deadline
        // instead. Starting it here as well would run two timers.
        if (savedInstanceState == null) {

            startTimer();

        }

    }

    /**
     * Each field's two checks are exact opposites, so exactly one of them runs: green and 2
     * points, or red and 0. apply updates the in-memory preferences at once, so the getInt calls
     * below already see the new Q4 and Q5 values. Q1 to Q3 are whatever is stored under those
     * keys, defaulting to 0. Finally, both fields are disabled so the graded answers cannot be
     * changed.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        /*compare answer1_1*/
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2) || etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Q4", 2);

            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && (!etxt1.getText().toString().equalsIgnoreCase(answer1_2)) && (!etxt1.getText().toString().equalsIgnoreCase(answer1_3))) {

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2009_Q4", 0);
            editor.apply();
            red1 = true;

        }

        /*compare answer2_1 */

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Q5", 2);
            editor.apply();
            green2 = true;

        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {


            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2009_Q5", 0);
            editor.apply();

            red2 = true;
        }


        int p1, p2, p3, p4, p5;

        p1 = prefs.getInt("2009_Q1", 0);
        p2 = prefs.getInt("2009_Q2", 0);
        p3 = prefs.getInt("2009_Q3", 0);
        p4 = prefs.getInt("2009_Q4", 0);
        p5 = prefs.getInt("2009_Q5", 0);

        // Five questions at up to 2 points each give the "/10" maximum. For example, stored values
        // 2, 2, 0, 2, 2 show "8/10".
        int total = p1 + p2 + p3 + p4 + p5;

        marks.setText(Integer.toString(total) + "/10 درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }

    /**
     * This only acts after grading, which is recognised by the relabelled next button or the "Time
     * Over" text. A wrong field is overwritten with an accepted answer and turned yellow. The
     * yellow flags let a restored screen show the revealed answer rather than red.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && (!etxt1.getText().toString().equalsIgnoreCase(answer1_2)) && (!etxt1.getText().toString().equalsIgnoreCase(answer1_3))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Mr Alpayo");
                yellow1 = true;

            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("one");
                yellow2 = true;
            }

        }


    }

    /**
     * Next works in two steps, using the button's own label as state. The first press grades,
     * relabels and stops the timer; the second press, seeing the new label, opens Ex_2009_Mc_1.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Ex_2009_Mc_1.class);
            startActivity(intent);

        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view){

        openDialog();
    }


    private void startTimer() {

        // The wall-clock deadline is kept so a recreated activity can work out how much time is
        // really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

                // Storing each tick's remainder is what onSaveInstanceState saves and what the
                // display shows.
                mTimeLeftInMillis = l;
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

        // Whole seconds are split into minutes and seconds. For example, 65500 ms gives 65 s,
        // which is 1 min and 5 s, shown as "01:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from grading the answers after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled state is captured at save time, so a graded screen (fields disabled by
        // calculate) comes back locked.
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

        // The button label is saved because next and verify use it as their "already graded" flag.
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


        // The colours are applied in an order that sets precedence. A field that was red and then
        // revealed ends yellow, a red field with no reveal ends red, and green otherwise overrides
        // a yellow-only flag.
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




        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields only need disabling here, because a fresh layout starts them enabled.
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // The remaining time is recomputed from the saved deadline, so time spent during
        // recreation counts. If the deadline has already passed, the difference is zero or
        // negative and the new timer finishes straight away, which grades the answers.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }

    /**
     * The dialog is stored in a static field so that cancel can dismiss the one created by the
     * most recent openDialog call.
     */
    public void openDialog() {

        diol = new Dialog(this);

        diol.setContentView(R.layout.passage_2009);
        diol.show();


    }

    public void cancel(View view){

        diol.cancel();
    }


}
