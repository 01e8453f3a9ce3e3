/*
 * Runs a timed, two-question written comprehension step. It shows two question texts taken from
 * Ex_2016_Start and lets the user type answers. It then grades them by substring match, stores a 0
 * or 1 per question in the CompreExams preferences and shows the running total out of 5. A
 * nine-minute CountDownTimer drives the screen: when it ends, or when next is pressed the first
 * time, calculate grades the answers and relabels the next button, and that label then acts as the
 * state flag that verify and next branch on. Colour flags and field states are saved and reapplied
 * across activity recreation so the graded colours survive it.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2016_Qus_2 extends AppCompatActivity {
    private TextView ch_header,marks,mTextViewCountDown;
    private Button btnexe,btnnext,btnverify;
    View header,tail;
    TextView ques_1,ques_2,ques_1_1,ques_1_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    /**
     * Expected answer fragments; grading only checks that the typed text contains both fragments
     * of a question, so any wording around them is accepted.
     */
    String q1,q2,q1_1,q2_1,q1_2,q2_2,q3,q3_1,q3_2,
            answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,
            answer3_1,answer3_2,answer3_3,answer3_4;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Nine minutes: 60000 * 9 = 540000 ms, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 60000 *9;

    private CountDownTimer mCountDownTimer;

    /**
     * Per-box colour flags set by calculate (green or red) and verify (yellow), plus enabled
     * states, kept so onRestoreInstanceState can repaint and relock the boxes after recreation.
     */
    private boolean mTimerRunning,red1,yellow1,green1,red2,yellow2,
            green2,red3,yellow3 = false, green3,edit1,edit2,edit3;

    /**
     * Remaining time, updated on every tick and saved across recreation; starts at the full nine
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock instant at which the countdown reaches zero, used to work out the remaining time
     * after recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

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
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        // The layout has a third answer box; this step grades only two, so the third is disabled
        // and hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exam is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts come from static fields on Ex_2016_Start, so that screen must already
        // have filled them.
        q1 = Ex_2016_Start.SH_q4;
        q2 = Ex_2016_Start.SH_q5;
        q1_1 = Ex_2016_Start.SH_q4_1;
        q2_1 = Ex_2016_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Matching uses case-sensitive contains, e.g. "lobe" matches both "Globe" and "globe" and
        // "heatre" matches "Theatre" or "theatre", while "father" and "position" must both appear
        // in lower case.
        answer1_1 = "father";
        answer1_2 = "position";
        answer1_3 = "";

        answer2_1 = "lobe";
        answer2_2 = "heatre";
        answer2_3 = "";


        // Shows 09:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never runs and the
        // answers stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; after recreation onRestoreInstanceState restarts
        // it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Grades both answers, records a result per question and shows the total; it is called from
     * the first press of next and from the timer's onFinish. Each box ends either green with a
     * stored 1 or red with a stored 0, and both boxes are then locked.
     */
    public void calculate()
    {
        SharedPreferences preferences = getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)){

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q4",1);
            green1 = true;



            editor.apply();
        }
        // This negated test is the exact complement of the one above, so exactly one of the two
        // branches runs for each box.
        if(!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))){

            etxt1.setBackgroundColor(Color.RED);

            editor.putInt("2016_Q4",0);
            editor.apply();
            red1 = true;
        }

        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)){

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q5",1);
            editor.apply();

            green2 = true;
        }
        if(!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))){

            etxt2.setBackgroundColor(Color.RED);

            editor.putInt("2016_Q5",0);
            editor.apply();

            red2= true;
        }




        // apply updates the in-memory preferences at once, so the Q4 and Q5 values just written
        // are read back here, and Q1 to Q3 count as 0 if never stored; e.g. stored 1, 0, 1 plus
        // two correct answers here gives 4, shown as 4/5.
        int total =         preferences.getInt("2016_Q1",0) +
                            preferences.getInt("2016_Q2",0) +
                            preferences.getInt("2016_Q3",0) +
                            preferences.getInt("2016_Q4",0) +
                            preferences.getInt("2016_Q5",0);




        marks.setText( Integer.toString(total) +"/5 درجة");


        // Locking the boxes marks that grading happened, and their enabled state is what
        // onSaveInstanceState keeps.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);



    }

    /**
     * Reveals model answers, but only after grading (the next button carries its post-grading
     * label) or when the counter shows Time Over. Each box that fails the same test calculate uses
     * gets the model answer text and a yellow background, while correct boxes keep their green.
     */
    public void verify(View view) {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            if(!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))){

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("of his father's position in the town");

                yellow1 = true;
            }

            if(!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))){

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("in the Globe Theatre");

                yellow2 = true;
            }

        }

    }

    /**
     * Two-step button: the first press grades, stops the timer and relabels the button, and once
     * it is relabelled a press opens the true/false step Ex_2016_TF_1.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(this, Ex_2016_TF_1.class));

        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Shows the reading passage in a dialog so it can be consulted during the exam.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Starts a countdown with one-second ticks from mTimeLeftInMillis and records the end time; on
     * finish it grades and relabels next just as the first press of next does.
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

    /**
     * Formats the remaining time as mm:ss, e.g. 125000 ms is 125 s, which is 2 minutes 5 seconds,
     * shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer state, the boxes' enabled states, the colour flags, the marks text and the
     * next button label; the label matters because verify and next branch on it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the timer values first, then repaints the colours, relocks the boxes and
        // restores the marks and button label.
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

        // These colour checks run in order, and later ones override earlier ones: a box graded red
        // and then revealed by verify ends yellow, a box graded green stays green, and a box
        // graded red only ends red.
        if(yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }

        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        // Only disabling is reapplied; boxes that were editable keep the state onCreate gave them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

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

        // A running timer resumes from the saved end time, so time spent while the activity was
        // being recreated still counts; a stopped timer keeps the saved remaining value shown
        // above.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Static so that cancel can close whichever passage dialog openDialog showed last.
     */
    public static Dialog diol;
    public void openDialog(){

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2016);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling here stops onFinish from grading and touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
