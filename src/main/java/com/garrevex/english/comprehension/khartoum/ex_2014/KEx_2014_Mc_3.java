/*
 * Shows the third multiple-choice question of the 2014 exam with four answer buttons and a
 * two-minute countdown, then scores the chosen answer. The score is 2 marks for the fourth button
 * and 0 otherwise, and it is stored in the "KCompreExams" preferences. Scoring happens once,
 * either on the first press of the next button or when the timer runs out, and the button's text
 * then changes to "Next". The text of btnnext acts as the screen's state: the next press opens
 * KEx_2014_Mc_4. Remaining time, button text, enabled flags and colour flags are saved and
 * restored, so scoring and timing survive recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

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

public class KEx_2014_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2014_MC_Q3, EX2014_MC_AN31, EX2014_MC_AN32, EX2014_MC_AN33,
            EX2014_MC_AN34;
    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * Static, so the last dialog opened by any instance of this class is the one cancel(View)
     * closes.
     */
    public static Dialog diol, diolMC1;
    View header;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Counts down from 120000 ms, which is two minutes; each tick overwrites it, and restore
     * recomputes it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; restore uses it to charge time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshots of each button's enabled state, filled only while saving and restoring.
     */
    private  boolean edit1,edit2,edit3,edit4;
    /**
     * Record which button was painted green or red, so restore can repaint the same colours.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        red4 = false;
        green4 = false;

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2014);

        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);


        // The question and answer texts come from static fields of KEx_2014_Start.
        EX2014_MC_Q3 = KEx_2014_Start.MC_Q3;
        EX2014_MC_AN31 = KEx_2014_Start.MC_AN31;
        EX2014_MC_AN32 = KEx_2014_Start.MC_AN32;
        EX2014_MC_AN33 = KEx_2014_Start.MC_AN33;
        EX2014_MC_AN34 = KEx_2014_Start.MC_AN34;

        ques.setText(EX2014_MC_Q3);
        rbtn1.setText(EX2014_MC_AN31);
        rbtn2.setText(EX2014_MC_AN32);
        rbtn3.setText(EX2014_MC_AN33);
        rbtn4.setText(EX2014_MC_AN34);
        // Shows "02:00" straight away, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring; the answer is scored only by the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Scores the current selection, colours the buttons, shows the marks and locks all four
     * buttons. It is reached from next(View) or from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams",
                MODE_PRIVATE);
        SharedPreferences.Editor sedt = sharedPreferences.edit();
        // Writing 0 first means the stored score is 0 when no button is checked, and a score from
        // an earlier attempt does not carry over.
        sedt.putInt("2014_CMUCH_3", 0);
        sedt.apply();

        // Each checked button overwrites the key. Only the fourth button writes 2; the first three
        // write 0 and are painted red.
        if (rbtn1.isChecked()) {
            sedt.putInt("2014_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sedt.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sedt.putInt("2014_CMUCH_3", 0);
            red2 = true;
            sedt.apply();
        }
        if (rbtn3.isChecked()) {
            sedt.putInt("2014_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sedt.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            sedt.putInt("2014_CMUCH_3", 2);
            sedt.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read already returns the
        // value just written. For example, checking rbtn2 gives 0 and the text "0  marks".
        int MCM3 = sharedPreferences.getInt("2014_CMUCH_3", 0);
        // Always reveal the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        // The flag is set even when rbtn4 was not chosen, so a restored screen also shows the
        // right answer in green.
        green4 = true;
        marks.setText(Integer.toString(MCM3) + "  marks");
        // Disabling the buttons stops the answer from changing after scoring; the disabled state
        // is carried over by the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())) {
            Intent starintent3 = new Intent(KEx_2014_Mc_3.this,
                    KEx_2014_Mc_4.class);
            startActivity(starintent3);
        } else {
            calculate();
            // After this the button text is "Next", so the following press opens the next question
            // instead of scoring again.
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


    private void startTimer() {
        // Saves the absolute end time before the timer starts, so the countdown can be rebuilt
        // later from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second and writes each remaining value back into mTimeLeftInMillis for
        // saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the answer is scored exactly as a press of the next button would
            // score it.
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
     * Integer division keeps whole seconds. For example, 95000 ms becomes 95 s, which shows as
     * "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // Records each button's current enabled state, so a screen that has already been scored
        // stays locked after recreation.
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
     * Runs after onCreate has built the views, so it overwrites the fresh texts and colours with
     * the saved ones.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // If the timer was running, the remaining time is end time minus now. For example, an end
        // 50000 ms away on restore restarts the timer at 50 seconds.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here; a button saved as enabled keeps the enabled state
        // that onCreate gave it.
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
        // Red is applied after green, so if a button had both flags it would end up red.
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
     * Shows the reading passage in a dialog and keeps it in the static diol field.
     */
    public void openDialog(){
        diol = new Dialog(KEx_2014_Mc_3.this);
        diol.setContentView(R.layout.kpassage_2014);
        diol.show();
    }
    /**
     * Expects openDialog to have run first, so that diol is set.
     */
    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling here stops a pending onFinish from scoring and touching the views of an activity
     * that is being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
