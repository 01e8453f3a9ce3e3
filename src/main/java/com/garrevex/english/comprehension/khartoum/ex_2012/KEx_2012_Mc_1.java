/*
 * Shows one timed multiple-choice question, grades it and then opens KEx_2012_Mc_2. The question
 * text and its four options are read from static fields of KEx_2012_Start. A two-minute
 * CountDownTimer starts in onCreate. When it runs out, or when the user presses the next button
 * first, calculate stores the mark under "2012_CMUCH_1" in the "KCompreExams" preferences, colours
 * and locks the options, and the button label becomes "Next"; pressing "Next" then moves on. The
 * timer, mark text, button label, enabled states and colour flags are carried across recreation by
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

public class KEx_2012_Mc_1 extends AppCompatActivity {

    /**
     * Static field that holds the dialog built by openDialog, so cancel can close it later; every
     * instance of this activity shares it.
     */
    public static Dialog diol,diolMC1;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnexe,btnnext;
    View header;
    private TextView ch_header;

    /**
     * Question and option texts, copied from KEx_2012_Start in onCreate.
     */
    String EX2012_MC_Q1,EX2012_MC_AN11,EX2012_MC_AN12,EX2012_MC_AN13,EX2012_MC_AN14;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer is cancelled or finishes; it is saved so that a restore
     * knows whether to resume counting.
     */
    private boolean mTimerRunning;
    /**
     * Clock time, in System.currentTimeMillis terms, at which the countdown ends; a restore
     * subtracts the current time from it to get the time still left.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, overwritten on every tick; 120000 ms is displayed as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Colour flags per option, set by calculate and replayed on restore: red marks a wrong pick
     * and green the correct option. The edit flags hold each option's enabled state at save time.
     * Fields without an initialiser are false anyway.
     */
    private boolean red1,red2,red3,red4 = false, green1,green2,green3,green4 = false,edit1, edit2, edit3, edit4;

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
        // FLAG_SECURE blocks screenshots of this window and hides its content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2012_MC_Q1 = KEx_2012_Start.MC_Q1;
        EX2012_MC_AN11 = KEx_2012_Start.MC_AN11;
        EX2012_MC_AN12 = KEx_2012_Start.MC_AN12;
        EX2012_MC_AN13 = KEx_2012_Start.MC_AN13;
        EX2012_MC_AN14 = KEx_2012_Start.MC_AN14;

        ques.setText(EX2012_MC_Q1);
        rbtn1.setText(EX2012_MC_AN11);
        rbtn2.setText(EX2012_MC_AN12);
        rbtn3.setText(EX2012_MC_AN13);
        rbtn4.setText(EX2012_MC_AN14);

        // Shows 02:00 at once, before the first tick arrives a second later.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the answer is then graded only when next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored score to 0 and sets it to 2 only if option 2 is checked. Picking option 1,
     * 3 or 4, or nothing, leaves the score at 0, and a checked wrong option turns red and sets its
     * red flag.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2012_CMUCH_1",0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("2012_CMUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_CMUCH_1",2);
            green2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("2012_CMUCH_1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_1",0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences straight away, so this read sees the value just
        // written even if the disk write is still pending.
        int score = sharedPreferences.getInt("2012_CMUCH_1",0);
        // Option 2 is painted green whatever was picked, so the right answer is shown after
        // grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  marks");
        // Disabling all options keeps the answer from changing once the mark is shown;
        // onSaveInstanceState later reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Click handler for the next button. It acts on the label: any label other than "Next" grades
     * the question, stops the timer and sets the label to "Next", so a second press opens
     * KEx_2012_Mc_2.
     */
    public void next(View view) {

        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(KEx_2012_Mc_1.this, KEx_2012_Mc_2.class));
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        openDialog();
    }
    /**
     * Starts a fresh countdown from whatever is in mTimeLeftInMillis, ticking once a second.
     * mEndTime is recorded first so that a restore can work out the remaining time from the clock.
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

            // Running out of time grades the current selection, exactly as pressing the button
            // would, and switches the label to "Next".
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
     * Formats the remaining time as mm:ss. For example, 75500 ms gives 75 whole seconds, which is
     * 1 minute and 15 seconds, shown as 01:15; integer division drops the part-second.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is saved because next relies on it to choose between grading and moving on.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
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
            // Example: if the end was saved as T+120000 and the restore runs at T+50000, the timer
            // resumes with 70000 ms, shown as 01:10.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // This only disables; a true flag leaves the newly created button enabled.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        //Green
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        //Red
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags set ends up red.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }
    /**
     * Shows the passage layout in a new dialog and keeps it in diol for cancel.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2012);
        diol.show();
    }
    /**
     * Closes the dialog stored in diol, so openDialog must have run before this.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
