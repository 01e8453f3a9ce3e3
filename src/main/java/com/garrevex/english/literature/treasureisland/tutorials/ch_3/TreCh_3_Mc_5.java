/*
 * Shows the sixth-from-last step in the chapter 3 quiz flow: one multiple-choice question whose
 * text and four answers come from static fields of TreCh_3_Start, shown under a two-minute
 * countdown. calculate() grades the choice, writes 2 or 0 points under "Ch3_MUCH_5" in the
 * "TreasCh" preferences, paints the options, shows the mark and locks the buttons. It is reached
 * either from the first press of the next button or from the timer's onFinish. Once graded, the
 * button's label switches, so the following press opens TreCh_3_Mc_6. Timer, mark text, button
 * label and per-option enabled and color flags go through the instance-state Bundle so a rotation
 * restores them, and onDestroy cancels the timer.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

/**
 * The red, green and edit flags mirror what calculate() painted and locked, so
 * onRestoreInstanceState can repaint a recreated screen.
 */
public class TreCh_3_Mc_5 extends AppCompatActivity {
    String Ch_3_MC_Q5, Ch_3_MC_AN51, Ch_3_MC_AN52, Ch_3_MC_AN53, Ch_3_MC_AN54;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    /**
     * 120000 ms is two minutes, so the counter first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at the full two minutes; onTick lowers it, and onRestoreInstanceState may replace it
     * with a recomputed remainder.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero, saved so a restore can subtract the
     * current time from it.
     */
    private long mEndTime;
    /**
     * Set by calculate() for each checked wrong option and read back on restore to repaint it red.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;
    /**
     * Snapshot of each option's enabled state taken in onSaveInstanceState; false means the
     * question was already graded.
     */
    private boolean edit1,edit2,edit3,edit4;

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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int oriantation = getResources().getConfiguration().orientation;
        // The chapter header views are only looked up and styled outside landscape; in landscape
        // ch_header and header stay null.
        if (oriantation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and answers are read from static fields of TreCh_3_Start, so those must be
        // filled before this activity starts.
        Ch_3_MC_Q5 = TreCh_3_Start.ThChMC_Q5;
        Ch_3_MC_AN51 = TreCh_3_Start.ThChMC_AN51;
        Ch_3_MC_AN52 = TreCh_3_Start.ThChMC_AN52;
        Ch_3_MC_AN53 = TreCh_3_Start.ThChMC_AN53;
        Ch_3_MC_AN54 = TreCh_3_Start.ThChMC_AN54;
        //______________________________________________________________________________________ Show the Question and 4 Answers
        ques.setText(Ch_3_MC_Q5);
        rbtn1.setText(Ch_3_MC_AN51);
        rbtn2.setText(Ch_3_MC_AN52);
        rbtn3.setText(Ch_3_MC_AN53);
        rbtn4.setText(Ch_3_MC_AN54);
        // Draws 02:00 at once, because the first tick only arrives after the timer starts.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; since mTimerRunning becomes
        // false, a later save and restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Only rbtn2 earns 2 points; any other checked option, or no choice at all, stores 0, and
     * afterwards all four options are locked.
     */
    public void calculate() {
        SharedPreferences file = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = file.edit();
        // Resets the score to 0 first, so a timeout with nothing checked still records zero over
        // any earlier value.
        editor.putInt("Ch3_MUCH_5", 0);
        editor.apply();
        // Each checked wrong option is painted red and its red flag is set for a later restore.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch3_MUCH_5", 0);
            rbtn1.setBackgroundColor(0xFFFF0000);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch3_MUCH_5", 2);
            green2 =true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch3_MUCH_5", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch3_MUCH_5", 0);
            editor.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences immediately, so this read returns the value
        // just put, e.g. 2 when rbtn2 was checked.
        int Mu1 = file.getInt("Ch3_MUCH_5", 0);
        // The correct option is painted green whatever was chosen, so the right answer shows even
        // after a wrong pick or a timeout.
        rbtn2.setBackgroundColor(0xFF00FF00);
        green2 = true;
        // The mark is the number, two spaces and a unit word, e.g. 2 when rbtn2 was checked.
        marks.setText(Integer.toString(Mu1) + "  " + "درجة");
        // Disabling locks the answer; onSaveInstanceState copies these states into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label acts as the state. Before grading, a press grades the answer and relabels
     * the button; after that, a press opens the next question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_3_Mc_6.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot call calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens TreaExe without grading or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }
    /**
     * Derives mEndTime from the current remainder, so calling this after a restore continues the
     * countdown rather than resetting it to two minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remainder so a rotation saves an up-to-date
        // value.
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
     * Integer division truncates: 95500 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the advance label itself.
        outState.putString("التالي",btnnext.getText().toString());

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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time: if 30000 ms were left and the rotation
        // took 2000 ms, 28000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; a true flag leaves the freshly inflated button in its default
        // state.
        if (edit1==false){
            rbtn1.setEnabled(false);}
        if (edit2==false){
            rbtn2.setEnabled( false);}
        if (edit3==false){
            rbtn3.setEnabled(false);}
        if (edit4==false){
            rbtn4.setEnabled( false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button with both flags ends up red.
        if (green1){
            rbtn1.setBackgroundColor(0xFF00FF00);}
        if (green2){
            rbtn2.setBackgroundColor(0xFF00FF00);}
        if (green3){
            rbtn3.setBackgroundColor(0xFF00FF00);}
        if (green4){
            rbtn4.setBackgroundColor(0xFF00FF00);}

        if (red1){
            rbtn1.setBackgroundColor(0xFFFF0000);}
        if (red2){
            rbtn2.setBackgroundColor(0xFFFF0000);}
        if (red3){
            rbtn3.setBackgroundColor(0xFFFF0000);}
        if (red4){
            rbtn4.setBackgroundColor(0xFFFF0000);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from touching the views and preferences of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
