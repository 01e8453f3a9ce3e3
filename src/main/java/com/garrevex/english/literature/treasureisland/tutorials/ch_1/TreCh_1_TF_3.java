/*
 * Runs a timed true/false quiz of three statements, each answered with a pair of radio buttons,
 * and scores it into the "TreasCh" preferences. onCreate fills the statements from static fields
 * of TreCh_1_Start and starts a five-minute countdown only on a fresh launch. Grading happens in
 * calculate, reached either from the first press of the next button or from the timer finishing;
 * both then relabel the button so the next press moves on to TreCh_1_TF_4. Timer state, the mark
 * text, the button label and per-button enabled and colour flags go through the instance-state
 * bundle so a recreated screen shows the same progress.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_3 extends AppCompatActivity {


    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    String q1;
    String q2;
    String q3;
    View header;
    //Countdown
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    public static Dialog diol3;

    /**
     * Five minutes; also the value shown before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, kept so a restored timer can subtract the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;

    private TextView ch_header;

    /**
     * Enabled state of each radio button, copied from the views just before saving; after grading
     * all six are false.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;


    /**
     * Colour flags set by calculate and replayed on restore, because background colours are not
     * kept across recreation by the saved bundle here.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6= false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);
        rbtn5 =findViewById(R.id.rbtn5);
        rbtn6 =findViewById(R.id.rbtn6);

        btnnext= findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // The chapter header views are looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){

            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = TreCh_1_Start.ThTF07;
        q2 = TreCh_1_Start.ThTF08;
        q3 = TreCh_1_Start.ThTF09;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so the answers stay editable and
        // the shown time freezes.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the bundle is non-null and onRestoreInstanceState restarts the timer from
        // the saved deadline instead.
        if (savedInstanceState==null) {
            startTimer();
        }

    }



    /**
     * Buttons 1–2, 3–4 and 5–6 each answer one statement and write to the keys Ch_1_TF_7, _8 and
     * _9; a correct choice stores 2, a wrong or missing one 0, so the total ranges 0 to 6.
     */
    public void calculate (){

        SharedPreferences result = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = result.edit();
        // Resets all three scores first so an unanswered statement counts as 0 rather than a value
        // left from an earlier attempt.
        edit.putInt("Ch_1_TF_7",0);
        edit.putInt("Ch_1_TF_8",0);
        edit.putInt("Ch_1_TF_9",0);
        edit.apply();


        // Each checked button overwrites its statement's key; apply updates the in-memory
        // preferences at once, so the reads below already see these values.
        if (rbtn1.isChecked()){
            edit.putInt("Ch_1_TF_7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            edit.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_1_TF_7",2);
            green2= true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_1_TF_8",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_TF_8",0);

            edit.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_TF_9",0);
            edit.apply();

            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);

            edit.putInt("Ch_1_TF_9",2);
            edit.apply();
            green6 = true;
        }
        // Example: rbtn2, rbtn3 and rbtn5 checked gives 2 + 2 + 0 = 4.
        int total = result.getInt("Ch_1_TF_7",0) + result.getInt("Ch_1_TF_8",0) +result.getInt("Ch_1_TF_9",0);

        // The explanation toast for a statement appears only when one of its two buttons was
        // chosen, whether right or wrong.
        if (rbtn1.isChecked() || rbtn2.isChecked() ){
            Toast.makeText(this, "Captain Bill gave four gold coins to Jim's father", Toast.LENGTH_LONG).show();
        }
        if (rbtn5.isChecked() || rbtn6.isChecked()) {
            Toast.makeText(this, "Black dog visited the captain before Blind Pew", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(total) + "  درجة");
        // All buttons are locked after grading so the answers cannot change once scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * The button label doubles as state: before grading it holds its layout text and a press
     * grades; after grading it holds the label set here, and a press opens the next quiz.
     */
    public void next (View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_1_TF_4.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish does not grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain", otherwise TreaExe_Demo.
     */
    public void toexams (View view){



        if (TreasureIsland.reg_TI.equals("GoToMain")){
            startActivity(new Intent(this, TreaExe.class));
        }else {
            startActivity(new Intent(this, TreaExe_Demo.class));}

    }
    /**
     * Starts from whatever mTimeLeftInMillis holds, so it serves both a fresh start and a resumed
     * one; ticks arrive about once per second.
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
                // Grading on timeout counts unanswered statements as 0, and relabelling the button
                // lets the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Whole seconds are split into minutes and seconds, e.g. 61,500 ms gives 61 s and "01:01", and
     * 300,000 ms gives "05:00".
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
        // The next button's label is stored under the same string it is compared with in next.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled flags are read from the views here because nothing else updates these
        // fields.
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

    }

    /**
     * Runs after onCreate, so the views already exist and the timer was not started there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time, which stays on screen if the timer had already stopped.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline, e.g. a deadline 45,000 ms after
            // now restarts the timer with 45 s, so time spent during recreation still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Buttons are only disabled here, never enabled, because a freshly inflated view starts
        // enabled.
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
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");
        green4 =  savedInstanceState.getBoolean("green4");
        green5 =  savedInstanceState.getBoolean("green5");
        green6 =  savedInstanceState.getBoolean("green6");

        red1 =  savedInstanceState.getBoolean("red1");
        red2 =  savedInstanceState.getBoolean("red2");
        red3 =  savedInstanceState.getBoolean("red3");
        red4 =  savedInstanceState.getBoolean("red4");
        red5 =  savedInstanceState.getBoolean("red5");
        red6 =  savedInstanceState.getBoolean("red6");

        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so a button with both flags ends up red.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps tick and finish callbacks from updating or grading this instance
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
