/*
 * Runs the fourth multiple-choice question of the 2011 exam in the same way as the third. It loads
 * the question and options from Ex_2011_Start, counts down two minutes, and scores into the same
 * preferences file under its own key. Here the second option is the correct one, and after scoring
 * the button leads to Ex_2011_Mc_5. The first tap of the next button or the end of the timer calls
 * calculate. Save and restore keep the clock, the result text, the button mode and the option
 * colours and locks across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2011;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2011_Mc_4 extends AppCompatActivity {

    String EX2011_MC_Q4,EX2011_MC_AN41,EX2011_MC_AN42,EX2011_MC_AN43,EX2011_MC_AN44;

    private Button btnnext,btnexe;
    RadioButton  rbtn1,rbtn2,rbtn3,rbtn4;
 TextView ques,marks;
 private TextView ch_header;
 View header;
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * Holds the remaining time between ticks; it is both saved in the bundle and passed to each
     * new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;

    /**
     * Wall-clock time the countdown should end, used on restore to count time that passed while
     * the activity was gone.
     */
    private long mEndTime;
    /**
     * Captured from the options' enabled states only when the state is saved, then read back to
     * re-disable locked options.
     */
    private boolean edit1,edit2,edit3,edit4;


    /**
     * Set by calculate to remember which options were painted, since background colours themselves
     * are not kept across recreation by this code.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4=false,green4=false;
    public  static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);

        marks= (TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText((R.string.EX2011));;
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2011);
        }



        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown= findViewById(R.id.txtcounter);

        marks=(TextView) findViewById(R.id.marks);

EX2011_MC_Q4=Ex_2011_Start.ThingsMC_Q4;
EX2011_MC_AN41=Ex_2011_Start.ThingsMC_AN41;
            EX2011_MC_AN42=Ex_2011_Start.ThingsMC_AN42;
            EX2011_MC_AN43=Ex_2011_Start.ThingsMC_AN43;
            EX2011_MC_AN44=Ex_2011_Start.ThingsMC_AN44;


        ques.setText(EX2011_MC_Q4);
        rbtn1.setText(EX2011_MC_AN41);
        rbtn2.setText(EX2011_MC_AN42);
        rbtn3.setText(EX2011_MC_AN43);
        rbtn4.setText(EX2011_MC_AN44);



        updateCountDownText();

        // Stops the countdown without scoring; the options stay enabled until the next button is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer may not exist after a restore with no running timer
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A saved state means this is a recreation, and onRestoreInstanceState decides whether the
        // timer resumes.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Writes 1 under EX2011_MC_AN4 only when the second option is checked, otherwise 0, and paints
     * each checked wrong option red.
     */
    public void calculate(){

        SharedPreferences result= getSharedPreferences("ThingsExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=result.edit();
        // Clearing the key first means a wrong or empty answer overwrites any mark left by an
        // earlier attempt.
        editor.putInt("EX2011_MC_AN4",0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("EX2011_MC_AN4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();


        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2011_MC_AN4",1);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("EX2011_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2011_MC_AN4",0);
            editor.apply();
            red4=true;
        }

        // The read follows apply, which changes the in-memory values immediately, so the score
        // matches this attempt.
        int score=result.getInt("EX2011_MC_AN4",0);
        // The second option is always painted green after scoring, so the correct answer shows
        // even if another was chosen.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(score)+"  marks");

        // All four options are disabled so the scored answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action: while it is not Next, a tap scores and stops the timer; when
     * it reads Next, a tap opens the fifth question.
     */
    public void next(View view) {
        if("Next".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ex_2011_Mc_5.class);
            this.startActivity(intent);
        }else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view)
    {
        Intent intent= new Intent(this, ThingExams.class);
        this.startActivity(intent);

    }

    private void startTimer() {
        // Computed from the remaining time, so after a restore the new timer ends when the old one
        // would have.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When the time is up, whatever option is checked is scored, just as a tap on the next
            // button would.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");


            }
        }.start();

    }
    private void updateCountDownText() {
        // Example: 119999 ms gives 119 whole seconds, that is 1 minute 59 seconds, shown as 01:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        // The label text carries the mode, so saving it keeps a scored question in Next mode after
        // rotation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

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
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            // The remaining time is rebuilt from the saved end time; for example, an end 60000 ms
            // past the save and a restore 5000 ms later leaves 55000 ms.
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();

        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restore only ever disables options, matching the locked state that calculate left
        // behind.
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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Red checks come after green, so red wins if both flags are set for the same option.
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
     * Cancelling here stops the countdown from ticking or calling calculate once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
