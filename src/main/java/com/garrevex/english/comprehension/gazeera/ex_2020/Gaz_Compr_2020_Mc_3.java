/*
 * Shows the third multiple-choice question of a timed comprehension exercise and gives four
 * minutes to answer it. The question and its four options come from static fields of
 * Gaz_Compr_2020_Start. calculate scores the answer when the next button is first pressed or when
 * the countdown ends. It stores 1 in the CompreExams preferences if the first option is checked
 * and 0 otherwise, shows that mark, colours the options and locks them. A second press of the same
 * button opens Gaz_Compr_2020_Mc_4. The button label serves as the submitted state, and it is
 * saved with the timer and the colour and lock flags so the screen survives recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Gaz_Compr_2020_Mc_3 extends AppCompatActivity {


    private Button btnnext,btnexe;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diol, diolMC1;
    TextView ques,marks;
    /**
     * Remaining time. It starts at 240000 ms, which updateCountDownText shows as 04:00, and each
     * tick overwrites it so it can be saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    String EX2020_MC_Q3,EX2020_MC_AN31,EX2020_MC_AN32,EX2020_MC_AN33,EX2020_MC_AN34 ;
    /**
     * Clock time at which the countdown should end. It is saved so a recreated screen can subtract
     * the time that passed instead of resuming from the last tick.
     */
    private long mEndTime;
    View header;
    private TextView ch_header, mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 240000;
    private boolean mTimerRunning;
    /**
     * Colour flags set by calculate and replayed in onRestoreInstanceState, because nothing else
     * rebuilds the option backgrounds.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1 = false,red2,red3,red4 =false;
    /**
     * Enabled state of each option, read only at save time so the lock applied by calculate
     * survives recreation.
     */
    private boolean edit1,edit2,edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques =  findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q3 = Gaz_Compr_2020_Start.MC_Q3;
        EX2020_MC_AN31 = Gaz_Compr_2020_Start.MC_AN31;
        EX2020_MC_AN32 = Gaz_Compr_2020_Start.MC_AN32;
        EX2020_MC_AN33 =Gaz_Compr_2020_Start.MC_AN33;
        EX2020_MC_AN34 = Gaz_Compr_2020_Start.MC_AN34;



        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        // Shows the full time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. The answer is then scored only
        // when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState instead, from the saved
        // end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Writes 0 first so a score from an earlier attempt does not remain when no option is checked.
     * Each checked branch then writes 1 for the first option and 0 for the others, and if several
     * were checked the last branch wins. apply updates the in-memory preferences at once, so the
     * getInt below sees the new value.
     */
    public void calculate(){
        SharedPreferences sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor sha = sh.edit();
        sha.putInt("Gaz_2020_CMUCH_3", 0);
        sha.apply();

        if(rbtn1.isChecked()){
            sha.putInt("Gaz_2020_CMUCH_3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            sha.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            sha.putInt("Gaz_2020_CMUCH_3", 0);
            red2 = true;
            sha.apply();
        }
        if(rbtn3.isChecked()){
            sha.putInt("Gaz_2020_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sha.apply();
            red3 = true;

        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            sha.putInt("Gaz_2020_CMUCH_3", 0);
            sha.apply();
            red4 = true;


        }
        // Whatever was picked, the first option is then marked green. Example: the third option
        // checked gives 0, shows it red beside a green first option, and sets the marks text to 0
        // followed by the unit word.
        int score = sh.getInt("Gaz_2020_CMUCH_3", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;


        marks.setText(Integer.toString(score)+"  "+ "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
    /**
     * The button label acts as the state. Before scoring, a press submits: it scores, relabels and
     * stops the timer so onFinish cannot score a second time. After relabelling, the same press
     * opens the fourth question.
     */
    public void next(View v){
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,Gaz_Compr_2020_Mc_4.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View v){
        openDialog();
    }

    private void startTimer() {
        // The end time is recorded before the timer starts so it can be saved. The timer runs for
        // whatever time is left: the full 240000 ms at first, or the recomputed remainder after
        // recreation.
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
                // Running out of time scores whatever is checked, which gives 0 if nothing is. It
                // also relabels the button so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds: 125400 ms gives 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The marks text and button label are saved so a recreated screen knows whether the answer
        // was already submitted.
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
        // Runs after onCreate, which did not start the timer because a state bundle exists.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: saved with an end time 90000 ms ahead and recreated 5000 ms later, the timer
        // restarts with 85000 ms. If the end time has already passed, the remainder is zero or
        // negative and CountDownTimer finishes at once, which scores the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed. Options saved as enabled keep the enabled state they have
        // after onCreate.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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
        if(green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after green ones, so an option with both flags ends up red.
        if(red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }
    /**
     * Shows the reading passage in a dialog kept in a static field. cancel(View) closes that same
     * dialog, so openDialog must have run first.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2020);
        diol.show();

    }
    public void cancel(View v){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update or score the screen after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
