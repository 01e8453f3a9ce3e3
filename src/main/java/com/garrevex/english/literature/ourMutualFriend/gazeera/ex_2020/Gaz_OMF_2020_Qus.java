/*
 * Runs a timed three-question written section. onCreate fills the question and option labels from
 * static fields of Gaz_OMF_2020_Start, opens the keyboard and starts a six-minute countdown.
 * calculate() grades the three EditTexts, colours each one green or red, and stores 1 or 0 per
 * question in the "OMFExams" preferences under Gaz_OMF_EX2020_Q1 to Q3. It then shows the total
 * and locks the fields, and it runs from either the first next() tap or the timer's onFinish. Both
 * of those paths set the btnnext label that verify() and a second next() tap check, so answers are
 * revealed, and the screen moves on, only after grading. Colour flags, enabled states, the mark
 * text, the button label and the timer state are carried across recreation in the saved-instance
 * Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class   Gaz_OMF_2020_Qus extends AppCompatActivity {

    TextView ques_1,ques_1_1,ques_1_2, ques_2,ques_2_1,ques_2_2, ques_3,ques_3_1,ques_3_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnexe, btnnext, btnverify;
    private TextView ch_header, marks;
    String q1, q1_1,q1_2, q2, q2_1,q2_2, q3, q3_1,q3_2;
    /**
     * Accepted forms for question 1. calculate and verify compare the input against answer1_1,
     * answer1_2, answer1_3 and answer1_5, ignoring case, while answer1_4 is the text that verify
     * writes into a wrong field.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    /**
     * Question 2 is graded by a case-insensitive match against answer2_1, and answer2_4 is what
     * verify writes in when that match fails.
     */
    String answer2_1,answer2_2,answer2_3,answer2_4;
    /**
     * answer3_4 is the model sentence that verify shows for question 3, whose grading in calculate
     * is keyword based.
     */
    String answer3_1,answer3_2,answer3_3,answer3_4;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time is updated on every tick and saved on rotation. mEndTime is the wall-clock
     * instant at which the countdown reaches zero, and it is used to recompute the remainder after
     * recreation.
     */
    private long mTimeLeftInMillis ;
    private long mEndTime;
    public static Dialog diol;
    /**
     * Six minutes: 360000 / 1000 = 360 s, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    View header,tail;
    /**
     * Per-question flags: yellow means verify revealed the answer, green means it was graded
     * correct, and red means it was graded wrong. The save and restore callbacks use them to
     * repaint the field backgrounds.
     */
    private boolean  yellow1, yellow2;
    private  boolean yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Each EditText's enabled state is sampled in onSaveInstanceState, so the lock that follows
     * grading survives recreation.
     */
    private boolean edit1,edit2,edit3;
    String answer1_5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts from the full six minutes; onRestoreInstanceState overwrites this value when the
        // activity is recreated.
        mTimeLeftInMillis=START_TIME_IN_MILLIS;

        setContentView(R.layout.ques);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        ques_1_1=(TextView) findViewById(R.id.q1_1);
        ques_2_1=(TextView) findViewById(R.id.q2_1);
        ques_3_1=(TextView) findViewById(R.id.q3_1);

        ques_3_2=(TextView) findViewById(R.id.q3_2);
        ques_2_2=(TextView) findViewById(R.id.q2_2);
        ques_1_2=(TextView) findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        UIUtil.showKeyboard(this,etxt1);

        etxt1.requestFocus();

        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_OMF_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Question and option texts are copied from static fields of Gaz_OMF_2020_Start.
        q1= Gaz_OMF_2020_Start.ThingsEx_q1;
        q2= Gaz_OMF_2020_Start.ThingsEx_q2;
        q3= Gaz_OMF_2020_Start.ThingsEx_q3;

        q1_1= Gaz_OMF_2020_Start.ThingsEx_q1Ans1;
        q1_2= Gaz_OMF_2020_Start.ThingsEx_q1Ans2;

        q2_1= Gaz_OMF_2020_Start.ThingsEx_q2Ans1;
        q2_2= Gaz_OMF_2020_Start.ThingsEx_q2Ans2;

        q3_1= Gaz_OMF_2020_Start.ThingsEx_q3Ans1;
        q3_2= Gaz_OMF_2020_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1="hundred thousand";
        answer1_2="a hundred thousand";
        answer1_3="one hundred thousand";
        answer1_5="100000";
        answer1_4="a hundred thousand";

        answer2_1="Mr Boffin";
        answer2_2="";
        answer2_3="";
        answer2_4="Mr Boffin";

        answer3_1="cannot";
        answer3_2="can't";
        answer3_3="look";
        answer3_4="Mr Rokesmith cannot look anyone in the face";

        // Shows 06:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading. The shown time freezes and onFinish
        // no longer fires, so grading then waits for next().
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
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }


    /**
     * Grades all three answers. Each question ends with exactly one of its green or red flags set,
     * and its 1 or 0 is written before being read back for the total. apply() updates the
     * in-memory preferences at once, so the getInt reads below see the new scores.
     */
    public void calculate(){
        // Mode 0 is Context.MODE_PRIVATE. Gaz_OMF_2020_Report reads the same "OMFExams" file.
        SharedPreferences settings = getSharedPreferences("OMFExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // Ignores case but not surrounding spaces: "A Hundred Thousand" passes, but the same text
        // with a trailing space fails.
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)
                || etxt1.getText().toString().equalsIgnoreCase(answer1_3) || etxt1.getText().toString().equalsIgnoreCase(answer1_5) )
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_Q1", 1);
            green1=true;
            editor.apply();
        }
        // This test is the exact negation of the one above, so the field ends either green or red,
        // never both.
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)
                && !etxt1.getText().toString().equalsIgnoreCase(answer1_3) &&!etxt1.getText().toString().equalsIgnoreCase(answer1_5) )
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_Q1", 0);
            editor.apply();
            red1=true;

        }

        // A single case-insensitive match, so "mr boffin" passes.
        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_Q2", 1);
            editor.apply();
            green2=true;

        }
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_Q2", 0);
            editor.apply();
            red2=true;

        }

        // Free-form answer: accepted when it contains the expected keywords
        if((etxt3.getText().toString().contains("he") ||etxt3.getText().toString().contains("Rokesmith") || etxt3.getText().toString().contains("He")) && (etxt3.getText().toString().contains("not") || etxt3.getText().toString().contains("n't")) &&
                (etxt3.getText().toString().contains("look") || etxt3.getText().toString().contains("stare")) && (etxt3.getText().toString().contains("anyone") || etxt3.getText().toString().contains("any one")
                || etxt3.getText().toString().contains("people") || etxt3.getText().toString().contains("body")) && etxt3.getText().toString().contains("face"))
        {
             etxt3.setBackgroundColor(Color.GREEN);
             editor.putInt("Gaz_OMF_EX2020_Q3", 1);
             green3=true;
             editor.apply();
        }


        // A second accepted phrasing: any text containing both "look" and "ground" counts even if
        // the first test failed. These contains checks are case-sensitive, so "Look" does not
        // satisfy them.
        if(etxt3.getText().toString().contains("look") && etxt3.getText().toString().contains("ground")){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_OMF_EX2020_Q3", 1);
            green3=true;
            editor.apply();
        }

        // Red applies only when neither phrasing matched. green3 is also what verify checks before
        // revealing this question's answer.
        if(!green3){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_Q3", 0);
            red3=true;
            editor.apply();
        }

        int score1=settings.getInt("Gaz_OMF_EX2020_Q1",0);
        int score2=settings.getInt("Gaz_OMF_EX2020_Q2",0);
        int score3=settings.getInt("Gaz_OMF_EX2020_Q3",0);

        int totalmarks=score1+score2+score3;
        // Scores of 1, 0 and 1 give 2, followed by "/3" and the suffix.
        marks.setText(Integer.toString(totalmarks)+"/3 درجة");
        // Locking here is what onSaveInstanceState records through isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * This only reveals answers after grading. next() and onFinish set the label checked here.
     */
    public void verify(View v){
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Uses the same accepted forms as calculate, so a field graded correct keeps its own
            // text and green colour, while a wrong one is overwritten and turned yellow.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)
                    && !etxt1.getText().toString().equalsIgnoreCase(answer1_3)&& !etxt1.getText().toString().equalsIgnoreCase(answer1_5)) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

            // Question 3 checks green3 instead of repeating the keyword tests, so it relies on
            // calculate having run.
            if (!green3) {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }

        }

    }

    /**
     * A two-step button: the first tap grades and stops the timer, and the label change makes the
     * second tap open Gaz_OMF_2020_Mc_1. If onFinish has already graded, the label is already set
     * and the first tap navigates.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Gaz_OMF_2020_Qus.this, Gaz_OMF_2020_Mc_1.class));

        }
        else{
            calculate();

            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Chooses the exam screen from "reg_main" in the "Register" preferences. Exactly "ok" opens
     * Mock_OMF_2020; anything else, including the default "0.0" for a missing key, opens
     * Mock_OMF_2020_Demo.
     */
    public void toexams(View v) {

        SharedPreferences settings = getSharedPreferences("Register", 0);
        String flag_txt = settings.getString("reg_main", "0.0");

        if(flag_txt.equals("ok")) {
            startActivity(new Intent(Gaz_OMF_2020_Qus.this, Mock_OMF_2020.class));
        }
        else{
            startActivity(new Intent(Gaz_OMF_2020_Qus.this, Mock_OMF_2020_Demo.class));
        }
    }


    private void startTimer() {
        // The end instant is fixed from the current clock, so a restored activity can work out the
        // true remaining time even if time passed while it was gone.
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
                // On expiry, "Time Over" is shown and the answers are graded. btnnext gets the
                // post-grading label so that next() navigates and verify() can reveal answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {

        // 125400 ms becomes 125 s, that is 2 min 5 s, shown as 02:05; any partial second is
        // dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the timer, colour flags, lock states, score text and button label, which
        // onRestoreInstanceState needs to rebuild a graded screen.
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
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
         yellow1= savedInstanceState.getBoolean("yellow1");
         yellow2= savedInstanceState.getBoolean("yellow2");
         yellow3= savedInstanceState.getBoolean("yellow3");

         green1= savedInstanceState.getBoolean("green1");
         green2= savedInstanceState.getBoolean("green2");
         green3= savedInstanceState.getBoolean("green3");

         red1= savedInstanceState.getBoolean("red1");
         red2= savedInstanceState.getBoolean("red2");
         red3= savedInstanceState.getBoolean("red3");

         // Repaint order matters: yellow-only first, then green, then red-only, and
         // red-plus-yellow last. With red1 and yellow1 both true, only the last check for field 1
         // matches, so a revealed wrong answer ends yellow.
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

         if(red1 && !yellow1)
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


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, never re-enabled.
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
        // Restoring the label lets next() navigate and verify() reveal on a screen that was
        // already graded.
        btnnext.setText(savedInstanceState.getString("next"));

        // Shows the saved remainder; if the timer restarts below, its ticks replace this with the
        // recomputed value.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // An end time 30000 ms ahead of now leaves 30000 ms. If the end has already passed,
            // the new timer gets a remainder of zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks, and onFinish's grading and score writes, once the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
