/*
 * Shows one multiple-choice comprehension question with four radio options under a two-minute
 * countdown, then grades it. The question and option texts are copied from static fields of
 * Ex_2003a_Start. The first press on the next button, or the timer reaching zero, runs
 * calculate(). calculate() stores 2 or 0 marks under "2003a_CMUCH_2", colours the options and
 * locks them. The button then reads "Next", and a second press opens Ex_2003a_Mc_3. Timer, marks
 * text, button label, enabled states and colour flags are saved and restored across recreation,
 * and toexams() shows the passage layout in a dialog.
 */
package com.garrevex.english.comprehension.exams.ex_2003a;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class Ex_2003a_Mc_2 extends AppCompatActivity {

    /**
     * Colour flags: redN or greenN is set when option N is painted that colour, and
     * onRestoreInstanceState re-applies them so the colours survive recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * Snapshot of each option's enabled state, filled only while saving state and read back when
     * restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    View header;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    private Button btnexe;
    private Button btnnext;
    /**
     * Question and answer texts, filled from Ex_2003a_Start in onCreate.
     */
    String EX2003a_MC_Q2;
    String EX2003a_MC_AN21;
    String EX2003a_MC_AN22;
    String EX2003a_MC_AN23;
    String EX2003a_MC_AN24;
    /**
     * True from startTimer until the timer is cancelled or finishes; saved so a restore knows
     * whether to restart counting.
     */
    private boolean mTimerRunning;
    private TextView ch_header;
    public static Dialog diolMC1;
    public static Dialog diol;

    /**
     * 120000 ms, which is two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, kept so a restored timer can subtract
     * the time that passed meanwhile.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header text and colour are set only in portrait; in landscape these views are left
        // untouched.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

        }else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2003a);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2003a);
        }

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2003a);
        btnexe.setBackgroundResource(R.color.EX2003a);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2003a_MC_Q2 = Ex_2003a_Start.MC_Q2;
        EX2003a_MC_AN21 = Ex_2003a_Start.MC_AN21;
        EX2003a_MC_AN22 = Ex_2003a_Start.MC_AN22;
        EX2003a_MC_AN23 = Ex_2003a_Start.MC_AN23;
        EX2003a_MC_AN24 = Ex_2003a_Start.MC_AN24;

        ques.setText(EX2003a_MC_Q2);
        rbtn1.setText(EX2003a_MC_AN21);
        rbtn2.setText(EX2003a_MC_AN22);
        rbtn3.setText(EX2003a_MC_AN23);
        rbtn4.setText(EX2003a_MC_AN24);

        // Shows the starting value, 02:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so the options stay selectable and no
        // "Time Over" grading follows.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer if it was running, so starting
        // one here as well would leave a second timer ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Writes 0 first, so leaving every option unchecked still stores and shows 0 marks.
        editor.putInt("2003a_CMUCH_2", 0);
        editor.apply();
        // Only rbtn1 is worth 2 marks; each other checked option writes 0 and turns red.
        if (rbtn1.isChecked()) {

            editor.putInt("2003a_CMUCH_2", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2003a_CMUCH_2", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2003a_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2003a_CMUCH_2", 0);
            editor.apply();
            red4 = true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; for example, with rbtn1 checked the text becomes "2  marks".
        int score = sharedPreferences.getInt("2003a_CMUCH_2", 0);
        // rbtn1 is painted green whatever was chosen, so a wrong pick shows red beside the green
        // scoring option.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  marks");

        // Disabling all four options locks the answer; onSaveInstanceState records this through
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label works as state: any label other than "Next" grades, and "Next" moves on.
     * The View parameter fits Android's click-handler signature.
     */
    public void next(View view) {

        if ("Next".contentEquals(btnnext.getText())) {
            Intent next = new Intent(this, Ex_2003a_Mc_3.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from running calculate() a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        openDialog();
    }

    /**
     * Counts down from mTimeLeftInMillis rather than the full two minutes, so a timer restarted
     * after recreation resumes where it was.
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
                // Running out of time grades the answer exactly as a manual press would, and
                // switches the button to "Next".
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();
    }

    /**
     * For example, 95400 ms gives 95 s, shown as "01:35"; leftover milliseconds are dropped.
     */
    private void updateCountDownText() {
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minute, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and onFinish from touching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The marks text and button label are saved so that, after recreation, a graded question
        // still shows its score and the button still moves on.
        String string = marks.getText().toString();
        outState.putString("mark", string);
        String string3 = btnnext.getText().toString();
        outState.putString("next", string3);


        // The enabled states are read from the views at save time rather than tracked as they
        // change.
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

        String string2 = savedInstanceState.getString("mark");
        marks.setText(string2);
        String string3 = savedInstanceState.getString("next");
        btnnext.setText(string3);
        updateCountDownText();

        // The end time is used so that time spent during recreation counts; for example, an end at
        // T+60000 restored at T+45000 leaves 15000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // The options are only disabled here and never re-enabled, matching calculate(), which
        // locks all four together.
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

        // The red checks run after the green ones, so a button with both flags ends red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    public void openDialog(){
        // A new dialog is built on each call and kept in the static field diol for cancel() to
        // close.
        diol = new Dialog(Ex_2003a_Mc_2.this);
        diol.setContentView(R.layout.passage_2003a);
        diol.show();
    }

    public void cancel(View view){
        // Relies on openDialog() having run, since diol is assigned only there.
        diol.cancel();
    }
}
