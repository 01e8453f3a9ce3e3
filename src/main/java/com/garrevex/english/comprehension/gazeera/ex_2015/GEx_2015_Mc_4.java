/*
 * Shows the fourth multiple-choice question of the 2015 exam with a four-minute countdown, grades
 * it and leads on to the fifth question. Question and option texts come from static fields of
 * GEx_2015_Start when the screen is created. calculate runs either on the first press of next or
 * when the timer finishes. It writes a mark of 2 or 0 to shared preferences, paints option 4 green
 * and any wrong pick red, then disables all options. The saved flags and button label rebuild that
 * graded state if the activity is recreated.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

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

public class GEx_2015_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    /**
     * Copied from GEx_2015_Start in onCreate; nothing here reloads them if those statics change
     * later.
     */
    String EX2015_MC_Q4, EX2015_MC_AN41, EX2015_MC_AN42, EX2015_MC_AN43, EX2015_MC_AN44;
    public static Dialog diol;
    /**
     * Unlike diol, this static is never assigned or read in this class.
     */
    public static Dialog diolMC1;
    //countdown
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 240000 ms gives a 4:00 limit for this question.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private boolean mTimerRunning;

    /**
     * Wall-clock deadline, used on restore to subtract time spent while the activity was
     * destroyed.
     */
    private long mEndTime;

    private TextView ch_header;
    View header;

    //save
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Colour and enabled flags set by calculate and carried through the instance-state bundle to
     * repaint the options.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // Blocks screenshots and screen recording of this window.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE , WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2015_MC_Q4 = GEx_2015_Start.MC_Q4;
        EX2015_MC_AN41 = GEx_2015_Start.MC_AN41;
        EX2015_MC_AN42 = GEx_2015_Start.MC_AN42;
        EX2015_MC_AN43 = GEx_2015_Start.MC_AN43;
        EX2015_MC_AN44 = GEx_2015_Start.MC_AN44;

        ques.setText(EX2015_MC_Q4);
        rbtn1.setText(EX2015_MC_AN41);
        rbtn2.setText(EX2015_MC_AN42);
        rbtn3.setText(EX2015_MC_AN43);
        rbtn4.setText(EX2015_MC_AN44);
        //countdown enabled
        updateCountDownText();

        // Stops the countdown without grading or changing the button label.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the clock only on a first launch; after a configuration change the restored state
        // decides whether it runs.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //calcule method
    public void calculate() {

        // Resetting the key to 0 first means an unanswered question scores 0 even if a previous
        // run stored 2.
        SharedPreferences settings = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("2015_CMUCH_4", 0);
        editor.apply();

        //rboton
        if (rbtn1.isChecked()) {
            editor.putInt("2015_CMUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            // Option 4 is the correct answer and earns 2; every other choice leaves 0.
            editor.putInt("2015_CMUCH_4", 2);
            editor.apply();
            green4 = true;
        }
        // apply() has already updated the in-memory values, so this returns 2 when option 4 was
        // checked and 0 otherwise.
        int score = settings.getInt("2015_CMUCH_4", 0);

        //show the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        // The correct option is always revealed in green, even when a wrong one was picked.
        green4 = true;

        //disable pressed
        marks.setText(Integer.toString(score) + "  درجة");
        // Locks the choices so the displayed mark cannot drift from the checked answer.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // First press grades and relabels the button; only when the label already reads this text
        // does a press open question 5.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, GEx_2015_Mc_5.class);
            startActivity(intent);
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
        openDialog();
    }

    //countdown

    private void startTimer() {
        // The deadline is derived from the current remaining time, so a restarted timer keeps the
        // original end point.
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
                // When time runs out the answer is graded as it stands, and the label swap lets
                // the next press go straight to question 5.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 240000 ms gives 240 s, so 4 minutes and 0 seconds, formatted as 04:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //save

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The bundle key for the button label is the label text itself.
        outState.putString("التالي", btnnext.getText().toString());
        // Captures whether calculate has already disabled the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        //enable
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //green
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        //red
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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // With an end time of T + 240000 and a restore at T + 30000, the new timer starts from
            // 210000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //enable

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Re-disables options that were locked before recreation.
        if (!edit1)
            rbtn1.setEnabled(false);

        if (!edit2)
            rbtn2.setEnabled(false);

        if (!edit3)
            rbtn3.setEnabled(false);

        if (!edit4)
            rbtn4.setEnabled(false);
        //green

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        //red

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

        // Red checks run after green ones, so red takes priority on any option flagged both ways.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }


    //dialog
    public void openDialog() {

        // A new dialog with the passage layout replaces any earlier one in the static field.
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2015);

        diol.show();

    }


    public void cancel(View view) {
        // Relies on openDialog having already assigned diol.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it cannot call calculate or update the counter after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
