/*
 * Runs one timed multiple-choice question of the 2014 comprehension exam. onCreate fills the
 * question and four radio options from static strings held by Ex_2014_Start and starts a
 * four-minute CountDownTimer. The first press of the next button, or the timer running out, calls
 * calculate. calculate scores the chosen option into the "CompreExams" preferences, colours the
 * options and locks them, and the button label is then switched so that a second press opens
 * Ex_2014_Mc_6. Timer state, score text, button label and the colour and enabled flags go into the
 * instance Bundle and are reapplied on restore, so a recreated activity shows the same result.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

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

public class Ex_2014_Mc_5 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    /**
     * 240000 ms is four minutes, shown as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, used on restore to subtract the time that passed while
     * the activity was gone.
     */
    private long mEndTime;
    /**
     * Filled from the views' enabled state only at save time, then read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate and saved in the Bundle so onRestoreInstanceState can repaint the option
     * backgrounds.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;
    public static Dialog diol;
    private TextView ch_header;
    View header;

   String EX2014_MC_AN51;
    String EX2014_MC_AN52;
    String EX2014_MC_AN53;
    String EX2014_MC_AN54;
    String EX2014_MC_Q5;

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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The question and answer texts are read from static fields of Ex_2014_Start, so those
        // must be filled before this activity starts.
        EX2014_MC_Q5 = Ex_2014_Start.MC_Q5 ;

        EX2014_MC_AN51 = Ex_2014_Start.MC_AN51 ;

        EX2014_MC_AN52 = Ex_2014_Start.MC_AN52 ;

        EX2014_MC_AN53 = Ex_2014_Start.MC_AN53 ;

        EX2014_MC_AN54 = Ex_2014_Start.MC_AN54 ;


        ques.setText(EX2014_MC_Q5);
        rbtn1.setText(EX2014_MC_AN51);
        rbtn2.setText(EX2014_MC_AN52);
        rbtn3.setText(EX2014_MC_AN53);
        rbtn4.setText(EX2014_MC_AN54);

        // Shows the full 04:00 at once instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the countdown text stops the timer without scoring, and clearing mTimerRunning
        // keeps a later restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer; after recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the answer under key "2014_CMUCH_5": a checked option 4 stores 2, and any other
     * choice or no choice leaves 0. The stored value is read back for the label, and the options
     * are then coloured and disabled.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Writing 0 first means an unanswered question still gets a stored score, replacing any
        // value left from an earlier attempt.
        editor.putInt("2014_CMUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2014_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2014_CMUCH_5", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2014_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        // Option 4 is the only one scored as correct; checking it turns the label into "2" plus
        // the suffix.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_CMUCH_5", 2);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int score4 = sharedPreferences.getInt("2014_CMUCH_5", 0);

        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        // The flag is set even when a wrong option was chosen, so a restore repaints the correct
        // answer too.
        green4 = true;
        // The label is the score, two spaces, then a fixed suffix string.
        marks.setText(Integer.toString(score4) + "  \u062f\u0631\u062c\u0629");
        // Disabling every option locks the answer; onSaveInstanceState later records this through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's own label acts as the state. While it differs from the fixed label string, a
     * press scores, sets that label and stops the timer. Once it matches, a press opens
     * Ex_2014_Mc_6.
     */
    public void next(View view) {

        if ("\u0627\u0644\u062a\u0627\u0644\u064a".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ex_2014_Mc_6.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Cancelling here stops onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Shows the reading passage in a dialog through openDialog.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the end time before starting so a save and restore can work out the time left; the
     * timer counts down from mTimeLeftInMillis with a tick every 1000 ms.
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
                // When time runs out, the question is scored as if submitted, and the label switch
                // makes the next press move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();


    }

    /**
     * Integer division truncates: 135500 ms gives 135 s, so minutes 2 and seconds 15, shown as
     * "02:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, (seconds));

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score text and button label are saved as shown, so a restored screen keeps its
        // result and what the next press will do.
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());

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
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        // Shows the saved remaining time first; if the timer was stopped, this frozen value is
        // what stays on screen.
        updateCountDownText();

        // A running timer is rebuilt from the saved end time. For example, an end time 10000 ms
        // after the current time restarts it with 10 seconds left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied; options that were enabled keep the layout's default state.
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

        // Green is applied before red, so an option with both flags would end up red.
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
     * Each call creates a new dialog and stores it in the static field that cancel closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();
    }

    /**
     * Closes the dialog that openDialog last stored in diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
