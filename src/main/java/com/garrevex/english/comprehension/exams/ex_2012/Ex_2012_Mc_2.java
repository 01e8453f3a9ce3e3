/*
 * Runs the second timed multiple-choice question of the 2012 comprehension exam and then opens
 * Ex_2012_Mc_3. The first press of next, or the end of the four-minute countdown, grades the
 * choice. Grading stores 2 points for the second option and 0 for any other choice under
 * "2012_CMUCH_2" in the "CompreExams" preferences, shows the mark, colours the options and
 * disables them. The button label "التالي" marks that grading is done, and the next press
 * navigates. The countdown deadline, label, mark text and option flags are saved in the
 * instance-state bundle and reapplied after recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2012_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView mTextViewCountDown;
    TextView ques, marks;

    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;


    /**
     * Static, so every instance of this class shares the dialog last created by openDialog.
     */
    public  static Dialog diol, diolMC1;

    /**
     * 240000 ms is 240 s, so the counter starts at "04:00".
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Absolute time at which the countdown ends. Saving it lets a restore deduct the time spent
     * during recreation.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * These flags mirror the options' colours and enabled states so onRestoreInstanceState can
     * reapply them.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3 ,green4 = false, edit1, edit2, edit3, edit4;
    String  EX2012_MC_Q2, EX2012_MC_AN21, EX2012_MC_AN22, EX2012_MC_AN23, EX2012_MC_AN24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE blocks screenshots and recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown =  (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The second question and its four options are copied from static fields on Ex_2012_Start.
        EX2012_MC_Q2 = Ex_2012_Start.MC_Q2;
        EX2012_MC_AN21= Ex_2012_Start.MC_AN21;
        EX2012_MC_AN22 = Ex_2012_Start.MC_AN22;
        EX2012_MC_AN23 = Ex_2012_Start.MC_AN23;
        EX2012_MC_AN24 = Ex_2012_Start.MC_AN24;


        ques.setText(EX2012_MC_Q2);

        rbtn1.setText(EX2012_MC_AN21);
        rbtn2.setText(EX2012_MC_AN22);
        rbtn3.setText(EX2012_MC_AN23);
        rbtn4.setText(EX2012_MC_AN24);

        updateCountDownText();

        // Tapping the counter stops the countdown without grading. Grading still waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate(){
        SharedPreferences sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Storing 0 first means an unanswered submission scores 0.
        editor.putInt("2012_CMUCH_2", 0);
        editor.apply();
        // Each checked branch overwrites the key. The second option is the only one worth 2, so
        // checking it leads to "2  درجة".
        if (rbtn1.isChecked()) {
            editor.putInt("2012_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_CMUCH_2", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_2", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences immediately, so this read returns the value
        // just written.
        int score = sp.getInt("2012_CMUCH_2", 0);
        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");
        // Locks every option after grading. onSaveInstanceState reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    public void next(View view){
        // The label doubles as the state: "التالي" means already graded, so the press moves to
        // question 3.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent nextEx = new Intent(Ex_2012_Mc_2.this,Ex_2012_Mc_3.class);

            startActivity(nextEx);
        }else{
            // Stopping the timer after grading keeps onFinish from grading again.
            calculate();
            btnnext.setText("التالي");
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
        // The deadline is derived from the remaining time, so a restarted timer aims at the same
        // end moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second and stores the remaining time for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the screen grades the current choice and relabels the button, as a
                // press of next would.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 59999 ms is 59 s after integer division, shown as "00:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under the key "التالي" so a restored screen keeps its graded or
        // ungraded state.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the deadline. For example, a deadline 60000 ms
        // ahead restored 2 s later restarts at 58000. A passed deadline gives zero or less, and
        // the CountDownTimer then calls onFinish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables. Options whose flag is true keep their layout default.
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

        // Red is applied after green, so red wins for an option with both flags set.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps later ticks or onFinish from reaching this
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog(){

        // Builds a fresh dialog with the 2012 passage on every call and replaces the reference in
        // diol.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2012);
        diol.show();

    }

    /**
     * Closes the dialog from openDialog. diol is null until openDialog has run.
     */
    public void cancel(View view){
        diol.cancel();

    }
}
