/*
 * Presents another timed multiple-choice question. It follows the same flow: onCreate loads the
 * question and its four options from static fields of KEx_2019_Start and starts a two-minute
 * countdown. calculate grades the answer when the next button is first pressed or when time runs
 * out. Grading writes the mark under its own preferences key, colours and locks the options and
 * relabels the button "Next", so a second press opens KEx_2019_Mc_5. Timer state, the displayed
 * mark, the label and the per-option flags pass through the saved-instance bundle so a screen
 * rotation loses nothing.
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

public class KEx_2019_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4 ;
    TextView ques , marks;
    private Button btnnext , btnexe;
    public static Dialog diolMC1;
    public static Dialog diol;
    String EX2019_MC_Q4, EX2019_MC_AN41, EX2019_MC_AN42, EX2019_MC_AN43, EX2019_MC_AN44;
    private TextView mTextViewCountDown , ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;
    /**
     * Remaining milliseconds, starting at 120000 (two minutes). onTick updates it, and a restart
     * after recreation resumes from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS ;
    /**
     * Absolute deadline in wall-clock milliseconds. Saving it lets a recreated activity subtract
     * the time spent away.
     */
    private long  mEndTime ;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * The red and green flags remember the colours calculate applied, and the edit flags hold the
     * enabled states captured at save time. Both are restored so the graded view can be rebuilt.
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
        // FLAG_SECURE blocks screenshots and screen recording of this window.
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

        EX2019_MC_Q4 = KEx_2019_Start.MC_Q4;
        EX2019_MC_AN41 = KEx_2019_Start.MC_AN41;
        EX2019_MC_AN42 = KEx_2019_Start.MC_AN42;
        EX2019_MC_AN43 = KEx_2019_Start.MC_AN43;
        EX2019_MC_AN44 = KEx_2019_Start.MC_AN44;

        ques.setText(EX2019_MC_Q4);
        rbtn1.setText(EX2019_MC_AN41);
        rbtn2.setText(EX2019_MC_AN42);
        rbtn3.setText(EX2019_MC_AN43);
        rbtn4.setText(EX2019_MC_AN44);

        // Draws 02:00 at once instead of waiting a second for the first tick.
        updateCountDownText();

        // A tap on the countdown halts the timer but does not grade. Grading then waits for the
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
        // The timer starts only on a fresh launch. On recreation onRestoreInstanceState, which
        // runs after onCreate, restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * The first option earns 2 marks, and any other choice or no choice earns 0. The key is reset
     * to 0 before the checks so an earlier score never remains. Wrong choices are painted red, and
     * the first option is always painted green as the right answer.
     */
    public void calculate()
    {
        SharedPreferences q = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor ed = q.edit();
        ed.putInt("2019_CMUCH_4", 0);
        ed.apply();

        if (rbtn1.isChecked()) {
            ed.putInt("2019_CMUCH_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            ed.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("2019_CMUCH_4", 0);
            red2 = true;
            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("2019_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("2019_CMUCH_4", 0);
            ed.apply();
            red4 = true;
        }

        // apply updates the in-memory map immediately, so this read returns the value written
        // above. For example, with the first option checked the text reads "2  marks".
        int highscore = q.getInt("2019_CMUCH_4", 0);
        // Always show the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(highscore) + "  marks");
        // Locks every option after grading. The enabled states are saved later so they stay locked
        // after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two presses in turn: while the label is anything but "Next", a press grades the answer,
     * relabels the button and stops the timer; after that, a press launches the following
     * question.
     */
    public void next(View view) {

        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, KEx_2019_Mc_5.class));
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
        // The deadline is recorded before the timer starts so it can be saved with the other
        // state.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in one-second steps. When time runs out, onFinish grades the current choice
        // and shows "Next".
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
     * Uses integer division, so partial seconds are dropped. For example, 61999 ms gives 61 s,
     * shown as 01:01.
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
        // The label is saved because next relies on it; restoring "Next" keeps the question from
        // being graded a second time.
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

        // When the saved deadline is already past, the remaining time is zero or negative and the
        // timer finishes immediately, grading the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, never re-enabled.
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

        // Reds are applied after greens, so a red flag wins if an option has both.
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
     * The static field holds the latest dialog so cancel can reach it; toexams opens it.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }
    /**
     * Relies on openDialog having set the static field before this is called.
     */
    public void cancel(View w){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot run calculate against views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
