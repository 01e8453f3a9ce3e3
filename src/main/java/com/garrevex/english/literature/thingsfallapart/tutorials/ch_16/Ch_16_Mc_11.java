/*
 * Shows one timed multiple-choice question with four options, taking its texts from static fields
 * of Ch_16_Start, and scores the answer into the "ThingsCh" shared preferences. On first creation
 * a two-minute CountDownTimer starts. Either a tap on the next button or the timer running out
 * calls calculate(), which stores 2 or 0, colors the options, shows the mark and disables all four
 * buttons. The next button's label also serves as state: once it holds the label string, a further
 * tap opens Ch_16_Mc_12 instead of grading again. The timer, mark, label, enabled flags and color
 * flags go through the instance-state bundle, so they survive a rotation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Dialog;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_16_Mc_11 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    private TextView ch_header;
    public static Dialog diolMC1;
    String Ch_16_MC_Q11, Ch_16_MC_AN111, Ch_16_MC_AN112,  Ch_16_MC_AN113,  Ch_16_MC_AN114;
    /**
     * Snapshot of each option's enabled state, filled only while saving instance state and read
     * back on restore.
     */
    private boolean edit1, edit2, edit3  ,edit4;
    /**
     * Set by calculate() for each checked wrong option and saved with the instance state, so the
     * red background can be repainted after recreation.
     */
    private boolean red1  , red2, red3 ,red4=false;
    /**
     * Marks options painted green; in calculate() only green3 is ever set.
     */
    private boolean green1, green2, green3,green4=false;

    /**
     * Two minutes per question: 120000 / 1000 = 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and reused as the starting length when the timer is
     * rebuilt after a restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, saved so the time spent while the
     * activity is recreated can be subtracted.
     */
    private long mEndTime;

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
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up and styled only outside landscape orientation.
        if((getResources().getConfiguration().orientation) != ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById (R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_16_MC_Q11 = Ch_16_Start.ThChMC_Q11;
        Ch_16_MC_AN111 = Ch_16_Start.ThChMC_AN111;
        Ch_16_MC_AN112 = Ch_16_Start.ThChMC_AN112;
        Ch_16_MC_AN113 = Ch_16_Start.ThChMC_AN113;
        Ch_16_MC_AN114 = Ch_16_Start.ThChMC_AN114;
        ques.setText(Ch_16_MC_Q11);
        rbtn1.setText(Ch_16_MC_AN111);
        rbtn2.setText(Ch_16_MC_AN112);
        rbtn3.setText(Ch_16_MC_AN113);
        rbtn4.setText(Ch_16_MC_AN114);
        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring; the answer can still be submitted with
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start begins the timer here; after recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is first reset to 0, then each checked option writes its score, and option 3 is the
     * only one worth 2; with nothing checked the score stays 0. The value is read back right after
     * apply(), which updates the in-memory preferences at once, so the read sees the new score.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_16_MC_AN11", 0);
        editor.apply();
        // Wrong options write 0 and are flagged red so the color can be restored after recreation.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_16_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN11", 0);
            red2=true;
            editor.apply();
        }
        // Option 3 is the correct answer and is worth 2 points.
        if (rbtn3.isChecked()){
            editor.putInt("Ch_16_MC_AN11", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN11", 0);
            editor.apply();
            red4=true;
        }
        int mc1 = prefs.getInt("Ch_16_MC_AN11", 0);
        // Option 3 is painted green whether or not it was chosen, so the correct answer is shown
        // after every scoring.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        // The mark is shown as the stored number followed by a unit suffix, for example 2 when
        // option 3 was checked.
        marks.setText(Integer.toString(mc1) + "  درجة");
        // Disabling all options locks the answer, and onSaveInstanceState reads these enabled
        // states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first tap grades and switches the label, and later taps navigate. This method and the
     * timer's onFinish both set the label, and it is also restored from the bundle after
     * recreation.
     */
    public void next(View view){
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ch_16_Mc_11.this, Ch_16_Mc_12.class);
            startActivity(intent);
        }else {
            calculate();

            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens ThingExe without grading or stopping the countdown.
     */
    public void toexams(View view){
        Intent intent = new Intent(Ch_16_Mc_11.this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * The end time is recorded before the timer is built, so a later save can recompute the
     * remaining time from the clock; ticks come every 1000 ms.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Whole seconds are split into minutes and seconds, for example 95400 ms gives 95 s and then
     * 01:35; remainders below a second are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the remaining time and the end time are saved; restore uses the end time when the
        // timer was running and the remaining time otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label string itself.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled flags are taken from the views at save time rather than tracked while answering.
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
        // A running timer is resumed from the wall clock: if the end time was 60000 ms ahead at
        // save and recreation took 5000 ms, 55000 ms are left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; a true flag leaves the button as the freshly inflated layout
        // made it.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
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
        // Green is applied before red, so a button with both flags ends up red.
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating views or grading after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
