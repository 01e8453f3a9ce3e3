/*
 * Shows one timed multiple-choice question, with its text and four options read from static fields
 * of Ch_20_Start, and scores it once. A two-minute CountDownTimer refreshes the counter every
 * second. When it ends, or when the next button is first pressed, calculate() stores 2 or 0 under
 * "Ch_20_MC_AN11" in the "ThingsCh" preferences, paints the options and locks them. After scoring,
 * the next button's label changes, and that label is what makes the following press open
 * Ch_20_Mc_12 instead of scoring again. Timer, score text, label, enabled states and colour flags
 * are saved across recreation, and a running timer resumes from its saved end time.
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

public class Ch_20_Mc_11 extends AppCompatActivity {
    /**
     * Copies of the question and its four options, read from Ch_20_Start in onCreate and used only
     * to fill the views.
     */
    String Ch_20_MC_Q11 ,Ch_20_MC_AN111,Ch_20_MC_AN112,Ch_20_MC_AN113,Ch_20_MC_AN114;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext,btnexe;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    /**
     * Remaining countdown time: it starts at the full limit, is overwritten on every tick, and is
     * recomputed from the saved end time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown reaches zero; it is saved so that a recreated
     * screen can tell how much time really passed.
     */
    private long mEndTime;
    /**
     * Two minutes, which updateCountDownText renders as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Set by calculate when it paints an option red, then saved and replayed in
     * onRestoreInstanceState so the colours can be repainted after recreation.
     */
    private boolean red1, red2, red3 ,red4 = false;
    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState; on restore it is used
     * only to disable options again.
     */
    private boolean edit1, edit2 ,edit3, edit4;
    /**
     * Same role as the red flags, but for options painted green.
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
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only outside landscape; in landscape,
        // ch_header and header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_20);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        Ch_20_MC_Q11=Ch_20_Start.ThChMC_Q11;
        Ch_20_MC_AN111=Ch_20_Start.ThChMC_AN111;
        Ch_20_MC_AN112=Ch_20_Start.ThChMC_AN112;
        Ch_20_MC_AN113=Ch_20_Start.ThChMC_AN113;
        Ch_20_MC_AN114=Ch_20_Start.ThChMC_AN114;
        ques.setText(Ch_20_MC_Q11);
        rbtn1.setText(Ch_20_MC_AN111);
        rbtn2.setText(Ch_20_MC_AN112);
        rbtn3.setText(Ch_20_MC_AN113);
        rbtn4.setText(Ch_20_MC_AN114);

        // Shows "02:00" before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the clock without scoring. Because mTimerRunning becomes
        // false, a later recreation does not restart the timer, and the question can then be
        // answered with no limit.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A non-null bundle means recreation, and onRestoreInstanceState then decides whether to
        // restart the timer; starting it here as well would run two timers.
        if (savedInstanceState==null){
            startTimer();
        }
    }

    /**
     * Scores the current choice, shows the mark and locks the options; it is called from the first
     * press of next and from onFinish. The mark goes through SharedPreferences in private mode
     * (0). apply updates the in-memory copy at once, so the getInt below sees the value just put.
     */
    public void calculate() {

        SharedPreferences ex = getSharedPreferences("ThingsCh", 0);
        final SharedPreferences.Editor editor = ex.edit();
        // Resets the key first, so that no selection (for example, on timeout) stores 0 rather
        // than keeping a value from an earlier attempt.
        editor.putInt("Ch_20_MC_AN11", 0);
        editor.apply();

        // Options one to three each store 0 and are painted red when checked.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_20_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN11", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_20_MC_AN11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // Option four is the only one that stores 2. Example: checking it gives score 2 and the
        // marks text "2" plus the suffix; checking option two gives 0.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_20_MC_AN11", 2);
            editor.apply();
            green4 = true;
        }
        int score = ex.getInt("Ch_20_MC_AN11", 0);
        // Option four is painted green whether or not it was checked, so a wrong pick shows red
        // beside the green one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) +"  درجة");
        // Disabling all four options stops the answer from changing after scoring;
        // onSaveInstanceState picks this up through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label holds the stage. Before scoring, a press scores and stops the timer. Once
     * the label equals the compared string, which onFinish also sets, a press opens Ch_20_Mc_12.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_20_Mc_12.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents a later onFinish from calling calculate a second time.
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
     * Counts down from mTimeLeftInMillis in one-second ticks and records the end time first so it
     * can be saved. Example: with 120000 ms left at wall time T, mEndTime becomes T+120000.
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
     * Whole seconds are split into minutes and seconds, and any fraction of a second is dropped.
     * Example: 95400 ms gives 95 s, that is 1 and 35, shown as "01:35".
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
        // Saving the score text and the label keeps a recreated screen in the same stage; the
        // label's key is the same string that next compares against.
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

        // Runs after onCreate, which skipped startTimer because the bundle was non-null.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // If the timer was running, the remaining time is taken from the saved end time so that
        // time spent during recreation still counts. Example: an end time of T+120000 restored at
        // T+30000 leaves 90000 ms.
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
        // Restore only ever disables options; options saved as enabled keep whatever state
        // onCreate gave them.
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

        // Green is repainted before red, so a button flagged both ways ends up red.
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
     * Cancelling here stops the timer from ticking on and calling calculate after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
