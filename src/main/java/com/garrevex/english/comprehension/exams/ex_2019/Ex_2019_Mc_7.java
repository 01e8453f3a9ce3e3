/*
 * Runs one timed multiple-choice question. The question and its four option texts are copied from
 * static fields of Ex_2019_Start. A 240-second countdown runs while the user picks an option. The
 * first press of next(), or the countdown reaching zero, calls calculate(). calculate() stores 2
 * or 0 under "2019_CMUCH_7" in the "CompreExams" preferences, colours the options, shows the mark
 * and locks the buttons. The next button's label acts as the state flag: once it has been
 * switched, the following press opens Ex_2019_Report. Timer, mark, label, enabled states and
 * colour flags are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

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

public class Ex_2019_Mc_7 extends AppCompatActivity {

    TextView ques,marks;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    View header;

    private Button btnnext, btnexe;
    String EX2019_MC_Q7, EX2019_MC_AN71, EX2019_MC_AN72, EX2019_MC_AN73, EX2019_MC_AN74;

    private TextView ch_header;

    private TextView mTextViewCountDown;

    /**
     * 240000 ms is four minutes, which updateCountDownText shows as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time is overwritten on every tick and saved on recreation; startTimer uses it as
     * the length of the next countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so that a restored running timer can subtract the time spent
     * during recreation.
     */
    private long mEndTime;
    /**
     * Static so that cancel(View) can reach the dialog; openDialog replaces it with a new Dialog
     * on each call.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    /**
     * Colour flags set by calculate and saved in onSaveInstanceState, so onRestoreInstanceState
     * can repaint the option backgrounds.
     */
    private boolean green1, red1, green2, red2, green3, red3 = false;
    /**
     * Enabled states of the four options, captured only at save time and reapplied on restore.
     */
    private boolean edit1, edit2, edit3, edit4 = false;
    private boolean green4, red4 = false;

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
        btnexe = (Button) findViewById(R.id.exe);

       mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts come from static fields of Ex_2019_Start, so they hold whatever that class
        // last assigned to them.
        EX2019_MC_Q7 = Ex_2019_Start.MC_Q7;
        EX2019_MC_AN71 = Ex_2019_Start.MC_AN71;
        EX2019_MC_AN72 = Ex_2019_Start.MC_AN72;
        EX2019_MC_AN73 = Ex_2019_Start.MC_AN73;
        EX2019_MC_AN74 = Ex_2019_Start.MC_AN74;

        ques.setText(EX2019_MC_Q7);
        rbtn1.setText(EX2019_MC_AN71);
        rbtn2.setText(EX2019_MC_AN72);
        rbtn3.setText(EX2019_MC_AN73);
        rbtn4.setText(EX2019_MC_AN74);

        // Draws 04:00 immediately, because the countdown's first tick arrives later.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; clearing mTimerRunning stops a
        // save/restore cycle from restarting it.
        mTextViewCountDown.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                });


        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if the saved flag says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the selection: each checked option writes its score, which is 2 for rbtn4 and 0 for
     * the others, and gets a colour. The score is then read back to display. Example: rbtn2
     * checked leaves the key at 0, turns rbtn2 red and rbtn4 green, and the mark shows 0. Called
     * from next() and from the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences preferences=getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor=preferences.edit();
        // The score is reset to 0 first, so with no option checked the stored score is 0 rather
        // than a value left from an earlier attempt.
        editor.putInt("2019_CMUCH_7",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2019_CMUCH_7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("2019_CMUCH_7",0);
            red2 = true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt("2019_CMUCH_7",0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);

            editor.putInt("2019_CMUCH_7",2);
            editor.apply();
            green4= true;


        }

        // apply() updates the in-memory preferences at once, so this read sees the value written
        // just above.
        int m= preferences.getInt("2019_CMUCH_7",0);

        // The correct choice is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(m) + "  " + "درجة");

        // Locking all four options fixes the answer; onSaveInstanceState records these states so
        // recreation keeps them locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }



    /**
     * The first press grades and switches the label; the next press sees the switched label and
     * opens Ex_2019_Report.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent i = new Intent(Ex_2019_Mc_7.this,Ex_2019_Report.class);
            startActivity(i);
        }

        else {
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
     * Stores the deadline from the current remaining time and starts a countdown that ticks every
     * second. When it finishes, it grades exactly as the first press of next() does.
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
                // The counter text replaces the mm:ss display.
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");


            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division truncates. Example: 125000 ms is 125 s, which gives 2 minutes and 5
        // seconds, shown as "02:05"; 999 ms shows 00:00.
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

        // The button label string itself serves as the bundle key, and onRestoreInstanceState
        // reads the same key.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline, so time spent while the
        // activity was recreated still counts. Example: a deadline 10000 ms after now restarts the
        // timer at 10 seconds.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");

            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; enabled ones keep their layout default.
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
        // Reds are applied after greens, so a button with both flags set ends up red.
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
     * Shows the passage layout in a new dialog each time and keeps it in the static diol field.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2019);

        diol.show();



    }

    /**
     * Dismisses the dialog most recently created by openDialog.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
