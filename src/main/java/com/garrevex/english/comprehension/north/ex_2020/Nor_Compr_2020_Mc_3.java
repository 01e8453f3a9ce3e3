/*
 * Runs one timed multiple-choice question of a comprehension exam. onCreate fills the question and
 * its four options from static strings on Nor_Compr_2020_Start, then starts a four-minute
 * countdown. Pressing the next button or letting the timer run out calls calculate. That method
 * stores 1 or 0 in shared preferences under this question's key, shows the score, colours the
 * options and locks them. The next button's label also serves as state: once grading has set it,
 * the next press opens Nor_Compr_2020_Mc_4 instead of grading again. Timer values, the label, the
 * score text and the lock and colour flags go into the instance-state bundle, so a recreated
 * activity shows the same graded or running state.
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

public class Nor_Compr_2020_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1 , rbtn2, rbtn3 , rbtn4;
    TextView ques,marks;
    View header;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown,ch_header;
    /**
     * Static, so the dialog that cancel closes is the one last opened by any instance of this
     * class.
     */
    public static Dialog diolMC1,diol;
    String EX2020_MC_AN31,EX2020_MC_AN32,EX2020_MC_AN33,EX2020_MC_AN34;
    String EX2020_MC_Q3;
    /**
     * Snapshot of each option's enabled state, taken on save. On restore these flags are only used
     * to disable options, never to re-enable them.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which options calculate painted green or red, so onRestoreInstanceState can paint
     * them again after the activity is recreated.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4;
    private CountDownTimer mCountDownTimer ;
    /**
     * 240000 ms is four minutes, shown as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private boolean mTimerRunning;

    /**
     * Remaining time. It starts at the full limit and is overwritten on every tick and on restore,
     * so startTimer counts down from this field rather than from the constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in System.currentTimeMillis terms, set in startTimer. After recreation
     * the remaining time is recomputed from it, so time spent while the activity was rebuilt still
     * counts.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q3 = Nor_Compr_2020_Start.MC_Q3;
        EX2020_MC_AN31 = Nor_Compr_2020_Start.MC_AN31;
        EX2020_MC_AN32 = Nor_Compr_2020_Start.MC_AN32;
        EX2020_MC_AN33 = Nor_Compr_2020_Start.MC_AN33;
        EX2020_MC_AN34 = Nor_Compr_2020_Start.MC_AN34;
        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);
        // Shows 04:00 straight away instead of waiting up to a second for the first tick.
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading. onFinish will then not run,
        // and the answer is graded only when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // After recreation, onRestoreInstanceState restarts the timer from the saved deadline, so
        // starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the selected option; only the fourth option is worth a point. Example: with option 2
     * checked, the key is set to 0, option 2 turns red and red2 is set, then option 4 is painted
     * green and the marks view shows 0 followed by the unit word. With option 4 checked, the
     * stored score is 1. With nothing checked, the score stays 0 and option 4 is still shown
     * green.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // Resets the stored score first, so a value from an earlier attempt cannot survive when no
        // option is checked.
        editor.putInt("Nor_2020_CMUCH_3",0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Nor_2020_CMUCH_3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_3",0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("Nor_2020_CMUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_CMUCH_3",1);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once while the disk write happens later, so
        // this read already sees the value just put.
        int score =  sharedPreferences.getInt("Nor_2020_CMUCH_3",0);
        // The correct option is revealed in green whatever was chosen, and all four options are
        // disabled so the answer cannot change after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The label is the only record of whether grading has happened. It is compared with the exact
     * text set below, so changing one without the other breaks the two-step flow.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this , Nor_Compr_2020_Mc_4.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time and overwriting the shown
            // result.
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
     * Builds a new CountDownTimer from mTimeLeftInMillis with a one-second tick, so callers must
     * set that field first.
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
                calculate();  // this method to calculate total and save it
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Example: 125500 ms gives 125 whole seconds, which is 2 minutes and 5 seconds and shows as
     * 02:05. Integer division drops the leftover 500 ms.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The button label is stored under a key whose text equals the post-grading label, and restore
     * must read the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here rather than tracked, because calculate
        // disables the views without touching these flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first. If the timer had been stopped, the display
        // stays at this value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: with 100000 ms left at save and 3000 ms spent recreating, endTime minus now
        // gives 97000 ms, and the timer restarts from 01:37.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if(edit1==false)
        {
            rbtn1.setEnabled(false);
        }
        if(edit2==false)
        {
            rbtn2.setEnabled(false);
        }if(edit3==false)
        {
            rbtn3.setEnabled(false);
        }if(edit4==false)
        {
            rbtn4.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags set would end up red. In this
        // class calculate sets only green4 among the green flags.
        if(green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }
    /**
     * Shows the reading passage in a new dialog on each call and replaces the static reference
     * with it.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.norpassage_2020);
        diol.show();

    }
    /**
     * Closes the dialog most recently created by openDialog, so openDialog must have run first.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancels the countdown so its ticks and onFinish do not keep running against the views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
