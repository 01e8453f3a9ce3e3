/*
 * Runs the second timed multiple-choice question. Its flow matches the first question's screen:
 * texts come from KEx_2015_Start, a two-minute countdown runs, and a first tap on the next button
 * or expiry of the timer calls calculate(). Here the first option is correct and stores 2 marks
 * under "2015_CMUCH_2" in "KCompreExams", while any other choice stores 0. After scoring, the
 * button reads "Next" and opens KEx_2015_Mc_3. Timer, marks text, button text, enabled states and
 * colour flags are carried through the instance-state bundle so the result survives recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2015_Mc_2  extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    /**
     * Question and option texts for this item, copied from KEx_2015_Start in onCreate.
     */
    String EX2015_MC_Q2, EX2015_MC_AN21, EX2015_MC_AN22, EX2015_MC_AN23, EX2015_MC_AN24;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time in milliseconds, refreshed on each tick and saved on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used to measure the real time left after a restore.
     */
    private long mEndTime;
    private TextView ch_header;
    /**
     * Colour flags set by calculate() and saved, so restored options get their red or green
     * backgrounds back.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;

    View header;
    /**
     * Enabled-state snapshot used only for saving and restoring the options' locked state.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * 120000 ms gives two minutes, displayed as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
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
        btnnext = findViewById(R.id.next);
// FLAG_SECURE hides this window from screenshots and the recent-apps preview.
getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        EX2015_MC_Q2 = KEx_2015_Start.MC_Q2;
        EX2015_MC_AN21 = KEx_2015_Start.MC_AN21;
        EX2015_MC_AN22 = KEx_2015_Start.MC_AN22;
        EX2015_MC_AN23 = KEx_2015_Start.MC_AN23;
        EX2015_MC_AN24 = KEx_2015_Start.MC_AN24;

        ques.setText(EX2015_MC_Q2);
        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);


        // Shows the starting time before the first tick.
        updateCountDownText();
        // Tapping the counter only stops the countdown; nothing is scored and the options stay
        // usable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A recreated screen skips this, and onRestoreInstanceState restarts the timer when it was
        // still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Works out the mark for the chosen option, stores it, marks the options red or green and
     * disables them.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", 0);

        final SharedPreferences.Editor edit = sharedPreferences.edit();

        // Starting from 0 means that a blank answer, or a value from an earlier run, ends up as 0.
        edit.putInt("2015_CMUCH_2", 0);
        edit.apply();

        // The first option is the correct one: choosing it shows "2  marks", and choosing any
        // other option shows "0  marks".
        if (rbtn1.isChecked()) {
            edit.putInt("2015_CMUCH_2", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2015_CMUCH_2", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2015_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2015_CMUCH_2", 0);
            edit.apply();
            red4 = true;
        }
        // Reads back the value just applied; apply() changes the in-memory copy right away, so
        // this sees it.
        int score = sharedPreferences.getInt("2015_CMUCH_2", 0);
        // The correct option turns green every time, whether or not it was chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(score) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button text "Next" shows the question is already scored, so the tap opens the next
     * question instead of scoring again.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent go = new Intent(this, KEx_2015_Mc_3.class);
            startActivity(go);
        }
        else{
            // The countdown is cancelled after scoring, so onFinish() cannot run calculate()
            // again.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }
    /**
     * Stores when the countdown should end, so restore can rebuild it from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in one-second steps from the current remaining time.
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
     * For example 9000 ms is 9 s, giving minutes 0 and seconds 9, shown as "00:09".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Bundles the timer and everything set on the views in code, so the scored state can be
     * rebuilt after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Keeps the submit-or-navigate mode that next() reads from the button text.
        outState.putString("next", btnnext.getText().toString());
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

    /**
     * Applies saved state over the freshly built layout after onCreate.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time away from the screen is subtracted, because remaining time is derived from the
            // saved end time and the current clock.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here; a saved true leaves them enabled, as they are after
        // inflation.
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



        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1)
        {rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2)
        {rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3)
        {rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4)
        {rbtn4.setBackgroundColor(Color.GREEN);}
        // Red is set after green, so it would win on an option that had both flags.
        if(red1)
        {rbtn1.setBackgroundColor(Color.RED);}
        if(red2)
        {rbtn2.setBackgroundColor(Color.RED);}
        if(red3)
        {rbtn3.setBackgroundColor(Color.RED);}
        if(red4)
        {rbtn4.setBackgroundColor(Color.RED);}

    }

    /**
     * Static reference to the latest passage dialog, shared across instances.
     */
    public static Dialog diol;

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2015);
        diol.show();
    }


    /**
     * Dismisses the dialog that openDialog() created.
     */
    public void cancel(View view){
        diol.cancel();
    }


    public static Dialog diolMC1;




    /**
     * Stops the countdown before destruction so no tick or finish callback runs on this activity's
     * views.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
