/*
 * Shows one four-option multiple-choice question whose texts come from static fields of
 * FCh_1_Start, with a two-minute countdown. The answer is scored when the next button is first
 * pressed or when the timer runs out. Scoring stores 1 or 0 in the "OMF_exe" shared preferences,
 * colours the options and locks them. The next button's label decides whether a press scores or
 * opens FCh_1_Mc_14. The timer, label, mark text and per-option enabled and colour flags go into
 * the saved-state bundle and are replayed after recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_Mc_13 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    TextView ques, marks;

    String Ch_1_MC_Q13, Ch_1_MC_AN131, Ch_1_MC_AN132, Ch_1_MC_AN133, Ch_1_MC_AN134;

    private boolean mTimerRunning;
    public static Dialog diolMC1;
    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnexe , btnnext;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Updated on every tick, so it holds the remaining time that is saved and later used to
     * restart the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, so a restore can work out the time still left after
     * the activity was recreated.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState and used to
     * re-lock options on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted red or green, because colours set on views are
     * repainted from these flags after recreation.
     */
    private boolean red1 = false, red2 = false, red3 = false, red4 = false, green1 = false, green2 = false, green3 = false, green4 = false;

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

        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape layout has no chapter header
        } else {
            // These views are looked up only in portrait, so ch_header and header stay null in
            // landscape.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // FCh_1_Start's static fields must be filled before this activity starts, or the question
        // and options show no text.
        Ch_1_MC_Q13 = FCh_1_Start.ThChMC_Q13;
        Ch_1_MC_AN131 = FCh_1_Start.ThChMC_AN131;
        Ch_1_MC_AN132 = FCh_1_Start.ThChMC_AN132;
        Ch_1_MC_AN133 = FCh_1_Start.ThChMC_AN133;
        Ch_1_MC_AN134 = FCh_1_Start.ThChMC_AN134;

        ques.setText(Ch_1_MC_Q13);
        rbtn1.setText(Ch_1_MC_AN131);
        rbtn2.setText(Ch_1_MC_AN132);
        rbtn3.setText(Ch_1_MC_AN133);
        rbtn4.setText(Ch_1_MC_AN134);

        // Shows the full 02:00 at once rather than waiting up to a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring; the answer is then scored only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here, because onRestoreInstanceState restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate(){
        // Zero is written and applied first, so an unanswered question ends with 0 under
        // "Ch_1_MC_AN13".
        SharedPreferences sp = getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Ch_1_MC_AN13",0);
        editor.apply();

        // Only rbtn3 scores 1; any other checked option is painted red and keeps the 0.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_1_MC_AN13",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN13",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_1_MC_AN13",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN13",0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. Example: if rbtn2 was checked, x is 0, rbtn2 turns red, rbtn3 turns green, and
        // the mark shows "0" followed by the label text.
        int x = sp.getInt("Ch_1_MC_AN13",0);
        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        String convertXStr = Integer.toString(x);
        marks.setText((convertXStr)+"  "+"درجة");
        // Disabling all options locks the answer; onSaveInstanceState records this in the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view){
        // calculate sets the label to this same string, so the first press scores and stops the
        // timer, and the second opens the next question.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_1_Mc_14.class));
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
        // reg_OMF must be non-null; the value "GoToMain" opens the full exercise list, and any
        // other value opens the demo.
        if(OurMutualFriend.reg_OMF.equals("GoToMain")){
            startActivity(new Intent(this, OMF_exe.class));
        }else{
            startActivity(new Intent(this, OMF_EXE_Demo.class));
        }
    }
    private void startTimer() {
        // The deadline is computed from the current remaining time, so a restored, shorter
        // remainder gives an earlier deadline.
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

    private void updateCountDownText() {
        // Integer division drops milliseconds. Example: 95500 ms is 95 s, which gives 1 minute and
        // 35 seconds, shown as "01:35".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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
        // The button label is saved so that a recreated activity still knows whether the question
        // has been scored.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time, not from earlier values of these
        // fields.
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
        // Shows the saved remainder first; if the timer was running, the remainder is recomputed
        // and the timer restarted just below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted. Example: a deadline 50000 ms after the
            // save, reached 20000 ms later, leaves 30000 ms. A deadline already past gives zero or
            // less, and the restarted timer finishes at once and scores.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; options saved as enabled keep the enabled state of
        // the new views.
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
        // Greens are painted before reds, so an option with both flags set ends up red.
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
        // Cancelling stops further ticks or onFinish from updating views and preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
