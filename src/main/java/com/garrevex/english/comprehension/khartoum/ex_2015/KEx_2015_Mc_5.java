/*
 * Shows one timed multiple-choice question, grades it once, and then leads on to the next question
 * screen. onCreate fills in the question and four options from static strings on KEx_2015_Start
 * and starts a two-minute CountDownTimer. Grading happens in calculate, which runs either on the
 * first press of the next button or from the timer's onFinish. calculate stores the score under a
 * SharedPreferences key, colours the options and disables them; the button label "Next" then marks
 * the graded state. The timer, score text, label, and colour and enabled flags are saved to the
 * Bundle and restored when the activity is recreated.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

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

public class KEx_2015_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    TextView marks;
    public static Dialog diol;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * True only while the countdown is active. It is saved so that onRestoreInstanceState knows
     * whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, set by startTimer.
     * After recreation the remaining time is worked out from it, so time spent during recreation
     * still counts.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, copied from the views only when state is saved. False means
     * the question was already graded.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set by calculate to record which options were painted green or red. Recreated views lose
     * colours set in code, so these flags let onRestoreInstanceState repaint them.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * Starts at the full two minutes and is overwritten on every tick. START_TIME_IN_MILLIS is a
     * compile-time constant, so it can be used above its declaration.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS ;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2015_MC_Q5;
    String EX2015_MC_AN51;
    String EX2015_MC_AN52;
    String EX2015_MC_AN53;
    String EX2015_MC_AN54;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the question
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=(Button)findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // The question and option texts are read from static fields on KEx_2015_Start, so that
        // class must have filled them before this screen starts.
        EX2015_MC_Q5= KEx_2015_Start.MC_Q5;
        EX2015_MC_AN51=KEx_2015_Start.MC_AN51;
        EX2015_MC_AN52=KEx_2015_Start.MC_AN52;
        EX2015_MC_AN53=KEx_2015_Start.MC_AN53;
        EX2015_MC_AN54=KEx_2015_Start.MC_AN54;
        ques.setText(EX2015_MC_Q5);
        rbtn1.setText(EX2015_MC_AN51);
        rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53);
        rbtn4.setText(EX2015_MC_AN54);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Nothing here restarts it, so the answer
        // is then graded only by the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer if it was running. Starting it
        // here only on a fresh launch avoids running two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * The score key is first reset to 0, then each checked option overwrites it: 2 for option 4
     * and 0 for the others. apply updates the in-memory preferences at once, so the getInt below
     * reads the value just written. With option 4 checked the text reads "2  marks"; with any
     * other option or none it reads "0  marks".
     */
    public void calculate() {
        SharedPreferences sharedpreferences = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("2015_CMUCH_5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2015_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        // Option 4 is the only choice that scores in this question.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_CMUCH_5", 2);
            editor.apply();
            green4 = true;
        }
        int points = sharedpreferences.getInt("2015_CMUCH_5", 0);
        // Option 4 is painted green whatever was chosen, so a wrong choice shows red beside the
        // right one in green.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(points) + "  "+"marks");
        // Disabling all options ends the attempt, and this disabled state is what
        // onSaveInstanceState stores as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Bound to the next button, whose label acts as the state. Before grading, a press grades the
     * answer, relabels the button "Next" and stops the timer. Once the label is exactly "Next", a
     * press opens KEx_2015_Mc_6.
     */
    public void next(android.view.View view) {
        if("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, KEx_2015_Mc_6.class));
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Shows the reading passage in a dialog and leaves the timer and grading untouched.
     */
    public void toexams(android.view.View view) {
        openDialog();
    }
    /**
     * Counts down from whatever mTimeLeftInMillis holds, in one-second ticks, so it serves both a
     * fresh start at 120000 ms and a resumed one. The end time is set first so that
     * onSaveInstanceState can store it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis ;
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
                KEx_2015_Mc_5.this.calculate();
                btnnext.setText("Next");
            }
        }.start();
    }
    /**
     * Splits the remaining milliseconds into whole minutes and seconds: 95000 ms gives 95 s, shown
     * as 01:35. Integer division drops the fraction, so 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes , seconds);
        mTextViewCountDown.setText(timeFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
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
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabled options need action here; the others keep the state of the newly built
        // layout.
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
        red4= savedInstanceState.getBoolean("red4");

        // Green is painted before red, so red wins if an option has both flags. After calculate,
        // option 4 is green and any chosen wrong option is red.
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
     * Each call builds a new passage Dialog and keeps it in the static diol, which cancel closes.
     */
    public  void openDialog() {
        diol=new Dialog(this);
        diol.setContentView(R.layout.kpassage_2015);
        diol.show();
    }
    /**
     * Closes the dialog last opened by openDialog. diol is set only there, so openDialog must have
     * run first.
     */
    public void cancel(android.view.View view) {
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
