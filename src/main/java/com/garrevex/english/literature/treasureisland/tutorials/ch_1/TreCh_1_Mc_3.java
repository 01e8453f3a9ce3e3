/*
 * Shows one multiple-choice question with a two-minute countdown, taking its question and answer
 * texts from static fields of TreCh_1_Start. calculate is reached on the first press of the next
 * button or when the timer finishes. It saves the mark under Ch1_MUCH_3 in the TreasCh
 * preferences, colours the options and disables them. The relabelled button then leads to
 * TreCh_1_Mc_4. onSaveInstanceState and onRestoreInstanceState carry the countdown, deadline,
 * mark, label and per-option colour and enabled flags through recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_3 extends AppCompatActivity {
    String Ch_1_MC_Q3;
    String Ch_1_MC_AN31,Ch_1_MC_AN32,Ch_1_MC_AN33,Ch_1_MC_AN34;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    TextView ques, marks;
    View header;
    private Button btnnext,btnexe;
    /**
     * 120000 ms is 120 s, so the counter starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1 ;
    /**
     * Counts down on each tick. mEndTime is the wall-clock moment the countdown ends, used to
     * rebuild this value after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private TextView ch_header;
    /**
     * The edit flags copy each option's enabled state for the Bundle. The green and red flags
     * remember which background calculate painted, so a restore can repeat it.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3, red4 = false, green4 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE keeps the screen contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only fetched when not in landscape, so ch_header and header remain
        // null in landscape.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These texts come from static fields that TreCh_1_Start must fill before this screen is
        // opened.
        Ch_1_MC_Q3= TreCh_1_Start.ThChMC_Q3;
        Ch_1_MC_AN31=TreCh_1_Start.ThChMC_AN31;
        Ch_1_MC_AN32=TreCh_1_Start.ThChMC_AN32;
        Ch_1_MC_AN33=TreCh_1_Start.ThChMC_AN33;
        Ch_1_MC_AN34=TreCh_1_Start.ThChMC_AN34;

        ques.setText(Ch_1_MC_Q3);
        rbtn1.setText(Ch_1_MC_AN31);
        rbtn2.setText(Ch_1_MC_AN32);
        rbtn3.setText(Ch_1_MC_AN33);
        rbtn4.setText(Ch_1_MC_AN34);

        updateCountDownText();
        // A tap on the counter cancels the countdown without scoring. mTimerRunning then stays
        // false through recreation, so only the next button can score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState restarts the timer from the saved deadline
        // instead.
        if(savedInstanceState==null){
            startTimer();
        }
    }


    /**
     * Stores 0, then overwrites it for any checked option: 2 for the first option, 0 for the rest.
     * Because apply updates the in-memory map immediately, the getInt below sees the latest put.
     * For example, choosing rbtn1 shows 2 plus the unit text, while choosing rbtn4 or nothing
     * shows 0.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("TreasCh",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("Ch1_MUCH_3",0);
        edi.apply();
        if(rbtn1.isChecked())
        {
            edi.putInt("Ch1_MUCH_3",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edi.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            edi.putInt("Ch1_MUCH_3",0);
            red2 = true;
            edi.apply();
        }
        if(rbtn3.isChecked()){
            edi.putInt("Ch1_MUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            edi.apply();
            red3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            edi.putInt("Ch1_MUCH_3",0);
            edi.apply();
            red4 = true;
        }
        int score = pref.getInt("Ch1_MUCH_3",0);
        // The first option is coloured green regardless of the choice, which reveals the right
        // answer. green1 keeps that colour across recreation.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabling all four options freezes the answer once scored. Their enabled states are what
        // onSaveInstanceState saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label decides the step. Any text other than the relabelled one means the question is
     * unscored, so the first press scores and relabels, and the second opens TreCh_1_Mc_4.
     */
    public void next(View v)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this,TreCh_1_Mc_4.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here prevents onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * TreaExe is opened when reg_TI equals GoToMain, and TreaExe_Demo otherwise. reg_TI must not
     * be null.
     */
    public void toexams(View b){
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent i = new Intent(this, TreaExe.class);
            startActivity(i);
        }
        else{
            Intent i = new Intent(this, TreaExe_Demo.class);
            startActivity(i);

        }
    }
    private void startTimer() {
        // The deadline is the current time plus the time left, and the countdown ticks every 1000
        // ms from that amount.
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
                // On timeout the question is scored with whatever is checked, and the button is
                // relabelled so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 119999 ms gives 119 s,
        // which shows as 01:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The deadline is saved along with the time left so the restore can account for time that
        // passed during recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the relabelled text itself, and the stored label tells a restored instance
        // whether scoring already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are taken from the views because calculate never writes the edit
        // fields.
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
        // The time left is rebuilt as deadline minus now. For example, 60000 ms left at save and
        // 3000 ms of recreation leave 57000 ms. If the deadline has passed, the restarted timer
        // finishes straight away and scores.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoring only disables options; it never enables one.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The red pass runs after the green pass, so red wins for an option with both flags set.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the countdown from calling back into a destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
