/*
 * Shows the fourth... no: Shows the third multiple-choice question of the 2015 comprehension set,
 * taking the question and four option texts from static fields of KEx_2015_Start and running a
 * two-minute countdown. Pressing the button, or the countdown reaching zero, runs calculate. It
 * stores the mark under "2015_CMUCH_3" in the "KCompreExams" preferences, colours the options and
 * locks them. The same button then opens KEx_2015_Mc_4. Remaining time, button label, mark text
 * and per-option enabled, red and green flags are written in onSaveInstanceState and reapplied in
 * onRestoreInstanceState, so a recreated screen keeps its graded look. openDialog and cancel show
 * and close the reading passage.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2015_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2015_MC_Q3, EX2015_MC_AN31, EX2015_MC_AN32, EX2015_MC_AN33,EX2015_MC_AN34;
    /**
     * Static, so the dialog reference is shared by every instance of this activity; cancel closes
     * whichever dialog openDialog stored last.
     */
    public static Dialog diol, diolMC1;
    TextView ques;
    private TextView ch_header;
    TextView marks;
    private Button btnnext, btnexe;
    View header;
    /**
     * Remaining milliseconds, starting at START_TIME_IN_MILLIS (120000 ms, two minutes). onTick
     * overwrites it each second, so it is both the value saved on recreation and the length a
     * restarted timer counts down from.
     */
    private long mTimeLeftInMillis =  START_TIME_IN_MILLIS;;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 120000L;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time, from System.currentTimeMillis, at which the countdown ends. Restoring
     * subtracts the current time from it, so time spent during recreation still counts against the
     * limit.
     */
    private long mEndTime = 0;
    /**
     * These flags mirror each option's state for the saved Bundle. The edit flags are read from
     * the views at save time. The colour flags are set only by calculate.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean red1, red2, red3, red4 = false;
    private boolean green1 , green2, green3, green4=false;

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

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);

        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        EX2015_MC_Q3 = KEx_2015_Start.MC_Q3;
        EX2015_MC_AN31 = KEx_2015_Start.MC_AN31;
        EX2015_MC_AN32 = KEx_2015_Start.MC_AN32;
        EX2015_MC_AN33 = KEx_2015_Start.MC_AN33;
        EX2015_MC_AN34 = KEx_2015_Start.MC_AN34;

        ques.setText(EX2015_MC_Q3);
        rbtn1.setText(EX2015_MC_AN31);
        rbtn2.setText(EX2015_MC_AN32);
        rbtn3.setText(EX2015_MC_AN33);
        rbtn4.setText(EX2015_MC_AN34);

        updateCountDownText();

        // Tapping the counter stops the countdown without grading. The question stays answerable
        // until the button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer. On recreation, onRestoreInstanceState runs after
        // onCreate and restarts the timer from the saved end time if it was running.
        if (savedInstanceState == null){
            startTimer();
        }
    }


    /**
     * Grades the answer. It first resets the key to 0. Then the branch for each checked option
     * writes 2 for option three, or 0 for any other, and paints that option green or red.
     * Afterwards option three is painted green whatever was chosen, so a wrong pick shows red
     * beside the green answer. All four options are then disabled. For example, choosing option
     * two stores 0, shows "0  marks" and leaves rbtn2 red and rbtn3 green. With nothing checked
     * the key stays 0.
     */
    public void calculate() {

        SharedPreferences Score = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Score.edit();
        editor.putInt("2015_CMUCH_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2015_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_CMUCH_3", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_3", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value put just
        // above.
        int score = Score.getInt("2015_CMUCH_3", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button is both submit and advance, chosen by its label. Until the label reads "Next", a
     * press grades, relabels and stops the timer. After that, a press starts KEx_2015_Mc_4. The
     * label is saved with the instance state, so the mode survives recreation.
     */
    public void next(View v) {
        if ("Next".equals(btnnext.getText().toString())) {
            Intent Ex_Intent = new Intent(this, KEx_2015_Mc_4.class);
            startActivity(Ex_Intent);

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
    /**
     * Sets the end time to now plus the remaining milliseconds, then counts down from
     * mTimeLeftInMillis in one-second ticks. Each tick stores what is left and refreshes the
     * label. onFinish grades just as a button press would and switches the button to "Next".
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000 ) {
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
     * Integer division truncates to whole seconds, then splits them into minutes and seconds. For
     * example, 75400 ms becomes 75 s, shown as "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved as shown, so a graded question still reads as
        // graded after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // The enabled state is read from the views here, because calculate disables them without
        // touching the edit fields.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Restarts from the saved end time, not from the saved remaining time. For example, a
        // timer started at t with 120000 ms ends at t+120000. Restored at t+50000, it resumes with
        // 70000 ms.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Re-locks options that were already disabled when the state was saved.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The views come back from the layout on recreation, so the colours calculate painted are
        // reapplied from the flags. Red is applied after green.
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
     * Builds a new dialog with the passage layout on each call and keeps it in the static diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2015);
        diol.show();
    }
    /**
     * Closes the dialog stored by openDialog, so openDialog must have run first.
     */
    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling the timer stops onFinish from grading or touching views after the activity is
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
