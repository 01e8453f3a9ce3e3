/*
 * Presents the second chapter-7 multiple-choice question on a two-minute countdown, with the
 * question and options taken from FCh_7_Start's static fields. Either the first press of the next
 * button or the countdown running out calls calculate. That method writes a 0 or 1 score under
 * Ch_7_MC_AN2 in the OMF_exe preferences, colours the options, shows the mark and disables the
 * choices. After that the relabelled button opens FCh_7_Mc_3. Timer, mark, label and option flags
 * are saved and reapplied so a recreated screen keeps its countdown and graded look.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_7_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    String Ch_7_MC_Q2, Ch_7_MC_AN21, Ch_7_MC_AN22, Ch_7_MC_AN23, Ch_7_MC_AN24;
    View header;
    private TextView ch_header;
    /**
     * 120,000 ms, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    /**
     * Saved so the countdown is restarted after recreation only if it was running.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Set in startTimer. After recreation, the time left is computed from this end time and the
     * current clock rather than from the last tick.
     */
    private long mEndTime;
    /**
     * These mirror isEnabled at save time; false means calculate already locked the options.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Background colours set in code must be reapplied after recreation, so which options were
     * painted is kept here.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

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
        // FLAG_SECURE blocks screenshots and display on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only when not in landscape and stay null otherwise.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_7_MC_Q2 = FCh_7_Start.ThChMC_Q2;
        Ch_7_MC_AN21 = FCh_7_Start.ThChMC_AN21;
        Ch_7_MC_AN22 = FCh_7_Start.ThChMC_AN22;
        Ch_7_MC_AN23 = FCh_7_Start.ThChMC_AN23;
        Ch_7_MC_AN24 = FCh_7_Start.ThChMC_AN24;

        ques.setText(Ch_7_MC_Q2);
        rbtn1.setText(Ch_7_MC_AN21);
        rbtn2.setText(Ch_7_MC_AN22);
        rbtn3.setText(Ch_7_MC_AN23);
        rbtn4.setText(Ch_7_MC_AN24);

        updateCountDownText();
        // A tap on the counter halts the countdown without grading, leaving grading to the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A non-null bundle means onRestoreInstanceState will restart the timer, so this avoids
        // starting a second one.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Only a checked fourth option stores 1. Any other choice, or none, stores 0. Options one to
     * three turn red when checked. The stored score becomes the mark, and every option is disabled
     * afterwards.
     */
    public void calculate()
    {

        SharedPreferences prefs= getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The reset covers the case where no option is checked, such as a time-out.
        editor.putInt("Ch_7_MC_AN2",0);
        editor.apply();

        if(rbtn1.isChecked())
        {

            editor.putInt("Ch_7_MC_AN2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN2",0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_7_MC_AN2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_MC_AN2",1);
            editor.apply();
            green4=true;
        }

        // apply has already updated the in-memory preferences, so this read sees the value just
        // written.
        int score = prefs.getInt("Ch_7_MC_AN2",0);

        // This is unconditional, so the fourth option is green and green4 set whichever option was
        // chosen. For example, choosing option one gives red on one, green on four, and mark 0.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;


        marks.setText(Integer.toString(score) + "  درجة" );

        // These disabled states are what the edit flags capture when saving.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. With the post-grading label, the press opens FCh_7_Mc_3.
     * Otherwise it grades, switches the label and stops the countdown. Because the label is
     * restored after rotation, the next press still opens the next question.
     */
    public void next(View v)
    {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, FCh_7_Mc_3.class));
        }  else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * The countdown of this activity is left running when OMF_exe opens.
     */
    public void toexams(View v)
    {
        startActivity(new Intent(this,OMF_exe.class));
    }
    private void startTimer() {
        // Recording the end time lets a recreated activity subtract real elapsed time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remainder is refreshed each second so the saved state stays current.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Time-out grades and relabels, so the user can only continue, and the counter
                // reads Time Over.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Integer division truncates, so 61,999 ms becomes 61 s, shown as 01:01.
     */
    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;
        int minutes = (int) ((millis / 1000) / 60);
        int seconds = (int) ((millis / 1000) % 60);

        String timeleftformated = String.format(Locale.getDefault(),
                "%02d:%02d", minutes,
                seconds);
        mTextViewCountDown.setText(timeleftformated);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The key used for the label is the post-grading label text itself.
        outstate.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);

        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remainder is taken from the saved end time. An end 45 s ahead gives 45,000 ms. If
        // the end has passed, the remainder is zero or negative and CountDownTimer finishes
        // immediately, grading the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Nothing re-enables an option here, because new views are enabled by default.
        if(edit1 == false)
        {
            rbtn1.setEnabled(false);

        }
        if(edit2 == false)
        {
            rbtn2.setEnabled(false);
        }
        if(edit3 == false)
        {
            rbtn3.setEnabled(false);
        }
        if(edit4 == false)
        {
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

        if(green1 == true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if(green2 == true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // These run after the green checks, so red wins when both flags are set.
        if(red1 == true)
        {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if(red2 == true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so onFinish cannot run after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
