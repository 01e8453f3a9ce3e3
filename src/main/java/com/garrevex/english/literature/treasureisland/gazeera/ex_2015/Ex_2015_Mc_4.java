/*
 * Presents one timed multiple-choice question, filling the question text and four radio buttons
 * from static strings in Ex_2015_Start and counting down two minutes on a fresh start. Either a
 * tap on the next button or the end of the countdown runs calculate, which stores 1 or 0 under
 * "2015_MUCH_4" in the "GTreExams" preferences, colours the answers and disables them. The next
 * button's text records whether scoring has happened; once it carries the fixed next label, a tap
 * opens Ex_2015_Mc_5. The remaining time, timer state, mark, button text and colour and lock flags
 * are saved to and restored from the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2015;

import android.app.Activity;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2015_Mc_4 extends AppCompatActivity {


    TextView marks, ques;
    private Button btnnext , btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    View header;
    public static Dialog diolMC1 ;

    TextView ch_header;
    /**
     * Two minutes in milliseconds; mTimeLeftInMillis begins here, so the counter first reads
     * 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Cleared by a tap on the counter, by scoring and by onFinish; the saved value decides whether
     * onRestoreInstanceState restarts the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time set in startTimer; restoring from it counts the time spent during
     * recreation against the player.
     */
    private long mEndTime;

    /**
     * Enabled states captured in onSaveInstanceState and used on restore to disable the matching
     * buttons.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    /**
     * Marks options that calculate painted red because they were checked and scored 0.
     */
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 = false ;
    /**
     * Marks the option calculate painted green; only green4's neighbour green3 is ever set here.
     */
    private boolean green1 ;
    private  boolean green2 ;
    private  boolean green3 ;
    private  boolean green4 = false ;

    String EX2015_MC_Q4;
    String EX2015_MC_AN41;
    String EX2015_MC_AN42 ;
    String EX2015_MC_AN43 ;
    String EX2015_MC_AN44;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //Hooks
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);// block screenshots

        int i = getResources().getConfiguration().orientation;// to hide ch_header
        if (i != Configuration.ORIENTATION_LANDSCAPE) {

            // The header views are only bound outside landscape, so ch_header and header remain
            // null in landscape.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);

        }
        btnexe = findViewById(R.id.exe);


        //Hook Counter
        mTextViewCountDown = findViewById(R.id.txtcounter);
        //hook marks final
        marks = findViewById(R.id.marks);

        //get_data
        EX2015_MC_Q4 = Ex_2015_Start.ThChMC_Q4;
        EX2015_MC_AN41 = Ex_2015_Start.ThChMC_AN41;
        EX2015_MC_AN42 = Ex_2015_Start.ThChMC_AN42;
        EX2015_MC_AN43 = Ex_2015_Start.ThChMC_AN43;
        EX2015_MC_AN44 = Ex_2015_Start.ThChMC_AN44;

        //set_data
        ques.setText(EX2015_MC_Q4);
        rbtn1.setText(EX2015_MC_AN41);
        rbtn2.setText(EX2015_MC_AN42);
        rbtn3.setText(EX2015_MC_AN43);
        rbtn4.setText(EX2015_MC_AN44);

        // Draws the initial time immediately instead of waiting for the first one-second tick.
        updateCountDownText();

        // Cancels the countdown and clears mTimerRunning. No score is written, and the button text
        // is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // stop countDown

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Runs only when there is no saved state. After rotation, onRestoreInstanceState starts
        // the timer from the stored end time instead, which avoids a second concurrent timer.
        if (savedInstanceState == null) {
            startTimer();
        }



    }

    /**
     * Writes the result for this question and locks the options. It can be reached by timeout with
     * nothing checked, which leaves the stored value at 0.
     */
    public void calculate() {

        //get and edit score in sharepreferennces
        SharedPreferences Score;
        Score = getSharedPreferences("GTreExams", Activity.MODE_PRIVATE);

        SharedPreferences.Editor mescore = Score.edit();
        // Clears any earlier stored result first, so a blank or wrong answer reads back as 0.
        mescore.putInt("2015_MUCH_4", 0);
        mescore.apply();
        if (rbtn1.isChecked()) {

            mescore.putInt("2015_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            mescore.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            mescore.putInt("2015_MUCH_4", 0);
            red2 = true;

            mescore.apply();
        }
        if (rbtn3.isChecked()) {

            // Checking rbtn3 is the only way to store 1; rbtn1, rbtn2 and rbtn4 store 0 and turn
            // red.
            mescore.putInt("2015_MUCH_4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);

            mescore.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            mescore.putInt("2015_MUCH_4", 0);
            mescore.apply();
            red4 = true;
        }


        // Because apply updates memory immediately, this read returns the value just written.
        // Example: with rbtn3 checked it returns 1, and the mark shows "1" followed by the suffix.
        int score = Score.getInt("2015_MUCH_4", 0);

        // Whatever was chosen, rbtn3 is painted green and green3 is set, so it shows again after
        // restore.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        //set score
        marks.setText(Integer.toString(score) + "  درجة");

        //disable all buttons
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A label other than the fixed next string means the question is still unscored: the tap
     * scores it, sets that label and stops the countdown. With the label set, the tap starts
     * Ex_2015_Mc_5.
     */
    public void next(View x) {

        if ("التالي".contentEquals(btnnext.getText())) {

            Intent t = new Intent(this, Ex_2015_Mc_5.class);

            startActivity(t);

        } else {

            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here prevents onFinish from scoring the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    /**
     * Navigates to GTreExams and leaves the countdown to be cancelled in onDestroy.
     */
    public void toexams(View x) {

        Intent etoexams = new Intent(Ex_2015_Mc_4.this, GTreExams.class);

        startActivity(etoexams);

    }
    /**
     * Uses mTimeLeftInMillis as the duration, so a restored timer continues rather than restarting
     * at two minutes. Example: an end time 30000 ms away, restored after 2000 ms, gives a 28000 ms
     * countdown.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {


            public void onTick(long millisUntilFinished) {


                // Updates the field on each tick so a save mid-countdown holds the current
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }


            public void onFinish() {

                mTimerRunning = false;
                // With the timer over, nothing overwrites this text until a recreation redraws it
                // from mTimeLeftInMillis.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Setting the label after scoring turns the next tap into navigation.
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Example: 61999 ms gives 61 s, so minutes 1 and seconds 1, shown as "01:01"; the partial
     * second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The label string serves as the bundle key for the button text; the restore code reads it
        // back with the same key.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        // Reads enabled states from the views at save time.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer gets its time recomputed from the saved end time; if that time has
        // passed, CountDownTimer finishes immediately and scores. A stopped timer's saved time is
        // only displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // This only disables buttons; recreated views start from the layout's enabled state.
        if (!edit1){ rbtn1.setEnabled(false); }
        if (!edit2){ rbtn2.setEnabled(false); }
        if (!edit3){ rbtn3.setEnabled(false); }
        if (!edit4){ rbtn4.setEnabled(false); }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1){ rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2){ rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3){ rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4){ rbtn4.setBackgroundColor(Color.GREEN); }
        // Red is applied after green, so a button with both flags ends up red.
        if (red1){ rbtn1.setBackgroundColor(Color.RED); }
        if (red2){ rbtn2.setBackgroundColor(Color.RED); }
        if (red3){ rbtn3.setBackgroundColor(Color.RED); }
        if (red4){ rbtn4.setBackgroundColor(Color.RED); }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that no tick or onFinish touches views or writes a score after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
