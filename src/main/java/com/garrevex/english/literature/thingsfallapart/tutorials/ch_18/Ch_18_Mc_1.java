/*
 * Presents one timed multiple-choice question, grades it and stores the score in the "ThingsCh"
 * shared preferences; the question and its four answers are read from static fields of
 * Ch_18_Start. A 120-second CountDownTimer starts in onCreate. Either its onFinish or a press of
 * the next button calls calculate, which scores the pick, colours the options, disables them and
 * sets the button label to "التالي". That label is the only record of whether the question has
 * been answered, so next() uses it to choose between grading and opening Ch_18_Mc_2. The timer,
 * label, mark text, enabled states and colour flags are saved in the instance Bundle and reapplied
 * in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_18_MC_Q1, Ch_18_MC_AN11, Ch_18_MC_AN12, Ch_18_MC_AN13, Ch_18_MC_AN14;

    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    /**
     * Full countdown length: 120000 ms is two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    /**
     * Remaining time. Each tick overwrites it, and onRestoreInstanceState recomputes it from
     * mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown should reach zero, set by startTimer. A
     * restored activity uses it to tell how much time passed while it was being recreated.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Enabled state of each radio button, captured only when state is saved and read back on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Per-option colour flags, set when calculate paints a button red (wrong pick) or green
     * (correct answer), so the colours can be repainted after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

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

        //to prevent screen shots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //header of activity
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_18_MC_Q1 = Ch_18_Start.ThChMC_Q1;
        Ch_18_MC_AN11 = Ch_18_Start.ThChMC_AN11;
        Ch_18_MC_AN12 = Ch_18_Start.ThChMC_AN12;
        Ch_18_MC_AN13 = Ch_18_Start.ThChMC_AN13;
        Ch_18_MC_AN14 = Ch_18_Start.ThChMC_AN14;

        ques.setText(Ch_18_MC_Q1);
        rbtn1.setText(Ch_18_MC_AN11);
        rbtn2.setText(Ch_18_MC_AN12);
        rbtn3.setText(Ch_18_MC_AN13);
        rbtn4.setText(Ch_18_MC_AN14);

        // Shows 02:00 at once instead of waiting for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown and clears mTimerRunning. Nothing is graded, and the button
                // label stays as it is.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A fresh countdown starts only on first creation; on recreation, onRestoreInstanceState
        // decides whether to resume it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();

        }
    }
    /**
     * Scores the question. The key is first reset to 0 so no earlier score survives, and only a
     * checked fourth option writes 2. apply() updates the in-memory preferences at once, so the
     * getInt below reads the value just put. Example: with the third option checked, the score is
     * 0, the third option turns red, the fourth turns green and marks reads "0  درجة". With the
     * fourth checked, the score is 2 and marks reads "2  درجة". With nothing checked, the score
     * stays 0.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = settings.edit();
        int quiz = 0;

        editor.putInt("Ch_18_MC_AN1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_18_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN1", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_18_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_18_MC_AN1", 2);
            editor.apply();
            green4=true;
        }
        quiz = settings.getInt("Ch_18_MC_AN1", 0);
        // The fourth option is painted green whatever was picked, which reveals the correct
        // answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;

        marks.setText(Integer.toString(quiz) + "  درجة");
        // Disabling every option locks the answer once graded; onSaveInstanceState stores this
        // enabled state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label acts as state. Before grading, a press grades and relabels the button; once
     * it reads "التالي", a press opens Ch_18_Mc_2.
     */
    public void next(View view){
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent x = new Intent(this, Ch_18_Mc_2.class);
            startActivity(x);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent x = new Intent(Ch_18_Mc_1.this, ThingExe.class);
        startActivity(x);
    }

    private void startTimer() {
        // mEndTime is fixed as now plus the remaining time, so a later restore can subtract the
        // current clock from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. Each tick copies the remaining time into mTimeLeftInMillis and
        // redraws the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is graded as if next had been pressed, using
                // whatever option is checked, and the counter reads "Time Over".
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Converts the remaining ms to whole minutes and seconds, dropping the fraction: 95500 ms
     * becomes 95 s, printed as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything needed to redraw the question after recreation. The button label is stored
     * under the key "التالي".
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time, so time spent during
            // recreation still counts. If the end has already passed, the value is zero or
            // negative and the new timer finishes at once, which grades the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied; buttons saved as enabled keep whatever state the freshly
        // inflated layout gives them.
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
        // Green flags are applied before red ones, so a button carrying both flags would end up
        // red.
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
        // Cancelling stops ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
