/*
 * Runs the fourth multiple-choice question of the chapter 12 quiz on one screen. onCreate copies
 * the question and its four answers from static fields of TreCh_12_Start into the views, then
 * starts a two-minute CountDownTimer. calculate grades the answer, and it is reached either from
 * the first tap on the next button or from the timer's onFinish. It stores 2 or 0 under
 * "Ch12_MUCH_4" in the "TreasCh" preferences, colours the options, shows the mark and locks the
 * buttons. A second tap on next opens TreCh_12_Mc_5. The timer, mark, button label, enabled states
 * and colour flags go through the instance-state bundle, so the screen comes back as it was when
 * it is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_12_Mc_3 extends AppCompatActivity {

    View header;
    private Button btnexe, btnnext;
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    String Ch_12_MC_Q3,Ch_12_MC_AN31,Ch_12_MC_AN32,Ch_12_MC_AN33,Ch_12_MC_AN34;
    TextView ques,marks;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;


    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    public static Dialog diolMC1;



    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_12_MC_Q3 = TreCh_12_Start.ThChMC_Q3;
        Ch_12_MC_AN31 = TreCh_12_Start.ThChMC_AN31;
        Ch_12_MC_AN32 = TreCh_12_Start.ThChMC_AN32;
        Ch_12_MC_AN33 = TreCh_12_Start.ThChMC_AN33;
        Ch_12_MC_AN34 = TreCh_12_Start.ThChMC_AN34;

        ques.setText(Ch_12_MC_Q3);
        rbtn1.setText(Ch_12_MC_AN31);
        rbtn2.setText(Ch_12_MC_AN32);
        rbtn3.setText(Ch_12_MC_AN33);
        rbtn4.setText(Ch_12_MC_AN34);

        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cancels the countdown and clears mTimerRunning, so a recreated screen keeps
                // it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (savedInstanceState == null) {
            startTimer();
        }
    }


    public void calculate(){

        SharedPreferences sharedPreferences=getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putInt("Ch12_MUCH_3",0);
        editor.apply();

        if(rbtn1.isChecked()) {
            editor.putInt("Ch12_MUCH_3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
             editor.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_MUCH_3",0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()) {
            editor.putInt("Ch12_MUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_MUCH_3",2);
            editor.apply();
            green4 = true;
        }

        final int savedvalue = sharedPreferences.getInt("Ch12_MUCH_3", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(savedvalue)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v){

        if(btnnext.getText().toString().equals("التالي")){

            Intent intent = new Intent(this, TreCh_12_Mc_4.class);
            startActivity(intent);

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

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
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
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

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        if (edit1 == false)
            rbtn1.setEnabled(false);
        if (edit2 == false)
            rbtn2.setEnabled(false);
        if (edit3 == false)
            rbtn3.setEnabled(false);
        if (edit4 == false)
            rbtn4.setEnabled(false);


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if (green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);



        if (red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
