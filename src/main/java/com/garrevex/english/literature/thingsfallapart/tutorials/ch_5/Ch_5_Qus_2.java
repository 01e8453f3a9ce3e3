/*
 * Runs one timed short-answer question for chapter 5. The question text comes from static fields
 * of Ch_5_Start, and only the first answer field takes input, graded by substring matching. A
 * six-minute CountDownTimer starts on first creation. Either the next button or the timer's expiry
 * calls calculate(), which colours the field, stores 2 or 0 under "Ch5_Q4" in the "ThingsCh"
 * preferences and shows the mark. After grading, verify() can reveal a model answer, and the next
 * button then opens Ch_5_Mc_1; timer, colours, enabled state, mark and button label survive
 * recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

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

public class Ch_5_Qus_2 extends AppCompatActivity
{


    /**
     * Question and sub-question texts copied from Ch_5_Start in onCreate; only the q1 group is put
     * on screen.
     */
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1,q3_2;
    TextView ques_1, ques_2,ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;

    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView ch_header, marks;
    /**
     * Per-field colour flags, saved and restored so a recreated activity repaints the fields:
     * yellow means the model answer was filled in, green a correct answer, red a wrong one. Only
     * the field-1 flags are ever set in this class; the others stay false.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Enabled state of each field captured at save time; all three are false after grading,
     * because calculate() disables them.
     */
    private boolean edit1, edit2, edit3;
    String  answer1_1, answer1_2, answer1_3, answer2_1,
            answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    View header, tail;
    private TextView mTextViewCountDown;
    public static Dialog diol;
    /**
     * Six minutes (360000 ms) to answer.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;

    /**
     * True while mCountDownTimer counts; cleared when it finishes, when grading cancels it, or
     * when the countdown text is tapped.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and saved on recreation; starts at the full six
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the timer ends, so a recreated activity can subtract the time that passed
     * during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1=(TextView) findViewById(R.id.ques_1);
        ques_2=(TextView) findViewById(R.id.ques_2);
        ques_3=(TextView) findViewById(R.id.ques_3);
        ques_1_1=(TextView)findViewById(R.id.q1_1);
        ques_2_1=(TextView) findViewById(R.id.q2_1);
        ques_3_1=(TextView) findViewById(R.id.q3_1);
        ques_3_2=(TextView) findViewById(R.id.q3_2);
        ques_2_2=(TextView) findViewById(R.id.q2_2);
        ques_1_2=(TextView) findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        // Fields 2 and 3 start disabled and hidden, so answers are read only from etxt1.
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // Only the first answer field is used on this page
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // The chapter header is looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }


        // Opens the soft keyboard on the answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);


        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = Ch_5_Start.ThCh_q4;
        q2 = Ch_5_Start.ThCh_q5;
        q3 = Ch_5_Start.ThCh_q6;
        q1_1= Ch_5_Start.ThCh_q4_1;
        q1_2 = Ch_5_Start.ThCh_q4_2;
        q2_1 = Ch_5_Start.ThCh_q5_1;
        q2_2 = Ch_5_Start.ThCh_q5_2;
        q3_1 = Ch_5_Start.ThCh_q6_1;
        q3_2 = Ch_5_Start.ThCh_q6_2;

        ques_1.setText((q1));
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        // An answer counts as correct when it contains all three substrings, in any case. For
        // example, "meals", "invited" and "friends" also match.
        answer1_1 = "meal";
        answer1_2 = "invite";
        answer1_3 = "friend";


        // Shows 06:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading: onFinish never runs, and because
        // mTimerRunning is false the timer is not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the timer; on recreation onRestoreInstanceState decides
        // whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades etxt1 and locks every field. The value stored under "Ch5_Q4" is read straight back;
     * apply() has already updated the in-memory preferences, so the new mark is shown followed by
     * "/2". Called from next() or from the timer's onFinish, and any later call overwrites the
     * stored mark.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Example: "They invited friends to a meal" lower-cases to text containing "meal",
        // "invite" and "friend", so it stores 2 and turns green.
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2) && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Q4", 2);
            green1=true;
            editor.apply();
        }

        // Exact complement of the check above, so each call takes one branch: "a meal for friends"
        // lacks "invite" and stores 0.
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3))
            {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Q4", 0);
            editor.apply();
            red1=true;

        }

            int Q1 = prefs.getInt("Ch5_Q4", 0);


        String Score = Integer.toString(Q1)+"/2"+" \u062f\u0631\u062c\u0629";
        marks.setText(Score);
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Acts only once grading is done, recognised by the relabelled next button or by the counter
     * reading "Time Over". A wrong answer is replaced by the model answer and turned yellow,
     * leaving red1 and yellow1 both true; a correct answer stays green.
     */
    public void verify(View v)
    {
        if(btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over")))
        {

            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("cooked large meals and invited friends");
                yellow1=true;
            }


        }



    }

    /**
     * Two-step button. Before grading, a press grades, relabels the button and cancels the timer
     * so onFinish cannot grade a second time. Once relabelled, a press opens Ch_5_Mc_1.
     */
    public void next(View v)
    {

        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent i = new Intent(this, Ch_5_Mc_1.class);
            startActivity(i);
        }
        else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }


    /**
     * Opens ThingExe whatever the grading or timer state.
     */
    public void toexams(View v)
    {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Counts down whatever mTimeLeftInMillis holds, so it serves both the first six-minute start
     * and resuming after recreation; mEndTime is fixed first so the end moment can be saved.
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
                // On expiry the counter reads "Time Over", the answer is graded as it stands and
                // the button is relabelled, which together enable verify() and make next()
                // navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Drops any partial second: 125900 ms is 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);}


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what the page needs to be rebuilt; the button label is stored under a key equal to
        // the post-grading label text.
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

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has reset the views. Colours are applied in the order yellow, green,
        // red, then red with yellow, so a field graded wrong and then given the model answer ends
        // yellow, and red shows only when no model answer was revealed.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");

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


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here, never re-enabled, so a field still editable at save time
        // keeps the state onCreate gave it.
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

        // Shows the saved remaining time even when the timer was stopped and stays stopped.
        updateCountDownText();

        // Resumes from the saved end time, so time spent recreating is deducted: with an end 30000
        // ms after the save and 400 ms elapsed, the timer restarts with 29600 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or grading after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
