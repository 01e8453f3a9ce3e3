/*
 * Runs the second timed multiple-choice question of the 2019 set, with the same flow as the first.
 * Question and option texts come from static fields of GEx_2019_Start, and a four-minute countdown
 * starts on a fresh launch. Grading happens on the first next press or when time runs out:
 * calculate stores the score in shared preferences, paints the options and disables them. Once the
 * button carries the next label, a press opens GEx_2019_Mc_3. The instance-state bundle carries
 * timer, mark, label, enabled and colour flags across recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2019_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 240000 ms gives four minutes, displayed as 04:00.
     */
    private static final long START_TIME_IN_MILLIS =240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Target wall-clock end of the countdown, used to recompute the remaining time after
     * recreation.
     */
    private long mEndTime;
    TextView ques;
    TextView marks;
    String  EX2019_MC_AN21,
            EX2019_MC_AN22,
            EX2019_MC_AN23,
            EX2019_MC_AN24,
            EX2019_MC_Q2 ;
    /**
     * Filled from the views in onSaveInstanceState and reapplied in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed onto the option backgrounds after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    private TextView ch_header;
    View header;
    public static Dialog diol;
    private Button btnexe;
    public static Dialog diolMC1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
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
                mTextViewCountDown = findViewById(R.id.txtcounter);
                marks = findViewById(R.id.marks);
                EX2019_MC_Q2 = GEx_2019_Start.MC_Q2;
                EX2019_MC_AN21 = GEx_2019_Start.MC_AN21;
                EX2019_MC_AN22 = GEx_2019_Start.MC_AN22;
                EX2019_MC_AN23 = GEx_2019_Start.MC_AN23;
                EX2019_MC_AN24 = GEx_2019_Start.MC_AN24;
                ques.setText(EX2019_MC_Q2);
                rbtn1.setText(EX2019_MC_AN21);
                rbtn2.setText(EX2019_MC_AN22);
                rbtn3.setText(EX2019_MC_AN23);
                rbtn4.setText(EX2019_MC_AN24);


        // Shows 04:00 before the timer's first tick.
        updateCountDownText();
        // A tap on the counter halts the countdown but grades nothing; grading still waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With a saved bundle, onRestoreInstanceState decides whether to restart the timer
        // instead.
        if (savedInstanceState == null) {
            startTimer();
        }




    }

    // Option 4 is the correct answer and is worth 2 marks
    public void calculate(){
        SharedPreferences sharedPreferences =getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is reset to 0 first, so no choice, or a wrong one, leaves 0; only the option 4
        // branch writes 2. apply makes the value visible to getInt below straight away.
        editor.putInt("2019_CMUCH_2", 0);
        editor.apply();


        if (rbtn1.isChecked()){
            editor.putInt("2019_CMUCH_2",  0);
            rbtn1.setBackgroundColor(0xFFFF0000);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked() ){
            rbtn2.setBackgroundColor(0xFFFF0000);
            editor.putInt("2019_CMUCH_2",  0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("2019_CMUCH_2", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(0xFF00FF00);
            editor.putInt("2019_CMUCH_2", 2);
            editor.apply();
            green4=true;
        }


        int score = sharedPreferences.getInt("2019_CMUCH_2",0);
        // Option 4 turns green regardless of the choice: picking option 1 shows option 1 red,
        // option 4 green and "0  درجة"; picking option 4 shows "2  درجة".
        rbtn4.setBackgroundColor(0xFF00FF00);
        green4=true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabled options freeze the answer; onSaveInstanceState records this through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }



    /**
     * Before grading, a press submits and relabels the button; after grading, the label matches
     * and the press opens the third question. The label must match the string set below and in
     * onFinish.
     */
    public void next(View v){
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity((new Intent(GEx_2019_Mc_2.this, GEx_2019_Mc_3.class)));}
        else {

            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish could later grade the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }


    public void toexams(View v) {

        openDialog();
    }


    private void startTimer() {
        // Starting from mTimeLeftInMillis lets a restored timer carry on with the time that
        // remained.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The stored remaining time is what onSaveInstanceState saves when the timer is
                // stopped.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the question and relabels the button just like a submit press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");



            }
        }.start();




    }

    private void updateCountDownText() {
        // Uses truncated seconds: 61999 ms is 61 s, printed as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000)/60;
        int seconds = (int) (mTimeLeftInMillis / 1000)%60;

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
        outState.putString("mark", marks.getText().toString());
        // The button text is saved under the next label as key, matching the read in
        // onRestoreInstanceState.
        outState.putString("التالي", btnnext.getText().toString());
        // Taken fresh from the views, because calculate changes enabled states without updating
        // these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // While running, the time left is endTime minus now: saving with 30000 ms left and
        // restoring 5000 ms later restarts at 25000 ms, shown as 00:25.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // New views start enabled, so only the disabled ones need changing.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red flags are replayed after green ones, so red wins if both are set for one option.
        if (green1){
            rbtn1.setBackgroundColor(0xFF00FF00);
        }
        if (green2){
            rbtn2.setBackgroundColor(0xFF00FF00);
        }
        if (green3){
            rbtn3.setBackgroundColor(0xFF00FF00);
        }
        if (green4){
            rbtn4.setBackgroundColor(0xFF00FF00);
        }
        if (red1){
            rbtn1.setBackgroundColor(0xFFFF0000);
        }
        if (red2){
            rbtn2.setBackgroundColor(0xFFFF0000);
        }
        if (red3){
            rbtn3.setBackgroundColor(0xFFFF0000);
        }
        if (red4){
            rbtn4.setBackgroundColor(0xFFFF0000);
        }

    }
    /**
     * Each call replaces the static diol with a new dialog.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();

    }
    /**
     * Relies on openDialog having set diol, since that is the only assignment here.
     */
    public void cancel(View v){
        diol.cancel();

    }





    @Override
    protected void onDestroy() {
        // Stops timer callbacks from reaching views and calculate after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
