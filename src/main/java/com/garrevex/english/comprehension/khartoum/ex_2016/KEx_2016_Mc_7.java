/*
 * Shows one timed multiple-choice question with four radio options, scores it into shared
 * preferences and then leads on to the report screen. onCreate fills the question and options from
 * static fields of KEx_2016_Start and starts a two-minute CountDownTimer. Scoring happens once,
 * either when the next button is pressed while it does not read "Next" or when the timer finishes.
 * The next button's label doubles as state: once calculate has locked the options the label
 * becomes "Next", and the same button then opens KEx_2016_Report. Enabled flags, colour flags,
 * marks text, button label and the timer deadline go through the instance-state bundle, so a
 * recreated screen shows the same result.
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

public class KEx_2016_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2016_MC_Q7,EX2016_MC_AN71,EX2016_MC_AN72,EX2016_MC_AN73,EX2016_MC_AN74;
    View header;
    /**
     * Static, so the dialog built in openDialog can be reached again by cancel.
     */
    public static Dialog diol, diolMC1;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView ch_header;
    /**
     * Snapshot of each radio button's enabled state, taken in onSaveInstanceState and reapplied in
     * onRestoreInstanceState; false means scoring has already locked that option.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate; on restore the red and green backgrounds are repainted from
     * these booleans.
     */
    private boolean green1, green2, green3, red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

    private long mEndTime;
    /**
     * Two minutes: updateCountDownText turns 120000 ms into 120 s, that is 2 minutes and 0
     * seconds, so the clock starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view while the question is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Question and option texts come from static fields on KEx_2016_Start, so whatever those
        // fields hold when this screen is created is what gets shown.
        EX2016_MC_Q7 = KEx_2016_Start.MC_Q7;
        EX2016_MC_AN71 = KEx_2016_Start.MC_AN71;
        EX2016_MC_AN72 = KEx_2016_Start.MC_AN72;
        EX2016_MC_AN73= KEx_2016_Start.MC_AN73;
        EX2016_MC_AN74 = KEx_2016_Start.MC_AN74;
        ques.setText(EX2016_MC_Q7);
        rbtn1.setText(EX2016_MC_AN71);
        rbtn2.setText(EX2016_MC_AN72);
        rbtn3.setText(EX2016_MC_AN73);
        rbtn4.setText(EX2016_MC_AN74);
        updateCountDownText();

        // Tapping the clock stops the countdown and clears mTimerRunning without scoring, so
        // onFinish never runs and a later recreation does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; on recreation onRestoreInstanceState decides
        // from the saved flag whether to restart it, so starting here as well would leave two
        // timers running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //this calculates the result and shows correct answer
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The key is reset to 0 first so an earlier attempt's score never carries over; only
        // option four later writes 2.
        editor.putInt("2016_CMUCH_7", 0);
        editor.apply();

        // Options one to three each write 0 and turn red when checked; apply updates the in-memory
        // preferences at once, so the read below sees the latest value.
        if (rbtn1.isChecked()) {
            editor.putInt("2016_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_CMUCH_7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Option four is the only choice worth marks: checking it stores 2, so grand_total is 2
        // here and 0 for any other choice or for no choice.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_CMUCH_7", 2);
            editor.apply();
            green4 = true;
        }
        int grand_total = prefs.getInt("2016_CMUCH_7", 0);
        // Option four is painted green whatever was picked, so the correct answer appears next to
        // any red wrong pick.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(grand_total) + "  marks");
        // Disabling all four options marks the question as answered; onSaveInstanceState records
        // these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v) {

        // The first press scores and stops the timer and sets the label to "Next"; the second
        // press matches that literal and moves on to the report.
        if (btnnext.getText().toString().equals("Next")) {
            Intent i = new Intent(this, KEx_2016_Report.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }



    public void toexams(View v) {
        openDialog();

    }

    private void startTimer() {
        // mEndTime is the wall-clock deadline; onRestoreInstanceState subtracts the current time
        // from it so time spent during recreation still counts.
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
                // When time runs out the question is scored as it stands and the button switches
                // to "Next", just as a manual press would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, e.g. 95000 ms gives 95 s, shown as
        // 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Marks text and button label are saved so the restored screen shows whether scoring
        // already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Only a running timer is restarted, with the remaining time taken from the saved
        // deadline; a deadline 60000 ms ahead that is restored 5000 ms later restarts with 55000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here, never re-enabled, so an unanswered question stays
        // selectable.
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
        // Red is applied after green, so a button with both flags set ends up red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }


    public void openDialog() {
        // Each call builds a new dialog with the passage layout and stores it in the static field
        // that cancel closes.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2016);
        diol.show();
    }

    /**
     * Relies on openDialog having run first, since diol is only assigned there.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and stops onFinish from running calculate on a screen
        // that is being torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
