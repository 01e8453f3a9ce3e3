/*
 * Presents the second timed multiple-choice question of the 2017 comprehension exam, with text
 * taken from Ex_2017_Start's static fields. It follows the same flow as the first question. A
 * four-minute CountDownTimer runs from first creation, and the next button or the timer's end
 * calls calculate, which scores the choice into "CompreExams" under "2017_CMUCH_2", colours and
 * locks the options and switches the label. A second press on next opens Ex_2017_Mc_3. Timer,
 * score, label and option state are carried through onSaveInstanceState and
 * onRestoreInstanceState. A dialog with the passage can be opened and closed while answering.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

import android.annotation.SuppressLint;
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

public class Ex_2017_Mc_2 extends AppCompatActivity {
    /**
     * The passage dialog from openDialog is held statically, so cancel closes whichever one was
     * assigned last.
     */
    public static Dialog diol, diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * Set during grading and saved, so the red and green backgrounds come back after recreation.
     */
    private boolean red1, red2, red3, green1, green2, green3, green4, red4;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    String EX2017_MC_Q2, EX2017_MC_AN21, EX2017_MC_AN22, EX2017_MC_AN23, EX2017_MC_AN24;
    private CountDownTimer mCountDownTimer;

    private TextView mTextViewCountDown;

    private boolean mTimerRunning;

    /**
     * Absolute clock time of the countdown's end, kept so a restore can subtract the current time.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 240000; //4 min
    /**
     * Updated on each tick; both the display and a restarted timer start from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean edit1, edit2, edit3, edit4;

    @SuppressLint("ResourceAsColor")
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


        // Marks the window secure: no screenshots or recordings, and its content is hidden among
        // recent apps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        // Reads the second question's texts, which Ex_2017_Start must have set beforehand.
        EX2017_MC_Q2 = Ex_2017_Start.MC_Q2;
        EX2017_MC_AN21 = Ex_2017_Start.MC_AN21;
        EX2017_MC_AN22 = Ex_2017_Start.MC_AN22;
        EX2017_MC_AN23 = Ex_2017_Start.MC_AN23;
        EX2017_MC_AN24 = Ex_2017_Start.MC_AN24;

        ques.setText(EX2017_MC_Q2);
        rbtn1.setText(EX2017_MC_AN21);
        rbtn2.setText(EX2017_MC_AN22);
        rbtn3.setText(EX2017_MC_AN23);
        rbtn4.setText(EX2017_MC_AN24);


        // Fills in the counter before any tick, e.g. 240000 ms shows as "04:00".
        updateCountDownText();

        // A tap on the counter halts the countdown but leaves the question ungraded.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A null bundle means a fresh start; a recreated activity lets onRestoreInstanceState
        // decide whether to resume the timer.
        if (savedInstanceState == null) {
            startTimer();

        }


    }


    /**
     * Scores the question: the key is first set to 0, and only a checked fourth option stores 2,
     * while the other checked options turn red. Picking option 4 yields 2, and any other choice or
     * none yields 0. Because apply() changes the in-memory preferences immediately, the value read
     * back is the one just written.
     */
    @SuppressLint("ResourceAsColor")
    public void calculate() {


        SharedPreferences mPrefs = getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor Editor = mPrefs.edit();

        Editor.putInt("2017_CMUCH_2", 0);
        Editor.apply();

        if (rbtn1.isChecked()) {

            Editor.putInt("2017_CMUCH_2", 0);

            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;

            Editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            Editor.putInt("2017_CMUCH_2", 0);
            red2 = true;

            Editor.apply();

        }

        if (rbtn3.isChecked()) {

            Editor.putInt("2017_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            Editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);

            Editor.putInt("2017_CMUCH_2", 2);
            Editor.apply();
            green4=true;

        }

        int s = mPrefs.getInt("2017_CMUCH_2", 0);
        // The fourth option is coloured green regardless of the choice, revealing the answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(s) + "  " + "درجة");

        // Disabled options cannot be changed after grading, and their state is saved on rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The first press grades and relabels the button; when the label matches the literal exactly,
     * a later press opens Ex_2017_Mc_3.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")) {
            Intent activity = new Intent(this, Ex_2017_Mc_3.class);
            startActivity(activity);
        } else {
            calculate();
            btnnext.setText("التالي");

            // The countdown is stopped once graded, so onFinish cannot call calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Shows the passage in a dialog over the question.
     */
    public void toexams(View view) {
        openDialog();
    }


    private void startTimer() {
        // The end time is fixed here so elapsed time during recreation still counts against the
        // limit.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Counts down in 1000 ms steps from mTimeLeftInMillis, which after a restore is the
        // remaining time, not four minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Expiry grades the current selection and relabels the button so the student can
            // continue.
            @Override
            public void onFinish() {
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {


        // Integer division splits whole seconds, e.g. 61000 ms gives 61 s, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score text and button label are stored exactly as shown.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled flags are taken from the views at save time.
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

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));


        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, 200000 ms to go at save and a 50000 ms gap before restore leaves 150000
            // ms, shown as "02:30".
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();


        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restores only the locked state; options that were enabled are not touched.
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


        // Red is applied after green, so a button carrying both flags shows red.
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
     * Each call creates a fresh dialog and overwrites diol.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2017);

        diol.show();

    }


    /**
     * Cancels the dialog last stored in diol.
     */
    public void cancel(View v) {

        diol.cancel();

    }

    /**
     * Stops the timer so it no longer updates or grades this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
