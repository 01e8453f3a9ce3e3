/*
 * Presents one timed multiple-choice question with four options, grades it and records the mark
 * under "Ch_2_MC_AN9" in the "ThingsCh" preferences. The question and options come from static
 * strings on Ch_2_Start. A two-minute countdown starts only on a fresh launch. Grading happens in
 * calculate(), triggered by the first next press or by the timer running out. Grading highlights
 * the options, shows the mark and disables the options, and a later next press opens Ch_2_Mc_10.
 * Timer, mark, button label, enabled states and highlight flags go through the instance-state
 * bundle so rotation keeps the same stage.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_9 extends AppCompatActivity {
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Milliseconds still on the clock; it is overwritten on every tick and saved for recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends, used to measure elapsed time across recreation.
     */
    private long mEndTime;
    String Ch_2_MC_Q9;
    String Ch_2_MC_AN91;
    String Ch_2_MC_AN92;
    String Ch_2_MC_AN93;
    String Ch_2_MC_AN94;


    /**
     * The limit is 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 2*60000;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private Button btnexe;
    TextView marks;
    private Button btnnext;

    private TextView ch_header;

    View header;
    /**
     * Highlight flags set by calculate(), replayed onto the views after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Enabled-state snapshot, taken only when instance state is saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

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

        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are only set outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);

        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_2_MC_Q9 = Ch_2_Start.ThChMC_Q9;
        Ch_2_MC_AN91 = Ch_2_Start.ThChMC_AN91;
        Ch_2_MC_AN92 = Ch_2_Start.ThChMC_AN92;
        Ch_2_MC_AN93 = Ch_2_Start.ThChMC_AN93;
        Ch_2_MC_AN94 = Ch_2_Start.ThChMC_AN94;

        ques.setText(Ch_2_MC_Q9);
        rbtn1.setText(Ch_2_MC_AN91);
        rbtn2.setText(Ch_2_MC_AN92);
        rbtn3.setText(Ch_2_MC_AN93);
        rbtn4.setText(Ch_2_MC_AN94);

        // Paints the full "02:00" before the first tick arrives.
        updateCountDownText();
        // A tap on the counter cancels the countdown but does not grade, leaving the options
        // answerable with no limit.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored activity gets its timer from onRestoreInstanceState instead, which avoids a
        // second timer.
        if (savedInstanceState == null){
            startTimer();
        }
    }


    /**
     * Scores the checked option into preferences. Option 4 is the only one worth 2; options 1 to 3
     * and an empty selection score 0.
     */
    public void calculate() {
        SharedPreferences share = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor score = share.edit();
        // Clearing to 0 first means a timeout with nothing checked never keeps a mark from a
        // previous attempt.
        score.putInt("Ch_2_MC_AN9", 0);
        score.apply();

        if (rbtn1.isChecked()) {
            score.putInt("Ch_2_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            score.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            score.putInt("Ch_2_MC_AN9", 0);
            red2=true;
            score.apply();
        }

        if (rbtn3.isChecked()) {
            score.putInt("Ch_2_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            score.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            score.putInt("Ch_2_MC_AN9", 2);
            score.apply();
            green4=true;
        }

        // Reads back the just-applied value, which apply() has already placed in memory. Choosing
        // option 4 yields 2, and choosing option 2 yields 0.
        int myScore = share.getInt("Ch_2_MC_AN9", 0);

        // The correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        // The disabled options freeze the answer once the mark is shown.
        green4=true;
        marks.setText(Integer.toString(myScore) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press grades and turns the button into its second stage, and a press in that stage
     * opens question 10.
     */
    public void next(View v1) {

        // The decision rests on the button's label, so restoring the label also restores which
        // stage a press triggers.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_2_Mc_9.this, Ch_2_Mc_10.class));

        } else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View vex7) {
        startActivity(new Intent(Ch_2_Mc_9.this, ThingExe.class));
    }

    private void startTimer() {
        // Uses the time still left, so after recreation the new deadline matches the old one.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A fresh CountDownTimer ticking every 1000 ms, with each tick refreshing the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout grades the current selection and moves the next button to its second
                // stage, just like a manual press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division into minutes and seconds. For example, 61000 ms gives 61 s, which shows
        // as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The deadline is saved alongside the remaining time so a running clock can be resumed by
        // wall-clock time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label persist the grading stage, because calculate() is not
        // repeated on restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Captures which options calculate() disabled, to lock them again after recreation.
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

        // Displays the saved time. If the clock had been stopped, nothing restarts it.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is measured against the saved deadline. For example, 30000 ms before the
            // deadline at save, restored 5000 ms later, leaves 25000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoring only disables; the new layout's options start enabled.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is painted after green, so red takes precedence if both flags are set for one
        // option.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so its callbacks no longer reach this activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
