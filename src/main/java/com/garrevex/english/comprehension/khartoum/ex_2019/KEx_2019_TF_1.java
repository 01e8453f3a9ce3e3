/*
 * Shows the three true/false statements that KEx_2019_Start loaded into static fields, with a
 * five-minute countdown. The answer is graded on the first tap of the next button or when the
 * countdown ends. Grading colours the chosen radio buttons, saves a score for each statement to
 * SharedPreferences, shows the total and locks the buttons. After grading, the button reads
 * "Next", and tapping it opens KEx_2019_Mc_1. The timer, labels, enabled states and colour flags
 * are saved to the instance-state Bundle and restored from it, so the screen looks the same after
 * recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2019_TF_1 extends AppCompatActivity {

    String q1, q2, q3;
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    private  TextView ch_header;
    View header;
    /**
     * These flags record which buttons grading coloured, so the colours can be reapplied in
     * onRestoreInstanceState. The initialiser applies only to red6, but Java boolean fields start
     * as false anyway.
     */
    private boolean green1, green2, green3,
            green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;
    /**
     * Snapshot of each radio button's enabled state, taken in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * This field holds the time remaining, updated on every tick. mEndTime holds the wall-clock
     * deadline used to resume after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private TextView marks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);


        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText(R.string.Passage);


        btnnext.setTextColor(android.graphics.Color.WHITE);
        btnexe.setTextColor(android.graphics.Color.WHITE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks  = findViewById(R.id.marks);

        // Reads the statics that KEx_2019_Start's network callback filled in.
        q1 = KEx_2019_Start.TF_q1;
        q2 = KEx_2019_Start.TF_q2;
        q3 = KEx_2019_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The shown time freezes, and onFinish
        // will not run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh start. After recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scoring: rbtn2, rbtn3 and rbtn5 earn 2 marks each, and rbtn1, rbtn4 and rbtn6 earn 0, for a
     * maximum of 6. For example, rbtn2, rbtn4 and rbtn5 checked gives 2 + 0 + 2 = 4 marks.
     */
    public void calculate(){

        SharedPreferences sharedPref = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Every score is reset to 0 first, so an unanswered statement scores 0 and no earlier
        // attempt carries over.
        editor.putInt("2019_TF_1", 0);
        editor.putInt("2019_TF_2", 0);
        editor.putInt("2019_TF_3", 0);

        // apply updates the in-memory preferences at once, so the getInt calls below see these
        // values before the disk write finishes.
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("2019_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_TF_1", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("2019_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2019_TF_3", 0);
            editor.apply();
            red6 = true;
        }

        // The total is read back from the preferences rather than kept in local variables, so
        // stored and displayed marks agree.
        int t_1 = sharedPref.getInt("2019_TF_1", 0);
        int t_2 = sharedPref.getInt("2019_TF_2", 0);
        int t_3 = sharedPref.getInt("2019_TF_3", 0);

        int mar = t_1 + t_2 + t_3;
        marks.setText(Integer.toString(mar) + "  marks");

        // Locks every answer once graded. onSaveInstanceState records this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }
    /**
     * The same button has two roles, decided by its label. Any label other than "Next" grades
     * first, relabels the button and stops the timer. "Next" moves on to the multiple-choice
     * screen.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())){
            Intent intent = new Intent(this, KEx_2019_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the passage in a dialog so it can be reread without leaving the questions.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the absolute end time before starting, so a restore can work out how much time was
     * lost. mTimeLeftInMillis must already hold the remaining time.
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
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the timer state, the marks text and the button label. The label decides whether
        // the next tap grades or navigates.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());


        // The enabled states are read from the buttons at save time, so they reflect whether
        // grading has already locked them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // When the timer was running, the remaining time is taken from the saved deadline, so time
        // spent during recreation still counts. For example, with a deadline 120000 ms after the
        // save and a restore 30000 ms later, 90000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here, because grading never re-enables them.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Green flags are applied before red ones, so a button carrying both flags would end up
        // red. calculate sets only one flag for each button.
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
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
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
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Static so that cancel can reach the dialog that openDialog created.
     */
    public static Dialog diol;

    /**
     * Each call creates and shows a new dialog holding the passage layout.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }

    public static Dialog diol3;

    /**
     * This method has the click-handler signature. It closes the most recently opened passage
     * dialog.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from grading on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
