/*
 * Shows one four-option multiple-choice question, reading its text and choices from static fields
 * of GEx_2018_Start, under a four-minute countdown. Scoring happens in calculate, which runs on
 * the first press of next or from the timer's onFinish. calculate stores the mark under one
 * SharedPreferences key, colours the chosen option, shows option 3 in green and locks all options.
 * The next button's label also records state: once it holds the label literal, the next press
 * opens GEx_2018_Report instead of scoring again. onSaveInstanceState and onRestoreInstanceState
 * carry the timer, mark, label, enabled flags and colour flags across recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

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

public class GEx_2018_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    String EX2018_MC_Q7, EX2018_MC_AN71, EX2018_MC_AN72, EX2018_MC_AN73, EX2018_MC_AN74;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    private long mEndTime;

    /**
     * 240000 ms is four minutes, which updateCountDownText first shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Static, so every instance shares it; cancel(View) closes whichever dialog openDialog created
     * last.
     */
    public static Dialog diolMC1, diol ;

    /**
     * These flags exist so onRestoreInstanceState can repaint and relock the options after the
     * activity is recreated.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red4 = false;
        green4 = false;

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The static fields are read once here, so later changes to them do not reach the views.
        EX2018_MC_Q7 = GEx_2018_Start.MC_Q7;
        EX2018_MC_AN71 = GEx_2018_Start.MC_AN71;
        EX2018_MC_AN72 = GEx_2018_Start.MC_AN72;
        EX2018_MC_AN73 = GEx_2018_Start.MC_AN73;
        EX2018_MC_AN74 = GEx_2018_Start.MC_AN74;

        ques.setText(EX2018_MC_Q7);
        rbtn1.setText(EX2018_MC_AN71);
        rbtn2.setText(EX2018_MC_AN72);
        rbtn3.setText(EX2018_MC_AN73);
        rbtn4.setText(EX2018_MC_AN74);

        updateCountDownText();
        // Tapping the countdown stops the timer without scoring, so onFinish will not call
        // calculate, and scoring is left to next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState, which runs after
        // onCreate and has the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * The stored value starts at 0, and each checked option overwrites it in the order 1 to 4.
     * Only option 3 yields 2, and with nothing checked the mark stays 0. apply() updates the
     * in-memory preferences at once, which is why the getInt below already sees the new value.
     */
    public void calculate() {

        SharedPreferences settings = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("2018_CMUCH_7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2018_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }

        // Reads back the value just written: with option 3 checked this is 2, shown as the number
        // followed by the unit literal.
        int val1 = settings.getInt("2018_CMUCH_7", 0);


        // Option 3 is painted green whether or not it was chosen, so a wrong choice shows red next
        // to the green correct one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(val1) + "  درجة");
        // Disabling every option stops the answer from changing after it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the phase: before scoring, a press scores, relabels and stops the timer;
     * afterwards it opens the report. Because the label is saved and restored, this still works
     * after rotation.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(GEx_2018_Mc_7.this, GEx_2018_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }


    public void toexams(View v) {
        openDialog();
    }

    /**
     * mEndTime records the wall-clock deadline so a restore can take off the time that passed.
     * Each one-second tick stores the remaining time and refreshes the display.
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

            // When time runs out, the answer is scored as if next had been pressed, and the
            // relabel makes the following press open the report.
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
     * Integer division truncates: 125400 ms gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Enabled flags are read from the views at save time, while the colour flags hold whatever
     * calculate set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
     * If the timer was running, the remaining time is recomputed from the saved deadline. For
     * example, with 60000 ms left and 5000 ms spent in recreation, it restarts with about 55000
     * ms. A stopped timer keeps its saved remaining time and is not restarted.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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


        // Restored flags only ever disable; a saved true leaves the fresh, enabled view unchanged.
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

        // Green is applied before red, so a button carrying both flags ends up red.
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
     * Each call builds a new dialog with the passage layout and replaces the reference in the
     * static field.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2018);
        diol.show();

    }

    public void cancel(View v) {

        diol.cancel();
    }

    /**
     * Cancelling the timer here stops onTick and onFinish from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
