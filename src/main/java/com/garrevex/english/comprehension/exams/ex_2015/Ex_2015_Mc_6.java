/*
 * Presents the sixth multiple-choice question of the 2015 comprehension exam, with its text taken
 * from Ex_2015_Start, and limits the answer to four minutes. A countdown runs from onCreate or
 * from a restore. Grading in calculate() happens either on the first tap of next() or
 * automatically in onFinish. Either way the next button gets a label that makes the following tap
 * open Ex_2015_Mc_7. The score is kept under "2015_CMUCH_6" in the "CompreExams" preferences, and
 * screen state is rebuilt after recreation from the saved bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.app.Dialog;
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

public class Ex_2015_Mc_6 extends AppCompatActivity {

    TextView ques, marks;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown, ch_header;
    /**
     * Updated on every tick and read by updateCountDownText(), so it always reflects the time
     * still shown.
     */
    private long mTimeLeftInMillis;
    public static Dialog diol, diolMC1;
    String EX2015_MC_Q6, EX2015_MC_AN61, EX2015_MC_AN62, EX2015_MC_AN63, EX2015_MC_AN64;
    /**
     * These flags mirror the green and red backgrounds set during grading, and the enabled state
     * of each option. The bundle saves and restores them, since the colours themselves are not
     * carried over.
     */
    private boolean edit1, edit2, edit3, edit4, green1,green2,green3,red1,red2,red3, red4 = false,green4=false;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Absolute end of the countdown in wall-clock milliseconds; it lets a restore subtract the
     * time spent while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Four minutes; updateCountDownText() renders 240000 ms as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // These static fields are read at creation only, so later changes in Ex_2015_Start do not
        // reach an open screen.
        EX2015_MC_Q6 = Ex_2015_Start.MC_Q6;
        EX2015_MC_AN61 = Ex_2015_Start.MC_AN61;
        EX2015_MC_AN62 = Ex_2015_Start.MC_AN62;
        EX2015_MC_AN63 = Ex_2015_Start.MC_AN63;
        EX2015_MC_AN64 = Ex_2015_Start.MC_AN64;



        ques.setText(EX2015_MC_Q6);
        rbtn1.setText(EX2015_MC_AN61);
        rbtn2.setText(EX2015_MC_AN62);
        rbtn3.setText(EX2015_MC_AN63);
        rbtn4.setText(EX2015_MC_AN64);


        // Draws the full time before the first one-second tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer. It does not grade or change the label, and it
        // clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starting only on a fresh launch avoids a second timer when onRestoreInstanceState
        // restarts one.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * The second option is the correct one here and scores 2. Any other checked option scores 0
     * and is painted red, and all options are disabled afterwards.
     */
    public void calculate() {


        SharedPreferences Sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = Sh.edit();
        // Clearing to 0 first makes an unanswered question count as 0.
        editor.putInt("2015_CMUCH_6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("2015_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {


            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_CMUCH_6", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("2015_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }

        // Because apply() changes the in-memory preferences immediately, this returns 2 when the
        // second option was checked and 0 in every other case.
        int ss = Sh.getInt("2015_CMUCH_6", 0);
        // Marking the second option green unconditionally shows the right answer even after a
        // wrong choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(ss) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * A first tap grades, stops the timer and relabels the button. Once the label matches, a tap
     * opens Ex_2015_Mc_7 instead.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2015_Mc_7.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {


        openDialog();


    }

    /**
     * The end time is fixed before the timer starts so a saved state can resume the countdown
     * accurately.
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

            // Automatic grading on timeout also sets the label, so the student can only move on.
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
     * For example, 239400 ms gives 239 whole seconds, shown as 03:59.
     */
    private void updateCountDownText() {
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
        // The key equals the label string next() tests, so the restored label keeps the same
        // grade-or-navigate behaviour.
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

        // Only a countdown that was still running is resumed, with its remaining time recomputed
        // from the saved end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, never re-enabled, so a graded question stays locked
        // after rotation.
        if(!edit1){

            rbtn1.setEnabled(false);
        }
        if(!edit2){

            rbtn2.setEnabled(false);
        }
        if(!edit3){

            rbtn3.setEnabled(false);
        }
        if(!edit4){

            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");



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

        // Red is applied after green, so a button with both flags shows red.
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

    /**
     * A new dialog replaces the one in the static diol on each call; cancel() closes only the
     * latest.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2015);
        diol.show();

    }

    public void cancel(View v) {

        diol.cancel();

    }



    /**
     * Stops the countdown so its callbacks cannot run on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
