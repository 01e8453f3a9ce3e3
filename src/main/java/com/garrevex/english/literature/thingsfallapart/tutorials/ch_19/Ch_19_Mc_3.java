/*
 * Shows the fourth multiple-choice question of chapter 19 and grades it once, storing the score in
 * the "ThingsCh" preferences under Ch_19_MC_AN3. The question and the four answer texts are read
 * from static fields of Ch_19_Start, so that screen must fill them before this one opens. A
 * two-minute CountDownTimer runs while the question is open. Grading happens through calculate,
 * called either by the timer's onFinish or by the first press of the next button; it locks the
 * options, colours them and relabels the button, and the next press then opens Ch_19_Mc_4. The
 * timer values, the enabled states and the colour flags are saved and restored, so recreating the
 * screen keeps the graded look and the remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    String Ch_19_MC_Q3;
    String Ch_19_MC_AN31;
    String Ch_19_MC_AN32;
    String Ch_19_MC_AN33;
    String Ch_19_MC_AN34;

    View header;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    /**
     * Each question gets two minutes (120000 ms); this is also the starting value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is active; it is saved so that onRestoreInstanceState can decide
     * whether to start a new timer.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the current countdown ends, kept so the remaining time can be
     * recomputed from the clock after recreation.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState; false means calculate
     * had already locked the question.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed after recreation; green and red for the same
     * option can both be true.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3,red4=false;
    private boolean green4=false;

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
        btnnext=(Button) findViewById(R.id.next);

        Window window = getWindow();
        // FLAG_SECURE blocks screenshots of this window and hides its content from non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colour are set only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }

        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These are static values from Ch_19_Start, so their content depends on that class having
        // set them beforehand.
        Ch_19_MC_Q3 = Ch_19_Start.ThChMC_Q3;
        Ch_19_MC_AN31 = Ch_19_Start.ThChMC_AN31;
        Ch_19_MC_AN32 = Ch_19_Start.ThChMC_AN32;
        Ch_19_MC_AN33 = Ch_19_Start.ThChMC_AN33;
        Ch_19_MC_AN34 = Ch_19_Start.ThChMC_AN34;

        ques.setText(Ch_19_MC_Q3);
        rbtn1.setText(Ch_19_MC_AN31);
        rbtn2.setText(Ch_19_MC_AN32);
        rbtn3.setText(Ch_19_MC_AN33);
        rbtn4.setText(Ch_19_MC_AN34);

        // Shows 02:00 at once, from the initial 120000 ms, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so the question stays open until
        // the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; after recreation, onRestoreInstanceState
        // decides whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored score to 0, then only a checked option three writes 2, and any other
     * checked option turns red. For example, with rbtn2 checked the score is 0, rbtn2 is red and
     * rbtn3 is green. With nothing checked, as when time runs out, the score stays 0.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Ch_19_MC_AN3", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_19_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN3", 0);
            red2= true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Ch_19_MC_AN3", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3= true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN3", 0);
            editor.apply();
            red4= true;
        }

        // The score is read back from pref; apply() updates the in-memory preferences at once, so
        // the value just put is visible here.
        int score = pref.getInt("Ch_19_MC_AN3",0);

        // Option three is painted green whatever was picked, so the right answer is shown after
        // every grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all four options stops the answer being changed after grading, and
        // onSaveInstanceState records this as edit1..edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label serves as the state. Before grading, a press grades and relabels the
     * button. Once it has the post-grading label, a press opens Ch_19_Mc_4.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ch_19_Mc_4.class);
            startActivity(i);
        }else {
            calculate();
            btnnext.setText("التالي");

            // Cancelling the timer here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Counts down from mTimeLeftInMillis with one-second ticks, after first recording the absolute
     * end time. For example, 90000 ms left at clock T gives mEndTime = T+90000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer= new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is graded, just as a button press would
                // grade it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Splits the remaining ms into mm:ss. For example, 95500 ms is 95 s, which shows as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score text and the button label are saved as shown. The label's key is the same
        // post-grading text that onRestoreInstanceState reads back.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the views at save time, so they show whether calculate
        // has run.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is restarted from the saved end time, so time spent during recreation is
        // subtracted. For example, an end of T+60000 restored at T+5000 leaves 55000 ms. A stopped
        // timer is not restarted, and its last value stays on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only the disabled state is reapplied; options that were enabled keep the layout's
        // default.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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

        // Red flags are applied after green ones, so an option with both flags ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish callback from reaching the views of this
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
