/*
 * Shows one timed multiple-choice question and grades the chosen option into shared preferences.
 * The question and four options are copied from static fields of TreCh_12_Start. A two-minute
 * CountDownTimer drives the counter text. Either the timeout or the first press of the next button
 * calls calculate, which stores and shows the score, colours the options and disables them; that
 * first press also relabels the button, so the next press opens TreCh_12_Mc_10. Timer, score text,
 * button label, enabled flags and colour flags are saved and restored, so recreating the activity
 * keeps the graded screen.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_12_Mc_9 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    /**
     * Remaining time in milliseconds. It starts at the full limit and is overwritten by each tick,
     * and it feeds both the counter text and any restart of the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline set when the timer starts, used on restore to work out how much time is
     * really left.
     */
    private long mEndTime;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_12_MC_Q9,Ch_12_MC_AN91,Ch_12_MC_AN92,Ch_12_MC_AN93,Ch_12_MC_AN94;
    TextView ques,marks;
    /**
     * 120000 ms is two minutes, so the counter first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS= 120000;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    /**
     * Enabled state of each option, captured only while saving state and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags are set by calculate and saved, so onRestoreInstanceState can repaint the
     * options after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques =findViewById(R.id.mc_ques1);
        marks =findViewById(R.id.marks);
        btnnext =findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // The header views are looked up and styled only when not in landscape; in landscape
        // ch_header and header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);

        Ch_12_MC_Q9 = TreCh_12_Start.ThChMC_Q9;
        Ch_12_MC_AN91 = TreCh_12_Start.ThChMC_AN91;
        Ch_12_MC_AN92 = TreCh_12_Start.ThChMC_AN92;
        Ch_12_MC_AN93 = TreCh_12_Start.ThChMC_AN93;
        Ch_12_MC_AN94 = TreCh_12_Start.ThChMC_AN94;

        ques.setText(Ch_12_MC_Q9);
        rbtn1.setText(Ch_12_MC_AN91);
        rbtn2.setText(Ch_12_MC_AN92);
        rbtn3.setText(Ch_12_MC_AN93);
        rbtn4.setText(Ch_12_MC_AN94);

        // Draws the starting 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown; with mTimerRunning false no timeout grading
        // happens, and a later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts a running timer itself, so starting one
        // here only on a fresh launch avoids two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes the score to key Ch12_MUCH_9 in the TreasCh preferences: it is reset to 0, then
     * option 2 writes 2 and the other options write 0. For example, checking rbtn2 stores 2, while
     * checking rbtn3 or nothing leaves 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch12_MUCH_9", 0);
        editor.apply();
        if(rbtn1.isChecked()) {

            editor.putInt("Ch12_MUCH_9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_MUCH_9",2);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Ch12_MUCH_9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_MUCH_9", 0);
            editor.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written.
        int s = sharedPreferences.getInt("Ch12_MUCH_9", 0);

        // Option 2 is painted green whatever was chosen, so a wrong pick shows red beside the
        // green option.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(s)+"  درجة");
        // Locks the options after grading; onSaveInstanceState reads these enabled states so the
        // lock survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label decides the mode: before grading a press scores and stops the timer, after
     * grading it moves on.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(TreCh_12_Mc_9.this, TreCh_12_Mc_10.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(TreCh_12_Mc_9.this, TreaExe.class));
    }

    /**
     * Records the deadline and counts down from mTimeLeftInMillis in one-second steps, so a
     * restore can resume from a shorter value.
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
     * Whole seconds are split into minutes and seconds; for example 95000 ms gives 95 s, shown as
     * 01:35.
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
        // The score text and button label are saved so the graded screen comes back as it was; the
        // label's key is the label text itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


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

        // The remaining time is recomputed from the deadline, so time spent during recreation
        // still counts. For example, a deadline 30000 ms away at save time, restored 2000 ms
        // later, resumes with 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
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

        // Green is applied before red, so a button flagged with both colours ends up red.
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
        // Cancelling stops tick and finish callbacks from touching views after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
