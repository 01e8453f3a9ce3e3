/*
 * Presents one timed four-choice question for chapter 14, grades it and then moves on to
 * TreCh_14_Mc_6. onCreate loads the question and options from static strings on TreCh_14_Start
 * and, on a fresh start only, begins a two-minute countdown. The answer is graded by calculate,
 * reached either through the first press of the next button or through the timer running out.
 * calculate writes the score to the TreasCh preferences, colours and disables the options, and the
 * new button label makes the following press navigate. Colour and enabled flags, score text, label
 * and the timer deadline pass through the saved instance state, so rotation keeps the result and
 * the remaining time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    TextView ques,marks;
    private Button btnnext,btnexe;
    String Ch_14_MC_Q5,Ch_14_MC_AN51,Ch_14_MC_AN52,Ch_14_MC_AN53,Ch_14_MC_AN54;

    /**
     * Colour flags set by calculate. The colours are applied in code, so these flags let
     * onRestoreInstanceState repaint the options after recreation.
     */
    private boolean red1,red2,red3;
    private boolean green1,green2,green3;
    private boolean red4=false,green4=false;
    /**
     * Enabled state of each option, captured from the views when state is saved; false means
     * grading already happened.
     */
    private boolean edit1,edit2,edit3,edit4;

    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 120000 ms gives a two-minute question, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Updated on every tick so that saving mid-countdown stores the real time left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown. After recreation the remaining time is recomputed from it,
     * so time spent while the activity was rebuilt is not lost.
     */
    private long mEndTime;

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
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and colour are set only outside landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        Ch_14_MC_Q5=TreCh_14_Start.ThChMC_Q5;
        Ch_14_MC_AN51=TreCh_14_Start.ThChMC_AN51;
        Ch_14_MC_AN52=TreCh_14_Start.ThChMC_AN52;
        Ch_14_MC_AN53=TreCh_14_Start.ThChMC_AN53;
        Ch_14_MC_AN54=TreCh_14_Start.ThChMC_AN54;


        ques.setText(Ch_14_MC_Q5);
        rbtn1.setText(Ch_14_MC_AN51);
        rbtn2.setText(Ch_14_MC_AN52);
        rbtn3.setText(Ch_14_MC_AN53);
        rbtn4.setText(Ch_14_MC_AN54);

        // Shows the starting time straight away, before any tick.
        updateCountDownText();

        // A tap on the counter stops the countdown without grading. With mTimerRunning false, the
        // timer is also not restarted after a rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh start. On recreation, onRestoreInstanceState
        // (which runs after onCreate) restarts it from the saved deadline when it was running;
        // starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Grades the selection. Key Ch14_MUCH_5 is reset to 0 and set to 2 only when rbtn2 is checked;
     * for example, choosing rbtn4 stores 0 and paints rbtn4 red. rbtn2 is then painted green in
     * every case and all options are disabled so the answer is fixed. If nothing is selected the
     * score stays 0.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Ch14_MUCH_5",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch14_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);//Right ans
            editor.putInt("Ch14_MUCH_5", 2);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch14_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_5", 0);
            editor.apply();
            red4=true;
        }

        // apply commits in the background but updates the in-memory preferences immediately, so
        // this read returns the value just written.
        int score = pref.getInt("Ch14_MUCH_5",0);
        // Shows the correct option even if the user picked another one or none.
        rbtn2.setBackgroundColor(Color.GREEN);//Right ans
        green2=true;
        // Displays the score followed by a fixed suffix.
        marks.setText(Integer.toString(score) + "  \u062f\u0631\u062c\u0629");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }
    /**
     * The button text acts as state. Before grading, a press runs calculate and sets the label.
     * Once the label holds that text (set here or by the timer finishing), a press opens
     * TreCh_14_Mc_6.
     */
    public void next(View v) {
        if ("\u0627\u0644\u062a\u0627\u0644\u064a".equals(btnnext.getText().toString())) {
            Intent up = new Intent(this, TreCh_14_Mc_6.class);
            startActivity(up);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Cancelling keeps onFinish from grading again after the user has graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the TreaExe screen without grading.
     */
    public void toexams(View v){
        Intent up=new Intent(this, TreaExe.class);
        startActivity(up);
    }



    /**
     * Stores the wall-clock deadline first so onSaveInstanceState can save it, then counts down
     * from mTimeLeftInMillis with one tick per second.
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
                // On timeout, grades the current selection (0 if none) and switches the label so
                // the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss using integer division. For example, 61999 ms becomes 61
     * s, which gives 01:01; the partial second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves the timer, score text, button label and per-option flags so the recreated screen
     * matches.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is kept so next() picks the same branch after recreation.
        outState.putString("التالي", btnnext.getText().toString());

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

        // The display shows the saved remaining time until a running timer is rebuilt below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline. For example, a deadline 45 s away gives
        // 45000 ms. If the deadline has already passed, the value is zero or negative and the
        // restarted CountDownTimer finishes at once, grading the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; options saved as enabled keep the state the new views were
        // created with.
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

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is painted after green, so red wins on a button that has both flags.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops timer callbacks from updating views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
