/*
 * Presents a timed multiple-choice question, with its question and four option texts taken from
 * static fields of Ex_2003_Start. A two-minute countdown starts on a fresh launch. The first press
 * of the next button, or expiry of the countdown, runs calculate, which stores 2 marks under
 * 2003_CMUCH_5 in the CompreExams preferences when the third option is checked and 0 otherwise,
 * marks the options green or red and disables them. Afterwards the button shows Next, and a second
 * press starts Ex_2003_Mc_6; the instance-state bundle carries timer, labels, locks and colours
 * across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2003;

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

import java.util.Locale;

public class Ex_2003_Mc_5 extends AppCompatActivity {

    /**
     * True while the countdown runs; it is saved so that a recreated screen restarts the timer
     * only if it was running.
     */
    private boolean mTimerRunning;
    /**
     * Static fields shared by all instances of this class; diol is the passage dialog opened most
     * recently.
     */
    public static Dialog diolMC1,diol;
    TextView ques;
    TextView marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    View header;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    String EX2003_MC_Q5,EX2003_MC_AN51,EX2003_MC_AN52,EX2003_MC_AN53,EX2003_MC_AN54;
    /**
     * 60000 × 2 = 120000 ms, two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 60000*2;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so time passed during recreation can be
     * deducted.
     */
    private long mEndTime;
    /**
     * Temporary copies of the options' enabled states, used only by the save and restore
     * callbacks.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record the colours calculate gave each option, so they can be repainted after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);

        // A secure window keeps its content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header lookup and styling happen only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2003);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2003);
        }

        btnexe = (Button)findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2003);
        btnexe.setBackgroundResource(R.color.EX2003);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These static fields must already hold this question's texts when the screen is created.
        EX2003_MC_Q5 = Ex_2003_Start.MC_Q5;
        EX2003_MC_AN51 = Ex_2003_Start.MC_AN51;
        EX2003_MC_AN52 = Ex_2003_Start.MC_AN52;
        EX2003_MC_AN53 = Ex_2003_Start.MC_AN53;
        EX2003_MC_AN54 = Ex_2003_Start.MC_AN54;
        ques.setText(EX2003_MC_Q5);
        rbtn1.setText(EX2003_MC_AN51);
        rbtn2.setText(EX2003_MC_AN52);
        rbtn3.setText(EX2003_MC_AN53);
        rbtn4.setText(EX2003_MC_AN54);


        // Shows 02:00 straight away, before any tick.
        updateCountDownText();
        // Tapping the timer text cancels the countdown without scoring, so the answer stays open
        // until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is resumed instead by onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored score to 0 first, so answering nothing scores 0; a checked option then
     * overwrites it.
     */
    public  void calculate() {
        SharedPreferences mPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("2003_CMUCH_5",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2003_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2003_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2003_CMUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2003_CMUCH_5", 0);
            editor.apply();
            red4 = true;
        }
        // apply changes the in-memory preferences immediately, so this reads the value just put:
        // checking option 3 shows 2  marks, checking option 1 shows 0  marks with option 1 red.
        int myScore = mPreferences.getInt("2003_CMUCH_5", 0);
        // Option 3 is shown green in every case, revealing the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(myScore) + "  marks");
        // All options are disabled so the scored answer cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * A label other than Next means not yet scored, so this press scores; once scored, the next
     * press opens the following question. Cancelling the timer keeps onFinish from scoring again.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2003_Mc_5.this, Ex_2003_Mc_6.class));
        }else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Shows the reading passage in a dialog; the View argument is ignored.
     */
    public void toexams(View view){
        openDialog();
    }
    /**
     * Records the end time before starting a one-second-tick countdown from mTimeLeftInMillis, so
     * it can be resumed after recreation.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }
    /**
     * For example 61000 ms → 61 s → 01:01; anything under a second shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());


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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // It resumes from the end time, so a 3000 ms gap with 40000 ms saved restarts at 37000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only locks are reapplied; options not locked keep the state the new views start with.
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

        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red is applied after green, so red wins on any option flagged both.
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}

    }


    /**
     * Builds a fresh dialog on each call and stores it in the static diol.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2003);
        diol.show();
    }
    /**
     * diol is null until openDialog has run.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
