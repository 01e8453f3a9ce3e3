/*
 * Shows the sixth multiple-choice question of chapter 14 with a two-minute countdown, taking its
 * text and four answers from static fields of FCh_14_Start. A first press of Next, or the
 * countdown ending, runs calculate. calculate stores 1 or 0 under "Ch_14_MC_AN6" in the "OMF_exe"
 * preferences, paints the choices, locks them and sets the Next label to "التالي". A later press
 * with that label opens FCh_14_Mc_7. The bundle saves and restores the timer, mark, label, enabled
 * states and colors, and the remaining time is recomputed from a stored deadline.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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

public class FCh_14_Mc_6 extends AppCompatActivity {


    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnexe, btnnext;
    String Ch_14_MC_Q6, Ch_14_MC_AN61, Ch_14_MC_AN62, Ch_14_MC_AN63, Ch_14_MC_AN64;
    private TextView ch_header;
    View header;

    /**
     * Two-minute limit; the value mTimeLeftInMillis holds before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Absolute deadline in wall-clock milliseconds, kept so restored screens resume against the
     * same deadline.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Color flags set by calculate and saved, so the graded look can be rebuilt after rotation.
     */
    private boolean green1, green2, green3,green4;
    private boolean red1, red2, red3, red4=false;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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


        // FLAG_SECURE blocks screenshots and display on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Header text and color are set only in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Strings come from static fields of FCh_14_Start rather than from the Intent.
        Ch_14_MC_Q6= FCh_14_Start.ThChMC_Q6;
        Ch_14_MC_AN61 = FCh_14_Start.ThChMC_AN61;
        Ch_14_MC_AN62 = FCh_14_Start.ThChMC_AN62;
        Ch_14_MC_AN63 = FCh_14_Start.ThChMC_AN63;
        Ch_14_MC_AN64 = FCh_14_Start.ThChMC_AN64;

        ques.setText(Ch_14_MC_Q6);
        rbtn1.setText(Ch_14_MC_AN61);
        rbtn2.setText(Ch_14_MC_AN62);
        rbtn3.setText(Ch_14_MC_AN63);
        rbtn4.setText(Ch_14_MC_AN64);

        // Displays the starting "02:00" before any tick.
        updateCountDownText();

        // A tap on the countdown cancels it without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A recreated screen skips this so onRestoreInstanceState can restart the timer from the
        // saved deadline instead of from two minutes.
        if (savedInstanceState == null) {

            startTimer();

        }


    }


    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Defaults the score to 0, which stands when nothing is checked.
        editor.putInt("Ch_14_MC_AN6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Ch_14_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // The second choice is the only branch writing 1, so it is this question's correct answer.
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_MC_AN6", 1);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_14_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN6", 0);
            editor.apply();
            red4=true;
        }

        // The read sees the value just put, because apply changes the in-memory preferences
        // immediately.
        int q1 = sharedPreferences.getInt("Ch_14_MC_AN6", 0);
        // The right answer turns green even when another choice, or none, was picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // Checking the second choice shows "1  درجة"; any other choice or none shows "0  درجة".
        marks.setText(Integer.toString(q1)+"  "+"درجة");
        // Disabling all choices freezes the answer after grading; the enabled states are what
        // onSaveInstanceState saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    public void next(View x) {

        // Once grading has set this label, the press advances to FCh_14_Mc_7 instead of grading
        // again.
        if("التالي".equals(btnnext.getText().toString())){

            Intent i = new Intent(this, FCh_14_Mc_7.class);
            startActivity(i);

        }else {
            // The timer is cancelled after grading so onFinish doesn't grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }


    }

    public void toexams(View V){

        Intent ex = new Intent(this, OMF_exe.class);
        startActivity(ex);
    }
    private void startTimer() {
        // Computing the deadline from the remaining time lets a restart after restore keep the
        // same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One-second ticks; each stores the remaining time for saving and redraws the text.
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

        long millisUntilFinished = mTimeLeftInMillis;

        // Example: 61,900 ms gives 61 seconds, so "01:01"; the fractional second is dropped.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key that is the label text itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at save time.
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

        // Shows the saved remaining time; if the timer was running it is replaced just below.
        updateCountDownText();

        // The time elapsed while recreating is subtracted. Example: a deadline at T+80,000
        // restored at T+20,000 leaves 60,000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");



        // Restore only disables choices; ones saved as enabled keep the layout's state.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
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


         // The red checks run after the green ones, so red would win if a choice had both flags.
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
        // Cancelling the timer here stops ticks and keeps onFinish from grading after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
