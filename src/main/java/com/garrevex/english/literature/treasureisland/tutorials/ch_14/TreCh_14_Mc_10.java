/*
 * Presents the tenth timed multiple-choice question for chapter 14, with the fourth answer as the
 * correct one. onCreate takes the question and four answers from static text on TreCh_14_Start,
 * shows them on radio buttons and starts a two-minute countdown. Grading happens on the first next
 * tap or when the countdown ends. calculate writes 0 or 2 under "Ch14_MUCH_10" in the "TreasCh"
 * preferences, colours the answers and disables them. The next label, mark text, timer values and
 * per-button enabled and colour flags go through the Bundle so rotation rebuilds the graded or
 * running state.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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

public class TreCh_14_Mc_10 extends AppCompatActivity{

    String Ch_14_MC_Q10;
    String Ch_14_MC_AN101;
    String Ch_14_MC_AN102;
    String Ch_14_MC_AN103;
    String Ch_14_MC_AN104;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    View header;
    private TextView ch_header;
    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Live remaining time; the timer is always built from this value, so a restore that changes it
     * shortens the next countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, kept so the time passed during recreation can
     * be subtracted.
     */
    private long mEndTime;

    /**
     * Filled from the views only when state is saved; a false value disables that button again on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Remember which colours calculate applied, because background colours are not part of the
     * saved Bundle.
     */
    private boolean green1,green2,green3;
    private boolean red1, red2,red3,
            red4 = false;
    private boolean green4 = false;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //Layout Contents
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // The secure flag stops the question screen from appearing in screenshots or recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //header**************************************************************************************************************************************
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // This block runs only outside landscape, so ch_header and header remain null in
            // landscape.
            ch_header = (TextView)findViewById(R.id.ch_header);//check the status of screen orientation - portrait or landscape
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

//COutdown timer*********************************************************************************************************************************************************
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts come from static fields of TreCh_14_Start, not from the Intent, and are copied
        // into this screen's fields once per creation.
        Ch_14_MC_Q10 = TreCh_14_Start.ThChMC_Q10;
        Ch_14_MC_AN101 = TreCh_14_Start.ThChMC_AN101;
        Ch_14_MC_AN102 = TreCh_14_Start.ThChMC_AN102;
        Ch_14_MC_AN103 = TreCh_14_Start.ThChMC_AN103;
        Ch_14_MC_AN104 = TreCh_14_Start.ThChMC_AN104;

        ques.setText(Ch_14_MC_Q10);
        rbtn1.setText(Ch_14_MC_AN101);
        rbtn2.setText(Ch_14_MC_AN102);
        rbtn3.setText(Ch_14_MC_AN103);
        rbtn4.setText(Ch_14_MC_AN104);

        // Fills the counter with 02:00 straight away instead of waiting for the first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown but does not grade; only next can grade after
        // that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a first launch starts the timer here; a recreated screen leaves that choice to
        // onRestoreInstanceState, so two timers do not run.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

//**************************Calulcating the marks**************************************************

    public void calculate(){
        // The score key is zeroed first, so a timeout with nothing checked still stores 0. Only
        // the fourth option writes 2, and apply updates the in-memory values at once, so the
        // getInt below sees it. Example: fourth checked gives 2 and the mark text shows 2 followed
        // by the unit word; any other pick shows 0.
        SharedPreferences sp = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Ch14_MUCH_10",0);
        editor.apply();


        // The first three options are wrong answers: painted red, scored 0, and flagged for
        // repainting after rotation.
        if(rbtn1.isChecked()){
            editor.putInt("Ch14_MUCH_10",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_10",0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("Ch14_MUCH_10",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_MUCH_10",2);
            editor.apply();
            green4 = true;
        }
        int score = sp.getInt("Ch14_MUCH_10",0);

        // Green goes on the fourth option after every grading, so a wrong pick ends up red with
        // the right answer green beside it.
        rbtn4.setBackgroundColor(Color.GREEN); // show correct answer
        green4 = true;
        marks.setText(Integer.toString(score) +"  "+ "درجة");

        // Choices are locked once graded; onSaveInstanceState reads these enabled states and
        // onRestoreInstanceState reapplies them.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. Until it equals the compared string, a tap grades, switches
     * the label and stops the timer. After that, a tap opens question 11. Because the label
     * survives rotation, the behaviour does too.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())){
            Intent number11 = new Intent(this, TreCh_14_Mc_11.class);
            startActivity(number11);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would still fire later and grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        // Opens TreaExe directly; nothing is graded and the timer keeps running.
        Intent exams = new Intent(this, TreaExe.class);
        startActivity(exams);
    }
//**************************Countdown timer methods**************************************************
    private void startTimer() {
        // mEndTime is set before starting so a save can store the deadline. The countdown length
        // is whatever mTimeLeftInMillis holds, which is 120000 on a fresh launch or the remainder
        // after a restore, ticking every 1000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updated on every tick so a save captures the actual remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is graded and the label flips, so the
                // next tap advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 59999 ms gives 59 s, shown as
        // 00:59, and 120000 ms gives 02:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


//************Save Instancestates********************************************************************************************************************************************************************************************************************************************************************************************************

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Remaining time serves a stopped timer; the deadline serves a running one.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label string and restored with the same key,
        // keeping next's two-step behaviour.
        outState.putString("التالي", btnnext.getText().toString());

        //*******************save enable states********************************************************************************
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

        // The enabled flags just read from the views are what restore uses to re-disable answered
        // choices.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first, which is the final display if the timer had
        // been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: saved deadline now+30000, screen recreated 2000 ms later, countdown
            // restarts with 28000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //**************Restore Enable states*****************************************************************************

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // The layout brings buttons back enabled, so only the false flags need acting on.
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

        //**********Restore color states*****************************************************************

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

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

        // Red flags are applied after green ones, so red is what shows if a button had both.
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
        // Cancelling halts onTick and onFinish, which would otherwise touch views and preferences
        // after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
