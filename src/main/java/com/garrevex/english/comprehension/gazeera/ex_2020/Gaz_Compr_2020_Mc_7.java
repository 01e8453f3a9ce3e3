/*
 * Runs one timed multiple-choice question of the 2020 comprehension exam, whose question and four
 * option texts come from static fields on Gaz_Compr_2020_Start. A four-minute CountDownTimer runs
 * while the user picks an option; pressing the next button or the timer finishing calls calculate,
 * which stores a 0 or 1 mark in SharedPreferences, colours the options and locks them. The next
 * button's label doubles as state: once it reads the Arabic "next" text, a further press opens the
 * report screen instead of scoring again. Timer, mark, lock and colour state are carried across
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Gaz_Compr_2020_Mc_7 extends AppCompatActivity {
    View header;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    /**
     * Static so the cancel handler can reach the dialog that openDialog created.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    TextView marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    //CountDown
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time, updated on every tick and restored after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 240000 ms is four minutes, shown as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS =240000;
    /**
     * Wall-clock deadline, used after recreation to work out how much time really passed.
     */
    private long mEndTime;

    private boolean mTimerRunning;

    String EX2020_MC_Q7;
    String EX2020_MC_AN71;
    String EX2020_MC_AN72;
    String EX2020_MC_AN73;
    String EX2020_MC_AN74;

    /**
     * Per-option colour flags, saved and reapplied so the result colouring survives recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Hold each option's enabled state only while it passes through the instance-state bundle.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks =  findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Gaz_Compr_2020_Start must have filled these statics before this screen opens.
        EX2020_MC_Q7 = Gaz_Compr_2020_Start.MC_Q7;
        EX2020_MC_AN71 = Gaz_Compr_2020_Start.MC_AN71;
        EX2020_MC_AN72 = Gaz_Compr_2020_Start.MC_AN72;
        EX2020_MC_AN73 = Gaz_Compr_2020_Start.MC_AN73;
        EX2020_MC_AN74 = Gaz_Compr_2020_Start.MC_AN74;



        ques.setText(EX2020_MC_Q7);
        rbtn1.setText(EX2020_MC_AN71);
        rbtn2.setText(EX2020_MC_AN72);
        rbtn3.setText(EX2020_MC_AN73);
        rbtn4.setText(EX2020_MC_AN74);


        // Shows the full time straight away, since the first tick only arrives once the timer
        // starts.
        updateCountDownText();

        // Tapping the countdown text stops the timer without scoring or locking the options.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer instead, so skipping here avoids
        // running two timers.
        if (savedInstanceState == null) {
            startTimer();}

    }
    /**
     * Scores the answer, paints the option backgrounds, shows the mark and disables all four
     * options.
     */
    public void calculate() {

        SharedPreferences sharedp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedp.edit(); //Editor to save Marks
        // Resets the stored mark to 0 first, so an unanswered question or a wrong pick stays at 0.
        editor.putInt("Gaz_2020_CMUCH_7", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Gaz_2020_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_CMUCH_7", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Gaz_2020_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Only option four earns 1 mark; the other three write 0 and turn red.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_CMUCH_7", 1);
            editor.apply();
            green4 = true;



        }
        // apply updates the in-memory preferences at once, so this reads back the value just
        // written.
        int score = sharedp.getInt("Gaz_2020_CMUCH_7",0); //Getting Marks
        // Option four is painted green whatever was picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press scores and relabels the button; the second, matched on the label text, opens
     * the report.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this, Gaz_Compr_2020_Report.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot call calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        openDialog();
    }




    private  void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, starting from whatever time is left, so a restored timer resumes
        // rather than restarts.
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
    /**
     * Turns milliseconds into mm:ss, e.g. 125000 ms is 125 s, so 2 minutes and 5 seconds, shown as
     * "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the "next" text, and restored the same
        // way.
        outState.putString("التالي", btnnext.getText().toString());
        // Copies each option's enabled state so a locked question stays locked after rotation.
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
        // Restores the saved remaining time and running flag before redrawing the counter.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // For a running timer, remaining time is taken from the saved deadline, so time spent
        // during recreation is subtracted; e.g. a deadline 30000 ms ahead restarts the timer at
        // 30000 ms.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, as freshly created views start enabled.
        if (edit1 != true){
            rbtn1.setEnabled(false);
        }
        if(edit2 != true){
            rbtn2.setEnabled(false);
        }
        if(edit3 != true){
            rbtn3.setEnabled(false);
        }
        if(edit4 != true){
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

        // Red checks run after green ones, so an option with both flags set ends up red.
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

    /**
     * Opens the passage layout in a dialog kept in the static field.
     */
    public void openDialog() {
        diol = new Dialog(Gaz_Compr_2020_Mc_7.this);
        diol.setContentView(R.layout.gpassage_2020);
        diol.show();
    }


    /**
     * Relies on openDialog having run first, as diol is only assigned there.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from calling calculate and touching views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
