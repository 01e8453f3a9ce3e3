/*
 * Runs one timed multiple-choice question of a quiz. The question and its four answers are copied
 * from static strings on FCh_17_Start, and a two-minute countdown starts. Grading happens when the
 * user presses the next button or when the countdown ends: it stores 1 or 0 under "Ch_17_MC_AN6"
 * in the "OMF_exe" preferences, colours the options, locks them and relabels the button, so the
 * next press opens FCh_17_TF_1. Timer progress, the marks text, the button label and the enabled
 * and colour flags of each option are saved across recreation and replayed in
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_17_Mc_6 extends AppCompatActivity {
    /**
     * Question and answer texts, copied from FCh_17_Start in onCreate.
     */
    String Ch_17_MC_Q6,Ch_17_MC_AN61,Ch_17_MC_AN62,Ch_17_MC_AN63,Ch_17_MC_AN64;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks,ques;
    private Button btnnext,btnexe;
    private TextView ch_header;

    /**
     * Two minutes; with one-second ticks the display starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis is updated on every tick. mEndTime is the wall-clock time at which the
     * current run ends, used to recompute the remainder after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    /**
     * Flags used to rebuild the graded state after recreation: editN mirrors whether option N is
     * enabled, and greenN and redN whether calculate painted it green or red. Fields without an
     * initializer start false as Java defaults.
     */
    private boolean edit1,edit2,edit3,edit4,
            green1,green2,green3,green4,
            red1,red2,red3,red4=false;
    View header;
    public static Dialog diolMC1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1= findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3= findViewById(R.id.rbtn3);
        rbtn4= findViewById(R.id.rbtn4);
        ques= findViewById(R.id.mc_ques1);
        marks= findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up and styled only outside landscape, so a landscape
        // layout need not contain them.
        if(this.getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }
        btnexe=findViewById(R.id.exe);



        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        Ch_17_MC_Q6= FCh_17_Start.ThChMC_Q6;
        Ch_17_MC_AN61= FCh_17_Start.ThChMC_AN61;
        Ch_17_MC_AN62= FCh_17_Start.ThChMC_AN62;
        Ch_17_MC_AN63= FCh_17_Start.ThChMC_AN63;
        Ch_17_MC_AN64= FCh_17_Start.ThChMC_AN64;



        ques.setText(Ch_17_MC_Q6);
        rbtn1.setText(Ch_17_MC_AN61);
        rbtn2.setText(Ch_17_MC_AN62);
        rbtn3.setText(Ch_17_MC_AN63);
        rbtn4.setText(Ch_17_MC_AN64);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, and the question stays answerable
        // until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // only on first creation avoids two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }



    }



    // the second option is the correct answer
    public void calculate (){

        // The key is first reset to 0, then each checked option overwrites it, with 1 only for the
        // second option; with no option checked it stays 0. apply updates the in-memory
        // preferences at once, so the read below sees the new score.
        SharedPreferences prefs=getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putInt("Ch_17_MC_AN6", 0);
        editor.apply();
        if(rbtn1.isChecked()){

            editor.putInt("Ch_17_MC_AN6", 0);
                rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch_17_MC_AN6", 1);

            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){

            editor.putInt("Ch_17_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch_17_MC_AN6", 0);
            editor.apply();
            red4=true;

        }
        // Reads the score back from the same preferences file, e.g. with the second option checked
        // this gives 1 and the marks view shows "1  درجة".
        SharedPreferences prefs2=getSharedPreferences("OMF_exe", MODE_PRIVATE);
        int Counter=prefs2.getInt("Ch_17_MC_AN6", 0);
        // The second option is painted green whether or not it was chosen, so a wrong pick shows
        // red beside the green correct answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(Counter)+"  درجة");
        // Disabling all four options ends the attempt; onSaveInstanceState records these states as
        // editN.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-stage handler: the first press grades and relabels the button, and a press when it
     * already carries the new label opens the first true/false question. The label text itself is
     * the stage, which is why it is saved and restored with the instance state.
     */
    public void next (View view){
        if (btnnext.getText().toString().equals("التالي")){

            Intent myint=new Intent(FCh_17_Mc_6.this,FCh_17_TF_1.class);
            startActivity(myint);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }




    }


    /**
     * Opens the OMF_exe screen.
     */
    public void toexams (View view){
        Intent my=new Intent(FCh_17_Mc_6.this, OMF_exe.class);
        startActivity(my);
    }

    /**
     * Counts down mTimeLeftInMillis in one-second ticks. mEndTime is set first so that a later
     * restore can work out how much time remains.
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
                // When time runs out the current selection is graded as if next had been pressed,
                // and the button moves to its second stage.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, e.g. 95000 ms gives 95 s, shown as
        // 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time alone would go stale while the activity is recreated, so the end time
        // is saved too.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views at save time rather than tracked as they change.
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
        // Restoring the button label keeps next at the stage it had reached.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time, e.g. an end of T+60000 restored at
        // T+20000 leaves 40000 ms. A stopped timer keeps showing the saved remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; options whose flag is true are left as created.
        if (edit1==false)
            rbtn1.setEnabled(false);
        if (edit2==false)
            rbtn2.setEnabled(false);
        if (edit3==false)
            rbtn3.setEnabled(false);
        if (edit4==false)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option carrying both flags ends up red.
        if (green1==true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2==true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3==true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4==true)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1==true)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2==true)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3==true)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4==true)
            rbtn4.setBackgroundColor(Color.RED);
    }




    @Override
    protected void onDestroy() {
        // Cancels the timer so its tick and finish callbacks stop once the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
