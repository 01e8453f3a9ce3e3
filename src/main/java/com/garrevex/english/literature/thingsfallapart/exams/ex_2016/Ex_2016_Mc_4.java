/*
 * Shows one multiple-choice question with four radio options under a two-minute countdown, grades
 * the chosen option, and then leads on to Ex_2016_Mc_5. onCreate fills the question and options
 * from static fields of Ex_2016_Start and starts the timer only on a fresh launch. Grading runs in
 * calculate, called either by the next button while its label still differs from the advance
 * label, or by the timer's onFinish. calculate stores 1 or 0 in shared preferences, colours the
 * options, shows the mark and locks the options. The timer, mark text, button label, enabled
 * states and colour flags are carried across recreation by onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.content.res.Configuration;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2016_Mc_4 extends AppCompatActivity {

    String EX2016_MC_Q4, EX2016_MC_AN41, EX2016_MC_AN42, EX2016_MC_AN43, EX2016_MC_AN44;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    View header;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;

    /**
     * 120000 ms is two minutes, first shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Starts at the full time and is then overwritten on each tick and on restore, so it always
     * holds the time still left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; saving it lets a restore subtract the time
     * that passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * The edit flags hold enabled states copied from the buttons when saving. The red and green
     * flags record which options calculate coloured, so the same colours can be painted again
     * after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, red1, green1, red2, green2, red3, green3, red4 = false, green4 = false;
    public static Dialog diolMC1;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE stops screenshots and screen recording of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The header text and colour are set only outside landscape; in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2016);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        EX2016_MC_Q4 = Ex_2016_Start.ThingsMC_Q4;
        EX2016_MC_AN41 = Ex_2016_Start.ThingsMC_AN41;
        EX2016_MC_AN42 = Ex_2016_Start.ThingsMC_AN42;
        EX2016_MC_AN43 = Ex_2016_Start.ThingsMC_AN43;
        EX2016_MC_AN44 = Ex_2016_Start.ThingsMC_AN44;

        ques.setText(EX2016_MC_Q4);
        rbtn1.setText(EX2016_MC_AN41);
        rbtn2.setText(EX2016_MC_AN42);
        rbtn3.setText(EX2016_MC_AN43);
        rbtn4.setText(EX2016_MC_AN44);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

         // Tapping the countdown stops the timer without grading, so onFinish never fires and
         // grading waits for the next button.
         mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer instead, so starting it only
        // here on first launch avoids running two timers.
        if (savedInstanceState == null) {
            {
                startTimer();
            }
        }
    }

    /**
     * Writes 0 first, so an empty selection still leaves a stored mark of 0. Among the options,
     * only option 2 stores 1 (i + 1 with i = 0), and options 1, 3 and 4 store 0. Because apply
     * updates the in-memory preferences at once, the read-back below sees the new value. Example:
     * option 2 checked gives m = 1 and "1  marks".
     */
    public void calculate() {


        SharedPreferences pref = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int i = 0;
        editor.putInt("EX2016_MC_AN4", i);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2016_MC_AN4",  0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_MC_AN4", i + 1);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2016_MC_AN4", i);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_MC_AN4", i);
            editor.apply();
            red4 = true;
        }
        // The shown mark comes from preferences, not from a local variable, so it matches what
        // later screens can read under this key.
        int m = pref.getInt("EX2016_MC_AN4", 0);

        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(m) + "  marks");
        // Locking the options stops the answer being changed after grading. onSaveInstanceState
        // records these enabled states as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label serves as the state. Before grading, a press grades, relabels the button
     * and cancels the timer so onFinish cannot grade a second time. After grading, a press opens
     * Ex_2016_Mc_5. Because the label is saved and restored, this mode survives rotation.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(Ex_2016_Mc_4.this, Ex_2016_Mc_5.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens ThingExams without grading. The timer keeps running until this activity is destroyed.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2016_Mc_4.this, ThingExams.class));
    }

    /**
     * The end time is taken from the current remaining time. Example: restored with 45000 ms left
     * at time T, mEndTime becomes T + 45000, and ticks arrive about every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this field current is what lets onSaveInstanceState store the true
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current choice is graded automatically and the button is
                // switched to its advance label, so the next press moves on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Integer division truncates. Example: 75500 ms becomes 75 s, which is 1 minute and 15
     * seconds, shown as 01:15.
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the advance label itself.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the buttons here rather than kept up to date in the fields.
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
     * Runs after onCreate, so every view field is already bound.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // If the timer was stopped, the display stays frozen at the saved remaining time.
        updateCountDownText();

        // A running timer is resumed from the saved end time, so time spent during recreation is
        // counted. Example: end at T + 60000, restored at T + 5000, gives 55000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only options that were locked are locked again; the others keep their state from the
        // newly inflated layout.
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
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // The red checks come after the green ones, so red would win if both flags were set for
        // the same option.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancelling here keeps a pending onFinish from grading and relabelling after the activity has
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
