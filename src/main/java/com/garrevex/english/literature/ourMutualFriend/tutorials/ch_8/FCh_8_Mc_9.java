/*
 * Shows the next chapter 8 multiple-choice question on the same layout and the same two-minute
 * clock. The text again comes from static fields of FCh_8_Start. Grading happens either through
 * the first press of next or when the countdown ends. calculate() records 0 or 1 under
 * "Ch_8_MC_AN9" in the "OMF_exe" preferences, with option 4 the one that scores, then colours and
 * locks the choices. After grading, the relabelled next button opens FCh_8_Mc_10. The countdown,
 * button text, mark text and per-option flags are kept across recreation through the
 * instance-state Bundle.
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

public class FCh_8_Mc_9 extends AppCompatActivity {
    TextView marks;
    private Button btnnext,btnexe;;
    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    public static Dialog diolMC1;
    String Ch_8_MC_Q9;
    String Ch_8_MC_AN91,Ch_8_MC_AN92,Ch_8_MC_AN93,Ch_8_MC_AN94;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds left. Ticks update it, and a restart uses it as the timer length.
     */
    private long mTimeLeftInMillis;

    /**
     * Absolute end time, used on restore to account for time spent during recreation.
     */
    private long mEndTime;
    /**
     * Two minutes, shown initially as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * greenN and redN remember the colour calculate() gave option N so it can be restored. editN
     * snapshots whether option N was enabled when state was saved.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // Must be set before the first updateCountDownText() call so the counter starts at 02:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        // getting all references
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // Marks the window secure, so its content cannot be captured in screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The title and header colour are applied only when not in landscape, where these two
        // views are never looked up.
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
        // Reads text that FCh_8_Start must have stored in its static fields beforehand.
        Ch_8_MC_Q9 = FCh_8_Start.ThChMC_Q9;
        Ch_8_MC_AN91 = FCh_8_Start.ThChMC_AN91;
        Ch_8_MC_AN92 = FCh_8_Start.ThChMC_AN92;
        Ch_8_MC_AN93 = FCh_8_Start.ThChMC_AN93;
        Ch_8_MC_AN94 = FCh_8_Start.ThChMC_AN94;

        ques.setText(Ch_8_MC_Q9);
        rbtn1.setText(Ch_8_MC_AN91);
        rbtn2.setText(Ch_8_MC_AN92);
        rbtn3.setText(Ch_8_MC_AN93);
        rbtn4.setText(Ch_8_MC_AN94);

        updateCountDownText();

        // A tap on the counter halts the countdown but leaves the question open for answering.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer back from onRestoreInstanceState instead, which
        // avoids two overlapping timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the selected option: only a checked option 4 stores 1. For example, picking option 1
     * paints it red, stores 0 and displays 0 marks.
     */
    public void calculate()
    {
        SharedPreferences marks1 = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = marks1.edit();
        // Starting from 0 means no selection at expiry still records a score of 0.
        editor.putInt("Ch_8_MC_AN9",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN9",0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN9", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_8_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_8_MC_AN9",1);
            editor.apply();
            green4 = true;
        }
        // The read returns what was just put, because apply() updates the in-memory copy before
        // writing to disk.
        int mar = marks1.getInt("Ch_8_MC_AN9", 0);
        // Option 4 turns green regardless of the choice, so the right answer is always revealed.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mar) +"  درجة");
        // Prevents changing the answer after grading. The disabled state is saved as the editN
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The first press grades and sets the label, and any press while the label is shown opens the
     * next question.
     */
    public void next(View view)
    {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,FCh_8_Mc_10.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so its onFinish cannot grade again.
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
        // The deadline is fixed here so the restore path can recompute what is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and stores the remainder for display and for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the question is graded and the button relabelled just as a manual
                // press would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 9999 ms becomes 9 s, which displays as 00:09.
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
        // Saving the button text keeps the graded or ungraded state of next after recreation.
        outState.putString("التالي", btnnext.getText().toString());
        // These are read from the views. The colour flags were filled in calculate().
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

        // When the timer was running, the remaining time comes from the saved deadline. For
        // example, if 20000 ms are left on the clock, a 20 s timer starts. Otherwise only the
        // saved value is shown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is needed, since freshly inflated options start enabled.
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
        // Greens are painted before reds, so red is the final colour if both flags are set.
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
        // Stops the timer so its callbacks do not run after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
