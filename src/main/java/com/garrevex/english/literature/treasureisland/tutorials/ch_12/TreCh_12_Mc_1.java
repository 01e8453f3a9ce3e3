/*
 * Shows one timed multiple-choice question for chapter 12, with the question and four answer texts
 * read from static fields of TreCh_12_Start. A two-minute CountDownTimer updates the counter every
 * second. Either its onFinish or the first press of the next button calls calculate(), which
 * stores the mark in SharedPreferences, colours and disables the answers and relabels the button
 * so that a second press opens TreCh_12_Mc_2. On rotation the end time, mark, button label and
 * per-button enabled, green and red flags go into the Bundle and are reapplied on restore.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

//Timed multiple choice question. The timer, the mark and the state of the answer
//buttons are saved in onSaveInstanceState() and restored in onRestoreInstanceState()
//so they survive a screen rotation.
public class TreCh_12_Mc_1 extends AppCompatActivity {
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    private static final long START_TIME_IN_MILLIS = 120000; //2 min
    private TextView mTextViewCountDown;
    //remaining time, kept in a field so it can be saved and restored on rotation
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    private Button btnnext;
    private Button btnexe;

    /**
     * Enabled state of each radio button, copied from the views only while state is being saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set when calculate() paints a button green, so the colour can be repainted after the
     * activity is recreated.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Set when calculate() paints a button red; restored the same way as the green flags.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * Wall-clock time in ms at which the timer reaches zero, so restore can subtract the time
     * spent while the activity was being recreated.
     */
    private long mEndTime;

    String Ch_12_MC_Q1, Ch_12_MC_AN11, Ch_12_MC_AN12, Ch_12_MC_AN13, Ch_12_MC_AN14;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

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

        // FLAG_SECURE blocks screenshots and showing this window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header views are neither looked up nor styled.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be set by TreCh_12_Start before this activity opens;
        // AN11 to AN14 map in order onto rbtn1 to rbtn4.
        Ch_12_MC_Q1 = TreCh_12_Start.ThChMC_Q1;
        Ch_12_MC_AN11 = TreCh_12_Start.ThChMC_AN11;
        Ch_12_MC_AN12 = TreCh_12_Start.ThChMC_AN12;
        Ch_12_MC_AN13 = TreCh_12_Start.ThChMC_AN13;
        Ch_12_MC_AN14 = TreCh_12_Start.ThChMC_AN14;
        ques.setText(Ch_12_MC_Q1);
        rbtn1.setText(Ch_12_MC_AN11);
        rbtn2.setText(Ch_12_MC_AN12);
        rbtn3.setText(Ch_12_MC_AN13);
        rbtn4.setText(Ch_12_MC_AN14);

        updateCountDownText();//update the TextView until the stopwatch runs out

        // Tapping the counter only stops the timer: the answers stay enabled and the button keeps
        // its label, so the question is then scored only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        //if activity is recreated the bundhl will be not empty which means the timer is runner already don't start new one
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the chosen answer: only rbtn4 earns 2, any other choice or no choice leaves 0, and
     * every answer is disabled afterwards.
     */
    public void calculate() {

        SharedPreferences prefs = this.getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();


        // Resets the stored mark first so a value from an earlier attempt is not kept when a wrong
        // answer or nothing is chosen.
        mEditor.putInt("Ch12_MUCH_1", 0);
        mEditor.apply();


        if (rbtn1.isChecked()) {
            mEditor.putInt("Ch12_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);

            mEditor.apply();
            red1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch12_MUCH_1", 0);

            mEditor.apply();
            red2 = true;
        } if (rbtn3.isChecked()) {
            mEditor.putInt("Ch12_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);

            mEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            mEditor.putInt("Ch12_MUCH_1", 2);

            mEditor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; for example a checked rbtn4 gives 2 and the marks view shows "2  درجة".
        int result5 = prefs.getInt("Ch12_MUCH_1", 0);

        // rbtn4 is painted green whatever was picked, so the right answer is shown even after a
        // wrong choice or a timeout.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(result5) + "  " + "درجة");
        //تعطيل الأزرار
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label doubles as state: before scoring it differs from التالي, so the first press scores
     * and stops the timer, and any press after that navigates onward.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent newact = new Intent(this, TreCh_12_Mc_2.class);
            startActivity(newact);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        Intent newact = new Intent(this, TreaExe.class);
        startActivity(newact);
    }

    /**
     * Starts from the current mTimeLeftInMillis rather than the full two minutes, so after a
     * restore the countdown continues from what was left.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            //every n milisc0nd (1000 ms=1sec) make the following set of action
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;//count down by 1 sec
                updateCountDownText();//update the TextView until the stopwatch runs out

            }
            //when the stopwatch finish do the following

            @Override
            public void onFinish() {
                // When time runs out the question is scored as it stands, and the label change
                // makes the next press navigate.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();//begin the stopwatch

    }

    private void updateCountDownText() {

        // Example: 65432 ms gives 65 s, which is 1 minute and 5 seconds and shows as 01:05; 120000
        // ms shows as 02:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seccond = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seccond);
        mTextViewCountDown.setText(timeLeftFormated);//substitue the current number with the new time

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());


        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the views here, because calculate() changes the views
        // but not these fields.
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


        // This first shows the saved remaining time; if the timer was running, the lines below
        // recompute the time and restart it.
        updateCountDownText(); // return the timer to its normal UI

        // onCreate skips startTimer() when a Bundle exists, so the timer is restarted here.
        // Example: if 30000 ms remain until the saved endTime, the new timer runs 30 s and
        // startTimer() sets a fresh mEndTime.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here, because freshly created buttons start enabled.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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

        // Red is applied after green, so red is the colour shown if a button has both flags set.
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


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or an onFinish from touching the views of an activity
        // that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
