/*
 * Shows one timed multiple-choice question whose text and four answers are copied from static
 * fields of FCh_2_Start. The chosen answer is graded into the private preferences file "OMF_exe"
 * under the key "Ch_2_MC_AN1", and the activity then leads on to FCh_2_Mc_2. A two-minute
 * CountDownTimer starts in onCreate. Either the first press of the next button or the timer's
 * onFinish calls calculate, which scores the answer, colours the buttons, locks them and relabels
 * the next button. The next button's label is therefore the only marker of whether the question is
 * answered. The save and restore callbacks carry the timer, the mark, the label, the enabled flags
 * and the colour flags across activity recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_1 extends AppCompatActivity {
    private Button btnnext;
    TextView marks;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_2_MC_Q1;
    String Ch_2_MC_AN11;
    String Ch_2_MC_AN12;
    String Ch_2_MC_AN13;
    String Ch_2_MC_AN14;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView ch_header;
    /**
     * 120000 ms is two minutes; mTimeLeftInMillis starts at this value and is overwritten on every
     * tick and on restore.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown reaches zero; it is saved so a recreated activity
     * can subtract the current time rather than reuse a stale remaining value.
     */
    private long mEndTime;

    /**
     * Enabled state of each radio button, captured only in onSaveInstanceState so that a restore
     * can re-disable buttons that grading locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Per-button colour flags set by calculate; onRestoreInstanceState repaints greens before
     * reds, so a button with both flags ends up red.
     */
    private boolean green1, green2, green3,red1,red2,red3, red4, green4;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        red4 = false;
        green4 = false;
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots of this window and blanks it in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // The chapter header text and colour are set only when the device is not in landscape
        // orientation.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // These static fields must already be filled by FCh_2_Start before this activity opens,
        // because nothing here loads them.
        Ch_2_MC_Q1 = FCh_2_Start.ThChMC_Q1;
        Ch_2_MC_AN11 = FCh_2_Start.ThChMC_AN11;
        Ch_2_MC_AN12 = FCh_2_Start.ThChMC_AN12;
        Ch_2_MC_AN13 = FCh_2_Start.ThChMC_AN13;
        Ch_2_MC_AN14 = FCh_2_Start.ThChMC_AN14;
        ques.setText(Ch_2_MC_Q1);
        rbtn1.setText(Ch_2_MC_AN11);
        rbtn2.setText(Ch_2_MC_AN12);
        rbtn3.setText(Ch_2_MC_AN13);
        rbtn4.setText(Ch_2_MC_AN14);

        // Shows the full time before the first tick: 120000/1000 = 120 s, 120/60 = 2 and 120%60 =
        // 0, so the label reads "02:00".
        updateCountDownText();


        // Tapping the countdown only stops the timer without grading, so the answer stays open
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the timer here; after recreation, onRestoreInstanceState restarts
        // it instead if it had been running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is first reset to 0, then each checked button overwrites it, and only rbtn3 writes
     * 1; with nothing checked the score stays 0.
     */
    public void calculate() {
        SharedPreferences myP = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = myP.edit();


        editor.putInt("Ch_2_MC_AN1", 0);

        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; for example, rbtn3 checked gives 1 and the mark shows "1".
        int score = myP.getInt("Ch_2_MC_AN1", 0);

        // Always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        // The flag is set whether or not rbtn3 was chosen, so a restore always repaints the
        // correct answer green.
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة" );
        // Disabling all four buttons locks the answer; onSaveInstanceState records this through
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * On the first press the label differs from the compared text, so the answer is graded and the
     * button relabelled; a second press, or any press after the timer has already relabelled it,
     * opens FCh_2_Mc_2.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_2_Mc_1.this, FCh_2_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time for this
            // question.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v) {
        startActivity(new Intent(FCh_2_Mc_1.this, OMF_exe.class));

    }

    /**
     * Records the end time first, then counts down from whatever mTimeLeftInMillis currently
     * holds, so the same method serves both a fresh start and a restored resume.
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
                // On expiry, whatever is checked is graded (0 if nothing) and the button is
                // relabelled so that the next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division drops fractions; for example, 75500 ms gives 75 s, which displays as
        // "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These key names must match the ones read in onRestoreInstanceState.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The next button's label is stored under a key that is the label text itself.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is displayed first; if the timer was running, it is recomputed
        // from the end time, so an end of T+90000 restored at T+30000 gives 60000 ms and a
        // restarted timer.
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
        // Buttons are only ever disabled here, and any button saved as enabled keeps the state it
        // was given when the layout was inflated.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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
        // Greens are applied before reds, so a red flag overrides a green flag on the same button.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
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
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
