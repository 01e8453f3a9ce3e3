/*
 * Shows one timed multiple-choice question from chapter 3, grades it once, and keeps its state
 * when the activity is recreated. onCreate loads the question and four options from static strings
 * on FCh_3_Start and starts a two-minute countdown only on a fresh launch. Grading runs from the
 * first press of next() or from the timer's onFinish, and either way the next button's label
 * changes, so the following press opens FCh_3_Mc_7. calculate writes 1 or 0 under Ch_3_MC_AN6 in
 * the OMF_exe preferences, colours the options and locks them; the save and restore callbacks
 * carry the colours, enabled states, timer and labels across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_3_Mc_6 extends AppCompatActivity {

    // timer
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;


    private boolean mTimerRunning;
    /**
     * Absolute finish time of the countdown, kept so a restored activity can work out how much
     * time passed while it was recreated.
     */
    private long mEndTime;
    /**
     * Time still left, updated on every tick and used for display and for restarting the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private Button btnnext,btnexe;
    /**
     * Green flags record the option painted as correct, and red flags record a wrong pick.
     * onRestoreInstanceState uses them to repaint backgrounds on the recreated views.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Snapshot of each option's enabled state, taken at save time. It is false once graded, so the
     * answer stays locked after rotation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    String Ch_3_MC_Q6,Ch_3_MC_AN61,Ch_3_MC_AN62,Ch_3_MC_AN63,Ch_3_MC_AN64;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    TextView marks,ques;
    private TextView ch_header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    View header;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The header text and colour are applied only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_3_MC_Q6 = FCh_3_Start.ThChMC_Q6;
        Ch_3_MC_AN61= FCh_3_Start.ThChMC_AN61;
        Ch_3_MC_AN62 = FCh_3_Start.ThChMC_AN62;
        Ch_3_MC_AN63 = FCh_3_Start.ThChMC_AN63;
        Ch_3_MC_AN64 = FCh_3_Start.ThChMC_AN64 ;

        ques.setText(Ch_3_MC_Q6);
        rbtn1.setText(Ch_3_MC_AN61);
        rbtn2.setText(Ch_3_MC_AN62);
        rbtn3.setText(Ch_3_MC_AN63);
        rbtn4.setText(Ch_3_MC_AN64);

        // Fills the counter with the starting time before the first tick.
        updateCountDownText();

        // A tap on the counter stops the countdown without grading. Since mTimerRunning is then
        // false, recreation will not restart it, and the answer can only be graded through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState, so it must not also
        // start here.
        if (savedInstanceState == null)
            startTimer();
    }

    /**
     * Grades the checked option: option 2 is the only branch that stores 1 and turns green; each
     * other checked option stores 0 and turns red.
     */
    public void calculate(){
        SharedPreferences sharedpreferences = getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The reset to 0 ensures that a question left unanswered when time runs out scores 0, not
        // a value left from an earlier attempt.
        editor.putInt("Ch_3_MC_AN6",0);
        editor.apply();
        if (rbtn1.isChecked()){

            editor.putInt("Ch_3_MC_AN6",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN6",1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_3_MC_AN6",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN6",0);
            editor.apply();
            red4 = true;
        }

        // apply() changes the in-memory preferences immediately, so this read returns the value
        // written above even though the disk write happens later.
        int score = sharedpreferences.getInt("Ch_3_MC_AN6",0);
        // Option 2 is revealed as correct in every case, whether or not it was selected.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        // All options are locked after grading; onSaveInstanceState stores these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label acts as state. The first press grades; once the label has been switched below, a
     * press moves on to FCh_3_Mc_7.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this,FCh_3_Mc_7.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from running calculate again after a manual
            // submit.
            if (mCountDownTimer != null)
                mCountDownTimer.cancel();
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    //timer mentod
    private void startTimer() {
        // The end moment is computed before starting so it can be saved and used to resume.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per 1000 ms. Callbacks arrive on the creating thread, the UI thread here, so
        // views can be changed inside them.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out does what a manual submit does: grade, then change the label so the
                // next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Example: 61500 ms gives 61 s, which is 1 minute and 1 second, formatted as "01:01".
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //to save instances even after screen rotation
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft is for display; endTime is what a running timer uses to resume.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("" + "mark", marks.getText().toString());
        outState.putString("" + "التالي", btnnext.getText().toString());

        // The enabled states come from the widgets, since calculate is the only code that disables
        // them.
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

        // The last ticked value is displayed first and is replaced below when the timer was
        // running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("" + "mark"));
        btnnext.setText(savedInstanceState.getString("" + "التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with 60000 ms left at save time and a recreation that took 2000 ms, 58000
            // ms remain, so the countdown still ends at its original moment.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options saved as disabled are disabled again; the others keep the state they were
        // inflated with.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Greens go first and reds after. Only option 2 can be green here and red2 is never set,
        // so the two colours never meet on one option.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);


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
        // The timer is cancelled so no tick or onFinish runs calculate or touches views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
