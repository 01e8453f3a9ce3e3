/*
 * Shows one timed multiple-choice question and stores its score in the "OMF_exe" shared
 * preferences under "Ch_19_MC_AN7". The score is 1 when the first option is chosen and 0
 * otherwise. The question and its four answers come from static fields of FCh_19_Start. A
 * two-minute CountDownTimer starts in onCreate, and either the next button or the timer's onFinish
 * calls calculate, which colours the options, shows the mark and locks all four buttons. The next
 * button's own text is the state switch: before grading a click submits, afterwards it opens
 * FCh_19_Mc_8. Timer values, mark, button text, enabled flags and colour flags pass through the
 * saved-instance Bundle, so a recreated screen keeps its graded or counting state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_19_Mc_7 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_19_MC_AN71, Ch_19_MC_AN72, Ch_19_MC_AN73, Ch_19_MC_AN74;
    String Ch_19_MC_Q7;
    private Button btnnext ;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, replaced on every tick and saved in the Bundle, so a recreated screen
     * resumes from here rather than from the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private boolean red4 = false;
    private boolean green4 = false;
    /**
     * Wall-clock deadline, saved so that time spent while the activity is being recreated still
     * counts against the question.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured only at save time; all four become false once
     * calculate has run.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The green and red flags record which option backgrounds calculate painted, because colours
     * set in code are not kept by the views themselves; onRestoreInstanceState repaints from them.
     * Only green1 and red2 to red4 are ever set to true here.
     */
    private boolean green1, green2, green3,red1, red2, red3;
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // flag to prevent Screenshot and Screen recording

        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){  //the header is only set up outside landscape view
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }
        btnexe = findViewById(R.id.exe);


        //for stand alone exam
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are whatever FCh_19_Start last stored in these static fields when this screen
        // opens.
        Ch_19_MC_Q7 = FCh_19_Start.ThChMC_Q7;
        Ch_19_MC_AN71 = FCh_19_Start.ThChMC_AN71;
        Ch_19_MC_AN72 = FCh_19_Start.ThChMC_AN72;
        Ch_19_MC_AN73 = FCh_19_Start.ThChMC_AN73;
        Ch_19_MC_AN74 = FCh_19_Start.ThChMC_AN74;


        ques.setText(Ch_19_MC_Q7);
        rbtn1.setText(Ch_19_MC_AN71);
        rbtn2.setText(Ch_19_MC_AN72);
        rbtn3.setText(Ch_19_MC_AN73);
        rbtn4.setText(Ch_19_MC_AN74);

        // Shows 02:00 before the timer starts; on recreation onRestoreInstanceState redraws it
        // from the saved value.
        updateCountDownText();

        // Tapping the counter cancels the timer and marks it stopped. Nothing shown restarts it,
        // and timerRunning is saved as false, so a later rotation does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved deadline, so starting it here as well would run two timers.
        if(savedInstanceState == null){
            startTimer();
        }


    }
    /**
     * Grades the question by resetting the stored score to 0, setting it to 1 only if rbtn1 is
     * checked, then reading it back for the mark text. apply() updates the in-memory preferences
     * at once, so the getInt below sees the value just put. With nothing checked, as on a
     * time-out, the score stays 0.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences(
                "OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor myPrefEditor;
        myPrefEditor = pref.edit();

        // Resetting first means a repeated attempt at this question never keeps an earlier 1.
        myPrefEditor.putInt("Ch_19_MC_AN7",0);
        myPrefEditor.apply();

        // the first answer is the correct one
        if(rbtn1.isChecked()) {
            myPrefEditor.putInt("Ch_19_MC_AN7", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            myPrefEditor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            myPrefEditor.putInt("Ch_19_MC_AN7", 0);
            red2 = true;
            myPrefEditor.apply();
        }
        if(rbtn3.isChecked()) {
            myPrefEditor.putInt("Ch_19_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            myPrefEditor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            myPrefEditor.putInt("Ch_19_MC_AN7", 0);
            myPrefEditor.apply();
            red4 = true;
        }
        int prefsValue = pref.getInt("Ch_19_MC_AN7", 0);
        // rbtn1 turns green whatever was chosen, so the right answer always shows, with a wrong
        // pick in red beside it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Example: with rbtn1 checked the mark reads "1", two spaces, then the label word.
        marks.setText( Integer.toString(prefsValue) + "  " + "درجة");
        // Disabling all options stops changes after grading; onSaveInstanceState reads these
        // enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Once calculate has run, the button holds the label compared here, so the first click grades
     * and the second moves on. That text is restored from the Bundle, so a rotated, graded screen
     * moves on instead of grading again.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, FCh_19_Mc_8.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling after manual grading keeps onFinish from calling calculate a second time
            // when the two minutes end.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens OMF_exe on top of this activity; no finish() is called, so the question stays on the
     * back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    //Exams start time from here and when user finish exam
    //Counter for stand alone exams
    private void startTimer() {
        // Deadline is now plus the remaining time: 60000 ms left at time T gives T + 60000. The
        // timer ticks each second and overwrites the remaining time with its own count.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On time-out the question is graded with whatever is checked, and the button switches
            // to its next label, so the following click only navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Integer division drops fractions: 75500 ms gives 75 s, shown as "01:15"; anything under one
     * second shows "00:00".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int secondsLeft = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, secondsLeft);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is stored under a key equal to the label itself; onRestoreInstanceState
        // reads the same key.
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
        // Restored before updateCountDownText, so a stopped timer shows its frozen value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved deadline minus the current time: deadline T+90000
        // restored at T+30000 leaves 60000 ms. If the deadline has already passed, the value is
        // zero or negative and CountDownTimer calls onFinish at start, which grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables; a true flag leaves the view as onCreate built it.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }
        if(!edit3) {
            rbtn3.setEnabled(false);
        }
        if(!edit4) {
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
        // Green is applied before red, so a button flagged with both would end up red.
        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }


    /**
     * Cancelling stops further ticks and onFinish from reaching this instance's views after it is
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
