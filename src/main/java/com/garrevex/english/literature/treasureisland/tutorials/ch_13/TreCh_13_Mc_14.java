/*
 * Shows one timed multiple-choice question from chapter 13, taking the question and its four
 * answers from static fields of TreCh_13_Start. The question is graded when the next button is
 * pressed or when the two-minute countdown ends. Grading stores a score in the "TreasCh"
 * preferences, paints the chosen answer and the correct first answer, and locks all options. The
 * next button's label acts as state: until grading has set it, a press grades, and after that a
 * press opens TreCh_13_Mc_15. The timer, score text, label, lock state and colours are saved and
 * restored when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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

public class TreCh_13_Mc_14 extends AppCompatActivity
{

    String Ch_13_MC_Q14;
    String Ch_13_MC_AN141;
    String Ch_13_MC_AN142;
    String Ch_13_MC_AN143;
    String Ch_13_MC_AN144;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;


    private Button btnnext;

    public static Dialog diolMC1;
    private Button btnexe;
    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Each question gets two minutes; mTimeLeftInMillis starts here and startTimer counts down
     * from whatever it holds.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. startTimer sets it and it is saved, so
     * a recreated screen can work out how much time passed in between.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, copied from the views at save time; calculate makes all four
     * false.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags set by calculate (green for the correct option, red for a wrong choice), kept
     * so onRestoreInstanceState can repaint the option backgrounds.
     */
    private boolean red1;
    private boolean green1;
    private boolean red2;
    private boolean green2;
    private boolean red3;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;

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

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        // The texts come from static fields of TreCh_13_Start, which must already hold them when
        // this screen is created.
        Ch_13_MC_Q14 = TreCh_13_Start.ThChMC_Q14;
        Ch_13_MC_AN141 = TreCh_13_Start.ThChMC_AN141;
        Ch_13_MC_AN142 = TreCh_13_Start.ThChMC_AN142;
        Ch_13_MC_AN143 = TreCh_13_Start.ThChMC_AN143;
        Ch_13_MC_AN144 = TreCh_13_Start.ThChMC_AN144;

        ques.setText(Ch_13_MC_Q14);
        rbtn1.setText(Ch_13_MC_AN141);
        rbtn2.setText(Ch_13_MC_AN142);
        rbtn3.setText(Ch_13_MC_AN143);
        rbtn4.setText(Ch_13_MC_AN144);

        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. Because mTimerRunning becomes
        // false, a later recreation does not restart it.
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



        // On recreation, onRestoreInstanceState restarts a running timer instead, so only one
        // timer is started.
        if (savedInstanceState == null)
        {
            startTimer();
        }

    }

    public void calculate()
    {

        // The key is reset to 0 first, so if nothing is checked the stored score is 0 rather than
        // an older value.
        SharedPreferences settings1 = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings1.edit();
        editor.putInt("Ch13_MUCH_14", 0);
        editor.apply();


        // Each option is tested on its own. apply() updates the in-memory preferences at once, so
        // the getInt below sees the last value put.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch13_MUCH_14", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_14", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked())
        {
            editor.putInt("Ch13_MUCH_14", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_14", 0);
            editor.apply();
            red4 = true;
        }

        // Example: with option 3 checked, 0 is stored, option 3 turns red, option 1 turns green
        // and the label shows 0 followed by the unit word.
        int w1 = settings1.getInt("Ch13_MUCH_14", 0);
        // Option 1 is painted green whatever was chosen, revealing the correct answer.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(w1) + "  " + "درجة");



        // Disabling the options stops the answer from changing after grading; onSaveInstanceState
        // records this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v)
    {
        // contentEquals compares characters because getText returns a CharSequence. The label
        // matches only after grading has set it.
        if ("التالي".contentEquals(btnnext.getText()))
        {
            Intent i = new Intent(this, TreCh_13_Mc_15.class);
            startActivity(i);

        } else
            {
                // The order matters: grade first, then change the label so the next press
                // navigates, then cancel the timer so onFinish cannot grade a second time.
                calculate();

                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
    }

    public void toexams(View v)
    {
        Intent i = new Intent(this, TreaExe.class);
        startActivity(i);
    }

    private void startTimer()
    {
        // The end time is recorded before the timer starts, which lets a restore measure the time
        // that elapsed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Keeps the remaining time current so that a save captures it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                // On expiry, the question is graded with whatever is checked, just as a press on
                // next would grade it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText()
    {
        // Integer division drops the partial second: 95400 ms gives 95 s, shown as "01:35".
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

        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text that is set after grading.
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the views at save time, so the flags reflect whether calculate has run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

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

        // Shows the saved remaining time. If the timer was stopped, this frozen value stays on
        // screen.
        updateCountDownText();

        // For a running timer, the remaining time is recomputed from the saved end time, so time
        // spent during recreation counts: 60000 ms left at save with 1500 ms elapsed restarts at
        // 58500 ms.
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here and never re-enabled.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");



        if (green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);

        // The red checks run after the green ones, so a button flagged both ways ends up red.
        if (red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true)
            rbtn4.setBackgroundColor(Color.RED);


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
