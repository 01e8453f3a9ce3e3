/*
 * Runs one timed multiple-choice question. onCreate fills the question and its four options from
 * static strings held by FCh_11_Start, then starts a two-minute countdown. Grading happens in
 * calculate, reached either from the first press of next or from the timer's onFinish; it writes 1
 * or 0 under "Ch_11_MC_AN9" in the "OMF_exe" preferences, colours the options, shows the mark and
 * locks the options. The button label doubles as state: once it holds the post-grading text, next
 * navigates to FCh_11_Drag_1 instead of grading again. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, texts, enabled flags and colour flags across recreation
 * such as rotation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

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

public class FCh_11_Mc_9 extends AppCompatActivity {
    public static Dialog diolMC1;
    String Ch_11_MC_Q9;
    String Ch_11_MC_AN91;
    String Ch_11_MC_AN92;
    String Ch_11_MC_AN93;
    String Ch_11_MC_AN94;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks;

    private Button btnexe,btnnext;
    View header;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    /**
     * Two minutes, and also the starting value of mTimeLeftInMillis, so a fresh screen shows
     * 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on each tick and saved on recreation; a new timer always starts from
     * this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant the countdown ends, set in startTimer; on restore it is used to recompute
     * the remaining time so that time spent during recreation still counts.
     */
    private long mEndTime;

    private boolean mTimerRunning;

    /**
     * Enabled state of each option captured at save time; false means the question was already
     * graded.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags kept so onRestoreInstanceState can repaint the options; calculate sets green3
     * and the red flag of a checked wrong option.
     */
    private boolean green1,green2,green3;
    private boolean green4=false;
    private boolean red1,red2,red3;
    private boolean red4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // Marks the window secure so its contents are kept out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only when the screen is not in landscape.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // Question and answers come from static fields of FCh_11_Start, so that activity must have
        // filled them before this one opens.
        Ch_11_MC_Q9 = FCh_11_Start.ThChMC_Q9;
        Ch_11_MC_AN91 = FCh_11_Start.ThChMC_AN91;
        Ch_11_MC_AN92 = FCh_11_Start.ThChMC_AN92;
        Ch_11_MC_AN93 = FCh_11_Start.ThChMC_AN93;
        Ch_11_MC_AN94 = FCh_11_Start.ThChMC_AN94;

        ques.setText(Ch_11_MC_Q9);
        rbtn1.setText(Ch_11_MC_AN91);
        rbtn2.setText(Ch_11_MC_AN92);
        rbtn3.setText(Ch_11_MC_AN93);
        rbtn4.setText(Ch_11_MC_AN94);

        // Shows the starting time, 02:00 on a fresh start, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; the answer is then graded only
        // when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on a fresh start; after recreation onRestoreInstanceState decides whether to
        // resume, so two timers are not started.
        if (savedInstanceState==null) {
            startTimer();

        }

    }

    /**
     * Grades the answer: stores 1 under Ch_11_MC_AN9 only when the third option is checked and 0
     * otherwise, then shows the score and disables all options so the choice can't change.
     */
    public void calculate() {
        // The key is reset to 0 first, so leaving every option unchecked, e.g. when time runs out,
        // still records 0 rather than a mark from an earlier attempt.
        SharedPreferences pref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Ch_11_MC_AN9", 0);
        editor.apply();



        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
           editor.putInt("Ch_11_MC_AN9", 0);
            red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_11_MC_AN9", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
           rbtn4.setBackgroundColor(Color.RED);
           editor.putInt("Ch_11_MC_AN9", 0);
             editor.apply();
            red4=true;



        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int sc=pref.getInt("Ch_11_MC_AN9", 0);
        // The third option is shown green after grading whatever was chosen, so the correct answer
        // is always revealed.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(sc) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    /**
     * The first press grades and relabels the button; a press once the label matches the
     * post-grading text opens FCh_11_Drag_1.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            Intent intent = new Intent(FCh_11_Mc_9.this, FCh_11_Drag_1.class);
            startActivity(intent);

        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish can't grade a second time after the manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }



    public void toexams(View view) {
        Intent intent = new Intent(FCh_11_Mc_9.this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis with one-second ticks, so it serves both a fresh start
     * and a resume after recreation.
     */
    private void startTimer(){
        // Recorded before starting so a save in mid-countdown can store the absolute end time.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;

        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();

            }

            // When time runs out the answer is graded as it stands and the button relabelled, so
            // the next press moves on.
            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss; e.g. 95000 ms is 95 s, giving 1 minute and 35 seconds,
     * shown as 01:35.
     */
    private void updateCountDownText(){
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes=(int)(millisUntilFinished / 1000) / 60;
        int seconds=(int)(millisUntilFinished / 1000) % 60;

        String timeLeftFormatted= String.format(Locale.getDefault(),"%02d:%02d", minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Timer state and shown texts are saved so rotation keeps both the countdown and a graded
        // result.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());


        // Enabled flags are read from the buttons at save time, since only calculate changes them.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

        // The saved remaining time is shown first and is replaced below if the timer was still
        // running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time; e.g. an end time 60000 ms ahead of
        // now restarts a 60-second countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // These checks only disable, so options still answerable at save time keep the state the
        // new views were created with.
        if (!(edit1))
            rbtn1.setEnabled(false);
        if (!(edit2))
            rbtn2.setEnabled(false);
        if (!(edit3))
            rbtn3.setEnabled(false);
        if (!(edit4))
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Red flags are applied after green ones, so an option with both set ends up red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it cannot tick or call calculate after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
