/*
 * Runs a timed short-answer screen with three free-text questions, whose prompts are copied from
 * static fields of Ex_2012_Start. A six-minute countdown starts. Grading happens on the first
 * press of the next button or when the timer finishes. Each answer is checked by substring against
 * fixed keywords. Answers 1, 2 and 3 store 1 or 0 under "2012_A3", "2012_A2" and "2012_A1" in the
 * "KTreExams" preferences. Grading also colours the fields, shows the total out of 3 and disables
 * the fields. After grading, verify writes the model answer into each wrong field in yellow. The
 * button label "Next" then opens Ex_2012_Mc_1, and the timer, labels and colour and enabled flags
 * survive recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2012_Qus extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;
    String answer1_1, answer1_2, answer2_1, answer2_2, answer3_1, answer3_2, answer1_3, answer2_3, answer3_3;
    String answer1_4, answer2_4, answer3_4;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown time in milliseconds. It is updated on each tick and saved for
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * 360000 ms is six minutes and is shown as "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private Button btnnext;
    private Button btnexe,btnverify;
    /**
     * Only yellow3 has an initializer, but all these fields default to false. Red and green are
     * set by calculate, yellow by verify, and edit by onSaveInstanceState; together they let
     * onRestoreInstanceState rebuild each field's colour and lock state.
     */
    private boolean red1,red2,red3,yellow1,yellow2,green1,green2,green3,edit1,edit2,edit3,yellow3=false;
    private TextView ch_header;
    View header,tail;
    public static  Dialog diol;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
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
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = (Button) this.findViewById(R.id.next);
        btnexe = (Button) this.findViewById(R.id.exe);
        btnverify = (Button) this.findViewById(R.id.verify);


        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Outside landscape the header gets its text and colour; in landscape ch_header and header
        // stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        btnexe.setText(R.string.exams);
        tail=findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnverify.setBackgroundResource(R.color.EX2012);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=(TextView) this.findViewById(R.id.marks);

        q1 = Ex_2012_Start.ThCh_q1;
        q2 = Ex_2012_Start.ThCh_q2;
        q3 = Ex_2012_Start.ThCh_q3;

        q1_1 = Ex_2012_Start.ThCh_q1_1;
        q1_2 = Ex_2012_Start.ThCh_q1_2;

        q2_1 = Ex_2012_Start.ThCh_q2_1;
        q2_2 = Ex_2012_Start.ThCh_q2_2;

        q3_1 = Ex_2012_Start.ThCh_q3_1;
        q3_2 = Ex_2012_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matching is a substring test, case-sensitive only in answer 3. Answer 1 needs "one
        // month" or "a month", answer 2 needs both "treasure" and "cave", and answer 3 needs "Jim"
        // or "Hawkins". "Cave of treasure" passes. The answerN_4 strings are the
        // model answers that verify writes in.
        answer1_1 = "one month";
        answer1_2 = "a month";
        answer1_3 = "";
        answer1_4="one month";
        answer2_1 = "treasure";
        answer2_2 = "cave";
        answer2_3 = "";
        answer2_4="the treasure in Ben Gunn's cave";
        answer3_1 = "Jim";
        answer3_2 = "Hawkins";
        answer3_3 = "";
        answer3_4="Jim Hawkins did";

        // Shows "06:00" before the first tick.
        updateCountDownText();
        //timer test
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    //grade
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("KTreExams", MODE_PRIVATE);


        SharedPreferences.Editor editor;
        editor = sp.edit();


        // Answer 1 is lowercased with Locale.ROOT, so "About A Month" matches "a month" and stores
        // 1 under "2012_A3".
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_A3", 1);
            green1 = true;
            editor.apply();

        }

        // The same test is repeated with an empty true branch, which works as an else. Each key is
        // therefore written exactly once per grading, as either 1 or 0.
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
        } else {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_A3", 0);
            editor.apply();
            red1=true;
        }


        // Both keywords are required, in any order. "the cave" alone fails and stores 0 under
        // "2012_A2".
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_A2", 1);
            editor.apply();
            green2=true;
        }
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)) {

        } else {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_A2", 0);
            editor.apply();
            red2=true;
        }

        // Answer 3 is compared without lowercasing, so "jim hawkins" stores 0 under "2012_A1"
        // while "Jim" stores 1.
        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_A1", 1);
            green3=true;
            editor.apply();

        }
        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {

        } else {

            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_A1", 0);
            red3=true;
            editor.apply();
        }

        // All three keys were just written, so the total is between 0 and 3. For example, correct
        // answers 1 and 3 with a wrong answer 2 give 1 + 0 + 1 and show "2/3 marks".
        int aa1 = sp.getInt("2012_A1", 0);
        int aa2 = sp.getInt("2012_A2", 0);
        int aa3 = sp.getInt("2012_A3", 0);

        int total = aa1 + aa2+aa3;


        marks.setText(Integer.toString(total) + "/3 marks");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Does nothing until grading has happened, which is signalled by the label "Next" or the
     * counter text "Time Over". It reruns the grading tests on the current text. Each model answer
     * passes its own test, so a second call leaves already-revealed fields unchanged.
     */
    public void verify(View view) {
        if(btnnext.getText().toString().equals("Next")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
            } else {
                etxt1.setBackgroundColor(Color.YELLOW);
                // Replaces the user's wrong text with the model answer; the field is already
                // disabled, so the text stays as written.
                etxt1.setText(answer1_4);
                yellow1=true;

            }

            if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)) {

            } else {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

            if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {

            } else {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }

    /**
     * The first press grades, relabels the button "Next" and stops the timer; a press with that
     * exact label opens the next screen.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("Next")) {
            Intent nextActivity = new Intent(this, Ex_2012_Mc_1.class);
            startActivity(nextActivity);
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent nextActivity = new Intent(this, KTreExams.class);
        startActivity(nextActivity);
    }


    private void startTimer() {
        // The end time is recorded before starting, so a save during the countdown can work out
        // how much time is left.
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
                // "Time Over" is set before grading, and verify also checks for that text.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Integer division truncates. For example, 359500 ms gives 359 s, which is 5 minutes and 59
     * seconds and is shown as "05:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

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


        // Reads the live enabled states, which are false after grading, so restored fields stay
        // locked.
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

        // The label is saved because it records whether grading has already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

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


        // Later checks overwrite earlier ones. A field that verify revealed carries both the red
        // and yellow flags, and the final red-and-yellow checks paint it yellow. A field that was
        // graded wrong but not revealed stays red, and a correct field stays green.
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
        if(red2&& !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3&& !yellow3){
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



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disables fields; fields that were enabled keep their default enabled state.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);

        }
        if (!edit3) {
            etxt3.setEnabled(false);

        }


        // Restores the mark text and the button label, which also decides whether next grades or
        // navigates.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer resumes from the saved end time. For example, if the end time is 90000
        // ms past the clock at restore, the countdown continues at 01:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from grading and touching views after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
