/*
 * Runs one timed comprehension exercise with three free-text answers, whose question texts come
 * from static fields of Ex_2009_Start. A nine-minute CountDownTimer starts on first creation.
 * Grading happens in calculate(), triggered either by the first press of the next button or by the
 * timer finishing; it colours each field, stores per-question scores in the "CompreExams"
 * preferences and disables input. After grading, the next button's label changes, which both
 * switches next() to navigation and unlocks verify(), which fills in accepted answers in yellow.
 * Grading flags, field states, the score text and the timer's end time go through the
 * instance-state bundle, so a recreated activity shows the same state.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2009_Qus_1 extends AppCompatActivity
{
    private EditText etxt1 , etxt2 , etxt3;
    TextView ques_1 , ques_2 , ques_3, ques_1_1 , ques_1_2 , ques_2_1 , ques_2_2 , ques_3_1 , ques_3_2;
    private Button btnexe , btnverify , btnnext;
    public static Dialog diol;
    View header, tail;
    private TextView mTextViewCountDown , marks , ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Nine minutes: 540000 ms / 1000 = 540 s = 9 min, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Wall-clock time at which the countdown ends, saved so a recreated activity can recompute the
     * remaining time instead of resuming from the last tick.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Per-field outcome flags: green and red are set by calculate(), yellow by verify(), and edit1
     * to edit3 snapshot whether each field was still enabled; all are carried through the
     * saved-state bundle.
     */
    private boolean green1, green2 , green3, yellow1, yellow2, yellow3 = false , red1, red2, red3 , edit1, edit2, edit3;

    String q1 , q2 , q3 ,q1_1 , q1_2 , q2_1 , q2_2 , q3_1 , q3_2;
    /**
     * Expected answers: question 1 is matched by three lowercase fragments, and questions 2 and 3
     * by either a word or a digit form.
     */
    String answer1_1 , answer1_2 ,answer1_3,answer1_4 ,answer1_5, answer2_1, answer2_2,answer2_3
            ,answer3_1 , answer3_2 ,answer3_3 ,answer3_4;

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

        // Caps answers 2 and 3 at five characters, which still fits the longest accepted answer,
        // "four".
        etxt2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
        etxt3.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});

        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        UIUtil.showKeyboard(Ex_2009_Qus_1.this ,etxt1);
         etxt1.requestFocus();


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts are read from static fields of Ex_2009_Start, so that screen must
        // have set them before this one opens.
        q1 = Ex_2009_Start.SH_q1;
        q2 = Ex_2009_Start.SH_q2;
        q3 = Ex_2009_Start.SH_q3;

        q1_1 = Ex_2009_Start.SH_q1_1;
        q2_1 = Ex_2009_Start.SH_q2_1;
        q3_1 = Ex_2009_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText("document");
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText("Applicants");

        answer1_1 = "no";
        answer1_2 = "skill";
        answer1_3 = "comput";
        answer1_4 = "";
        answer1_5 = "not has skills in computing";

        answer2_1 = "four";
        answer2_2 = "4";
        answer2_3 = "";

        answer3_1 = "ten";
        answer3_2 = "10";
        answer3_3 = "";
        answer3_4 = "";



        // Shows 09:00 at once, before the timer's first tick.
        updateCountDownText();


        // Tapping the countdown stops the timer without grading, so onFinish() will not call
        // calculate(); grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // Only a fresh start begins the timer here; on recreation onRestoreInstanceState()
        // restarts it from the saved end time, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }



    }


    /**
     * Grades all three fields at once. Each field earns 2 points or 0, written to
     * SharedPreferences under 2009_Q1 to 2009_Q3, and the points are then summed back from the
     * same preferences. apply() updates the in-memory values immediately, so the getInt calls see
     * the scores just written. Example: question 1 right, question 2 "five" and question 3 "10"
     * gives 2 + 0 + 2 = 4, shown as 4/6.
     */
    public void calculate(){

        SharedPreferences getPref = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getPref.edit();


        // Question 1 is right only if the text holds all three fragments as case-insensitive
        // substrings. The next test is the exact complement, so each field ends up either green or
        // red, never both.
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)
                && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3) )
        {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Q1",2);
            green1 = true;
            editor.apply();




        }

        // For "does not know computers", "no" matches inside "not" and "comput" matches, but
        // "skill" is absent, so this branch marks the field red with 0 points.
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)
                || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3 ))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2009_Q1",0);
            editor.apply();
            red1 = true;
        }

        // Question 2 needs a whole-string match ignoring case: "Four" and "4" pass, but "4 " with
        // a trailing space does not.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2))
        {

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Q2",2);
            editor.apply();
            green2 = true;


        }

        // Exact complement of the test above, so this field also ends either green or red.
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2009_Q2",0);
            editor.apply();
            red2 = true;
        }

        // Question 3 is graded the same way, accepting "ten" or "10".
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2))
        {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Q3",2);
            green3 = true;
            editor.apply();


        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2009_Q3",0);
            red3 = true;
            editor.apply();
        }


        int result = getPref.getInt("2009_Q1",0) + getPref.getInt("2009_Q2",0) +
                getPref.getInt("2009_Q3",0);


        marks.setText( Integer.toString(result) + "/6 درجة");


        // Locks the answers; onSaveInstanceState() reads this enabled state so the lock survives
        // recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    // Shows the correct answers, highlighted in yellow, once the answers have been checked
    public void verify (View view){
        // Runs only after grading. The next button shows its post-grading label once next() or
        // onFinish() has called calculate(), and the countdown reads "Time Over" only from
        // onFinish(). Each wrong field is overwritten with an accepted answer. Every replacement
        // passes its own test, so calling verify again changes nothing.
        if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)
                    || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);

                etxt1.setText("not have skills in computing");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);

                etxt2.setText(answer2_1);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);

                etxt3.setText(answer3_1);
                yellow3 = true;
            }
        }
    }

    /**
     * Two-stage button, with the label itself as the state. The first press grades, relabels the
     * button and stops the timer. A later press, including one after recreation because the label
     * is saved, opens Ex_2009_Qus_2.
     */
    public void next (View view){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ex_2009_Qus_1.this, Ex_2009_Qus_2.class));

        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Shows the reading passage in a dialog; the exam timer keeps running meanwhile.
     */
    public void toexams(View view) {
        openDialog();

        }

    /**
     * Counts down from mTimeLeftInMillis, ticking every second, and records the matching end time
     * for onSaveInstanceState().
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so that a save or a redraw uses it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the answers the same way as the first next press, and
                // relabels the button so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                 calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Splits the remaining time into whole minutes and seconds, dropping milliseconds: 61500 ms is
     * 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled state is read at save time rather than tracked, because calculate() disables the
        // fields without updating edit1 to edit3.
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
        // The button label is the graded/ungraded state that next() and verify() test, so it must
        // survive recreation.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");


        yellow1 = outState.getBoolean("yellow1");
        yellow2 = outState.getBoolean("yellow2");
        yellow3 = outState.getBoolean("yellow3");

        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");

        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");



        // Colours are reapplied in a fixed order so that later rules win: yellow only if not red,
        // then green, then red only if not yellow, and finally red together with yellow gives
        // yellow. A field graded wrong and then filled in by verify() ends yellow, one graded
        // wrong without verify() ends red, and one graded right ends green.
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


        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");

        // Only disables; a field saved as enabled is left as it is.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }


        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));


        // Shows the saved time at once; if the timer was stopped, this is the final display.
        updateCountDownText();

        // Recomputes the time left as the saved end time minus now, so time spent while the
        // activity was gone still counts: an end time 200000 ms after the save, recreated 5000 ms
        // later, leaves 195000 ms.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }



    @Override
    protected void onDestroy() {
        // Cancels the timer so it neither ticks into nor grades a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each call creates a new dialog and stores it in the static field that cancel() closes.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2009);

        diol.show();
    }

    public void cancel(View view){
        // Closes the dialog that openDialog() stored most recently.
        diol.cancel();
    }
}
