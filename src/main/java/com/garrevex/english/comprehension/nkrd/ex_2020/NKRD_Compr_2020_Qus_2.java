/*
 * Runs a timed step of a comprehension exercise with two typed answers; the question text comes
 * from static fields of NKRD_Compr_2020_Start. The next button works in two phases: the first tap,
 * or the timer running out, calls calculate(), which grades by fragment matching, colours the
 * boxes, stores marks in the "CompreExams" preferences and relabels the button. Once the label is
 * "التالي", another tap opens NKRD_Compr_2020_TF_1, and verify() can put model answers into the
 * wrong boxes. Timer state, colour flags, enabled states, marks and the button label are saved
 * across recreation and repainted on restore.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NKRD_Compr_2020_Qus_2 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    TextView ques_1_1,ques_2_1,ques_3_1;
    TextView ques_3_2,ques_2_2,ques_1_2;
    EditText etxt1,etxt2,etxt3;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    /**
     * Each group holds matching fragments (_1 to _3) and a model answer (_4) that verify() writes
     * into a wrong box; the third group is matched against etxt1, because etxt3 stays hidden.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    String q1,q2,q3,q1_1,q2_1,q3_1,q3_2,q2_2,q1_2;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private TextView marks;
    private TextView ch_header;

    /**
     * 540000 ms is a nine-minute limit for the step.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown ends, saved so that a recreated activity can subtract the
     * time spent away.
     */
    private long mEndTime;

    /**
     * Only yellow3 has an initializer, but boolean fields default to false, so all colour flags
     * start false; they record each box's colour for onRestoreInstanceState.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean edit1,edit2,edit3;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    View header,tail;
    int x,y;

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

        // The third box is disabled and hidden, so only two answers are typed.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be filled by NKRD_Compr_2020_Start, or the questions
        // show nothing.
        q1 = NKRD_Compr_2020_Start.SH_q4;
        q2 = NKRD_Compr_2020_Start.SH_q5;

        q1_1 = NKRD_Compr_2020_Start.SH_q4_1;
        q2_1 = NKRD_Compr_2020_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText("They are");
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Answers are matched by word fragments so that case and plural forms are tolerated
        answer1_1="rotein";
        answer1_2="arbohydrate";
        answer1_3="at";
        answer1_4="proteins,carbohydrates,fat,vitamins,mineral and water";

        answer2_1="mall";
        answer2_2="quantit";
        answer2_3="";
        answer2_4="small quantities";

        answer3_1="itamin";
        answer3_2="ineral";
        answer3_3="ater";
        answer3_4="";

        updateCountDownText();

        // Tapping the countdown stops the timer without grading; no code here starts it again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time
        // instead, so it is not run twice.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Grades both boxes, writes 2 or 0 marks per question, shows the total and locks both boxes
     * against further edits.
     */
    public void calculate(){

        SharedPreferences sp = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The first box must contain all six fragments from groups 1 and 3. For example,
        // "Proteins, carbohydrates, fat, vitamins, minerals and water" contains "rotein",
        // "arbohydrate", "at", "itamin", "ineral" and "ater", so it turns green and earns 2 marks.
        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)
                && etxt1.getText().toString().contains(answer3_1) && etxt1.getText().toString().contains(answer3_2) && etxt1.getText().toString().contains(answer3_3)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Q4",2);
            green1 = true;
            editor.apply();
        }
        // This is the exact negation of the check above, so each box gets exactly one of green or
        // red.
        if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)
                || !etxt1.getText().toString().contains(answer3_1) || !etxt1.getText().toString().contains(answer3_2) || !etxt1.getText().toString().contains(answer3_3)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Q4",0);
            editor.apply();
            red1 = true;
        }
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Q5",2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Q5",0);
            editor.apply();
            red2 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the marks just
        // written; the most they can add up to is 2 + 2 = 4.
        int total = sp.getInt("NKRD_2020_Q4",0) + sp.getInt("NKRD_2020_Q5",0);

        marks.setText(Integer.toString(total) + "/4 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    public void verify(View view){
        // Answers are revealed only after grading (button relabelled) or timeout, so the learner
        // cannot fetch them before answering.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Uses the same test as calculate(), so only boxes graded red get a model answer and a
            // yellow flag.
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)
                    || !etxt1.getText().toString().contains(answer3_1) || !etxt1.getText().toString().contains(answer3_2) || !etxt1.getText().toString().contains(answer3_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }
    }

    /**
     * The first tap grades and stops the timer; once the label reads "التالي", the next tap moves
     * on.
     */
    public void next (View view){

        if (btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(NKRD_Compr_2020_Qus_2.this,NKRD_Compr_2020_TF_1.class));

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

    public void toexams(View view){
        openDialog();
    }

    private void startTimer(){

        // The end time is set before the timer starts, so onSaveInstanceState always has a current
        // value to save.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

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
                // A timeout grades the answers exactly like a first tap on next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds; for example 61500 ms gives 61 s, shown
        // as "01:01", and the start value shows "09:00".
        int minutes = (int) (mTimeLeftInMillis/1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        // Enabled states are read here, at save time, so a box disabled by calculate() stays
        // locked after recreation.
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
        // The button label is saved under the key "التالي", which is the same key read back on
        // restore.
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

        // The repaint order gives the result: yellow only if not red, then green, then red only if
        // not yellow, and last yellow again when both red and yellow are set. A box whose answer
        // was revealed therefore stays yellow.
        if (yellow1 == true && red1 != true){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 != true){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 != true){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1 == true){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true && yellow1 != true){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 != true){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 != true){
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 == true && yellow1 == true){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Boxes are only ever disabled here, never enabled, which matches onCreate leaving them
        // enabled by default.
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

        // This shows the saved remaining time. If the timer was running, the value is replaced
        // just below by the time left until mEndTime.
        updateCountDownText();

        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // If the end time has already passed, the result is zero or negative, and
            // CountDownTimer then calls onFinish straight away, which grades the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    public void openDialog(){

        // Shows the reading passage in a dialog. The dialog is kept in a static field so that
        // cancel() can close it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();
    }
    public void cancel(View view){
        // diol is set only by openDialog(), so this expects the dialog to have been opened first.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any later tick or onFinish from updating the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
