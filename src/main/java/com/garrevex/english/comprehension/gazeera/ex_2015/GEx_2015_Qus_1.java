/*
 * Runs a timed page of three written answers under a 9-minute countdown. Prompts come from static
 * fields of GEx_2015_Start, and the expected fragments are hard-coded in onCreate. calculate
 * grades each field, writes 2 or 0 under "2015_Q1" to "2015_Q3" in the "GCompreExams" preferences,
 * colours the fields green or red, shows the total and locks them. next works as a two-step
 * button: the first press scores and relabels it, and the second opens GEx_2015_Qus_2. After
 * scoring or time-out, verify replaces each failing answer with the model answer in yellow, and
 * instance state carries the timer, label, marks and colour flags across recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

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

/**
 * Timed page of three short written answers, each worth 2 marks, for a total out of 6. Answers are
 * checked by substring matching, not equality, case-sensitive except in question 1.
 */
public class GEx_2015_Qus_1 extends AppCompatActivity {

    View header , tail;
    TextView ques_1 , ques_1_1 , ques_2_1 ,
            ques_2_2 , ques_3_1 , ques_3_2 ,
            ques_2 , ques_1_2 , ques_3;
    private TextView marks;
    String q1 , q1_1 , q1_2 , q2 , q2_1 ,
            q2_2 , q3 , q3_1 , q3_2;
    private EditText etxt1 , etxt2 , etxt3;
    String answer1_1 , answer1_2 , answer1_3 , answer1_4;
    String answer2_1 , answer2_2 , answer2_3 , answer2_4;
    String answer3_1 , answer3_2 , answer3_3 , answer3_4;
    private Button btnnext, btnexe;
    private Button btnverify;
    private TextView ch_header;
    /**
     * 540000 ms is 9 minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning ;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * Snapshots of each field's enabled state, filled only in onSaveInstanceState.
     */
    private  boolean  edit1 , edit2 ,edit3  ;

    private boolean  green1 = false ,   green2= false, green3 = false;

    /**
     * Set by verify when it overwrites a field with the model answer.
     */
    private boolean  yellow1 = false , yellow2 = false , yellow3 = false ;

    private boolean  red1 , red2= false, red3 = false;

    public static Dialog diol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);


        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);

        btnexe = (Button)findViewById(R.id.exe);

        btnverify = (Button) findViewById(R.id.verify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Opens the soft keyboard on the first answer field as the page appears.
        UIUtil.showKeyboard(GEx_2015_Qus_1.this, etxt1);
        etxt1.requestFocus();

        //////////////////timer///////////////////////////////////////////////////
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        q1 = GEx_2015_Start.SH_q1 ;
        q2 = GEx_2015_Start.SH_q2 ;
        q3 = GEx_2015_Start.SH_q3 ;
        q1_1 = GEx_2015_Start.SH_q1_1;
        q2_1 = GEx_2015_Start.SH_q2_1;
        q3_1 = GEx_2015_Start.SH_q3_1 ;
        ques_1.setText(q1);
        // Question 1's text around the answer field is fixed here, while the question line itself
        // comes from GEx_2015_Start.
        ques_1_1.setText("Its population is");
        ques_1_2.setText("millions");
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        /////question 1/////////////////////////////////////////////////////////////
        answer1_1 = "over";
        // Question 1 needs "over" plus 40 written either as digits or as a word. answer1_4 is the
        // model answer that verify writes in.
        answer1_2 = "40";
        answer1_3 = "forty";
        answer1_4 = "over 40 ";

        /////question 2/////////////////////////////////////////////////////////////
        answer2_1 = "iddle";
        // The fragments leave out the first letters, so "Middle East" and "middle east" both
        // match, while "MIDDLE EAST" does not because the comparison is case-sensitive.
        answer2_2 = "ast";
        answer2_3 = "";
        answer2_4 = "in Middle East";

        /////question 3/////////////////////////////////////////////////////////////
        answer3_1 = "hin";
        // All three fragments must appear; "Chinese, Russian, Turkish" passes, but an answer
        // naming Turkey lacks "urki" and scores 0.
        answer3_2 = "ussia";
        answer3_3 = "urki";
        answer3_4 = "Chinese, Russian, and Turkish";

        // Shows 09:00 straight away, before the first tick.
        updateCountDownText();
        // Tapping the countdown only stops the timer; nothing is scored until next is pressed.
        mTextViewCountDown.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }));

        // A fresh timer starts only on first creation; onRestoreInstanceState handles restarts.
        if(savedInstanceState == null ){
            startTimer();
    }
    }

    /**
     * Question 1 is lowercased with Locale.ROOT before matching, so "Over Forty" becomes "over
     * forty" and scores 2. "40 million" lacks "over", so it turns red and scores 0. Each
     * question's key is written on every run, so the sum never mixes in an older attempt's score.
     */
    public void calculate(){
        SharedPreferences exams = getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor edit = exams.edit();

/////////////////answer1_1/////////////////////////////////
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) &&
                (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2) ||
                        etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3))) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Q1", 2);
            green1=true;
            edit.apply();}

    // Between them, this check and the next one cover every case the green branch rejects: a
    // missing "over", or neither form of 40.
    if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)){
        etxt1.setBackgroundColor(Color.RED);
        edit.putInt("2015_Q1", 0);
        edit.apply();
        red1 = true;
    }
