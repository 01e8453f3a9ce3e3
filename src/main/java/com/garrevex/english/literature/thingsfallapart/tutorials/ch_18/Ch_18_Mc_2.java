/*
 * Shows the second timed multiple-choice question, taken from static fields of Ch_18_Start, and
 * saves its score under "Ch_18_MC_AN2" in the "ThingsCh" preferences. onCreate starts a 120-second
 * CountDownTimer. Grading happens in calculate, reached either from the timer's onFinish or from
 * the next button while its label is not yet "التالي". Grading also reveals the correct option and
 * locks all four. After grading, the relabelled button opens Ch_18_Mc_3. The saved instance Bundle
 * carries the timer, label, mark text and per-option enabled and colour state across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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

public class Ch_18_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_18_MC_Q2, Ch_18_MC_AN21, Ch_18_MC_AN22, Ch_18_MC_AN23, Ch_18_MC_AN24;
    View header;
    private TextView ch_header;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    /**
     * Two minutes in ms; the counter first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    /**
     * Time still left, replaced on every tick and recomputed from mEndTime when the activity is
     * restored.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute clock time in ms at which the countdown ends. Keeping it lets a restore subtract
     * the current time and charge the time spent during recreation.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Whether each option was still enabled at save time; false means the question had been
     * graded.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Record which options calculate coloured red or green, so onRestoreInstanceState can repaint
     * them.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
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

        //to prevent screen shots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // Header lookup and styling happen only when not in landscape; in landscape, ch_header and
        // header remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //header of activity
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_18_MC_Q2 = Ch_18_Start.ThChMC_Q2;
        Ch_18_MC_AN21 = Ch_18_Start.ThChMC_AN21;
        Ch_18_MC_AN22 = Ch_18_Start.ThChMC_AN22;
        Ch_18_MC_AN23 = Ch_18_Start.ThChMC_AN23;
        Ch_18_MC_AN24 = Ch_18_Start.ThChMC_AN24;


        ques.setText(Ch_18_MC_Q2);
        rbtn1.setText(Ch_18_MC_AN21);
        rbtn2.setText(Ch_18_MC_AN22);
        rbtn3.setText(Ch_18_MC_AN23);
        rbtn4.setText(Ch_18_MC_AN24);


        // Draws 02:00 immediately rather than waiting a second for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown stops and mTimerRunning is cleared. No grade is written, and the
                // button label is left unchanged.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a first creation starts a new countdown; after recreation, the timer is resumed, or
        // not, in onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Grades the answer. The key is set to 0 first, erasing any earlier score, and is raised to 2
     * only when the third option is checked. apply() changes the in-memory preferences
     * immediately, so getInt returns the value just written. Example: picking the first option
     * gives 0, paints it red and the third green, and shows "0  درجة". Picking the third gives 2
     * and "2  درجة". With no pick, the score stays 0.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = settings.edit();
        int quiz = 0;

        editor.putInt("Ch_18_MC_AN2", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_18_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN2", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_18_MC_AN2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN2", 0);
            editor.apply();
            red4=true;
        }
        quiz = settings.getInt("Ch_18_MC_AN2", 0);
        // The third option turns green regardless of the pick, showing the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(quiz) + "  درجة");
        // All options are locked after grading; onSaveInstanceState records this through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The label decides the action. Until it reads "التالي", a press grades and relabels the
     * button; after that, a press starts Ch_18_Mc_3.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())) {
            Intent x = new Intent(this, Ch_18_Mc_3.class);
            startActivity(x);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer after manual grading prevents onFinish from grading a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent x = new Intent(Ch_18_Mc_2.this, ThingExe.class);
        startActivity(x);
    }

    private void startTimer() {
        // The end time is set from the current clock so that a restore can work out the real time
        // remaining.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires once per second, storing the remaining time and updating the counter text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry, the counter reads "Time Over" and calculate grades whatever option is
                // checked, the same as pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Whole minutes and seconds from the remaining ms, with the fraction dropped: 61999 ms is 61
     * s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores timer, mark text, button label (under the key "التالي"), enabled states and colour
     * flags, so recreation shows the same graded or ungraded screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is rebuilt from the saved end time, so time lost during
            // recreation is deducted. If the end has passed, the result is not positive and the
            // restarted timer finishes immediately, grading the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Restore only turns options off; options saved as enabled are left as the new layout
        // creates them.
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

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Greens are repainted first and reds second, so red would override green on a button
        // flagged both ways.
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

    @Override
    protected void onDestroy() {
        // Prevents the timer from ticking or finishing against the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
