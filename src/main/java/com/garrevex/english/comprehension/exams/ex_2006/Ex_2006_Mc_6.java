/*
 * Shows one multiple-choice question of the 2006 comprehension exam, with the question and four
 * option texts copied from static fields on Ex_2006_Start, and gives the user four minutes to
 * answer. A CountDownTimer updates the clock every second. Either its finish or the first press of
 * the next button runs calculate, which stores a score in the CompreExams preferences, colours the
 * options and locks them. The next button's label doubles as state: once it reads التالي, the next
 * press opens Ex_2006_Mc_7 instead of grading. The remaining time, mark, label, enabled flags and
 * colour flags survive recreation through the saved Bundle, and a Dialog shows the passage on
 * request.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2006_Mc_6 extends AppCompatActivity {
    /**
     * Copies of the question and option strings, taken from Ex_2006_Start in onCreate.
     */
    String EX2006_MC_Q6,EX2006_MC_AN61,EX2006_MC_AN62,EX2006_MC_AN63,EX2006_MC_AN64;
    private CountDownTimer mCountDownTimer;
    /**
     * mTimerRunning tells onRestoreInstanceState whether to restart the clock; edit1 to edit4
     * carry each option's enabled state through the saved Bundle.
     */
    private boolean mTimerRunning, edit1, edit2,edit3,edit4;
    /**
     * Remaining time: it starts at the full limit and is overwritten by each tick and by restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, kept so that restore can subtract the time spent while
     * the activity was being recreated.
     */
    private long mEndTime;
    /**
     * 4 * 60000 = 240000 ms, four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 4*60000;
    /**
     * Colour flags set by calculate and replayed in onRestoreInstanceState, so the graded colours
     * can be repainted after recreation.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown,ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    View header;
    /**
     * Static, so the passage dialog reference is shared by every instance; cancel relies on
     * openDialog having set it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation=this.getResources().getConfiguration().orientation;

            mTextViewCountDown = findViewById(R.id.txtcounter);
            marks = findViewById(R.id.marks);
            // Ex_2006_Start must have filled these static strings before this activity opens;
            // these lines only copy the references.
            EX2006_MC_Q6=Ex_2006_Start.MC_Q6;
            EX2006_MC_AN61=Ex_2006_Start.MC_AN61;
            EX2006_MC_AN62=Ex_2006_Start.MC_AN62;
            EX2006_MC_AN63=Ex_2006_Start.MC_AN63;
            EX2006_MC_AN64=Ex_2006_Start.MC_AN64;
            ques.setText(EX2006_MC_Q6);
            rbtn1.setText(EX2006_MC_AN61);
            rbtn2.setText(EX2006_MC_AN62);
            rbtn3.setText(EX2006_MC_AN63);
            rbtn4.setText(EX2006_MC_AN64);

        // Paints the current time left at once, 04:00 on a fresh start.
        updateCountDownText();
        // Tapping the clock stops the countdown without grading; the options stay open and the
        // label keeps the last time shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void calculate (){
        SharedPreferences prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resets the stored score to 0 first, so an unanswered question leaves 0 rather than a
        // value from an earlier attempt.
        editor.putInt("2006_CMUCH_6", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2006_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_CMUCH_6", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2006_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2006_CMUCH_6", 0);
            editor.apply();
            red4=true;
        }
        // Example: with the second option checked this reads 2 and the mark shows "2  درجة"; with
        // nothing checked it reads 0.
        int score = prefs.getInt("2006_CMUCH_6", 0);
        // The scoring option turns green whatever was chosen, so a red wrong pick is shown next to
        // it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Click handler for the next button. The first press grades and stops the timer; a press once
     * the label reads التالي opens question 7. The label comparison is the only record of whether
     * grading has happened.
     */
    public void next(View view){
        if ("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, Ex_2006_Mc_7.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    @SuppressLint("SetTextI18n")
    public void toexams(View view){
        openDialog();
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second steps and records the matching end time, so
     * callers must set mTimeLeftInMillis first, as restore does.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis           , 1000) {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept so that onSaveInstanceState stores the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is checked, as pressing next does, and
                // switches the label so that the next press moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Formats mTimeLeftInMillis as mm:ss with integer division; for example, 125500 ms gives 125
     * s, which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d"
                , minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key that is itself the label text; restoring it keeps
        // next() in the right mode.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time, so they show whether calculate has
        // locked the options.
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
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // While the clock was running, the remaining time is recomputed from the saved end time,
        // so the seconds spent during recreation still count; an end time 90000 ms ahead restarts
        // the clock at 01:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Options are only disabled here; any that were enabled are left as the new views have
        // them.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so red would show if both flags were set; calculate never
        // sets both for the same option.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback from touching the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
    /**
     * Builds a new Dialog on each call and stores it in the static diol, replacing any earlier
     * one.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);

        diol.show();
    }
    /**
     * Click handler from the passage layout; it cancels whichever dialog diol last referenced.
     */
    public void cancel(View view){
        diol.cancel();
    }
}
