/*
 * Shows the first multiple-choice question of the 2003a exam, read from static fields of
 * Ex_2003a_Start, under a two-minute countdown. The Next button grades on its first press and
 * opens Ex_2003a_Mc_2 on its second, and the countdown running out also grades. calculate() scores
 * the choice, stores it in shared preferences, colours the options and locks them. The remaining
 * time, the button label, the mark text and the colour and enabled flags go through the
 * saved-state bundle, so a recreated screen carries on where it was.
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

public class Ex_2003a_Mc_1 extends AppCompatActivity {

    /**
     * 120000 ms is two minutes, so the counter first shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private Button btnnext, btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private TextView ch_header;
    View header;
    /**
     * Updated on each tick and recomputed from mEndTime on restore; it is also the length given to
     * each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown should end; it is saved so a restore can deduct the time
     * spent while the screen was recreated.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state taken when saving, used to disable the same options
     * again after a restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate() coloured, so that a restore can repaint them.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3 , red4 = false;
    public static Dialog diol, diolMC1;
    String EX2003a_MC_Q1,
            EX2003a_MC_AN11,
            EX2003a_MC_AN12,
            EX2003a_MC_AN13,
            EX2003a_MC_AN14;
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

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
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

        // The question and answers come from static fields that another screen filled; nothing
        // here checks that they were loaded.
        EX2003a_MC_Q1 = Ex_2003a_Start.MC_Q1;
        EX2003a_MC_AN11  = Ex_2003a_Start.MC_AN11;
        EX2003a_MC_AN12  = Ex_2003a_Start.MC_AN12;
        EX2003a_MC_AN13  = Ex_2003a_Start.MC_AN13;
        EX2003a_MC_AN14  = Ex_2003a_Start.MC_AN14;
        ques.setText(EX2003a_MC_Q1);
        rbtn1.setText(EX2003a_MC_AN11);
        rbtn2.setText(EX2003a_MC_AN12);
        rbtn3.setText(EX2003a_MC_AN13);
        rbtn4.setText(EX2003a_MC_AN14);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading, and with mTimerRunning false a
        // later restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a recreate the timer is started from onRestoreInstanceState instead, with the time
        // that remains.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Grades the one question, where rbtn3 is the only option worth marks. The key is reset to 0,
     * each checked option writes its score, and the stored value is read back for display.
     * Example: with rbtn3 checked, CMUCH_1 becomes 2, is stored under 2003a_CMUCH_1 and shows as
     * "2  marks"; with rbtn1 checked it stays 0 and rbtn1 turns red. With nothing checked, as when
     * time runs out untouched, the result is 0.
     */
    public void calculate(){
        int CMUCH_1=0;
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2003a_CMUCH_1", 0);
        editor.apply();

        if(rbtn1.isChecked()) {
            editor.putInt("2003a_CMUCH_1", CMUCH_1);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2003a_CMUCH_1", CMUCH_1);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            CMUCH_1+= 2;
            editor.putInt("2003a_CMUCH_1", CMUCH_1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2003a_CMUCH_1", 0);
            editor.apply();
            red4 = true;
        }

        CMUCH_1 = sharedPreferences.getInt("2003a_CMUCH_1",0);

        // rbtn3 is painted green on every path, so the right answer shows even when another was
        // picked; all four options are then disabled so the choice cannot change.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(CMUCH_1)+"  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view){

        // The label also serves as state: any label but "Next" means not yet graded, so this press
        // grades, relabels the button and stops the timer, while a press on "Next" opens
        // Ex_2003a_Mc_2.
        if ("Next".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this,Ex_2003a_Mc_2.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        openDialog();
    }
    private void startTimer() {


        // mEndTime is fixed here from the current clock so that saved state can rebuild the
        // remaining time.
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
                // When time runs out the answer is graded as it stands and the button switches to
                // Next, the same as a manual submit.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; for example 95400 ms gives 95 s, shown as
        // 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // Enabled states are read from the buttons at save time, while the colours come from the
        // flags calculate() set.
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
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The mark text and button label come back first, so a graded screen still shows its mark
        // and Next.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText((savedInstanceState.getString("mark")));
        btnnext.setText((savedInstanceState.getString("next")));
        updateCountDownText();

        // A running timer resumes from the saved end time: if it was due to end 30000 ms after the
        // save and 2000 ms passed before this point, 28000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, never enabled, matching the one-way lock in
        // calculate().
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false){
            rbtn2.setEnabled(false);
        }
        if (edit3 == false){
            rbtn3.setEnabled(false);
        }
        if (edit4 == false){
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

        // The red checks run after the green ones, so an option flagged both ways ends up red.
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
     * Each call builds a new Dialog with the passage layout and stores it in the static diol,
     * replacing any earlier reference.
     */
    public void openDialog(){
        diol= new Dialog(this);
        diol.setContentView(R.layout.passage_2003a);
        diol.show();
    }
    /**
     * Closes the dialog from openDialog; diol is set nowhere else in this class, so openDialog
     * must have run first.
     */
    public void cancel(View view){

        diol.cancel();

    }
}