if(!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2) &&
        !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3)){
    etxt1.setBackgroundColor(Color.RED);
    edit.putInt("2015_Q1", 0);
    edit.apply();
    red1 = true;
}
/////////////////answer2_1/////////////////////////////////
        if (etxt2.getText().toString().contains(answer2_1) &&
                etxt2.getText().toString().contains(answer2_2)) {
            // Green and 2 marks only when both fragments are present; the negated test below gives
            // red and 0 in every other case.
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Q2", 2);
            edit.apply();
            green2 = true;

        }if (!(etxt2.getText().toString().contains(answer2_1) &&
                etxt2.getText().toString().contains(answer2_2))){
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2015_Q2", 0);
            edit.apply();
        red2 = true;
        }

/////////////////answer3_1/////////////////////////////////
        if (etxt3.getText().toString().contains(answer3_1) &&
                etxt3.getText().toString().contains(answer3_2) &&
                etxt3.getText().toString().contains(answer3_3)) {
            // Green and 2 marks only when all three fragments are present; otherwise the block
            // below gives red and 0.
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Q3", 2);
            green3 = true;
            edit.apply();
        }
        if (!(etxt3.getText().toString().contains(answer3_1) &&
                etxt3.getText().toString().contains(answer3_2) &&
                etxt3.getText().toString().contains(answer3_3))){
        etxt3.setBackgroundColor(Color.RED);
        edit.putInt("2015_Q3", 0);
        red3 =true;
        edit.apply();
        }
////////////////////////calc marks /////////////////////////////////////////

        int sum = exams.getInt("2015_Q1", 0) +
                exams.getInt("2015_Q2", 0)+
                exams.getInt("2015_Q3", 0);
        // The sum is read back from preferences, which apply has already updated in memory.
        // Example: 2 + 0 + 2 shows 4/6.
        marks.setText(Integer.toString(sum) + "/6" + " " + "درجة");
        // Locks the fields so answers cannot change after scoring.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after scoring (post-scoring label) or after time-out ("Time Over" text). It
     * re-runs each failing test and overwrites that field with its model answer on a yellow
     * background.
     */
    public void verify(View view) {
        String btntext = btnnext.getText().toString();
        String ds = mTextViewCountDown.getText().toString();
        if (btntext.equals("التالي") || ds.equals("Time Over")) {
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true ;
            }
            // Runs on text the previous block may have just replaced. The model answer contains
            // "40", so it does not match here again.
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2) &&
                    !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;

            }
            if (!etxt2.getText().toString().contains(answer2_1) ||
            !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) ||
                    !etxt3.getText().toString().contains(answer3_2) ||
                    !etxt3.getText().toString().contains(answer3_3)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * If the label shows the post-scoring text, this press moves on to GEx_2015_Qus_2. Otherwise
     * it scores, relabels the button and stops the timer, so onFinish cannot score a second time.
     */
    public void next(View view){
        String btntext = btnnext.getText().toString();
        if (btntext.equals("التالي")) {
            startActivity(new Intent(this, GEx_2015_Qus_2.class));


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
     * Counts down from the current remaining time in 1000 ms steps, recording the wall-clock
     * deadline used after recreation. onFinish scores exactly as a first press of next does.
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

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives minutes 2 and seconds 5, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate){
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);

        // Read from the fields at save time, so after calculate all three are false.
        edit1= etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3= etxt3.isEnabled();



        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);


        outstate.putBoolean("yellow1",yellow1);
        outstate.putBoolean("yellow2",yellow2);
        outstate.putBoolean("yellow3",yellow3);


        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);


        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);

        // The button label is stored under the same Arabic string it is compared against.
        outstate.putString("mark",marks.getText().toString());
        outstate.putString("التالي",btnnext.getText().toString());




    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Colours are replayed in an order that makes yellow win over red. A field both verified
        // and failed ends yellow, a passed field ends green, and a failed, unverified field ends
        // red.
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


        if(yellow1 && !red1) etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);

        if(green1 ) etxt1.setBackgroundColor(Color.GREEN) ;
        if(green2 ) etxt2.setBackgroundColor(Color.GREEN) ;
        if(green3 ) etxt3.setBackgroundColor(Color.GREEN) ;

        if(red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) etxt2.setBackgroundColor(Color.RED) ;
        if(red3 && !yellow3) etxt3.setBackgroundColor(Color.RED) ;



        if(red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);

        // Only disables; fields not disabled keep the layout's enabled state.
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");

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
        updateCountDownText();
        // Remaining time becomes the saved deadline minus now. If that is zero or less,
        // CountDownTimer.start calls onFinish at once, which scores the page.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }


    /**
     * Builds a new dialog on every call and replaces the static reference.
     */
    public  void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2015);
        diol.show();
    }

    /**
     * openDialog must have run first; otherwise diol is null.
     */
    public void cancel(View view) {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
