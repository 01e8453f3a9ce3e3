/*
 * Shows one timed multiple-choice question, taking the question and four option texts from static
 * fields of KEx_2014_Start and giving the user two minutes to answer. Either a Next press or the
 * end of the countdown calls calculate. It stores 2 under "2014_CMUCH_1" in the "KCompreExams"
 * preferences when the third option is checked and 0 otherwise, then colours and locks the
 * options. The Next button's label doubles as state: once it reads "Next", a press opens
 * KEx_2014_Mc_2 instead of scoring again. The remaining time, score text, label, lock and colour
 * flags survive activity recreation through the saved-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class KEx_2014_Mc_1 extends AppCompatActivity {
    TextView ques, marks;
    String EX2014_MC_Q1, EX2014_MC_AN11, EX2014_MC_AN12, EX2014_MC_AN13, EX2014_MC_AN14;
    private TextView mTextViewCountDown;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    /**
     * Two minutes; updateCountDownText shows it as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock moment the countdown ends, kept so a restore can work out the time still left
     * instead of reusing the last tick value.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * Overwritten on each tick; the display and the saved state both read it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    private TextView ch_header;
    /**
     * Filled from the views only when state is saved, then read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted, so the colours can be applied again after
     * recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;
    public static Dialog diolMC1;;
    /**
     * Static, so every instance of this activity shares it; cancel closes whichever dialog was
     * stored last.
     */
    public static Dialog diol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.Passage);

        //setting letter color
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2014_MC_Q1 = KEx_2014_Start.MC_Q1;
        EX2014_MC_AN11 = KEx_2014_Start.MC_AN11;
        EX2014_MC_AN12 = KEx_2014_Start.MC_AN12;
        EX2014_MC_AN13 = KEx_2014_Start.MC_AN13;
        EX2014_MC_AN14 = KEx_2014_Start.MC_AN14;

        ques.setText(EX2014_MC_Q1);
        rbtn1.setText(EX2014_MC_AN11);
        rbtn2.setText(EX2014_MC_AN12);
        rbtn3.setText(EX2014_MC_AN13);
        rbtn4.setText(EX2014_MC_AN14);


        // Shows the starting time before the first tick; on recreation onRestoreInstanceState
        // later replaces it with the saved value.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not restarted after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The preference is first reset to 0, then each checked option writes its own value. With one
     * checked RadioButton the result is 2 for the third option, 0 for any other, and 0 when none
     * is checked. Reading back right after apply works because apply updates the in-memory
     * preferences at once.
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("2014_CMUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2014_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();



        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2014_CMUCH_1", 0);
            red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {

            editor.putInt("2014_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_CMUCH_1", 0);
            editor.apply();
            red4=true;
        }
        // Example: the third option checked gives total 2 and the label "2  marks"; the first
        // option checked gives "0  marks".
        int total = sharedPref.getInt("2014_CMUCH_1", 0);

        // The third option turns green whatever was picked, so a wrong pick shows red next to the
        // one that scores.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(total) + "  marks");
        // Locking all four stops the answer changing after scoring; onSaveInstanceState reads
        // these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The label picks the action: any label other than "Next" scores, relabels the button and
     * stops the timer, so the following press moves on to KEx_2014_Mc_2.
     */
    public void next(View V) {

        if ("Next".contentEquals(btnnext.getText())) {
            Intent i = new Intent(KEx_2014_Mc_1.this, KEx_2014_Mc_2.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens the passage dialog over the question; the countdown keeps running meanwhile.
     */
    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {

        // The end time is computed from the current remaining time, so a restart after restore
        // counts down only what was left.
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

    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, so 1 minute and 35 seconds, shown as 01:35.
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
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // Read from the views at save time, because calculate disables the views without updating
        // edit1 to edit4.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent away still counts: an end time 90000 ms ahead at save, restored 30000 ms
            // later, leaves 60000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; otherwise the freshly inflated views keep their
        // layout state.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags ends up red.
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

    public void openDialog() {

        // Each call builds a new Dialog and replaces the static reference, so cancel reaches only
        // the newest one.
        diol=new Dialog(this);
        diol.setContentView(R.layout.kpassage_2014);
        diol.show();





    }
    public void cancel(View v){
        // Needs diol to have been set by openDialog first.
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
