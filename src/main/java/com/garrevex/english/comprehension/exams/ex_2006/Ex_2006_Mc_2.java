/*
 * Shows the second multiple-choice question of the 2006 comprehension exam, with its text and four
 * options copied from static fields of Ex_2006_Start, under a four-minute countdown. Grading
 * happens on the first tap of next or when the timer runs out. Either path calls calculate, which
 * stores 0 or 2 points under "2006_CMUCH_2" in the "CompreExams" preferences, colours the options
 * and locks them. Once the button reads "التالي", a further tap opens Ex_2006_Mc_3. Timer, mark
 * text, button label, enabled state and colour flags go into the save bundle and are reapplied on
 * restore, so a recreated screen keeps its graded look.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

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

public class Ex_2006_Mc_2 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2006_MC_Q2, EX2006_MC_AN21, EX2006_MC_AN22, EX2006_MC_AN23, EX2006_MC_AN24;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView ch_header;
    View header;

    /**
     * Four minutes, 240,000 ms. Each tick overwrites mTimeLeftInMillis with the time remaining,
     * and save and restore carry that value across recreation.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the running countdown ends, set in startTimer. Restore works from this
     * rather than the last tick, so time that passes during recreation still counts.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    public static Dialog diol;
    /**
     * Colour flags set by calculate: red for a wrong chosen option, green for the correct one.
     * They are saved so onRestoreInstanceState can repaint the backgrounds. edit1..edit4 only
     * carry the options' enabled state through the bundle.
     */
    private boolean red1,red2,red3,red4 = false,green4 = false;
    private boolean green1,green2, green3, edit1, edit2, edit3, edit4;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);


        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE keeps the question out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2006_MC_Q2 = Ex_2006_Start.MC_Q2;
        EX2006_MC_AN21 = Ex_2006_Start.MC_AN21;
        EX2006_MC_AN22 = Ex_2006_Start.MC_AN22;
        EX2006_MC_AN23 = Ex_2006_Start.MC_AN23;
        EX2006_MC_AN24 = Ex_2006_Start.MC_AN24;


        ques.setText(EX2006_MC_Q2);
        rbtn1.setText(EX2006_MC_AN21);
        rbtn2.setText(EX2006_MC_AN22);
        rbtn3.setText(EX2006_MC_AN23);
        rbtn4.setText(EX2006_MC_AN24);

        updateCountDownText();
        // Tapping the countdown stops it without grading, so the answer is marked only when next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState,
        // which runs after onCreate. Starting it here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    // The second option is the correct answer; it is always highlighted green.
    public void calculate() {
        SharedPreferences pref;
        pref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();


        // Resets the stored mark first, so with no option checked the key ends as 0 and "0  درجة"
        // is shown.
        edit.putInt("2006_CMUCH_2", 0);
        edit.apply();
        // Each option is tested on its own; the key keeps whatever the last checked option wrote,
        // which is 2 only for the second option.
        if (rbtn1.isChecked()){

            edit.putInt("2006_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.GREEN);

            edit.putInt("2006_CMUCH_2", 2);
            green2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()){
            edit.putInt("2006_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;


        }
        if(rbtn4.isChecked()){

            rbtn4.setBackgroundColor(Color.RED);

            edit.putInt("2006_CMUCH_2", 0);
            edit.apply();
            red4 = true;

        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write is asynchronous. For example, option 2 checked shows "2
        // درجة".
        int score = pref.getInt("2006_CMUCH_2", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Locking the options stops the answer changing after grading; this enabled state is what
        // the save bundle records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label serves as the step marker. Before grading, a tap grades and relabels; once
     * the label is "التالي", a tap moves on, so pressing again never grades twice.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(Ex_2006_Mc_2.this, Ex_2006_Mc_3.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time later.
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
     * The end time is recorded before the timer starts so a save mid-countdown holds a matching
     * end time. Ticks come about every 1000 ms.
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
                // Running out of time grades whatever is checked, just as a tap on next would, and
                // relabels the button so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division drops the milliseconds: 95,500 ms gives 95 s, shown as "01:35"; 240,000 ms
     * shows "04:00".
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
        // The label is stored under the key "التالي" so a restored screen stays on its graded or
        // ungraded step.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);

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
        // When running, the remaining time is recomputed from the saved end time and the clock. If
        // the end lies 90,000 ms ahead, the timer restarts at 90,000 and shows "01:30". If it has
        // already passed, the value is zero or negative and CountDownTimer finishes at once, which
        // grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only the false case is acted on; a true flag leaves the option as the layout set it.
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

        // Red is applied after green, so an option with both flags set would end red.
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks and onFinish from touching this activity's views once it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The passage dialog is kept in a static field so cancel can close it, which means cancel
     * relies on openDialog having run first.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);
        diol.show();
    }
    public void cancel (View view){ diol.cancel();}

}
