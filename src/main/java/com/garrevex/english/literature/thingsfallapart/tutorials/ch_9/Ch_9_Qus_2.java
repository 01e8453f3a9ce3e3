/*
 * Runs a timed, three-question fill-in quiz screen. The question texts come from static fields of
 * Ch_9_Start, and a six-minute countdown starts on a fresh launch. Scoring happens in calculate(),
 * either from the first press of the next button or when the timer runs out. calculate() colours
 * each field green or red, stores 2 or 0 points per question in the "ThingsCh" preferences, shows
 * the total out of 6 and locks the fields. Once scored, verify can reveal the expected answers in
 * yellow, and a second next press opens Ch_9_Mc_1. Colours, lock state, marks, the button label
 * and the timer are carried across activity recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_9_Qus_2 extends AppCompatActivity {

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView marks;
    /**
     * Seeds mTimeLeftInMillis, so a fresh launch counts down 360000 ms, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000; //6 minutes
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Saved on recreation, and onRestoreInstanceState only restarts the countdown when this is
     * true; tapping the counter, pressing next or finishing all clear it.
     */
    private boolean mTimerRunning;
    View tail;
    View header;

    String q1;
    String q2 ;
    String q3;
    String q1_1;
    String q2_1 ;
    String q3_1;
    String q1_2;
    String q2_2;
    String q3_2;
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

    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    /**
     * These nine flags record which colour each answer field was given, so onRestoreInstanceState
     * can repaint the fields after recreation.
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

    private TextView ch_header;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; saving it lets a
     * restored timer subtract the time that passed during recreation.
     */
    private long mEndTime;
    /**
     * Snapshot of whether each field is still enabled; calculate disables all three, and
     * onRestoreInstanceState uses these flags to keep them locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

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

        // Opens the keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //CHANGE CH HEADER NUMBER
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // ch_header and header are only looked up and set outside landscape orientation, so in
            // landscape both stay null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //CHECK CH_QUESTION NUMBER STRINGS FIRST
        q1 = Ch_9_Start.ThCh_q4;
        q2 = Ch_9_Start.ThCh_q5;
        q3 = Ch_9_Start.ThCh_q6;
        q1_1 = Ch_9_Start.ThCh_q4_1;
        q1_2 = Ch_9_Start.ThCh_q4_2;
        q2_1 = Ch_9_Start.ThCh_q5_1;
        q2_2 = Ch_9_Start.ThCh_q5_2;
        q3_1 = Ch_9_Start.ThCh_q6_1;
        q3_2 = Ch_9_Start.ThCh_q6_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);




//CHECK CH_ANSWER NUMBER STRINGS IF EXCEEDS 3
        answer1_1 ="Okonkwo";
        answer1_2 = "";
        answer1_3 = "";

        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";

        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        // Draws 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels the timer without scoring, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; after recreation, onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores all three fields. For each question, the two if blocks test complementary conditions,
     * so exactly one runs and writes 2 or 0. The sum is then read back from the preferences, which
     * works because apply() updates the in-memory values at once. For example, "Okonkwo", "2" and
     * a wrong third answer give 2+2+0, shown as 4/6.
     */
    public void calculate() {

        SharedPreferences thingsCh = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = thingsCh.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);

            prefEditor.putInt("Ch9_Q4", 2);
            green1=true;
           prefEditor.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);

            prefEditor.putInt("Ch9_Q4", 0);
            prefEditor.apply();
            red1=true;
        }




        // Question 5 accepts either "two" or "2", ignoring case.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);

            prefEditor.putInt("Ch9_Q5", 2);
            prefEditor.apply();
            green2=true;
        }

        // This is the negation of the condition above, so a field matching neither accepted answer
        // is marked red and scores 0.
        if (!etxt2.getText().toString().equalsIgnoreCase( answer2_1 ) && (!etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);

            prefEditor.putInt("Ch9_Q5", 0);
            prefEditor.apply();
            red2=true;
        }


        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);

            prefEditor.putInt("Ch9_Q6", 2);
            green3=true;
            prefEditor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);

            prefEditor.putInt("Ch9_Q6", 0);
            red3=true;
            prefEditor.apply();
        }



        // The maximum possible sum is 6, that is, three questions worth 2 points each.
        int sum = thingsCh.getInt("Ch9_Q4", 0) + thingsCh.getInt("Ch9_Q5", 0) + thingsCh.getInt("Ch9_Q6", 0);
        marks.setText(  Integer.toString(sum)+"/6"+" درجة");

        // Locking the fields stops a scored answer from being edited; onSaveInstanceState
        // snapshots this state so the lock survives recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }



    /**
     * Works only after scoring, detected through the next button's post-scoring label or the "Time
     * Over" counter text. Each wrong answer is overwritten with the expected text and shown in
     * yellow, while correct fields keep their green. The stored points are not changed.
     */
    public void verify (View v){

        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");//CHECK ANSWER NUMBER

                yellow1=true;

            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&& !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");//CHECK ANSWER NUMBER

                yellow2=true;
            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");//CHECK ANSWER NUMBER
                yellow3 = true;
            }

        }



    }


    /**
     * The label on the button selects the action: before scoring, a press scores; once the label
     * set here or in onFinish is present, a press opens Ch_9_Mc_1.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intnext = new Intent(this, Ch_9_Mc_1.class);
            startActivity(intnext);
        } else {
            calculate();
            // Relabelling both unlocks verify and makes the next press navigate. Cancelling the
            // timer stops onFinish from calling calculate a second time.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View v){
        Intent intexam = new Intent(this, ThingExe.class);
        startActivity(intexam);

    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so the same method serves both a fresh
     * start and a resume. It records the matching end time first and ticks once per 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store it at any
                // moment.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the quiz is scored automatically. The "Time Over" text set here is
                // also one of the two conditions that unlock verify.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }




    private void updateCountDownText() {
        // Integer division truncates, so 359500 ms becomes 359 s, which is 5 minutes and 59
        // seconds, shown as "05:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time and the end time are both saved, because a running timer is resumed
        // from the end time rather than from the remaining time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Reads the fields' current enabled state just before saving, so it reflects any lock set
        // by calculate.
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

        // The marks text and button label are saved as plain strings. The label's key is the label
        // text itself, and restoring it keeps the score-then-navigate behaviour of next.
        outState.putString("mark", marks.getText().toString());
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

        // For each field the last matching rule wins. Red with yellow ends yellow (rule at 438),
        // green stays green, and red alone ends red. For example, red1 and yellow1 both true skips
        // the red-only rule and ends yellow.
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

        // This only ever disables; a field whose flag is true keeps the state the layout gives it.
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
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time before any restart recomputes it.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end time. For example, an end time
            // 120000 ms after saving, restored 5000 ms later, resumes with 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown from ticking or scoring after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
