/*
 * Shows one timed multiple-choice question with four options whose texts come from static fields
 * of Ch_16_Start, and records the score in the "ThingsCh" shared preferences under its own key. A
 * two-minute CountDownTimer runs from first creation. Either the next button or the timer's end
 * runs calculate(), which writes 2 or 0, colors the options, shows the mark and disables the
 * buttons. After that the button's label switches, so the next tap opens Ch_16_Mc_13. The timer,
 * mark, label and per-option flags are carried through the instance-state bundle across
 * recreation.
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

public class Ch_16_Mc_12 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    private TextView ch_header;
    public static Dialog diolMC1;
    String Ch_16_MC_Q12, Ch_16_MC_AN121, Ch_16_MC_AN122,  Ch_16_MC_AN123,  Ch_16_MC_AN124;
    /**
     * Enabled states captured in onSaveInstanceState and reapplied in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3  ,edit4;
    /**
     * Red flags for checked wrong options, set in calculate() and kept through recreation.
     */
    private boolean red1  , red2, red3 ,red4=false;
    /**
     * Green flags; calculate() only ever sets green4.
     */
    private boolean green1, green2, green3,green4=false;

    /**
     * 120000 ms is two minutes, shown as 02:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header;
    private boolean mTimerRunning;
    /**
     * Current remaining time, refreshed on each tick and used as the length of any rebuilt timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time the countdown ends, saved so a restored timer can subtract time spent during
     * recreation.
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
        btnexe=findViewById(R.id.exe);
        // FLAG_SECURE keeps screenshots and non-secure displays from showing this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are only looked up and colored when not in landscape orientation.
        if((getResources().getConfiguration().orientation) != ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById (R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_16_MC_Q12 = Ch_16_Start.ThChMC_Q12;
        Ch_16_MC_AN121 = Ch_16_Start.ThChMC_AN121;
        Ch_16_MC_AN122 = Ch_16_Start.ThChMC_AN122;
        Ch_16_MC_AN123 = Ch_16_Start.ThChMC_AN123;
        Ch_16_MC_AN124 = Ch_16_Start.ThChMC_AN124;
        ques.setText(Ch_16_MC_Q12);
        rbtn1.setText(Ch_16_MC_AN121);
        rbtn2.setText(Ch_16_MC_AN122);
        rbtn3.setText(Ch_16_MC_AN123);
        rbtn4.setText(Ch_16_MC_AN124);
        // Displays 02:00 before the first tick.
        updateCountDownText();
        // A tap on the countdown halts it without grading; the next button still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; a recreated activity relies on
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The stored score is reset to 0 before the checked option writes its own value; only option 4
     * writes 2, and if none is checked 0 remains. apply() updates the in-memory values
     * immediately, so the getInt below returns what was just written.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_16_MC_AN12", 0);
        editor.apply();
        // Options 1 to 3 are wrong: each writes 0 and is flagged red for later repainting.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_16_MC_AN12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN12", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_16_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // Option 4 is the correct answer, worth 2 points.
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_MC_AN12", 2);
            editor.apply();
            green4=true;
        }
        int mc1 = prefs.getInt("Ch_16_MC_AN12", 0);
        // Option 4 is painted green even when it was not chosen, so the correct answer is always
        // shown.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        // Shows the stored score with a unit suffix, for example 0 when option 2 was checked.
        marks.setText(Integer.toString(mc1) + "  درجة");
        // Every option is disabled after grading; the save step reads these states back from the
        // views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * If the label already equals the compared string, navigate; otherwise grade, switch the label
     * and stop the timer. onFinish and the restored bundle can also put the label into the
     * navigating state.
     */
    public void next(View view){
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ch_16_Mc_12.this, Ch_16_Mc_13.class);
            startActivity(intent);
        }else {
            calculate();

            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate() again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens ThingExe; the countdown is neither stopped nor graded here.
     */
    public void toexams(View view){
        Intent intent = new Intent(Ch_16_Mc_12.this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * The end time is fixed from the clock first, then a timer of mTimeLeftInMillis with 1000 ms
     * ticks is started.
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
     * For example 61999 ms gives 61 whole seconds, which shows as 01:01.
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
        // Remaining and end times are both stored; which one restore uses depends on the saved
        // running flag.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label text is saved under a key that is the label string itself.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are sampled from the views at save time.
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
        // For a running timer the remaining time comes from the saved end time minus now, for
        // example 30000 ms ahead at save minus 2000 ms of recreation leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only false flags change a button; true ones leave the freshly inflated state.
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
        // Red is applied after green, so red wins if both flags are set.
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
        // Stops the countdown so it no longer touches views or grades once the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
