/*
 * Shows one timed multiple-choice question, scores the chosen option into shared preferences and
 * then moves on to KEx_2019_Mc_2. onCreate fills the question and four options from static fields
 * of KEx_2019_Start and starts a two-minute countdown. Either the timer running out or a tap on
 * the next button while its text is not "Next" calls calculate. calculate stores 2 marks for
 * option three or 0 otherwise under "2019_CMUCH_1", colours the options and locks them. Timer,
 * mark text, button text, lock state and colour flags survive recreation through
 * onSaveInstanceState and onRestoreInstanceState.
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

public class KEx_2019_Mc_1 extends AppCompatActivity {

    View header;
    private TextView ch_header, mTextViewCountDown;
    private Button btnnext, btnexe;
    TextView marks;
    public static Dialog diolMC1;
    public static Dialog diol;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    String EX2019_MC_Q1, EX2019_MC_AN11, EX2019_MC_AN12, EX2019_MC_AN13, EX2019_MC_AN14;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in milliseconds: 120000 ms is 2 minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock deadline, so a restored activity can work out how much time
     * really passed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;
    /**
     * edit flags hold each option's enabled state at save time; green and red flags record which
     * option backgrounds calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // These static fields must already be filled by KEx_2019_Start before this activity
        // starts, or the question and options show whatever they hold at that time.
        EX2019_MC_Q1 = KEx_2019_Start.MC_Q1;
        EX2019_MC_AN11 = KEx_2019_Start.MC_AN11;
        EX2019_MC_AN12 = KEx_2019_Start.MC_AN12;
        EX2019_MC_AN13 = KEx_2019_Start.MC_AN13;
        EX2019_MC_AN14 = KEx_2019_Start.MC_AN14;
        ques.setText(EX2019_MC_Q1);
        rbtn1.setText(EX2019_MC_AN11);
        rbtn2.setText(EX2019_MC_AN12);
        rbtn3.setText(EX2019_MC_AN13);
        rbtn4.setText(EX2019_MC_AN14);
        // Paints 02:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so no timeout will call
        // calculate afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was running, which avoids two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        int i;
        SharedPreferences preferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is reset to 0 first, so with no option checked the read-back below yields 0
        // marks.
        editor.putInt("2019_CMUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2019_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_1", 0);
            red2 = true;
            editor.apply();}
        // Option three is the only branch that writes 2. If more than one option were checked, the
        // last matching branch would decide the stored value.
        if (rbtn3.isChecked()) {
            editor.putInt("2019_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_1", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just put.
        // For example, with rbtn3 checked, i is 2 and the label reads "2  marks".
        i = preferences.getInt("2019_CMUCH_1", 0);
        // The keyed option is painted green whatever was picked, so a wrong choice shows red next
        // to the green one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(i) + "  marks");
        // Locking all four options stops the answer changing after scoring. onSaveInstanceState
        // reads this state back through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v) {
        // The button text acts as the state. "Next" means the question is already scored, so the
        // tap navigates; any other text scores first and stops the timer.
        if ("Next".contentEquals(btnnext.getText())) {
            Intent i = new Intent(KEx_2019_Mc_1.this, KEx_2019_Mc_2.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is recorded alongside the remaining time so a restore can subtract the
        // elapsed wall time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mMillisUntilFinished) {
                // The remaining time is stored on every one-second tick so onSaveInstanceState can
                // persist it.
                mTimeLeftInMillis = mMillisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // A timeout scores the current selection and flips the button to "Next", so the
                // next tap goes straight to the following question.
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 95000 ms is 95 s, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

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
        // Enabled states are read from the views here rather than tracked as they change.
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
        // The saved remaining time is shown first. If the timer was running, it is then replaced
        // by the deadline-based value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, with the deadline saved 60000 ms ahead and 10000 ms spent in
            // recreation, 50000 ms remain and a new timer starts from there.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied. Options saved as enabled keep the state onCreate gave them.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // Greens are applied before reds, so an option with both flags would end up red.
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

    public void openDialog() {
        // Each call builds a new dialog showing the passage layout and replaces the static
        // reference that cancel uses.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }

    public void cancel(View v) {
        // This closes the dialog last opened by openDialog. diol stays null until openDialog has
        // run.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onTick and onFinish from touching views after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
