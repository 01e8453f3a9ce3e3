/*
 * Shows the fifth multiple-choice question of the 2011 exam with a two-minute countdown, grades
 * the chosen option into the "ThingsExams" preferences, and then moves on to question six. The
 * question and option texts are read from static fields of Ex_2011_Start. Grading starts from the
 * first press of the next button or from the end of the countdown. After grading, the button reads
 * "Next" and a second press opens Ex_2011_Mc_6. The remaining time, mark text, button label,
 * enabled options and colour flags go into the instance-state bundle, so a recreated screen looks
 * the same.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2011;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2011_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
     TextView ques, marks;
     String EX2011_MC_Q5, EX2011_MC_AN51, EX2011_MC_AN52, EX2011_MC_AN53, EX2011_MC_AN54;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView ch_header;
    View header;

    /**
     * Remaining countdown time. It starts at the full 120000 ms (two minutes) and is overwritten
     * on every tick and on restore, so this value is the one saved and displayed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. startTimer sets it, and on restore it is
     * used to work out how much time passed during recreation.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * greenN and redN record which background calculate painted on each option, and editN holds
     * each option's enabled state at save time. onRestoreInstanceState repaints and locks the
     * options from these flags.
     */
    private boolean green1, green2, green3, red1, red2, red3, edit1,
            edit2, edit3, edit4, red4 = false, green4 = false;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the exam window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //action bar title
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header title and colour are only set outside landscape, so in landscape
            // ch_header and header are never looked up and stay null.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2011);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2011);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts are whatever Ex_2011_Start's static fields hold when this screen is created.
        EX2011_MC_Q5 = Ex_2011_Start.ThingsMC_Q5;
        EX2011_MC_AN51 = Ex_2011_Start.ThingsMC_AN51;
        EX2011_MC_AN52 = Ex_2011_Start.ThingsMC_AN52;
        EX2011_MC_AN53= Ex_2011_Start.ThingsMC_AN53;
        EX2011_MC_AN54 = Ex_2011_Start.ThingsMC_AN54;

        ques.setText(EX2011_MC_Q5);
        rbtn1.setText(EX2011_MC_AN51);
        rbtn2.setText(EX2011_MC_AN52);
        rbtn3.setText(EX2011_MC_AN53);
        rbtn4.setText(EX2011_MC_AN54);



        //Timer
        updateCountDownText();
        // Tapping the counter only stops the countdown. It does not grade but clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On a fresh start the countdown begins here. On recreation onRestoreInstanceState
        // restarts it instead, and starting it here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Grades the answer by resetting EX2011_MC_AN5 to 0 and setting it to 1 only when the first
     * option is checked; any other checked option stays at 0 and is painted red. The stored value
     * is read back to build the mark text: first option gives "1  marks", any other option or none
     * gives "0  marks".
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Resetting and applying first stops a 1 left from an earlier attempt from surviving when
        // no option is checked.
        editor.putInt("EX2011_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("EX2011_MC_AN5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2011_MC_AN5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2011_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2011_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even if the disk write is still pending.
        int sd = sharedPref.getInt("EX2011_MC_AN5", 0);
        // The correct option is painted green whatever was chosen, so the student sees the right
        // answer, and a wrong pick keeps its red.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(sd) + "  marks");
        // Disabling every option locks the answer after grading. onSaveInstanceState carries this
        // through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label doubles as state. Any text other than "Next" means the answer is not yet
     * graded, so the first press grades, relabels and stops the timer, and the next press opens
     * question six.
     */
    public void next(View v) {
        if ("Next".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ex_2011_Mc_6.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from later showing "Time Over" and grading again
            // after the answer is already shown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the ThingExams screen. This handler neither grades nor touches the timer.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);}


    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and records the matching end
     * time; for example, 120000 ms left at time T gives mEndTime = T + 120000. Callers must set
     * mTimeLeftInMillis first.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current means the saved state and the display follow the real
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current choice is graded as if next had been pressed, so
                // an unanswered question scores 0.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Converts milliseconds to mm:ss with truncating integer division; for example, 95900 ms gives
     * 95 s, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Both the remaining time and the absolute end time are saved. The end time lets a running
        // countdown subtract the time spent while the activity was recreated.
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        // The mark text and button label are saved as displayed, so a graded screen comes back
        // still showing its mark and the "Next" label.
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("next", btnnext.getText().toString());
        // The enabled state is read from the views at save time, so the flags show whether
        // calculate has locked the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        // The display first shows the saved remaining time. If the timer was running, the next
        // tick replaces it with the time left until the saved end time.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the end time was 50000 ms away at save and recreation took 3000 ms,
            // 47000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 =savedInstanceState.getBoolean("edit1");
        edit2  =savedInstanceState.getBoolean("edit2");
        edit3  =savedInstanceState.getBoolean("edit3");
        edit4  =savedInstanceState.getBoolean("edit4");
        // Only disabling is needed, because a false flag means calculate had locked that option.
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
        // Greens are applied before reds, so red would win if both flags were set for one option.
        // calculate sets green only on the first option and red only on the others.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks from reaching the views of the
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
