/*
 * Shows the three true/false statements of the exam under a five-minute countdown and scores them.
 * The statements come from static fields filled by KEx_2018_Start, and each is answered with one
 * pair of radio buttons. calculate() runs when the timer ends or on the first press of the next
 * button: it writes a mark of 0 or 2 per statement to the KCompreExams preferences, colours the
 * checked buttons, shows the total and disables the buttons. The button then reads "Next", and a
 * second press opens the multiple-choice screen. Timer, label, marks text, enabled states and
 * colours survive recreation through the instance state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2018_TF_1 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    private Button btnnext;
    private Button btnexe;

    /**
     * Statement texts copied from KEx_2018_Start; they are null if the load there never completed,
     * and setText(null) then leaves the views empty.
     */
    String q1;
    String q2;
    String q3;
    View header;
    private TextView ch_header;

    /**
     * Five minutes, so the display starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; restoring from it counts the time spent while
     * the screen was being recreated.
     */
    private long mEndTime;
    private TextView marks;

    /**
     * Enabled state of each radio button captured on save, so a scored screen stays locked after
     * recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Per-button colour flags, green for a correct choice and red for a wrong one; calculate()
     * sets them and onRestoreInstanceState replays them.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * Passage dialog opened by openDialog() and closed by cancel(View).
     */
    public static Dialog diol;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);

        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = KEx_2018_Start.TF_q1;
        q2 = KEx_2018_Start.TF_q2;
        q3 = KEx_2018_Start.TF_q3;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);



        updateCountDownText();
        // Tapping the clock stops it without scoring. mTimerRunning is cleared, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; after recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the three pairs: rbtn2, rbtn3 and rbtn5 earn 2 marks and turn green, while rbtn1,
     * rbtn4 and rbtn6 earn 0 and turn red. For example, rbtn2, rbtn4 and rbtn5 checked gives 2 + 0
     * + 2 = 4 marks; the maximum is 6.
     */
    public void calculate() {
        SharedPreferences myPrefs = this.getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        // All three keys are reset to 0 first, so an unanswered pair scores 0 and no mark from an
        // earlier attempt survives.
        editor.putInt("2018_TF_1", 0);
        editor.putInt("2018_TF_2", 0);
        editor.putInt("2018_TF_3", 0);

        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2018_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_TF_2", 0);
            editor.apply();
            red4 = true;
        }


        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_TF_3", 2);
            editor.apply();
            green5 = true;

        }
        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2018_TF_3", 0);
            editor.apply();
            red6 = true;
        }


        // apply() updates the in-memory preferences at once, so these reads already see the marks
        // just written even though the disk write is asynchronous.
        int marks2 = (myPrefs.getInt("2018_TF_1", 0)) + (myPrefs.getInt("2018_TF_2", 0)+(myPrefs.getInt("2018_TF_3", 0)));
        marks.setText(Integer.toString(marks2)+ "  marks");
        // Disabling every button stops answers from changing after they are scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Two-step button keyed on its label: while it does not read "Next", a press scores and stops
     * the timer; once it reads "Next", a press opens the multiple-choice screen. The label
     * survives recreation through the "next" bundle key.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, KEx_2018_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so a recreated screen does not restart the timer.
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the end time before starting, so onRestoreInstanceState can rebuild the remainder;
     * counts down from mTimeLeftInMillis and ticks each second.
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
     * Drops milliseconds and splits whole seconds into minutes and seconds: 300000 ms gives 05:00,
     * and 61500 ms gives 61 s, which is 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted2 = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());


        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);


        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));


        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");


        // Only disabling is replayed, since freshly inflated buttons start enabled.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Redraws the result colours that calculate() applied before recreation.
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


        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);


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
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);


        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);


        }


    }

    /**
     * Shows the passage layout in a dialog over the questions, so the passage can be read while
     * the timer keeps running.
     */
    public void openDialog() {
        diol = new Dialog(KEx_2018_TF_1.this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }

    /**
     * Closes the dialog stored in diol, which only openDialog() sets.
     */
    public void cancel(View view) {

        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot call calculate() on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
