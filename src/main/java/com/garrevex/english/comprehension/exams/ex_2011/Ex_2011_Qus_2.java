/*
 * Runs a timed two-question written-answer step of the 2011 exam. The question texts come from
 * static fields of Ex_2011_Start, and a 9-minute CountDownTimer starts on first creation. Grading
 * happens in calculate, on the first tap of next or when the timer finishes. It stores 2 or 0
 * points per question in the "CompreExams" preferences and shows the sum of the 2011_Q1 to 2011_Q5
 * entries. After grading, next gets a fixed label that next and verify compare against to detect
 * the graded state. Colour flags, field states and timer state are saved and restored across
 * recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2011_Qus_2 extends AppCompatActivity {
    private TextView ch_header;
   private EditText etxt1,etxt2,etxt3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 540000 ms is 9 minutes, shown as "09:00" by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so a recreated activity can work out how much time really
     * remains.
     */
    private long mEndTime;
    private Button btnnext,btnexe,btnverify;
    /**
     * Grading compares only against answer1_1, answer1_2, answer2_1 and answer2_2.
     */
    String answer1_1, answer1_2, answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    View tail,header;
    public static Dialog diol;
    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    /**
     * Record which background colour each field received: green or red from calculate, yellow from
     * verify. onRestoreInstanceState uses them to repaint the fields.
     */
    private boolean edit1,edit2,edit3,yellow1,yellow2,yellow3=false,green1,green2,green3,red1,red2,red3;
    private TextView marks;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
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
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        // This step shows only two questions, so the third field is disabled and hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These are questions 4 and 5 of the exam, matching the preference keys 2011_Q4 and
        // 2011_Q5 that calculate writes.
        q1 = Ex_2011_Start.SH_q4;
        q2 = Ex_2011_Start.SH_q5;
        q1_1 = Ex_2011_Start.SH_q4_1;
        q2_1 = Ex_2011_Start.SH_q5_1;




        ques_1.setText(q1); ques_1_1.setText(q1_1);
        ques_2.setText(q2); ques_2_1.setText(q2_1);

        answer1_1= "water pot";
        answer1_2 = "eer";
        answer1_3 = "";

        answer2_1 = "bad use";
        answer2_2 = "water resources";
        answer2_3 = "";

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        // Shows "09:00" before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The display freezes, onFinish
        // never runs, and grading can then only happen through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });
        // On recreation onRestoreInstanceState restarts the timer, so starting it here as well
        // would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Matching is a case-sensitive substring test. Q4 passes if the text contains "water pot" or
     * "eer", so "zeer" passes but "Water pot" alone fails. Q5 needs both "bad use" and "water
     * resources". Each result is stored as 2 or 0, then both fields are disabled so graded answers
     * cannot change.
     */
    public void calculate(){
        SharedPreferences MyPre = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = MyPre.edit();
        if (etxt1.getText().toString().contains(answer1_1) || (etxt1.getText().toString().contains(answer1_2)) ) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Q4",2);
            green1 = true;
            editor.apply();
        }
        else {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2011_Q4",0);
            editor.apply();
            red1 = true;

        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Q5",2);
            editor.apply();
            green2 = true;
        }
        else {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2011_Q5",0);
            editor.apply();
            red2 = true;

        }
        // apply updates the in-memory preferences at once, so these reads already see the Q4 and
        // Q5 values written above. Keys never written read as 0.
        int Q1 = MyPre.getInt("2011_Q1",0);
        int Q2 = MyPre.getInt("2011_Q2",0);
        int Q3 = MyPre.getInt("2011_Q3",0);
        int Q4 = MyPre.getInt("2011_Q4",0);
        int Q5 = MyPre.getInt("2011_Q5",0);
        // For example, stored values 2, 2, 0, 2, 0 give 6, shown as "6/10" followed by the suffix.
        int mark = Q1+Q2+Q3+Q4+Q5;
        marks.setText(Integer.toString(mark) +"/10"+" \u062f\u0631\u062c\u0629");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Acts only after grading, when next carries the advance label or the timer shows "Time Over".
     * Each wrong answer is replaced with the model answer, painted yellow and flagged, so restore
     * can keep it yellow. Before grading nothing happens.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over") )
        {
            // A correct answer keeps the colour calculate gave it.
            if (etxt1.getText().toString().contains(answer1_1) || (etxt1.getText().toString().contains(answer1_2))) {

            }
            else {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Water pot or Zeer");
                yellow1 = true;
            }
            if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {

            }
            else {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("people's bad use of their water resources");
                yellow2 = true;
            }

        }
    }

    /**
     * The first tap grades and switches the label, and the second tap opens Ex_2011_TF_1.
     * Cancelling the timer keeps onFinish from calling calculate a second time.
     */
    public void next( View view){
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")){
            startActivity(new Intent(this,Ex_2011_TF_1.class));
        }
        else {
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
        }
    }
    public void toexams(View view){
        openDialog();
    }
    private void startTimer() {
        // The deadline is recomputed from the remaining time, so a restored timer gets a fresh end
        // time.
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
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();
    }
    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, which shows as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The next button's text is saved under a key equal to the advance label string itself.
        // onRestoreInstanceState reads that same key back.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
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

        outState.putString("mark",marks.getText().toString());
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Repainting order matters because later rules overwrite earlier ones. A field flagged
        // only yellow turns yellow, and a green field turns green. A field flagged only red turns
        // red, and one flagged both red and yellow ends yellow, as verify left it.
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
        if (yellow1 && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2 == false){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3 == false){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is applied; this carries over the read-only state that follows grading.
        if (edit1 == false)
        {
            etxt1.setEnabled(false);
        }
        if (edit2 == false)
        {
            etxt2.setEnabled(false);
        }
        if (edit3 == false)
        {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        updateCountDownText();
        // Remaining time comes from the saved deadline, so time spent during recreation is
        // counted. If the deadline was 100000 ms away at save and restore takes 2000 ms, the timer
        // restarts with 98000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * diol is static and is replaced on every call. cancel dismisses the dialog most recently
     * opened.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2011);
        diol.show();

    }
    public void cancel(View view){
       diol.cancel();
    }
    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its callbacks from updating views of a destroyed activity.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
