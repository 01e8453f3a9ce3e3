/*
 * Shows one timed multiple-choice question with a four-minute countdown; the question and its four
 * choices are copied from static fields of Nor_Compr_2020_Start. Grading happens from the first
 * press of the next button or from the countdown's onFinish. calculate stores 1 or 0 under
 * Nor_2020_CMUCH_7 in the CompreExams preferences, colours the choices and locks them. The next
 * button's label also acts as state: after grading it reads التالي, and a second press opens
 * Nor_Compr_2020_Report. Time left, end time, label, mark text, enabled flags and colour flags
 * pass through the saved-instance bundle, so a recreated screen looks the same and its countdown
 * resumes.
 */
package com.garrevex.english.comprehension.north.ex_2020;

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

public class Nor_Compr_2020_Mc_7 extends AppCompatActivity
{

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the running countdown reaches zero. A restore
     * subtracts the current time from it, so time that passed during recreation still counts.
     */
    private long mEndTime;

    /**
     * 240000 ms is four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    /**
     * Static, so one dialog reference is shared by every instance of this activity; cancel(View)
     * closes whichever dialog openDialog created last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    private Button btnexe, btnnext;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques, marks;

    View header;
    private TextView ch_header;
    /**
     * These flags are filled only in onSaveInstanceState and read back in onRestoreInstanceState;
     * they mirror whether each choice was still enabled.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    String EX2020_MC_Q7, EX2020_MC_AN71,EX2020_MC_AN72,EX2020_MC_AN73,EX2020_MC_AN74;

    /**
     * Colour flags record how calculate painted each choice, so the colours can be repainted after
     * recreation. In this class only green1, red2, red3 and red4 are ever set true.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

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


        // FLAG_SECURE blocks screenshots and keeps the window content out of the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2020_MC_Q7=Nor_Compr_2020_Start.MC_Q7;
        EX2020_MC_AN71=Nor_Compr_2020_Start.MC_AN71;
        EX2020_MC_AN72=Nor_Compr_2020_Start.MC_AN72;
        EX2020_MC_AN73=Nor_Compr_2020_Start.MC_AN73;
        EX2020_MC_AN74=Nor_Compr_2020_Start.MC_AN74;

        ques.setText(EX2020_MC_Q7);
        rbtn1.setText(EX2020_MC_AN71);
        rbtn2.setText(EX2020_MC_AN72);
        rbtn3.setText(EX2020_MC_AN73);
        rbtn4.setText(EX2020_MC_AN74);

        // Shows the time left, 04:00 on a fresh start, before any tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish will not run and
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });



        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it if it was running, so only one timer is created per instance.
        if (savedInstanceState == null) {
            startTimer();


        }

    }

    /**
     * Writes 0 first, so an empty selection still stores a zero; each checked choice then
     * overwrites it. Only rbtn1 earns 1, and the others store 0 and turn red. apply updates the
     * in-memory preferences at once, so the getInt below sees the value just written. Example:
     * with rbtn3 checked, the mark is 0, rbtn3 turns red, rbtn1 turns green and the label reads "0
     * درجة".
     */
    public void calculate() {

        SharedPreferences sp;
        SharedPreferences.Editor editor;
        sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        editor = sp.edit();



        editor.putInt("Nor_2020_CMUCH_7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {

            editor.putInt("Nor_2020_CMUCH_7", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_7", 0);
            red2=true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Nor_2020_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }









        int mark = sp.getInt("Nor_2020_CMUCH_7", 0);
        // Always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        marks.setText(Integer.toString(mark)+"  درجة");
        // Disabling all four choices freezes the answer after grading; the saved enabled flags
        // carry this lock through recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }


    /**
     * If the label is anything other than التالي, a press grades, relabels the button and stops
     * the timer. If it already reads التالي, the press opens the report screen.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))

        {
            startActivity(new Intent(this, Nor_Compr_2020_Report.class));
        }

        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }


    /**
     * Shows the dialog built from the norpassage_2020 layout.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * The end time is recorded before the timer starts, so a save always finds a current mEndTime.
     * Each tick, about once a second, stores the remaining milliseconds and redraws the counter.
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
                // On timeout the answer is graded just as a next press would grade it, and "Time
                // Over" replaces the counter text.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");




            }
        }.start();


    }

    /**
     * Integer division drops leftover milliseconds: 125400 ms gives 125 s, split into 2 minutes
     * and 5 seconds, shown as 02:05.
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
        // The label is saved under the key التالي; it is what tells next whether grading already
        // happened.
        outState.putString("التالي", btnnext.getText().toString());
        this.edit1= rbtn1.isEnabled();
        this.edit2=rbtn2.isEnabled();
        this.edit3=rbtn3.isEnabled();
        this.edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);







    }
    /**
     * Runs after onCreate, so the views are already bound. The timer restarts only if it was
     * running when saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");




        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // First shows the saved time left; if the timer resumes, its ticks replace this with the
        // recomputed value.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: an end time 90000 ms ahead of now restarts the countdown at 90000 ms, shown
            // as 01:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }





        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        if (!edit1)
        {

            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);

        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);

        }
        if (!edit4)
        {
            rbtn4.setEnabled(false);
        }
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");


        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is painted after green, so a choice carrying both flags would end up red.
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }
    /**
     * Each call builds a new dialog and overwrites the static reference.
     */
    public void openDialog() {


        diol = new Dialog(this);

        diol.setContentView(R.layout.norpassage_2020);
        diol.show();
    }
    /**
     * Relies on openDialog having run first, since diol is assigned only there.
     */
    public void cancel(View view) {

        diol.cancel();
    }

    /**
     * Cancelling stops further ticks and stops onFinish from grading or touching the views after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
