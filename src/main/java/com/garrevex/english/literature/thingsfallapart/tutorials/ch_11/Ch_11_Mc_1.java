/*
 * Presents the second timed multiple-choice question of the chapter 11 quiz, with four options and
 * a two-minute countdown, and grades it once. Grading runs either on the first tap of the next
 * button or when the countdown reaches zero. Both paths call calculate, which stores the score
 * under a per-question key in the "ThingsCh" preferences, colours and locks the options, and
 * relabels the button so that a second tap moves on to Ch_11_Mc_2. The remaining time, the shown
 * mark, the button label, the enabled states and the colour flags are carried across activity
 * recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_Mc_1 extends AppCompatActivity {
    /**
     * Two minutes, that is 120000 ms; also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 1000 * 60 * 2;
    private Button btnnext, btnexe;
    private TextView ch_header;
    TextView ques,marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_11_MC_Q1, Ch_11_MC_AN11, Ch_11_MC_AN12, Ch_11_MC_AN13, Ch_11_MC_AN14;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    private boolean mTimerRunning;
    /**
     * Milliseconds left on the clock, updated on every tick and used both to draw the counter and
     * to size a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, set in startTimer; after recreation it
     * lets the remaining time account for the time spent while the activity was gone.
     */
    private long mEndTime;
    /**
     * The edit flags copy each option's enabled state at save time, and the green and red flags
     * record which options calculate painted, so the colours can be repainted after recreation;
     * fields of type boolean start false.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up and styled only when the orientation is not
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and option texts come from static fields on Ch_11_Start.
        Ch_11_MC_Q1 = Ch_11_Start.ThChMC_Q1;
        Ch_11_MC_AN11 = Ch_11_Start.ThChMC_AN11;
        Ch_11_MC_AN12 = Ch_11_Start.ThChMC_AN12;
        Ch_11_MC_AN13 = Ch_11_Start.ThChMC_AN13;
        Ch_11_MC_AN14 = Ch_11_Start.ThChMC_AN14;

        ques.setText(Ch_11_MC_Q1);
        rbtn1.setText(Ch_11_MC_AN11);
        rbtn2.setText(Ch_11_MC_AN12);
        rbtn3.setText(Ch_11_MC_AN13);
        rbtn4.setText(Ch_11_MC_AN14);

        // Shows the starting value, 02:00, until the first tick or a restore replaces it.
        updateCountDownText();

        // Tapping the counter stops the clock without grading, and because mTimerRunning becomes
        // false a later recreation does not restart it either.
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
        // saved end time, and only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the answer: rbtn4 scores 2, and any other choice or no choice scores 0. The key is
     * first reset to 0 and each checked option then overwrites it; apply updates the in-memory
     * preferences at once, so the getInt below already sees the new value. Afterwards rbtn4 is
     * shown green whatever was picked, a wrong pick is shown red, and all four options are
     * disabled so the answer cannot change.
     */
    public void calculate(){

        SharedPreferences Chap_scores = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Chap_scores.edit();
        editor.putInt("Ch_11_MC_AN1", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch_11_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_11_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_MC_AN1", 2);
            editor.apply();
            green4 = true;
        }
        // Example: picking rbtn2 leaves 0 stored, with rbtn2 red and rbtn4 green; picking rbtn4
        // stores 2 and shows it green.
        int marks_ch = Chap_scores.getInt("Ch_11_MC_AN1",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // The marks view shows the score followed by the suffix text.
        marks.setText(Integer.toString(marks_ch)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label serves as the state. Before grading, a tap grades and stops the timer; once
     * the label equals the compared string, a tap opens Ch_11_Mc_2.
     */
    public void next(View v){

        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_11_Mc_2.class));
        }
        else {
            calculate();
            // Relabelling is what makes the next tap navigate instead of grading again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe and leaves this question as it is.
     */
    public void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Records the end time first, then counts mTimeLeftInMillis down in one-second ticks. On
     * finish it grades and relabels the button the same way a first tap of next does. If it is
     * started with no time left, CountDownTimer.start calls onFinish at once.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer =  new CountDownTimer(mTimeLeftInMillis, 1000) {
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
     * Converts milliseconds to mm:ss, truncating; for example 95400 ms is 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves the timer values and the texts of the marks view and the next button, which TextView
     * does not keep by default. The button text is keyed by the same string that next compares
     * against. Enabled states are read from the views now; the colour flags are saved as calculate
     * left them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString() );
        outState.putString("التالي", btnnext.getText().toString());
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

    /**
     * If the timer was running, the time left is recomputed from the saved end time, so time that
     * passed while the activity was away still counts. Otherwise the counter shows the saved value
     * and stays stopped.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText((savedInstanceState.getString("mark")));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, because a recreated activity starts with them
        // enabled, so true flags need no action.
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
        // Greens are applied before reds, so an option with both flags set ends up red.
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
    }

    /**
     * Cancels the countdown so its callbacks stop touching this activity's views once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
