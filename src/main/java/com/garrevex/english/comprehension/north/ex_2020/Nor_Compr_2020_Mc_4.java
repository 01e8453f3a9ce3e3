/*
 * Shows the fourth timed multiple-choice question of the same exam: the question text and four
 * options come from static strings on Nor_Compr_2020_Start, and a four-minute countdown starts on
 * first creation. Grading happens once, either from the first press of the next button or when the
 * timer finishes. It writes 1 or 0 under this question's shared-preferences key, marks the options
 * red or green, shows the score and disables the choices. After grading, the button label changes
 * and the next press opens Nor_Compr_2020_Mc_5. Timer, label, score text and colour and lock flags
 * are written to the instance-state bundle and replayed on recreation.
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

public class Nor_Compr_2020_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1 , rbtn2, rbtn3 , rbtn4;
    TextView ques,marks;
    View header;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown,ch_header;
    /**
     * Class-wide, so cancel acts on whichever passage dialog an instance of this class opened
     * last.
     */
    public static Dialog diolMC1,diol;
    String EX2020_MC_AN41,EX2020_MC_AN42,EX2020_MC_AN43,EX2020_MC_AN44;
    String EX2020_MC_Q4;
    /**
     * Filled from the views on save. Restore only uses them to turn options off, because the
     * layout already starts them enabled.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Flags for the colours calculate applied, kept so the restore step can repaint each option.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4;
    private CountDownTimer mCountDownTimer ;
    /**
     * Four minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private boolean mTimerRunning;

    /**
     * Time still to run. Ticks and restore overwrite it, and startTimer counts down from whatever
     * value it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time measured by System.currentTimeMillis, used to work out how much time is
     * left after the activity is rebuilt.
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
        // Marks the window secure, which blocks screenshots of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q4 = Nor_Compr_2020_Start.MC_Q4;
        EX2020_MC_AN41 = Nor_Compr_2020_Start.MC_AN41;
        EX2020_MC_AN42 = Nor_Compr_2020_Start.MC_AN42;
        EX2020_MC_AN43 = Nor_Compr_2020_Start.MC_AN43;
        EX2020_MC_AN44 = Nor_Compr_2020_Start.MC_AN44;
        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);
        // Displays the starting value before the timer's first tick arrives.
        updateCountDownText();
        // A tap on the countdown halts the timer and clears the running flag. No grading occurs
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // Only a fresh start begins the timer here; a recreated activity gets its timer back in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the chosen option, where only the third option earns 1. Example: with option 4
     * checked, the key is set to 0, option 4 turns red and red4 is set, then option 3 is painted
     * green and the score shown is 0. With option 3 checked, the stored and shown score is 1. With
     * no selection, 0 is shown and option 3 is still revealed.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // Clears the score before checking, so an unanswered question records 0 instead of an
        // older result.
        editor.putInt("Nor_2020_CMUCH_4",0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Nor_2020_CMUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_4",0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("Nor_2020_CMUCH_4",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_4",0);
            editor.apply();
            red4=true;
        }
        // Reading back works because apply changes the in-memory preferences before returning.
        int score =  sharedPreferences.getInt("Nor_2020_CMUCH_4",0);
        // Marks the right answer regardless of the choice, then disables every option to freeze
        // the result.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Branches on the button text: before grading it grades and relabels, afterwards it opens the
     * next question. The comparison string and the text set below must stay identical.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this , Nor_Compr_2020_Mc_5.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish does not grade again after a manual submit.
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
     * Starts a fresh countdown from mTimeLeftInMillis, ticking each second, and records the
     * matching end time.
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
     * Example: 59999 ms becomes 59 whole seconds, which is 0 minutes and 59 seconds and shows as
     * 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The label's bundle key is the same text as the post-grading label, and restore reads it back
     * under that key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views because calculate disables options directly rather than through
        // these flags.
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

        // Restores the shown time first; a stopped timer keeps showing this saved value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: a save 60000 ms before the end followed by 2000 ms of recreation gives 58000
        // ms, and the timer resumes at 00:58.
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

        // Reds are applied after greens and would win on the same option. Here calculate only sets
        // green3 among the green flags.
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
     * Opens the passage layout in a new dialog and keeps it in the static field for cancel.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.norpassage_2020);
        diol.show();

    }
    /**
     * Acts on the dialog stored by openDialog, which must have been called before this.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Stops the countdown before teardown so no tick or onFinish reaches views of the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
