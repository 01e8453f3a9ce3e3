/*
 * Presents the third multiple-choice question of the 2010 comprehension exam, reading its texts
 * from Ex_2010_Start.MC_Q3 and MC_AN31 to MC_AN34. It uses a four-minute countdown and a two-step
 * next button. calculate grades the choice into the "CompreExams" preferences under
 * "2010_CMUCH_3", shows the score, colours the options and disables them; it runs on the first
 * button press or when the countdown ends. The second press opens Ex_2010_Mc_4. The timer state,
 * score label, button label and per-button enabled and colour flags survive recreation through the
 * instance Bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2010_Mc_3 extends AppCompatActivity {

    //question 3
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    String EX2010_MC_Q3;
    String EX2010_MC_AN31;
    String EX2010_MC_AN32;
    String EX2010_MC_AN33;
    String EX2010_MC_AN34;

    /**
     * 240000 ms is four minutes; the countdown ticks once a second from this value.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;


    private boolean mTimerRunning;

    /**
     * Updated by each tick and saved with the instance state, so a rotation resumes from the
     * current count rather than the start.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends; restore subtracts the current time from it to get
     * the true remainder.
     */
    private long mEndTime;
    private Button btnnext, btnexe;

    /**
     * The green and red flags mirror the colours calculate gives each button; the edit flags are
     * filled only when saving and restoring.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4 = false, edit1, edit2, edit3, edit4;
    public static Dialog diol;
    View header;
    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        //fetching views by Id
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the question out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2010_MC_Q3 = Ex_2010_Start.MC_Q3;
        EX2010_MC_AN31 = Ex_2010_Start.MC_AN31;
        EX2010_MC_AN32 = Ex_2010_Start.MC_AN32;
        EX2010_MC_AN33 = Ex_2010_Start.MC_AN33;
        EX2010_MC_AN34 = Ex_2010_Start.MC_AN34;

        ques.setText(EX2010_MC_Q3);
        rbtn1.setText(EX2010_MC_AN31);
        rbtn2.setText(EX2010_MC_AN32);
        rbtn3.setText(EX2010_MC_AN33);
        rbtn4.setText(EX2010_MC_AN34);


        // Fills the counter with 04:00 straight away instead of leaving it empty until the first
        // tick.
        updateCountDownText();

        // A tap on the counter halts the countdown without grading; the cleared running flag stops
        // a restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the timer here; a recreated activity instead restarts it in
        // onRestoreInstanceState from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * The key is reset to 0, then overwritten by each checked button in the order rbtn1 to rbtn4.
     * rbtn3 writes 2 and rbtn4 writes 0 after it, so the saved score is 2 only when rbtn3 is
     * checked and rbtn4 is not, and 0 otherwise, including when nothing is checked.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("2010_CMUCH_3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2010_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2010_CMUCH_3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2010_CMUCH_3", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2010_CMUCH_3", 0);
            editor.apply();
            red4 = true;
        }
        // Read back through sp at once; apply has already put the value in the in-memory store.
        int score = sp.getInt("2010_CMUCH_3", 0);
        // rbtn3 is painted green on every grading, marking the scoring answer even when another
        // one was chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // All options are disabled after grading, so the shown score matches the final choice.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Pressing while the label differs from taly grades the answer; pressing once it matches opens
     * Ex_2010_Mc_4.
     */
    public void next(View v) {
        String taly = "التالي";
        if (taly.contentEquals(btnnext.getText())) {
            //connecting to next screen
            Intent intent = new Intent(this, Ex_2010_Mc_4.class);
            startActivity(intent);

        } else {
            // Grade first, then relabel, then stop the timer, so onFinish cannot run calculate
            // again.
            calculate();
            btnnext.setText(taly);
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
        // The end time is recorded before the countdown begins; restore relies on it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer runs from whatever time remains, which after a restore may be less than the
        // full four minutes.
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
                // Expiry grades whatever is checked and relabels the button, so the next press
                // advances without grading again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }


    /**
     * Converts milliseconds to mm:ss; for example, 59000 ms gives 0 minutes and 59 seconds, shown
     * as 00:59.
     */
    private void updateCountDownText() {
        long temp = mTimeLeftInMillis;
        int minutes = (int) (temp / 1000) / 60;
        int seconds = (int) (temp / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeFormatted);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String mar = "التالي";
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key for the button label is the label string itself; restore reads it back with the
        // same literal.
        outState.putString(mar, btnnext.getText().toString());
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
        String mar = "التالي";

        // The saved remainder is loaded before the running check, so updateCountDownText shows it
        // even when the timer stays stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString(mar));


        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remainder is rebuilt from the end time, so time spent during recreation counts:
            // an end 30000 ms after the save with a 1000 ms gap restarts at 29000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A button saved as disabled is disabled again; the others keep the layout's default
        // state.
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
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is set after green, so red wins for any button whose flags are both set.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks and expiry grading from reaching this
        // activity's views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The dialog shows the passage_2010 layout and is kept in a static field, so cancel can reach
     * it later.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();
    }

    /**
     * Closes the dialog most recently created by openDialog in this class; openDialog has to run
     * first so that diol is set.
     */
    public void cancel(View v) {
        diol.cancel();
    }

}
