/*
 * Shows one multiple-choice question, whose text and four options come from static fields of
 * TreCh_3_Start, with a two-minute countdown, and scores the choice into the "TreasCh" shared
 * preferences under "Ch3_MUCH_7". The next button works in two stages. The first press, or the
 * timer running out, calls calculate to store the mark, colour the options and lock them, then
 * relabels the button. A press with the new label opens TreCh_3_Mc_8. Timer progress, the marks
 * text, the button label, the enabled states and the colour flags go into the saved-instance
 * Bundle and are reapplied in onRestoreInstanceState after recreation.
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

public class TreCh_3_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_3_MC_Q7,Ch_3_MC_AN71,Ch_3_MC_AN72,Ch_3_MC_AN73,Ch_3_MC_AN74;
    private Button btnexe,btnnext;
    TextView ques,marks;
    private TextView ch_header;
    View header;

    /**
     * 120000 ms is 120 seconds, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS=120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    /**
     * Lowered on each tick and saved with the instance state.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant in milliseconds when the countdown ends; it lets the remaining time be
     * recomputed after recreation.
     */
    private long mEndTime;

    /**
     * The edit flags mirror whether each option is still enabled, and the green and red flags
     * record the colour calculate painted, so onRestoreInstanceState can repaint and relock the
     * options.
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
        // The chapter header is looked up and styled only when the device is not in landscape
        // orientation.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe= findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);


        // TreCh_3_Start must have filled these static fields before this activity opens; they are
        // read once here.
        Ch_3_MC_Q7= TreCh_3_Start.ThChMC_Q7;
        Ch_3_MC_AN71= TreCh_3_Start.ThChMC_AN71;
        Ch_3_MC_AN72= TreCh_3_Start.ThChMC_AN72;
        Ch_3_MC_AN73 = TreCh_3_Start.ThChMC_AN73;
        Ch_3_MC_AN74 = TreCh_3_Start.ThChMC_AN74;


        ques.setText(Ch_3_MC_Q7);
        rbtn1.setText(Ch_3_MC_AN71);
        rbtn2.setText(Ch_3_MC_AN72);
        rbtn3.setText(Ch_3_MC_AN73);
        rbtn4.setText(Ch_3_MC_AN74);


        // Draws the starting value before the first tick: 120000 ms is 120 s, which is 2 minutes
        // and 0 seconds, so "02:00".
        updateCountDownText();
        // Tapping the countdown cancels it without scoring, so the display freezes and onFinish
        // will not run; the mark is then stored only by the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start begins the countdown; on recreation onRestoreInstanceState restarts
        // it from the saved end time, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    // Option 2 is the correct answer and scores 2 marks; it is always shown green afterwards
    public void calculate(){

        SharedPreferences prefs1 = getSharedPreferences("TreasCh", 0);
        final SharedPreferences.Editor edit = prefs1.edit();

        // Resetting to 0 first means an unanswered question, with no option checked, also stores
        // 0.
        edit.putInt("Ch3_MUCH_7", 0);
        edit.apply();

        // Each checked wrong option is painted red and flagged for restoring, and its mark stays
        // 0.
        if(rbtn1.isChecked()){
            edit.putInt("Ch3_MUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();

        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch3_MUCH_7", 2);
            green2=true;
            edit.apply();
        }

        if(rbtn3.isChecked()){
            edit.putInt("Ch3_MUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3=true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch3_MUCH_7", 0);
            edit.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put: 2
        // if option 2 was checked, otherwise 0.
        int myInt = prefs1.getInt("Ch3_MUCH_7", 0);
        // Whatever was chosen, so a wrong pick shows red beside the green answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(myInt) +"  درجة");
        // Locking all four stops the answer changing after scoring; onSaveInstanceState reads
        // these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        // The label acts as the stage flag. After calculate has run here or in onFinish, the label
        // equals this literal and a press moves on; before that, a press scores.
        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this, TreCh_3_Mc_8.class);
            startActivity(intent);
        }
        else{

            // Cancelling after scoring keeps onFinish from calling calculate a second time.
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
        // Computes the end from the time still left, so a restart after recreation continues
        // rather than beginning again at two minutes.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks every 1000 ms; each tick stores the remaining time and redraws it.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // On timeout the current selection is scored as if next had been pressed, and the
                // relabel makes the following press navigate.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();
    }
    @SuppressLint("DefaultLocale")
    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds: for example, 95000 ms is 95 s, giving
        // 1 and 35 and the text "01:35".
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

        // Read from the views here, because calculate disables the buttons without setting these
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
        // Runs after onCreate, which skipped startTimer because a saved state existed.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");



        // Restoring the label keeps an already scored question in its navigate stage.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted. If the saved end is T+60000 and restore
            // runs at T+15000, the countdown resumes with 45000 ms.
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }




        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // This only disables; a true flag leaves the button as onCreate set it up.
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




        // Greens are applied before reds, so red would win, but calculate never flags one option
        // both ways.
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
        // Stops further ticks and onFinish from touching this activity's views once it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
