/*
 * Presents the next timed multiple-choice question of the chapter-6 quiz in the same way as the
 * previous screen, but option 1 is the answer worth 2 and the step after grading opens
 * TreCh_6_Mc_8. The texts come from static strings on TreCh_6_Start, and a two-minute countdown
 * runs unless the activity is being recreated. Grading runs once, either from the next button or
 * from the timer finishing, and it stores the mark, colours and locks the options, and relabels
 * the button. The save and restore callbacks keep the timer, mark, label, enabled state and
 * colours through recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_6_Mc_7 extends AppCompatActivity {

    String Ch_6_MC_Q7, Ch_6_MC_AN71,  Ch_6_MC_AN72,  Ch_6_MC_AN73,  Ch_6_MC_AN74;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    View header;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    /**
     * Two minutes in milliseconds, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS =120000;
    private boolean mTimerRunning;
    /**
     * Updated on each tick; this is the value saved and displayed, and it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;
    /**
     * The moment the countdown should end, used after recreation to subtract the time spent away.
     */
    private long mEndTime;
    /**
     * Filled from the views only when saving, then reread on restore to keep graded options
     * disabled.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and reapplied on restore, because the recreated views from the
     * layout do not carry colours set in code.
     */
    private boolean green1,green2,green3,red4=false,green4=false;
    private boolean red1,red2,red3;
    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 =(RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        ques =(TextView) findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


//        To Prevent Taking Screenshots
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


//        To Change The Actionbar According to the Orientation
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch6);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown =(TextView) findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);

        // The question and answers are copied from static fields of TreCh_6_Start, which must hold
        // them before this screen opens.
        Ch_6_MC_Q7 = TreCh_6_Start.ThChMC_Q7;
        Ch_6_MC_AN71 =  TreCh_6_Start.ThChMC_AN71;
        Ch_6_MC_AN72 =  TreCh_6_Start.ThChMC_AN72;
        Ch_6_MC_AN73 =  TreCh_6_Start.ThChMC_AN73;
        Ch_6_MC_AN74 =  TreCh_6_Start.ThChMC_AN74;

        ques.setText(Ch_6_MC_Q7);

        rbtn1.setText(Ch_6_MC_AN71);
        rbtn2.setText(Ch_6_MC_AN72);
        rbtn3.setText(Ch_6_MC_AN73);
        rbtn4.setText(Ch_6_MC_AN74);



        // Shows the initial 02:00 before the first tick arrives.
        updateCountDownText();

        // A tap on the counter halts the timer but does not grade, so the answer can still be
        // changed and submitted with the button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A saved state means onRestoreInstanceState decides whether to restart the timer, so only
        // a fresh start begins one here.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Scores the choice under key Ch6_MUCH_7 in the TreasCh preferences: option 1 stores 2, and
     * every other option, or none, stores 0.
     */
    public void calculate(){

        SharedPreferences sp = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The preset 0 covers the case where no option is checked and overwrites any earlier mark.
        editor.putInt("Ch6_MUCH_7", 0);
        editor.apply();

        // Option 1 is the only choice that stores 2.
        if(rbtn1.isChecked()){
            editor.putInt("Ch6_MUCH_7", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("Ch6_MUCH_7", 0);
            red2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch6_MUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();
            red3=true;

        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch6_MUCH_7", 0);
            editor.apply();
            red4=true;


        }


        // The value written by apply is readable at once from memory; e.g. option 3 checked gives
        // 0 and turns option 3 red.
        int score = sp.getInt("Ch6_MUCH_7",0);
        // Option 1 is always shown green after grading, revealing the right answer next to any red
        // wrong pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        marks.setText(Integer.toString(score) + "  درجة");


        // Disabling every option prevents a second answer after grading; the save callback keeps
        // this state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * When the button already carries the after-grading label it moves on to TreCh_6_Mc_8;
     * otherwise it grades, sets that label and stops the countdown.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())){

            Intent i = new Intent(TreCh_6_Mc_7.this,TreCh_6_Mc_8.class);
            startActivity(i);
        }else {

            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later grade again and rewrite the mark.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Goes to TreaExe without grading; any running timer is stopped only in onDestroy.
     */
    public void toexams(View view) {

        Intent i = new Intent(TreCh_6_Mc_7.this,TreaExe.class);
        startActivity(i);
    }

    /**
     * Starts a one-second-tick countdown from the current remaining time and stores when it should
     * end, for use after recreation.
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

            // On timeout the current choice is graded, scoring 0 if nothing was picked, and the
            // button is relabelled so it leads on.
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
     * Integer division splits the seconds; e.g. 61000 ms is 61 s, giving 1 minute and 1 second,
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
     * Stores the timer values, the displayed mark, the button label (under a key equal to the
     * after-grading label) and the enabled and colour flags for every option.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the views now, since grading disables them without updating these fields.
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
     * Called after onCreate during recreation, so the views exist and no timer has started yet.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        mTimeLeftInMillis = savedState.getLong("millisLeft");
        mTimerRunning = savedState.getBoolean("timerRunning");

        marks.setText(savedState.getString("mark"));
        btnnext.setText(savedState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedState.getLong("endTime");
            // Uses the stored end time so the pause counts; e.g. an end time 30 s ahead restarts
            // the timer at 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }




        edit1 = savedState.getBoolean("edit1");
        edit2 = savedState.getBoolean("edit2");
        edit3 = savedState.getBoolean("edit3");
        edit4 = savedState.getBoolean("edit4");

        // Restoring only disables; an option saved as enabled keeps the enabled state of the fresh
        // view.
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


        green1 = savedState.getBoolean("green1");
        green2 = savedState.getBoolean("green2");
        green3 = savedState.getBoolean("green3");
        green4 = savedState.getBoolean("green4");



        red1 = savedState.getBoolean("red1");
        red2 = savedState.getBoolean("red2");
        red3 = savedState.getBoolean("red3");
        red4 = savedState.getBoolean("red4");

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

        // Red is applied after green, so red wins on any button that carries both flags.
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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
