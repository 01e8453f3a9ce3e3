/*
 * Presents the second multiple-choice question of the 2013 exam, with text and four choices taken
 * from static fields of Ex_2013_Start, under a two-minute countdown. Grading happens on the first
 * press of the next button or when time runs out. calculate() records a mark of 0 or 1 under
 * "2013_MUCH_2" in the "KTreExams" preferences, paints and disables the choices, and the button is
 * relabelled "Next" so its following press moves to the third question. Remaining time, labels,
 * locked choices and colours travel through the saved-state bundle across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2013_Mc_2 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexe;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    String EX2013_MC_Q2, EX2013_MC_AN21,EX2013_MC_AN22,EX2013_MC_AN23,EX2013_MC_AN24;
    TextView ques;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    /** Counter */
    private TextView mTextViewCountDown;
    /**
     * Stays null until startTimer() runs, hence the null check before each cancel.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis ;
    /**
     * Deadline in System.currentTimeMillis() terms, used on restore to work out how much time has
     * passed.
     */
    private long mEndTime;
    /**
     * 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Remember which choices calculate() painted, so they can be painted again after recreation;
     * the edit flags beside them carry the locked state.
     */
    private boolean green1,green2,green3,green4=false,red1,red2,red3,red4=false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // Always starts from the full time; a restore replaces it afterwards.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        //widgets
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // Marks the window secure, keeping its content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // Landscape leaves the header untouched; ch_header and header are assigned only in
        // portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            //widgets
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2013);
            header = findViewById(R.id.header);
            //set the backgrounds;
            header.setBackgroundResource(R.color.EX2013);
        }
        btnexe=(Button)findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.exams);
        //counter
        mTextViewCountDown= (TextView) findViewById(R.id.txtcounter);
        //initially
        marks=(TextView)findViewById(R.id.marks);
        //from class
        EX2013_MC_Q2=Ex_2013_Start.ThChMC_Q2;
        // Ex_2013_Start has to have filled these static fields before this activity opens.
        EX2013_MC_AN21=Ex_2013_Start.ThChMC_AN21;
        EX2013_MC_AN22=Ex_2013_Start.ThChMC_AN22;
        EX2013_MC_AN23=Ex_2013_Start.ThChMC_AN23;
        EX2013_MC_AN24=Ex_2013_Start.ThChMC_AN24;
        //show data
        ques.setText(EX2013_MC_Q2);
        rbtn1.setText(EX2013_MC_AN21);
        rbtn2.setText(EX2013_MC_AN22);
        rbtn3.setText(EX2013_MC_AN23);
        rbtn4.setText(EX2013_MC_AN24);
        updateCountDownText();
        // A tap on the countdown halts it but leaves the question ungraded.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a first creation starts the countdown here; a recreated activity resumes it in
        // onRestoreInstanceState.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    /**
     * Grades with rbtn2 as the correct choice. The key is cleared to 0, then each checked choice
     * writes its value in turn, so rbtn2 alone writes 1. The checked choice turns red or green,
     * rbtn2 is painted green in every case, and every choice is disabled. Example: with rbtn4
     * checked the text reads "0  marks"; with rbtn2 checked it reads "1  marks".
     */
    public void calculate(){
        SharedPreferences sf=getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sf.edit();
        // Clearing first gives a mark of 0 when no choice is checked.
        editor.putInt("2013_MUCH_2",0);
        editor.apply();
        //calculation
        if(rbtn1.isChecked()){
            editor.putInt("2013_MUCH_2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_MUCH_2",1);
            editor.apply();
            green2=true;
        }
        if(rbtn3.isChecked()){
            editor.putInt("2013_MUCH_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2013_MUCH_2",0);
            editor.apply();
            red4=true;
        }
        // Reads back the pending value, which apply() has already placed in the in-memory
        // preferences.
        int markValue=sf.getInt("2013_MUCH_2",0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // The label is the number, two spaces, then "marks".
        marks.setText(Integer.toString(markValue)+"  "+"marks");
        //after changes
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Opens the exams list without finishing this activity.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2013_Mc_2.this, KTreExams.class));
    }
    /**
     * While the label is anything but "Next", a press grades the question and stops the countdown.
     * Once it reads "Next", a press opens question three. Because the label is saved in the
     * bundle, this switch holds across rotation.
     */
    public void next(View view){
        if("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ex_2013_Mc_2.this, Ex_2013_Mc_3.class));
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Stores the deadline, then counts down in one-second steps. Reaching zero shows "Time Over"
     * and grades exactly as a press of the next button does.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updated on each tick, so the bundle holds the time as of the last second shown.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                //display msgs
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }
    /**
     * Integer division drops the milliseconds: 120000 ms shows 02:00 and 59999 ms shows 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Enabled flags are sampled from the widgets here, while the colour flags are the ones
     * calculate() set.
     */
    protected void onSaveInstanceState(Bundle outstate){
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark",marks.getText().toString());
        outstate.putString("next",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        //the enabled states and colours to the saved state
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);
        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);

    }

    /**
     * Restores the label and mark, then restarts the countdown only if it was running, for the
     * time left until the saved deadline. For example, a deadline 30000 ms after now gives a
     * 30-second countdown. Choices are only disabled or repainted here, never re-enabled.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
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
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        //styling
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        //styling
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Red is set after green, so it takes precedence for a button flagged both ways.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback touches this activity after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
