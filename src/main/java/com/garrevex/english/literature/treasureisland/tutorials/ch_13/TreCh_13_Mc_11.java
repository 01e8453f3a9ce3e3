/*
 * Runs one timed multiple-choice question from chapter 13. It has four radio options filled from
 * static strings in TreCh_13_Start, a two-minute countdown, and a button that first grades and
 * then opens TreCh_13_Mc_12. Grading happens on a button tap or when the timer finishes. It stores
 * 2 points for the fourth option and 0 otherwise under Ch13_MUCH_11 in the "TreasCh" preferences,
 * colours the options, shows the score and disables the options. The button label alone decides
 * whether next() grades or moves on. Timer values, label, score text, enabled flags and colour
 * flags are saved to the instance Bundle and replayed after recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_Mc_11 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques, marks;
    public static Dialog diolMC1;
    /**
     * Full question time: 120000 ms is two minutes, and it is also the starting value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active; it is saved so a recreated screen knows whether to restart
     * the timer.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used on restore to subtract the time that passed during
     * recreation.
     */
    private long mEndTime;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    /**
     * Enabled-state snapshot, filled only when saving instance state.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set while grading, so the backgrounds can be repainted after recreation.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;

    String Ch_13_MC_Q11,Ch_13_MC_AN111,Ch_13_MC_AN112,Ch_13_MC_AN113,Ch_13_MC_AN114;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques= findViewById(R.id.mc_ques1);
        marks= findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
//        chapter header
        if (getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
        }else {
            // Reached only outside landscape; in landscape these header fields stay null.
            ch_header =  findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }



//      exercise button
        btnexe = findViewById(R.id.exe);



        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks= findViewById(R.id.marks);
        //      mcq
        Ch_13_MC_Q11=TreCh_13_Start.ThChMC_Q11;
        // Texts come from static fields on TreCh_13_Start as they stand when this screen is
        // created; the button order fixes which option calculate() scores.
        Ch_13_MC_AN111=TreCh_13_Start.ThChMC_AN111;
        Ch_13_MC_AN112=TreCh_13_Start.ThChMC_AN112;
        Ch_13_MC_AN113=TreCh_13_Start.ThChMC_AN113;
        Ch_13_MC_AN114=TreCh_13_Start.ThChMC_AN114;
        ques.setText(Ch_13_MC_Q11);
        rbtn1.setText(Ch_13_MC_AN111);
        rbtn2.setText(Ch_13_MC_AN112);
        rbtn3.setText(Ch_13_MC_AN113);
        rbtn4.setText(Ch_13_MC_AN114);

        updateCountDownText();
        // Tapping the countdown stops it without grading; the next button still grades afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once the answer is shown
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState,
        // which runs later, decides whether to restart it.
        if (savedInstanceState==null) {
            startTimer();
        }
    }

    /**
     * Grades the choice. Example: option 1 checked gives 0, a red option 1 and a green option 4;
     * option 4 checked gives 2; nothing checked gives 0 with only option 4 coloured.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreasCh",
                MODE_PRIVATE);
        // The key is reset to 0 first, so a wrong choice or no choice leaves 0 instead of an
        // earlier score.
        SharedPreferences.Editor edit = pref.edit();

        //         anwser_check
        edit.putInt("Ch13_MUCH_11", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("Ch13_MUCH_11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;

            edit.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch13_MUCH_11", 0);
            red2=true;

            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch13_MUCH_11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3=true;

        }
        // Option 4 is the only choice that writes 2 points.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch13_MUCH_11", 2);
            edit.apply();
            green4=true;


        }
        // apply() updates the in-memory preferences at once, so this reads the value just written.
        int getScore = pref.getInt("Ch13_MUCH_11", 0);
        // Option 4 is painted green whatever was chosen, so the scoring option is always shown.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        // Shows the score followed by a fixed suffix.
        marks.setText(Integer.toString(getScore) + "  \u062F\u0631\u062c\u0629");


        // Locks the answer, and the lock is saved in onSaveInstanceState so it survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * While the button label differs from the literal checked here, the handler grades and stops
     * the timer; once the label matches, it opens TreCh_13_Mc_12.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){

            Intent intent=new Intent(this , TreCh_13_Mc_12.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
                    // Cancelling keeps onFinish from grading a second time.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExe without grading or stopping the timer.
     */
    public void toexams(View view) {
        Intent intent=new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Counts down in one-second ticks from mTimeLeftInMillis. Example: 120000 ms left at time T
     * sets mEndTime to T + 120000.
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
                // Time running out grades the answer as a button tap would, and relabels the
                // button for next().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");

            }
        }.start();


    }

    /**
     * Formats whole seconds as mm:ss. Example: 61999 ms gives 61 s, shown as 01:01.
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

        // Remaining time is saved for display and the end time for recomputing what is left.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The label is saved because it decides next()'s branch after restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Read at save time, so these flags show whether calculate() has locked the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts from the saved end time. Example: an end of T + 30000 restored
        // at T + 5000 leaves 25000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here, never re-enabled.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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
        // Green is applied before red, so red would win for an option with both flags set.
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
        // Cancelling stops onFinish from running calculate() on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
