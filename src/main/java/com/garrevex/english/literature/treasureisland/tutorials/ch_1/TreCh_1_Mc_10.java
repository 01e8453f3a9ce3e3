/*
 * Presents one timed multiple-choice question for chapter 1, marks it once, and blocks screenshots
 * of the screen. A two-minute CountDownTimer runs beside the options; grading comes from the first
 * press of the next button or from the timer finishing, both through calculate(), which writes the
 * score to the "TreasCh" preferences under "Ch1_MUCH_10" and disables the options. After grading
 * the same button, now labelled "التالي", opens TreCh_1_Mc_11. Timer, score text, label, enabled
 * states and colour flags are kept in the saved-state Bundle and reapplied on recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_10 extends AppCompatActivity {
    //This Activity for MCQ
    TextView   ques, marks;
    RadioButton   rbtn1, rbtn2, rbtn3, rbtn4 ;
    /**
     * Displays remaining time as mm:ss, or "Time Over" when the countdown ends; a tap stops the
     * countdown.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Set while a countdown runs; saved so recreation can decide whether to resume it.
     */
    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, starting at two minutes and replaced on each tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, kept so a restore can subtract the time spent away.
     */
    private long mEndTime;
    /**
     * 120000 ms equals two minutes, displayed first as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private Button btnexe;
    private Button btnnext;

    public static Dialog diolMC1;

    String Ch_1_MC_Q10;
    String Ch_1_MC_AN101;
    String Ch_1_MC_AN102;
    String Ch_1_MC_AN103;
    String Ch_1_MC_AN104;

    private TextView ch_header;
    View header;


    /**
     * Enabled states captured at save time so graded options stay disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Saved colour flags; calculate() only ever sets green for option 2 and red for options 1, 3
     * and 4.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4=false, green4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are applied only when not in landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header); // for header
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);//for color
            header.setBackgroundResource(R.color.ch1);//for color
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Question and option texts come from static fields on TreCh_1_Start at creation time.
        Ch_1_MC_Q10 = TreCh_1_Start.ThChMC_Q10;
        Ch_1_MC_AN101 = TreCh_1_Start.ThChMC_AN101;
        Ch_1_MC_AN102 = TreCh_1_Start.ThChMC_AN102;
        Ch_1_MC_AN103 = TreCh_1_Start.ThChMC_AN103;
        Ch_1_MC_AN104 = TreCh_1_Start.ThChMC_AN104;


        ques.setText(Ch_1_MC_Q10);
        rbtn1.setText(Ch_1_MC_AN101);
        rbtn2.setText(Ch_1_MC_AN102);
        rbtn3.setText(Ch_1_MC_AN103);
        rbtn4.setText(Ch_1_MC_AN104);


        // Fills in 02:00 before the first tick.
        updateCountDownText();


        // A tap on the countdown halts it without grading; the next button still grades
        // afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; on recreation onRestoreInstanceState
        // decides.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Writes 0 for this question, overwrites it with 2 only if option 2 is checked, then reads it
     * back for display; apply() updates the in-memory preferences immediately, so the read sees
     * the new value. No selection leaves 0.
     */
    public void calculate(){

        SharedPreferences sharedPreferences = this.getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch1_MUCH_10",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch1_MUCH_10",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_MUCH_10",2);
            green2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch1_MUCH_10",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_10", 0);
            editor.apply();
            red4 = true;
        }

        // Example: option 1 checked gives 0 with option 1 red; option 2 checked gives 2.
        int score = sharedPreferences.getInt("Ch1_MUCH_10",0);
        // Option 2 turns green regardless of the choice, revealing the expected answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(score) + "  درجة");

        // All four options are disabled so the graded answer cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Until the label reads "التالي", a press grades, stops the timer and relabels; once
     * relabelled, a press opens TreCh_1_Mc_11.
     */
    public void next(View view) {

        if("التالي".equals(btnnext.getText().toString())) {
            Intent myIntent = new Intent(this, TreCh_1_Mc_11.class);
            startActivity(myIntent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Routes to TreaExe when TreasureIsland.reg_TI equals "GoToMain", else to TreaExe_Demo.
     */
    public void toexams(View view){

        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent myIntent = new Intent(this, TreaExe.class);
            startActivity(myIntent);
        }
        else{
            Intent myIntent = new Intent(this, TreaExe_Demo.class);
            startActivity(myIntent);
        }

    }

    /**
     * Stores the end time first so restores can measure elapsed time, then counts down from
     * mTimeLeftInMillis in one-second ticks.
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

            // Timing out grades whatever is selected and relabels the button so the following
            // press moves on.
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
     * Example: 61000 ms is 61 s, shown as 01:01; whole-second division means 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }



    /**
     * Stores timer, score text and button label (under the key "التالي") along with option states.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at this moment rather than from earlier field
        // values.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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
     * Called only when the activity is recreated, after onCreate has left the timer unstarted.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so elapsed time is not lost: an
        // end time 45000 ms ahead of now gives 45000 ms, shown as 00:45.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1)rbtn1.setEnabled(false);
        if (!edit2)rbtn2.setEnabled(false);
        if (!edit3)rbtn3.setEnabled(false);
        if (!edit4)rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is set before red, so a red flag would override green on the same option.
        if (green1)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)rbtn1.setBackgroundColor(Color.RED);
        if (red2)rbtn2.setBackgroundColor(Color.RED);
        if (red3)rbtn3.setBackgroundColor(Color.RED);
        if (red4)rbtn4.setBackgroundColor(Color.RED);

    }

    /**
     * Stops the countdown so its callbacks no longer run after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
