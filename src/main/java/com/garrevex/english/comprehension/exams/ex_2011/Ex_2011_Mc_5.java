/*
 * Shows the fifth multiple-choice question of the 2011 comprehension exam under a four-minute
 * countdown, with the question and four option texts copied from static fields of Ex_2011_Start.
 * The answer is scored when the next button is first pressed or when the timer runs out. Scoring
 * stores the mark in the CompreExams preferences, colours the options and locks them, and relabels
 * the button so that the following press opens Ex_2011_Mc_6. Remaining time, the mark text, the
 * button label, and which options are locked or coloured are carried across activity recreation
 * through the saved-instance bundle.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2011_Mc_5 extends AppCompatActivity {

    /**
     * Texts copied in onCreate from Ex_2011_Start and shown in the question view and the four
     * radio buttons.
     */
    String EX2011_MC_Q5;
    String EX2011_MC_AN51;
    String EX2011_MC_AN52;
    String EX2011_MC_AN53;
    String EX2011_MC_AN54;


    TextView ques;
    TextView marks;
    View header;
    private TextView ch_header;


    private Button btnnext;
    private Button btnexe;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;



    /**
     * 240000 ms is 240 s, or four minutes; it is used only as the starting value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;


    /**
     * True while a CountDownTimer is ticking. It is cleared on finish, on answering and when the
     * countdown text is tapped, and it is saved so recreation knows whether to restart.
     */
    private boolean mTimerRunning;


    /**
     * Updated on every tick, so onSaveInstanceState captures the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends, used after recreation to work out how much
     * time really passed.
     */
    private long mEndTime;


    /**
     * Enabled state of each option, copied from the views just before saving and read back on
     * restore to re-lock answered options.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set by calculate for options painted green or red, so the same colours can be repainted
     * after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2011_MC_Q5 = Ex_2011_Start.MC_Q5;
        EX2011_MC_AN51 = Ex_2011_Start.MC_AN51;
        EX2011_MC_AN52 = Ex_2011_Start.MC_AN52;
        EX2011_MC_AN53 = Ex_2011_Start.MC_AN53;
        EX2011_MC_AN54 = Ex_2011_Start.MC_AN54;

        ques.setText(EX2011_MC_Q5);
        rbtn1.setText(EX2011_MC_AN51);
        rbtn2.setText(EX2011_MC_AN52);
        rbtn3.setText(EX2011_MC_AN53);
        rbtn4.setText(EX2011_MC_AN54);



        // Shows the full time, 04:00, before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown only stops the timer; the options stay enabled and the button
        // keeps its label, so the question can still be scored by pressing next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end instant, and only if it was still running.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    //function for checking the answers
    public void calculate(){


        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sp = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor Ed=sp.edit();

        // The mark is reset to 0 first, so an answer with no option checked stores 0 rather than a
        // mark left from an earlier attempt.
        Ed.putInt("2011_CMUCH_5" ,0);
        Ed.apply();


        // Each checked option overwrites the key: option 3 earns 2 and is painted green, and any
        // other option earns 0 and is painted red.
        if(rbtn1.isChecked()){
            Ed.putInt("2011_CMUCH_5" ,0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            Ed.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            Ed.putInt("2011_CMUCH_5",0);
            red2=true;

            Ed.apply();
        }
        if(rbtn3.isChecked()){
            Ed.putInt("2011_CMUCH_5",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            Ed.apply();
            green3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            Ed.putInt("2011_CMUCH_5", 0);
            Ed.apply();
            red4=true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        // For example, option 3 checked gives 2, while option 2 or nothing checked gives 0.
        int point = sp.getInt("2011_CMUCH_5",0);


        // Option 3 is painted green whatever was chosen, so a wrong pick shows red beside the
        // green correct option.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(point)+"  درجة");

        // Locking all four options ends the attempt, and onSaveInstanceState reads these enabled
        // states to keep them locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }


    /**
     * The button label acts as the state. With any other label, a press scores, relabels and stops
     * the timer. Once the label equals the compared string, a press opens Ex_2011_Mc_6. The label
     * is saved and restored, so this state survives recreation.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(Ex_2011_Mc_5.this, Ex_2011_Mc_6.class);
            startActivity(i);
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


    /**
     * Static, so the reference is shared by all instances and replaced each time openDialog runs.
     */
    public static Dialog diol,diolMC1 ;
    /**
     * Opens the passage dialog on top of the question; the countdown keeps running behind it.
     */
    public  void toexams(View view){

        openDialog();

    }
    private void startTimer(){

        // The end instant is recorded before starting, so a recreated activity can derive the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Counts down from whatever time remains, in 1000 ms ticks, so a restart after recreation
        // continues instead of starting over at four minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            // When time runs out, the current selection is scored as a button press would score
            // it, and the relabel makes the next press navigate.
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

        // Milliseconds become whole seconds, which are split into minutes and seconds. For
        // example, 125400 ms gives 125 s, so 2 and 5, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls, which would otherwise update views and
        // run calculate after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // All three are saved; restore uses the end instant when the timer was running and
        // millisLeft otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String teext= marks.getText().toString();

        outState.putString("mark",teext);

        String dd = btnnext.getText().toString();
        // The label is stored under a key equal to the very string that next compares against.
        outState.putString("التالي",dd);

        // Read from the views here, because calculate disables the options without updating these
        // fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);


        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // The saved remaining time is shown first; if the timer had stopped, this is the value
        // that stays on screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        String mk= savedInstanceState.getString("mark");
        marks.setText(mk);

        String tt = savedInstanceState.getString("التالي");
        btnnext.setText(tt);
        updateCountDownText();


        // When the timer was still running, remaining time is recomputed from the end instant. For
        // example, if the end was 90000 ms after saving and recreation finishes 2000 ms later, the
        // timer restarts with 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Options are only ever disabled here, matching calculate, which locks all four together.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if(edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Reds are applied after greens, so a red flag wins if both are set for one option.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }



    }



    public void openDialog() {

        // Each call builds a new dialog with the passage layout and stores it in the shared static
        // field.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2011);

        diol.show();

    }

    public void cancel(View view){

        // Cancels the dialog most recently stored in diol by openDialog.
        diol.cancel();
    }
}
