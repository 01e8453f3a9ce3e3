/*
 * Shows the second multiple-choice question of the timed comprehension exam, following the same
 * flow as the first question. The question and answers come from the MC_Q2 and MC_AN2x static
 * fields of KEx_2018_Start. A two-minute countdown runs until the user presses the next button or
 * time runs out, and either way calculate scores the answer under 2018_CMUCH_2 in the KCompreExams
 * preferences and locks the options. Once the button reads Next, pressing it opens KEx_2018_Mc_3.
 * Timer, texts, enabled states and option colours are carried across recreation through the
 * instance-state Bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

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

public class KEx_2018_Mc_2 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2018_MC_Q2, EX2018_MC_AN21, EX2018_MC_AN22, EX2018_MC_AN23, EX2018_MC_AN24;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    public static Dialog diol;
    /**
     * Time allowed for this question: 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, refreshed on each tick and used as the length of any timer
     * startTimer creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the running countdown, saved so that time elapsed during recreation is
     * subtracted on restore.
     */
    private long mEndTime;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState; the edit flags capture
     * each option's enabled state when state is saved.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Stays null until startTimer runs, so every cancel is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;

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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields on KEx_2018_Start must be filled before this activity starts, or the
        // views show whatever they hold at that moment.
        EX2018_MC_Q2 = KEx_2018_Start.MC_Q2;
        EX2018_MC_AN21 = KEx_2018_Start.MC_AN21;
        EX2018_MC_AN22 = KEx_2018_Start.MC_AN22;
        EX2018_MC_AN23 = KEx_2018_Start.MC_AN23;
        EX2018_MC_AN24 = KEx_2018_Start.MC_AN24;

        ques.setText(EX2018_MC_Q2);
        rbtn1.setText(EX2018_MC_AN21);
        rbtn2.setText(EX2018_MC_AN22);
        rbtn3.setText(EX2018_MC_AN23);
        rbtn4.setText(EX2018_MC_AN24);

        // Displays the initial 02:00 before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown text halts the timer without grading, so onFinish never runs and
        // grading only happens through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // resumes it from the saved end time instead of restarting the full two minutes.
        if(savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the question. The score is reset to 0 first so an unanswered question still records
     * 0, then the checked option replaces it: 2 for the second option, 0 for the others. A wrong
     * choice is painted red, the second option is painted green regardless of the choice, and
     * every option is disabled to freeze the answer.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("2018_CMUCH_2", 0); // Storing integer
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2018_CMUCH_2", 0); // Storing integer
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_CMUCH_2", 2); // Storing integer
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_2", 0); // Storing integer
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_2", 0); // Storing integer
            editor.apply();
            red4 = true;
        }

        // The read sees the value just put, because apply changes the in-memory preferences
        // immediately: checking the second option yields "2  marks", anything else "0  marks".
        int x = sp.getInt("2018_CMUCH_2", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(x) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Bound to the next button. A first press grades, stops the timer and changes the label to
     * Next; once the label is Next, a press opens the third question.
     */
    public void next(View view){
        if ("Next".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(KEx_2018_Mc_2.this, KEx_2018_Mc_3.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Bound to the passage button; opens the reading passage dialog.
     */
    public void toexams(View view){
        openDialog();
    }

    /**
     * Builds and starts a timer for mTimeLeftInMillis with one-second ticks, so a resumed timer
     * continues from what was left rather than from two minutes.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Storing each tick's value keeps the saved state and the display in step.
                mTimeLeftInMillis = l;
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
     * Integer division turns milliseconds into minutes and seconds: 119999 ms becomes 119 s, so 1
     * minute 59 seconds, shown as 01:59.
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Captures the timer values, the marks and button labels, and each option's enabled and colour
     * state, so the screen can be rebuilt identically.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark = marks.getText().toString();
        String next = btnnext.getText().toString();
        outState.putString("mark", mark);
        outState.putString("next", next);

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
     * Restores the saved remaining time and displays it; when the timer was running, the remaining
     * time is recomputed from the saved end time, so for example 30 s left at save and 10 s spent
     * recreating leaves 20000 ms.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        String mark1 = savedInstanceState.getString("mark");
        marks.setText(mark1);
        String next1 = savedInstanceState.getString("next");
        btnnext.setText(next1);

        updateCountDownText();

        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring only disables options and never re-enables them.
        if (!edit1){
            rbtn1.setEnabled(false);
        }

        if (!edit2){
            rbtn2.setEnabled(false);
        }

        if (!edit3){
            rbtn3.setEnabled(false);
        }

        if (!edit4){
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

        // Greens are repainted before reds, so for an option flagged both ways the red colour is
        // the one left showing.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Each call builds a fresh passage dialog and stores it in the static diol for cancel to
     * close.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }

    /**
     * Closes the dialog held in diol, the one most recently opened by openDialog.
     */
    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Stopping the timer here keeps onFinish from grading and touching views after the activity is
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
