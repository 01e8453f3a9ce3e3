/*
 * Shows the second multiple-choice question of the 2010 comprehension exam with a four-minute
 * countdown. The question and four answer texts come from static fields of Ex_2010_Start. Grading
 * happens in calculate, which runs on the first press of the next button or when the countdown
 * ends. It stores the score in the "CompreExams" preferences, colours the answers and locks them.
 * A second press, once the button label equals the string the first press set, opens Ex_2010_Mc_3.
 * The timer, score text, button label, enabled states and colour flags go into the instance Bundle
 * and are read back after recreation.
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

public class Ex_2010_Mc_2 extends AppCompatActivity {

    //question 2
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    String EX2010_MC_Q2;
    String EX2010_MC_AN21;
    String EX2010_MC_AN22;
    String EX2010_MC_AN23;
    String EX2010_MC_AN24;

    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;


    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick; it starts at the full 240000 ms, so the first
     * display reads 04:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown should reach zero; a restore uses it to subtract
     * the time spent while the activity was being recreated.
     */
    private long mEndTime;
    private Button btnnext,btnexe;

    /**
     * The colour flags record which buttons calculate painted, so onRestoreInstanceState can
     * repaint them; the edit flags hold the enabled states captured at save time.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3,red4=false, edit1, edit2, edit3, edit4;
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
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2010_MC_Q2 = Ex_2010_Start.MC_Q2;
        EX2010_MC_AN21 = Ex_2010_Start.MC_AN21;
        EX2010_MC_AN22 = Ex_2010_Start.MC_AN22;
        EX2010_MC_AN23 = Ex_2010_Start.MC_AN23;
        EX2010_MC_AN24 = Ex_2010_Start.MC_AN24;

        ques.setText(EX2010_MC_Q2);
        rbtn1.setText(EX2010_MC_AN21);
        rbtn2.setText(EX2010_MC_AN22);
        rbtn3.setText(EX2010_MC_AN23);
        rbtn4.setText(EX2010_MC_AN24);


        // Shows the full time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; because mTimerRunning becomes false, a
        // later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the question under "2010_CMUCH_2". The key is first reset to 0, then each checked
     * button writes its value in order, so the result is 2 when rbtn4 is checked and 0 otherwise.
     * apply updates the in-memory preferences at once, so the getInt below sees the new value even
     * though the disk write comes later.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("2010_CMUCH_2", 0);
        editor.apply();
if(rbtn1.isChecked()) {
    editor.putInt("2010_CMUCH_2", 0);
    rbtn1.setBackgroundColor(Color.RED);
    red1 = true;
    editor.apply();
}
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2010_CMUCH_2", 0);
            red2=true;
            editor.apply();}
if(rbtn3.isChecked()) {
    editor.putInt("2010_CMUCH_2", 0);
    rbtn3.setBackgroundColor(Color.RED);
    editor.apply();
    red3 = true;
}
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_CMUCH_2", 2);
            editor.apply();
            green4 = true;
        }
        int score = sp.getInt("2010_CMUCH_2", 0);
        // rbtn4 is painted green whatever was chosen, so the answer that earns the marks shows
        // beside any red choice.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all four buttons keeps the answer from changing after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Two-step button: while its label differs from taly, a press grades and relabels it; once the
     * label matches, a press moves to the next question.
     */
    public void next(View v) {
        String taly = "التالي";
        if (taly.contentEquals(btnnext.getText())) {
            //connecting to next screen
            Intent intent = new Intent(this, Ex_2010_Mc_3.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText(taly);
            // Stopping the timer here keeps onFinish from calling calculate a second time.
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
        // The end time is fixed before the timer starts, so a later restore can work out how much
        // time is really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks arrive once per second, and each one stores the remaining time so a save in
        // mid-count keeps it.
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
                // Running out of time grades whatever is checked, as a button press would, and
                // relabels the button so the next press advances.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }


    /**
     * Splits the remaining milliseconds into whole minutes and seconds; for example, 125000 ms is
     * 125 s, shown as 02:05.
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
        // The button label is stored under a key equal to the label string itself, and
        // onRestoreInstanceState reads it back with the same key.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString(mar));


        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // While the timer is running, the remaining time is recomputed from the saved end
            // time. If the end lay 60000 ms after the save and recreation took 2000 ms, the timer
            // restarts at 58000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here; those saved as enabled keep whatever state the
        // layout gives them.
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
        // Red is applied after green, so a button with both flags set ends up red.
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
    /**
     * Shows the passage_2010 layout in a dialog held in a static field; cancel closes it and
     * relies on this method having set that field first.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();
    }

    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching the views of an activity that is
        // being torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
