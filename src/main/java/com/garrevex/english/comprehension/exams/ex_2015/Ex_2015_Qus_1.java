/*
 * Runs the timed short-answer part of the 2015 comprehension exam: three questions filled from
 * static fields of Ex_2015_Start, each answered in its own text field. A nine-minute
 * CountDownTimer starts in onCreate. Its finish or the first press of the next button calls
 * calculate, which checks each field against fixed keywords, stores 1 or 0 per question in the
 * "CompreExams" preferences, colours the fields and shows a mark out of 3. After marking, verify
 * replaces wrong answers with model answers in yellow. The label "التالي" on the next button sends
 * the following press to Ex_2015_Qus_2, and this state is kept through the instance-state Bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2015_Qus_1 extends AppCompatActivity {
    View header,tail;
    private TextView ch_header;
    /**
     * Answer keywords matched by calculate and verify, assigned in onCreate.
     */
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,
            answer3_2,answer3_3,answer3_4,answer3_5,answer3_6;
    private EditText etxt1,etxt2,etxt3;
    TextView ques_1,ques_2,ques_3,ques_3_1,ques_3_2,ques_2_1,ques_2_2,ques_1_1,ques_1_2;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private Button btnnext,btnexe,btnverify;
    public static Dialog diol;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    /**
     * True while the countdown is live; only then does onRestoreInstanceState restart it.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private TextView mTextViewCountDown;
    /**
     * Wall-clock end of the countdown, used on restore to compute the real time left.
     */
    private long mEndTime;
    /**
     * 540000 ms is 540 seconds, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Colour flags set by calculate and verify so onRestoreInstanceState can repaint each field;
     * yellow marks a field whose text verify replaced with a model answer.
     */
    private boolean green1,green2,green3 =false;
    private boolean red1 ,red2,red3= false;
    /**
     * Snapshots of each field's enabled state, taken only when the state is saved.
     */
    private boolean edit1,edit2,edit3;
    private boolean yellow1,yellow2,yellow3= false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);

        etxt1 =(EditText)findViewById(R.id.etxt1);
        etxt2 =(EditText)findViewById(R.id.etxt2);
        etxt3 =(EditText)findViewById(R.id.etxt3);
        btnnext=(Button)findViewById(R.id.next);
        btnexe =(Button)findViewById(R.id.exams) ;
        btnverify = (Button)findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings during the test.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        btnexe.setText(R.string.Passage);
        tail=findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // Question texts are copied from static fields of Ex_2015_Start.
        q1=Ex_2015_Start.SH_q1;q2=Ex_2015_Start.SH_q2;q3=Ex_2015_Start.SH_q3;
        q1_1=Ex_2015_Start.SH_q1_1;q2_1=Ex_2015_Start.SH_q2_1;q3_1=Ex_2015_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);


            // Answers are matched by substring, case-sensitive only in question 2. Extra words
            // around a key still pass, and so do "Catch" or "BUS". Question 1 needs both "catch"
            // and "bus", question 2 needs all three of its words, and question 3 accepts any one
            // of six phrasings, e.g. "It took 7:30" passes.
            answer1_1="catch";
            answer1_2="bus";
            answer1_3 = "";
            answer2_1="no";
            answer2_2="enough";
            answer2_3="time";
            answer3_1="seven hours and a half";
            answer3_2="7 hours and 30 min";
            answer3_3="seven hours and 30 min";
            answer3_4="7:30";
            answer3_5="seven hours and thirty minutes";
            answer3_6="7 hours and a half";


        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState runs after onCreate
        // and restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate() {
        SharedPreferences exam_result = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editquestion = exam_result.edit();



        // Lowercasing with Locale.ROOT keeps the comparison the same whatever the device language
        // is.
        if ((etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)&&etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2))){
            etxt1.setBackgroundColor(Color.GREEN);
            editquestion.putInt("2015_Q1", 1);
            green1 = true;
            editquestion.apply();
        }
        if (!(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)&&etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) ){
            etxt1.setBackgroundColor(Color.RED);
            editquestion.putInt("2015_Q1", 0);
            editquestion.apply();
            red1 = true;
        }


        // Keywords are plain substrings, so "no" is also found inside "not" or "know"; for example
        // "there was not enough time" passes.
        if ((etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3))){
            etxt2.setBackgroundColor(Color.GREEN);
            editquestion.putInt("2015_Q2", 1);
            editquestion.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3))){
            etxt2.setBackgroundColor(Color.RED);
            editquestion.putInt("2015_Q2", 0);
            editquestion.apply();
            red2 = true;
        }
        // Passes if any of the six phrasings appears anywhere in the lowercased text.
        if(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)
                ||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)
                ||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3)
                ||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_4)
                ||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_5)
                ||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_6)){
                etxt3.setBackgroundColor(Color.GREEN);
            editquestion.putInt("2015_Q3", 1);
            green3 = true;
            editquestion.apply();
        }
        if (!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)
                ||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3)||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_4)
                ||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_5)||etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_6))){
            etxt3.setBackgroundColor(Color.RED);
            editquestion.putInt("2015_Q3", 0);
            red3 = true;
            editquestion.apply();
        }


        // apply() updates the in-memory values at once, so these reads see the scores just stored;
        // a key never written reads as 0.
        int mark =  exam_result.getInt("2015_Q1",0)+ exam_result.getInt("2015_Q2", 0)
                + exam_result.getInt("2015_Q3",0);

        marks.setText(Integer.toString(mark) + "/3 "+"درجة");
        // Disabling the fields stops answers from being edited after marking.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Whether marking has happened is read from the next button's label or the "Time Over" text,
     * not from a flag. Each field that still fails its check gets its model answer and a yellow
     * background. Every model answer passes its own check, e.g. "seven hours and a half" matches
     * answer3_1, so a second call changes nothing. The stored mark is not recomputed.
     */
    public void verify(View view){
        // Model answers are only shown once the question has been marked
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("catch the bus to Atbra");
                yellow1 = true;
            }

            if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("there was not enough time");
                yellow2 = true;
            }
            if (!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)
                    || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_4)
                    || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_5) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_6))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("seven hours and a half");
                yellow3 = true;
            }
        }
    }
    /**
     * Two-step button keyed on its own label: the first press marks the answers and stops the
     * clock, and the next press, with the label now "التالي", moves on to Ex_2015_Qus_2.
     */
    public void next( View view){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2015_Qus_2.class));}
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public  void toexams(View view){
        openDialog();
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second ticks; mEndTime is fixed first so a later
     * restore can work out how much time really remains.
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
                // When time runs out the answers are marked exactly as a manual press would, which
                // also unlocks verify through the "Time Over" text.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, e.g. 61000 ms gives 61 s,
     * shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Typed text is not saved here because EditText views with ids restore their own text. The
     * label is stored under the key "التالي", so the next button resumes at the same step.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();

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
        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Colours are replayed in an order where the last matching check wins: a field ends yellow
     * when both its red and yellow flags are set, red when only red is set, and otherwise green if
     * green is set, or yellow. Fields are only disabled here, never enabled.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle SavedInstanceState){
        super.onRestoreInstanceState(SavedInstanceState);
        mTimeLeftInMillis = SavedInstanceState.getLong("millisLeft");
        mTimerRunning = SavedInstanceState.getBoolean("timerRunning");


        yellow1=SavedInstanceState.getBoolean("yellow1");
        yellow2=SavedInstanceState.getBoolean("yellow2");
        yellow3=SavedInstanceState.getBoolean("yellow3");


        green1=SavedInstanceState.getBoolean("green1");
        green2=SavedInstanceState.getBoolean("green2");
        green3=SavedInstanceState.getBoolean("green3");


        red1=SavedInstanceState.getBoolean("red1");
        red2=SavedInstanceState.getBoolean("red2");
        red3=SavedInstanceState.getBoolean("red3");

        if (yellow1&&!red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3) {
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
        if (red1&&!yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1&&yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1=SavedInstanceState.getBoolean("edit1");
        edit2=SavedInstanceState.getBoolean("edit2");
        edit3=SavedInstanceState.getBoolean("edit3");

        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }

        marks.setText(SavedInstanceState.getString("mark"));
        btnnext.setText(SavedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end, e.g. an end 30000 ms after now resumes
        // at 00:30, so time spent during recreation still counts.
        if (mTimerRunning) {
            mEndTime = SavedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    /**
     * Shows the 2015 reading passage in a dialog held in the static field diol, which cancel
     * closes.
     */
    public void openDialog() {

        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2015);
        diol.show();
    }
    /**
     * Closes the passage dialog that openDialog opened.
     */
    public void cancel( View view  ){
        diol.cancel();
    }

    /**
     * Cancelling the timer stops further ticks and stops onFinish from marking the answers after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
