/*
 * Runs one timed multiple-choice question for chapter two, the fourth in its sequence. The
 * question and four option texts are copied from static fields of TreCh_2_Start into the radio
 * buttons, and a two-minute CountDownTimer starts in onCreate. The first press of the next button,
 * or the timer running out, calls calculate. It stores 2 or 0 under Ch2_MUCH_4 in the TreasCh
 * preferences, colours the options, shows the mark and locks the choices. The button label then
 * changes so the following press opens TreCh_2_Mc_5, and the timer, label, mark text and option
 * states pass through the saved-state bundle across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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

public class TreCh_2_Mc_4 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView ch_header;
    String Ch_2_MC_Q4,Ch_2_MC_AN41,Ch_2_MC_AN42,Ch_2_MC_AN43,Ch_2_MC_AN44;
    View header;
    private Button btnnext,btnexe ;
    public static Dialog diolMC1;        //dialog

    private TextView mTextViewCountDown;        //Timer
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining countdown in milliseconds. It starts at 120000 (two minutes), is overwritten on
     * every tick and is the value updateCountDownText formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) when the countdown ends. It is saved so a
     * recreated screen can recompute the time left instead of reusing the last tick.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured in onSaveInstanceState and reapplied in
     * onRestoreInstanceState, because scoring disables all four.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate for each option it paints green or red, so the same colours can be
     * repainted after the activity is recreated.
     */
    private boolean green1,green2,green3,red1,red2,red3;
    private boolean red4 = false, green4 = false;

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);  //StopGoingScreenShort
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE){           //Header,backgroundcolor
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);}
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_2_MC_Q4 = TreCh_2_Start.ThChMC_Q4;                        //Set Question
        Ch_2_MC_AN41 = TreCh_2_Start.ThChMC_AN41;                    //RadioButton Text
        Ch_2_MC_AN42 = TreCh_2_Start.ThChMC_AN42;
        Ch_2_MC_AN43 = TreCh_2_Start.ThChMC_AN43;
        Ch_2_MC_AN44 = TreCh_2_Start.ThChMC_AN44;
        ques.setText(Ch_2_MC_Q4);
        rbtn1.setText(Ch_2_MC_AN41);
        rbtn2.setText(Ch_2_MC_AN42);
        rbtn3.setText(Ch_2_MC_AN43);
        rbtn4.setText(Ch_2_MC_AN44);

        // Shows 02:00 at once, so the counter has text before the first tick arrives a second
        // later.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring; the answer is then scored only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }});
        // A fresh start begins the timer here; after recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the current selection with 0 as the default and 2 only for the third option. The
     * value is written and applied before the checks and inside each branch, then read back, so
     * with nothing checked the mark stays 0. For example, option 3 checked gives 2 and the text "2
     * درجة".
     */
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ch2_MUCH_4",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch2_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_MUCH_4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch2_MUCH_4", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if ((rbtn4.isChecked())){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_MUCH_4", 0);
            editor.apply();
            red4 = true;
        }
        int mark = preferences.getInt("Ch2_MUCH_4",0);
        // The third option is painted green whatever was chosen, so a wrong pick shows red next to
        // the green correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mark) + "  درجة" );
        // Disabling all four options fixes the answer once scored; onSaveInstanceState reads these
        // enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as state. Before scoring it holds some other text, so the first
     * press scores and relabels it, and once it reads التالي a press opens the fifth question.
     */
    public  void  next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent myIntent = new Intent(this, TreCh_2_Mc_5.class);
            startActivity(myIntent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time after the answer
            // is already scored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        Intent myIntent = new Intent(this, TreaExe.class);
        startActivity(myIntent);
    }
    private void startTimer() {
        // The end time is fixed against the wall clock before counting starts, so a save taken
        // mid-countdown can work out the remaining time.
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
                // On expiry the current selection is scored as if the button had been pressed, and
                // the label switch lets the next press move on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 75500 ms is 75 s, shown
        // as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The timer values, the mark text, the button label (under the key التالي) and each
        // option's enabled and colour flags all go into the bundle.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String marksText = marks.getText().toString();
        outState.putString("mark",marksText);

        String ans = btnnext.getText().toString();
        outState.putString("التالي",ans);

        // Enabled states are read from the views at save time, since calculate disables the
        // options without touching edit1 to edit4.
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

        // The views were already looked up in onCreate, which runs before this callback, so they
        // can be filled directly.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer restarts from the saved end time. For example, an end 120000 ms after
        // start, restored 30000 ms later, leaves 90000 ms. A stopped timer only has its saved
        // remaining time displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is reapplied; options saved as enabled keep the default state from the
        // freshly inflated layout.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if(edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
            rbtn4.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red flags are applied after green ones, so an option carrying both flags ends up red.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops this instance's ticks, and its onFinish scoring, from touching views
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
