/*
 * Shows one timed multiple-choice question for chapter 12, scores it into the "TreasCh"
 * preferences and leads on to TreCh_12_Mc_7. The question and four answers are copied from
 * TreCh_12_Start's static strings, and a two-minute CountDownTimer runs meanwhile. Scoring happens
 * once, from next or from onFinish, and the "التالي" label then turns next into navigation.
 * calculate stores 2 for option 1 and 0 for any other choice, paints the options and disables
 * them. The save and restore methods keep the deadline, the mark, the label, the enabled states
 * and the colour flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

import android.annotation.SuppressLint;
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

/**
 * Chapter 12, multiple-choice question 4. It works like question 3, but option 2 is correct and
 * the score goes under "Ch12_MUCH_6".
 */
public class TreCh_12_Mc_6 extends AppCompatActivity {
    View header;
    /**
     * btnnext's text doubles as the scored marker: next compares it, and the save and restore
     * methods carry it across recreation.
     */
    private Button btnexe, btnnext;
    /**
     * 120000 ms gives a two-minute limit, first shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Set by startTimer and cleared by a tap on the counter, by next or by onFinish;
     * onRestoreInstanceState restarts the countdown only while it is true.
     */
    private boolean mTimerRunning;

    /**
     * Each tick overwrites it, so it is the value updateCountDownText shows and
     * onSaveInstanceState saves.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    String Ch_12_MC_Q6,Ch_12_MC_AN61,Ch_12_MC_AN62,Ch_12_MC_AN63,Ch_12_MC_AN64;
    TextView ques,marks;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;


    /**
     * Copied from the views only in onSaveInstanceState; false marks an option that calculate had
     * locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Of these, only green1 is ever set in this class, and only by calculate.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;

    /**
     * calculate sets these for a checked wrong option; red1 stays false, because option 1 is the
     * one worth marks.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;



    /**
     * The casts need the multi layout to hold RadioButtons, TextViews and a Button under these
     * ids, or a ClassCastException is thrown.
     */
    @SuppressLint("WrongViewCast")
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

        // FLAG_SECURE prevents screenshots and hides the content in recent apps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape the header views are not looked up and stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and answers come from TreCh_12_Start's static fields at creation time.
        Ch_12_MC_Q6 = TreCh_12_Start.ThChMC_Q6;
        Ch_12_MC_AN61 = TreCh_12_Start.ThChMC_AN61;
        Ch_12_MC_AN62 = TreCh_12_Start.ThChMC_AN62;
        Ch_12_MC_AN63 = TreCh_12_Start.ThChMC_AN63;
        Ch_12_MC_AN64 = TreCh_12_Start.ThChMC_AN64;

        // Should TreCh_12_Start's strings still be null, setText gets null and the views stay
        // empty.
        ques.setText(Ch_12_MC_Q6);
        rbtn1.setText(Ch_12_MC_AN61);
        rbtn2.setText(Ch_12_MC_AN62);
        rbtn3.setText(Ch_12_MC_AN63);
        rbtn4.setText(Ch_12_MC_AN64);

        // The first display reads "02:00", because no tick has yet changed mTimeLeftInMillis.
        updateCountDownText();

