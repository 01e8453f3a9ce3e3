/*
 * Shows one multiple-choice comprehension question under a four-minute countdown, grades it once,
 * and stores the score in shared preferences. onCreate fills the question and options from static
 * strings of Sin_Compr_2020_Start and starts the timer. Either the first tap on next or the timer
 * running out calls calculate, which colors the options, writes the score and locks the choices.
 * The button label doubles as the grading state, so a later tap opens Sin_Compr_2020_Report. Time,
 * label, score text, enabled states and color flags pass through the saved-instance bundle so a
 * recreated screen looks the same.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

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

public class Sin_Compr_2020_Mc_7 extends AppCompatActivity {

/**
 * Order matters: calculate scores rbtn2 as the only correct option and the other three as wrong.
 */
RadioButton rbtn1 ,rbtn2 ,rbtn3 ,rbtn4;
TextView ques,marks;
private Button btnnext;
View header;
private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Static, so cancel can reach the latest passage dialog; cancel needs openDialog to have run
     * first, or this is null.
     */
    public static Dialog diol;
    private Button btnexe;
    private boolean mTimerRunning;

    /**
     * Color flags mirror what calculate paints, so onRestoreInstanceState can repaint it after
     * recreation; flag n belongs to rbtn n.
     */
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;

    /**
     * Filled only at save time from each option's enabled state, then read back on restore.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;




    public static Dialog diolMC1;
    /**
     * 240000 ms is four minutes; it is only the starting value of mTimeLeftInMillis, which each
     * tick overwrites.
     */
    private static final long START_TIME_IN_MILLIS=240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; saving it lets a restore count the time that passed while the screen
     * was recreated.
     */
    private long mEndTime;
    String EX2020_MC_Q7,EX2020_MC_AN71,EX2020_MC_AN72,EX2020_MC_AN73,EX2020_MC_AN74;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        EX2020_MC_Q7=Sin_Compr_2020_Start.MC_Q7;
        EX2020_MC_AN71=Sin_Compr_2020_Start.MC_AN71;
        EX2020_MC_AN72=Sin_Compr_2020_Start.MC_AN72;
        EX2020_MC_AN73=Sin_Compr_2020_Start.MC_AN73;
        EX2020_MC_AN74=Sin_Compr_2020_Start.MC_AN74;

        ques.setText(EX2020_MC_Q7);
        rbtn1.setText(EX2020_MC_AN71);
        rbtn2.setText(EX2020_MC_AN72);
        rbtn3.setText(EX2020_MC_AN73);
        rbtn4.setText(EX2020_MC_AN74);

        updateCountDownText();


        // Tapping the counter stops the countdown without grading, so grading then waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh start; after recreation onRestoreInstanceState
        // restarts it if it was running, which keeps a second timer from starting.
        if(savedInstanceState==null) {
            startTimer();
        }
    }


    private boolean red1=false;
    private boolean red2=false;
    private boolean red3=false;
    private boolean red4=false;
    private boolean green4=false;


    //for result
    public void calculate(){

        SharedPreferences shared_scores = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_scores.edit();

        // Resets the stored score first, so with no option checked the result is 0 rather than a
        // score left from an earlier attempt.
        editor.putInt("Sin_2020_CMUCH_7", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Sin_2020_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        // rbtn2 is the one option worth 1 point; any other checked option stores 0.
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_CMUCH_7", 1);
            green2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Sin_2020_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_CMUCH_7", 0);
            editor.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put:
        // checking rbtn2 gives 1, any other choice or none gives 0.
        int marks1 = shared_scores.getInt("Sin_2020_CMUCH_7", 0);

        // always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(marks1)+"  درجة");

        // Locking the options freezes the answer, and onSaveInstanceState records these states to
        // keep them locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        // The label is the grading state: before grading, a tap grades and relabels; after that,
        // each tap opens the report. Since the label is saved and restored, a rotated screen keeps
        // its state.
        if(btnnext.getText().toString().equals("التالي"))

        { Intent l1=new Intent(this, Sin_Compr_2020_Report.class);
            startActivity(l1);}
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


    }}



    //to exampls
    public void toexams(View view) {
        openDialog();
    }
    /**
     * Builds a new passage dialog on every call and keeps it in the static diol so cancel can
     * close it.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();
    }

    public void cancel(View view){
        diol.cancel();
    }



    private void startTimer(){
        mEndTime = System.currentTimeMillis() +mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millsUntilFinished) {
                mTimeLeftInMillis = millsUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is checked and relabels the button, the same
                // end state as the first tap on next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText(){
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as 02:05; leftover
        // milliseconds are dropped.
        int minute= (int) (mTimeLeftInMillis/1000)/60;
        int seconds= (int) (mTimeLeftInMillis/1000)%60;
        String timeLeftFormatted= String.format(Locale.getDefault(),"%02d:%02d",minute,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The saved label is what next compares against, so restoring it keeps the graded or
        // ungraded state.
        outState.putString("التالي", btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved deadline, so time spent during
            // recreation counts; if the deadline has passed, the value is zero or negative and
            // CountDownTimer finishes at once, which grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        if(edit1==false){rbtn1.setEnabled(false);}
        if(edit2==false){rbtn2.setEnabled(false);}
        if(edit3==false){rbtn3.setEnabled(false);}
        if(edit4==false){rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1" );
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1" );
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Green is painted before red, so an option flagged both ways ends red.
        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN);}

        if(red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4==true){rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this activity's views after it is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
