/*
 * Shows chapter 13's sixth multiple-choice question with a two-minute countdown, and grades the
 * selection when next is first pressed or when time runs out. Its texts come from FCh_13_Start's
 * static fields. The first option is the only one scoring 1, and the score is stored in the
 * "OMF_exe" preferences under "Ch_13_MC_AN6". The next button's label marks whether grading has
 * happened: before it, a press runs calculate, and after it, a press opens FCh_13_Mc_7. Timer
 * state, marks text, label, locked options and colour flags are kept across recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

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

public class FCh_13_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    /**
     * Copied in onCreate from FCh_13_Start, which must set these statics before this screen opens.
     */
    String Ch_13_MC_Q6, Ch_13_MC_AN61, Ch_13_MC_AN62, Ch_13_MC_AN63, Ch_13_MC_AN64;

    private Button btnnext;
    private TextView ch_header;
    View header;
    private Button btnexe;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, refreshed on each tick and formatted by updateCountDownText.
     */
    private long mTimeLeftInMillis;
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Absolute deadline in wall-clock milliseconds, used to find how much time is left after
     * recreation.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * editN saves whether option N is enabled, and redN/greenN record the colours calculate
     * applied, so a rebuilt screen can repaint them.
     */
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4,green1,green2,green3,green4;
    public FCh_13_Mc_6() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red4 =false;
        green4=false;
    }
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
        // FLAG_SECURE blocks screenshots and recent-apps previews of this question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is styled only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_13);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);}
        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_13_MC_Q6 = FCh_13_Start.ThChMC_Q6;
        Ch_13_MC_AN61 = FCh_13_Start.ThChMC_AN61;
        Ch_13_MC_AN62 = FCh_13_Start.ThChMC_AN62;
        Ch_13_MC_AN63 = FCh_13_Start.ThChMC_AN63;
        Ch_13_MC_AN64 = FCh_13_Start.ThChMC_AN64;


        ques.setText(Ch_13_MC_Q6);
        rbtn1.setText(Ch_13_MC_AN61);
        rbtn2.setText(Ch_13_MC_AN62);
        rbtn3.setText(Ch_13_MC_AN63);
        rbtn4.setText(Ch_13_MC_AN64);

        updateCountDownText();
        // Stops the countdown without grading; grading then waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the timer instead, so it is never
        // started twice.
        if (savedInstanceState == null) {
            startTimer();

        }
    }
    /**
     * Writes 0, then lets any checked option overwrite it with 1 or 0 and set its colour flag. It
     * then reads the stored mark, shows it, marks the first option green and locks all options.
     */
    public void calculate() {
        SharedPreferences scores = this.getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = scores.edit();
        int score;
        // With no option checked, the stored mark stays 0.
        editor.putInt("Ch_13_MC_AN6", 0);
        editor.apply();
        if(rbtn1.isChecked()){editor.putInt("Ch_13_MC_AN6", 1);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();}
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);editor.putInt("Ch_13_MC_AN6", 0);
            red2=true;
            editor.apply();}
        if(rbtn3.isChecked()){editor.putInt("Ch_13_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;}
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_13_MC_AN6", 0);
            editor.apply();
            red4=true;}
        // apply() changes the in-memory values at once, so this read returns the value just put.
        score = scores.getInt("Ch_13_MC_AN6", 0);
        // The first option is shown green whatever the choice, beside a red wrong pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press grades the answer and stops the timer; with the relabelled button, a press
     * opens question 7.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent l = new Intent(this, FCh_13_Mc_7.class);
            startActivity(l);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams (View v) {
        Intent l = new Intent(this, OMF_exe.class);
        startActivity(l);
    }
    /**
     * The countdown starts from mTimeLeftInMillis, ticks every 1000 ms, and records the end time
     * for restoration.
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
                // When time expires the question is graded automatically and the button is
                // switched to navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 61000 ms gives 61 s, so minutes 1 and seconds 1, shown as 01:01.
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
        // Runtime locks and colours are saved so a rotation neither unlocks graded options nor
        // clears their colours.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        //back color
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, 30000 ms left at save plus 1000 ms of recreation resumes with 29000 ms.
            // If the deadline has already passed, the value is zero or less, and CountDownTimer
            // finishes at once, grading the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //disabled deactivate_the_buttons
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // A flag of false disables the option; true leaves the view as the layout created it.
        if (edit1 == false) { rbtn1.setEnabled(false);}
        if (edit2 == false) { rbtn2.setEnabled(false);}
        if (edit3 == false) { rbtn3.setEnabled(false);}
        if (edit4 == false) { rbtn4.setEnabled(false);}
        //buttonColor
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1 == true) { rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2 == true) { rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3 == true) { rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4 == true) { rbtn4.setBackgroundColor(Color.GREEN);}
        // Red is applied after green, so red wins on an option with both flags.
        if (red1 == true) { rbtn1.setBackgroundColor(Color.RED);}
        if (red2 == true) { rbtn2.setBackgroundColor(Color.RED);}
        if (red3 == true) { rbtn3.setBackgroundColor(Color.RED);}
        if (red4 == true) { rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish so they do not touch the destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
