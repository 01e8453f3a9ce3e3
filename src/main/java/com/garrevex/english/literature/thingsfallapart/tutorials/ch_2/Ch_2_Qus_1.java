/*
 * An Android screen that runs a timed, three-question fill-in quiz and grades it. It shows
 * question texts taken from static fields of Ch_2_Start and starts a six-minute countdown. Grading
 * runs either on the first press of the next button or when the timer ends. It colours each answer
 * field green or red, stores 2 or 0 points per question in SharedPreferences, shows the total out
 * of 6, locks the inputs and relabels the button, so a second press opens Ch_2_Qus_2. Colour
 * flags, lock state, mark text, button label and timer values survive recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_2_Qus_1 extends AppCompatActivity {
    String q1;
    String q2;
    String q3;
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1;
    TextView ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    private TextView ch_header;
    View header;
    View tail;
    /**
     * For questions 1 and 2, the _1 and _2 strings are fragments that a lower-cased answer must
     * both contain. For question 3, answer3_1 is the whole answer, compared ignoring case. Each _4
     * string is the model answer that verify writes into a wrong field.
     */
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    /**
     * These flags record which colours calculate and verify applied, so onRestoreInstanceState can
     * repaint the fields. A field can be both red and yellow when it was graded wrong and then
     * revealed.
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
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    public static Dialog diol;
    /**
     * 360000 ms is six minutes, which is also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time when the countdown should end. It is saved so a recreated
     * activity can subtract the time that passed while it was being rebuilt.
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
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // FLAG_SECURE stops screenshots and screen recording of the quiz window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // ch_header and header are only looked up outside landscape, so in landscape they stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        UIUtil.showKeyboard(Ch_2_Qus_1.this , etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question texts come from static fields that Ch_2_Start must fill before this
        // activity starts.
        q1 = Ch_2_Start.ThCh_q1;
        q2 = Ch_2_Start.ThCh_q2;
        q3 = Ch_2_Start.ThCh_q3;

        q1_1 = Ch_2_Start.ThCh_q1_1;
        q1_2 = Ch_2_Start.ThCh_q1_2;
        q2_1 = Ch_2_Start.ThCh_q2_1;
        q2_2 = Ch_2_Start.ThCh_q2_2;
        q3_1 = Ch_2_Start.ThCh_q3_1;
        q3_2 = Ch_2_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "town";
        answer1_2 = "crier";
        answer1_3 = "";
        answer1_4 = "town crier";

        answer2_1 = "market";
        answer2_2 = "place";
        answer2_3 = "";
        answer2_4 = "market place";

        answer3_1 = "gong";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "gong";


        // Shows the full 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, because onFinish never runs
        // after cancel, and the display freezes at the last tick.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer is started only on first creation; after recreation, onRestoreInstanceState
        // restarts it when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * For each question, the two ifs test exact opposites, so exactly one of them runs. Questions
     * 1 and 2 pass when both fragments appear anywhere in the lower-cased text, so "The crier of
     * the town" passes question 1. Question 3 needs the whole text to equal the answer, so " gong"
     * with a leading space fails.
     */
    public void calculate (){
        SharedPreferences pref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // q1
        if ((etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) && (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)))   {
            etxt1.setBackgroundColor(Color.GREEN);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt calls below already see these values.
            editor.putInt("Ch2_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if ((!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) || (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Q1", 0);
            editor.apply();
            red1 = true;
        }

        //q2
        if ((etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) && (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if ((!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) || (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))) {

            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Q2", 0);
            editor.apply();
            red2 = true;
        }

        //q3

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // Points are read back from preferences. For example, questions 1 and 3 correct and
        // question 2 wrong gives 2 + 0 + 2 = 4, shown as "4/6" followed by the unit word.
        int mark = pref.getInt("Ch2_Q1", 0) + pref.getInt("Ch2_Q2", 0) + pref.getInt("Ch2_Q3", 0);
        marks.setText(Integer.toString(mark) + "/" + "6" + " " + "درجة");
        // The fields are locked after grading, and onSaveInstanceState saves this locked state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, which is detected by the relabelled next button or by the "Time
     * Over" text set in onFinish. The fields still hold the graded answers, so the same tests pick
     * out the wrong ones and replace each with its model answer in yellow. A second call finds
     * only correct text and changes nothing.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // q1
            if ((!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) || (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            //q2
            if ((!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) || (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }


            //q3
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }
    }

    public void next(View view) {

        // The button label serves as the state: before grading, a press grades the answers; after
        // grading, a press moves on to the next question screen.
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this,Ch_2_Qus_2.class));
        else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled so that onFinish cannot run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this , ThingExe.class));
    }

    /// Timer
    private void startTimer(){
        // The end time is computed from whatever time remains, so a restarted timer keeps the
        // original deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and writes the remaining time back into mTimeLeftInMillis, which
        // onSaveInstanceState then saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Grading at timeout also sets the label that next and verify test for, so the
                // user can then reveal answers or move on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText(){
        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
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
        // The enabled state is read here, at save time, because calculate disables the fields
        // instead of setting the edit flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("yellow1" , yellow1);
        outState.putBoolean("yellow2" , yellow2);
        outState.putBoolean("yellow3" , yellow3);
        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putString("mark" , marks.getText().toString());
        // The button label is stored under a key that equals the post-grading label text.
        outState.putString("التالي" , btnnext.getText().toString());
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

        // Order decides the final colour. Yellow-only comes first, then green, then red-only, and
        // red plus yellow comes last. So a field graded wrong and then revealed ends up yellow,
        // and a correct field ends up green.
        if ((yellow1) && (!red1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2) && (!red2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3) && (!red3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if ((green1)) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if ((green2)) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if ((green3)) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if ((red1) && (!yellow1)) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if ((red2) && (!yellow2)) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if ((red3) && (!yellow3)) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if ((red1) && (yellow1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if ((red2) && (yellow2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if ((red3) && (yellow3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here; a field saved as enabled keeps its default enabled
        // state.
        if (edit1 == false){
            etxt1.setEnabled(false);
        }
        if (edit2 == false){
            etxt2.setEnabled(false);
        }
        if (edit3 == false){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // This first shows the saved remaining time. When the timer was running, the remaining
        // time is recomputed from the saved end time, so time spent during recreation still
        // counts. If that end time has already passed, the value is negative and CountDownTimer
        // goes straight to onFinish, which grades the quiz.
        updateCountDownText();
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks cannot update the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
