/*
 * Runs one timed multiple-choice question with four options, read from static fields of
 * NKRD_TFA_2020_Start, under a two-minute CountDownTimer. The first press of the next button, or
 * the timer finishing, calls calculate(). That stores a 0/1 mark under "NKRD_TFA_2020_MC_AN2" in
 * the "TFAExams" preferences, colours the options and disables them. The button then shows
 * "التالي", and a later press opens NKRD_TFA_2020_Mc_3. Instance-state saving keeps the timer
 * deadline, mark text, button label, lock state and colours across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

import android.app.Dialog;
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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class NKRD_TFA_2020_Mc_2 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private Button btnnext, btnexe;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning ;

    /**
     * mTimeLeftInMillis feeds the counter display, and mEndTime holds the wall-clock deadline used
     * to recompute the remaining time on restore.
     */
    private long mTimeLeftInMillis;
    private long mEndTime;

    /**
     * Two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS=  120000;
    private TextView ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

     String EX2020_MC_Q2;
     String EX2020_MC_AN21;
     String EX2020_MC_AN22;
     String EX2020_MC_AN23;
     String EX2020_MC_AN24;
    View header;


    /**
     * Filled from the views' enabled state when saving, so a locked question stays locked after
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4 ;
    /**
     * Record which options calculate() coloured red or green, because recreated views start
     * without those backgrounds.
     */
    private boolean red1, red2, red3, red4 = false ;
    private boolean green1, green2, green3, green4= false ;
    public static Dialog diolMC1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // Overwritten by onRestoreInstanceState when the activity is recreated.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

       
        int orientation = getResources().getConfiguration().orientation;

        // Header text and colour are applied only outside landscape (orientation value 2).
        if (orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_TFA_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // Read once at creation from the static fields of NKRD_TFA_2020_Start.
        EX2020_MC_Q2 = NKRD_TFA_2020_Start.ThingsMC_Q2;
        EX2020_MC_AN21 = NKRD_TFA_2020_Start.ThingsMC_AN21;
        EX2020_MC_AN22 = NKRD_TFA_2020_Start.ThingsMC_AN22;
        EX2020_MC_AN23 = NKRD_TFA_2020_Start.ThingsMC_AN23;
        EX2020_MC_AN24 = NKRD_TFA_2020_Start.ThingsMC_AN24;


        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);



        // Displays 02:00 immediately, before the first tick arrives.
        updateCountDownText();


        // A tap on the counter cancels the countdown but does not grade or change the button
        // label.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the timer; a recreated activity relies on onRestoreInstanceState
        // to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the selection for this question. The checked wrong option turns red, option 3 turns
     * green, the mark is shown, and all options are locked.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Defaults the stored mark to 0, which is what remains if nothing is checked.
        editor.putInt("NKRD_TFA_2020_MC_AN2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_TFA_2020_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true ;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN2", 0);
            red2= true ;
            editor.apply();
        }

        // Option 3 is the only choice that stores 1.
        if (rbtn3.isChecked()) {
            editor.putInt("NKRD_TFA_2020_MC_AN2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3= true ;
        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN2", 0);
            editor.apply();
            red4= true ;
        }

        // Because apply() updates the in-memory values immediately, this read returns the last
        // put. For example, option 3 checked gives 1, and option 1 gives 0.
        int mark =  sharedPreferences.getInt("NKRD_TFA_2020_MC_AN2",0);
        // Option 3 is coloured green regardless of the choice, revealing the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText( Integer.toString(mark) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * On its first press the button grades and stops the timer; when its text already equals
     * "التالي", a press opens NKRD_TFA_2020_Mc_3.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(this,NKRD_TFA_2020_Mc_3.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent intent = new Intent(this, Mock_TFA_2020.class);
        startActivity(intent);
    }

    /**
     * The deadline is set to now + remaining time before the timer starts, so a later restore can
     * measure elapsed time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A one-second tick interval keeps mTimeLeftInMillis and the display in step.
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
     * Integer division gives whole minutes and leftover seconds. For example, 61999 ms gives 61 s,
     * which displays as 01:01.
     */
    private void updateCountDownText() {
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

        // The mark and button label are saved as plain strings and restored directly into the
        // views.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled state is taken from the views, because calculate() locks them without
        // touching these flags.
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

        // The remaining time is recomputed from the saved deadline. For example, a deadline 50 s
        // ahead at restore restarts a 50 s countdown. A passed deadline gives a negative value,
        // which makes CountDownTimer finish immediately and grade.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locking is needed, since recreated options begin enabled.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean( "red3");
        red4 =savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins if both flags are set for a button.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);





    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
