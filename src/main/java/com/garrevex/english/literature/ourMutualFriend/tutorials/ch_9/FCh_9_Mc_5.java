/*
 * Presents one multiple-choice question on a two-minute countdown, taking its question and four
 * answer strings from static fields of FCh_9_Start. Either the next button or the end of the
 * countdown calls calculate(), which saves a mark of 0 or 1 under "Ch_9_MC_AN5" in the "OMF_exe"
 * preferences, colours the options and disables them. The next button label acts as the phase
 * marker: while it is not التالي a press scores, and afterwards a press opens FCh_9_Mc_6.
 * Instance-state callbacks carry the deadline, mark, label and option flags across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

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

public class FCh_9_Mc_5 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    String Ch_9_MC_Q5;
    /**
     * Milliseconds left, initially 120000; each tick stores the new value and it is written to the
     * saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;

    String Ch_9_MC_AN51;
    String Ch_9_MC_AN52;
    String Ch_9_MC_AN53;
    String Ch_9_MC_AN54;
    private CountDownTimer mCountDownTimer;
    private Button btnexe;
    private TextView ch_header;
    private boolean mTimerRunning;
    private Button btnnext;
    TextView marks;
    /**
     * Absolute deadline kept so the remaining time can be rebuilt from the clock after the
     * activity is recreated.
     */
    private long mEndTime;
    /**
     * Flags that shadow each option's enabled state and colour so they can be restored after
     * rotation.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean red1, red2, red3;
    View header;
    public static Dialog diolMC1;
    private static final long START_TIME_IN_MILLIS = 120000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and hides the window contents in the task switcher.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header lookup and styling are done only when the device is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_9_MC_Q5 = FCh_9_Start.ThChMC_Q5;
        Ch_9_MC_AN51 = FCh_9_Start.ThChMC_AN51;
        Ch_9_MC_AN52 = FCh_9_Start.ThChMC_AN52;
        Ch_9_MC_AN53 = FCh_9_Start.ThChMC_AN53;
        Ch_9_MC_AN54 = FCh_9_Start.ThChMC_AN54;



        /**
         * setting the question and answers
         */
        ques.setText(Ch_9_MC_Q5);
        rbtn1.setText(Ch_9_MC_AN51);
        rbtn2.setText(Ch_9_MC_AN52);
        rbtn3.setText(Ch_9_MC_AN53);
        rbtn4.setText(Ch_9_MC_AN54);




        // Displays 02:00 immediately rather than waiting a second for the first tick.
        updateCountDownText();

        // A tap on the countdown halts it but does not score; the answer stays editable until next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; a recreated activity resumes it in
        // onRestoreInstanceState.
        if (savedInstanceState == null)
        {
            startTimer();
        }
    }

    /**
     * Records the mark for this question, shows it, colours the options and locks every option
     * against further changes.
     */
    public void calculate()
    {
        int score;
        SharedPreferences preferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing 0 up front means no selection at all still yields a stored mark of 0.
        editor.putInt("Ch_9_MC_AN5", 0);
        editor.apply();

        /**
         * checking the answer is correct or not
         */
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_9_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_9_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Only the fourth option scores: it writes 1, the other three write 0 and turn red.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN5", 1);
            editor.apply();
            green4 = true;
        }
        // Because apply() updates the in-memory map immediately, this returns the value set above,
        // e.g. 0 after picking option two.
        score = preferences.getInt("Ch_9_MC_AN5", 0);
        // Option four turns green whatever was picked, so a wrong red choice is shown alongside
        // the right one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press scores and changes the label to التالي; a press with that label moves to
     * FCh_9_Mc_6.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_9_Mc_6.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            /**
             * cancelling the timer
             */
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe screen.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, OMF_exe.class);
        startActivity(i);
    }

    /**
     * Builds a one-second countdown from the current remaining time and saves the matching
     * deadline for later resumption.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Expiry scores the question and relabels the button, leaving the learner at the same
            // point as a manual submit.
            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText()
    {
        // Example: 61999 ms is 61 whole seconds, giving 1 minute and 1 second, displayed 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves timer values, mark, label and all option flags; enabled state is read from the
     * RadioButtons because calculate() only disables the views.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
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
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }

    /**
     * Called after onCreate, so restored values replace what onCreate set up.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Uses the saved deadline so time elapsed during recreation is subtracted; a deadline
            // 30000 ms ahead and a 5000 ms gap leave 25000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; an option saved as enabled keeps its default state.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // Red is painted after green, so an option flagged both ways shows red.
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

    /**
     * Stops the countdown so no tick or finish callback runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
