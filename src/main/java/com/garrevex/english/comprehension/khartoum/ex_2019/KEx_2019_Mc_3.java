/*
 * Runs one timed multiple-choice question. onCreate fills the question and its four options from
 * static fields of KEx_2019_Start and starts a two-minute countdown. The answer is graded by
 * calculate, which runs either on the first press of the next button or from the timer's onFinish.
 * Grading stores the mark in shared preferences, colours the options, disables them and changes
 * the button label to "Next", so a second press opens KEx_2019_Mc_4. The timer, the mark text, the
 * button label, the enabled states and the colour flags are saved and restored, so a recreated
 * activity comes back in the same state.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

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

public class KEx_2019_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4 ;
    TextView ques , marks;
    private Button btnnext , btnexe;
    public static Dialog diolMC1;
    public static Dialog diol;
    String EX2019_MC_Q3, EX2019_MC_AN31, EX2019_MC_AN32, EX2019_MC_AN33, EX2019_MC_AN34;
    private TextView mTextViewCountDown , ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;
    /**
     * Remaining time. onTick keeps it current, and it drives both the display and any restart. It
     * starts at START_TIME_IN_MILLIS, which is 120000 ms, shown as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS ;
    /**
     * Wall-clock deadline set by startTimer. After recreation the remaining time is worked out
     * again from it, so time that passed while the activity was gone still counts.
     */
    private long  mEndTime ;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * The red and green flags record which options calculate painted, and the edit flags record
     * which options were still enabled. onRestoreInstanceState uses both to repaint and relock the
     * options.
     */
    private boolean red1 , red2 , red3 ,red4, green4 = false , green1, green2, green3, edit1, edit2, edit3, edit4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2019_MC_Q3 = KEx_2019_Start.MC_Q3;
        EX2019_MC_AN31 = KEx_2019_Start.MC_AN31;
        EX2019_MC_AN32 = KEx_2019_Start.MC_AN32;
        EX2019_MC_AN33 = KEx_2019_Start.MC_AN33;
        EX2019_MC_AN34 = KEx_2019_Start.MC_AN34;

        ques.setText(EX2019_MC_Q3);
        rbtn1.setText(EX2019_MC_AN31);
        rbtn2.setText(EX2019_MC_AN32);
        rbtn3.setText(EX2019_MC_AN33);
        rbtn4.setText(EX2019_MC_AN34);

        // Shows the starting time (02:00) before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so the answer is graded only when
        // the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState runs after onCreate
        // and restarts the timer only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Gives 2 marks when the third option is checked and 0 otherwise, which includes nothing
     * checked. The key is first reset to 0, so a score from an earlier attempt never remains. A
     * chosen wrong option turns red, and the third option always turns green.
     */
    public void calculate()
    {
        SharedPreferences q = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor ed = q.edit();
        ed.putInt("2019_CMUCH_3", 0);
        ed.apply();

        if (rbtn1.isChecked()) {
            ed.putInt("2019_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("2019_CMUCH_3", 0);
            red2 = true;
            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("2019_CMUCH_3", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("2019_CMUCH_3", 0);
            ed.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. For example, with the third option checked it returns 2 and the text becomes "2
        // marks".
        int highscore = q.getInt("2019_CMUCH_3", 0);
        // Always show the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(highscore) + "  marks");
        // Disabling every option locks the answer, and onSaveInstanceState records these states so
        // the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label picks the branch. Any label other than "Next" grades the answer and stops
     * the timer, and "Next" moves on to the following question.
     */
    public void next(View view) {

        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, KEx_2019_Mc_4.class));
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {

        openDialog();
    }
    private void startTimer() {
        // The deadline is stored before the timer starts, so onSaveInstanceState can save it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. onFinish grades whatever is checked when time runs out and switches
        // the button to "Next".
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
                btnnext.setText("Next");
            }
        }.start();
    }
    /**
     * Splits the remaining milliseconds into whole minutes and seconds and drops the fraction. For
     * example, 95500 ms is 95 s, shown as 01:35.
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
        // The mark text and button label are saved so a graded question stays graded after
        // recreation, since next decides by the label.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // If the deadline passed while the activity was away, the new remaining time is zero or
        // negative. The countdown then finishes at once and grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables. An option saved as enabled keeps the state the fresh layout gives
        // it.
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

        // Greens are painted before reds, so an option with both flags set ends up red.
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
    /**
     * Called by toexams. The dialog is kept in the static field so cancel can close it later.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }
    /**
     * Expects openDialog to have run first, because it closes whatever dialog the static field
     * holds.
     */
    public void cancel(View w){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from grading and touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
