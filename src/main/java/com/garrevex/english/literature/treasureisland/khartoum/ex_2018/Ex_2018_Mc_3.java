/*
 * Shows multiple-choice question 4 with its four answers, taken from static fields of
 * Ex_2018_Start, and runs a two-minute countdown. The question is scored once: either the next
 * button is pressed while its label is not "Next", or the timer finishes. Scoring stores 1 or 0
 * under "2018_MUCH_3" in the "KTreExams" preferences, colours the options, shows the mark and
 * locks the choices. The label then becomes "Next", and a second press opens question 4. Timer,
 * mark text, button label and per-option enabled and colour flags survive recreation through the
 * saved-state bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2018_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2018_MC_Q3,EX2018_MC_AN31,EX2018_MC_AN32,EX2018_MC_AN33,EX2018_MC_AN34;
    TextView ques,marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    /**
     * Two minutes per question. It is also the starting value of mTimeLeftInMillis, so a fresh
     * screen shows 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, so time spent while the activity is recreated still
     * counts against the question.
     */
    private long mEndTime;
    /**
     * Filled only while saving state, so a scored question stays locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which option calculate painted green or red, so onRestoreInstanceState can repaint
     * the buttons.
     */
    private boolean green1, green2 ,green3 , red1 , red2 , red3 ;
    private boolean red4=false,green4=false;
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are looked up and styled only when the orientation is not landscape
        // (Configuration value 2). In landscape, ch_header and header stay null.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation!=2) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2018);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText(R.string.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2018_MC_Q3 = Ex_2018_Start.ThChMC_Q3;
        EX2018_MC_AN31 = Ex_2018_Start.ThChMC_AN31;
        EX2018_MC_AN32 = Ex_2018_Start.ThChMC_AN32;
        EX2018_MC_AN33 = Ex_2018_Start.ThChMC_AN33;
        EX2018_MC_AN34= Ex_2018_Start.ThChMC_AN34;
        ques.setText(EX2018_MC_Q3);
        rbtn1.setText(EX2018_MC_AN31);
        rbtn2.setText(EX2018_MC_AN32);
        rbtn3.setText(EX2018_MC_AN33);
        rbtn4.setText(EX2018_MC_AN34);
        updateCountDownText();
        // Tapping the countdown stops it without scoring. The question can then only be scored
        // with the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        } );

        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time
        // instead. Starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Treats option 1 as correct. The key is first reset to 0, then each checked option writes 1
     * for option 1 or 0 for the others and is painted green or red. Because apply updates the
     * in-memory preferences at once, the getInt below sees the value just written. If nothing is
     * checked, as when time runs out, the mark is 0.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        editor.putInt("2018_MUCH_3",0);
        editor.apply();
        // The checks run in button order on one editor, so if several options were checked, the
        // last one's write decides the mark.
        if (rbtn1.isChecked()){
            editor.putInt("2018_MUCH_3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_3",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("2018_MUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_3",0);
            editor.apply();
            red4=true;
        }
        int markValue = sharedPreferences.getInt("2018_MUCH_3",0);
        // Option 1 is painted green whatever was chosen, so the correct answer is always shown
        // after scoring.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        // Example: option 3 checked gives "0  marks", with option 3 red and option 1 green. Option
        // 1 checked gives "1  marks".
        marks.setText(Integer.toString(markValue) + "  marks");
        // Locking every option stops the answer from changing after scoring. onSaveInstanceState
        // later reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button works in two phases. While its label is anything but "Next", a press scores,
     * relabels the button and stops the timer. Once it reads "Next", a press opens question 4. The
     * label is the only record of the phase, and it is saved across recreation.
     */
    public void next(View view){
        if ("Next".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, Ex_2018_Mc_4.class));
        }else{
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from firing later and scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        startActivity(new Intent(this, KTreExams.class));
    }
    /**
     * Stores the absolute end time from the current remaining time, then ticks once per second.
     * onFinish scores the question exactly as the next button's first press would.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }

        }.start();
    }
    /**
     * Converts the remaining milliseconds to mm:ss, dropping partial seconds. Example: 75500 ms is
     * 75 whole seconds, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleft = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeleft);
    }
    /**
     * Saves the countdown, the mark text, the next-button label that marks the scoring phase, and
     * each option's enabled and colour flags.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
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

    /**
     * Runs after onCreate, which skipped starting the timer. Restores the texts, then restarts the
     * timer only if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The remaining time is recomputed from the saved end time. Example: saved with 120000 ms
        // left and restored 3000 ms later, the timer resumes from 117000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is applied. A saved true leaves the button as the layout created it.
        if(edit1==false)
            rbtn1.setEnabled(false);
        if(edit2==false)
            rbtn2.setEnabled(false);
        if(edit3==false)
            rbtn3.setEnabled(false);
        if(edit4==false)
            rbtn4.setEnabled(false);
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");
        // Green is applied before red, so a button with both flags set ends up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancelling stops pending ticks or onFinish from touching this activity's views and
     * preferences after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
