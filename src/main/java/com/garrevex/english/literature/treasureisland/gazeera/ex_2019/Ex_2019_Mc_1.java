/*
 * Shows one timed multiple-choice question whose text and four choices are copied from static
 * fields of GEx_2019_Start, with a two-minute countdown. The next button first acts as submit:
 * calculate stores a 1 or 0 mark in shared preferences, colours the choices, shows the mark and
 * disables the choices, and the button label then changes so the next press opens Ex_2019_Mc_2.
 * The timer running out grades in the same way. Enabled states, colour flags, mark text, button
 * label and timer state go into the instance bundle so they survive recreation, and a running
 * timer restarts from its saved end time.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2019;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams_Demo;

import java.util.Locale;

public class Ex_2019_Mc_1 extends AppCompatActivity {

    public static Dialog diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String EX2019_MC_Q1,EX2019_MC_AN11,EX2019_MC_AN12,EX2019_MC_AN13,EX2019_MC_AN14;
    /**
     * Copied from the choices' enabled state while saving and read back on restore to lock the
     * choices again.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Green and red flags record which choice got which background, so onRestoreInstanceState can
     * repaint them.
     */
    private boolean green1,green2,green3;
    private boolean green4 = false;
    private boolean red1,red2,red3;
    private boolean red4 = false;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 60000 * 2 = 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 60000*2;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; after recreation the remaining time is recomputed from it.
     */
    private long mEndTime;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape these header views are neither looked up nor styled.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // portrait
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2019);
            header = findViewById(R.id.header);

            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These static fields must be filled before this activity starts; the views show whatever
        // they hold at this moment.
        EX2019_MC_Q1=GEx_2019_Start.ThChMC_Q1;
        EX2019_MC_AN11=GEx_2019_Start.ThChMC_AN11;
        EX2019_MC_AN12=GEx_2019_Start.ThChMC_AN12;
        EX2019_MC_AN13=GEx_2019_Start.ThChMC_AN13;
        EX2019_MC_AN14=GEx_2019_Start.ThChMC_AN14;

        ques.setText(EX2019_MC_Q1);

        rbtn1.setText(EX2019_MC_AN11);
        rbtn2.setText(EX2019_MC_AN12);
        rbtn3.setText(EX2019_MC_AN13);
        rbtn4.setText(EX2019_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading; with mTimerRunning false, a later
        // recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh create starts the timer; on recreation onRestoreInstanceState restarts it
        // if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {
        SharedPreferences TIprfs = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = TIprfs.edit();

        // Reset first, so an unanswered question stores 0 rather than a value left from an earlier
        // attempt.
        editor.putInt("2019_MUCH_1",0);
        editor.apply();

        // the second choice is the correct answer
        if (rbtn1.isChecked()) {
            editor.putInt("2019_MUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_MUCH_1", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2019_MUCH_1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_MUCH_1",0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read returns the 1 or 0 just
        // put.
        int markValue = TIprfs.getInt("2019_MUCH_1", 0);

        // The correct choice is highlighted whatever was picked; a wrong pick keeps its red
        // background.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(markValue) + "  درجة");
        // Disabling locks the answer; these enabled states are what onSaveInstanceState saves as
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button label holds the state: before grading a press submits, and after calculate it
     * navigates; the label is saved in the bundle so this survives rotation.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())){
            Intent bck = new Intent(this, Ex_2019_Mc_2.class);
            startActivity(bck);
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
     * A reg_TI of "GoToMain" leads to GTreExams; any other value leads to GTreExams_Demo.
     */
    public void toexams(View view) {
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent bck = new Intent(this, GTreExams.class);
            startActivity(bck);
        }
        else{
            Intent toDemo= new Intent(this, GTreExams_Demo.class);
            startActivity(toDemo);
        }
    }

    private void startTimer() {
        // The deadline is derived from the current remaining time, so a restore can subtract the
        // current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current on every one-second tick so onSaveInstanceState saves the real
                // remaining time.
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
        // Example: 95000 ms gives 95 s, so 1 minute and 35 seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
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
        // super restores the views' checked state; enabled state and background colours are not
        // kept by the views, so they are restored by hand below.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time at once; if the timer restarts, later ticks overwrite it.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: an endTime of 100000 with the current time at 70000 leaves 30000 ms. If the
            // deadline passed during recreation, the value is zero or negative, and the
            // CountDownTimer finishes at once, which grades the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A true flag leaves the choice as the layout made it; only locked choices are disabled
        // again.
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
        // Red is applied after green, so a choice flagged both ways ends up red.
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
        // Cancelling stops ticks and onFinish from updating views or calling calculate after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
//------------------------------------------end of Multiple Choices
