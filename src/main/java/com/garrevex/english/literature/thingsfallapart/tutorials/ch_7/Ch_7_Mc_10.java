/*
 * Presents the tenth chapter 7 multiple-choice question, with texts taken from static fields of
 * Ch_7_Start, under a two-minute countdown. calculate grades the choice, writes the score to
 * shared preferences, paints the choices and disables them. It is reached from the first press of
 * the next button or from timer expiry. After grading, the next button's label changes, and the
 * following press opens Ch_7_Mc_11. The timer, score text, label and per-choice enabled and color
 * flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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

public class Ch_7_Mc_10 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView marks;
    TextView ques;
    private Button btnnext;
    public static Dialog diolMC1;
    String Ch_7_MC_Q10;
    String Ch_7_MC_AN101;
    String Ch_7_MC_AN102;
    String Ch_7_MC_AN103;
    String Ch_7_MC_AN104;
    View header;
    /**
     * Color flags raised by calculate and saved with the instance state, so that
     * onRestoreInstanceState can repaint the choices after recreation; all start false.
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
     * Snapshot of whether each choice was still enabled at save time; false means it had been
     * locked by grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private Button btnexe;
    private TextView ch_header;

    /**
     * Two minutes, 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, refreshed on each tick and used as the length of every timer that
     * startTimer creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown ends, kept so a resumed timer can subtract the time spent
     * during recreation.
     */
    private long mEndTime;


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
        btnnext = (Button) findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // prevents screenshots
        // Header views are fetched and tinted only when not in landscape; otherwise ch_header and
        // header remain null.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // In landscape
        }
        else{
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts come from static fields of Ch_7_Start, so they reflect whatever that class last
        // stored.
        Ch_7_MC_Q10 = Ch_7_Start.ThChMC_Q10;
        Ch_7_MC_AN101 = Ch_7_Start.ThChMC_AN101;
        Ch_7_MC_AN102 = Ch_7_Start.ThChMC_AN102;
        Ch_7_MC_AN103 = Ch_7_Start.ThChMC_AN103;
        Ch_7_MC_AN104 = Ch_7_Start.ThChMC_AN104;
        ques.setText(Ch_7_MC_Q10);
        rbtn1.setText(Ch_7_MC_AN101);
        rbtn2.setText(Ch_7_MC_AN102);
        rbtn3.setText(Ch_7_MC_AN103);
        rbtn4.setText(Ch_7_MC_AN104);
        // Displays 02:00 before the timer's first tick.
        updateCountDownText();
        // A tap on the countdown stops it without grading; the choices stay open and the next
        // button still grades first.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A new full timer is started only on a fresh launch; after recreation,
        // onRestoreInstanceState resumes it if it was running.
        if (savedInstanceState == null){
            startTimer(); }

    }

    /**
     * Scores 2 when the fourth option is checked and 0 otherwise, including when no option is
     * checked.
     */
    public void calculate() {
        SharedPreferences ThingsPrefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = ThingsPrefs.edit();
        // Clears any earlier stored score so that only the current choice decides the result.
        editor.putInt("Ch_7_MC_AN10", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_7_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN10", 0);
            red2=true;editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_7_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // The fourth option is the only branch that writes 2.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_MC_AN10", 2);
            editor.apply();
            green4=true;
        }
        // apply changes the in-memory preferences immediately, so this read returns the value just
        // put; for example, rbtn4 checked gives 2 and rbtn2 checked gives 0.
        int res = ThingsPrefs.getInt("Ch_7_MC_AN10", 0);
        // The fourth option turns green whatever was picked, so a wrong pick appears red beside
        // the correct one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(res) + "  \u062f\u0631\u062c\u0629");
        // Locks all choices; their enabled states are what onSaveInstanceState saves to keep the
        // lock after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and stops the timer; once the label holds the post-grading literal, a
     * press moves on to the next question.
     */
    public void next(View v) {
        // The label is compared through contentEquals against the literal written after grading;
        // it is restored from the bundle after recreation.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intnxt = new Intent(this, Ch_7_Mc_11.class);
            startActivity(intnxt);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View v){
        Intent intexam = new Intent(this, ThingExe.class);
        startActivity(intexam);
    }





    /**
     * Creates a new timer from the current mTimeLeftInMillis, so that value must be set before
     * calling; mEndTime is computed from it too.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // ticks once per second
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each remainder lets onSaveInstanceState save an up-to-date value.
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
     * Converts milliseconds to whole minutes and seconds; for example, 61000 ms is 61 s, which is
     * 1 minute and 1 second, shown as 01:01.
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
        outState.putString("mark",marks.getText().toString());
        // Saved under a key equal to the post-grading literal, and read back with that same key on
        // restore.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read at save time; after calculate, all four are false.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
        // Called after onCreate, so the saved values replace the ones onCreate just set.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Resumes from the saved end time rather than the saved remainder; for example, an end
        // time 45000 ms away restarts a 45000 ms timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable; choices saved as enabled keep the state that onCreate gave
        // them.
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
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button carrying both flags would be shown red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }  if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }  if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    /**
     * Cancelling keeps further ticks and onFinish grading from touching the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
