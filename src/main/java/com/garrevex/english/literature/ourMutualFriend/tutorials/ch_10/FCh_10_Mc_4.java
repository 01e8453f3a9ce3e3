/*
 * Shows the fourth timed multiple-choice question of the chapter and scores it once. The question
 * and options come from static fields of FCh_10_Start, and a two-minute CountDownTimer drives the
 * counter label. Timer expiry or the first next press runs calculate, which stores 1 or 0 under
 * "Ch_10_MC_AN4" in the "OMF_exe" preferences, colours the options, shows the mark and disables
 * every option. Afterwards the relabelled next button opens FCh_10_Mc_5. The timer, label, mark,
 * enabled states and colour flags are saved to the Bundle and reapplied on restore.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_10_Mc_4  extends AppCompatActivity{

    private TextView ch_header;
    private Button btnexe,btnnext;
    private CountDownTimer mCountDownTimer;
    /**
     * 2*60*1000 = 120000 ms, so the display starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 2*60*1000;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Overwritten on each tick and used as the duration by startTimer, so a restarted timer
     * resumes from what is left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time; a restore subtracts the current time from it to find the true
     * remainder.
     */
    private long mEndTime;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks,ques;
    String    Ch_10_MC_Q4;
    String    Ch_10_MC_AN41;
    String    Ch_10_MC_AN42;
    String    Ch_10_MC_AN43;
    String    Ch_10_MC_AN44;
    View header;
    /**
     * All eight flags start false by default; calculate sets them as it paints and nothing resets
     * them, which lets onRestoreInstanceState redraw the colours.
     */
    private boolean green1, green2, green3 = false,red1, red2, red3, red4=false, green4;
    public static Dialog diolMC1;
    /**
     * Enabled states captured at save time.
     */
    private boolean edit1,edit2,edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //block screenshots and screen recording
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Set divider
        int orientation = getResources().getConfiguration().orientation;
        // Header views are only set up when not in landscape.
        if(!(orientation ==  Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe = findViewById(R.id.exe);

        //count down timer
        mTextViewCountDown= findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Relies on FCh_10_Start having filled these static fields before this activity opens.
        Ch_10_MC_Q4 = FCh_10_Start.ThChMC_Q4;
        Ch_10_MC_AN41= FCh_10_Start.ThChMC_AN41;
        Ch_10_MC_AN42= FCh_10_Start.ThChMC_AN42;
        Ch_10_MC_AN43= FCh_10_Start.ThChMC_AN43;
        Ch_10_MC_AN44= FCh_10_Start.ThChMC_AN44;
        ques.setText(Ch_10_MC_Q4);
        rbtn1.setText(Ch_10_MC_AN41);
        rbtn2.setText(Ch_10_MC_AN42);
        rbtn3.setText(Ch_10_MC_AN43);
        rbtn4.setText(Ch_10_MC_AN44);

        // Shows 02:00 immediately, before the first tick.
        updateCountDownText();
        // A tap on the counter stops the clock without scoring; the answer can still be submitted
        // with the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is restarted in onRestoreInstanceState instead, so only one
        // instance is created.
        if(savedInstanceState == null) {
            startTimer();
        }
    }



    //calculation method
    public void calculate(){
        // Mode 0 is MODE_PRIVATE. Resetting the key to 0 first means an empty submission scores 0.
        SharedPreferences sharedPref  = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("Ch_10_MC_AN4",0);
        editor.apply();

        // Options 1 to 3 store 0 and turn red; only option 4 stores 1. Example: with rbtn2 checked
        // the key is 0 and rbtn2 is red, then rbtn4 is still painted green below.
        if(rbtn1.isChecked()) {
            editor.putInt("Ch_10_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_10_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_10_MC_AN4",1);
            editor.apply();
            green4 = true;
        }

        // apply() changes the in-memory preferences immediately, so this read returns the value
        // just written.
        int result=sharedPref.getInt("Ch_10_MC_AN4", 0);
        // Option 4 is painted green in every case, showing the correct answer even after a wrong
        // pick.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(result)+"  درجة");
        // Disabling all options fixes the scored answer; the states survive recreation through
        // onSaveInstanceState.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    //button click go to next mc
    public void next(View v){
        // The label marks state: once it holds this text the button navigates, before that it
        // scores.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_10_Mc_4.this, FCh_10_Mc_5.class);
            startActivity(intent);
        }
        else {
            // Cancelling the timer here keeps onFinish from scoring again later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    //button click go to exams
    public void toexams(View v){
        // No finish() call, so this screen remains on the back stack.
        Intent intent = new Intent(FCh_10_Mc_4.this,OMF_exe.class);
        startActivity(intent);
    }


    private void startTimer(){

        //initialize count down time
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One-second ticks; each stores the remaining milliseconds for display and saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){
            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }


            @Override
            public void onFinish() {

                // When time runs out the answer is scored as if next were pressed, and the relabel
                // makes the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }


        }.start();

    }

    private void updateCountDownText(){
        // Example: 9000 ms → 9 s → minutes 0, seconds 9 → "00:09".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // Saving And Restoring
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);
        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark",marks.getText().toString());
        // Saved under a key equal to the label text; restoring it preserves whether next scores or
        // moves on.
        outstate.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Example: with 30 s left and 1 s spent recreating, mEndTime minus now is about 29 s and
        // the timer restarts from that; when stopped, the saved leftover is only displayed.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only a saved false disables a button; true leaves the newly inflated state untouched.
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
        // Red is applied after green, so red wins if one button had both flags.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}

    }




    @Override
    protected void onDestroy() {
        // Stops a pending onFinish from running calculate on views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
