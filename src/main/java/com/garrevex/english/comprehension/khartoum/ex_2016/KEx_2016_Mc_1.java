/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings held by KEx_2016_Start and starts a two-minute countdown. The next button works
 * as a two-state switch keyed on its label. The first press, or the timer running out, calls
 * calculate, which stores the score under "2016_CMUCH_1" in the "KCompreExams" preferences,
 * colours and locks the options, and relabels the button "Next"; a later press opens
 * KEx_2016_Mc_2. Timer progress, score text, button label, locked state and colour flags are saved
 * in onSaveInstanceState and replayed by onRestoreInstanceState, so a recreated screen resumes
 * where it stopped.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class KEx_2016_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    public static Dialog diol, diolMC1;
    private TextView ch_header;
    View header;
    private Button btnnext, btnexe;
    String EX2016_MC_Q1, EX2016_MC_AN11, EX2016_MC_AN12, EX2016_MC_AN13, EX2016_MC_AN14;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick and written to the saved state; it starts at
     * START_TIME_IN_MILLIS, 120000 ms, which the counter shows as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment, from System.currentTimeMillis, when the countdown reaches zero; it is
     * kept so a restore can work out how much time passed while the screen was rebuilt.
     */
    private long mEndTime;
    /**
     * Copies of the radio buttons' enabled state, filled only when saving and read back only when
     * restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Set by calculate to record which option was painted which colour, so onRestoreInstanceState
     * can repaint the same backgrounds.
     */
    private boolean green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE makes the system treat the window content as secure, which blocks
        // screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The screen shows whatever these static fields of KEx_2016_Start hold at the moment it is
        // created.
        EX2016_MC_Q1 = KEx_2016_Start.MC_Q1;
        EX2016_MC_AN11 = KEx_2016_Start.MC_AN11;
        EX2016_MC_AN12 = KEx_2016_Start.MC_AN12;
        EX2016_MC_AN13 = KEx_2016_Start.MC_AN13;
        EX2016_MC_AN14 = KEx_2016_Start.MC_AN14;
        ques.setText(EX2016_MC_Q1);
        rbtn1.setText(EX2016_MC_AN11);
        rbtn2.setText(EX2016_MC_AN12);
        rbtn3.setText(EX2016_MC_AN13);
        rbtn4.setText(EX2016_MC_AN14);
        // Shows 02:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, a later restore does not restart it, and the question can then be scored only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState runs
        // after onCreate and restarts it from the saved deadline, so starting it here as well
        // would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the question. The key is first reset to 0, each checked wrong option (1, 2 or 4) is
     * painted red and keeps 0, and option 3 stores 2. For example, the result reads "2  marks"
     * when option 3 was chosen, and "0  marks" for any other choice or when nothing is checked.
     * Option 3 is painted green whatever was chosen, and all four options are disabled so the
     * choice cannot change.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edite = prefs.edit();
        edite.putInt("2016_CMUCH_1", 0);
        edite.apply();

        if (rbtn1.isChecked()) {
            edite.putInt("2016_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edite.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edite.putInt("2016_CMUCH_1", 0);
            red2=true;
            edite.apply();
        }

        if (rbtn3.isChecked()) {
            edite.putInt("2016_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edite.apply();
            green3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edite.putInt("2016_CMUCH_1", 0);
            edite.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write happens in the background.
        int c = prefs.getInt("2016_CMUCH_1", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(c) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label carries the state: any label other than "Next" means the question has not
     * been scored yet. Scoring here also cancels the timer so onFinish cannot score a second time.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, KEx_2016_Mc_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the deadline, then counts down from mTimeLeftInMillis in one-second ticks. onFinish
     * scores the question and relabels the button, the same result as pressing the button before
     * time ran out.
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

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }


    /**
     * Converts the remaining milliseconds to whole minutes and seconds, dropping the fraction:
     * 95500 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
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
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // Enabled state is read from the views at save time, so after calculate has run all four
        // are saved as false.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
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
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Only a countdown that was still running is restarted, from the saved deadline minus the
        // current time. A deadline 50000 ms after some start, restored 20000 ms after that start,
        // leaves 30000 ms. A stopped countdown keeps showing its saved remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
//radio buttons

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; buttons saved as enabled are left as the layout created
        // them.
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
        

        // Green flags are applied before red ones, so if a button had both set, red is the colour
        // left.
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

    // Method opens dialog passage
    public void openDialog() {
        // Each call builds a new dialog showing the passage layout and stores it in the static
        // diol, replacing any earlier reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2016);
        diol.show();

    }

    //Method to cancel passage dialog

    public void cancel(View view) {
        // Closes the dialog held in diol, which is the one most recently opened by openDialog.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks or onFinish from touching this activity's views after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
