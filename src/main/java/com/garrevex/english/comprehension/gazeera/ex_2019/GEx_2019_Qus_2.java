/*
 * Runs one timed question screen with two typed answers, using prompt text read from static fields
 * of GEx_2019_Start and a 540-second countdown. Grading happens in calculate(), which writes 1 or
 * 0 to the "GCompreExams" preferences under 2019_Q4 and 2019_Q5. Two things trigger it: the first
 * press of next() or the countdown finishing. Either one also relabels the next button, and that
 * label is what moves the screen into its after-grading phase, where verify() fills in the
 * reference answers and next() opens GEx_2019_TF_1. The timer, the color flags, the enabled state,
 * the marks and the button label are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2019_Qus_2 extends AppCompatActivity {

    /**
     * 540 * 1000 = 540000 ms, which updateCountDownText shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540*1000; //= 540 seconds


    TextView    ques_1 , ques_1_1 , ques_1_2 ,
                ques_2 , ques_2_1 , ques_2_2 ,
                ques_3 , ques_3_1 , ques_3_2 ;

    String      q1    , q1_1 , q1_2 ,
                q2    , q2_1 , q2_2 ,
                q3    , q3_1 , q3_2 ;


    /**
     * The *_1 to *_3 strings are fragments that a typed answer must all contain to score;
     * answer1_4 and answer2_4 are the full reference answers that verify writes into a wrong
     * field.
     */
    String answer1_1 , answer1_2 , answer1_3  , answer1_4 ;
    String answer2_1 , answer2_2 , answer2_3  , answer2_4 ,answer2_5 , answer2_6  ;


    private EditText etxt1 , etxt2 , etxt3 ;

    View header, tail;

    private TextView mTextViewCountDown ;
    private Button  btnnext , btnexe , btnverify ;

    private TextView marks;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer is cancelled or finishes; it is saved so a recreated
     * activity knows whether to resume counting.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick, so a restarted timer continues from where the old one stopped rather
     * than from 540 seconds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so a restore can subtract the time that passed while the activity was
     * gone.
     */
    private long mEndTime;

    /**
     * Static so that cancel(View) can reach the dialog created by openDialog.
     */
    public static Dialog diol;

    private TextView ch_header;

    /**
     * calculate sets green or red for each field and verify sets yellow; edit flags capture
     * isEnabled at save time; all are replayed by onRestoreInstanceState.
     */
    private boolean yellow1, yellow2, yellow3 = false, edit1,edit2,edit3, green1 , green2 , green3
        , red1, red2 , red3  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

        ques_1 = (TextView) findViewById(R.id.ques_1); ;
        ques_2 = (TextView) findViewById(R.id.ques_2); ;
        ques_3 = (TextView) findViewById(R.id.ques_3); ;
        ques_1_1 = (TextView) findViewById(R.id.q1_1); ;
        ques_2_1 = (TextView) findViewById(R.id.q2_1); ;
        ques_3_1 = (TextView) findViewById(R.id.q3_1); ;
        ques_3_2 = (TextView) findViewById(R.id.q3_2); ;
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2= (TextView) findViewById(R.id.q1_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify) ;
        // calculate and verify read only etxt1 and etxt2, so the third field stays hidden and
        // disabled.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(GEx_2019_Qus_2.this, etxt1);
        etxt1.requestFocus();

        /** Count Down **/
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        q1= GEx_2019_Start.SH_q4;
        q2= GEx_2019_Start.SH_q5;
        q1_1= GEx_2019_Start.SH_q4_1;
        q2_1= GEx_2019_Start.SH_q5_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText("did");
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);




        answer1_1 = "US"  ;
        answer1_2 = "orld"  ;
        answer1_3 = "eport"  ;
        answer1_4 = "US World Report"  ;

        answer2_1 = "ight"  ;
        answer2_2 = "gainst"  ;
        answer2_3 = "lliteracy"  ;
        answer2_4 = "by joining the fight against illiteracy"  ;




        // Draws 09:00 immediately instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading and without relabelling the button, so
        // the next press of next() still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation onRestoreInstanceState restarts the timer itself, so starting one here
        // as well would run two timers.
        if (savedInstanceState == null) { startTimer(); }

    }

    /**
     * Each field is checked with case-sensitive substring tests, and all three fragments must
     * appear somewhere, e.g. "us world report" fails because "US" is absent. It then sums the
     * stored marks and disables both fields, so a graded answer cannot be edited.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();


        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)  && etxt1.getText().toString().contains(answer1_3)){

            etxt1.setBackgroundColor(Color.GREEN);

                e.putInt("2019_Q4", 1);
                green1=true;
                e.apply();
        }

        // This condition is the exact negation of the one above, so each field takes exactly one
        // of the green or red paths per call.
        if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)){
            e.putInt("2019_Q4", 0);
            e.apply();
            etxt1.setBackgroundColor(Color.RED);
            red1=true;
        }

        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)  ){
            etxt2.setBackgroundColor(Color.GREEN);
            e.putInt("2019_Q5", 1);
            e.apply();
            green2= true;
        }
        if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)  ){
            etxt2.setBackgroundColor(Color.RED);
            e.putInt("2019_Q5", 0);
            e.apply();
            red2= true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written, e.g. 1 + 0 shows "1/2".
        int tot = sp.getInt("2019_Q4",0) + sp.getInt("2019_Q5",0);
        marks.setText(Integer.toString(tot) + "/2 " + "درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);


    }
    /**
     * Acts only after grading, when the button carries the label set by next or onFinish, or when
     * the countdown reads "Time Over"; each failing field is overwritten with its reference answer
     * and turned yellow.
     */
    public void verify (View v) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if( !etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3) ){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }

            if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3) ){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

        }


    }
    /**
     * Two-phase button: the first press grades, relabels and stops the timer; once relabelled, a
     * press opens the next screen.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, GEx_2019_TF_1.class));

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

        public void toexams(View v) {
            openDialog();
        }

/**
 * Counts down from the current mTimeLeftInMillis with 1000 ms ticks and records the matching
 * deadline first.
 */
