/*
 * Shows one timed multiple-choice question whose question and four answer texts come from static
 * fields of FCh_16_Start. A two-minute CountDownTimer runs beside it. Grading happens once, on the
 * first press of the next button or when the timer finishes: calculate() stores 0 or 1 in the
 * "OMF_exe" shared preferences, colours the answers and disables all four buttons. Grading also
 * switches the next button's label to a marker string, and a later press opens FCh_16_Mc_6. The
 * timer, mark text, button label, enabled states and colour flags go into the instance-state
 * Bundle and are reapplied when the activity is recreated, for example on rotation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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

public class FCh_16_Mc_5 extends AppCompatActivity {
    String Ch_16_MC_Q5,Ch_16_MC_AN51, Ch_16_MC_AN52, Ch_16_MC_AN53, Ch_16_MC_AN54;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    //Counter
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis starts at 120000 ms and is overwritten on every tick. mEndTime is the
     * wall-clock instant at which the countdown reaches zero, so a restore can tell how much time
     * really passed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    //Mark
    TextView marks;
    //Changing colors
    private boolean red1,red2,red3,red4=false,green4=false,green1,green2,green3,edit1,edit2,edit3,edit4;
    //Header Theming
    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1) ;
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is themed only outside landscape; in landscape ch_header and header
        // are never looked up and stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        // The question and answer texts are read, not built here, so FCh_16_Start must have filled
        // its static fields before this screen opens.
        Ch_16_MC_Q5 = FCh_16_Start.ThChMC_Q5;
        Ch_16_MC_AN51 = FCh_16_Start.ThChMC_AN51;
        Ch_16_MC_AN52 = FCh_16_Start.ThChMC_AN52;
        Ch_16_MC_AN53 = FCh_16_Start.ThChMC_AN53;
        Ch_16_MC_AN54 = FCh_16_Start.ThChMC_AN54;
        //ANs
        ques.setText(Ch_16_MC_Q5);
        rbtn1.setText(Ch_16_MC_AN51);
        rbtn2.setText(Ch_16_MC_AN52);
        rbtn3.setText(Ch_16_MC_AN53);
        rbtn4.setText(Ch_16_MC_AN54);
        // Draws the initial 02:00 before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stops the countdown only. No answer is graded and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // decides whether to restart it from the saved deadline, so starting it here as well would
        // run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }
    /**
     * Grades the current choice. The key is first reset to 0; a checked rbtn1 then writes 1, and
     * each other checked button writes 0 and is marked red with its flag set. Because apply()
     * updates the in-memory preferences at once, the read below returns the value just written:
     * rbtn1 checked gives 1, and any other choice or no choice gives 0. rbtn1 is then painted
     * green whatever was chosen, and every button is disabled.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_16_MC_AN5",0);
        editor.apply();
        //RADIO CHECKED
        if(rbtn1.isChecked()){
            editor.putInt("Ch_16_MC_AN5",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            // The green and red flags only record colours so that onRestoreInstanceState can
            // repaint them; the mark never reads them.
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN5",0);
            red2 = true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_16_MC_AN5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN5",0);
            editor.apply();
            red4 = true;
        }

        //Calculation
        int mark = prefs.getInt("Ch_16_MC_AN5",0);
        //Change the Colour of the Right One
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Shows the stored mark, two spaces and a fixed suffix word, for example 1 followed by the
        // suffix.
        marks.setText(Integer.toString(mark)+"  "+"درجة");
        // The disabled state is also what onSaveInstanceState stores as edit1 to edit4 to mark the
        // question as graded.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Works in two stages keyed on the button's label. While the label differs from the marker
     * string, a press grades, sets that label and stops the timer; once the label matches, a press
     * opens FCh_16_Mc_6. onFinish sets the same label and the Bundle restores it, so a graded
     * question stays graded.
     */
    public void next(View view){

        if("التالي".equals(btnnext.getText().toString())){
            Intent next = new Intent(this, FCh_16_Mc_6.class);
            startActivity(next);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate() again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Opens the OMF_exe activity; it neither grades nor cancels the running timer.
     */
    public void toexams(View view){
        Intent exe = new Intent(this, OMF_exe.class);
        startActivity(exe);
    }
    /**
     * The deadline is fixed before the timer starts so onSaveInstanceState can store it. For
     * example, 120000 ms left at wall-clock time T gives a deadline of T+120000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick copies the remaining time into mTimeLeftInMillis for
        // the display and for saved state.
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
                // When time runs out, whatever is checked is graded, with nothing checked scoring
                // 0, and the label switch makes the next press navigate.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts milliseconds to mm:ss with integer division, dropping any partial second: 95400 ms
     * becomes 95 s and shows 01:35.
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

        // The saved endTime matters only when timerRunning is true.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key that equals the marker string, and restoring it into
        // btnnext keeps next() in its graded stage.
        outState.putString("التالي",btnnext.getText().toString());
        // Read from the views at save time, so these flags are false exactly when calculate() has
        // disabled the buttons.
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

        // Runs after onCreate, which skipped starting the timer because a Bundle was present.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is measured against the wall clock, so time spent during recreation
            // counts: a deadline 30000 ms after now restarts the timer with 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only false flags act here; buttons are disabled, never re-enabled.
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
        // Greens are applied before reds, so a button with both flags ends up red.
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
        //RED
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
        // Cancelling stops pending ticks and onFinish from grading or touching views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
