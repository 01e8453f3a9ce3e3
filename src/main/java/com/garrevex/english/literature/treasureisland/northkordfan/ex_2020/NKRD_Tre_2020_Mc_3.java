/*
 * Shows one multiple-choice question with four radio choices, taking its texts from static fields
 * of NKRD_Tre_2020_Start, and runs a two-minute countdown. The question is scored in one of two
 * ways: by the first press of the next button, or by the timer running out. Both paths call
 * calculate, which stores 1 or 0 under this question's key in the TreaExams preferences, colours
 * the choices and disables them. After scoring, the button's label is swapped, and next checks
 * that label to decide whether a press opens NKRD_Tre_2020_Mc_4. The timer, mark, label, enabled
 * states and colour flags go into the instance-state bundle, so a recreated activity shows the
 * same state.
 */
package com.garrevex.english.literature.treasureisland.northkordfan.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class NKRD_Tre_2020_Mc_3 extends AppCompatActivity {

    /**
     * Length of the countdown: 120000 ms is two minutes, which is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private Button btnexe;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    TextView ques , marks ;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True while mCountDownTimer is counting. It is saved so that a recreated activity knows
     * whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Milliseconds left. Each tick updates it, and updateCountDownText formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown ends. After recreation it is used to
     * work out how much time is left.
     */
    private long mEndTime;

    /**
     * Record which choices calculate painted red. They exist only so onRestoreInstanceState can
     * repaint them.
     */
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;

    /**
     * Same for green. green3 is set on every scoring run, because calculate always paints the
     * third choice green.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;


    /**
     * Enabled state of each choice, captured in onSaveInstanceState. They are false once calculate
     * has locked the choices.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    String EX2020_MC_Q3;
    String EX2020_MC_AN31;
    String EX2020_MC_AN32;
    String EX2020_MC_AN33;
    String EX2020_MC_AN34;

    public static Dialog diolMC1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both question screens inflate the same multi layout, so the view ids below are shared by
        // them.
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and hides the screen in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape. In landscape, ch_header and
        // header stay null, so any new use of them needs the same orientation check.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These fields hold whatever NKRD_Tre_2020_Start last stored in them, so that class must
        // fill them before this screen opens.
        EX2020_MC_Q3 = NKRD_Tre_2020_Start.ThChMC_Q3 ;
        EX2020_MC_AN31 = NKRD_Tre_2020_Start.ThChMC_AN31 ;
        EX2020_MC_AN32 = NKRD_Tre_2020_Start.ThChMC_AN32 ;
        EX2020_MC_AN33 = NKRD_Tre_2020_Start.ThChMC_AN33 ;
        EX2020_MC_AN34 = NKRD_Tre_2020_Start.ThChMC_AN34 ;

        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. Because mTimerRunning turns false, a
        // recreation will not restart the timer, and scoring waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time, which avoids running a second timer with the full two
        // minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    // Scores the chosen answer (the third one is correct) and locks the choices
    public void calculate(){

        // All questions share the TreaExams file, each under its own key.
        SharedPreferences pref1 = getSharedPreferences("TreaExams" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1  = pref1.edit();

        // The mark is reset to 0 first, so with no choice checked the value read back below is 0.
        editor1.putInt("NKRD_Tre_2020_MUCH_3",0);
        editor1.apply();

        // A checked wrong choice is painted red, and its red flag is set so the colour survives
        // recreation.
        if (rbtn1.isChecked()){


                editor1.putInt("NKRD_Tre_2020_MUCH_3",0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor1.apply();

        }

        if (rbtn2.isChecked()){
                rbtn2.setBackgroundColor(Color.RED);
                editor1.putInt("NKRD_Tre_2020_MUCH_3",0);
                red2 = true;
                editor1.apply();

        }

        // Only this branch writes 1. For example, with rbtn3 checked the key ends at 1 and the
        // label shows 1 plus the suffix.
        if (rbtn3.isChecked()){

                editor1.putInt("NKRD_Tre_2020_MUCH_3",1);
                rbtn3.setBackgroundColor(Color.GREEN);
                editor1.apply();
                green3 = true;

        }

        if (rbtn4.isChecked()){
                rbtn4.setBackgroundColor(Color.RED);
                editor1.putInt("NKRD_Tre_2020_MUCH_3",0);
                editor1.apply();
                red4 = true;

        }

        // apply() updates the in-memory preferences at once, so this read sees the value written
        // above even though the disk write happens later.
        int res = pref1.getInt("NKRD_Tre_2020_MUCH_3",0);
        // The correct choice turns green whether or not it was picked, so a checked wrong choice
        // shows red beside it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(res) +"  درجة");

        // Locking all four freezes the answer. onSaveInstanceState reads these states, so they
        // stay locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    public void next(View view) {



        // Once calculate has run, the button carries this label, so a press opens
        // NKRD_Tre_2020_Mc_4. Any other label means the question is still open, and the press
        // scores it instead.
        if ( "التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(this, NKRD_Tre_2020_Mc_4.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        // Opens Mock_Tre_2020 without scoring the question or stopping the timer.
        startActivity(new Intent(this , Mock_Tre_2020.class));
    }
    private void startTimer() {
        // The end time is recorded before starting so onSaveInstanceState can save it. On a fresh
        // start it is now plus 120000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick copies the remaining time into mTimeLeftInMillis, so a
        // save made mid-countdown stores a current value.
        mCountDownTimer = new CountDownTimer( mTimeLeftInMillis , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is scored automatically and the button gets its
                // after-scoring label, so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 95500 ms gives 95 s, which is 1 minute and 35 seconds, shown as 01:35.
        // Fractions of a second are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d" , minutes , seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft" , mTimeLeftInMillis);
        outState.putBoolean("timerRunning" , mTimerRunning);
        outState.putLong("endTime" , mEndTime);
        outState.putString("mark" , marks.getText().toString());
        // The after-scoring label string itself serves as the bundle key for the button's text.
        outState.putString("التالي" , btnnext.getText().toString());

        // Enabled states are read from the views at save time, because calculate changes only the
        // views and not these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate on recreation, overwriting the full time and default views that
        // onCreate set up.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time, so time spent during
            // recreation counts. For example, an end time 60000 ms past some moment, restored
            // 20000 ms past it, leaves 40000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only a false flag changes anything. A true flag leaves the view as the layout created
        // it.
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

        // Green is applied before red, so if both flags were set for one choice, red would show.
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
        // Cancelling stops onFinish from calling calculate after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
