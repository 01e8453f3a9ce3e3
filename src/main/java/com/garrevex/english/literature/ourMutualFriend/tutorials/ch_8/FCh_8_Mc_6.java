/*
 * Runs one timed multiple-choice question of a chapter quiz, taking the question and its four
 * answer texts from static fields of FCh_8_Start and scoring the answer into the private
 * preferences file "OMF_exe" under key "Ch_8_MC_AN6". A two-minute CountDownTimer starts on a
 * fresh launch. Either its expiry or the first press of the next button calls calculate, which
 * stores 1 or 0, colours the options, shows the mark, locks the options and relabels the button
 * "التالي". That label then acts as the answered flag, so the next press opens FCh_8_Mc_7. Timer,
 * mark, label, enabled state and colour flags are carried across recreation by onSaveInstanceState
 * and onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_8_Mc_6 extends AppCompatActivity {

    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String Ch_8_MC_Q6,Ch_8_MC_AN61,Ch_8_MC_AN62,Ch_8_MC_AN63,Ch_8_MC_AN64;
    private TextView ch_header;
    View header;

    private Button btnexe, btnnext;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms is the full allowance, and the timer ticks once per second.
     */
    private static final long START_TIME_IN_MILLIS = 1 * 120000; // 2 minutes
    /**
     * Each tick overwrites this value, and it is saved, so a recreated screen resumes from the
     * remaining time instead of restarting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock deadline. Restore derives the remaining time from it, so time that
     * passed while the activity was being recreated still counts.
     */
    private long mEndTime;
    /**
     * These hold a snapshot of each option's enabled state and are false once calculate has locked
     * the options.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These record which colour each option was given so that restore can repaint it. The
     * initialisers only touch the last name of each line, but boolean fields default to false
     * anyway.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4) ;
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are looked up and styled only outside landscape.
        if (getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }

        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        // These static fields must already be filled when this activity is created, since they are
        // copied straight into the views.
        Ch_8_MC_Q6 = FCh_8_Start.ThChMC_Q6;
        Ch_8_MC_AN61 = FCh_8_Start.ThChMC_AN61;
        Ch_8_MC_AN62 = FCh_8_Start.ThChMC_AN62;
        Ch_8_MC_AN63 = FCh_8_Start.ThChMC_AN63;
        Ch_8_MC_AN64 = FCh_8_Start.ThChMC_AN64;

        ques.setText(Ch_8_MC_Q6);

        rbtn1.setText(Ch_8_MC_AN61);
        rbtn2.setText(Ch_8_MC_AN62);
        rbtn3.setText(Ch_8_MC_AN63);
        rbtn4.setText(Ch_8_MC_AN64);

        // This shows "02:00" before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown only stops it. Nothing is scored, so the answer is scored later by
        // next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline, which keeps two timers from running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * The key is first reset to 0. Then the options are checked in order: option 1 writes 1 and
     * options 2 to 4 write 0, so the last checked option wins. apply updates the in-memory map at
     * once, so the getInt below sees the new value. For example, option 1 checked gives "1  درجة",
     * and nothing checked gives "0  درجة".
     */
    public void calculate() {

        SharedPreferences priv = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = priv.edit();
        editor.putInt("Ch_8_MC_AN6", 0 );
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_8_MC_AN6", 1 );
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN6", 0 );
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked() ) {
            editor.putInt("Ch_8_MC_AN6", 0 );
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN6", 0 );
            editor.apply();
            red4=true;

        }

        // After the score is read, option 1 is painted green and flagged whatever was chosen, so
        // it is always shown as the right answer.
        int stored = priv.getInt("Ch_8_MC_AN6", 0);;
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;

        marks.setText(Integer.toString(stored)+"  درجة");
        // Disabling every option freezes the answer. onSaveInstanceState reads this back into the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * A label of "التالي" means the question is already scored, so the press navigates. Otherwise
     * it scores, relabels the button and stops the timer so that onFinish cannot score again.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, FCh_8_Mc_7.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View v){
        startActivity(new Intent(this,OMF_exe.class));
    }
    private void startTimer() {
        // The deadline is fixed from whatever time is left, so the same method serves both a fresh
        // start and a resume.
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
                // On expiry the answer is scored automatically and the button is relabelled, so
                // the following press only navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }
    private void updateCountDownText() {
        // For example, 95000 ms becomes 95 s, which is minute 1 and second 35, shown as "01:35".
        // Partial seconds are dropped by integer division.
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
        // The button label is stored under the key "التالي", and next later compares against this
        // same text.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled state is read from the views rather than tracked, so it reflects calculate
        // having run.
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

        // When the timer was running, the remaining time is recomputed from the deadline. If the
        // deadline has already passed, the value is zero or negative, and CountDownTimer then
        // calls onFinish straight away, which scores the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here. Enabled ones keep their state from the layout.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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
        // Greens are applied before reds, so for the same option red ends up showing.
        if(green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4 == true)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
