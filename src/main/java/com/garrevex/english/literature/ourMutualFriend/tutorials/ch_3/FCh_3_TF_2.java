/*
 * Runs a timed three-question true/false quiz screen whose question texts come from static strings
 * on FCh_3_Start. A five-minute countdown starts on a fresh launch, and calculate grades the
 * answers either when the user submits or when the timer runs out. Grading writes a 0 or 1 per
 * question into the "OMF_exe" shared preferences, shows the total, colours the chosen answers and
 * locks every radio button. The next button has two roles, chosen by its label: the first press
 * grades and the second opens FCh_3_Report. On recreation, the timer, mark text, button label,
 * lock state and colour flags are saved to the instance bundle and reapplied.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_3_TF_2 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    View header;
    private TextView mTextViewCountDown,marks,ch_header;
    String q1,q2,q3;
    public static Dialog diol3;

    /**
     * The edit flags copy each radio button's enabled state at save time, so a recreated screen
     * keeps graded answers locked.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * The green and red flags record which buttons calculate painted, so onRestoreInstanceState
     * can repaint them after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;


    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Holds the wall-clock time at which the countdown ends, so a restore can subtract the time
     * that passed while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        // Only the non-landscape branch touches the header views, so ch_header and header stay
        // null in landscape.
        if (getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
            ch_header.setTextColor(Color.WHITE);}
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // This screen shows questions 4 to 6; the preference keys Ch_3_TF_4 to Ch_3_TF_6 in
        // calculate follow the same numbering.
        q1=FCh_3_Start.ThTF04;
        q2=FCh_3_Start.ThTF05;
        q3=FCh_3_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 before the timer's first tick.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, and clearing mTimerRunning keeps a
        // later restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState==null){
            startTimer();
        }

    }
    /**
     * Resets all three keys to 0 first, so an unanswered question scores 0. Each checked correct
     * choice (rbtn1, rbtn3, rbtn6) then writes 1. For example, with rbtn1 and rbtn4 checked the
     * total is 1+0+0 = 1.
     */
    public void calculate(){
        SharedPreferences prefs=getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putInt("Ch_3_TF_4", 0);
        editor.putInt("Ch_3_TF_5", 0);
        editor.putInt("Ch_3_TF_6", 0);

        editor.apply();
        // Correct choices are rbtn1, rbtn3 and rbtn6; each scores one mark
        if(rbtn1.isChecked()){
            editor.putInt("Ch_3_TF_4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_4", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_3_TF_5", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_5", 0);
            editor.apply();
            red4=true;
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_6", 0);
            editor.apply();
            red5 = true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_TF_6", 1);
            editor.apply();
            green6=true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values written
        // above, not stale ones.
        int total=prefs.getInt("Ch_3_TF_4",0)+prefs.getInt("Ch_3_TF_5",0)+prefs.getInt("Ch_3_TF_6",0);

        marks.setText((Integer.toString(total))+ "  درجة");
        // Locking all six buttons ends the attempt; onSaveInstanceState copies this locked state
        // into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The label is compared with the text that both grading paths set. The first press grades,
     * relabels the button and stops the timer; the next press opens the report. After a timeout,
     * onFinish has already relabelled the button, so a single press opens the report.
     */
    public void next(View view){
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent it = new Intent(this, FCh_3_Report.class);
            startActivity(it);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;}

    }
    public void toexams(View view){
        Intent it=new Intent(this,OMF_exe.class);
        startActivity(it);
    }

    /**
     * Derives mEndTime from the current remaining time before starting, so a resumed timer
     * continues from the restored value rather than from five minutes. Each tick comes every 1000
     * ms.
     */
    private void startTimer(){
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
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
     * Integer division drops partial seconds: for example, 125400 ms gives 125 s, shown as 02:05.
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
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same Arabic word that onRestoreInstanceState reads back to restore the
        // button's role.
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled states are read now because calculate may have disabled the buttons since
        // creation.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes with the real time left. For example, if endTime is 200000 ms
        // ahead at save and restore happens 3000 ms later, it restarts with 197000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        // Restore only disables buttons; any button saved as enabled keeps the enabled state of
        // the freshly inflated layout.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
            rbtn4.setEnabled(false);
        }
        if (edit5==false){
            rbtn5.setEnabled(false);
        }
        if (edit6==false){
            rbtn6.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        // Background colours are repainted from the flags, because calculate painted them on the
        // old view instance.
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);}
        if (green5==true){
            rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6==true){
            rbtn6.setBackgroundColor(Color.GREEN);}

        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);}
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);}
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);}
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);}
        if (red5==true){
            rbtn5.setBackgroundColor(Color.RED);}
        if (red6==true){
            rbtn6.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling calculate and changing the button text after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
