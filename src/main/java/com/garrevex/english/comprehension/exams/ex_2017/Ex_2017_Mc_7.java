/*
 * Shows one multiple-choice question with four radio options under a four-minute countdown, grades
 * the choice, and records the result in the "CompreExams" shared preferences under "2017_CMUCH_7".
 * onCreate reads the question and option texts from static fields of Ex_2017_Start. Grading starts
 * either on the first press of the next button or when the timer finishes, and both paths call
 * calculate and then change the button label. A later press checks that label and moves on to
 * Ex_2017_Report. Enabled states, highlight flags, score text, button label and timer end time are
 * saved in the instance-state Bundle, so a recreated activity shows the same state.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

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

public class Ex_2017_Mc_7 extends AppCompatActivity {
    // the id to get the Exam type _ the Question type _ the Question number
    //MC :MultipleChoice _ QUES : Question
    // Q: Question Question : Number
    String EX2017_MC_Q7 , EX2017_MC_AN71 , EX2017_MC_AN72 ,EX2017_MC_AN73 , EX2017_MC_AN74;
    TextView ques , marks ;
    private Button btnnext , btnexe;
    RadioButton rbtn1 ,rbtn2 , rbtn3 ,rbtn4 ;
    View header ;
    private TextView ch_header;

    public static Dialog diol ;
    public static Dialog diolMC1 ;

    // Timer Property

    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time. Each tick overwrites it, and it is saved on rotation and used to start a new
     * CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment when the countdown is due, so a restored activity can subtract the time
     * that passed while it was being recreated.
     */
    private long mEndTime;

    // radio button condition
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    // radio button color
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    /**
     * calculate only ever sets red1 to red3 and green4. The other colour flags stay false and only
     * pass through the saved state.
     */
    private boolean green4 = false ;
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 = false ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Texts come from whatever the Ex_2017_Start static fields hold when this activity is
        // created.
        EX2017_MC_Q7 = Ex_2017_Start.MC_Q7;
        EX2017_MC_AN71 = Ex_2017_Start.MC_AN71;
        EX2017_MC_AN72 = Ex_2017_Start.MC_AN72;
        EX2017_MC_AN73 = Ex_2017_Start.MC_AN73;
        EX2017_MC_AN74 = Ex_2017_Start.MC_AN74;

        ques.setText(EX2017_MC_Q7);
        rbtn1.setText(EX2017_MC_AN71);
        rbtn2.setText(EX2017_MC_AN72);
        rbtn3.setText(EX2017_MC_AN73);
        rbtn4.setText(EX2017_MC_AN74);


        // Draws the starting value, 240000 ms as "04:00", before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so grading then only happens
        // through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, which avoids running two timers.
        if(savedInstanceState==null){
            startTimer();
        }

    }
    /**
     * Grades by resetting the stored score to 0 and then writing 0 for each checked wrong option
     * or 2 for option four. apply updates the in-memory preferences at once, so the getInt below
     * sees the new value. For example, with option two checked the result is 0, and with option
     * four checked it is 2.
     */
    public void calculate(){
        SharedPreferences sp=getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor sp_edit=sp.edit();

        // With no option checked, none of the branches below runs, so this reset is what makes the
        // score 0 rather than a value left by an earlier attempt.
        sp_edit.putInt("2017_CMUCH_7" ,0);
        sp_edit.apply();

        if(rbtn1.isChecked())
        {

            sp_edit.putInt("2017_CMUCH_7" , 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true ;
            sp_edit.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            sp_edit.putInt("2017_CMUCH_7" ,0);
            red2 = true ;
            sp_edit.apply();
            // 0 means the result is a failure
        }
        if(rbtn3.isChecked())
        {
            sp_edit.putInt("2017_CMUCH_7" , 0);
            rbtn3.setBackgroundColor(Color.RED);
            sp_edit.apply();
            red3 = true ;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            sp_edit.putInt("2017_CMUCH_7" , 2);
            sp_edit.apply();
            green4 = true ;
            //2 means result is success
        }

        int add= sp.getInt("2017_CMUCH_7",0);

        // Option four is painted green even when it was not picked, so after grading the correct
        // choice shows next to a red wrong pick.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(add)+"  درجة");
        // Disabling locks the answer. onSaveInstanceState reads these enabled states back into the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button label doubles as the graded state. The first press grades, relabels the button
     * and stops the timer, and a press after that opens the report.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2017_Report.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view){
        openDialog();
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the end time first so
     * rotation can resume from it. On finish it grades exactly as next does and relabels the
     * button, so the next press moves on.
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

                //if time over collect result

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    private void updateCountDownText() {
        // Integer division drops partial seconds, so 125999 ms becomes 125 s, which is 2 minutes
        // and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked while the user
        // answers.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1" ,edit1 );
        outState.putBoolean("edit2" ,edit2 );
        outState.putBoolean("edit3" ,edit3 );
        outState.putBoolean("edit4" ,edit4 );
        outState.putBoolean("green1" ,green1);
        outState.putBoolean("green2" ,green2);
        outState.putBoolean("green3" ,green3);
        outState.putBoolean("green4" ,green4);
        outState.putBoolean("red1" ,red1);
        outState.putBoolean("red2" ,red2);
        outState.putBoolean("red3" ,red3);
        outState.putBoolean("red4" ,red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time. If it was due 10 s after now, it
        // restarts with 10000 ms, so time spent during recreation still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied, which keeps the options locked after grading.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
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
        // Red is applied after green, so red wins if both flags are set for the same option.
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
    /**
     * Shows the passage in a dialog kept in the static field diol, which cancel later dismisses.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2017);
        diol.show();
    }

    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling here stops onFinish from later calling calculate on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
