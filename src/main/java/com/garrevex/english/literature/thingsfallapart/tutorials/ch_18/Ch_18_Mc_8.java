/*
 * Runs the eighth chapter-18 question as a timed multiple-choice page: strings from Ch_18_Start
 * fill the question and four options, and a two-minute timer starts on first creation. calculate
 * grades on the first next press or on expiry, writing 2 or 0 under Ch_18_MC_AN8 in the "ThingsCh"
 * preferences, coloring the options and disabling them. After grading, the button label is
 * switched to the word next compares against, so a further press opens Ch_18_Mc_9. Timer deadline,
 * label, mark text and the enabled and color flags are carried through the instance-state bundle
 * across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Mc_8 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;

    /**
     * 120,000 ms, i.e. two minutes; it only initializes mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated by every onTick and saved with the instance state; startTimer counts down from this
     * value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time in wall-clock milliseconds, kept so restore can compute how much time
     * is really left.
     */
    private long mEndTime;
    /**
     * Filled from the options' isEnabled only when saving, then read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Color flags replayed by onRestoreInstanceState; every one defaults to false, with or without
     * an initializer.
     */
    private boolean green1, green2, green3
            , red1, red2, red3, red4 = false, green4 = false;

    String Ch_18_MC_Q8;
    String Ch_18_MC_AN81;
    String Ch_18_MC_AN82;
    String Ch_18_MC_AN83;
    String Ch_18_MC_AN84;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks= (TextView)findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);


        Window window = this.getWindow();
        // FLAG_SECURE blocks screenshots and screen recording of this question.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Nothing is done in landscape; the header views are looked up and styled only in
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }

        btnexe =(Button)findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_18_MC_Q8 = Ch_18_Start. ThChMC_Q8;
        Ch_18_MC_AN81 = Ch_18_Start.ThChMC_AN81;
        Ch_18_MC_AN82 =  Ch_18_Start.ThChMC_AN82;
        Ch_18_MC_AN83 =  Ch_18_Start.ThChMC_AN83;
        Ch_18_MC_AN84 =  Ch_18_Start.ThChMC_AN84;

        ques.setText(Ch_18_MC_Q8);
        rbtn1.setText(Ch_18_MC_AN81);
        rbtn2.setText(Ch_18_MC_AN82);
        rbtn3.setText(Ch_18_MC_AN83);
        rbtn4.setText(Ch_18_MC_AN84);



        updateCountDownText();
        // A tap on the countdown stops it without scoring, and mTimerRunning false keeps restore
        // from starting it again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer from onRestoreInstanceState instead, avoiding two
        // timers running at once.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the chosen option, shows the mark and freezes the choices; both next and onFinish
     * call it.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = sp.edit();
        // The key is cleared to 0 first so no selection yields 0 and a score from a previous
        // attempt is dropped; 00 and 02 are octal for 0 and 2.
        edit.putInt("Ch_18_MC_AN8", 00);
        edit.apply();
        // Option 1 is the scoring answer; any of options 2 to 4 writes 0 and turns red.
        if (rbtn1.isChecked()) {
            edit.putInt("Ch_18_MC_AN8", 02);
            rbtn1.setBackgroundColor(GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            edit.putInt("Ch_18_MC_AN8", 00);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_18_MC_AN8", 00);
            rbtn3.setBackgroundColor(RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            edit.putInt("Ch_18_MC_AN8", 00);
            edit.apply();
            red4 = true;
        }

        // Reads back the value just applied, which apply makes visible in memory at once; e.g.
        // option 3 checked gives 0 and "0  درجة".
        int x = sp.getInt("Ch_18_MC_AN8", 00);
        // The correct option is always marked green after grading, whether or not it was chosen.
        rbtn1.setBackgroundColor(GREEN);
        green1 = true;
        marks.setText(Integer.toString(x)+"  درجة");
        // All options are disabled so the answer cannot change after scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press scores and relabels the button; once the label matches, a press opens
     * Ch_18_Mc_9.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this,Ch_18_Mc_9.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps the expiring timer from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe while leaving this activity and its timer in place.
     */
    public  void  toexams(View view){
        Intent go = new Intent(this, ThingExe.class);
        startActivity(go);
    }

    /**
     * Starts from the current remaining time, which lets a restored page continue instead of
     * restarting at two minutes.
     */
    private void startTimer(){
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Example: 59,999 ms is 59 whole seconds, giving minutes 0 and seconds 59, shown as "00:59".
     */
    private void updateCountDownText() {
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
        // Saving the visible label preserves the page's grading state, since next decides by that
        // text.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",   edit1);
        outState.putBoolean("edit2",   edit2);
        outState.putBoolean("edit3",   edit3);
        outState.putBoolean("edit4",   edit4);
        outState.putBoolean("green1",   green1);
        outState.putBoolean("green2",   green2);
        outState.putBoolean("green3",   green3);
        outState.putBoolean("green4",   green4);
        outState.putBoolean("red1",   red1);
        outState.putBoolean("red2",   red2);
        outState.putBoolean("red3",   red3);
        outState.putBoolean("red4",   red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The stored remaining time only stands for a stopped timer; a running one is recomputed
        // just below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 30,000 ms after save, restored 2,000 ms later, leaves 28,000 ms
            // to count down.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; options saved as enabled keep the layout's default state.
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

        // The red checks follow the green ones, so red overrides green on the same option.
        if (green1) {
            rbtn1.setBackgroundColor(GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish reaches this destroyed instance's views or
        // calculate.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
