/*
 * Presents the second timed multiple-choice question of the same set. Its question and four
 * options come from Ex_2014_Start static fields, and a two-minute CountDownTimer is started unless
 * the activity is being recreated. Pressing the next button before it reads "Next", or letting the
 * timer expire, runs calculate(). That stores 0 or 1 under "2014_MUCH_2" in the "KTreExams"
 * preferences, colours the options, shows the mark and locks the choices, and the next press opens
 * Ex_2014_Mc_3. Timer, label, mark, enabled states and colour flags survive recreation through the
 * saved-state bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

import android.app.Activity;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2014_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2014_MC_Q2,EX2014_MC_AN21,EX2014_MC_AN22,EX2014_MC_AN23,EX2014_MC_AN24;
    TextView mTextViewCountDown, marks,ques;
    View header;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime holds the wall-clock time at which the countdown should reach zero, set in
     * startTimer.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS, mEndTime;
    /**
     * Two minutes in milliseconds, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000L;
    /**
     * Enabled states of the four options, captured when state is saved and reapplied on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags for which options were painted red or green by calculate, so the colouring returns
     * after recreation.
     */
    private boolean red1,red2,red3=false,red4=false;
    private boolean green1,green2,green3=false,green4=false;
    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        Activity activity = Ex_2014_Mc_2.this;
        Window window = activity.getWindow();
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Nothing is done in landscape; the header views are only fetched and styled in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2014);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe=findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Copied from Ex_2014_Start statics, so that screen must have filled them before this one
        // is opened.
        EX2014_MC_Q2=Ex_2014_Start.ThChMC_Q2;
        EX2014_MC_AN21=Ex_2014_Start.ThChMC_AN21;
        EX2014_MC_AN22=Ex_2014_Start.ThChMC_AN22;
        EX2014_MC_AN23=Ex_2014_Start.ThChMC_AN23;
        EX2014_MC_AN24=Ex_2014_Start.ThChMC_AN24;
        ques.setText(EX2014_MC_Q2);
        rbtn1.setText(EX2014_MC_AN21);
        rbtn2.setText(EX2014_MC_AN22);
        rbtn3.setText(EX2014_MC_AN23);
        rbtn4.setText(EX2014_MC_AN24);
        // Displays the initial time before the first timer tick.
        updateCountDownText();

        // A tap on the countdown halts the timer but does not mark the question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A saved bundle means recreation, where onRestoreInstanceState restarts the timer from
        // the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Writing 0 first means no selection scores 0; each checked option then overwrites the value,
     * and only option 2 writes 1.
     */
    public void calculate(){
        SharedPreferences TA_score = getSharedPreferences("KTreExams", 0);
        SharedPreferences.Editor editor = TA_score.edit();
        editor.putInt("2014_MUCH_2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2014_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_MUCH_2", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2014_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_MUCH_2", 0);
            editor.apply();
            red4 = true;
        }

        // apply() changes the in-memory preferences immediately, so this read returns the value
        // just written.
        int score=TA_score.getInt("2014_MUCH_2",0);
        // Option 2 is always painted green, revealing the right answer next to any red wrong
        // choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // A correct answer displays "1  marks".
        marks.setText(Integer.toString(score)+"  marks");

        // Locking all options after marking prevents a second answer; the locked state is saved on
        // rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The label decides the action: any label but "Next" submits, "Next" moves to the following
     * question.
     */
    public void next(View view) {
        if("Next".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ex_2014_Mc_3.class));
        }
        else{
            calculate();
            btnnext.setText("Next");
            // Cancelling keeps onFinish from marking the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


        }
    }

    public void toexams(View view) {

        startActivity(new Intent(this,KTreExams.class));
    }

    private void startTimer() {
        // The deadline comes from the current remaining time, so a restarted timer keeps the
        // original end moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires every 1000 ms; with 30000 ms left it starts at 00:30.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the question is marked and the button becomes "Next", just as
                // if it had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For 30000 ms: 30 seconds, giving minutes 0 and seconds 30, shown as "00:30".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The remaining time and the deadline are both kept; the deadline matters only if the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The shown mark and button label are saved, so the restored screen knows whether marking
        // already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

        // The saved remaining time is displayed first, so a stopped countdown keeps its last
        // value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is removed by measuring from the saved deadline; an
            // expired deadline gives zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restore can only disable a button, never enable one.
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

        // Red is applied after green, so red wins for an option flagged both ways.
        if(green1)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)rbtn4.setBackgroundColor(Color.GREEN);

        if(red1)rbtn1.setBackgroundColor(Color.RED);
        if(red2)rbtn2.setBackgroundColor(Color.RED);
        if(red3)rbtn3.setBackgroundColor(Color.RED);
        if(red4)rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the finish callback once the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
