/*
 * Presents the second multiple-choice question of the 2007 exam, taking the question and four
 * answer texts from static fields of Ex_2007_Start, under a four-minute countdown. Grading happens
 * in calculate, which runs either on the first press of the next button or when the countdown
 * finishes. It stores 2 or 0 under a preferences key, colors the choices, shows the mark and locks
 * the choices. After grading, the button label changes, and the following press opens
 * Ex_2007_Mc_3. Timer, mark, label, colors and enabled states go into the instance-state bundle,
 * so a recreated activity carries on where it stopped.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2007_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Snapshot of each choice's enabled state, taken when state is saved and read on restore so
     * graded choices stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    TextView marks, ques;
    /**
     * Set when calculate paints a choice red, then saved and replayed on restore to repaint it.
     * Only red4 has an initializer, but every boolean field starts false anyway.
     */
    private boolean red1, red2, red3, red4 = false;
    /**
     * Same role for green; calculate always sets green2, because the second choice is the correct
     * one.
     */
    private boolean green1, green2, green3, green4 = false;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    //countdown timer
    private static final long START_TIME_IN_MILLIS = 240000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, starting at 240000 ms (four minutes), overwritten on each tick and read by
     * updateCountDownText and by the saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer; restoring from it rather than from the last tick also
     * counts the time spent during recreation.
     */
    private long mEndTime;
    String EX2007_MC_Q2, EX2007_MC_AN21, EX2007_MC_AN22, EX2007_MC_AN23, EX2007_MC_AN24;
    View header;
    private TextView ch_header;
    public static Dialog diol, diolMC1;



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
        // Marks the window secure, which keeps its contents out of screenshots and screen
        // recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //countdown
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //get data from Ex_2007_Start
        EX2007_MC_Q2 = Ex_2007_Start.MC_Q2;
        // These static fields are expected to be filled before this screen opens; button order
        // matters because calculate treats the second text as the right answer.
        EX2007_MC_AN21 = Ex_2007_Start.MC_AN21;
        EX2007_MC_AN22 = Ex_2007_Start.MC_AN22;
        EX2007_MC_AN23 = Ex_2007_Start.MC_AN23;
        EX2007_MC_AN24 = Ex_2007_Start.MC_AN24;


        ques.setText(EX2007_MC_Q2);
        rbtn1.setText(EX2007_MC_AN21);
        rbtn2.setText(EX2007_MC_AN22);
        rbtn3.setText(EX2007_MC_AN23);
        rbtn4.setText(EX2007_MC_AN24);

        // Shows 04:00 before the first tick arrives one second later.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish never fires and
        // only the next button can grade.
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
        // whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    public void calculate() {

        SharedPreferences pref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Resetting the key first means no selection at all scores 0 rather than keeping an older
        // stored mark.
        editor.putInt("2007_CMUCH_2", 0);
        editor.apply();
        // Each branch overwrites the same key, so if more than one choice were checked, the last
        // checked branch's value would stand.
        if (rbtn1.isChecked()) {
            editor.putInt("2007_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_CMUCH_2", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2007_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_2", 0);
            editor.apply();
            red4 = true;
        }


        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int finalResult = pref.getInt("2007_CMUCH_2", 0);

        // Painted green whatever was picked, so a wrong pick shows red on the choice and green on
        // the right answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(finalResult) + "  درجة");
        // Locking the choices freezes the answer; this enabled state is what onSaveInstanceState
        // captures.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);




    }

    /**
     * The button works in two steps keyed on its label: the first press grades and relabels, the
     * second press moves to question 3.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2007_Mc_3.class));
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

    // start countdown timer
    private void startTimer() {
        // For example, with 240000 ms left at wall time T, the deadline becomes T + 240000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, counting from whatever mTimeLeftInMillis holds, so a restored timer
        // resumes rather than restarting at four minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the current selection, just like the first press of
                // next, and relabels the button so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //calculate when timer finish
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division drops the fraction: 95500 ms gives 95 s, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    //hold on changing

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Stored under a key equal to the label text; onRestoreInstanceState reads it back with
        // the same key.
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

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the shown time and running flag first, so the counter text is right even when
        // the timer stays stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is taken from the saved deadline, for example a deadline 100000 ms
            // ahead read 3000 ms later leaves 97000; a deadline already past gives zero or less,
            // which CountDownTimer treats as finished, so onFinish grades at once.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable; a true flag leaves the choice in its default enabled
        // state.
        if (!edit1)

        {
            rbtn1.setEnabled(false);

        }
        if (!edit2)


        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)

        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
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

        // Red is applied after green, so a choice with both flags ends up red.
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
        super.onDestroy();
        // Cancelling stops a pending onFinish from calling calculate on views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    // dialog
    public void openDialog() {
        // Each call builds a new dialog showing the passage layout and replaces the one held in
        // the static field.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2007);

        diol.show();
    }

    public void cancel(View view) {
        // Relies on openDialog having stored a dialog in diol first.
        diol.cancel();
    }


}
