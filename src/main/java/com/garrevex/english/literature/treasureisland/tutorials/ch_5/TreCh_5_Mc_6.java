/*
 * Presents one multiple-choice question with four radio-button answers and a two-minute countdown,
 * and grades the answer into shared preferences. onCreate fills the question and answer texts from
 * static fields on TreCh_5_Start and starts the timer only on a fresh launch. Grading runs through
 * calculate, either on the first press of next or when the timer finishes. calculate stores the
 * score, colours the options, locks them and sets the per-button flags. onSaveInstanceState and
 * onRestoreInstanceState carry those flags, the timer deadline, the mark text and the next label
 * across recreation. The label on next serves as state: before grading it grades, and after
 * grading it opens TreCh_5_Mc_7.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_5_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    private Button btnexe;
    TextView ques, marks;
    View header;
    public static Dialog diolMC1;
    private TextView ch_header;
    String Ch_5_MC_Q6, Ch_5_MC_AN61, Ch_5_MC_AN62, Ch_5_MC_AN63, Ch_5_MC_AN64;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00 at launch.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, kept so a recreated screen can work out
     * the time left from the clock instead of the last tick.
     */
    private long mEndTime;
    /**
     * edit mirrors whether each option is still enabled, and green and red record which highlight
     * calculate painted; all of them go into the saved bundle so the look survives recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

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

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and themed when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }


        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // These are whatever TreCh_5_Start's static fields hold when this screen is created, so
        // they need to be set before it is launched.
        Ch_5_MC_Q6 = TreCh_5_Start.ThChMC_Q6;
        Ch_5_MC_AN61 = TreCh_5_Start.ThChMC_AN61;
        Ch_5_MC_AN62 = TreCh_5_Start.ThChMC_AN62;
        Ch_5_MC_AN63 = TreCh_5_Start.ThChMC_AN63;
        Ch_5_MC_AN64 = TreCh_5_Start.ThChMC_AN64;

        ques.setText(Ch_5_MC_Q6);
        rbtn1.setText(Ch_5_MC_AN61);
        rbtn2.setText(Ch_5_MC_AN62);
        rbtn3.setText(Ch_5_MC_AN63);
        rbtn4.setText(Ch_5_MC_AN64);



        // Paints the starting time before the timer has ticked.
        updateCountDownText();
        // Tapping the countdown only stops it; nothing is graded, the options stay enabled and
        // next still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh launch starts the timer; after recreation onRestoreInstanceState restarts
        // it from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Grades the chosen option by writing its score under "Ch5_MUCH_6" and reading it back for
     * display, then colours and locks the options.
     */
    public void calculate(){

        // The key is reset to 0 first, so an unanswered question, as when time runs out with
        // nothing picked, scores 0.
        SharedPreferences dataStorage = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor ChData = dataStorage.edit();
        ChData.putInt("Ch5_MUCH_6", 0);
        ChData.apply();

        if (rbtn1.isChecked()) {
            ChData.putInt("Ch5_MUCH_6", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ChData.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            ChData.putInt("Ch5_MUCH_6", 0);
            red2 = true;
            ChData.apply();

        }

        // This is the only branch that writes 2: choosing option three makes MC_MARK 2, and the
        // marks view shows "2" followed by the suffix.
        if (rbtn3.isChecked()) {
            ChData.putInt("Ch5_MUCH_6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            ChData.apply();

            green3 = true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            ChData.putInt("Ch5_MUCH_6", 0);
            ChData.apply();

            red4 = true;
        }


        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int MC_MARK = dataStorage.getInt("Ch5_MUCH_6", 0);


        // Option three turns green whatever was chosen, so a wrong pick shows its own red beside
        // this green.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(MC_MARK) + "  \u062F\u0631\u062C\u0629");
        // Disabling all four locks the answer, and onSaveInstanceState reads these enabled states
        // to keep the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press finds a different label, grades and switches the label; a later press sees
     * the label and opens TreCh_5_Mc_7.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A")) {
            Intent intent = new Intent(TreCh_5_Mc_6.this, TreCh_5_Mc_7.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            // Cancelling stops onFinish from grading a second time after a manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


        }
    }


    /**
     * Opens TreaExe; the timer is not touched here.
     */
    public void toexams(View view) {



        Intent exe = new Intent(TreCh_5_Mc_6.this, TreaExe.class);
        startActivity(exe);
    }

    //CountDown
    private void startTimer() {
        // The deadline is stored before starting so saved state can recompute the remaining time
        // from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time so the display and any
        // saved state follow it.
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
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 95000 ms gives 95 s, so minutes 1 and seconds 35, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the timer fields, the mark text and the next label; the label is stored under a
        // key equal to the label string itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A", btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked while grading.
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

        // The saved millisLeft is displayed first and, if the timer was running, replaced below by
        // the deadline minus now.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with a deadline 40000 ms after the current time, the timer restarts with
            // 40000 ms, so time spent during recreation still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; options that were enabled keep the state of the freshly built layout.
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


        // Greens are applied before reds, so a button flagged both would end red.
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


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