        // The counter stops at its last shown value. With mTimerRunning false, a rotation
        // afterwards leaves the countdown stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated screen relies on onRestoreInstanceState to resume the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Reached from next or from onFinish. next cancels the timer straight after calling it, and
     * the scored label turns later taps into navigation, so the question is scored once.
     */
    public void calculate(){

        // Shares the "TreasCh" file with the other chapter questions; TreCh_12_Mc_5 keeps its
        // score there under "Ch12_MUCH_5".
        SharedPreferences sharedPreferences=getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        // The key is reset to 0 first, so an unanswered question scores 0.
        editor.putInt("Ch12_MUCH_6",0);
        editor.apply();

        // Only option 1 is worth 2 marks; every other checked option writes 0, and a later block
        // overwrites an earlier one.
        if(rbtn1.isChecked()) {
            rbtn1.setBackgroundColor(Color.GREEN);
            // A correct choice stores 2, shown in marks as "2  درجة".
            editor.putInt("Ch12_MUCH_6",2);
            green1=true;
            editor.apply();
        }

        // Example: with option 2 checked, the key stays 0, option 2 turns red and red2 is set, and
        // option 1 is still painted green below.
        if(rbtn2.isChecked()) {
            editor.putInt("Ch12_MUCH_6",0);
            rbtn2.setBackgroundColor(Color.RED);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()) {
            editor.putInt("Ch12_MUCH_6",0);
            rbtn3.setBackgroundColor(Color.RED);
            red3 = true;
            editor.apply();
        }

        if(rbtn4.isChecked()) {
            editor.putInt("Ch12_MUCH_6",0);
            rbtn4.setBackgroundColor(Color.RED);
            red4 = true;
            editor.apply();
        }

        // The read follows apply(), whose in-memory update is immediate, so it returns the value
        // just written.
        final int savedvalue = sharedPreferences.getInt("Ch12_MUCH_6", 0);
        // Option 1 is painted green even when not chosen, while green1 is only set when it was
        // chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        // marks keeps the text form of the score, which is what the save and restore methods move
        // across recreation.
        marks.setText(Integer.toString(savedvalue)+"  درجة");
        // Disabling all options fixes the answer; the saved edit flags carry this across
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * After scoring, the label equals "التالي" and the next tap opens question 7.
     */
    public void next(View v){

        // Because the match is on the exact text, the layout must start next with another label,
        // or the first tap would navigate unscored.
        if(btnnext.getText().toString().equals("التالي")){

            // This screen stays on the back stack, so Back from question 7 shows it scored and
            // locked.
            Intent intent = new Intent(this, TreCh_12_Mc_7.class);
            startActivity(intent);

        }
        else {
            calculate();
            // Once this label is set, the following tap goes on to question 7 rather than scoring
            // again.
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate() again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * This screen keeps running behind TreaExe, and a countdown still going here can reach
     * onFinish and score the question meanwhile.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Used for the fresh start in onCreate and for resuming in onRestoreInstanceState, which sets
     * mTimeLeftInMillis first.
     */
    private void startTimer() {
        // mEndTime is a wall-clock deadline, so remaining time survives recreation: a deadline
        // 30000 ms ahead resumes at "00:30".
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A 1000 ms interval fits the one-second resolution of the "mm:ss" text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the current choice is scored, 0 if none, and the button turns
                // into next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Even with no option checked, calculate runs, stores 0, paints option 1 green and
                // locks every option.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 61000 ms gives 61 s, which is 1 minute 1 second and shows as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d formats with the locale's digits, so some locales show non-Latin numerals in the
        // counter.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft gives the text shown at once on restore, while endTime lets the time left be
        // recomputed from the clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored so a restored screen keeps knowing whether it was scored.
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views when saving, so locks applied by calculate are captured.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        // A view's saved state does not include backgrounds set in code, so these flags carry the
        // colours instead.
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onCreate skipped startTimer because the bundle was not null, so any resumed countdown
        // starts only in this method.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        // Bringing back "التالي" keeps a scored screen from scoring a second time.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // An already passed deadline gives a negative value, and CountDownTimer then finishes
            // immediately and scores.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only disabled on restore; the layout leaves them enabled.
        if (edit1 == false)
            rbtn1.setEnabled(false);
        if (edit2 == false)
            rbtn2.setEnabled(false);
        if (edit3 == false)
            rbtn3.setEnabled(false);
        if (edit4 == false)
            rbtn4.setEnabled(false);


        // green1 returns true whenever the question was scored, since calculate always sets it.
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if (green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);



        // Red follows green, so red would show if both flags were set.
        if (red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Stops this instance's countdown so it no longer writes to views being destroyed; a
        // recreated screen starts a new one on restore.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
