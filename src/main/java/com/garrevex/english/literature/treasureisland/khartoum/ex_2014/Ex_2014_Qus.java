/*
 * Shows three timed free-text questions from static fields of Ex_2014_Start and grades each answer
 * by case-sensitive substring match. It adds three 0-or-1 scores stored in the KTreExams
 * preferences into a mark out of 3. A six-minute CountDownTimer, or the first press of the next
 * button, triggers calculate, which colors each field green or red and disables it; the button
 * then reads "Next", and a later press opens Ex_2014_Mc_1. After grading, verify swaps each wrong
 * answer for the model answer on a yellow background. Enabled state, mark text, label, timer and
 * the green, red and yellow flags are saved and replayed across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

@SuppressWarnings("ALL")
public class Ex_2014_Qus extends AppCompatActivity{

    public static Dialog diol;


    TextView ques_1,ques_1_1,ques_1_2;
    TextView ques_2,ques_2_1,ques_2_2;
    TextView ques_3,ques_3_1,ques_3_2;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;

    private TextView marks;
    private Button btnverify;

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    /**
     * Set by verify when a model answer is revealed; onRestoreInstanceState lets yellow take
     * precedence over red for that field.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3=false;

    /**
     * The answer*_1 and answer*_2 strings are the fragments matched by calculate and verify;
     * answer*_4 is the full model answer that verify writes into a wrong field.
     */
    String answer1_1 ;
    String answer1_2 ;
    String answer1_3 ;
    String answer1_4;
    String answer2_1 ;
    String answer2_2 ;
    String answer2_3 ;
    String answer2_4 ;
    String answer3_1 ;
    String answer3_2 ;
    String answer3_3 ;
    String answer3_4 ;



    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;



    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;



    /**
     * Six minutes, shown as 06:00.
     */
    private final static long START_TIME_IN_MILLIS = 360000;


    private TextView mTextViewCountDown;
    View header, tail;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1=(TextView) findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);

        ques_1_1=(TextView)findViewById(R.id.q1_1);
        ques_2_1=(TextView)findViewById(R.id.q2_1);
        ques_3_1=(TextView)findViewById(R.id.q3_1);
        ques_3_2=(TextView)findViewById(R.id.q3_2);

        ques_2_2=(TextView)findViewById(R.id.q2_2);
        ques_1_2=(TextView)findViewById(R.id.q1_2);

        etxt1=(EditText)findViewById(R.id.etxt1);
        etxt2=(EditText)findViewById(R.id.etxt2);
        etxt3=(EditText)findViewById(R.id.etxt3);
        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);
        btnverify=(Button)findViewById(R.id.verify);


        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header is only set up outside landscape orientation
        if (this.getResources().getConfiguration().orientation != 2){

            ch_header =  (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);

        }
        btnexe.setText(R.string.exams);
        tail =findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnverify.setBackgroundResource(R.color.EX2014);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        q1 = Ex_2014_Start.ThCh_q1;

        q2 = Ex_2014_Start.ThCh_q2;
        q3 = Ex_2014_Start.ThCh_q3;



        q1_1 = Ex_2014_Start.ThCh_q1_1;
        q1_2 =Ex_2014_Start.ThCh_q1_2;
        q2_1 = Ex_2014_Start.ThCh_q2_1;
        q2_2 =Ex_2014_Start.ThCh_q2_2;
        q3_1 = Ex_2014_Start.ThCh_q3_1;
        q3_2 =Ex_2014_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);



        // Matching is a case-sensitive substring search: "jim hawkins" fails the first check,
        // while "smollett" passes the third because it contains "mollett".
        answer1_1 = "Jim";
        answer1_2 = "Hawkins";
        answer1_3 = "";
        answer1_4 = "Jim Hawkins";
        answer2_1 = "rode";
        answer2_2 = "over";
        answer2_3 = "";
        answer2_4 = "horses rode over him";
        answer3_1 = "mollett";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "Captain Smollett";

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

        if (savedInstanceState == null) {
            startTimer();
        }

    }


    public void calculate(){
        // READ VALUE FROM SHARED PREFERENCE //
        SharedPreferences prefs = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // ASSESSMENT CRITERIA 3 //

        if(etxt1.getText().toString().contains(answer1_1)|| etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_A3",1);
            green1 = true;
            editor.apply();
        }

        if((!etxt1.getText().toString().contains(answer1_1)) && (!etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2014_A3",0);
            editor.apply();
            red1 = true;
        }

        // ASSESSMENT CRITERIA 2 //

        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_A2",1);
            editor.apply();
            green2 = true;

        }


        if ((!etxt2.getText().toString().contains(answer2_1)) || (!etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2014_A2",0);
            editor.apply();
            red2 = true;

        }

        // ASSESSMENT CRITERIA 1 //

        if(etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_A1",1);
            green3 = true;

            editor.apply();

        }

        if((!etxt3.getText().toString().contains(answer3_1))){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2014_A1",0);
            red3 = true;
            editor.apply();

        }
        // All three keys were written just above, and apply() updates the in-memory preferences at
        // once, so the sum is this attempt's score; for example, 1 + 0 + 1 gives "2/3 marks".
        int value = prefs.getInt("2014_A3",0)+prefs.getInt("2014_A2",0)+prefs.getInt("2014_A1",0); // total score read back from the preferences
        marks.setText(Integer.toString(value)+"/3"+" marks");


        // Disabling the fields freezes the graded answers.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only once grading has happened, shown by the "Next" label or the "Time Over" counter.
     * Each field that fails calculate's test gets its model answer on a yellow background. Each
     * model answer passes its own test, so pressing again changes nothing.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")){
        if((!etxt1.getText().toString().contains(answer1_1)) && (!etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText(answer1_4);
            yellow1 = true;
        }
        if ((!etxt2.getText().toString().contains(answer2_1)) || (!etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText(answer2_4);
            yellow2 = true;
        }

        if((!etxt3.getText().toString().contains(answer3_1))){
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText(answer3_4);
            yellow3 = true;
        }
        }
    }

    /**
     * Before grading, a press grades, relabels the button "Next" and stops the timer; once the
     * button reads "Next", a press opens Ex_2014_Mc_1.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("Next")) {
            Intent n= new Intent(this,Ex_2014_Mc_1.class);
            startActivity(n);
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View view){

        Intent n= new Intent(this,KTreExams.class);

        startActivity(n);
    }

    /**
     * Stores the end time first so a restore can rebuild the remaining time from the clock, then
     * ticks once per second from mTimeLeftInMillis.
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
                // When time runs out, the answers are graded as they stand and the "Time Over"
                // text unlocks verify.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Example: 360000 ms is 360 s, which is 6 minutes and 0 seconds, shown as 06:00.
     */
    private void updateCountDownText() {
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

        // Read from the fields at save time so graded, disabled answers stay locked after
        // recreation.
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
        outState.putString("next",btnnext.getText().toString());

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

        // Colors are replayed in a fixed order so the last matching rule wins: a field flagged
        // both red and yellow ends yellow, a field flagged red only ends red, and a field flagged
        // green only ends green.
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

        if(red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);

        }
        if(red2&& !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&& !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&& yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");


        // Only disabling is replayed; fields saved as enabled are left as the layout creates them.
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
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Remaining time comes from the saved end time. For example, an end time 200000 ms after
        // the start, restored 50000 ms after the start, leaves 150000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling calculate on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
