/*
 * Shows the third multiple-choice question of chapter 15 with four answer buttons and a two-minute
 * countdown, and scores the answer into the "OMF_exe" shared preferences. onCreate fills the texts
 * from static strings on FCh_15_Start and starts the timer. The first press of the next button, or
 * the timer running out, calls calculate, which stores 0 or 1, colours the buttons and locks them.
 * Once the button is relabelled, a further press opens FCh_15_Mc_4. Remaining time, mark text,
 * button label, enabled states and colour flags go into the instance-state bundle so a rotation
 * rebuilds the same screen.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class FCh_15_Mc_3 extends AppCompatActivity {
    String Ch_15_MC_Q3,Ch_15_MC_AN31,Ch_15_MC_AN32,Ch_15_MC_AN33,Ch_15_MC_AN34;
    TextView ques,marks; RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes, shown as 02:00 by updateCountDownText before the first tick.
     */
    private static final long START_TIME_IN_MILLIS =120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the countdown reaches zero, kept so a
     * recreated activity can tell how much time really passed.
     */
    private long mEndTime;
    /**
     * Enabled states of the four buttons, copied from the views only at save time and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate for a checked wrong choice, so restore can repaint it red.
     */
    private boolean red1,red2,red3,red4=false;
    /**
     * Set by calculate for the correct button, which here is rbtn4.
     */
    private boolean green1,green2,green3,green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//block screenshot screen recorder
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // The texts are whatever FCh_15_Start's static fields hold when this activity is created.
        Ch_15_MC_Q3 = FCh_15_Start.ThChMC_Q3;
        Ch_15_MC_AN31 = FCh_15_Start.ThChMC_AN31;
        Ch_15_MC_AN32 = FCh_15_Start.ThChMC_AN32;
        Ch_15_MC_AN33 = FCh_15_Start.ThChMC_AN33;
        Ch_15_MC_AN34 = FCh_15_Start.ThChMC_AN34;

        ques.setText(Ch_15_MC_Q3);
        rbtn1.setText(Ch_15_MC_AN31);
        rbtn2.setText(Ch_15_MC_AN32);
        rbtn3.setText(Ch_15_MC_AN33);
        rbtn4.setText(Ch_15_MC_AN34);
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. Clearing mTimerRunning means a
        // later save records it as stopped, so restore will not start it again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState with the time still
        // left, so starting here as well would add a second, fresh two-minute timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Stores 1 under "Ch_15_MC_AN3" only when rbtn4 is checked and 0 otherwise. It paints a
     * checked wrong choice red and rbtn4 green, shows the score and disables all four buttons.
     * Called from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resetting to 0 first means a timeout with nothing checked scores 0 rather than keeping
        // an older value.
        editor.putInt("Ch_15_MC_AN3", 0);
        editor.apply();

        // Each checked button writes the key in turn, so the last checked one decides. rbtn4 is
        // tested last and is the only branch that writes 1.
        if (rbtn1.isChecked()){
        editor.putInt("Ch_15_MC_AN3", 0);
        rbtn1.setBackgroundColor(0xffff0000);// Color.RED
        red1=true;
        editor.apply();}
        if (rbtn2.isChecked()){
        rbtn2.setBackgroundColor(0xffff0000);// Color.RED
        editor.putInt("Ch_15_MC_AN3", 0);
        editor.apply();
        red2=true;}

        if (rbtn3.isChecked()){
        editor.putInt("Ch_15_MC_AN3", 0);
        rbtn3.setBackgroundColor(0xffff0000);// Color.RED
        editor.apply();
        red3=true;}

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xff00FF00);// Color.GREEN
            editor.putInt("Ch_15_MC_AN3", 1);
            editor.apply();
            green4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just put,
        // even before it reaches disk.
        int Ch_15_MC_AN3 = prefs.getInt("Ch_15_MC_AN3",0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(0xff00FF00);// Color.GREEN
        green4=true;
        // Example: with rbtn4 checked the text is 1 followed by the fixed suffix; with rbtn2
        // checked it is 0.
        marks.setText(Integer.toString(Ch_15_MC_AN3)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as state. Before scoring it holds another text, so the first press
     * scores and relabels, and the next press starts FCh_15_Mc_4.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){

            Intent intent= new Intent(FCh_15_Mc_3.this, FCh_15_Mc_4.class);
            startActivity(intent);
        }

        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time after the answer is
            // scored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(FCh_15_Mc_3.this, OMF_exe.class);
        startActivity(intent);
    }
    private void startTimer() {
        // The absolute finish time comes from the current remaining time; for example, 85000 ms
        // left gives now plus 85 seconds.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second, and each tick stores the remaining time so onSaveInstanceState can
        // save it.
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
    private void updateCountDownText() {
        // Example: 83500 ms is 83 whole seconds, which is minutes 1 and seconds 23, displayed as
        // 01:23.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text that next compares
        // against, and restore reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views here because calculate disables the buttons
        // directly and never touches these fields.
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
        // Remaining time is restored and displayed first, so a stopped timer still shows its last
        // value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            // For a running timer the remaining time is recomputed from the saved end time, so
            // time spent during recreation counts. For example, an end 90 s away at save,
            // recreated 5 s later, leaves 85000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // These checks only disable; a button saved as enabled keeps the state the fresh layout
        // gives it.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        } if(edit2 == false){
            rbtn2.setEnabled(false);
        } if(edit3 == false){
            rbtn3.setEnabled(false);
        } if(edit4 == false){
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

        if(green1 == true){
            rbtn1.setBackgroundColor(0xff00FF00);
        } if(green2 == true){
            rbtn2.setBackgroundColor(0xff00FF00);
        } if(green3 == true){
            rbtn3.setBackgroundColor(0xff00FF00);
        } if(green4 == true){
            rbtn4.setBackgroundColor(0xff00FF00);
        }

        // Red is applied after green, so a button with both flags set ends up red.
        if(red1 == true){
            rbtn1.setBackgroundColor(0xffff0000);
        } if(red2 == true){
            rbtn2.setBackgroundColor(0xffff0000);
        } if(red3 == true){
            rbtn3.setBackgroundColor(0xffff0000);
        } if(red4 == true){
            rbtn4.setBackgroundColor(0xffff0000);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer from ticking or calling calculate on the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
