/*
 * Shows the first multiple-choice question of the 2019 exam under a two-minute countdown. The
 * question and its four options are copied from Ex_2019_Start's static fields when the screen is
 * created. Scoring runs once, on the first press of next or when the countdown ends. It writes 1
 * or 0 under EX2019_MC_AN1 in the "ThingsExams" preferences, colours the options and disables
 * them, after which next opens Ex_2019_Mc_2. The time left, mark, button label, enabled flags and
 * colours go through the saved-instance bundle, so a recreated screen shows the same state.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2019;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.exams.ThingsExamDemo;

import java.util.Locale;

public class Ex_2019_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;
    public static Dialog diolMC1;
    TextView marks,ques;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;

    /**
     * Snapshot of each option's enabled state, filled only when the state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These flags record which backgrounds calculate() painted, so the colours can be painted
     * again after the screen is recreated.
     */
    private boolean green1, green2, green3,green4;
    private boolean red1, red2, red3,red4=false;
    String EX2019_MC_Q1,EX2019_MC_AN11,EX2019_MC_AN12,EX2019_MC_AN13,EX2019_MC_AN14;
    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS= 120000;
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restarted countdown can subtract the time
     * that passed while the screen was being rebuilt.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);

        ques=(TextView) findViewById(R.id.mc_ques1);
        marks=(TextView) findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and keeps the content out of non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header text and colour are set only when the screen is not in landscape.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2019);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);

        marks=(TextView) findViewById(R.id.marks);
        EX2019_MC_Q1=Ex_2019_Start.ThingsMC_Q1;
        EX2019_MC_AN11=Ex_2019_Start.ThingsMC_AN11;
        EX2019_MC_AN12=Ex_2019_Start.ThingsMC_AN12;
        EX2019_MC_AN13=Ex_2019_Start.ThingsMC_AN13;
        EX2019_MC_AN14=Ex_2019_Start.ThingsMC_AN14;

        ques.setText(EX2019_MC_Q1);
        rbtn1.setText(EX2019_MC_AN11);
        rbtn2.setText(EX2019_MC_AN12);
        rbtn3.setText(EX2019_MC_AN13);
        rbtn4.setText(EX2019_MC_AN14);
        updateCountDownText();

        // Tapping the countdown text stops it without scoring. mTimerRunning becomes false, so a
        // recreated screen does not restart it.
        mTextViewCountDown .setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                }
        );
        // The timer starts only on a fresh creation; on recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * The key is reset to 0, and only a checked first option sets it to 1. The first option is
     * then painted green whatever was chosen. Example: the third option is checked, so it turns
     * red, the first turns green and the mark shows 0. All four options end up disabled.
     */
    public void calculate(){
        SharedPreferences prefs1 = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();
        editor.putInt("EX2019_MC_AN1",0);
        editor.apply();
        if(rbtn1.isChecked()) {
            editor.putInt("EX2019_MC_AN1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN1",0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("EX2019_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN1",0);
            editor.apply();
            red4=true;
        }

        // The value just written can be read back here, because apply() updates the in-memory
        // preferences before it returns.
        int marksScore=prefs1.getInt("EX2019_MC_AN1", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(marksScore)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label holds the state. While it shows its initial text, a press scores the
     * answer, relabels the button and stops the countdown. Once relabelled, a press opens
     * Ex_2019_Mc_2.
     */
    public void next(View view)
    {
        if("التالي".equals(btnnext.getText().toString()))
        {
            Intent i= new Intent(Ex_2019_Mc_1.this,Ex_2019_Mc_2.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Leads to the full exam list when ThingsFallApart.reg_TFA equals "GoToMain", and to the demo
     * list otherwise.
     */
    public void toexams(View view)
    {
        if(ThingsFallApart.reg_TFA.equals("GoToMain"))
        {
            Intent intent= new Intent(Ex_2019_Mc_1.this, ThingExams.class);
            startActivity(intent);
        }
        else
        {
            Intent intent= new Intent(Ex_2019_Mc_1.this, ThingsExamDemo.class);
            startActivity(intent);
        }

    }

    private void startTimer(){
        // The end time is taken from the time left, so a restart after restore runs only the
        // remaining time.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer= new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText()
    {
        // Example: 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as 01:35.
        int minutes=(int)(mTimeLeftInMillis/1000)/60;
        int seconds=(int)(mTimeLeftInMillis/1000)%60;
        String timeFormatted=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Saves the countdown, mark, button label, enabled flags and colour flags;
     * onRestoreInstanceState reads them back under the same keys.
     */
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark", marks.getText().toString());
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

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning= savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if(mTimerRunning)
        {
            mEndTime=savedInstanceState.getLong("endTime");
            // Example: 90 s were left and 30 s passed before the restore, giving 60 s. A result at
            // or below zero makes CountDownTimer finish at once, which scores the question.
            mTimeLeftInMillis= mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is applied, because a fresh layout starts with every option enabled.
        if(edit1!=true){
            rbtn1.setEnabled(false);}
        if(edit2!=true){
            rbtn2.setEnabled(false);}
        if(edit3!=true){
            rbtn3.setEnabled(false);}
        if(edit4!=true){
            rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if(green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is painted after green, so if both flags are set for one option, it ends up red.
        if(red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from scoring and updating views after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
