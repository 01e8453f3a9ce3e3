/*
 * Presents three short-answer questions with a six-minute countdown; the question texts come from
 * static fields of KEx_2015_Start. Marking happens in calculate(), which runs from the first press
 * of Next or when the timer ends. calculate() checks each typed answer by substring matching,
 * stores 2 or 0 per question under "2015_Q1" to "2015_Q3" in the "KCompreExams" preferences, shows
 * the total out of 6 and locks the fields. After marking, verify() swaps any wrong answer for the
 * model answer on a yellow background, and next() moves on to KEx_2015_Qus_2. Timer, colour flags,
 * enabled states, mark text and button label are saved so a recreated screen shows the same
 * result.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class KEx_2015_Qus_1 extends AppCompatActivity {
    private EditText etxt1,etxt2,etxt3;
    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    /**
     * 360000 ms is six minutes, which the counter shows as "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown,ch_header,marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private Button btnnext,btnverify,btnexe;
    /**
     * Holds the full time until the first tick, then each tick's remaining time; after recreation
     * it is recomputed from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4;
    String answer2_5,answer3_1,answer3_2,answer3_3,answer3_4;
    View tail,header;
    /**
     * Wall-clock deadline set by startTimer(); used after recreation to find the time that really
     * remains.
     */
    private long mEndTime;
    /**
     * Assigned only by openDialog() and closed by cancel().
     */
    public static Dialog diol;
    private boolean edit1,edit2,edit3;
    /**
     * Red and green record the marking result for each field; yellow records that verify()
     * replaced the field with the model answer. Together they let onRestoreInstanceState() repaint
     * the fields.
     */
    private boolean red1,red2,red3,green1,green2,green3,yellow1,yellow2,yellow3=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnverify.setBackgroundResource(R.color.EX2015);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Only the main question texts and their first sub-lines are filled in; the _2 text views
        // are looked up but not given text here.
        q1 = KEx_2015_Start.SH_q1;
        q2 = KEx_2015_Start.SH_q2;
        q3 = KEx_2015_Start.SH_q3;
        q1_1 = KEx_2015_Start.SH_q1_1;
        q2_1 = KEx_2015_Start.SH_q2_1;
        q3_1 = KEx_2015_Start.SH_q3_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Matching uses contains(), case-sensitive except in question 3. The fragments leave out
        // the first letter, so "Farm Worker" passes as well as "a farm worker". The _4 strings are
        // the model answers that verify() writes into fields that failed.
        answer1_1 = "arm";
        answer1_2="orker";
        answer1_3="";
        answer1_4="a farm worker";

        // Question 2 passes only if the answer contains "Tana" exactly, so "Tana's father" scores
        // but "tana's father" does not.
        answer2_1="Tana";
        answer2_2="ather";
        answer2_3="";
        answer2_4="Tana's father did";
        
        // The answer is lower-cased before matching, so "Two Years" passes, while "2 years" fails
        // because it lacks "two".
        answer3_1="two";
        answer3_2="years";
        answer3_3="wages";
        answer3_4="two years wages";

        // Shows the full time, "06:00", before the first tick.
        updateCountDownText();
        // Tapping the counter stops the clock without marking, so onFinish() never runs and
        // marking then comes only from next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is restarted by onRestoreInstanceState() from the saved
        // deadline, not here.
        if (savedInstanceState == null)
        {
            startTimer();
        }
    }

    public void calculate(){
        final SharedPreferences sharedpreferences=getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor=sharedpreferences.edit();

        // Each question has a pass test followed by its exact negation, so only one branch runs
        // per field; each key is always written, and no earlier score carries over.
        if ((etxt1.getText().toString().contains(answer1_1)!=false) && (etxt1.getText().toString().contains(answer1_2)!=false) && (etxt1.getText().toString().contains(answer1_3)!=false))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Q1", 2);  green1=true;
            editor.apply();
        }
        if (!((etxt1.getText().toString().contains(answer1_1)!=false) && (etxt1.getText().toString().contains(answer1_2)!=false) && (etxt1.getText().
                toString().contains(answer1_3)!=false)))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2015_Q1",0);
            editor.apply();
            red1=true;
        }
        if (etxt2.getText().toString().contains(answer2_1)!=false)
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Q2",2);
            editor.apply();
            green2=true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1)!=false) )
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2015_Q2",0);
            editor.apply();
            red2=true;
        }

        if ((etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)!=false) && (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)!=false))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Q3", 2);  green3=true;
            editor.apply();
        }
        if (!((etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)!=false) && (etxt3.getText().
                toString().toLowerCase(Locale.ROOT).contains(answer3_2)!=false)))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2015_Q3",0);
            red3=true;
            editor.apply();
        }

        // apply() updates the in-memory preferences at once, so these reads return the scores just
        // written.
        int resultSum0=sharedpreferences.getInt("2015_Q1",0);
        int resultSum1=sharedpreferences.getInt("2015_Q2",0);
        int resultSum2=sharedpreferences.getInt("2015_Q3",0);

        // For example, if questions 1 and 3 pass and question 2 fails, the total is 2 + 0 + 2 = 4,
        // shown as "4/6 marks".
        int resultSum=resultSum0+resultSum1+resultSum2;
        marks.setText(Integer.toString(resultSum)+"/6"+" marks");
        // Locking the fields freezes the marked answers; onSaveInstanceState() reads these enabled
        // states to keep them locked.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    public void verify(View view) {
        // The corrections are shown only after marking, that is, when the button already reads
        // "Next" or the counter shows "Time Over". Before that, pressing verify does nothing.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Runs the same tests as calculate() against the current text; a field that fails gets
            // the model answer and the yellow flag, but its stored score is not changed.
            if (!(etxt1.getText().toString().contains(answer1_1) != false) || !(etxt1.getText().toString().contains(answer1_2) != false) || !(etxt1.getText().
                    toString().contains(answer1_3) != false)) {
                etxt1.setBackgroundColor(Color.YELLOW); etxt1.setText(answer1_4); yellow1=true;
            }
            // Each model answer passes its own test, so calling verify() again leaves the
            // filled-in fields as they are.
            if (!(etxt2.getText().toString().contains(answer2_1) != false)) {
                etxt2.setBackgroundColor(Color.YELLOW); etxt2.setText(answer2_4); yellow2=true;

            }
            if (!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) != false) || !(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2) != false) ){
                etxt3.setBackgroundColor(Color.YELLOW);etxt3.setText(answer3_4); yellow3=true;

            }
        }
    }

    public void next(View view) {
        // The button label acts as the state: "Next" means marking is done, so this opens the next
        // question screen.
        if (  btnnext.getText().toString().equals("Next")){
            Intent intent2 = new Intent(KEx_2015_Qus_1.this,KEx_2015_Qus_2.class);
            startActivity(intent2);
        }
        else{
            calculate();
            btnnext.setText("Next");
            // Only the cancel is guarded by the null check; mTimerRunning is cleared in every
            // case, so a restore does not restart the timer.
            if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        openDialog();

    }
    private void startTimer() {
        // The deadline is based on the time left, so a restarted timer keeps the original end.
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
                btnnext.setText("Next");
            }
        }.start();
    }
    private void updateCountDownText() {
        // For example, 360000 ms gives 360 s, which is 6 minutes and 0 seconds, shown as "06:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis); outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // calculate() disables the fields, so these values show whether marking has already
        // happened.
        edit1 =etxt1.isEnabled();
        edit2 =etxt2.isEnabled();
        edit3 =etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

        // The four passes settle each field's colour: green if it passed, red if it failed and was
        // not corrected, yellow if verify() filled it in. For example, with red1 and yellow1 both
        // true, the first and third passes are skipped and the fourth paints yellow.
        if (yellow1 && (!red1)) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && (!red2)) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && (!red3)) etxt3.setBackgroundColor(Color.YELLOW);

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);

        if (red1 && (!yellow1)) etxt1.setBackgroundColor(Color.RED);
        if (red2 && (!yellow2)) etxt2.setBackgroundColor(Color.RED);
        if (red3 && (!yellow3)) etxt3.setBackgroundColor(Color.RED);

        if (red1 && (yellow1)) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && (yellow2)) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && (yellow3)) etxt3.setBackgroundColor(Color.YELLOW);

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        // The mark text and button label are restored, so a "Next" label keeps next() and verify()
        // in their after-marking behaviour.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        // This first shows the saved time; if the timer was running, it is restarted with the
        // remaining time worked out below.
        updateCountDownText();
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a saved end of 1,000,000 and a current time of 940,000 leave 60,000 ms,
            // so time spent during recreation still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }
    /**
     * Each call builds a new dialog showing the passage layout and replaces the static reference
     * that cancel() closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2015);
        diol.show();

    }
    /**
     * openDialog() must have run first, because diol is only assigned there.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish() from running calculate() against this activity's
        // views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
