/*
 * Runs one timed multiple-choice question. onCreate fills the question and four RadioButtons from
 * static strings on Ch_21_Start and starts a two-minute CountDownTimer. The answer is graded by
 * calculate, either on the first press of the next button or when the timer finishes. calculate
 * stores 2 or 0 under "Ch_21_MC_AN7" in the "ThingsCh" preferences, colors the choices, shows the
 * mark and disables the buttons. The next button's label doubles as state: after grading, a press
 * opens Ch_21_Mc_8 instead of grading again, and the saved-state Bundle carries timer, mark, label
 * and view flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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

public class Ch_21_Mc_7 extends AppCompatActivity {

    String Ch_21_MC_Q7,Ch_21_MC_AN71,Ch_21_MC_AN72,Ch_21_MC_AN73,Ch_21_MC_AN74;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    public static Dialog diolMC1;

    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True only while a CountDownTimer is counting; it is saved so a recreated activity knows
     * whether to restart one.
     */
    private boolean mTimerRunning;

    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time in ms. Each tick updates it, and it is used both for the display and as the
     * length of the next timer started.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * A deadline in System.currentTimeMillis terms, so time that passes during recreation is
     * subtracted on restore.
     */
    private long mEndTime;

    /**
     * Copies of the buttons' enabled states, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * calculate sets these color flags so the RED/GREEN backgrounds can be reapplied after
     * recreation; as boolean fields all start false.
     */
    private boolean green1,green2,green3,green4 = false;
    private boolean red1,red2,red3,red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 =findViewById(R.id.rbtn1);
        rbtn2 =findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);

        ques =findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header text and color are applied only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // current orientation is Landscape
        }else
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The Ch_21_Start static fields must already hold the question and answer strings, since
        // they are read only here.
        Ch_21_MC_Q7 = Ch_21_Start.ThChMC_Q7;
        Ch_21_MC_AN71 = Ch_21_Start.ThChMC_AN71;
        Ch_21_MC_AN72 = Ch_21_Start.ThChMC_AN72;
        Ch_21_MC_AN73 = Ch_21_Start.ThChMC_AN73;
        Ch_21_MC_AN74 = Ch_21_Start.ThChMC_AN74;

        ques.setText(Ch_21_MC_Q7);
        rbtn1.setText(Ch_21_MC_AN71);
        rbtn2.setText(Ch_21_MC_AN72);
        rbtn3.setText(Ch_21_MC_AN73);
        rbtn4.setText(Ch_21_MC_AN74);

        // Shows the starting value before the first tick: 120000 ms prints 02:00.
        updateCountDownText();

        // Tapping the countdown cancels it without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null Bundle means recreation, and onRestoreInstanceState then decides whether to
        // restart the timer, so starting one here as well would add a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

       /**
        * Scores the fourth choice as the correct one.
        */
       public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Resets the stored score to 0 first, so if no choice is checked the result is 0.
        editor.putInt("Ch_21_MC_AN7", 0);
        editor.apply();

        // A checked wrong choice turns red and keeps 0, and its red flag is recorded for
        // restoring.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_21_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();}
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN7", 0);
            red2=true;
            editor.apply();}
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_21_MC_AN7",  0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;}

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_21_MC_AN7", 2);
            editor.apply();
            green4=true;}

         // apply() updates the in-memory preferences at once, so this read sees the value just
         // put: 2 if rbtn4 was checked, otherwise 0.
         int score = sharedPreferences.getInt("Ch_21_MC_AN7", 0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabling all four choices locks the answer after grading; onSaveInstanceState later
        // reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades and relabels the button; once the label matches, a press moves on to
     * Ch_21_Mc_8.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_21_Mc_7.this, Ch_21_Mc_8.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens ThingExe without grading the question.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ch_21_Mc_7.this, ThingExe.class));
    }

    private void startTimer() {
        // The deadline is taken from the current remaining time, so at the start it is now +
        // 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, writing the remaining time back so the display and any save use it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On expiry the question is graded automatically and the button is relabeled, just
                // as with a manual press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division: 75000 ms is 75 s, giving minutes 1 and seconds 15, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // endTime is saved with millisLeft so a running countdown can resume from the wall-clock
        // deadline.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label string and records whether grading
        // already happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked when they
        // change.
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

        // Runs after onStart only when a saved Bundle exists, matching the null check in onCreate.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is the saved deadline minus now. A deadline 90000 ms away, restored 5000
        // ms later, gives 85000 ms, and startTimer then sets the same deadline again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only a false flag is applied; a true flag leaves the button as the new layout made it.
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
        // Red checks run after the green ones, so a button with both flags ends up red.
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
        // Cancelling keeps onTick and onFinish from running for this destroyed instance and
        // touching its views and preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
