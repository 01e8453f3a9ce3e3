/*
 * Shows the second multiple-choice question of chapter 13 with four radio answers and a two-minute
 * countdown, then scores it. onCreate fills the question and answers from static fields of
 * TreCh_13_Start. startTimer then drives updateCountDownText once a second. Either the first press
 * of next or the timer's onFinish calls calculate, which writes the score to the "TreasCh"
 * preferences, colors the answers and locks them; a second press of next opens TreCh_13_Mc_3.
 * onSaveInstanceState stores the timer, mark, button label, enabled states and color flags, and
 * onRestoreInstanceState replays them, so a rotation keeps the page as it was.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_Mc_2 extends AppCompatActivity {
    private Button btnnext ;
    private Button  btnexe ;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the running countdown ends; it is saved so a restore can subtract
     * the time spent while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Time left as shown on the counter; startTimer counts down from this value, and each tick
     * overwrites it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Two minutes, the full time allowed for one question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4 ;
    TextView  ques, marks;
    String Ch_13_MC_Q2 ;
    String Ch_13_MC_AN21 ;
    String Ch_13_MC_AN22 ;
    String Ch_13_MC_AN23 ;
    String Ch_13_MC_AN24 ;
    /**
     * Color flags set by calculate: redN marks a wrong answer that was checked, greenN the answer
     * to paint green. They exist only so onRestoreInstanceState can repaint the buttons.
     */
    private boolean red4 = false;

    private boolean green4 = false;
    View header ;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * Enabled state of each radio button captured at save time; false means calculate has already
     * locked the answers.
     */
    private boolean edit1,edit2,edit3,edit4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are looked up and tinted only outside landscape, so in landscape ch_header
        // and header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
             header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        btnexe = (Button)findViewById(R.id.exe) ;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

         // These texts come from static fields of TreCh_13_Start, so that screen must have filled
         // them before this one opens.
         Ch_13_MC_Q2 =TreCh_13_Start.ThChMC_Q2;
         Ch_13_MC_AN21 =TreCh_13_Start.ThChMC_AN21;
         Ch_13_MC_AN22 =TreCh_13_Start.ThChMC_AN22;
         Ch_13_MC_AN23 =TreCh_13_Start.ThChMC_AN23;
         Ch_13_MC_AN24 =TreCh_13_Start.ThChMC_AN24;

        ques.setText(Ch_13_MC_Q2);
        rbtn1.setText(Ch_13_MC_AN21);
        rbtn2.setText(Ch_13_MC_AN22);
        rbtn3.setText(Ch_13_MC_AN23);
        rbtn4.setText(Ch_13_MC_AN24);

        // Paints 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the clock without scoring; the answers stay open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start launches the timer here; after recreation, onRestoreInstanceState
        // decides whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Resets the key to 0, then lets each checked button overwrite it: 2 for rbtn4, 0 for the
     * others, with wrong picks turned red. The score is read straight back after apply, which
     * updates the in-memory preferences at once. For example, checking rbtn2 gives a red rbtn2, a
     * green rbtn4 and a mark of 0, while checking rbtn4 gives 2; with nothing checked, the stored
     * 0 stands.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreasCh", 0);
        final SharedPreferences.Editor editor = sp.edit();

        editor.putInt("Ch13_MUCH_2", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch13_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true ;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_2", 0);
            red2 = true ;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch13_MUCH_2", 0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true ;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_MUCH_2", 2);
            editor.apply();
            green4 = true ;
        }
        int score = sp.getInt("Ch13_MUCH_2", 0);

        // The correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all four buttons marks the question as answered, and onSaveInstanceState later
        // records that in the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step button whose own label carries the page state: the first press scores and relabels
     * the button, and a press once the label matches the text set here or by onFinish opens the
     * third question.
     */
    public void next(View view) {
        if( "التالي".contentEquals(btnnext.getText()) ) {

            Intent intent = new Intent(this, TreCh_13_Mc_3.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the clock here keeps onFinish from scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exercise list screen.
     */
    public void toexams(View view){
        Intent backIntent = new Intent(this, TreaExe.class);
        startActivity(backIntent);
    }

    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds, ticking every second, and records
     * the end time for a later restore; a non-positive remainder makes CountDownTimer finish at
     * once.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remainder current means a save writes the real time left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is scored, just as a press of next would
                // do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remainder into whole minutes and seconds and drops the milliseconds, so 75500 ms
     * becomes 75 s and shows as 01:15.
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

        // The mark text is copied as displayed, and the button label is stored under a key equal
        // to the label text set after scoring.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the widgets at this point, because calculate disables the
        // buttons without touching these fields.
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
        // Runs after onCreate only when saved state exists, so the views are already built and
        // startTimer was skipped.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved end time, so time lost during recreation still
        // counts: with 50000 ms left and 3000 ms lost, it restarts at 47000 ms. A stopped timer
        // just keeps showing the saved remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; a true flag leaves the newly created button enabled.
        if(!edit1){
            rbtn1.setEnabled(false);

        }
        if(!edit2){
            rbtn2.setEnabled(false);

        }
        if(!edit3){
            rbtn3.setEnabled(false);

        }
        if(!edit4){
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


        // Greens are painted before reds, so a button with both flags ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
