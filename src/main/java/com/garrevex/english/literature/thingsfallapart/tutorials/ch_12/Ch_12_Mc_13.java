/*
 * Shows one multiple-choice question on four radio buttons, using texts read from Ch_12_Start,
 * with a two-minute countdown. The answer is graded when the user first presses the next button or
 * when the countdown ends. Grading stores a score in the "ThingsCh" shared preferences under
 * "Ch_12_MC_AN13", colours the buttons and disables them. The next button's label doubles as
 * state: next() compares it to tell whether grading has already happened, and a second press opens
 * Ch_12_Mc_14. Timer, score text, label, enabled states and colour flags pass through the
 * instance-state bundle so a recreated activity keeps its progress.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_Mc_13 extends AppCompatActivity {
    /**
     * 120000 ms is two minutes; it seeds mTimeLeftInMillis, so the counter reads 02:00 before the
     * first tick.
     */
    private static final long START_TIME_IN_MILLIS=120000;
    private TextView ch_header;
    TextView marks;
    View header;
    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_12_MC_Q13, Ch_12_MC_AN131, Ch_12_MC_AN132, Ch_12_MC_AN134, Ch_12_MC_AN133;
    public static Dialog diolMC1;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick and restored from the bundle, so it is always the starting length
     * for the next CountDownTimer built in startTimer.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown should reach zero; saved so onRestoreInstanceState can
     * subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Enabled state of each radio button, filled from the live views only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Green and red flags record which background calculate painted on each button, so
     * onRestoreInstanceState can paint it again.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1,red2,red3,red4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The chapter header is filled only in portrait; in landscape ch_header and header stay
        // null and nothing else in the class uses them.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
        } else {
            // In portrait
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Question and answers come from static fields of Ch_12_Start, so that class must have set
        // them before this activity starts.
        Ch_12_MC_Q13 = Ch_12_Start.ThChMC_Q13;
        Ch_12_MC_AN131 = Ch_12_Start.ThChMC_AN131;
        Ch_12_MC_AN132 = Ch_12_Start.ThChMC_AN132;
        Ch_12_MC_AN133 = Ch_12_Start.ThChMC_AN133;
        Ch_12_MC_AN134 = Ch_12_Start.ThChMC_AN134;
        ques.setText(Ch_12_MC_Q13);
        rbtn1.setText(Ch_12_MC_AN131);
        rbtn2.setText(Ch_12_MC_AN132);
        rbtn3.setText(Ch_12_MC_AN133);
        rbtn4.setText(Ch_12_MC_AN134);

        // Paints 02:00 at once instead of leaving the counter blank until the first one-second
        // tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the question then waits for
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it with the remaining time instead of a full two minutes.
        if (savedInstanceState==null){
            startTimer();
        }
    }

    /**
     * Scores the checked answer: only the third button earns 2, any other choice or no choice
     * leaves 0. Example: rbtn2 checked gives 0, rbtn2 turns red, rbtn3 turns green and marks shows
     * 0 with the suffix. All four buttons are then disabled.
     */
    public void calculate(){

        SharedPreferences sharedPreferences=getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Resetting the key first means an unanswered question stores 0 rather than a score left
        // from an earlier attempt.
        editor.putInt("Ch_12_MC_AN13",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN13", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN13", 0);
            red2=true;
            editor.apply();

        }

        if(rbtn3.isChecked()){
            // The only branch that writes a non-zero score.
            editor.putInt("Ch_12_MC_AN13", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN13", 0);
            editor.apply();
            red4=true;

        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int score = sharedPreferences.getInt("Ch_12_MC_AN13",0);
        // The third button is painted green whatever was chosen, so a wrong pick shows red beside
        // the green one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabling the buttons freezes the answer; onSaveInstanceState records these states as
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }



    /**
     * Two-step button: while the label differs from the string below, a press grades, relabels and
     * stops the timer; once it matches, a press opens Ch_12_Mc_14. The same literal must be used
     * here, below and in onFinish.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_12_Mc_13.this, Ch_12_Mc_14.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Leaves for ThingExe without grading or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ch_12_Mc_13.this, ThingExe.class));
    }
    private void startTimer() {
        // Example: 90000 ms left at time T gives an end time of T + 90000.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remaining time and refreshes the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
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
        // Example: 75500 ms becomes 75 s, shown as 01:15; integer division drops the partial
        // second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormetted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormetted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the remaining time and the running flag so the countdown can resume after
        // recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label string itself is the bundle key; onRestoreInstanceState reads the same key.
        outState.putString("التالي",btnnext.getText().toString());
        // Reads the enabled states here because no other method keeps the edit flags up to date.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Shows the saved time first; if the timer was stopped this frozen value is what stays
        // visible.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts time spent during recreation. Example: end time T + 60000 restored at T +
            // 5000 leaves 55000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; a button saved as enabled keeps the enabled state the new layout gives
        // it.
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
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so red is what shows on a button that has both flags set.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);;
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);;
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);;
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);;
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);;
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);;
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);;
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and the onFinish grading from running against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
