/*
 * Shows the second multiple-choice question of the same exam with its own two-minute countdown,
 * grades it once, then opens the third question. The question and its four option texts come from
 * static fields of Sin_Tre_2020_Start in onCreate. Grading is done by calculate, reached from the
 * first press of next or from the timer's onFinish. It saves 1 when option 2 is chosen and 0
 * otherwise under this question's key in "TreaExams", colours and locks the options, and shows the
 * score. Timer, score, button label and option colours and enabled states survive recreation
 * through the instance-state Bundle.
 */
package com.garrevex.english.literature.treasureisland.sinar.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Sin_Tre_2020_Mc_2 extends AppCompatActivity {
    private TextView ch_header;
    public static Dialog diolMC1;
    View header;

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView mTextViewCountDown;
    private Button btnnext,btnexe;


    /**
     * Set once from Sin_Tre_2020_Start in onCreate and used only for the question and option
     * labels.
     */
    String EX2020_MC_Q2,EX2020_MC_AN21,EX2020_MC_AN22,EX2020_MC_AN23,EX2020_MC_AN24;

    /**
     * Saved and read back so that onRestoreInstanceState restarts the countdown only if it was
     * still running.
     */
    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;

    /**
     * START_TIME_IN_MILLIS is a static constant and is set before any instance field, so using it
     * above its declaration still yields 120000 ms, which is two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Absolute finish time, kept so that time passing during recreation is subtracted on restore.
     */
    private long mEndTime;

    /**
     * Enabled state of each option at save time, replayed after recreation to keep graded options
     * locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Record which backgrounds calculate painted so the freshly inflated views can be recoloured
     * after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The header view is labelled and coloured only in portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_Tre_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }


        btnexe=findViewById(R.id.exe);
        // Countdown timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // MC Questions 2
        EX2020_MC_Q2 =Sin_Tre_2020_Start.ThChMC_Q2;
        EX2020_MC_AN21=Sin_Tre_2020_Start.ThChMC_AN21;
        EX2020_MC_AN22=Sin_Tre_2020_Start.ThChMC_AN22;
        EX2020_MC_AN23=Sin_Tre_2020_Start.ThChMC_AN23;
        EX2020_MC_AN24=Sin_Tre_2020_Start.ThChMC_AN24;

        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);

        // Displays 02:00 before the first tick arrives.
        updateCountDownText();

        // cancel() stops the ticks and onFinish without marking. mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated screen does not start a fresh two minutes here; onRestoreInstanceState
        // resumes the timer if the saved flag says it was running.
        if(savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Grades the choice: option 2 scores 1 and every other choice, or none, scores 0. The result
     * is shown and the options are disabled.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // The score is set to 0 first so that a missing answer still stores 0.
        editor.putInt("Sin_Tre_2020_MUCH_2",0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Sin_Tre_2020_MUCH_2", 0);
            rbtn1.setBackgroundColor(0xffff0000);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xff00ff00);
            editor.putInt("Sin_Tre_2020_MUCH_2", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_Tre_2020_MUCH_2", 0);
            rbtn3.setBackgroundColor(0xffff0000);
            editor.apply();   red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(0xffff0000);
            editor.putInt("Sin_Tre_2020_MUCH_2", 0);
            editor.apply();   red4 = true;
        }

        // apply makes the new value visible in memory right away, so option 2 checked reads back 1
        // here.
        int score = prefs.getInt("Sin_Tre_2020_MUCH_2", 0);
        // Repainted after the checks so the right answer is shown green whatever was picked.
        rbtn2.setBackgroundColor(0xff00ff00);
        green2 = true;
        marks.setText(Integer.toString(score)+"  "+"درجة");

        // Locked after grading; the edit flags carry this lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and relabels the button, and a press on the relabelled button opens
     * Sin_Tre_2020_Mc_3.
     */
    public void next(View view) {

        // The button text stands for "already graded"; it is restored from the Bundle so this
        // check still holds after rotation.
        if ("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this,Sin_Tre_2020_Mc_3.class);
            startActivity(intent);

        }else {

            // Cancelling after grading stops onFinish from running calculate again later.
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Starts Mock_Tre_2020 while this activity stays on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this,Mock_Tre_2020.class);
        startActivity(intent);
    }


    /**
     * Starts from whatever time is left, which is two minutes on a fresh launch and the recomputed
     * remainder after a restore.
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
                // Running out of time grades exactly as a first press of next does, and it
                // relabels the button for moving on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    private void updateCountDownText() {
        // For example, 61000 ms is 61 s, which gives 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved values let onRestoreInstanceState rebuild the timer, score line and button state
        // after rotation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views, because calculate changes only the views' enabled state.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time until the restarted timer ticks.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent away. An end time already past leaves zero or less, and the
            // timer then finishes straight away and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");

        // Only disables; the options otherwise keep the layout's default enabled state.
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


        // Red is applied after green, so it would take precedence on an option with both flags.
        if (green1 == true){
            rbtn1.setBackgroundColor(0xff00ff00);

        }
        if (green2 == true){
            rbtn2.setBackgroundColor(0xff00ff00);

        }
        if (green3 == true){
            rbtn3.setBackgroundColor(0xff00ff00);

        }
        if (green4 == true){
            rbtn4.setBackgroundColor(0xff00ff00);

        }


        if (red1 == true){
            rbtn1.setBackgroundColor(0xffff0000);

        }
        if (red2 == true){
            rbtn2.setBackgroundColor(0xffff0000);

        }
        if (red3 == true){
            rbtn3.setBackgroundColor(0xffff0000);

        }
        if (red4 == true){
            rbtn4.setBackgroundColor(0xffff0000);

        }
    }







    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot grade against a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
