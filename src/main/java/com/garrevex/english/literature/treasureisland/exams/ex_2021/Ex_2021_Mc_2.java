/*
 * Runs the second timed multiple-choice question of the exam, with the same flow as the first
 * screen but its own data. The question and four answers are read from Ex_2021_Start's
 * second-question static fields. calculate() stores 2 or 0 under "2021_MUCH_2" in the "TreaExams"
 * preferences, shows the mark, colours the choices and locks them. A second press of the next
 * button opens Ex_2021_Mc_3. Saved instance state keeps the timer, mark, button label, enabled
 * flags and colour flags when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2021;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2021_Mc_2 extends AppCompatActivity {

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mEndTime;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2021_MC_Q2, EX2021_MC_AN21,  EX2021_MC_AN22,  EX2021_MC_AN23,  EX2021_MC_AN24;

    /**
     * Two minutes in total; updateCountDownText shows 120000 ms as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120 * 1000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private Button btnnext, btnexe;

    View header;
    private TextView ch_header;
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

        // Header styling runs only when not in landscape, so there ch_header and header are left
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2021);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2021);}

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question and answers are taken once at creation, so later changes to Ex_2021_Start's
        // fields are not shown.
        EX2021_MC_Q2 = Ex_2021_Start.ThChMC_Q2;
        EX2021_MC_AN21 = Ex_2021_Start.ThChMC_AN21;
        EX2021_MC_AN22 = Ex_2021_Start.ThChMC_AN22;
        EX2021_MC_AN23 = Ex_2021_Start.ThChMC_AN23;
        EX2021_MC_AN24 = Ex_2021_Start.ThChMC_AN24;

        ques.setText(EX2021_MC_Q2);
        rbtn1.setText(EX2021_MC_AN21);
        rbtn2.setText(EX2021_MC_AN22);
        rbtn3.setText(EX2021_MC_AN23);
        rbtn4.setText(EX2021_MC_AN24);

        updateCountDownText();
        // Tapping the countdown stops the clock without grading; the choice can still change until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // After recreation onRestoreInstanceState restarts the timer itself, so it must not also
        // be started here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Called by next() and by the timer's onFinish; it grades the choice, shows the mark and locks
     * the answers.
     */
    public void calculate() {

        SharedPreferences settingsEX2021 = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor2 = settingsEX2021.edit();
        // Resetting to 0 first means an unanswered question reads back as 0.
        editor2.putInt("2021_MUCH_2", 0);
        editor2.apply();

        // Here the first answer is the one that scores 2; the other three store 0 and are painted
        // red.
        if (rbtn1.isChecked()) {
            editor2.putInt("2021_MUCH_2", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor2.apply();
            green1=true;
        }
        if (rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.RED);
            editor2.putInt("2021_MUCH_2", 0);
            editor2.apply();
            red2=true;
        }
        if (rbtn3.isChecked()){
            editor2.putInt("2021_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor2.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor2.putInt("2021_MUCH_2", 0);
            editor2.apply();
            red4=true;
        }

        // Because apply() writes to memory straight away, this read returns the value just stored.
        int marks2 = settingsEX2021.getInt("2021_MUCH_2", 0);
        // The correct first answer is always shown green, next to any red wrong choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(marks2) +"  درجة");

        // Locking all choices freezes the graded answer, and their disabled state is saved on
        // rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The label decides the action: before grading a press grades and sets the next-label; after
     * that a press opens the third question.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent il = new Intent(this, Ex_2021_Mc_3.class);
            startActivity(il);
        } else {
            calculate();

            btnnext.setText("التالي");
            // Cancelling after a manual grade stops onFinish from grading again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens the full exam list when TreasureIsland.reg_TI equals "GoToMain", otherwise the demo
     * list.
     */
    public void toexams(View v) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent a = new Intent(this, TreaExams.class);
            startActivity(a);

        } else {
            Intent a = new Intent(this, TreaExams_Demo.class);
            startActivity(a);
        }

    }
    private void startTimer() {
        // The absolute end time lets a restored screen subtract the time spent during recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each one-second tick saves the remaining milliseconds and refreshes the display.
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
               // When time runs out, the current choice is graded and the button moves to its
               // next-label state.
               calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }


    private void updateCountDownText() {
        // 75500 ms becomes 75 whole seconds, that is 1 minute and 15 seconds, formatted "01:15".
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
        // Saving the label keeps track of whether this question was already graded.
        outState.putString("التالي", btnnext.getText().toString());


        // calculate() disables the views directly, so the flags are refreshed from them just
        // before saving.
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

    private boolean edit1, edit2, edit3,edit4;
    private boolean green1, green2, green3,green4;
    /**
     * The colour flags are set by calculate() and let onRestoreInstanceState repaint the graded
     * choices after rotation.
     */
    private boolean red1, red2, red3,red4=false;
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // For example, an end time of 500000 and a current time of 480000 resume the timer with
        // 20000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A rebuilt layout has every button enabled, so only the saved disabled ones need
        // changing.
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
        red4 = savedInstanceState.getBoolean("red4");
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        // Red is painted after green, so red wins if a button carries both flags.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps ticks and onFinish from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
