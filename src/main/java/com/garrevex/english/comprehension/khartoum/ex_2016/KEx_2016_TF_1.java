/*
 * Runs the timed true/false section of the exam: three statements read from KEx_2016_Start's
 * static fields, each answered with a pair of radio buttons (1–2, 3–4, 5–6). A five-minute
 * countdown starts on first creation. When it ends, or on the first press of the next button,
 * calculate() scores, colours and locks the answers and stores per-question marks in the
 * KCompreExams preferences. After grading the button reads Next, and its next press opens
 * KEx_2016_Mc_1. The timer, marks, button text, locked state and colours are carried across
 * recreation in the instance-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2016_TF_1 extends AppCompatActivity {

    // question text views
    TextView ques_1,ques_2,ques_3;
    //radio buttons
    RadioButton rbtn1,
            rbtn2,
            rbtn3,
            rbtn4,
            rbtn5,
            rbtn6;
    //button
    private Button btnnext;
    private Button btnexe;
    //text view
    private TextView marks,ch_header;

    private TextView mTextViewCountDown;
    /**
     * Null until startTimer runs; every cancel site checks for null first.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown is active; it is saved so a recreated activity restarts the timer
     * only if it was running.
     */
    private boolean mTimerRunning;
    /**
     * Enabled states of the six radio buttons, captured only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * calculate sets one of these for each button it paints green, so the colour can be restored
     * after recreation; the red flags do the same for red.
     */
    private boolean green1,green2,green3,
            green4,green5,green6;
    private boolean red1,red2,red3,
            red4,red5,red6 = false;

    /**
     * Remaining countdown time, updated on each tick and saved with the state.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline of the countdown, used to account for the time that passes while the
     * activity is being recreated.
     */
    private long mEndTime;

    /**
     * Five minutes: 300000 ms shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    //text header
    View header;
    //Strings
    String q1,q2,q3;


    /**
     * Static dialog holding the passage; cancel(View) dismisses whichever dialog openDialog
     * created last.
     */
    public static Dialog diol,diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);
        //text view
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);


        //ratio buttons
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        //button
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        //buttons configuration
        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        //timer configration
        mTextViewCountDown = findViewById(R.id.txtcounter);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        //marks configration
        marks = findViewById(R.id.marks);


        //strings

        q1 = KEx_2016_Start.TF_q1;
        // These stay null if the start screen's load never filled them, in which case the question
        // views show empty text.
        q2 = KEx_2016_Start.TF_q2;
        q3 = KEx_2016_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();

        //timer handeler
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            // Tapping the countdown text stops the timer without grading; the answers stay
            // editable until the next button is pressed.
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here; after recreation, onRestoreInstanceState
        // restarts it if it was still running, so the timer is not started twice.
        if (savedInstanceState == null){
            startTimer();
        }

    }   // function onCreate

    /**
     * Scores the answers and freezes them. All three keys are first reset to 0, so an unanswered
     * question scores nothing and no mark from an earlier attempt remains. Each checked button
     * then writes its question's score: buttons 2, 3 and 5 give 2 and turn green, while 1, 4 and 6
     * give 0 and turn red. Example: with 2, 4 and 5 checked the result is 2 + 0 + 2 = 4 marks.
     */
    public void calculate() {

        ////marks

        // storing the marks function

        // shared preferences
        SharedPreferences shp = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor ed = shp.edit();
        ed.putInt("2016_TF_1", 0);
        ed.putInt("2016_TF_2", 0);
        ed.putInt("2016_TF_3", 0);
        ed.apply();

        if (rbtn1.isChecked()){
            ed.putInt("2016_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            ed.apply();
            red1 = true;
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("2016_TF_1", 2);
            ed.apply();
            green2 = true;
        }
        if (rbtn3.isChecked()){
            ed.putInt("2016_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("2016_TF_2", 0);
            ed.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("2016_TF_3", 2);
            ed.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("2016_TF_3", 0);
            ed.apply();
            red6 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above before the disk write finishes.
        int markss = shp.getInt("2016_TF_1", 0) + shp.getInt("2016_TF_2", 0) + shp.getInt("2016_TF_3", 0);

        marks.setText(Integer.toString(markss) + "  marks" );

        // Disabling every button stops answers from changing after scoring; the enabled flags
        // saved later record this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }   // function calculate

    /**
     * Two-phase handler decided by the button's own text. Any label other than Next grades the
     * answers, stops the timer and relabels the button; once the button reads Next, a press opens
     * the multiple-choice section.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("Next")){
            Intent inext = new Intent(this,KEx_2016_Mc_1.class);
            startActivity(inext);
        } else {
            //call function
            calculate();

            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }   // function next

    /**
     * Shows the passage layout in a dialog over this screen; the countdown keeps running
     * meanwhile.
     */
    public void toexams(View view) {
        openDialog();
    }   // function toexams

    /**
     * Starts a countdown from mTimeLeftInMillis and records the matching deadline, which
     * onRestoreInstanceState uses to subtract the time spent during recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current means a save at any moment captures it to
                // within a second.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the answers are graded exactly as on the first press of next,
            // and the button is relabelled so the following press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //action to take when the timer ends
                // call function
                calculate();
                // chnaging button text
                btnnext.setText("Next");
            }
        }.start();
    }   // function allows to start the timer

    /**
     * Splits milliseconds into whole minutes and seconds and drops the fraction: 61500 ms is 61 s,
     * shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }   // function to update the timer ui view

    //////////////////////////////////////////////////////
    //////////////////////////////////////////////////////
    ///////////////handleing configuration changes (saving the data)
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the timer state, the displayed marks and the button label; the label matters
        // because next() decides from it whether grading has already happened.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // The enabled flags are read from the views here, since nothing else keeps them up to
        // date.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        // The colour flags are saved so the restore step can repaint the graded answers.
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }   // end of the saving data

    //////////reconfiguration the data
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate and overrides the fresh timer values it set; the saved remaining
        // time is used as is only when the timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();


        // A running timer resumes from the saved deadline rather than the saved remainder.
        // Example: with 120000 ms left at save and a recreation taking 2000 ms, 118000 ms remain
        // and the display shows 01:58.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1  = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disabled states are reapplied; enabled buttons need no change.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green; calculate sets at most one of the two for each button.
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }   // end of the reconfiguration of the data

    /**
     * Creates a new dialog on each call and keeps it in the static field for cancel(View).
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2016);
        diol.show();
    }

    /**
     * Dismisses the last opened passage dialog; openDialog must have run first, because diol is
     * null until then.
     */
    public void cancel (View view){
        diol.cancel();
    }

    /**
     * Cancelling stops onFinish from grading answers and updating the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}   // main class
