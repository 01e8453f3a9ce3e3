/*
 * Presents a single multiple-choice question, with its text and four options read from static
 * fields of TreCh_3_Start, under a two-minute countdown, and stores the mark in the "TreasCh"
 * shared preferences under "Ch3_MUCH_8". The next button has two stages. First, a press or the
 * timer finishing runs calculate, which records the mark, colours and locks the options, and
 * relabels the button. After that, a press opens TreCh_3_Mc_9. On recreation, the timer, marks
 * text, label, enabled states and colour flags are saved to the Bundle and reapplied in
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

import android.annotation.SuppressLint;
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

public class TreCh_3_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_3_MC_Q8,Ch_3_MC_AN81,Ch_3_MC_AN82,Ch_3_MC_AN83,Ch_3_MC_AN84;
    private Button btnexe,btnnext;
    TextView ques,marks;
    private TextView ch_header;
    View header;

    /**
     * 120000 ms equals 120 seconds, drawn as 02:00.
     */
    private static final long START_TIME_IN_MILLIS=120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    /**
     * Decreases with every tick and is saved with the instance state.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown in milliseconds, used to recompute the time left after
     * recreation.
     */
    private long mEndTime;


    /**
     * The edit flags mirror each option's enabled state, and the green and red flags record the
     * colour calculate set, so the options can be repainted and relocked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4=false;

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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        int orientation=getResources().getConfiguration().orientation;
        // The header is touched only when the orientation is not landscape.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe= findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);


        // These are read once from TreCh_3_Start's static fields, which must be set before this
        // screen opens.
        Ch_3_MC_Q8= TreCh_3_Start.ThChMC_Q8;
        Ch_3_MC_AN81 = TreCh_3_Start.ThChMC_AN81;
        Ch_3_MC_AN82 = TreCh_3_Start.ThChMC_AN82;
        Ch_3_MC_AN83 = TreCh_3_Start.ThChMC_AN83;
        Ch_3_MC_AN84= TreCh_3_Start.ThChMC_AN84;

        ques.setText(Ch_3_MC_Q8);
        rbtn1.setText(Ch_3_MC_AN81);
        rbtn2.setText(Ch_3_MC_AN82);
        rbtn3.setText(Ch_3_MC_AN83);
        rbtn4.setText(Ch_3_MC_AN84);


        // Draws the first value before any tick: 120000 ms is 120 s, which is 2 minutes and 0
        // seconds, giving "02:00".
        updateCountDownText();
        // A tap on the countdown stops it without scoring, so onFinish never runs and only the
        // next button stores the mark.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The countdown begins only on a fresh start; after recreation onRestoreInstanceState
        // resumes it instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    // Option 3 is the correct answer and scores 2 marks; it is always shown green afterwards
    public void calculate(){

        SharedPreferences prefs1 = getSharedPreferences("TreasCh", 0);
        final SharedPreferences.Editor edit = prefs1.edit();

        // Storing 0 first leaves 0 when no option is checked.
        edit.putInt("Ch3_MUCH_8", 0);
        edit.apply();

        // Any checked wrong option is painted red and flagged, and its mark remains 0.
        if(rbtn1.isChecked()){
            edit.putInt("Ch3_MUCH_8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();

        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch3_MUCH_8", 0);
            red2=true;
            edit.apply();

        }

        if(rbtn3.isChecked()){
            edit.putInt("Ch3_MUCH_8", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3=true;

        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch3_MUCH_8", 0);
            edit.apply();
            red4=true;

        }

        // apply updates the in-memory preferences immediately, so this returns 2 when option 3 was
        // checked and 0 otherwise.
        int myInt = prefs1.getInt("Ch3_MUCH_8", 0);
        // Painted regardless of the choice, so a wrong pick appears red next to the green option.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(myInt) +"  درجة");
        // Disabling every option freezes the answer; the enabled states are saved in
        // onSaveInstanceState.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }





    public void next(View view) {

        // The button text serves as the stage flag. Once scoring has set it to this literal, a
        // press navigates; before that, a press scores.
        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this,TreCh_3_Mc_9.class);
            startActivity(intent);
        }
        else{

            // Cancelling once scored stops onFinish from scoring again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View view) {


        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    private void startTimer(){
        // The end is computed from the time left, so a restart after recreation continues the same
        // countdown.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        // Fires once per 1000 ms, saving the remaining time and redrawing it.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // Timeout scores the current selection and relabels the button, so the next press
                // moves on.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();
    }
    @SuppressLint("DefaultLocale")
    private void updateCountDownText(){
        // For example, 61000 ms is 61 s, which splits into 1 minute and 1 second and shows
        // "01:01".
        int minutes=(int)(mTimeLeftInMillis/1000)/60;
        int seconds=(int)(mTimeLeftInMillis/1000)%60;
        String timeLeftFormatted=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the views, because calculate disables the buttons without updating these
        // fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        // Called after onCreate, which did not start the timer since a saved state was present.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");



        // The restored label keeps a scored question in its navigate stage.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            // Subtracts the time lost while recreating. A saved end of T+60000 restored at T+20000
            // resumes with 40000 ms.
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }




        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disables; a true flag leaves the button as onCreate left it.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");




        // Reds are applied after greens and would override them, but calculate never flags one
        // option both ways.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Prevents further ticks and onFinish from reaching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
