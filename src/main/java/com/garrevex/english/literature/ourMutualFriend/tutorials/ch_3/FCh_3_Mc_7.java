/*
 * Shows one multiple-choice question, read from static fields of FCh_3_Start, under a two-minute
 * countdown. The answer is graded only once. That happens either on the first tap of the next
 * button or when the timer runs out. calculate stores 1 or 0 under Ch_3_MC_AN7 in the OMF_exe
 * preferences, colors the options, shows the score and disables the options. Grading also switches
 * the button label, so the following tap opens FCh_3_Mc_8. The remaining time, score text, label,
 * enabled states and color flags are saved across recreation, and onRestoreInstanceState reapplies
 * them and restarts a running timer from its stored end time.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_3_Mc_7 extends AppCompatActivity {

    //dialog
    public static Dialog diolMC1;

    //timer quiz start
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown, ch_header;
    /**
     * The red and green flags record which options calculate colored, so onRestoreInstanceState
     * can repaint them. The edit flags are filled from the buttons' enabled state only while
     * saving and read back while restoring.
     */
    private boolean mTimerRunning, red1, red2, red3, red4, edit1, edit2, edit3, edit4, green1, green2, green3, green4;
    /**
     * Holds the milliseconds left and is updated on every tick; it starts at 120000, which
     * updateCountDownText shows as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock time at which the countdown ends, set in startTimer. After recreation the
     * remaining time is recomputed from it, so time spent during recreation still counts.
     */
    private long mEndTime;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_3_MC_Q7, Ch_3_MC_AN71, Ch_3_MC_AN72, Ch_3_MC_AN73, Ch_3_MC_AN74;
    View header;

    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4= (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the quiz screen out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is looked up and styled only outside landscape. In landscape
        // ch_header and header stay null, so any later use of them needs the same orientation
        // check.
        if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE) {
            // In portrait

            ch_header =  (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);

        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);



        // The question and answer texts are whatever FCh_3_Start's static fields hold when this
        // activity is created; calculate treats option 2 as correct.
        Ch_3_MC_Q7=FCh_3_Start.ThChMC_Q7;
        Ch_3_MC_AN71=FCh_3_Start.ThChMC_AN71;
        Ch_3_MC_AN72=FCh_3_Start.ThChMC_AN72;
        Ch_3_MC_AN73=FCh_3_Start.ThChMC_AN73;
        Ch_3_MC_AN74=FCh_3_Start.ThChMC_AN74;
        ques.setText(Ch_3_MC_Q7);
        rbtn1.setText(Ch_3_MC_AN71);
        rbtn2.setText(Ch_3_MC_AN72);
        rbtn3.setText(Ch_3_MC_AN73);
        rbtn4.setText(Ch_3_MC_AN74);


        // Draws the starting time, 02:00 on a fresh start, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is not recreated after a restore once the question was answered
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState runs
        // after onCreate and restarts the timer only if it was running when saved.
        if (savedInstanceState == null) {

            startTimer();
        }


    }

    /**
     * Grades the current choice: the key is first reset to 0, then a checked option 1, 3 or 4
     * writes 0 and turns red, while a checked option 2 writes 1 and turns green. apply() updates
     * the in-memory preferences immediately, so the getInt below sees the value just written. With
     * nothing checked the score stays 0.
     */
    public void calculate() {
        SharedPreferences shared = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("Ch_3_MC_AN7", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Ch_3_MC_AN7", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {



            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN7", 1);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_3_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {


            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN7", 0);
            editor.apply();
            red4 = true;


        }
        // Option 2 is painted green whatever was picked, so the correct answer is always shown.
        // For example, picking option 3 leaves it red, option 2 green, and marks shows 0.
        int score = shared.getInt("Ch_3_MC_AN7", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling all four options locks the answer, and onSaveInstanceState reads these enabled
        // states to keep them locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label doubles as the quiz state. Before grading, a tap grades, switches the label
     * and stops the timer; once the label matches, a tap opens FCh_3_Mc_8. onFinish switches the
     * label as well, so after a timeout the next tap advances.
     */
    public void next(View v) {

        if(btnnext.getText().toString().equals("التالي"))
        {

            startActivity(new Intent(FCh_3_Mc_7.this, FCh_3_Mc_8.class));
        }
        else
        {


            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens OMF_exe without finishing this activity.
     */
    public void toexams(View v) {

        startActivity(new Intent(FCh_3_Mc_7.this,OMF_exe.class));
    }
    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records the matching end
     * time, which a later restore needs.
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
            // On expiry the question is graded automatically, exactly as the first tap on next
            // would do, and the label is switched so the next tap advances.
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
     * Splits the remaining time into whole minutes and seconds. For example, 95400 ms gives 95 s,
     * shown as 01:35; the leftover fraction of a second is dropped.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;

        int min = (int) (millis / 1000) / 60;
        int sec = (int) (millis / 1000) % 60;

        String timeleft = String.format(Locale.getDefault(), "%02d:%02d",min,sec);
        mTextViewCountDown.setText(timeleft);
    }

    /**
     * The button label is stored under the advance label string itself as its key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("التالي", btnnext.getText().toString());



        // Enabled states are read from the buttons at save time, since calculate disables them
        // without touching the edit flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);




        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);




    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from the saved end time. If 30 s were left and recreation
        // took 2 s, it restarts at about 28 s instead of the saved 30 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here; those saved as enabled keep the state they were
        // created with.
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

        // Green is applied before red, so a button flagged both ways ends red. calculate only ever
        // flags option 2 green and options 1, 3 and 4 red.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling the timer stops further ticks and onFinish from updating or grading views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
