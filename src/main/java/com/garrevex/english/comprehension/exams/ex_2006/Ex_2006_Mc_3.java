/*
 * Presents the third multiple-choice question of the 2006 comprehension exam, taking its text and
 * four options from static fields of Ex_2006_Start, and allows four minutes to answer. The first
 * press of next, or the countdown ending, runs calculate. That stores 2 points under
 * "2006_CMUCH_3" in the "CompreExams" preferences if the third option is chosen and 0 otherwise,
 * then colours and disables the options. When the next button shows "التالي", it opens
 * Ex_2006_Mc_4. onSaveInstanceState and onRestoreInstanceState carry the timer, mark, label,
 * enabled state and colour flags through activity recreation.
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

public class Ex_2006_Mc_3 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2006_MC_Q3, EX2006_MC_AN31, EX2006_MC_AN32, EX2006_MC_AN33, EX2006_MC_AN34;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView ch_header;
    View header;

    /**
     * Time allowed is 240,000 ms. mTimeLeftInMillis starts from it and is lowered by each tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time of the countdown, used on restore so the clock keeps running while the
     * activity is rebuilt.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    public static Dialog diol;
    /**
     * Set by calculate and read back on restore to repaint option backgrounds. The edit flags hold
     * each option's enabled state only for the save bundle.
     */
    private boolean red1,red2,red3,red4=false,green4=false;
    private boolean green1,green2,green3, edit1,edit2,edit3,edit4;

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

        // Marks the window secure, so its contents are blocked from screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2006_MC_Q3 = Ex_2006_Start.MC_Q3;
        EX2006_MC_AN31 = Ex_2006_Start.MC_AN31;
        EX2006_MC_AN32 = Ex_2006_Start.MC_AN32;
        EX2006_MC_AN33 = Ex_2006_Start.MC_AN33;
        EX2006_MC_AN34 = Ex_2006_Start.MC_AN34;


        ques.setText(EX2006_MC_Q3);
        rbtn1.setText(EX2006_MC_AN31);
        rbtn2.setText(EX2006_MC_AN32);
        rbtn3.setText(EX2006_MC_AN33);
        rbtn4.setText(EX2006_MC_AN34);

        updateCountDownText();
        // A tap on the counter halts the countdown but leaves grading to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    // The third option is the correct answer; it is always highlighted green.
    public void calculate() {
        SharedPreferences pref;
        pref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        // Zero is written before the checks, so an unanswered question scores 0.
        edit.putInt("2006_CMUCH_3", 0);
        edit.apply();
        // The checks are independent; only a checked third option writes 2, and the others write
        // 0.
        if (rbtn1.isChecked()) {

            edit.putInt("2006_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);

            edit.putInt("2006_CMUCH_3", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2006_CMUCH_3", 2);

            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;


        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);

            edit.putInt("2006_CMUCH_3", 0);
            edit.apply();
            red4 = true;

        }

        // apply() changes the in-memory preferences immediately, so the score read here reflects
        // this grading; for example, option 3 checked shows "2  درجة".
        int score = pref.getInt("2006_CMUCH_3", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling every option freezes the answer; onSaveInstanceState later reads this enabled
        // state back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button text tells the two steps apart: a tap first grades and relabels, then, once it
     * reads "التالي", a later tap opens the next question instead of grading again.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(Ex_2006_Mc_3.this, Ex_2006_Mc_4.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer prevents onFinish from re-grading after the learner has already
            // been marked.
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
     * The end time is taken before the timer is built so a save at any point finds it set. Each
     * tick, about every second, updates the remaining time and the display.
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
                // When time expires the checked option is graded as if next were pressed, and the
                // label switch makes the next tap advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds only: 61,900 ms is 61 s, formatted as "01:01".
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
        // The label is saved under the key "التالي" so the restored button keeps the same step.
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
        // A running timer resumes from end time minus the current clock; an end 30,000 ms away
        // restarts at "00:30". An end already passed gives zero or less, which CountDownTimer
        // finishes immediately, grading the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false flags change anything; true ones leave the option as the layout defines it.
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

        // Red flags follow green, so red would win for an option carrying both.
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
        // Cancels before super.onDestroy so no tick or onFinish reaches this activity's views
        // after teardown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Holds the passage dialog in a static field; cancel closes that dialog and needs openDialog
     * to have been called first.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);
        diol.show();
    }
    public void cancel (View view){ diol.cancel();}
}