private void startTimer() {
    mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

    mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTimeLeftInMillis = millisUntilFinished;
            updateCountDownText();
        }

        @Override
        public void onFinish() {
            // Finishing does the same grading and relabelling as the first press of next().
            mTimerRunning = false;
            mTextViewCountDown.setText("Time Over");
            calculate();
            btnnext.setText("التالي");
        }
    }.start();

    mTimerRunning = true;
}

    /**
     * E.g. 125000 ms gives 125 s, which is 2 minutes and 5 seconds, formatted as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState ){
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);



        // Read at save time so that fields disabled by calculate stay disabled after recreation.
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

        // The key is the same text as the label; restoring the label keeps next() and verify in
        // the correct phase.
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState ){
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

        // Order matters: a field flagged both red (by calculate) and yellow (by verify) ends up
        // yellow because the last group runs after the red-only group, and green only wins when
        // red is unset.
        if(yellow1 && !red1) etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);

        if(green1) etxt1.setBackgroundColor(Color.GREEN);
        if(green2) etxt2.setBackgroundColor(Color.GREEN);
        if(green3) etxt3.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);

        if(red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disables; an enabled field needs no action.
        if(!edit1) etxt1.setEnabled(false);
        if(!edit2) etxt2.setEnabled(false);
        if(!edit3) etxt3.setEnabled(false);




        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));




        updateCountDownText();

        // Remaining time is recomputed from the deadline, e.g. 300000 ms left with 20 s spent away
        // resumes at 280000 ms; a negative result still starts a timer, which finishes at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Shows the gpassage_2019 layout in a new dialog each time and keeps it in the static field
     * for cancel().
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();

    }
    /**
     * Closes the dialog most recently opened by openDialog.
     */
    public void cancel(View e){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the views and stops onFinish from grading after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
