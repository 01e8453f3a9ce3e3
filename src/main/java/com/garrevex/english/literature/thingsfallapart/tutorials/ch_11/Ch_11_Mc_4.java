/*
 * Presents a two-minute multiple-choice question whose text and answers come from Ch_11_Start's
 * static fields, and records its score under key Ch_11_MC_AN4 in the ThingsCh preferences. The
 * countdown starts only on a fresh creation. Scoring happens once, through next() or the timer's
 * onFinish: calculate() stores 2 if option 3 is checked and 0 otherwise, colors the options and
 * locks them. After that the Next button's changed text makes a second press open Ch_11_Mc_5.
 * onSaveInstanceState and onRestoreInstanceState carry timer, mark, button text, enabled states
 * and color flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_Mc_4 extends AppCompatActivity {

    String Ch_11_MC_Q4, Ch_11_MC_AN41, Ch_11_MC_AN42, Ch_11_MC_AN43, Ch_11_MC_AN44;

    TextView ques, marks;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;
    View header;


    private TextView ch_header;

    /**
     * Full answer time of 120000 ms, which displays as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    /**
     * Flags for which options were painted green or red, replayed on restore; all start false.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4 = false;

    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean mTimerRunning;

    /**
     * Absolute time at which the countdown ends, used after recreation to find how much time is
     * really left.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;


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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,

                WindowManager.LayoutParams.FLAG_SECURE);

        int newOrientation = getResources().getConfiguration().orientation;
        // Header views are styled only outside landscape orientation.
        if (newOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_11_MC_Q4 = Ch_11_Start.ThChMC_Q4;
        Ch_11_MC_AN41 = Ch_11_Start.ThChMC_AN41;
        Ch_11_MC_AN42 = Ch_11_Start.ThChMC_AN42;
        Ch_11_MC_AN43 = Ch_11_Start.ThChMC_AN43;
        Ch_11_MC_AN44 = Ch_11_Start.ThChMC_AN44;

        ques.setText(Ch_11_MC_Q4);
        rbtn1.setText(Ch_11_MC_AN41);
        rbtn2.setText(Ch_11_MC_AN42);
        rbtn3.setText(Ch_11_MC_AN43);
        rbtn4.setText(Ch_11_MC_AN44);


        updateCountDownText();


        // A tap on the countdown stops the timer without scoring, so only Next can end the
        // question after that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // the timer is not recreated when restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only when there is no saved state, because the restore path starts its
        // own when one was running.
        if (savedInstanceState == null){
            startTimer();

        }
    }


    /**
     * Scores the checked option, reveals the right one and disables all four; it is called from
     * next() or from onFinish, including when nothing is checked.
     */
    public void calculate(){


        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // The key is set to 0 first, so when no option is checked the mark is 0 rather than an
        // older stored value.
        edit.putInt("Ch_11_MC_AN4", 0); // value to store
        edit.apply();

        if (rbtn1.isChecked()){
            edit.putInt("Ch_11_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_11_MC_AN4", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()){
            // Option 3 is the only one worth 2 points; options 1, 2 and 4 store 0 and turn red.
            edit.putInt("Ch_11_MC_AN4", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_11_MC_AN4", 0);
            edit.apply();
            red4 = true;

        }
        // Because apply() updates memory immediately, this returns the value just written: 2 for
        // option 3, otherwise 0.
        int score = pref.getInt("Ch_11_MC_AN4",0);
        // Option 3 is always painted green, so the answer is revealed whatever was chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);




    }


    /**
     * The first press scores and cancels the timer; once the label has changed, a press moves on
     * to question 5.
     */
    public void next(View view){

        // If onFinish has already scored and relabeled the button, the very first press navigates.
        if ("التالي".contentEquals(btnnext.getText())){
            Intent int1= new Intent(this, Ch_11_Mc_5.class);
            startActivity(int1);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot score a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view) {
        Intent int1= new Intent(this, ThingExe.class);
        startActivity(int1);

    }
    private void startTimer() {
        // The end time is saved so that a restore can subtract the time elapsed since then.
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
                // At zero the current selection is scored and the button gets the label that lets
                // Next navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();



    }





    /**
     * Changing the time to display in the view according to the leftover time
     */
    private void updateCountDownText() {
        // For example, 61999 ms gives 61 whole seconds, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Saving the current value to restore them later
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label text serves as the bundle key for the button's text.
        outState.putString("التالي", btnnext.getText().toString());
        // Captured at save time, so disabled options mean the answer was already scored.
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

        // Draws the saved remaining time first, which is also the lasting display when no timer
        // restarts.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remainder is recomputed from wall-clock time: an end time 60000 ms past the
            // save, restored 2000 ms later, restarts the timer with 58000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only options saved as disabled are changed; the others keep their newly created state.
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
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so a red flag would override a green one on the same
        // option.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // The timer is stopped before destruction so its callbacks cannot reach views or
        // preferences afterwards.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
