/*
 * Runs one timed multiple-choice question for chapter 2 using the ch_2 question-7 texts from
 * Ch_2_Start. It grades on the first press of next or when a two-minute countdown expires. The
 * score (2 for the second option, otherwise 0) is stored under its own key in the "ThingsCh"
 * preferences and shown in marks. All four options are then coloured and locked. Timer, score
 * text, button label, enabled states and colours survive recreation through the instance Bundle. A
 * second press of next opens Ch_2_Mc_8.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_7 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe;
    String Ch_2_MC_Q7, Ch_2_MC_AN71, Ch_2_MC_AN72, Ch_2_MC_AN73, Ch_2_MC_AN74;
    public static Dialog diolMC1;
    View header;
    private TextView ch_header;
    private Button btnnext;
    /**
     * Two minutes. The first updateCountDownText call draws it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; //2 minutes
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time. onTick overwrites it each second, and a restore recomputes it from
     * mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * The red and green flags remember which options were painted during grading so the colours
     * can be redrawn after recreation. The edit flags hold the saved enabled states.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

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

        final Window window = getWindow();
        // FLAG_SECURE blocks screenshots and non-secure displays of this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //app header in portrait mode
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header is set up only outside landscape, so these fields remain null in
            // landscape.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question and option texts come from static fields on Ch_2_Start. They must be set before
        // this screen opens, or the views show null.
        Ch_2_MC_Q7 = Ch_2_Start.ThChMC_Q7;
        Ch_2_MC_AN71 = Ch_2_Start.ThChMC_AN71;
        Ch_2_MC_AN72 = Ch_2_Start.ThChMC_AN72;
        Ch_2_MC_AN73 = Ch_2_Start.ThChMC_AN73;
        Ch_2_MC_AN74 = Ch_2_Start.ThChMC_AN74;

        ques.setText(Ch_2_MC_Q7);
        rbtn1.setText(Ch_2_MC_AN71);
        rbtn2.setText(Ch_2_MC_AN72);
        rbtn3.setText(Ch_2_MC_AN73);
        rbtn4.setText(Ch_2_MC_AN74);

        updateCountDownText();
        // Tapping the countdown cancels it but does not grade. Grading then waits for a press of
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

        // A fresh launch starts the timer. A recreated activity restarts it, if it was running, in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Writes 0 for this question, then 2 only if the second option is checked. The in-memory
     * preferences update at apply(), so getInt below returns the new value. Example: with option 1
     * checked, the score is 0, option 1 is red, option 2 is green, and marks shows 0 followed by
     * the fixed label. With nothing checked, the score remains 0.
     */
    public void calculate() {

        SharedPreferences sharedPrefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("Ch_2_MC_AN7",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN7",0);
            rbtn1.setBackgroundColor(Color.RED);

            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_MC_AN7",2);

            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_MC_AN7",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN7",0);
            editor.apply();
            red4=true;
        }
        int mrk = sharedPrefs.getInt("Ch_2_MC_AN7", 0);
        // The second option always ends green after grading, so the correct answer is shown even
        // after a wrong choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(mrk) + "  " + "درجة");
        // Locking all options stops the answer from changing after grading. The locked state is
        // saved through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Before grading, a press scores the answer, cancels the timer and changes the label. Once the
     * label matches, a press opens Ch_2_Mc_8.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent myIntent = new Intent(this, Ch_2_Mc_8.class);
            startActivity(myIntent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v) {
        Intent myIntent = new Intent(this, ThingExe.class);
        startActivity(myIntent);
    }

    //countdown
    private void startTimer() {
        // The wall-clock deadline is kept so that the remaining time can be recomputed if the
        // activity is recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One tick per 1000 ms from the current remaining time. When time runs out, the answer is
        // graded and the label switched, as on a first press of next.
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
        // Example: 61000 ms gives 61 s, which is 1 minute and 1 second, formatted as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The label text is stored under a key that is the label string itself. The same key is
        // read in onRestoreInstanceState.
        outstate.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle outstate) {
        super.onRestoreInstanceState(outstate);
        mTimeLeftInMillis = outstate.getLong("millisLeft");
        mTimerRunning = outstate.getBoolean("timerRunning");
        marks.setText(outstate.getString("mark"));
        btnnext.setText(outstate.getString("التالي"));


        updateCountDownText();

        // Only a timer that was running is restarted, with deadline minus now as its length.
        // Example: a deadline 45000 ms ahead gives 45000 ms left.
        if (mTimerRunning) {
            mEndTime = outstate.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = outstate.getBoolean("edit1");
        edit2 = outstate.getBoolean("edit2");
        edit3 = outstate.getBoolean("edit3");
        edit4 = outstate.getBoolean("edit4");
        // Buttons are only ever disabled here. Enabled ones keep the state they got from the newly
        // inflated layout.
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
        green1 = outstate.getBoolean("green1");
        green2 = outstate.getBoolean("green2");
        green3 = outstate.getBoolean("green3");
        green4 = outstate.getBoolean("green4");
        red1 = outstate.getBoolean("red1");
        red2 = outstate.getBoolean("red2");
        red3 = outstate.getBoolean("red3");
        red4 = outstate.getBoolean("red4");
        if (green1) {rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {rbtn4.setBackgroundColor(Color.GREEN);
        }
        // The red checks run after the green ones, so red wins if an option has both flags set.
        if (red1) {rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents a pending onFinish from grading on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
