/*
 * Second timed multiple-choice question of the same exam, on the same layout as the first. It
 * copies question 2 and its four options from Ex_2019_Start's static fields, starts a four-minute
 * countdown and blocks screen capture. Scoring happens once, on the first next press or at
 * time-out: it writes 2 for option 4 and 0 otherwise under its own preference key, then colours
 * and locks the options. After that the next button leads to Ex_2019_Mc_3. Timer, mark, button
 * label and option states survive recreation via the instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2019_Mc_2 extends AppCompatActivity {

    /**
     * Static so cancel can close it. It is replaced on every openDialog call.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Absolute wall-clock deadline; after recreation the remaining time is derived from it.
     */
    private long mEndTime;
    private Button btnnext;
    private Button btnexe;

    TextView ques;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;


    String EX2019_MC_Q2, EX2019_MC_AN21, EX2019_MC_AN22, EX2019_MC_AN23, EX2019_MC_AN24;
    View header;
    /**
     * Four minutes, the same limit as the first question.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Colour flags record which options calculate painted, so onRestoreInstanceState can repaint
     * them. The edit flags carry each option's enabled state through the bundle.
     */
    private boolean red1;
    private boolean green1;
    private boolean red2;
    private boolean green2;
    private boolean red3;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private TextView ch_header;
    /**
     * Updated on each tick; it is both the displayed value and the starting length for startTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are read from Ex_2019_Start's static fields, which must be set before this
        // activity starts.
        EX2019_MC_Q2 = Ex_2019_Start.MC_Q2;
        EX2019_MC_AN21 = Ex_2019_Start.MC_AN21;
        EX2019_MC_AN22 = Ex_2019_Start.MC_AN22;
        EX2019_MC_AN23 = Ex_2019_Start.MC_AN23;
        EX2019_MC_AN24 = Ex_2019_Start.MC_AN24;
        ques.setText(EX2019_MC_Q2);
        rbtn1.setText(EX2019_MC_AN21);
        rbtn2.setText(EX2019_MC_AN22);
        rbtn3.setText(EX2019_MC_AN23);
        rbtn4.setText(EX2019_MC_AN24);

        updateCountDownText();

        // A tap on the countdown cancels the timer for good in this class, leaving scoring to the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here. A recreated activity gets it back in
        // onRestoreInstanceState from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Here option 4 is the one worth 2 and the other three write 0. The key is reset to 0 first,
     * so an unanswered question scores 0. Since apply updates the in-memory values immediately,
     * getInt sees the latest write. Option 4 is always painted green afterwards, and all options
     * are disabled.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2019_CMUCH_2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2019_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_2", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2019_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_CMUCH_2", 2);
            editor.apply();
            green4 = true;
        }

        // Example: with option 2 checked the score is 0, option 2 turns red, option 4 turns green
        // and the mark reads "0" plus the suffix literal.
        int score = sharedPreferences.getInt("2019_CMUCH_2", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press scores and swaps in the literal label, and also stops the timer so onFinish
     * can't score a second time. Any press after that opens Ex_2019_Mc_3.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent next = new Intent(Ex_2019_Mc_2.this, Ex_2019_Mc_3.class);
            startActivity(next);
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
     * Starting from mTimeLeftInMillis rather than the constant lets the same code resume a partly
     * used countdown.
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

            // At zero the question is scored and the button switches to its navigate label without
            // any user action.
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
     * Whole minutes and seconds, remainder dropped: 59999 ms is 59 s, shown as 00:59, and 240000
     * ms is shown as 04:00.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The label key is the scored-label literal itself. The enabled states are sampled from the
     * views just before saving.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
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

    /**
     * If the saved timer was running, the remaining time becomes the saved deadline minus now, so
     * the countdown continues as if the activity had never gone away. For example, a deadline
     * 30000 ms out that is restored 5000 ms later resumes at 25000 ms.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options saved as enabled need no action because only disabling is ever restored.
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

        // The red checks come after the green ones, so red wins for an option flagged both ways.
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
     * Opens the passage in a dialog on top of the question while the countdown continues.
     */
    public void openDialog(){
        diol = new Dialog(Ex_2019_Mc_2 .this);
        diol.setContentView(R.layout.passage_2019);

        diol.show();
    }
    /**
     * Assumes openDialog has already set diol, since it is null before that.
     */
    public void cancel(View view) {
        Ex_2019_Mc_2.diol.cancel();
    }

    /**
     * Stops the countdown so its callbacks never reach this destroyed activity's views or
     * preferences.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
