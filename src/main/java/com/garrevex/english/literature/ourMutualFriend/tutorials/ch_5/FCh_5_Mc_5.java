/*
 * Shows one timed multiple-choice question and scores it into the "OMF_exe" preferences file under
 * key Ch_5_MC_AN5, then leads on to FCh_5_Drag_1. The question text and four options come from
 * static fields of FCh_5_Start. On a fresh launch a two-minute CountDownTimer starts. Pressing the
 * next button or the timer finishing calls calculate, which stores 1 only when the fourth option
 * is checked and 0 otherwise, colours the options and disables them. The next button's label
 * doubles as state: before scoring a press triggers calculate, and afterwards it opens the next
 * screen. The timer, label, mark and per-option colour and enabled flags are carried across
 * activity recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_5_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    public static Dialog diolMC1;
    String Ch_5_MC_Q5,Ch_5_MC_AN51,Ch_5_MC_AN52,Ch_5_MC_AN53,Ch_5_MC_AN54;
    private Button btnexe,btnnext;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    /**
     * Two minutes in milliseconds; it is also the starting value of mTimeLeftInMillis, so a fresh
     * screen shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick; it is used both for the display and as the length of
     * any restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the timer should end; it is saved so that a restored screen can
     * subtract the time that passed while it was being recreated.
     */
    private long mEndTime;
    /**
     * Per-option enabled and colour flags that calculate sets and the save/restore callbacks copy,
     * because background colours are reapplied from these flags after recreation.
     */
    private boolean edit1,edit2,edit3,edit4, green1,green2,green3, red4, red1,red2,red3 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
/**
 * Initializing views
 */
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3= (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext= (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots of this window and keeps its content off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

//Setting Color of the Header as per the Chapter
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                ch_header = (TextView) findViewById(R.id.ch_header);
                ch_header.setText(R.string.FChap_5);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch5);
        }
        btnexe = (Button) findViewById(R.id.exe);
        // initialize the countdown
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= (TextView) findViewById(R.id.marks);
// Setting of the question and options to their respective Views
        Ch_5_MC_Q5 = FCh_5_Start.ThChMC_Q5;
        Ch_5_MC_AN51 = FCh_5_Start.ThChMC_AN51;
        Ch_5_MC_AN52 = FCh_5_Start.ThChMC_AN52;
        Ch_5_MC_AN53 = FCh_5_Start.ThChMC_AN53;
        Ch_5_MC_AN54 = FCh_5_Start.ThChMC_AN54;
        ques.setText(Ch_5_MC_Q5);
        rbtn1.setText(Ch_5_MC_AN51);
        rbtn2.setText(Ch_5_MC_AN52);
        rbtn3.setText(Ch_5_MC_AN53);
        rbtn4.setText(Ch_5_MC_AN54);

// call updateCountDownText method
        updateCountDownText();
        // Tapping the countdown text stops the timer without scoring, so the question stays open
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
/**
 * Method for calculate the score of the quiz
 */
    public void calculate() {
        // The key is reset to 0 before the checks, so a 1 left from an earlier attempt does not
        // survive a wrong or empty answer. Only the fourth option writes 1. For example, choosing
        // option 2 leaves 0 and turns it red, while choosing option 4 stores 1.
        SharedPreferences myPrefs =getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("Ch_5_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_5_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_5_MC_AN5", 0);
            red2= true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_5_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_5_MC_AN5", 1);
            editor.apply();
            green4= true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // written.
        int score = myPrefs.getInt("Ch_5_MC_AN5", 0);

        // The fourth option is coloured green whatever was chosen, which marks the correct answer,
        // and green4 records this for restore.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText( Integer.toString(score)+"  درجة");
        // Disabling every option locks the answer; onSaveInstanceState later reads these enabled
        // states into edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
/**
 * First press scores the answer; once the button shows the "next" label it navigates to the next question
 */
    public void next(View view) {
        // Once calculate has run, the label is set to this string, so a second press navigates
        // instead of scoring again.
        if( "التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, FCh_5_Drag_1.class);
            startActivity(intent);
        }
        else{
            // Scoring comes first, then the label changes and the timer is cancelled, which keeps
            // onFinish from scoring the question a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    /**
     * Opens the OMF_exe screen.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);

    }
    /**
     * On Time Over it sets the mark
     */
    private void startTimer() {
        // The end time and the timer length both come from the current remaining time, so a
        // restart after recreation resumes rather than resets. For example, 45000 ms left gives a
        // new 45-second timer.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remaining time and refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time expires, the question is scored with whatever option is checked (0 if
                // none is), and the label changes so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    /**
     * this updateCountDownText method set the correct count time,
     * into the TextView
     */
    private void updateCountDownText() {
        // Integer division splits the time into whole minutes and seconds. For example, 75500 ms
        // becomes 75 s, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }
    /**
     * Saving the Instance State
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label string itself, and
        // onRestoreInstanceState must read it back with that same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than being tracked as they
        // change.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }

    /**
     * Restoring the Instance State to the Stored values
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so it replaces the texts and states set up there.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText( savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time. For example, an end 10000 ms away at
        // save time, with 2000 ms spent recreating, leaves 8000 ms. A stopped timer's saved
        // remaining time is only displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");
        // Only disabling is reapplied here; the views are left as the new layout created them
        // otherwise.
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false){
            rbtn2.setEnabled(false);
        }
        if (edit3 == false){
            rbtn3.setEnabled(false);
        }
        if (edit4 == false){
            rbtn4.setEnabled(false);

        }
        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");
        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");
        // Green flags are applied before red ones, so if both were set for the same option, red
        // ends up showing.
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking and scoring into a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
