/*
 * Shows one timed multiple-choice question: onCreate fills the question and four radio buttons
 * from static strings held by Ch_10_Start and starts a two-minute CountDownTimer. Grading happens
 * in calculate, reached either by the first press of the next button or by the timer's onFinish.
 * It stores 2 or 0 under "Ch_10_MC_AN3" in the "ThingsCh" preferences, colours the options, shows
 * the mark and disables all four choices. After grading the button label is switched, and that
 * label is what makes the following press open Ch_10_Mc_4. Timer state, mark text, button text,
 * enabled flags and colour flags are saved and replayed when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

public class Ch_10_Mc_3 extends AppCompatActivity {
    public static Dialog diolMC1;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    private TextView ch_header;
    TextView ques, marks;
    View header;
    String Ch_10_MC_Q3, Ch_10_MC_AN31, Ch_10_MC_AN32, Ch_10_MC_AN33, Ch_10_MC_AN34;

/**
 * Two minutes per question, which updateCountDownText shows as 02:00.
 */
private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    /**
     * True from startTimer until grading, timeout or a tap on the counter; this flag alone decides
     * whether onRestoreInstanceState restarts the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; saving it lets a recreated screen subtract the time
     * that passed in between.
     */
    private long mEndTime;

    private CountDownTimer mCountDownTimer;
    private boolean red4 = false, green4 = false;

    /**
     * Colour flags are set by calculate and are the only source onRestoreInstanceState uses to
     * repaint backgrounds; the edit flags hold each option's enabled state at save time.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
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
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape the header views are not looked up, so ch_header and header stay null
        // there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts are copied from Ch_10_Start's static fields at creation, so they are whatever
        // that class holds at that moment.
        Ch_10_MC_Q3 = Ch_10_Start.ThChMC_Q3;
        Ch_10_MC_AN31 = Ch_10_Start.ThChMC_AN31;
        Ch_10_MC_AN32 = Ch_10_Start.ThChMC_AN32;
        Ch_10_MC_AN33 = Ch_10_Start.ThChMC_AN33;
        Ch_10_MC_AN34 = Ch_10_Start.ThChMC_AN34;


        ques.setText(Ch_10_MC_Q3);
        rbtn1.setText(Ch_10_MC_AN31);
        rbtn2.setText(Ch_10_MC_AN32);
        rbtn3.setText(Ch_10_MC_AN33);
        rbtn4.setText(Ch_10_MC_AN34);


        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only cancels the countdown. It does not grade, and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With a saved state the timer is not started here; onRestoreInstanceState, which runs
        // after onCreate, restarts it only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {
        // The mark is written to and read back from the same preferences file; apply updates the
        // in-memory values at once, so the getInt below sees the value just put.
        SharedPreferences prefsc = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editorc = prefsc.edit();

        // 2 for the second option and 0 for any other; AN31 also serves as the reset value.
        int AN31 = 0;
        int AN32 = 2;
        int marks = 0;
        // Resets the stored mark first so that an unanswered question, for example at timeout,
        // scores 0.
        editorc.putInt("Ch_10_MC_AN3", AN31);
        editorc.apply();

        // Each checked option overwrites the key; if more than one were checked, the last matching
        // branch would decide.
        if (rbtn1.isChecked()) {

            editorc.putInt("Ch_10_MC_AN3", AN31);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editorc.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editorc.putInt("Ch_10_MC_AN3", AN32);
            green2 = true;
            editorc.apply();
        }
        if (rbtn3.isChecked()) {
            editorc.putInt("Ch_10_MC_AN3", AN31);
            rbtn3.setBackgroundColor(Color.RED);
            editorc.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editorc.putInt("Ch_10_MC_AN3", AN31);
            editorc.apply();
            red4 = true;
        }

        // Example: with rbtn2 checked the key holds 2 and the label shows 2 followed by the
        // suffix; with rbtn4 checked it holds 0.
        marks = prefsc.getInt("Ch_10_MC_AN3", 0);
        // The second option is painted green whatever was chosen, so a wrong pick shows red beside
        // the green answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        this.marks.setText(Integer.toString(marks) + "  " + "درجة");
        // Disabling the choices locks the answer; onSaveInstanceState later reads these states
        // back as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v) {
        // The button text acts as the state: before grading a press grades, and after grading or
        // timeout a press opens the next question.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_10_Mc_4.class);
            this.startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens ThingExe without grading and without stopping the timer.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, ThingExe.class);
        this.startActivity(intent);
    }
    private void startTimer() {
        // The deadline comes from the current remaining time, so after a restore the timer resumes
        // from what is left rather than from two minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second; each tick stores the remaining time that onSaveInstanceState writes
        // out.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At timeout calculate grades whatever is checked, and the label switch makes the
                // next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Example: 65400 ms gives 65 whole seconds, so 1 minute and 5 seconds, shown as 01:05.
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
        // The button text is saved under its own label as key; restoring it keeps next on the same
        // branch as before recreation.
        outState.putString("mark", this.marks.getText().toString());
        outState.putString("التالي", this.btnnext.getText().toString());
        // Enabled states are sampled here, after any calculate call, so a graded question stays
        // locked once the screen is recreated.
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

        // The saved remaining time is shown first; if the timer was running it is then replaced by
        // the time left until the saved deadline.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        this.marks.setText(savedInstanceState.getString("mark"));
        this.btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 90000 ms ahead at save time and recreation 5000 ms later leave
            // 85000 ms, shown as 01:25. If the deadline has passed, the value is zero or negative
            // and CountDownTimer calls onFinish at once, which grades the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables; an option that was enabled keeps its state from the layout.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red flags are applied after green ones, so an option flagged both ways ends up red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from reaching this instance after it is
        // destroyed; a recreated screen runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
