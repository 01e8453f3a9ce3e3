/*
 * Runs one timed multiple-choice question whose text and four options are read from static fields
 * of Nor_Compr_2020_Start. A four-minute CountDownTimer starts on first creation. Grading happens
 * when the user presses the next button or when the timer finishes: calculate() stores 1 or 0 in
 * SharedPreferences, colours the options and locks them. The next button's label also serves as
 * state, so once grading has set it, the following press opens Nor_Compr_2020_Mc_2. Timer values,
 * score text, button label, enabled flags and colour flags go into the instance bundle and are
 * reapplied when the activity is recreated.
 */
package com.garrevex.english.comprehension.north.ex_2020;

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

public class Nor_Compr_2020_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    /**
     * Question and answer texts copied from Nor_Compr_2020_Start in onCreate; the four answers map
     * to rbtn1 to rbtn4 in order.
     */
    String EX2020_MC_Q1,EX2020_MC_AN11,EX2020_MC_AN12,EX2020_MC_AN13,EX2020_MC_AN14;
    TextView marks;
    TextView ques;
    private Button btnnext,btnexe;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    /**
     * 240000 ms is 4 minutes, which the counter shows as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved so a recreated activity can resume the
     * countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, used to recompute the remaining time after recreation.
     */
    private long mEndTime;
    public static Dialog diol;
    /**
     * Record which option backgrounds were painted green or red and which options stayed enabled,
     * so onRestoreInstanceState can repaint the views.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3,red4,green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 =(RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // Marks the window secure, so the system blocks screenshots and screen recording of it.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);


        EX2020_MC_Q1 = Nor_Compr_2020_Start.MC_Q1;
        EX2020_MC_AN11 = Nor_Compr_2020_Start.MC_AN11;
        EX2020_MC_AN12 = Nor_Compr_2020_Start.MC_AN12;
        EX2020_MC_AN13 = Nor_Compr_2020_Start.MC_AN13;
        EX2020_MC_AN14 = Nor_Compr_2020_Start.MC_AN14;


        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);


        // Shows 04:00 straight away instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, and the answers stay
        // selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A new timer starts only on a fresh launch; on recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    /**
     * Grades the selection under key Nor_2020_CMUCH_1. Only rbtn4 scores 1. For example, choosing
     * rbtn2 paints it red, leaves the key at 0 and shows "0", while rbtn4 is still painted green.
     * If nothing is checked, the score is 0 and only rbtn4 turns green.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Resets the stored score to 0 first, so a wrong or missing choice never keeps an older 1.
        editor.putInt("Nor_2020_CMUCH_1",0).apply();

        if(rbtn1.isChecked()) {
            editor.putInt("Nor_2020_CMUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_1",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Nor_2020_CMUCH_1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // rbtn4 is the only option that writes 1 and is painted green.
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_CMUCH_1",1);
            editor.apply();
            green4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int calcu = sp.getInt("Nor_2020_CMUCH_1", 0);


        // Shows the correct option in green whatever the user picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        String text1 = Integer.toString(calcu);
        marks.setText(text1 +"  " + "درجة");

        // Locks all options so the answer cannot change after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Two-step handler: the first press grades and stops the timer, and the second press, once the
     * label equals the string compared below, opens the next question.
     */
    public void next (View view) {

        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Nor_Compr_2020_Mc_1.this, Nor_Compr_2020_Mc_2.class);
            startActivity(intent);
        } else {
            // Grading runs before the label changes, so a quick second press always lands on an
            // already-graded screen.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Shows the layout norpassage_2020 in a dialog over the question.
     */
    public void toexams(View view) {

        openDialog();

    }


    /**
     * Starts counting down from mTimeLeftInMillis, not from the full four minutes, so a restored
     * timer resumes where it left off.
     */
    private void startTimer() {
        // The deadline is stored so that a recreated activity can subtract the current time from
        // it.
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
                // On timeout, the answer is graded and the button is switched to its navigating
                // label, just as a manual press would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Formats the remaining time as mm:ss. For example, 75500 ms gives 75 s, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves every piece of state the views would lose on recreation: timer values, score text,
     * button label and the option flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String mark = marks.getText().toString();
        outState.putString("mark", mark);

        String qnext = btnnext.getText().toString();
        // The button label is stored under the same string that next() compares against, so the
        // grading step is not repeated after rotation.
        outState.putString("التالي", qnext);

        // Enabled flags are read from the views, because calculate() changes the views and not
        // these fields.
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
     * Reapplies the saved state. This runs after onCreate, so it overrides the fresh labels and
     * colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a timer that was still running is restarted. A stopped or finished timer keeps its
        // saved remaining time on the counter.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, with 30000 ms left and 5000 ms spent recreating, the timer resumes at
            // 25000 ms. If the deadline has passed, the value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (! edit1) {
            rbtn1.setEnabled(false);
        }
        if (! edit2) {
            rbtn2.setEnabled(false);
        }
        if (! edit3) {
            rbtn3.setEnabled(false);
        }
        if (! edit4) {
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
        // Green is applied before red, so an option flagged as both ends up red.
        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }


    /**
     * Creates a new dialog on each call and stores it in the static field shared by all instances
     * of this class.
     */
    public void  openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.norpassage_2020);
        diol.show();
    }

    /**
     * Closes whichever dialog the latest openDialog call stored in diol.
     */
    public void cancel (View view){
        diol.cancel();
    }





    /**
     * Cancels the timer so that ticks or onFinish do not run against a destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
