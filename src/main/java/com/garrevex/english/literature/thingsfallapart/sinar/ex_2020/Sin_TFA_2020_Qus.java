/*
 * Runs the timed short-answer part of the exam: it shows three questions read from static fields
 * of Sin_TFA_2020_Start, takes typed answers in three fields and runs a six-minute countdown.
 * Pressing next the first time, or the timer running out, calls calculate(). That grades each
 * field by substring matching, writes 0 or 1 per question to the "TFAExams" preferences, shows the
 * mark and locks the fields. It also sets the next button's text to "التالي", and later calls read
 * that text as the "already graded" state: a second press opens Sin_TFA_2020_Mc_1, and verify()
 * fills wrong fields with model answers. Timer, colour flags, mark and button text are carried
 * across recreation through the saved instance state.
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Sin_TFA_2020_Qus extends AppCompatActivity {

    private TextView ch_header;
    View header, tail;
    @SuppressLint("StaticFieldLeak")
    public static Dialog diol;
    private Button btnnext,btnexe,btnverify;
    private TextView mTextViewCountDown, marks;
    private EditText etxt1,etxt2,etxt3;
    TextView ques_1, ques_2, ques_3,
            ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    String q1, q2, q3,q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    private CountDownTimer mCountDownTimer;
    /**
     * greenN and redN are set by calculate(), yellowN by verify(), and editN are captured only
     * when state is saved; none is ever reset to false, so onRestoreInstanceState decides colours
     * by the order of its checks.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,yellow1, yellow2, yellow3 = false,green1,green2,green3,red1,red2,red3;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * 360000 ms is six minutes, so the counter starts at "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    /**
     * For each question, answerN_1 to answerN_3 are the substrings calculate() and verify() search
     * for, and answerN_4 is the model answer verify() writes into a wrong field.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4,
            answer2_1,answer2_2,answer2_3,answer2_4,
            answer3_1,answer3_2,answer3_3,answer3_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        //////////////////// Questions
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        //////////////////// Subques
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);

        //////////////////// EditText
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        //////////////////// Buttons
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);


        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // questions are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape and must not be used unguarded.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts are static fields filled elsewhere, so they must already be set
        // before this activity is started.
        q1 = Sin_TFA_2020_Start.ThingsEx_q1;
        q2 = Sin_TFA_2020_Start.ThingsEx_q2;
        q3 = Sin_TFA_2020_Start.ThingsEx_q3;

        q1_1 = Sin_TFA_2020_Start.ThingsEx_q1Ans1;
        q1_2 = Sin_TFA_2020_Start.ThingsEx_q1Ans2;

        q2_1 = Sin_TFA_2020_Start.ThingsEx_q2Ans1;
        q2_2 = Sin_TFA_2020_Start.ThingsEx_q2Ans2;

        q3_1 = Sin_TFA_2020_Start.ThingsEx_q3Ans1;
        q3_2 = Sin_TFA_2020_Start.ThingsEx_q3Ans2;



        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "leader";
        answer1_2 = "clan";
        answer1_3 = "";
        answer1_4 = "to be one of the leaders of the clan.";

        answer2_1 = "Osu";
        answer2_2 = "osu";
        answer2_3 = "";
        answer2_4 = "An Osu did";

        answer3_1 = "kill";
        answer3_2 = "oly";
        answer3_3 = "snake";
        answer3_4 = "one of the osu convert killed the holy snake";


        // Shows the starting time at once; in landscape or portrait after rotation,
        // onRestoreInstanceState runs later and redraws it with the saved value.
        updateCountDownText();

        // Tapping the counter stops the timer without grading; nothing restarts it, so onFinish
        // never runs and grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; on recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Each question has two complementary checks, so exactly one of its green or red branches runs
     * per call. Matching uses case-sensitive String.contains: "Leader of the clan" fails question
     * 1 because "leader" is absent.
     */
    public void calculate() {
        SharedPreferences ThingsEx = getSharedPreferences("TFAExams", 0);
        SharedPreferences.Editor editor = ThingsEx.edit();


        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_Q1", 1);
            green1 = true;
            editor.apply();
        }
        if ((!etxt1.getText().toString().contains(answer1_1)) || (!etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_Q1", 0);
            editor.apply();
            red1 = true;
        }
        // Question 2 needs only one of its two spellings, unlike questions 1 and 3, which need all
        // their substrings.
        if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_Q2", 1);
            editor.apply();
            green2 = true;
        }
        if ((!etxt2.getText().toString().contains(answer2_1)) && (!etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // "oly" is matched as a substring, so both "holy" and "Holy" satisfy it.
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2) && etxt3.getText().toString().contains(answer3_3)) {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_Q3", 1);
            green3 = true;
            editor.apply();

        }
        if ((!etxt3.getText().toString().contains(answer3_1)) || (!etxt3.getText().toString().contains(answer3_2)) || (!etxt3.getText().toString().contains(answer3_3))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // The total is re-read from the preferences, which apply() has already updated in memory,
        // so it reflects the values just written. Example: Q1 and Q3 right, Q2 wrong gives 1 + 0 +
        // 1 = 2, shown as "2/3 درجة".
        int result = 0;

        result = result + ThingsEx.getInt("Sin_TFA_2020_Q1", 0) + ThingsEx.getInt("Sin_TFA_2020_Q2", 0) +
                ThingsEx.getInt("Sin_TFA_2020_Q3", 0);

        marks.setText(Integer.toString(result) + "/3 درجة");

        // Locking the fields ends answering; onSaveInstanceState reads this enabled state to keep
        // them locked after rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Model answers are shown only after grading (button says "التالي") or once the counter reads
     * "Time Over". Its tests mirror calculate()'s red tests, so only fields graded wrong turn
     * yellow. The model texts for questions 1 and 2 themselves pass those tests, so pressing
     * verify again does not re-mark those fields.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))  {


            if ((!(etxt1.getText().toString().contains(answer1_1)))||(!(etxt1.getText().toString().contains(answer1_2)))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (((!etxt2.getText().toString().contains(answer2_1)) && (!etxt2.getText().toString().contains(answer2_2)))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!(etxt3.getText().toString().contains(answer3_1)) || !(etxt3.getText().toString().contains(answer3_2)) || !(etxt3.getText().toString().contains(answer3_3))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    public void next(View v) {

        // The button text is the only grading state this method checks: the first press grades and
        // relabels, any later press navigates.
        if(btnnext.getText().toString().equals("التالي")) {

            Intent next = new Intent(this, Sin_TFA_2020_Mc_1.class);
            this.startActivity(next);

        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the Mock_TFA_2020 screen.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, Mock_TFA_2020.class));
    }


    //////////////////////////////////////////////////////////////////////
    private void startTimer() {
        // The end time is kept so a restore can work out how much time passed while the activity
        // was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second, storing the remaining time so it can be saved and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out grades automatically and relabels the button, so the next press
                // navigates; the "Time Over" label also lets verify() show answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // Keeps timer, colours and answers across configuration changes such as rotation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is read here rather than kept up to date, since only calculate() changes
        // it.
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
        outState.putString("mark",marks.getText().toString());
        // The button text is saved under the key "التالي" because it encodes whether grading has
        // already happened.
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

        // Later checks overwrite earlier colours: green first, then red when no yellow, then
        // yellow when both red and yellow are set, so a field shown its model answer stays yellow.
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


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here; an enabled saved state leaves the new view as the
        // layout created it.
        if((!edit1)){
            etxt1.setEnabled(false);
        }

        if((!edit2)){
            etxt2.setEnabled(false);
        }

        if((!edit3)){
            etxt3.setEnabled(false);
        }




        // Restoring the button text restores the graded/ungraded state that next() and verify()
        // test.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();


        // The remaining time is taken from the saved end time, not the saved millis. Example: end
        // time saved as now + 100000 ms, recreated 2000 ms later, leaves 98000 ms, shown as
        // "01:38".
        if (mTimerRunning) {
            long tempTime;
            mEndTime = savedInstanceState.getLong("endTime");
            tempTime = mEndTime - System.currentTimeMillis();
            mTimeLeftInMillis = tempTime;
            startTimer();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a running timer from calling calculate() on a destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
