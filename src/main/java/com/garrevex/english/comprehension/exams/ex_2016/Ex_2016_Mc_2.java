/*
 * Runs the second timed multiple-choice question, with text taken from Ex_2016_Start statics and a
 * four-minute CountDownTimer. The first tap on the next button, or the end of the timer, calls
 * calculate(). That stores the mark in the CompreExams SharedPreferences, colours the options and
 * disables them. The following tap opens Ex_2016_Mc_3. The mark text, button label, timer state,
 * enabled states and colour flags are written to the instance-state bundle and applied again after
 * recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2016_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    TextView ques, marks;
    private TextView ch_header;
    /**
     * Copied in onCreate from the static fields of Ex_2016_Start as they stand at that moment.
     */
    String  EX2016_MC_Q2, EX2016_MC_AN21, EX2016_MC_AN22, EX2016_MC_AN23, EX2016_MC_AN24;

    public static Dialog diolMC1;
    public static Dialog diol;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Absolute deadline in wall-clock milliseconds. After recreation, the remaining time is
     * recomputed from this value.
     */
    private long mEndTime;
    /**
     * 240000 ms, which is displayed as "04:00" until the first tick.
     */
    private final static long START_TIME_IN_MILLIS = 4*60000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    /**
     * These flags record which options calculate() coloured, so onRestoreInstanceState can repaint
     * them.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4;
    /**
     * Enabled states captured in onSaveInstanceState and replayed when the activity is restored.
     */
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        red4 = false;
        green4 = false;


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2016_MC_Q2 = Ex_2016_Start.MC_Q2;
        EX2016_MC_AN21 = Ex_2016_Start.MC_AN21;
        EX2016_MC_AN22 = Ex_2016_Start.MC_AN22;
        EX2016_MC_AN23 = Ex_2016_Start.MC_AN23;
        EX2016_MC_AN24 = Ex_2016_Start.MC_AN24;


        ques.setText(EX2016_MC_Q2);
        rbtn1.setText(EX2016_MC_AN21);
        rbtn2.setText(EX2016_MC_AN22);
        rbtn3.setText(EX2016_MC_AN23);
        rbtn4.setText(EX2016_MC_AN24);

        updateCountDownText();

        // A tap on the countdown cancels the timer without scoring. mTimerRunning becomes false,
        // so the timer is not restarted after recreation either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, the timer is started only by onRestoreInstanceState, and only when the
        // saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the answer under the key "2016_CMUCH_2". Option 4 writes 2, and options 1 to 3 write
     * 0. For example, choosing option 4 shows 2, while choosing option 1, or choosing nothing,
     * shows 0.
     */
    public void calculate() {

        SharedPreferences stored = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = stored.edit();


        // This reset ensures that an unanswered question, or a second call, records 0 instead of a
        // previous mark.
        edit.putInt("2016_CMUCH_2", 0);
        edit.apply();


        if (rbtn1.isChecked()) {
            edit.putInt("2016_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2016_CMUCH_2", 0);
            red2 = true;
            edit.apply();

        }
        if (rbtn3.isChecked()) {
            edit.putInt("2016_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("2016_CMUCH_2", 2);
            edit.apply();
            green4 = true;
        }


        // The value written by apply() is visible in memory immediately, so this read returns the
        // mark just set.
        int s1 = stored.getInt("2016_CMUCH_2", 0);

        // Option 4 is painted green regardless of the choice, so the correct answer is always
        // revealed.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // Shows the numeric mark followed by the unit suffix.
        String text = Integer.toString(s1) + "  درجة";
        marks.setText(text);
        // Disabling every option freezes the answer once it is scored. onSaveInstanceState records
        // this state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step handler keyed on the button text. Before relabelling, a tap scores, relabels the
     * button and cancels the timer. Afterwards, a tap starts Ex_2016_Mc_3. Restoring the label
     * after recreation restores which step comes next.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {

            Intent next = new Intent(this, Ex_2016_Mc_3.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    public void toexams(View view) {

        // Only shows a Dialog with the passage_2016 layout; the activity stays open.
        openDialog();
    }

    /**
     * Builds a CountDownTimer from the current mTimeLeftInMillis, ticking once a second, and
     * stores the matching end time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The latest remaining time is kept here so that a save mid-countdown captures it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry, calculate() scores the question and the button is relabelled, so the
                // next tap advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    /**
     * Integer division truncates: 61900 ms gives 61 s, which is shown as "01:01".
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

        // The label is saved because next() uses it to choose between scoring and moving on.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Taken from the views at save time, since calculate() may have disabled them.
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
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Example: if the deadline was 30000 ms away at save time and restoring took 1000 ms, the
        // timer restarts with about 29000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only the disabled state needs replaying; freshly inflated options start enabled.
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

        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so red is the colour shown when both flags are set for one
        // option.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Each call creates a fresh Dialog and overwrites the static diol reference.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2016);
        diol.show();

    }

    /**
     * Closes the most recently opened dialog. It relies on openDialog having run first, because
     * diol is set only there.
     */
    public void cancel(View view) {

        diol.cancel();
    }

    /**
     * Cancelling the timer prevents ticks or onFinish from touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
