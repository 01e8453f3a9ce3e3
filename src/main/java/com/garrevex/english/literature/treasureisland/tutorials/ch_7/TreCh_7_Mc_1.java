/*
 * Runs one timed multiple-choice question for chapter 7. The question and four answers are copied
 * from static fields on TreCh_7_Start, and a two-minute countdown starts on a fresh launch. Either
 * the first press of the next button or the timer running out calls calculate. It stores the score
 * under "Ch7_MUCH_1" in the "TreasCh" preferences, colours the options, locks them and shows the
 * mark. The button text then reads "التالي", so a second press opens TreCh_7_Mc_2. Across
 * recreation, the bundle carries the remaining time, the end time, the mark and button text, and
 * the enabled and colour flags.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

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

public class TreCh_7_Mc_1 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_7_MC_Q1;
    String Ch_7_MC_AN11,Ch_7_MC_AN12,Ch_7_MC_AN13,Ch_7_MC_AN14;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;


    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full duration and is overwritten on every tick, so it always holds what the
     * display and onSaveInstanceState need.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer. A restore subtracts the current time from it so that
     * time spent while the activity was being recreated still counts.
     */
    private long mEndTime;
    /**
     * The edit flags mirror each option's enabled state at save time. The green and red flags
     * record which option was painted, so the colours can be repainted after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;
    private boolean red4 = false,green4 = false;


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

        // FLAG_SECURE keeps the question out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE );
        int orientation = this.getResources().getConfiguration().orientation;

        // The header views are looked up and styled only outside landscape, and nothing else in
        // the class reads them.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);

        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_7_MC_Q1 = TreCh_7_Start.ThChMC_Q1;
        Ch_7_MC_AN11 = TreCh_7_Start.ThChMC_AN11;
        Ch_7_MC_AN12 = TreCh_7_Start.ThChMC_AN12;
        Ch_7_MC_AN13 = TreCh_7_Start.ThChMC_AN13;
        Ch_7_MC_AN14 = TreCh_7_Start.ThChMC_AN14;

        ques.setText(Ch_7_MC_Q1);
        rbtn1.setText(Ch_7_MC_AN11);
        rbtn2.setText(Ch_7_MC_AN12);
        rbtn3.setText(Ch_7_MC_AN13);
        rbtn4.setText(Ch_7_MC_AN14);



        // Draws the starting value before the first tick arrives. On recreation,
        // onRestoreInstanceState later redraws it with the saved time.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, a later save and restore will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no timer exists after a restore once the question was answered
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it only if it was saved as running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Writes 0 first, then lets each checked option overwrite it: a checked rbtn1 gives 2, any
     * other checked option gives 0, and nothing checked leaves 0. apply updates the in-memory
     * preferences at once, so the getInt below sees the value just written.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("Ch7_MUCH_1", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("Ch7_MUCH_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN) ;
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch7_MUCH_1", 0);
            red2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {
            edit.putInt("Ch7_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch7_MUCH_1", 0);
            edit.apply();
            red4 = true;
        }


        // Example: rbtn1 checked gives score 2, and marks shows "2  درجة".
        int score = prefs.getInt("Ch7_MUCH_1",0);
        // rbtn1 is painted green after every scoring, whatever was chosen, and green1 is set so
        // the colour comes back after recreation.
        rbtn1.setBackgroundColor(Color.GREEN) ;
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking all four options stops a second answer from being scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }




    /**
     * The button text doubles as state. Before scoring it is something else, so a press scores.
     * Once it reads "التالي", set here or by the timer's onFinish, a press moves on. contentEquals
     * is used because getText returns a CharSequence.
     */
    public void next (View view)
    {
        if("التالي".contentEquals(btnnext.getText()))
        {

            Intent intent = new Intent(TreCh_7_Mc_1.this, TreCh_7_Mc_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");

            // Cancelling here stops onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View view)
    {

        // Opens the TreaExe screen without scoring or stopping the timer.
        Intent intent = new Intent(TreCh_7_Mc_1.this, TreaExe.class);
        startActivity(intent);


    }

    private void startTimer() {
        // The deadline is taken from the remaining time rather than the full duration, so a
        // restart after restore keeps the original deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining time and refreshes the text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores whatever is checked, the same as pressing the button,
                // and switches the button to its navigating text.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 75000 ms is 75 s, which gives 1 minute and 15 seconds, shown as "01:15".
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
        // The button text is saved so a restore knows whether the question was already scored and
        // which branch next should take.
        outState.putString("التالي",btnnext.getText().toString());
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

        // Example: the saved end time lies 60000 ms after the save and the restore happens 5000 ms
        // after the save, so 55000 ms remain and a new timer starts from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied, so options locked by calculate stay locked after rotation.
        if(false == edit1)
            rbtn1.setEnabled(false);
        if(false == edit2)
            rbtn2.setEnabled(false);
        if(false == edit3)
            rbtn3.setEnabled(false);
        if(false == edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so if both flags were set for the same option, red is what
        // remains.
        if(true == green1)
            rbtn1.setBackgroundColor(Color.GREEN) ;
        if(true == green2)
            rbtn2.setBackgroundColor(Color.GREEN) ;
        if(true == green3)
            rbtn3.setBackgroundColor(Color.GREEN) ;
        if(true == green4)
            rbtn4.setBackgroundColor(Color.GREEN) ;
        if(true == red1)
            rbtn1.setBackgroundColor(Color.RED) ;
        if(true == red2)
            rbtn2.setBackgroundColor(Color.RED) ;
        if(true == red3)
            rbtn3.setBackgroundColor(Color.RED) ;
        if(true == red4)
            rbtn4.setBackgroundColor(Color.RED) ;

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks or onFinish from touching views and preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
