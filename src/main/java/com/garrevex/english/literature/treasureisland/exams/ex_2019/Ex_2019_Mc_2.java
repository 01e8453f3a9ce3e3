/*
 * Shows the second timed multiple-choice question of the 2019 set, with the question and four
 * options read from static fields of Ex_2019_Start. A two-minute CountDownTimer begins on first
 * creation. calculate runs when that timer finishes or when the next button is first pressed: it
 * stores 1 or 0 under "2019_MUCH_2" in the "TreaExams" preferences, colours the options and
 * disables them. Once graded, the button's label makes the following press open Ex_2019_Mc_3.
 * Timer, label, mark text, enabled states and colour flags are kept in the saved-instance Bundle,
 * so a rotated or recreated activity picks up where it was.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2019_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * Enabled state per option, captured when state is saved. On restore these only ever disable
     * options.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags written by calculate. onRestoreInstanceState repaints from them because colours
     * set in code vanish when the views are rebuilt.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    String EX2019_MC_AN24,
            EX2019_MC_AN23,
            EX2019_MC_AN22,
            EX2019_MC_AN21,
            EX2019_MC_Q2;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnexe,btnnext;
    /**
     * Two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Time still to run. Ticks and restores update it, and it sets the length of each new
     * CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Absolute finish time in wall-clock milliseconds. Restore uses it to account for time spent
     * while the activity was recreated.
     */
    private long mEndTime;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        red4 = false;
        green4 = false;
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // Outside landscape the header text and colour are set. In landscape, ch_header and header
        // remain null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Read once at creation. AN21 to AN24 fill rbtn1 to rbtn4 in that order.
        EX2019_MC_Q2 = Ex_2019_Start.ThChMC_Q2;
        EX2019_MC_AN21 = Ex_2019_Start.ThChMC_AN21;
        EX2019_MC_AN22 = Ex_2019_Start.ThChMC_AN22;
        EX2019_MC_AN23 = Ex_2019_Start.ThChMC_AN23;
        EX2019_MC_AN24 = Ex_2019_Start.ThChMC_AN24;

        ques.setText(EX2019_MC_Q2);
        rbtn1.setText(EX2019_MC_AN21);
        rbtn2.setText(EX2019_MC_AN22);
        rbtn3.setText(EX2019_MC_AN23);
        rbtn4.setText(EX2019_MC_AN24);
        // Displays 02:00 until the first tick.
        updateCountDownText();

        // A tap on the countdown text halts the timer but does not grade. Only the next button can
        // then grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When recreated, onRestoreInstanceState restarts the timer from the saved deadline, so it
        // is not started here.
        if (savedInstanceState == null) {
            startTimer();
        }



    }



    public void calculate(){
        SharedPreferences sp = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // Zero is stored first, so an unanswered question reads back 0 instead of any earlier
        // attempt's score.
        spe.putInt("2019_MUCH_2", 0).apply();
        // The first three options are wrong: if checked, each is painted red, flagged, and keeps
        // the stored value at 0.
        if (rbtn1.isChecked()){
            spe.putInt("2019_MUCH_2", 0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            spe.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(RED);
            spe.putInt("2019_MUCH_2", 0);
            red2 = true;
            spe.apply();
        }
        if (rbtn3.isChecked()){
            spe.putInt("2019_MUCH_2", 0);
            rbtn3.setBackgroundColor(RED);
            spe.apply();
            red3 = true;
        }
        // Only a checked fourth option stores 1.
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(GREEN);
            spe.putInt("2019_MUCH_2", 1);
            spe.apply();
            green4 = true;
        }
        // apply changes the in-memory preferences immediately, so this read returns the last value
        // put. For example, a checked rbtn4 gives 1.
        int Score = sp.getInt("2019_MUCH_2",0);
        // The fourth option is the correct answer and is always shown in green
        rbtn4.setBackgroundColor(GREEN);
        green4 = true;
        // The score followed by two spaces and a fixed word. It survives recreation through the
        // Bundle.
        marks.setText(Integer.toString(Score)+"  "+"درجة");
        // Locks every option after grading. The saved enabled flags record this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A press with the grading label already set opens the next question. Any other press grades,
     * relabels the button and cancels the timer.
     */
    public void next (View v){
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ex_2019_Mc_3.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Stops the timer so onFinish does not grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExams when TreasureIsland.reg_TI equals "GoToMain", and TreaExams_Demo otherwise.
     */
    public void toexams (View view){
        if (TreasureIsland.reg_TI.equals("GoToMain")){
            startActivity(new Intent(this, TreaExams.class));
        }else{
            startActivity(new Intent(this, TreaExams_Demo.class));
        }

    }

    /**
     * Stores the deadline before starting. A fresh timer with one-second ticks is built from the
     * current remaining time.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Partial seconds are truncated. For example, 9999 ms gives 9 s, shown as 00:09.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String marke = marks.getText().toString();
        outState.putString("mark", marke);
        String namebtn = btnnext.getText().toString();
        // The key matches the label text, and restore reads the same key.
        outState.putString("التالي",namebtn);
        // Taken from the views themselves, so options disabled by calculate stay disabled after
        // recreation.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time. For a running timer it is recomputed just below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: saved with the deadline 50000 ms away and restored 10000 ms later gives
            // 40000 ms. A deadline already passed gives zero or less, and the timer finishes
            // immediately and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1){
            rbtn1.setEnabled(false);
        }if (!edit2){
            rbtn2.setEnabled(false);
        }if (!edit3){
            rbtn3.setEnabled(false);
        }if (!edit4){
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
        // Red is applied after green, so red wins for a button flagged both ways.
        if (green1){
            rbtn1.setBackgroundColor(GREEN);
        }if (green2){
            rbtn2.setBackgroundColor(GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(RED);
        }if (red2){
            rbtn2.setBackgroundColor(RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Prevents a later onFinish from grading and touching the views of this destroyed
        // instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
