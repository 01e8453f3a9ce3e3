/*
 * Runs one timed multiple-choice question of the 2014 comprehension exam. onCreate copies the
 * question and its four options from static fields of Ex_2014_Start into the layout, then starts a
 * four-minute countdown. Grading happens in calculate, which is reached either from next or when
 * the timer finishes. It stores the mark under a fixed key in the "CompreExams" preferences,
 * colours the options and locks them. The next button's label doubles as state: once it shows the
 * label set after grading, the following press opens Ex_2014_Mc_4. Timer, mark, label, enabled
 * states and colour flags survive recreation through the saved-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2014_Mc_3 extends AppCompatActivity {
    /**
     * Four minutes per question: 240000 ms / 1000 = 240 s = 4 min.
     */
    private static final long START_TIME_IN_MILLIS = 240000 ;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on every tick so that onSaveInstanceState can store it; it
     * starts at the full four minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant when the countdown reaches zero, saved so a restored activity can resume
     * against real time rather than the last tick.
     */
    private long mEndTime;
    TextView marks;
   private Button btnexe;
   private  Button btnnext;
  TextView ques ;String EX2014_MC_Q3;
    String EX2014_MC_AN31;
    String EX2014_MC_AN32 ;
    String EX2014_MC_AN33 ;
    String EX2014_MC_AN34;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    /**
     * Enabled state of each option, captured at save time; false means the question was already
     * graded and locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * These flags, together with the red flags below, record which background calculate painted on
     * each option, so onRestoreInstanceState can repaint the colours.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;

    private boolean green4 = false;
    private boolean red4= false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    View header ;
    private TextView ch_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);
       // FLAG_SECURE keeps this window out of screenshots and non-secure displays while the
       // question is shown.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2014_MC_Q3=Ex_2014_Start.MC_Q3;
        EX2014_MC_AN31= Ex_2014_Start.MC_AN31;
        EX2014_MC_AN32= Ex_2014_Start.MC_AN32;
        EX2014_MC_AN33= Ex_2014_Start.MC_AN33;
        EX2014_MC_AN34= Ex_2014_Start.MC_AN34;
        ques.setText(EX2014_MC_Q3);
        rbtn1.setText(EX2014_MC_AN31);
        rbtn2.setText(EX2014_MC_AN32);
        rbtn3.setText(EX2014_MC_AN33);
        rbtn4.setText(EX2014_MC_AN34);

        // Fills the counter from mTimeLeftInMillis at once; for example, 240000 ms shows as 04:00.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. A later save then records the
        // timer as not running, so a restore leaves it stopped.
        mTextViewCountDown.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void  onClick(View view)  {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // decides whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }




    }
    /**
     * Grades the answer by first resetting the stored mark to 0, then checking each option in
     * order. Option 3 writes 2 and the others write 0, so if several were checked, the last one
     * checked decides. apply() updates the in-memory preferences at once, so the getInt below
     * reads the value just written.
     */
    public void  calculate(){
        SharedPreferences sharedPreferences = this.getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor sharedpreferencesedit = sharedPreferences.edit();
        sharedpreferencesedit.putInt("2014_CMUCH_3", 0);
        sharedpreferencesedit.apply();
        if (rbtn1.isChecked()) {
            sharedpreferencesedit.putInt("2014_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sharedpreferencesedit.apply();
        }if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sharedpreferencesedit.putInt("2014_CMUCH_3" , 0);
            red2 = true;
            sharedpreferencesedit.apply();
        }
        if (rbtn3.isChecked()) {
            sharedpreferencesedit.putInt("2014_CMUCH_3" , 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            sharedpreferencesedit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sharedpreferencesedit.putInt("2014_CMUCH_3" , 0);
            sharedpreferencesedit.apply();
            red4 = true;
        }
        // Reads back the stored mark: 2 when option 3 was picked, otherwise 0, including when
        // nothing was selected.
        int mark_1 = sharedPreferences.getInt("2014_CMUCH_3", 0);
        // Option 3 is painted green whether or not it was chosen, which reveals the answer; a
        // chosen other option keeps its red.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mark_1)+"  درجة");
        // Disabling the options locks the answer, and onSaveInstanceState reads these enabled
        // states to keep the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label decides the action. Before grading, a press grades the answer, relabels the
     * button and cancels the timer so onFinish cannot grade a second time. After grading, a press
     * opens Ex_2014_Mc_4.
     */
    public void   next(View view) {



        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this,Ex_2014_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Shows the reading passage in a dialog; the countdown keeps running meanwhile.
     */
    public void   toexams(View view){
        openDialog();

    }
    /**
     * Records the deadline before scheduling, so a save during the run can store it. Ticks then
     * arrive every 1000 ms until mTimeLeftInMillis has elapsed.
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
     * Converts milliseconds to mm:ss using whole seconds; for example, 95500 ms gives 95 s, shown
     * as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft" , mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark" , marks.getText().toString());
        outState.putString("التالي" , btnnext.getText().toString());
        // Enabled states are read from the views at save time, so they reflect the lock that
        // calculate applied.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
       edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
           startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied here, which re-locks a question that was graded before
        // recreation.
        if(edit1 == false) rbtn1.setEnabled(false);
        if(edit2 == false) rbtn2.setEnabled(false);
        if(edit3 == false) rbtn3.setEnabled(false);
        if(edit4 == false) rbtn4.setEnabled(false);
        green1 =  savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Greens are painted before reds, so a button carrying both flags ends up red.
        if(green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4 == true) rbtn4.setBackgroundColor(Color.GREEN);
        if(red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if(red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if(red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if(red4 == true) rbtn4.setBackgroundColor(Color.RED);


    }


    /**
     * Each call builds a new dialog with the passage layout and stores it in the static field,
     * replacing any earlier one.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();
    }
    /**
     * Closes the dialog held in diol, which is the one most recently opened by openDialog.
     */
    public void cancel(View view) {
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
