/*
 * Shows one multiple-choice question taken from static fields of TreCh_5_Start, with a two-minute
 * countdown. Pressing next, or the countdown ending, calls calculate. calculate saves 0 or 2 under
 * Ch5_MUCH_3 in the TreasCh preferences, paints the answers red or green, disables them and
 * relabels next. The following press opens TreCh_5_Mc_4. Timer end time, score text, label and
 * per-answer enabled and color flags are written to the instance-state bundle and reapplied after
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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

public class TreCh_5_Mc_3 extends AppCompatActivity {
    // Temp vars
    private boolean red1 , green1 , edit1 ;
    private boolean red2 , green2 , edit2 ;
    private boolean red3 , green3 , edit3 ;
    private boolean red4 = false, green4 = false, edit4 ;
    //ch
    View header ;
    /**
     * Looked up only outside landscape, so in landscape ch_header and header remain null.
     */
    private TextView ch_header;
    //Exe
    private Button btnexe;

    // MC //
    public static Dialog diolMC1 ;
    RadioButton rbtn1 , rbtn2 ,rbtn3,rbtn4;
    String Ch_5_MC_Q3 , Ch_5_MC_AN31,Ch_5_MC_AN32,Ch_5_MC_AN33 , Ch_5_MC_AN34;
    TextView ques , marks;

    //// Timer /////
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private Button btnnext ;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * onTick updates this each second, and it is what onSaveInstanceState stores as millisLeft.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used on restore to account for time that passed while
     * the activity was recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1) ;
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2) ;
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3) ;
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4) ;
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next) ;

        // FLAG_SECURE blocks screenshots and hides the screen in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

//ch
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //portrait
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

// START
        btnexe = findViewById(R.id.exe);

        // TIMER//
        mTextViewCountDown = findViewById(R.id.txtcounter);
        ///// رصيد الدرجات /////
        marks = findViewById(R.id.marks);

        // The question and answers are whatever these TreCh_5_Start fields hold when this activity
        // is created.
        Ch_5_MC_Q3 = TreCh_5_Start.ThChMC_Q3;
        Ch_5_MC_AN31 = TreCh_5_Start.ThChMC_AN31;
        Ch_5_MC_AN32 = TreCh_5_Start.ThChMC_AN32;
        Ch_5_MC_AN33 = TreCh_5_Start.ThChMC_AN33;
        Ch_5_MC_AN34 = TreCh_5_Start.ThChMC_AN34;
        ques.setText(Ch_5_MC_Q3);
        rbtn1.setText(Ch_5_MC_AN31);
        rbtn2.setText(Ch_5_MC_AN32);
        rbtn3.setText(Ch_5_MC_AN33);
        rbtn4.setText(Ch_5_MC_AN34);

        // Shows the remaining time immediately, which is all the display gets when recreation
        // leaves the timer stopped.
        updateCountDownText();
        // Tapping the countdown stops it without grading, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a recreated activity whose timer had already stopped; in
                // that case no CountDownTimer is ever created.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A recreated activity gets its timer from onRestoreInstanceState instead, and only if it
        // was running, so the countdown is not reset to two minutes.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /// تصحيح
    public void calculate (){
        // Grades the pick: Ch5_MUCH_3 is reset to 0, then each checked answer writes its value, 2
        // for rbtn2 and 0 for the rest, so no pick scores 0.
        int score;
        SharedPreferences preferencescore = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor save = preferencescore.edit();
        // The reset to 0 stops an earlier attempt's score from surviving when nothing is checked.
        save.putInt("Ch5_MUCH_3",0);
        save.apply();
        if (rbtn1.isChecked()) {
            save.putInt("Ch5_MUCH_3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            save.apply();
        }
        if (rbtn2.isChecked()) {
            // The right answer is painted green and flagged so onRestoreInstanceState can repaint
            // it.
            rbtn2.setBackgroundColor(Color.GREEN);
            save.putInt("Ch5_MUCH_3",2);
            green2 = true;
            save.apply();
        }
        if (rbtn3.isChecked()){
            save.putInt("Ch5_MUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            save.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            save.putInt("Ch5_MUCH_3",0);
            save.apply();
            red4 = true;
        }

        // apply() changes the in-memory preferences immediately, so this read returns the value
        // just put. For example, a checked rbtn2 gives 2, shown as "2  درجة".
        score = preferencescore.getInt("Ch5_MUCH_3",0);
        // rbtn2 is painted green regardless of the pick. For example, picking rbtn4 leaves rbtn4
        // red, rbtn2 green and a score of 0.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  درجة" );
        // Locking every answer fixes the graded pick; the enabled states are what
        // onSaveInstanceState saves as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }


    ///////// BUTTONS //////////
    public void next (View view){
        // The label is the grading state. A press grades while the label is still the original
        // one. Once grading or the timer's end sets the new label, a press opens TreCh_5_Mc_4.
        if("التالي".equals(btnnext.getText().toString())){
            Intent i = new Intent(TreCh_5_Mc_3.this, TreCh_5_Mc_4.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown here prevents onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Starts TreaExe on top of this screen, which stays in the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }

    ////////////// TIMER ///////////////////
    private void startTimer(){
        // For example, 40000 ms left sets the end 40 seconds from now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Each 1000 ms tick records the time left, so a save always has a current value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the current pick and sets the label, so the next
                // press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                /// تصحيح ///
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText(){
        // Integer division truncates, so 61999 ms is 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeft = String.format(Locale.getDefault() , "%02d:%02d",minutes , seconds);
        mTextViewCountDown.setText(timeLeft);


    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both remaining time and end time lets a restore either show a stopped value or
        // resume a running countdown.
        outState.putLong("millisLeft",mTimeLeftInMillis );
        outState.putBoolean("timerRunning" , mTimerRunning);
        outState.putLong("endTime" , mEndTime);
//temp
        outState.putString("mark",marks.getText().toString());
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys read back as 0 and false.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from its end time. For example, an end 30000 ms after the save,
        // restored 2000 ms later, leaves 28000 ms. A passed end gives zero or less, so the timer
        // finishes at once and onFinish grades.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Freshly created answers are enabled, so only the disabled ones need replaying.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);

        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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
        // Greens are replayed before reds, so if both flags were set for an answer the red color
        // stays.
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


    @Override
    protected void onDestroy() {
        // Without this cancel the timer would keep calling onTick and onFinish on this instance's
        // views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
