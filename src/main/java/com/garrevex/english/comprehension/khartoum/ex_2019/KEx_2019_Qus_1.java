/*
 * Presents three short-answer questions typed into three text fields, with question texts from
 * static fields of KEx_2019_Start, under a six-minute countdown. The first press of the next
 * button, or the end of the timer, runs calculate(). It grades each field by substring matching,
 * stores 2 or 0 per question under "2019_Q1" to "2019_Q3" in the "KCompreExams" preferences, and
 * shows the sum out of 6. The next press opens KEx_2019_Qus_2. After grading, verify() fills each
 * failed field with its model answer and marks it yellow. Colours, enabled state, timer, mark and
 * label survive recreation through the instance state.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

import android.annotation.SuppressLint;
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

public class KEx_2019_Qus_1 extends AppCompatActivity {
    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    private TextView marks;
    private EditText etxt1,etxt2,etxt3;
    public static Dialog diol;
    private Button btnnext,btnexe,btnverify;
    String answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer2_5,answer3_1,answer3_2,answer3_3,answer3_4,
            q1,q2,q3,q1_1,q2_1,q3_1,q1_2,q2_2,q3_2;
    View header,tail;
    private TextView ch_header;
    /**
     * Per-field colour flags that onRestoreInstanceState reads back to repaint the fields. After
     * grading and verify, a failed field has both its red and yellow flags set.
     */
    private boolean green1,green2,green3;
    private boolean yellow1,yellow2,yellow3=false;
    private boolean red1,red2,red3;
    /**
     * Enabled state of each field, captured only when state is saved.
     */
    private boolean edit1,edit2,edit3;
    /**
     * 360000 ms is six minutes.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to work out how much time is left.
     */
    private long mEndTime;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);
        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail=findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnverify.setBackgroundResource(R.color.EX2019);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        q1=KEx_2019_Start.SH_q1;
        q2=KEx_2019_Start.SH_q2;
        q3=KEx_2019_Start.SH_q3;
        q1_1=KEx_2019_Start.SH_q1_1;
        q2_1=KEx_2019_Start.SH_q2_1;
        q3_1=KEx_2019_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        // The answer strings are set here. calculate and verify test the typed text against
        // answerN_1 to answerN_3, and verify writes answerN_4 into a field that failed.
        answer1_1="";
        answer1_2="";
        answer1_3="";
        answer1_4="";
        answer2_1="";
        answer2_2="";
        answer2_3="";
        answer2_4="";
        answer3_1="";
        answer3_2="";
        answer3_3="";
        answer3_4="";
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts only on first creation; after recreation onRestoreInstanceState restarts the
        // timer from the saved deadline.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    public void calculate(){
        SharedPreferences mPrefs = this.getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        // Question 1 passes only if the text contains all three of answer1_1, answer1_2 and
        // answer1_3. The next test is its exact negation, so exactly one branch runs. Example:
        // text containing only the first two fails, turns red and stores 0.
        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) &&
                etxt1.getText().toString().contains(answer1_3)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Q1", 2);
            green1=true;
            editor.apply();
        }
        if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) ||
                !etxt1.getText().toString().contains(answer1_3)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Q1", 0);
            editor.apply();
            red1=true;
        }
        // Question 2 needs one substring; the following test is its negation.
        if(etxt2.getText().toString().contains(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Q2", 2);
            editor.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Q2", 0);
            editor.apply();
            red2=true;
        }
        // Question 3 needs both answer3_1 and answer3_2.
        if(etxt3.getText().toString().contains(answer3_1) &&etxt3.getText().toString().contains(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Q3", 2);
            green3=true;
            editor.apply();
        }
        if(!etxt3.getText().toString().contains(answer3_1) ||!etxt3.getText().toString().contains(answer3_2)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Q3", 0);
            red3=true;
            editor.apply();
        }
        // Each stored value is 0 or 2, and apply() updates the in-memory preferences at once, so
        // they can be read back here. Example: questions 1 and 3 right gives 2 + 0 + 2 = 4, shown
        // as "4/6 marks".
        int mark=mPrefs.getInt("2019_Q1",0)+mPrefs.getInt("2019_Q2",0)+ mPrefs.getInt("2019_Q3",0);
        marks.setText(Integer.toString(mark)+"/6 marks");
        // Fields are locked after grading; onSaveInstanceState reads isEnabled so they stay
        // locked.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    public void verify(View view){
        // Acts only after grading, detected by the "Next" label or the "Time Over" text. It
        // repeats calculate's tests on the current text, so green fields are left unchanged.
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) ||
                    !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }
    public void next(View view){
        // The button label is the state: the first press grades and stops the timer, and a later
        // press moves to the next question screen.
        if(btnnext.getText().toString().equals("Next")){
            Intent intent=new Intent(this, KEx_2019_Qus_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // Uses the current remaining time as the duration, so a restart after restore continues
        // from where it left off.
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
                // On timeout the answers are graded and relabelled exactly as a first press of the
                // next button would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 360000 ms is 360 s, which is 6 minutes and 0 seconds, shown as "06:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is read from the views at save time rather than tracked as it changes.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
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
        // The paint order settles the final colour. A field that is yellow but not red turns
        // yellow, a green field turns green, and a red field without yellow turns red. A field
        // that failed and was then verified ends yellow.
        if(yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2&& !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3&& !red3)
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
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disables; fields left enabled keep the layout's default state.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        // The mark and label are written back so that next() still knows whether grading has
        // already happened.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline, so time spent during
        // recreation is deducted before the timer restarts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    public void openDialog() {
        // The dialog is held in a static field so that cancel() can close it; cancel() depends on
        // openDialog having run first.
        diol=new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks and onFinish don't touch the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
