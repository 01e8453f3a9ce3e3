/*
 * Shows the sixth and last multiple-choice question of the 2011 exam with a two-minute countdown,
 * stores its score under EX2011_MC_AN6 in the "ThingsExams" preferences, and then leads to
 * Ex_2011_Report. Unlike question five, the question and its four options are fixed strings set in
 * onCreate. Pressing next the first time, or letting the countdown run out, grades the answer and
 * relabels the button "Next", and a second press opens the report. Time, mark text, label, enabled
 * options and colour flags are saved and restored across recreation.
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

public class Ex_2011_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2011_MC_Q6, EX2011_MC_AN61, EX2011_MC_AN62, EX2011_MC_AN63, EX2011_MC_AN64;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Holds the countdown's remaining milliseconds, starting at 120000 (two minutes). Ticks and
     * restore update it, and both the display and the saved state read it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the running countdown, used on restore to charge the time spent during
     * recreation against the remaining time.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Each greenN or redN flag records a background that calculate painted, and each editN records
     * whether an option was still enabled at save time. Restore uses them to rebuild the graded
     * look.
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
        // FLAG_SECURE hides the window contents from screenshots and screen capture while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //action bar title
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header is only filled in when the screen is not in landscape; in landscape
            // ch_header and header remain null.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2011);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2011);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Texts are literals here, so changing the question or option order also means changing
        // which option calculate treats as correct.
        EX2011_MC_Q6 = "6- What happened to OkonKwo in the end";
        EX2011_MC_AN61 = "a- He become a convert.";
        EX2011_MC_AN62= "b- He lived happily in Mbanta all his live.";
        EX2011_MC_AN63 ="c- He hanged him self.";
        EX2011_MC_AN64 = "d- He was killed by his own clansmen.";

        ques.setText(EX2011_MC_Q6);
        rbtn1.setText(EX2011_MC_AN61);
        rbtn2.setText(EX2011_MC_AN62);
        rbtn3.setText(EX2011_MC_AN63);
        rbtn4.setText(EX2011_MC_AN64);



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
        // The timer starts here only on a fresh launch. After recreation onRestoreInstanceState
        // starts it if it was still running, which avoids two timers.
        if (savedInstanceState == null) {
            startTimer();

        }
    }
    /**
     * Grades the answer with the third option as correct. The key EX2011_MC_AN6 is reset to 0 and
     * set to 1 only if the third option is checked, and the first, second or fourth option checked
     * is painted red. For example, choosing the fourth option shows "0  marks" with the fourth red
     * and the third green.
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Writing 0 before checking the options means an unanswered question cannot inherit a 1
        // stored by an earlier attempt.
        editor.putInt("EX2011_MC_AN6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("EX2011_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2011_MC_AN6", 0);
            red2 =true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2011_MC_AN6", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2011_MC_AN6", 0);
            editor.apply();
            red4=true;
        }
        // apply() commits to the in-memory preferences immediately, so this read returns the value
        // just put.
        int sd = sharedPref.getInt("EX2011_MC_AN6", 0);
        // The correct third option is always shown green so the student sees the answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(sd)+"  marks");
        // All four options are disabled so the answer is fixed once graded. The edit flags saved
        // later preserve this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * A label other than "Next" means not yet graded, so the first press grades, relabels and
     * stops the timer. Once relabelled, the next press opens the report, which reads all six
     * stored answers.
     */
    public void next(View v){
        if ("Next".equals(btnnext.getText().toString()) ) {
            Intent intent = new Intent(this, Ex_2011_Report.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling keeps onFinish from firing after the answer is already graded, where it
            // would overwrite the counter with "Time Over" and grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Navigates to the ThingExams screen without grading or stopping the timer.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);}

    /**
     * Creates and starts a CountDownTimer for the current mTimeLeftInMillis in one-second steps.
     * The end time is set to now plus that amount, so mTimeLeftInMillis must already hold the
     * wanted duration.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value keeps the saved remaining time accurate if the
                // activity is recreated mid-countdown.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the current choice is graded automatically and the button is relabelled,
                // so the next press goes straight to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Formats remaining time as zero-padded minutes and seconds; for example, 61000 ms gives 1
     * minute and 1 second, shown as "01:01".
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
        // The remaining time and the end time are saved together, so a running countdown can
        // resume using the real clock.
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        // The label text carries the graded/ungraded state, so saving it keeps the next press
        // behaving the same after rotation.
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("next", btnnext.getText().toString());
        // Enabled state is sampled from the views so the flags reflect whether calculate already
        // ran.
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
        // This first shows the saved remaining time. A running timer is then restarted from the
        // saved end time and corrects it on its first tick.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time 30000 ms ahead at save with 2000 ms spent recreating
            // restarts the countdown at 28000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 =savedInstanceState.getBoolean("edit1");
        edit2  =savedInstanceState.getBoolean("edit2");
        edit3  =savedInstanceState.getBoolean("edit3");
        edit4  =savedInstanceState.getBoolean("edit4");
        // A false flag means the option had been locked by grading, so it is disabled again here.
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
        // Greens are painted before reds, so if one option ever had both flags, red would show.
        // calculate gives green only to the third option here.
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
        // Stops the countdown so no tick or finish callback runs against a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
