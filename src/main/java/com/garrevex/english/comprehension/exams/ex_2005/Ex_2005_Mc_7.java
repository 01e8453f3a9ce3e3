/*
 * Runs the seventh timed multiple-choice question of the 2005 comprehension exam on the same
 * pattern as question 6. The question and options come from static strings on Ex_2005_Start, and a
 * four-minute countdown starts on first creation. Pressing the next button before its label reads
 * التالي, or letting the countdown expire, triggers calculate. calculate records 2 marks for
 * option 3 and 0 otherwise under key 2005_CMUCH_7, colours and locks the options, and switches the
 * button to open Ex_2005_Mc_8. Timer, mark, label, enabled and colour state survive recreation
 * through the instance bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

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

public class Ex_2005_Mc_7 extends AppCompatActivity {

    private Button btnnext;
    private Button btnexe;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    private TextView ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;

    /**
     * Enabled state of each option, captured when saving so that a scored question is locked again
     * on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set during scoring and replayed on restore, since colours set in code are not
     * restored with the views.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

    String EX2005_MC_Q7;
    String EX2005_MC_AN71;
    String EX2005_MC_AN72;
    String EX2005_MC_AN73;
    String EX2005_MC_AN74;


    /**
     * 240000 ms is four minutes, the starting value of mTimeLeftInMillis for a fresh question.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Static so that cancel(View) can close whichever dialog openDialog created last.
     */
    public static Dialog diolMC1, diol;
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
        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Needs Ex_2005_Start to have set these static strings before this screen opens.
        EX2005_MC_Q7 = Ex_2005_Start.MC_Q7;
        EX2005_MC_AN71 = Ex_2005_Start.MC_AN71;
        EX2005_MC_AN72 = Ex_2005_Start.MC_AN72;
        EX2005_MC_AN73 = Ex_2005_Start.MC_AN73;
        EX2005_MC_AN74 = Ex_2005_Start.MC_AN74;
        ques.setText(EX2005_MC_Q7);
        rbtn1.setText(EX2005_MC_AN71);
        rbtn2.setText(EX2005_MC_AN72);
        rbtn3.setText(EX2005_MC_AN73);
        rbtn4.setText(EX2005_MC_AN74);
        updateCountDownText();
        // Stops the countdown when the timer text is tapped, without scoring; next still scores on
        // its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When state is being restored, onRestoreInstanceState starts the timer from the saved
        // deadline, so it is only started here on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Option 3 is the answer worth 2 marks. Choosing option 1 gives 0 and a red option 1, with
     * option 3 still shown green. Choosing nothing stores 0.
     */
    public void calculate() {

        SharedPreferences us = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = us.edit();

        // The default of 0 is written first so a missing selection overwrites any older value for
        // this key.
        editor.putInt("2005_CMUCH_7", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2005_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2005_CMUCH_7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }
        // Reads the value just applied; apply() changes the in-memory map immediately, so the
        // stored mark is what is displayed.
        int m = us.getInt("2005_CMUCH_7", 0);
        // Option 3 is highlighted green for every outcome, showing the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(m) + "  درجة");
        // Disabling all options freezes the answer; these states are what onSaveInstanceState
        // later stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The label decides the action: التالي opens question 8, any other label scores the answer
     * first.
     */
    public void next(View view){

        if("التالي".contentEquals(btnnext.getText()))
        {

            Intent i=new Intent(Ex_2005_Mc_7.this,Ex_2005_Mc_8.class);

            startActivity(i);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here prevents onFinish from scoring a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    public void toexams(View view) {
        openDialog();
    }
    /**
     * Stores the absolute end time before starting, so the remaining time can be recomputed after
     * recreation.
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
                // When time expires, the current selection is scored and the button switches to
                // navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // For example, 59999 ms is 59 whole seconds, which gives minutes 0 and seconds 59, shown
        // as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Label and mark are saved as text because both are changed in code after scoring.
        outState.putString("mark", marks.getText().toString());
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Only a timer that was running is restarted, with the time spent during recreation
        // subtracted from the saved deadline.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons come from the layout enabled, so only the disabled ones need replaying.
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
        // Red is applied after green, so a red flag overrides green on the same option.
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
     * Cancels before super.onDestroy() so that no tick or finish callback touches views after
     * teardown.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Opens the passage_2005 layout in a new dialog and keeps it in the static field.
     */
    public void openDialog(){
        diol=new Dialog(Ex_2005_Mc_7.this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }
    /**
     * Assumes openDialog has already set diol.
     */
    public void cancel(View v){
        diol.cancel();
    }


}
