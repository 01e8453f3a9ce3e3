/*
 * Presents the third multiple-choice question of chapter 22 as four radio buttons under a
 * two-minute countdown, and grades the selection once. The texts are copied from static strings on
 * Ch_22_Start when the activity is created. Either the next button or the end of the countdown
 * runs calculate. calculate writes the score to the "ThingsCh" preferences, marks choices red or
 * green, shows the mark and disables all choices. After grading, the relabelled next button opens
 * Ch_22_Mc_4. The countdown, mark, label, enabled states and colour flags are saved and restored
 * so a configuration change does not reset the question.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

import android.annotation.SuppressLint;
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

public class Ch_22_Mc_3 extends AppCompatActivity {
    public static Dialog diolMC1;

    String Ch_22_MC_Q3, Ch_22_MC_AN31, Ch_22_MC_AN32, Ch_22_MC_AN33, Ch_22_MC_AN34;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    View header;

    private TextView ch_header;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexe;

    /**
     * Two minutes in milliseconds; the display starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, used after recreation to subtract the time that elapsed while the
     * activity was rebuilt.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Snapshot of which choices are still enabled, taken in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set when calculate colours a choice. These flags let onRestoreInstanceState repaint the
     * colours, which are applied in code.
     */
    private boolean red1,red2,red3,red4= false;
    private boolean green4, green1, green2, green3= false;

    @SuppressLint("WrongViewCast")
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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape the header views are not fetched and remain null.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_22);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch22);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These strings are copied once here. Later changes on Ch_22_Start are not reflected until
        // the activity is created again.
        Ch_22_MC_Q3 = Ch_22_Start.ThChMC_Q3;
        Ch_22_MC_AN31 = Ch_22_Start.ThChMC_AN31;
        Ch_22_MC_AN32 = Ch_22_Start.ThChMC_AN32;
        Ch_22_MC_AN33 = Ch_22_Start.ThChMC_AN33;
        Ch_22_MC_AN34 = Ch_22_Start.ThChMC_AN34;

        ques.setText(Ch_22_MC_Q3);
        rbtn1.setText(Ch_22_MC_AN31);
        rbtn2.setText(Ch_22_MC_AN32);
        rbtn3.setText(Ch_22_MC_AN33);
        rbtn4.setText(Ch_22_MC_AN34);
        updateCountDownText();

        // Stops the countdown without grading, leaving the choices editable with the time frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer from onRestoreInstanceState, which recomputes the
        // remaining time; starting one here too would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes 0 first so an old score under "Ch_22_MC_AN3" is cleared. A checked rbtn4 then
     * overwrites it with 2; any other choice, or none, keeps 0. Because apply changes the
     * in-memory preferences immediately, the getInt below reads this result.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("Ch_22_MC_AN3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_22_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_22_MC_AN3", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_22_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_22_MC_AN3", 2);
            editor.apply();
            green4= true;
        }

        // Example: a checked rbtn3 turns rbtn3 red and scores 0, while a checked rbtn4 scores 2.
        int score = sharedPreferences.getInt("Ch_22_MC_AN3", 0);

        // The correct choice, rbtn4, is shown green even when another choice was picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Locking all choices stops the answer from being changed after it is scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label decides the action: before grading it runs calculate and sets the label,
     * and afterwards the same tap opens Ch_22_Mc_4. Cancelling the timer here stops onFinish from
     * scoring again.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ch_22_Mc_3.this, Ch_22_Mc_4.class);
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
     * Moves to ThingExe without grading or stopping the countdown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ch_22_Mc_3.this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Uses mTimeLeftInMillis as the duration, which is the full two minutes or the remainder
     * computed after recreation. The deadline is fixed first so a save taken mid-countdown records
     * it.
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
                // On expiry the question is scored automatically and the button is relabelled so
                // the next tap advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Converts milliseconds to whole seconds, then splits them into minutes and seconds; for
     * example, 61999 ms is 61 s, shown as 01:01.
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the post-grading label text, matching the read in onRestoreInstanceState.
        outState.putString("التالي", btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remainder is displayed first. If the timer was running, the remainder is
        // recalculated as the deadline minus now before restarting, so time lost during recreation
        // is subtracted. A passed deadline yields zero or less, and the timer then finishes
        // immediately and grades.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabled states need applying, because newly inflated buttons start enabled.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins on any button that has both flags.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Stops the countdown before the activity goes away so its callbacks cannot update dead views
     * or write a score.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
