/*
 * Shows one timed multiple-choice question, question 19 of chapter 14, with its four answers
 * copied from static strings held by TreCh_14_Start, and runs a two-minute countdown. Grading
 * happens in calculate, reached either by the first press of the next button or when the timer
 * runs out. It stores 2 or 0 under a key in the TreasCh preferences file, shows the mark, colours
 * the answers and locks them. The next button's own label doubles as state: once it reads the next
 * label, another press opens TreCh_14_Mc_20. Timer, mark, label, lock and colour state are carried
 * across recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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

public class TreCh_14_Mc_19 extends AppCompatActivity {

    private TextView mTextViewCountDown;

    /**
     * True while a CountDownTimer is live; saved so a recreated activity knows whether to restart
     * it.
     */
    private boolean mTimerRunning;

    /**
     * Enabled state of each answer button, captured at save time so locked answers stay locked
     * after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Colour flags set by calculate; the backgrounds are reapplied from them on restore, so they
     * are the only record of highlighting that survives recreation.
     */
    private boolean green1 ,green2,green3  ;

    private boolean red1 ,red2,red3,red4 =false,green4 =false;

    /**
     * Two minutes: 120000 ms / 1000 = 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    public static Dialog diolMC1;
    private Button btnexe;
    private Button btnnext;

    TextView marks;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_14_MC_Q19, Ch_14_MC_AN191, Ch_14_MC_AN192, Ch_14_MC_AN193,  Ch_14_MC_AN194;

    private TextView ch_header;

    View header;




    private CountDownTimer mCountDownTimer;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock instant at which the countdown reaches zero; on restore it is used to subtract
     * the time that passed while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // Marks the window secure, so its content is kept out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are only looked up and styled outside landscape; in landscape they are left
        // untouched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);

        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Question and answer texts come from static fields of TreCh_14_Start, so those must be
        // filled before this screen opens.
        Ch_14_MC_Q19 = TreCh_14_Start.ThChMC_Q19;
        Ch_14_MC_AN191 = TreCh_14_Start.ThChMC_AN191;
        Ch_14_MC_AN192 = TreCh_14_Start.ThChMC_AN192;
        Ch_14_MC_AN193 = TreCh_14_Start.ThChMC_AN193;
        Ch_14_MC_AN194 = TreCh_14_Start.ThChMC_AN194;
        ques.setText(Ch_14_MC_Q19);
        rbtn1.setText(Ch_14_MC_AN191);
        rbtn2.setText(Ch_14_MC_AN192);
        rbtn3.setText(Ch_14_MC_AN193);
        rbtn4.setText(Ch_14_MC_AN194);

        // Shows 02:00 at once instead of waiting for the first tick a second later.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so running out of time can no
        // longer trigger calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; after recreation onRestoreInstanceState restarts
        // it if it was running, which avoids two timers.
        if (savedInstanceState == null) {

            startTimer();

        }
    }

    /**
     * Grades the chosen answer: the second button is the right one and is worth 2, and any other
     * choice or no choice scores 0. For example, with the third button checked the key stays 0,
     * that button turns red, the second turns green and the mark shows 0.
     */
    public void calculate() {


        SharedPreferences preferences = getSharedPreferences("TreasCh",

                Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = preferences.edit();

        // Reset the stored score first, so a run with nothing checked reads back 0 rather than an
        // earlier result.
        editor.putInt("Ch14_MUCH_19", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch14_MUCH_19", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_MUCH_19", 2);
            green2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch14_MUCH_19", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();

            red3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_19", 0);
            editor.apply();

            red4=true;

        }
        // Read back from the preferences; apply updates the in-memory copy at once, so the value
        // just put is returned.
        int score = preferences.getInt("Ch14_MUCH_19", 0);

        // always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;



        marks.setText(Integer.toString(score) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Two-step handler: the first press grades and relabels the button, and the next press, seeing
     * that label, moves on to the next question.
     */
    public void next(View mv) {
        if("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, TreCh_14_Mc_20.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Stop the countdown so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View mv) {
        Intent i = new Intent(this, TreaExe.class);
        startActivity(i);
    }
    private void startTimer() {
        // The end time is recorded before starting so a later restore can work out from the clock
        // how much is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms from whatever time remains, which is not always the full two
        // minutes.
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
                // Running out of time grades whatever is checked at that moment, just as a button
                // press would.
                calculate();

                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops fractions: 95500 ms gives 95 s, shown as 01:35.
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
        // The mark and button label are saved as plain text; the label's key is the next label
        // itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views here rather than tracked when calculate disables
        // them.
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

        // A running timer resumes from the saved end time: if 60000 ms were left at save time and
        // recreation took 5000 ms, it restarts with 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");

        edit2 = savedInstanceState.getBoolean("edit2");

        edit3 = savedInstanceState.getBoolean("edit3");

        edit4 = savedInstanceState.getBoolean("edit4");



        // Only disabling is needed, since freshly inflated buttons start enabled.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if (edit2==false) {
            rbtn2.setEnabled(false);
        }
        if (edit3==false) {
            rbtn3.setEnabled(false);
        }
        if (edit4==false) {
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


        if (green1 ==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 ==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red flags are applied after green ones, so a button with both set ends up red.
        if (red1 ==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 ==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 ==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 ==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }



    }

    @Override
    protected void onDestroy() {
        // Cancel before teardown so pending ticks or onFinish do not update views or grade on a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
