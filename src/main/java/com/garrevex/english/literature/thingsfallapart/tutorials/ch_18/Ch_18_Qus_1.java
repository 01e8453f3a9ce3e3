/*
 * Shows three timed short-answer questions, grades them once, can reveal the expected answers,
 * then moves on to Ch_18_Mc_1. Question texts come from static fields of Ch_18_Start; expected
 * answers are set in onCreate, and each input is limited to three characters. A six-minute
 * CountDownTimer starts on a fresh launch. The first next press, or the timer's onFinish, calls
 * calculate, which writes 2 or 0 per question to SharedPreferences, sums them, colours and
 * disables the inputs, and relabels the button so the next press navigates. verify only acts after
 * grading. Colour flags, enabled states, mark text, label and timer deadline are saved and
 * re-applied across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Qus_1 extends AppCompatActivity {
    TextView ques_1, ques_2,ques_3;
    TextView ques_1_1, ques_2_1,ques_3_1,ques_3_2;
    TextView ques_2_2,ques_1_2;
    private TextView marks;
    View tail;
    View header;
    String q1, q2,q3;
    String q1_1, q2_1,q3_1,q3_2;
    String q2_2,q1_2;
    public static Dialog diol;
    /**
     * Per-field colour flags: red and green come from calculate, yellow from verify. Backgrounds
     * are not kept by the views across recreation, so onRestoreInstanceState rebuilds them from
     * these flags.
     */
    private boolean red1,red2,red3;
    private boolean yellow1, yellow2, yellow3=false;
    private boolean green1,green2,green3;
    /**
     * Snapshots of each input's enabled state, taken on save and used on restore to keep graded
     * inputs disabled.
     */
    private boolean edit1,edit2,edit3;
    /**
     * Expected answers. calculate and verify compare the input against answer1_1, against
     * answer2_1 or answer2_2, and against answer3_1, ignoring case.
     */
    String answer1_1,answer1_2,answer1_3;
    String answer2_1 ,answer2_2 ,answer2_3 ;
    String answer3_1 ,answer3_2 ,answer3_3 ,answer3_4 ;
    private EditText etxt1,etxt2,etxt3;
    private Button btnverify;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;

    /**
     * Six minutes: 360000 ms, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick; a restarted timer counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline used after recreation so that time spent away still counts.
     */
    private long mEndTime;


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

        // A three-character limit on each input. Every compared answer ("osu", "two", "2", "all")
        // fits within it, so each can still be typed in full.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        // FLAG_SECURE blocks screenshots and keeps the window content out of recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // The question texts come from static fields on Ch_18_Start, not from string resources.
        q1 = Ch_18_Start.ThCh_q1;
        q2 = Ch_18_Start.ThCh_q2;
        q3 = Ch_18_Start.ThCh_q3;
        q1_1 = Ch_18_Start.ThCh_q1_1;
        q1_2 = Ch_18_Start.ThCh_q1_2;
        q2_1 = Ch_18_Start.ThCh_q2_1;
        q2_2 = Ch_18_Start.ThCh_q2_2;
        q3_1 = Ch_18_Start.ThCh_q3_1;
        q3_2 = Ch_18_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matched with equalsIgnoreCase, so "OSU" or "Osu" also scores.
        answer1_1 = "osu";
        answer1_2 = "";
        answer1_3 = "";

        // Question 2 accepts either the word or the digit.
        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";

        answer3_1 = "all";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        updateCountDownText();

        // Tapping the countdown cancels it without grading. Because mTimerRunning becomes false,
        // recreation will not resume it, and grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation, onRestoreInstanceState
        // resumes it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Gives each question's key 2 on a match and 0 otherwise. Each positive test and its negated
     * twin are complementary, so exactly one branch runs per field. apply() updates the in-memory
     * preferences at once, so the sum below sees the new values. Example: "Osu", "2", "none"
     * scores 2 + 2 + 0 = 4, shown as 4/6 with the unit label. An empty input matches nothing and
     * scores 0.
     */
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor sPrefEditor = sharedPref.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            sPrefEditor.putInt("Ch18_Q1", 2);
            green1 = true;
        sPrefEditor.apply();}
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            sPrefEditor.putInt("Ch18_Q1", 0);
            sPrefEditor.apply();
            red1 = true;}

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) ||
                etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            sPrefEditor.putInt("Ch18_Q2", 2);
            sPrefEditor.apply();
            green2 = true;}
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            sPrefEditor.putInt("Ch18_Q2", 0);
            sPrefEditor.apply();
            red2 = true;}

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) ){
            etxt3.setBackgroundColor(Color.GREEN);
            sPrefEditor.putInt("Ch18_Q3", 2);
            green3 = true;
            sPrefEditor.apply();}
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) ){
            etxt3.setBackgroundColor(Color.RED);
            sPrefEditor.putInt("Ch18_Q3", 0);
            red3 = true;
            sPrefEditor.apply();}

        int score = sharedPref.getInt("Ch18_Q1", 0) +
                sharedPref.getInt("Ch18_Q2", 0)+
                sharedPref.getInt("Ch18_Q3", 0);

        marks.setText(Integer.toString(score) + "/6 درجة");
        // Disabling the inputs freezes the graded answers; onSaveInstanceState records these
        // enabled states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Acts only after grading, which it detects from the button's next-label or the "Time Over"
     * countdown text; before that, a press does nothing. Each field that does not match is
     * overwritten with the expected answer on a yellow background, and correct fields stay green.
     * The red flags stay set, which is why onRestoreInstanceState gives yellow priority over red.
     */
    public void verify(View v)
    {
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")){
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText(answer1_1);
            yellow1 = true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
            // For question 2 the word form is shown, although the digit is also accepted.
            etxt2.setText(answer2_1);
            yellow2 = true;
        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText(answer3_1);
            yellow3 = true;
        }}
    }

    /**
     * The button label acts as the state. Before grading, a press grades, relabels the button and
     * stops the timer. With the next-label, a press opens Ch_18_Mc_1. The comparison is against
     * the exact literal, so the label set here and in onFinish must match it.
     */
    public void next(View v)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent mIntent = new Intent(this, Ch_18_Mc_1.class);
            startActivity(mIntent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View v){
        Intent mIntent = new Intent(this, ThingExe.class);
        startActivity(mIntent);
    }

    /**
     * Sets the deadline from the current remaining time and starts a timer that ticks once per
     * second; this is used for both a fresh start and a resume.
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
     * Splits the remaining milliseconds into whole minutes and seconds and drops partial seconds;
     * for example, 61999 ms becomes 61 s and is shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer values, each field's enabled state and its yellow, green and red flags, so
     * that onRestoreInstanceState can rebuild what the views do not keep.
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
        // The button label is stored under a key equal to the next-label text itself.
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Runs after onCreate, so the views are already bound. The colour rules run in sequence, and
     * later rules win: a field that was wrong and then revealed has both red and yellow set and
     * ends yellow; a field that was wrong and not revealed ends red; a correct field ends green.
     */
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

        if(yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if(red1 && !yellow1 )
            etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if(red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // Resumes from the saved deadline instead of the last tick; for example, a deadline 45000
        // ms from now leaves 45000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }


    /**
     * Cancelling stops pending ticks and onFinish from updating views or grading once the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
