/*
 * Runs a timed three-question fill-in quiz. onCreate loads the question text from static fields of
 * Ch_15_Start and starts a six-minute countdown. Scoring happens through calculate(), either from
 * the first tap on next() or from the timer's onFinish. calculate() writes each question's mark to
 * the "ThingsCh" preferences, shows the total out of 6, locks the fields and colours them green or
 * red. verify() can then reveal the expected answers in yellow. The colour flags, lock state,
 * marks text, button label and timer are saved across recreation and restored in
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * Its scores are stored under Ch15_Q4..Q6, each worth 2, in the same "ThingsCh" preferences file
 * that Ch_15_Report reads.
 */
public class Ch_15_Qus_2 extends AppCompatActivity {

    private TextView mTextViewCountDown, marks;
    TextView ques_1 , ques_2 ,ques_3, ques_1_1, ques_2_1, ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext, btnexe, btnverify;
    private CountDownTimer mCountDownTimer;
    private TextView ch_header;
    View header;
    View tail;
    public static Dialog diol;

    /**
     * Six minutes. updateCountDownText renders this as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private boolean mTimerRunning;

    private long mEndTime;
    /**
     * Per-field colour flags: yellow means verify() revealed the answer, green means calculate()
     * marked it correct, and red means calculate() marked it wrong. They are kept so
     * onRestoreInstanceState can repaint the fields.
     */
    private boolean yellow1, yellow2, yellow3=false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Whether each field was still enabled at save time. They are false after calculate() has
     * locked the fields.
     */
    private boolean edit1, edit2, edit3;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    String answer1_1, answer1_2,answer1_3;
    String q1,q1_1,q1_2;
    String q2,q2_1,q2_2;
    String q3,q3_1,q3_2;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;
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
        etxt1 =  findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the quiz window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are only looked up and styled when the device is not in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);

        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail =findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        q1 = Ch_15_Start.ThCh_q4;
        q2 = Ch_15_Start.ThCh_q5;
        q3 = Ch_15_Start.ThCh_q6;

        q1_1 = Ch_15_Start.ThCh_q4_1;
        q1_2 = Ch_15_Start.ThCh_q4_2;

        q2_1 = Ch_15_Start.ThCh_q5_1;
        q2_2 = Ch_15_Start.ThCh_q5_2;

        q3_1 = Ch_15_Start.ThCh_q6_1;
        q3_2 = Ch_15_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        // Empty-string answers are never compared. calculate() and verify() check only answer1_1,
        // answer2_1/answer2_2 and answer3_1.
        answer1_1 = "Okonkwo";
        answer1_2 = "";
        answer1_3 = "";

        answer2_1 = "two";
        answer2_2= "2";
        answer2_3= "";

        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4= "";


        // Shows the starting time, such as 06:00, before the timer's first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tapping the counter stops the timer
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here. onRestoreInstanceState restarts it if it
        // was running.
        if (savedInstanceState == null) {

            startTimer();

        }

    }

    public void calculate(){

        // Marks go to the shared "ThingsCh" file, so a later attempt overwrites the same keys that
        // Ch_15_Report sums.
        SharedPreferences prf = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();

        // Save marks
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)){

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Q4", 2);
            green1 = true;
            editor.apply();

        }
        if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1))) {

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Q4", 0);
            editor.apply();
            red1 = true;

        }
        // Question 5 accepts either "two" or "2", in any case, so "TWO" also scores 2.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)){

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Q5", 2);
            editor.apply();
            green2 = true;

        } if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {

            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Q5", 0);
            editor.apply();
            red2 = true;

        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)){

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Q6", 2);
            green3 = true;
            editor.apply();

        }
        if (!(etxt3.getText().toString().equalsIgnoreCase(answer3_1))){

            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Q6", 0);
            red3 = true;
            editor.apply();

        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, correct, "2" and wrong give 2 + 2 + 0 = 4, shown as 4/6.
        int a = prf.getInt("Ch15_Q4", 0);


        int b = prf.getInt("Ch15_Q5", 0);

        int c = prf.getInt("Ch15_Q6", 0);


        int t = a+b+c;
        marks.setText(Integer.toString(t) + "/6" +" " + "درجة");

        // Locking the fields is what later marks them as non-editable in onSaveInstanceState.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }
    public void verify (View view){

        // Answers are only revealed once scoring has happened: either the next button carries its
        // post-scoring label, or the timer has run out and shows "Time Over".
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // Only wrong fields are overwritten with the expected text and turned yellow. Correct
            // ones keep their green.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;

            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)){

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2= true;

            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)){

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3 = true;

            }


        }

    }
    public void next (View view){

        // The first tap scores, and the second tap, with the label changed, moves on to
        // Ch_15_Mc_1.
        if (btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(this,Ch_15_Mc_1.class));

        } else {

            // Scoring also stops the countdown, so onFinish cannot call calculate() a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    public void toexams (View view) {

        startActivity( new Intent(this, ThingExe.class));

    }

    private void startTimer() {
        // The wall-clock end time is recorded so a restored activity can work out how much time
        // passed while it was being recreated.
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
                // Time-out follows the same scoring path as next(), and the "Time Over" text is
                // what lets verify() work without a button tap.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125000 ms gives 125 s,
        // which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis /1000) / 60;
        int seconds = (int) (mTimeLeftInMillis /1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        // Field lock state is read from the views at save time rather than tracked, so it reflects
        // whether calculate() has run.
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

        // The score text and the button label are saved verbatim. The button label is what next()
        // and verify() test to decide whether scoring has already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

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

        // Colours are repainted in order: yellow, then green, then red. A field that is both red
        // and yellow is finally painted yellow, because verify() replaced its wrong answer.
        if (yellow1 && !red1){

            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if (yellow2 && !red2){

            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 && !red3){

            etxt3.setBackgroundColor(Color.YELLOW);

        }

        if (green1){

            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){

            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){

            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1){

            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){

            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){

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


        // Fields are only disabled here, never re-enabled, since a fresh view starts enabled.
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

        // The remaining time comes from the saved end time. For example, if the end was 20 s away
        // and recreation took 5 s, the timer restarts with 15000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
