/*
 * Shows the fourth multiple-choice question of the timed comprehension exercise, with the question
 * and four options read from static fields of Gaz_Compr_2020_Start and a four-minute countdown.
 * calculate scores the answer on the first press of the next button or when time runs out. It
 * stores 1 under Gaz_2020_CMUCH_4 in the CompreExams preferences only when the third option is
 * checked, shows the mark, colours and disables the options. A further press opens
 * Gaz_Compr_2020_Mc_5. The timer, mark, button label and the colour and lock flags go into the
 * saved instance state and are reapplied on recreation.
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

public class Gaz_Compr_2020_Mc_4 extends AppCompatActivity {


    private Button btnnext,btnexe;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diol, diolMC1;
    TextView ques,marks;
    /**
     * Time left on the countdown. 240000 ms is 240 s, displayed as 04:00, and each tick overwrites
     * it so it can be saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    String EX2020_MC_Q4,EX2020_MC_AN41,EX2020_MC_AN42,EX2020_MC_AN43,EX2020_MC_AN44 ;
    /**
     * Clock time at which the countdown ends. Restoring uses it so time spent during recreation
     * still counts.
     */
    private long mEndTime;
    View header;
    private TextView ch_header, mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 240000;
    private boolean mTimerRunning;
    /**
     * Set by calculate and replayed after recreation, because the option backgrounds are not
     * restored otherwise.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4 =false;
    /**
     * Captured only when state is saved, to carry the lock from calculate across recreation.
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

        EX2020_MC_Q4 = Gaz_Compr_2020_Start.MC_Q4;
        EX2020_MC_AN41 = Gaz_Compr_2020_Start.MC_AN41;
        EX2020_MC_AN42 = Gaz_Compr_2020_Start.MC_AN42;
        EX2020_MC_AN43 = Gaz_Compr_2020_Start.MC_AN43;
        EX2020_MC_AN44 = Gaz_Compr_2020_Start.MC_AN44;



        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);
        // Displays 04:00 before the first tick.
        updateCountDownText();

        // Tapping the counter only stops the countdown. Scoring then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is restarted in onRestoreInstanceState using the saved end
        // time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * The key is first reset to 0 so an unanswered question cannot keep an older score. Only the
     * third-option branch writes 1, and if several options were checked the last branch's value
     * wins. apply changes the in-memory preferences immediately, so the getInt below reads this
     * result.
     */
    public void calculate(){
        SharedPreferences sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor sha = sh.edit();
        sha.putInt("Gaz_2020_CMUCH_4", 0);
        sha.apply();

        if(rbtn1.isChecked()){
            sha.putInt("Gaz_2020_CMUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sha.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            sha.putInt("Gaz_2020_CMUCH_4", 0);
            red2 = true;
            sha.apply();
        }
        if(rbtn3.isChecked()){
            sha.putInt("Gaz_2020_CMUCH_4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            sha.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            sha.putInt("Gaz_2020_CMUCH_4", 0);
            sha.apply();
            red4 = true;


        }
        // The third option is then always marked green. Example: the first option checked scores
        // 0, turns red beside a green third option, and the marks text becomes 0 followed by the
        // unit word.
        int score = sh.getInt("Gaz_2020_CMUCH_4", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;


        marks.setText(Integer.toString(score)+"  "+ "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
    /**
     * The label decides the action. Before scoring, a press submits, relabels and cancels the
     * timer so onFinish does not score again. Afterwards it opens the fifth question.
     */
    public void next(View v){
        if ("التالي".contentEquals(btnnext.getText())){
        startActivity(new Intent(this,Gaz_Compr_2020_Mc_5.class));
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
        // The end time is saved before starting. The duration is the full 240000 ms on first start
        // or the recomputed remainder after recreation.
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
                // On timeout the checked option is scored, giving 0 if none is. The button is
                // relabelled so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds only: 61999 ms gives 61 s, shown as 01:01.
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
        // The marks text and button label record whether scoring has already happened, so they are
        // restored as they were.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: an end time 30000 ms ahead at save and 2000 ms spent recreating leaves 28000
        // ms. A passed end time gives zero or negative time, and CountDownTimer then finishes
        // immediately, scoring the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only the disabled state is replayed. Options saved as enabled stay as onCreate left
        // them.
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
        // Red is applied after green, so a flag pair set for one option shows red.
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
     * Opens the reading passage in a dialog held in a static field. cancel(View) closes it and
     * relies on this method having run first.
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
        // Cancelling here keeps timer callbacks from touching views or scoring after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
