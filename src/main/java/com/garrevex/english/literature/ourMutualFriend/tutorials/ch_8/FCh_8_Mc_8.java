/*
 * Presents one timed multiple-choice question of chapter 8. The question and its four options are
 * read from static fields of FCh_8_Start, and a two-minute countdown runs. Pressing next or
 * letting the timer expire calls calculate(), which stores 0 or 1 under "Ch_8_MC_AN8" in the
 * "OMF_exe" preferences, colours the options and disables them. The next button's text acts as
 * state: once it holds the label set after grading, the next press opens FCh_8_Mc_9. Timer values
 * and per-option flags go through the saved-instance Bundle, so a recreated activity keeps its
 * countdown and graded look.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_8_Mc_8 extends AppCompatActivity {
    TextView marks;
    private Button btnnext,btnexe;;
    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    public static Dialog diolMC1;
    String Ch_8_MC_Q8;
    String Ch_8_MC_AN81,Ch_8_MC_AN82,Ch_8_MC_AN83,Ch_8_MC_AN84;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown time in milliseconds. Each tick refreshes it, and it is both what the
     * counter shows and the length of any restarted timer.
     */
    private long mTimeLeftInMillis;

    /**
     * Wall-clock deadline. It lets a restored activity subtract the time that passed while it was
     * being recreated.
     */
    private long mEndTime;
    /**
     * 120000 ms is 120 s, which shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * greenN and redN record which colour calculate() painted on option N so a restore can repaint
     * it. editN holds each option's enabled state at save time.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // Set before updateCountDownText() so the first display reads 02:00 rather than 00:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        // getting all references
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the header gets the chapter title and colour. In landscape, ch_header
        // and header are left null.
        if(getResources().getConfiguration().orientation!= ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        //fetching questions
        marks = (TextView)findViewById(R.id.marks);
        // These static fields must already be filled by FCh_8_Start before this activity opens, or
        // the question and options get no text.
        Ch_8_MC_Q8 = FCh_8_Start.ThChMC_Q8;
        Ch_8_MC_AN81 = FCh_8_Start.ThChMC_AN81;
        Ch_8_MC_AN82 = FCh_8_Start.ThChMC_AN82;
        Ch_8_MC_AN83 = FCh_8_Start.ThChMC_AN83;
        Ch_8_MC_AN84 = FCh_8_Start.ThChMC_AN84;

        ques.setText(Ch_8_MC_Q8);
        rbtn1.setText(Ch_8_MC_AN81);
        rbtn2.setText(Ch_8_MC_AN82);
        rbtn3.setText(Ch_8_MC_AN83);
        rbtn4.setText(Ch_8_MC_AN84);

        // Shows the full time at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the counter only stops the clock. The options stay enabled and nothing is graded
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here. On recreation, onRestoreInstanceState restarts
        // it from the saved deadline, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the current choice. Option 3 is the only branch that writes 1, so e.g. choosing
     * option 2 paints it red, stores 0 and shows 0 marks.
     */
    public void calculate()
    {
        SharedPreferences marks1 = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = marks1.edit();
        // Resets the stored score first, so an expiry with nothing checked still records 0.
        editor.putInt("Ch_8_MC_AN8",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN8",0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN8", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_8_MC_AN8", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN8", 0);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value written
        // just above.
        int mar = marks1.getInt("Ch_8_MC_AN8", 0);
        // Option 3 is painted green whatever was chosen, revealing the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mar) +"  درجة");
        // Locks the options after grading. onSaveInstanceState captures this disabled state as the
        // editN flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Two-step handler: the first press grades and relabels the button, and the second press
     * navigates.
     */
    public void next(View view)
    {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,FCh_8_Mc_9.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));
    }
    private void startTimer() {
        // Record the deadline before starting so a later restore can compute the true remaining
        // time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second interval. Each tick stores the remainder so onSaveInstanceState can capture
        // it.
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

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 75400 ms gives 75 s, which is 1
        // minute and 15 seconds, shown as 01:15.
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
        // The button text is stored under a key equal to the graded label, so whether grading
        // happened survives recreation.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views now. The colour flags were set by calculate().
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
        updateCountDownText();

        // For a running timer the remainder comes from the saved deadline. For example, a deadline
        // 30000 ms ahead restarts a 30 s timer. A stopped timer only shows the saved remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here; enabled is what the fresh layout already has.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Reds are applied after greens, so an option with both flags set ends up red.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending ticks so no callback touches the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
