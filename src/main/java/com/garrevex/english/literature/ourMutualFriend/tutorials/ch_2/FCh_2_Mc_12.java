/*
 * Shows one timed multiple-choice question, the twelfth in this chapter's sequence. onCreate takes
 * the question and four choice texts from static fields of FCh_2_Start and starts a two-minute
 * countdown. Either the first press of the next button or the end of the countdown runs calculate,
 * which stores 1 or 0 under the key Ch_2_MC_AN12 in the OMF_exe preferences, colours and locks the
 * choices and shows the score. The next button's label then changes, and a second press opens
 * FCh_2_Mc_13. The instance Bundle carries the timer, score text, label and choice flags across
 * recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_12 extends AppCompatActivity {

    private TextView ch_header ;
    View header;
    /**
     * Snapshot of which choices are enabled, taken in onSaveInstanceState and read in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    TextView marks ;
    /**
     * Two minutes in milliseconds, 120000, the length of a fresh countdown.
     */
    private static final long START_TIME_IN_MILLIS = 60000 *2 ;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView mTextViewCountDown ;
    private CountDownTimer mCountDownTimer ;
    private boolean mTimerRunning;
    private Button btnexe,btnnext ;
    TextView ques ;
    String Ch_2_MC_Q12, Ch_2_MC_AN121, Ch_2_MC_AN122, Ch_2_MC_AN123, Ch_2_MC_AN124;
    /**
     * Time remaining, refreshed on each tick; startTimer sizes the new timer from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used after recreation to compute how much time is really
     * left.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    /**
     * Colour flags per choice, written by calculate and used to repaint backgrounds after
     * recreation.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //get object to variable
        rbtn1 =  findViewById(R.id.rbtn1) ;
        rbtn2 =  findViewById(R.id.rbtn2) ;
        rbtn3 =  findViewById(R.id.rbtn3) ;
        rbtn4 =  findViewById(R.id.rbtn4) ;
        ques =  findViewById(R.id.mc_ques1) ;
        marks = findViewById(R.id.marks) ;
        btnnext = findViewById(R.id.next) ;
        btnexe = findViewById(R.id.exe);
        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are set only outside landscape orientation.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        //count down setup
        mTextViewCountDown = findViewById(R.id.txtcounter) ;
        marks = findViewById(R.id.marks);

        //getting data from Start activity
        Ch_2_MC_Q12 = FCh_2_Start.ThChMC_Q12 ;
        Ch_2_MC_AN121 = FCh_2_Start.ThChMC_AN121;
        Ch_2_MC_AN122 = FCh_2_Start.ThChMC_AN122;
        Ch_2_MC_AN123 = FCh_2_Start.ThChMC_AN123;
        Ch_2_MC_AN124 = FCh_2_Start.ThChMC_AN124;

        //displaying question and answers
        ques.setText(Ch_2_MC_Q12);
        rbtn1.setText(Ch_2_MC_AN121);
        rbtn2.setText(Ch_2_MC_AN122);
        rbtn3.setText(Ch_2_MC_AN123);
        rbtn4.setText(Ch_2_MC_AN124);

        // Displays 02:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // A tap on the countdown halts it without grading; the user must still press next to be
        // graded.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; a recreated screen restarts it in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the key to 0, then lets each checked choice overwrite it; only the second choice
     * stores 1 and turns green, and the others store 0 and turn red. The read after apply returns
     * the in-memory value just written. Example: with the first choice checked, the score is 0,
     * the first choice is red and the second is green.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("Ch_2_MC_AN12", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_MC_AN12", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN12", 0);
            editor.apply();
            red4 = true;
        }
        int score = pref.getInt("Ch_2_MC_AN12", 0);
        // Marks the second choice green unconditionally, so it is shown after grading whatever was
        // picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabling every choice prevents a changed answer after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Before grading, a press grades, sets the label to the marker text and stops the timer. Once
     * the label matches that text, a press opens FCh_2_Mc_13, so the label tells a graded screen
     * from an ungraded one.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_2_Mc_12.this,FCh_2_Mc_13.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false ;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(FCh_2_Mc_12.this,OMF_exe.class));
    }

    /**
     * Records the deadline and starts one-second ticks. When the time runs out, onFinish shows
     * Time Over, grades and switches the label, matching the result of pressing next.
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
     * Integer division truncates the time: 61500 ms gives 61 s, which is 1 minute and 1 second,
     * shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }
    /**
     * Stores what a recreated screen needs: timer values, the score text, the label, and enabled
     * and colour flags for each choice.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key for the label is the same string as the marker text.
        outState.putString("التالي",btnnext.getText().toString());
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
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        mTimeLeftInMillis = savedState.getLong("millisLeft");
        mTimerRunning = savedState.getBoolean("timerRunning");
        marks.setText(savedState.getString("mark"));
        btnnext.setText(savedState.getString("التالي"));
        updateCountDownText();
        // The remaining time is recomputed from the deadline, so a deadline 45000 ms ahead of now
        // restarts a 45-second countdown.
        if (mTimerRunning) {
            mEndTime = savedState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedState.getBoolean("edit1");
        edit2 = savedState.getBoolean("edit2");
        edit3 = savedState.getBoolean("edit3");
        edit4 = savedState.getBoolean("edit4");
        // Saved locks are reapplied; choices that were enabled are left untouched.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }if(!edit2) {
            rbtn2.setEnabled(false);
        }if(!edit3) {
            rbtn3.setEnabled(false);
        }if (!edit4){
            rbtn4.setEnabled(false);
        }
        green1 = savedState.getBoolean("green1");
        green2 = savedState.getBoolean("green2");
        green3 = savedState.getBoolean("green3");
        green4 = savedState.getBoolean("green4");
        red1 = savedState.getBoolean("red1");
        red2 = savedState.getBoolean("red2");
        red3 = savedState.getBoolean("red3");
        red4 = savedState.getBoolean("red4");
        // Red flags are checked after green ones, so red wins when both are set on one choice.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not run once the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
