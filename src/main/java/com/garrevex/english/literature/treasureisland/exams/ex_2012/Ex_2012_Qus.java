/*
 * Runs a timed section of the exam with three written answers. onCreate fills the question views
 * from static strings held by Ex_2012_Start, shows the keyboard on the first field and, on a fresh
 * launch, starts a six-minute countdown. Pressing the next button or letting the countdown run out
 * calls calculate, which does several things: it grades each answer by substring checks, colours
 * the field green or red, stores a 0/1 mark per question in the "TreaExams" preferences and locks
 * the fields. verify then overwrites wrong answers with model answers shown in yellow. The colour
 * flags, lock states, mark text and button label are carried across recreation through the
 * saved-instance bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2012_Qus extends AppCompatActivity {
    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView ch_header;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    String answer1_1
            , answer1_2, answer2_1, answer2_2, answer3_1, answer3_2;
    String answer1_3, answer2_3, answer3_3, answer1_4, answer2_4, answer3_4, q1_1, q2_1, q3_1, q3_2, q2_2, q1_2;
    View header;
    private Button btnnext, btnexe, btnverify;
    String q1, q2, q3;
    private boolean mTimerRunning;
    /**
     * calculate sets the green/red flags per field and verify sets the yellow ones;
     * onRestoreInstanceState replays them to recolour the fields after recreation. edit1-3 only
     * carry each field's enabled state through save and restore.
     */
    private boolean edit1, edit2, edit3, yellow1, yellow2, yellow3 = false, green1, green2, green3, red1, red2, red3;
    /**
     * Remaining time, updated on every tick and saved so that a recreated activity can resume from
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView marks;
    View tail;
    public static Dialog diol;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock instant at which the countdown reaches zero, used on restore so that time spent
     * during recreation is subtracted.
     */
    private long mEndTime;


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
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps screen
        // while the questions are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header only exists in the portrait layout
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);

        }
        tail= findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question texts come from static fields of Ex_2012_Start, so they must be set there
        // before this activity opens.
        q1 = Ex_2012_Start.ThCh_q1;
        q2 = Ex_2012_Start.ThCh_q2;
        q3 = Ex_2012_Start.ThCh_q3;

        q1_1 = Ex_2012_Start.ThCh_q1_1;
        q1_2 = Ex_2012_Start.ThCh_q1_2;

        q2_1 = Ex_2012_Start.ThCh_q2_1;
        q2_2 = Ex_2012_Start.ThCh_q2_2;

        q3_1 = Ex_2012_Start.ThCh_q3_1;
        q3_2 = Ex_2012_Start.ThCh_q3_2;

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Grading uses only the _1/_2 fragments, as case-sensitive substrings. Field 1 must
        // contain both "Jim" and "Hawkins" in that casing, in any order. The _4 strings are the
        // model answers that verify writes back.
        answer1_1="Jim";
        answer1_2="Hawkins";
        answer1_3="";
        answer1_4="Jim Hawkins";

        // Field 2 passes if it contains "reasure" anywhere, so both "Treasure" and "treasure"
        // match.
        answer2_1="reasure";
        answer2_2=" ";
        answer2_3=" ";
        answer2_4="The Treasure's location";

        // Field 3 needs both "Ben" and "cave": "Ben Gunn's cave" passes, "ben's cave" fails.
        answer3_1="Ben";
        answer3_2="cave";
        answer3_3="";
        answer3_4="in Ben Gunn's cave ";

        // Shows 06:00 at once instead of leaving the text unset until the first tick a second
        // later.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so onFinish will not fire. Because
        // mTimerRunning becomes false, a later restore does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only on a fresh launch; after recreation, onRestoreInstanceState restarts the timer from
        // the saved end time instead, so two timers never run.
        if (savedInstanceState == null) {
            startTimer();

        }

    }


    /**
     * Grades all three fields in one pass. Each fail test is the exact negation of its pass test,
     * so every key is written exactly once per call, as 1 or 0. Field 1 writes "2012_A3" and field
     * 3 writes "2012_A1"; the totals here and in the report add all three keys, so this crossed
     * order does not change the score.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();

        if (etxt1.getText().toString().contains(answer1_1) &&etxt1.getText().toString().contains(answer1_2) ) {
            etxt1.setBackgroundColor(0xff00ff00);
            e.putInt("2012_A3", 1);
            green1 = true;
            e.apply();

        } if(!etxt1.getText().toString().contains(answer1_1)|| !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(0xffff0000);
            e.putInt("2012_A3", 0);
            e.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().contains(answer2_1) ) {
            etxt2.setBackgroundColor(0xff00ff00);
            e.putInt("2012_A2", 1);
            e.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(0xffff0000);
            e.putInt("2012_A2", 0);
            e.apply();
            red2=true;

        }

        if (etxt3.getText().toString().contains(answer3_1) &&etxt3.getText().toString().contains(answer3_2) ) {
            etxt3.setBackgroundColor(0xff00ff00);
            e.putInt("2012_A1", 1);
            green3 =true;
            e.apply();

        }
        if(!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)){
            etxt3.setBackgroundColor(0xffff0000);
            e.putInt("2012_A1", 0);
            red3 = true;
            e.apply();
        }



        // The total is read back from the preferences just written, because apply updates the
        // in-memory values immediately. Example: fields 1 and 3 correct and field 2 wrong gives
        // 1+0+1 = 2, shown as "2/3" followed by the unit suffix.
        int t2 = prefs.getInt("2012_A1", 0)+prefs.getInt("2012_A2", 0)+prefs.getInt("2012_A3", 0);

        marks.setText(Integer.toString(t2) + "/" + 3 + " درجة");

        // Locking the fields keeps graded answers from changing. onSaveInstanceState records this
        // enabled state as edit1-3.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    // Once the answers are graded, fills in the correct answers for the wrong ones
    public void verify(View view) {
        // Acts only after grading, which it detects either from the next button's label (set by
        // next() or onFinish) or from the "Time Over" text; before that, a press does nothing.
        // Each field failing calculate's test is replaced by its model answer and turned yellow.
        // Every model answer contains its required fragments, so a second press changes nothing.
        if ((btnnext.getText().toString().equals("التالي")) || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) ){
                etxt1.setBackgroundColor(0xffffff00);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1)){
                etxt2.setBackgroundColor(0xffffff00);
                etxt2.setText(answer2_4);
                yellow2 =true;
            }

            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)){
                etxt3.setBackgroundColor(0xffffff00);
                etxt3.setText(answer3_4);
                yellow3 =true;
            }

        }
    }


    /**
     * One button does two jobs, chosen by its label. The first press grades, stops the timer and
     * relabels the button; the next press opens Ex_2012_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2012_Mc_1.class);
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


    /**
     * Goes back to TreaExams without grading, and the countdown is not stopped here.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExams.class);
        startActivity(intent);
    }


    /**
     * The end time is computed from the remaining time so that a later restore can recover what is
     * left from the wall clock. onFinish grades and relabels the next button just as a manual
     * press does, and also sets the "Time Over" text.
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
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state plus everything grading changed on screen: locked fields, colour
     * flags, the mark text and the next button label. The label is stored under a key equal to the
     * relabelled text. The EditText contents themselves are saved by the framework.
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



        // The colours are reapplied in a fixed order, so later checks win. First yellow is set if
        // the field is not red, then green, then red if it is not yellow, and finally yellow when
        // both flags are set. A field that verify replaced was also red from calculate, so it ends
        // yellow. A correct field is green and never red, so it stays green.
        if(yellow1 && !red1) {
            etxt1.setBackgroundColor(0xffffff00);

        }
        if(yellow2 && !red2) {
            etxt2.setBackgroundColor(0xffffff00);

        }
        if(yellow3&& !red3) {
            etxt3.setBackgroundColor(0xffffff00);

        }

        if(green1) {
            etxt1.setBackgroundColor(0xff00ff00);

        }
        if(green2) {
            etxt2.setBackgroundColor(0xff00ff00);

        }
        if(green3) {
            etxt3.setBackgroundColor(0xff00ff00);

        }

        if(red1 && !yellow1) {
            etxt1.setBackgroundColor(0xffff0000);

        }
        if(red2 && !yellow2) {
            etxt2.setBackgroundColor(0xffff0000);

        }
        if(red3 && !yellow3) {
            etxt3.setBackgroundColor(0xffff0000);

        }
        if (red1&& yellow1){
            etxt1.setBackgroundColor(0xffffff00);
        }
        if (red2&& yellow2){
            etxt2.setBackgroundColor(0xffffff00);
        }
        if (red3&& yellow3){
            etxt3.setBackgroundColor(0xffffff00);
        }


        // Fields are only disabled here, never enabled, because the layout starts them enabled.
        edit1 = (savedInstanceState.getBoolean("edit1"));
        edit2 = (savedInstanceState.getBoolean("edit2"));
        edit3 = (savedInstanceState.getBoolean("edit3"));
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


        // First shows the saved remaining time. If the timer was running, the remaining time is
        // then recomputed from the saved end time. Example: an end time 10 s after now gives 10000
        // ms left.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick/onFinish from touching the views of a destroyed activity. After
        // a rotation, the new instance starts its own timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
