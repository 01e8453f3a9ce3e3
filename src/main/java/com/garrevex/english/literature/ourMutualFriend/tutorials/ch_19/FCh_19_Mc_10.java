/*
 * Presents chapter 19's tenth multiple-choice question with a two-minute countdown and scores it
 * once. The texts come from static fields of FCh_19_Start. calculate runs on the first next press
 * or on timeout; it writes 1 or 0 under "Ch_19_MC_AN10" in the "OMF_exe" preferences, colours the
 * choices, shows the mark and disables the choices. After scoring, the next button's label
 * changes, and pressing it again opens FCh_19_Mc_11. The remaining time, end time, mark, label,
 * enabled states and colour flags survive recreation through the Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_19_Mc_10 extends AppCompatActivity {

    /**
     * Record which choices calculate painted green, so onRestoreInstanceState can repaint them;
     * here calculate only ever sets green2.
     */
    private boolean green1,green2,green3;
    /**
     * Record choices painted red because they were checked and wrong.
     */
    private boolean red1,red2,red3,red4;
    /**
     * Carry each choice's enabled state from onSaveInstanceState to onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    TextView marks, ques;
    private Button btnnext;
    /**
     * Question and answer texts copied from static fields on FCh_19_Start.
     */
    String Ch_19_MC_Q10, Ch_19_MC_AN101, Ch_19_MC_AN102, Ch_19_MC_AN103, Ch_19_MC_AN104;

    private boolean green4 = false;
    private Button btnexe;

    /**
     * Two minutes in milliseconds, first shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Kept current by each tick so that a save captures the actual remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends, used on restore to subtract the time spent away.
     */
    private long mEndTime;

    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques  = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //the chapter header is only set up outside landscape
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_19_MC_Q10 = FCh_19_Start.ThChMC_Q10;
        Ch_19_MC_AN101 = FCh_19_Start.ThChMC_AN101;
        Ch_19_MC_AN102 = FCh_19_Start.ThChMC_AN102;
        Ch_19_MC_AN103 = FCh_19_Start.ThChMC_AN103;
        Ch_19_MC_AN104 = FCh_19_Start.ThChMC_AN104;

        ques.setText(Ch_19_MC_Q10);
        rbtn1.setText(Ch_19_MC_AN101);
        rbtn2.setText(Ch_19_MC_AN102);
        rbtn3.setText(Ch_19_MC_AN103);
        rbtn4.setText(Ch_19_MC_AN104);

        // Fills in the counter before the timer's first tick.
        updateCountDownText();

        // A tap on the counter only stops the timer; scoring still waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; a recreated screen relies on
        // onRestoreInstanceState so two timers never run.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Each checked choice overwrites the key after it is reset to 0, and rbtn2 is the only choice
     * that writes 1. Example: rbtn3 checked stores 0 and turns rbtn3 red; rbtn2 checked stores 1.
     * All four choices are disabled at the end.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sp.edit();
        // The reset gives a mark of 0 when no choice is checked, such as on timeout.
        spEdit.putInt("Ch_19_MC_AN10", 0);
        spEdit.apply();

        if (rbtn1.isChecked()) {
            spEdit.putInt("Ch_19_MC_AN10",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            spEdit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            spEdit.putInt("Ch_19_MC_AN10",1);
            green2 = true;
            spEdit.apply();
        }
        if (rbtn3.isChecked()) {
            spEdit.putInt("Ch_19_MC_AN10",0);
            rbtn3.setBackgroundColor(Color.RED);
            spEdit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            spEdit.putInt("Ch_19_MC_AN10",0);
            spEdit.apply();
            red4 = true;
        }
        // apply has already updated the in-memory preferences, so this read returns the value just
        // written.
        int MC1 = sp.getInt("Ch_19_MC_AN10",0);
        // rbtn2 is shown green in every case, revealing the correct answer even after a wrong
        // pick.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        // The mark is shown followed by a fixed label.
        marks.setText(Integer.toString(MC1) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action: before scoring, a press scores, relabels and stops the timer;
     * after that, a press starts FCh_19_Mc_11.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, FCh_19_Mc_11.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe screen.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Uses the current remaining time as the duration, so a restart after recreation continues
     * where it stopped, ticking every 1000 ms.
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
            @Override
            public void onFinish() {
                // A timeout runs the same scoring as the next button and sets the label so the
                // following press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 9000 ms gives 9 s, so minutes = 0 and seconds = 9, shown as "00:09".
     */
    private void updateCountDownText(){

        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault()
                ,"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label lets a restored screen tell whether scoring has already happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states come straight from the views, so choices disabled by calculate stay
        // disabled after recreation.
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

    /**
     * Runs after onCreate when the screen is recreated and replaces the state that onCreate set.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is the saved end time minus now. Example: end at T+120000 and restore
        // at T+20000 leaves 100000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only false flags act; a true flag leaves the choice as onCreate made it.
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

        // Greens are applied first and reds second, so red shows if both flags are set on one
        // choice.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }


    /**
     * The timer is cancelled so its callbacks stop touching views or scoring once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
