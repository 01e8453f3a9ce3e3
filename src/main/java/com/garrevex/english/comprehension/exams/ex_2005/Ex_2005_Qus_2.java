/*
 * Runs the last short-answer page of a timed comprehension exam, with two questions whose text
 * comes from static fields of Ex_2005_Start and a countdown of nine minutes. When the timer ends
 * or the next button is first pressed, calculate grades both answers by substring match, colors
 * the fields, stores 2 or 0 points per question in the "CompreExams" preferences and shows the sum
 * of all five question keys out of 10. The same step changes the next button's label, and that
 * label is the state the rest of the page keys on: a second press opens Ex_2005_Mc_1, and verify
 * only fills in model answers after it. Grading colors, field states, the mark, the label and the
 * timer survive recreation through the saved-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2005_Qus_2 extends AppCompatActivity {


    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    /**
     * The text of btnnext doubles as the page's phase flag, compared in next and verify and saved
     * across recreation.
     */
    private Button btnnext,btnverify,btnexe;
    private TextView mTextViewCountDown,marks,ch_header;
    View header,tail;
    private CountDownTimer mCountDownTimer;
    /**
     * Static so that cancel(View) can close the dialog that openDialog created; cancel needs
     * openDialog to have run first.
     */
    public static Dialog diol ;

    /**
     * True between startTimer and a cancel or finish; saved so a recreated page knows whether to
     * restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Counts down on each tick and is what updateCountDownText formats; it starts at the full
     * duration below.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so a recreated page can subtract the time
     * that passed while it was gone.
     */
    private long mEndTime;
    /**
     * 600000 - 60000 = 540000 ms, which is nine minutes and shows as "09:00".
     */
    private static final long START_TIME_IN_MILLIS = 600000 - 60000;

    private boolean edit1,edit2,edit3;
    /**
     * Per-field flags for the three result colors: green and red are set by calculate, yellow by
     * verify, and onRestoreInstanceState rebuilds the backgrounds from them.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean red1,red2,red3;
    private boolean green1, green2,green3;
    TextView ques_1,ques_2,ques_3;
    TextView ques_1_1,ques_2_1,ques_3_1;
    TextView ques_2_2,ques_3_2,ques_1_2;
    String q1,q2,q3;
    String q1_1,q1_2;
    String q2_1,q3_1;
    String q2_2,q3_2;
    String answer1_1,answer1_2,answer1_3;
    String answer2_1,answer2_2,answer2_3,answer2_4,answer2_5;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

        //parts of question
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2= (TextView) findViewById(R.id.q3_2);
        ques_2_2= (TextView) findViewById(R.id.q2_2);
        ques_1_2= (TextView) findViewById(R.id.q1_2);

        //buttons and texts
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exams);
        btnverify =(Button)findViewById(R.id.verify);

        // This page asks two questions, so the third answer field stays disabled and hidden; its
        // flags are still saved and restored.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);


        //block screenshots and screen recording
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //open keyboard

        UIUtil.showKeyboard(Ex_2005_Qus_2.this,etxt1);
        // Focus goes to the first answer so the keyboard opened just above types into it.
        etxt1.requestFocus();


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //export questions and answers
        q1 = Ex_2005_Start.SH_q4;
        q2=  Ex_2005_Start.SH_q5;

        q1_1 = Ex_2005_Start.SH_q4_1;
        q2_1 = Ex_2005_Start.SH_q5_1;


        ques_1.setText(q1);
        ques_1_1.setText("It causes");
        ques_2.setText(q2);
        ques_2_1.setText("It is about ");



        // Answers are matched with contains, so a fragment such as this accepts both "Diseases"
        // and "diseases" anywhere in the typed text, for example "It causes dangerous diseases.".
        answer1_1= "iseases";
        answer1_2= "";
        answer1_3= "";

        // All case spellings of the phrase are listed because contains is case-sensitive; the last
        // entry accepts "Pasteurization" in either case.
        answer2_1="food preservation";
        answer2_2="food Preservation";
        answer2_3="Food preservation";
        answer2_4="Food Preservation";
        answer2_5="asteurization";

        answer3_1="";
        answer3_2="";
        answer3_3="";
        answer3_4="";


        // Shows the full time, "09:00", before the first tick arrives.
        updateCountDownText();//DISPLAY IN FORM OF MINUTE AND SECONDS
        // Tapping the counter only stops the countdown; nothing is graded and the shown time
        // freezes.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the countdown only on a fresh start; after recreation onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    /**
     * The two checks per field are exact complements, so each call sets one color and one score
     * per question and overwrites any earlier score for that key. Keys 2005_Q1 to 2005_Q3 are read
     * from the same preferences and count as 0 when they were never written. For example, with 2,
     * 2 and 0 stored for the first three and both answers here correct, the sum is 2+2+0+2+2 = 8
     * and the text reads 8/10.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        if (etxt1.getText().toString().contains(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Q4",2); editor.apply();
            green1=true;
        }
        if ( !etxt1.getText().toString().contains(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2005_Q4",0); editor.apply();
            red1 = true;
        }


        // Passes when any of the five accepted spellings appears in the text.
        if ( etxt2.getText().toString().contains(answer2_1)||
                etxt2.getText().toString().contains(answer2_2)||
                etxt2.getText().toString().contains(answer2_3)||
                etxt2.getText().toString().contains(answer2_4)||
                etxt2.getText().toString().contains(answer2_5)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Q5",2); editor.apply();
            green2=true;
        }
        if ( !etxt2.getText().toString().contains(answer2_1)&&
                !etxt2.getText().toString().contains(answer2_2)&&
                !etxt2.getText().toString().contains(answer2_3)&&
                !etxt2.getText().toString().contains(answer2_4)&&
                !etxt2.getText().toString().contains(answer2_5)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2005_Q5",0); editor.apply();
            red2=true;
        }



        int Q1,Q2,Q3,Q4,Q5;

        Q1 = prefs.getInt("2005_Q1",0);
        Q2 = prefs.getInt("2005_Q2",0);
        Q3 = prefs.getInt("2005_Q3",0);
        Q4 = prefs.getInt("2005_Q4",0);
        Q5 = prefs.getInt("2005_Q5",0);


        int c1= Q1+Q2+Q3+Q4+Q5;

        marks.setText(Integer.toString(c1)+"/10 درجة");
        // Locks the answers once graded, and the enabled state is what onSaveInstanceState records
        // as edit1 and edit2.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);


    }


    /**
     * Does nothing until grading is done (label changed) or the counter reads "Time Over". Each
     * field that fails the same test calculate uses is replaced by the model answer and marked
     * yellow; its red flag stays set, and restore then gives yellow priority.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if ( !etxt1.getText().toString().contains(answer1_1)) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("It causes dangerous diseases.");
                yellow1 = true;
            }
            if ( !(etxt2.getText().toString().contains(answer2_1)||
                    etxt2.getText().toString().contains(answer2_2)||
                    etxt2.getText().toString().contains(answer2_3)||
                    etxt2.getText().toString().contains(answer2_4)||
                    etxt2.getText().toString().contains(answer2_5))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("It is about food preservation or Pasteurization");
                yellow2 = true;
            }

        }
    }

    /**
     * The first press grades the page and switches the label; once the label is switched, a press
     * moves on to the multiple-choice page. Cancelling the timer here keeps onFinish from grading
     * a second time.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2005_Mc_1.class));
        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();

    }

    /**
     * mEndTime is set from the current clock so the countdown can be resumed after recreation. The
     * timer ticks every second; on finish it grades and switches the label exactly as the first
     * press of next does.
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
     * Whole seconds are split into minutes and seconds, for example 61500 ms gives 61 s, then 1
     * min 1 s and "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted;
        timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled state is read from the views at save time, so it reflects whether calculate
        // has locked the fields.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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

        // The current label is stored under that same string as its key, and restoring it puts the
        // page back in the right phase.
        outState.putString("التالي",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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
        // Later checks override earlier ones for the same field: green is applied, then red-only,
        // then red with yellow, so a field that verify filled in ends yellow.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here, never re-enabled, because onCreate leaves the first
        // two enabled and the third disabled.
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

        // Shows the saved remaining time even if the countdown had stopped.
        updateCountDownText();

        // The remaining time comes from the saved end time rather than the saved remainder, so
        // time spent during recreation counts. For example, an end time 30 s after the save with
        // recreation 5 s later leaves 25000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the old timer so its callbacks do not act on a destroyed page; a recreated page
        // starts its own.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2005);

        diol.show();


    }
    public void cancel(View v) {
        diol.cancel();
    }
}
