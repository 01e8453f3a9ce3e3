/*
 * Shows chapter 11's second multiple-choice question under a two-minute countdown, scores the
 * chosen option and then leads on to the third question. onCreate fills the question and four
 * options from static strings on TreCh_11_Start and starts the timer only on a fresh launch.
 * Either the next button or the end of the timer calls calculate, which stores 0 or 2 under
 * Ch11_MUCH_2 in the TreasCh preferences, colours the options and locks them. Once the label
 * changes after scoring, next() opens TreCh_11_Mc_3 instead of scoring again. The timer, mark
 * text, label, lock states and colour flags go through the instance-state bundle, so a recreated
 * screen looks the same.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_11_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private Button btnnext, btnexe;
    public static Dialog diolMC1 ;
    String Ch_11_MC_Q2, Ch_11_MC_AN21, Ch_11_MC_AN22, Ch_11_MC_AN23, Ch_11_MC_AN24;


    View header;
    private TextView ch_header;

    /**
     * Two minutes per question; also the first value of mTimeLeftInMillis, so the label first
     * reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Each tick keeps this current so it can be shown and saved; a restore overwrites it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant when the countdown ends, set by startTimer; a restore uses it to work out
     * the time left from the current clock.
     */
    private long mEndTime;

    /**
     * Filled from the views only when state is saved, then read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * These flags record which options calculate painted, because the bundle stores the flags and
     * not the backgrounds; only the last name on each line gets the explicit false, and the rest
     * are false as field defaults.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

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


        // block screenshots
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // chapter header only in portrait
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
         } else {
            // Header views are looked up only outside landscape, so ch_header and header stay null
            // in landscape.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }


        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        // The texts must already be set on TreCh_11_Start before this screen opens; options 21 to
        // 24 go to rbtn1 to rbtn4 in order.
        Ch_11_MC_Q2 = TreCh_11_Start.ThChMC_Q2;
        Ch_11_MC_AN21 = TreCh_11_Start.ThChMC_AN21;
        Ch_11_MC_AN22 = TreCh_11_Start.ThChMC_AN22;
        Ch_11_MC_AN23 = TreCh_11_Start.ThChMC_AN23;
        Ch_11_MC_AN24 = TreCh_11_Start.ThChMC_AN24;

        ques.setText(Ch_11_MC_Q2);
        rbtn1.setText(Ch_11_MC_AN21);
        rbtn2.setText(Ch_11_MC_AN22);
        rbtn3.setText(Ch_11_MC_AN23);
        rbtn4.setText(Ch_11_MC_AN24);

        // Draws the starting time at once, so the label is not blank before the first tick.
        updateCountDownText();

        // A tap stops the countdown without scoring, so the options stay open and the next button
        // still scores on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no timer exists after a restore with the timer stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState decides from the saved running flag whether to
        // restart, so starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Scores the current choice into preferences, shows the stored value as the mark, paints the
     * options and locks them; it is reached from next() or from the timer's onFinish.
     */
    public void calculate(){

        SharedPreferences sharedPreferences=getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // The mark is reset to 0 first, so a wrong option or no choice at all leaves 0.
        editor.putInt("Ch11_MUCH_2",0);
        editor.apply();

        if(rbtn1.isChecked())
        {
            editor.putInt("Ch11_MUCH_2",0);
            rbtn1.setBackgroundColor(Color.RED); //لونها احمر
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED); //لونها احمر
            editor.putInt("Ch11_MUCH_2",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch11_MUCH_2",0);
            rbtn3.setBackgroundColor(Color.RED); //لونها احمر
            editor.apply();
            red3 = true;
        } if(rbtn4.isChecked()){
            // Option 4 is the only one that earns points, 2 marks.
            rbtn4.setBackgroundColor(Color.GREEN); //لونها اخضر

            editor.putInt("Ch11_MUCH_2",2);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put:
        // 2 if option 4 was checked, otherwise 0.
        int score=sharedPreferences.getInt("Ch11_MUCH_2",0);
        // Option 4 is painted green whatever was chosen, so the scoring option shows after every
        // check, including a timeout with nothing picked.
        rbtn4.setBackgroundColor(Color.GREEN); //لونها اخضر
        green4 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Locking every option stops the answer from changing after scoring, and the saved lock
        // states carry this across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }




    /**
     * The button's label picks its role: before scoring it scores and stops the timer, and after
     * that it opens TreCh_11_Mc_3. The text must match the literal set here and in onFinish
     * exactly.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent iii = new Intent(this, TreCh_11_Mc_3.class);
            startActivity(iii);

        }
        else{

            calculate();
            btnnext.setText("التالي");
            // The timer is null after a restore in which it was not running.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    /**
     * Opens TreaExe; nothing is scored or stored here.
     */
    public void toexams(View v){
        Intent i=new Intent(this, TreaExe.class);
        startActivity(i);
    }


    /**
     * Records the end instant before counting down mTimeLeftInMillis in one-second ticks. It is
     * called only on a fresh create or on a restore with a running timer, so just one timer runs
     * per instance.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Keeps the field current, so a save in the middle of the countdown stores the
                // latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // A timeout scores whatever is selected and flips the label, just as the first
                // press of next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division gives whole minutes and seconds: 75500 ms is 75 s, shown as 01:15, and
        // the part second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves what the page needs after recreation; the button label is stored under a key equal to
     * the label literal.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Lock states are read from the views because calculate disables them without touching
        // these fields.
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
     * Runs after onCreate, so the views and texts already exist and the saved values overwrite
     * them.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from the saved end instant: an end 90000 ms away at save,
        // restored 2000 ms later, leaves 88000 ms to count.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables; an option saved as enabled keeps the state onCreate gave it.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so red wins for an option that has both flags set.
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
        // Cancelling stops onFinish from running calculate after the screen is gone; the field is
        // null when no timer was ever started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
