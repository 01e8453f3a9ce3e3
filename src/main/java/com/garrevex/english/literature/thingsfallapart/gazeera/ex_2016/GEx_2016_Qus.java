/*
 * Runs a timed three-question short-answer quiz. onCreate fills the question and hint views from
 * static strings held by GEx_2016_Start and starts a six-minute countdown. The first press of the
 * next button, or the timer running out, calls calculate. calculate marks each answer green or
 * red, writes a 0 or 1 per question into the GThingsExams preferences, locks the inputs, and
 * relabels the button so the next press opens GEx_2016_Mc_1. verify may then put model answers in
 * yellow, and colours, locks, score, label and timer deadline are saved and repainted across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2016_Qus extends AppCompatActivity {
    /**
     * Colour flags per answer field, set by calculate (green or red) and verify (yellow), so that
     * onRestoreInstanceState can repaint the backgrounds after the activity is recreated.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean yellow1 = false;
    private boolean yellow2 = false;
    private boolean yellow3 = false;
    /**
     * Enabled states of the three inputs, copied in onSaveInstanceState and used on restore to
     * keep graded fields locked.
     */
    private boolean edit1,edit2,edit3;
    private TextView ch_header;
    private Button btnexe;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext, btnverify;
    View tail, header;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    /**
     * 360000 ms / 1000 = 360 s = 6 min, first shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick; mEndTime is the wall-clock deadline used to recompute
     * it after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * For each question, the _1 and _2 strings are the fragments tested by calculate and verify,
     * and _4 is the model answer that verify writes into a wrong field.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer3_1, answer3_2, answer3_3, answer3_4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 =  findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
        ques_1_1 =  findViewById(R.id.q1_1);
        ques_2_1 =  findViewById(R.id.q2_1);
        ques_3_1 =  findViewById(R.id.q3_1);
        ques_3_2 =  findViewById(R.id.q3_2);
        ques_2_2 =  findViewById(R.id.q2_2);
        ques_1_2 =  findViewById(R.id.q1_2);
        etxt1 =  findViewById(R.id.etxt1);
        etxt2 =  findViewById(R.id.etxt2);
        etxt3 =  findViewById(R.id.etxt3);
        btnnext =  findViewById(R.id.next);
        btnexe =  findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's content out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Configuration configuration = getResources().getConfiguration();
        int orienttation = configuration.orientation;
        // The header views are only looked up and styled outside landscape; in landscape ch_header
        // and header stay null.
        if (orienttation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks) ;
        // Question and hint texts are read from static fields of GEx_2016_Start each time the
        // activity is created.
        q1 = GEx_2016_Start.ThingsEx_q1;
        q2 = GEx_2016_Start.ThingsEx_q2;
        q3 = GEx_2016_Start.ThingsEx_q3;
        q1_1 = GEx_2016_Start.ThingsEx_q1Ans1;
        q1_2 = GEx_2016_Start.ThingsEx_q1Ans2;
        q2_1 = GEx_2016_Start.ThingsEx_q2Ans1;
        q2_2 = GEx_2016_Start.ThingsEx_q2Ans2;
        q3_1 = GEx_2016_Start.ThingsEx_q3Ans1;
        q3_2 = GEx_2016_Start.ThingsEx_q3Ans2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Answers are matched as substrings; leading letters are left off so either case is accepted
        answer1_1 = "owerful";
        answer1_2 = "trong";
        answer1_3 = "";
        answer1_4 = "was very powerful and strong.";
        answer2_1 = "not";
        answer2_2 = "true";
        answer2_3 = "";
        answer2_4 = "They are not true gods";
        answer3_1 = "wo hundred";
        answer3_2 = "200";
        answer3_3 = "";
        answer3_4 = "two hundred";
        // Shows the full time (06:00) before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; setting mTimerRunning false also
        // keeps onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here, because onRestoreInstanceState restarts it
        // from the saved deadline; starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades all three answers by substring tests, paints each field, stores 0 or 1 under
     * EX2016_Q1..Q3, then shows the total out of 3 and locks the inputs. The total is read back
     * from preferences; apply() updates the in-memory values at once, so these reads see the marks
     * just written.
     */
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2016_Q1",1);
            green1 = true;
            editor.apply();
        }
        // The red test is the exact negation of the green one, so each field gets exactly one
        // colour and one stored mark.
        if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(0xffff0000);
            editor.putInt("EX2016_Q1",0);
            editor.apply();
            red1 = true;
        }
        // Question 2 needs both fragments: "They are not true gods" passes, while "not gods" has
        // "not" but no "true" and scores 0.
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2016_Q2",1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(0xffff0000);
            editor.putInt("EX2016_Q2",0);
            editor.apply();
            red2 = true;
        }
        // Question 3 accepts the number in words or digits, so "200" alone passes.
        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(0xFF00FF00);
            editor.putInt("EX2016_Q3",1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(0xffff0000);
            editor.putInt("EX2016_Q3",0);
            red3 = true;
            editor.apply();
        }
        int q1 = preferences.getInt("EX2016_Q1",0);
        int q2 = preferences.getInt("EX2016_Q2",0);
        int q3 = preferences.getInt("EX2016_Q3",0);
        // Example: answers 1 and 3 right and 2 wrong gives 1+0+1 = 2, shown as 2/3 followed by the
        // suffix.
        int score = q1+q2+q3;
        marks.setText(Integer.toString(score) + "/3 " + "درجة");
        // Locked fields can no longer be edited after grading; onSaveInstanceState reads these
        // states back through isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals model answers only once grading has happened (button relabelled) or time has run
     * out; before that it does nothing. A field failing the same test as calculate gets its model
     * answer and a yellow background.
     */
    public void verify(View view) {
        String checknext = btnnext.getText().toString();
        String checktime = mTextViewCountDown.getText().toString();
        if (checknext.equals("التالي") || checktime.equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            // Each model answer passes its own test, so a second press leaves the fields alone and
            // verify changes each field at most once; the yellow flag, not the text, records that
            // an answer was revealed.
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }


    /**
     * Two-stage button: under any other label a press grades, relabels the button and stops the
     * timer. Once relabelled, a press opens GEx_2016_Mc_1; the stage is known only from this exact
     * label, which onFinish also sets and recreation restores.
     */
    public void next(View view) {
      String nextText = btnnext.getText().toString();
        if (nextText.equals("التالي")) {
            Intent myntent = new Intent(GEx_2016_Qus.this,
                    GEx_2016_Mc_1.class);
            startActivity(myntent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to the exam list without grading.
     */
    public void toexams(View view) {
        Intent myntent = new Intent(GEx_2016_Qus.this,
                GThingExams.class);
        startActivity(myntent);
    }

    public static Dialog diol;

    /**
     * Starts a countdown with one-second ticks from mTimeLeftInMillis and records the wall-clock
     * deadline. Example: 200000 ms left at time T sets mEndTime = T + 200000, which lets a
     * recreated activity work out how much time has passed.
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
                // On expiry the quiz is graded and the button relabelled, the same end state as
                // pressing next; the "Time Over" text is what verify checks for.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }


    /**
     * Formats remaining time as mm:ss, e.g. 125400 ms → 125 s → 02:05; integer division truncates
     * the seconds.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The button label must be saved because next and verify decide the quiz stage from it.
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
        // Restores the grading display, relocks graded inputs and resumes a running timer.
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
        // Order of repainting matters: when a field was both marked red and revealed, the last
        // group of checks paints it yellow, so a revealed answer never shows red. A single
        // calculate call never sets both green and red for one field.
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
            etxt1.setBackgroundColor(0xff00ff00);
        }
        if(green2){
            etxt2.setBackgroundColor(0xff00ff00);
        }
        if(green3){
            etxt3.setBackgroundColor(0xff00ff00);
        }
        if(red1 && !yellow1){
            etxt1.setBackgroundColor(0xffff0000);
        }
        if(red2 && !yellow2){
            etxt2.setBackgroundColor(0xffff0000);
        }
        if(red3 && !yellow3){
            etxt3.setBackgroundColor(0xffff0000);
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
        // Only fields that were locked are touched; enabled ones keep their current state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time in mm:ss form.
        updateCountDownText();
        // A running timer resumes from the saved deadline, so time spent during recreation still
        // counts: 90000 ms left plus 3000 ms spent recreating leaves 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it cannot tick or call calculate against this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
