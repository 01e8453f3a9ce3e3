/*
 * Runs one timed multiple-choice question: the question and four answers are read from static
 * fields on Ch_1_Start, and a two-minute countdown starts on a fresh launch. The answer is graded
 * either by the first press of the next button or by the timer expiring, and calculate stores 0 or
 * 2 under "Ch_1_MC_AN8" in the "ThingsCh" preferences. It also colours the choices and locks them.
 * The next button's label decides its mode: it grades until the label is set, then opens
 * Ch_1_Mc_9. Saved instance state carries the countdown, mark text, button label and per-button
 * colour and enabled flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_8 extends AppCompatActivity{

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; saved so a recreated
     * activity can subtract the time that passed while it was gone.
     */
    private long mEndTime;
    /**
     * Snapshot of each radio button's enabled state, filled only in onSaveInstanceState and
     * reapplied in onRestoreInstanceState.
     */
    private boolean edit1, edit2,edit3,edit4;
    /**
     * Remaining countdown time; starts at 2*60*1000 = 120000 ms and is overwritten on every tick,
     * so the value saved on rotation is at most about one second stale.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 2*60*1000;
    /**
     * Colour flags record which buttons calculate painted, because background colours are not part
     * of the saved state; onRestoreInstanceState repaints from them.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;


    private Button btnnext, btnexe;
    String Ch_1_MC_Q8, Ch_1_MC_AN81, Ch_1_MC_AN82, Ch_1_MC_AN83, Ch_1_MC_AN84;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    TextView marks;
    TextView ques;
    View header;
    private TextView ch_header;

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
        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots and
        // display on non-secure screens.
        getWindow().setFlags(LayoutParams.FLAG_SECURE,
                LayoutParams.FLAG_SECURE);



        // orientation
        int orientation = getResources().getConfiguration().orientation;
        // The chapter header text and colour are set only when not in landscape; in landscape
        // ch_header and header stay null, so later code must not touch them unguarded.
        if(orientation!= Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Question and answer texts are copied from static fields at creation time, so they are
        // whatever Ch_1_Start holds when this activity starts.
        Ch_1_MC_Q8 = Ch_1_Start.ThChMC_Q8;

        Ch_1_MC_AN81 = Ch_1_Start.ThChMC_AN81;
        Ch_1_MC_AN82 = Ch_1_Start.ThChMC_AN82;
        Ch_1_MC_AN83 = Ch_1_Start.ThChMC_AN83;
        Ch_1_MC_AN84 = Ch_1_Start.ThChMC_AN84;


        ques.setText(Ch_1_MC_Q8);

        rbtn1.setText(Ch_1_MC_AN81);
        rbtn2.setText(Ch_1_MC_AN82);
        rbtn3.setText(Ch_1_MC_AN83);
        rbtn4.setText(Ch_1_MC_AN84);


        // Draws the full time (02:00) before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the countdown. It does not grade the answer, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the countdown; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was still running.
        if (savedInstanceState == null){
            startTimer();
        }


    }

    /**
     * Grades the checked answer: the third button is the only one worth 2, the others and no
     * selection give 0. Example: rbtn3 checked writes 2, reads it back and shows "2" followed by
     * the mark suffix; rbtn1 checked paints it red and shows 0. Every button is then disabled so
     * the answer cannot change.
     */
    public void calculate(){
        SharedPreferences save = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        // Writes 0 first so a score left from an earlier grading of this key does not survive when
        // nothing is checked.
        editor.putInt("Ch_1_MC_AN8", 0);
        editor.apply();




        if (rbtn1.isChecked()) {

            editor.putInt("Ch_1_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN8", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {

            editor.putInt("Ch_1_MC_AN8", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN8", 0);
            editor.apply();
            red4 = true;
        }



        // apply updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write is asynchronous.
        int marks_got=save.getInt("Ch_1_MC_AN8",0);

        // always show the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(marks_got)+"  درجة");

        // Locking all four buttons keeps the graded answer fixed; onSaveInstanceState reads these
        // enabled states to carry the lock across rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step button: while the label differs from the literal, a press grades, relabels and
     * stops the timer; once the label matches, a press opens Ch_1_Mc_9. After the timer expires,
     * onFinish has already relabelled, so the first press navigates.
     */
    public void next(View v){


        // contentEquals is used because getText returns a CharSequence, not necessarily a String.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ch_1_Mc_8.this, Ch_1_Mc_9.class);
            startActivity(intent);

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens ThingExe when ThingsFallApart.reg_TFA equals "GoToMain", otherwise ThingExe_Demo.
     */
    public void toexams(View v){
        if(ThingsFallApart.reg_TFA.equals("GoToMain")){
            Intent intent = new Intent(this, ThingExe.class);
            startActivity(intent);

        }

        else {
            Intent intent = new Intent(this, ThingExe_Demo.class);
            startActivity(intent);

        }

    }


    private void startTimer() {
        // End time is computed from the current remaining time, so a restored timer keeps the same
        // deadline.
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
        // Integer division truncates: 95999 ms gives 95 s, shown as 01:35.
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
        // The button label is saved because it alone decides which mode next uses after
        // recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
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
        // Redraws from the saved remaining time before it may be recomputed from the end time
        // below.
        updateCountDownText();



        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is deadline minus now: a deadline of T+120000 restored at T+30000
            // leaves 90000 ms, and startTimer recomputes the same deadline.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here; those saved as enabled keep their default state.
        if(!edit1){
            rbtn1.setEnabled(false);}
        if(!edit2){
            rbtn2.setEnabled(false);}
        if(!edit3){
            rbtn3.setEnabled(false);}
        if(!edit4){
            rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so a button flagged both ways ends red; calculate never
        // flags rbtn3 red, so the correct answer stays green.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or grading after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
