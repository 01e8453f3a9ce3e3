/*
 * Presents the second timed multiple-choice question of the chapter, with its text and four
 * options taken from static fields of Ch_20_Start. A two-minute CountDownTimer updates the counter
 * each second. Either its end or the first press of next runs calculate(), which writes 2 or 0
 * under "Ch_20_MC_AN12" in the "ThingsCh" preferences, colours the options and disables them. The
 * next button's label then switches, and the following press opens Ch_20_Drag_1. Timer state,
 * score text, label, enabled states and colour flags survive recreation, with a running timer
 * resumed from its saved end time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_20_Mc_12 extends AppCompatActivity {
    /**
     * The question and option texts, copied from Ch_20_Start in onCreate and used only to set the
     * views' text.
     */
    String Ch_20_MC_Q12 ,Ch_20_MC_AN121,Ch_20_MC_AN122,Ch_20_MC_AN123,Ch_20_MC_AN124;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext,btnexe;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    /**
     * Time left on the clock: the full limit at first, updated on each tick, and recomputed from
     * mEndTime after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in ms, saved so the remaining time can be recomputed after recreation.
     */
    private long mEndTime;
    /**
     * 120000 ms, two minutes, shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Flags for options calculate painted red, saved and replayed on restore so the colours can be
     * repainted.
     */
    private boolean red1, red2, red3 ,red4 = false;
    /**
     * Enabled states captured at save time; on restore they can only disable options.
     */
    private boolean edit1, edit2 ,edit3, edit4;
    /**
     * Flags for options painted green, replayed on restore like the red ones.
     */
    private boolean green1, green2, green3 ,green4 = false;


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
        btnnext = findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        // FLAG_SECURE keeps the screen out of screenshots and recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Outside landscape only, the chapter header is filled and tinted; in landscape both
        // header fields remain null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_20);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        Ch_20_MC_Q12=Ch_20_Start.ThChMC_Q12;
        Ch_20_MC_AN121=Ch_20_Start.ThChMC_AN121;
        Ch_20_MC_AN122=Ch_20_Start.ThChMC_AN122;
        Ch_20_MC_AN123=Ch_20_Start.ThChMC_AN123;
        Ch_20_MC_AN124=Ch_20_Start.ThChMC_AN124;
        ques.setText(Ch_20_MC_Q12);
        rbtn1.setText(Ch_20_MC_AN121);
        rbtn2.setText(Ch_20_MC_AN122);
        rbtn3.setText(Ch_20_MC_AN123);
        rbtn4.setText(Ch_20_MC_AN124);

        // Draws "02:00" before the first tick.
        updateCountDownText();
        // A tap on the counter halts the clock without scoring. With mTimerRunning false,
        // recreation will not restart it, leaving the question untimed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With a saved bundle, the timer is left to onRestoreInstanceState, which restarts it only
        // if it was running; starting it here too would create a second timer.
        if (savedInstanceState==null){
            startTimer();
        }
    }

    /**
     * Computes the mark for the checked option, shows it and locks the options; both the first
     * press of next and onFinish call it. apply updates the in-memory preferences straight away,
     * so the getInt below reads back the value just put.
     */
    public void calculate() {

        SharedPreferences ex = getSharedPreferences("ThingsCh", 0);
        final SharedPreferences.Editor editor = ex.edit();
        // Writing 0 first means an unanswered question, such as on timeout, never keeps an older
        // stored score.
        editor.putInt("Ch_20_MC_AN12", 0);
        editor.apply();

        // Options one, two and four store 0 and turn red when checked.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_20_MC_AN12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN12", 0);
            red2 = true;
            editor.apply();
        }

        // Option three is the only one that stores 2. Example: checking it shows "2" plus the
        // suffix; checking option four stores 0 and shows "0".
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_20_MC_AN12", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN12", 0);
            editor.apply();
            red4 = true;
        }
        int score = ex.getInt("Ch_20_MC_AN12", 0);
        // Option three turns green even when it was not picked, so a wrong pick shows red next to
        // it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score) +"  درجة");
        // Once all four are disabled the answer is fixed; onSaveInstanceState records this through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. Until it equals the compared string, a press scores and halts
     * the timer; after that, whether it was set here or by onFinish, a press opens Ch_20_Drag_1.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_20_Drag_1.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later run calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Begins a one-second-tick countdown from mTimeLeftInMillis, storing the deadline first.
     * Example: 90000 ms left at time T gives mEndTime T+90000.
     */
    private void startTimer(){
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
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
     * Integer division drops partial seconds. Example: 61999 ms gives 61 s, 1 minute 1 second,
     * "01:01".
     */
    private void updateCountDownText(){
        int minutes = (int)(mTimeLeftInMillis/1000)/60;
        int seconds = (int)(mTimeLeftInMillis/1000)%60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Score text and label are saved so a recreated screen stays scored or unscored; the
        // label's key is the same string next tests.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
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
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, which did not start a timer for a restored bundle.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved deadline, so time spent during recreation is
        // deducted. Example: a deadline of T+120000 restored at T+45000 leaves 75000 ms.
        if(mTimerRunning)
        {
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; options saved as enabled keep onCreate's state.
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

        // Green is applied before red, so red would win for a button flagged both ways.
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

    /**
     * Cancelling stops the timer from running on and calling calculate after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
