/*
 * Presents the second timed multiple-choice question of the 2013 comprehension exam. Its texts
 * come from static fields of KEx_2013_Start, and a two-minute countdown starts on a fresh launch.
 * calculate scores the selection into the "KCompreExams" preferences under "2013_CMUCH_2", reveals
 * the correct answer in green and disables all choices. It runs either on the first press of the
 * shared button or when time runs out, and the relabelled button then opens KEx_2013_Mc_3. The
 * timer, mark text, label, disabled states and color flags are saved and restored so recreation
 * keeps the question's state, and a static dialog displays the passage.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2013_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;

    private Button btnnext;
    private Button btnexe;
    String EX2013_MC_Q2,EX2013_MC_AN21,EX2013_MC_AN22,EX2013_MC_AN23,EX2013_MC_AN24;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * The remaining time, updated on every tick, is what onSaveInstanceState stores and what
     * startTimer counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The absolute end time in wall-clock milliseconds, used on restore to work out how much time
     * is truly left.
     */
    private long mEndTime;
    /**
     * Hold each choice's enabled state only during save and restore, so a scored question stays
     * disabled after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    private TextView ch_header;
    /**
     * Static fields are shared by all instances; diol is assigned in openDialog and used by
     * cancel.
     */
    public static Dialog diol,diolMC1;
    /**
     * 120000 ms is two minutes, shown first as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    View header;
    /**
     * Remember which choices calculate colored, so the colors can be repainted on restore.
     */
    private boolean green1,green2,green3,green4 = false;
    private boolean red1,red2,red3,red4 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4  = findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and display of this window on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // Whatever the KEx_2013_Start static fields hold when onCreate runs is shown.
        EX2013_MC_Q2=KEx_2013_Start.MC_Q2;
        EX2013_MC_AN21=KEx_2013_Start.MC_AN21;
        EX2013_MC_AN22=KEx_2013_Start.MC_AN22;
        EX2013_MC_AN23=KEx_2013_Start.MC_AN23;
        EX2013_MC_AN24=KEx_2013_Start.MC_AN24;


        ques.setText(EX2013_MC_Q2);
        rbtn1.setText(EX2013_MC_AN21);
        rbtn2.setText(EX2013_MC_AN22);
        rbtn3.setText(EX2013_MC_AN23);
        rbtn4.setText(EX2013_MC_AN24);
        // Displays the starting time before any tick.
        updateCountDownText();

        // Tapping the countdown halts it without scoring. With mTimerRunning false, the timer is
        // not restarted on restore, and onFinish will not run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState, so this guard prevents
        // a second timer.
        if(savedInstanceState == null)
        {
            startTimer();
        }

    }
    /**
     * Gives 2 marks for rbtn2 and 0 for any other choice or none. For example, with rbtn4 checked,
     * rbtn4 turns red, rbtn2 green and marks shows "0  marks"; with rbtn2 checked, it is green and
     * marks shows "2  marks".
     */
    public void calculate()
    {
        SharedPreferences myScore = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);


        SharedPreferences.Editor myEdits = myScore.edit();
        // Starting from 0 makes sure an unanswered question replaces a score saved by an earlier
        // attempt.
        myEdits.putInt("2013_CMUCH_2", 0);
        myEdits.apply();
        // Each checked button overwrites the key in turn, so the last checked one in this order
        // sets the score.
        if(rbtn1.isChecked())
        {
            myEdits.putInt("2013_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            myEdits.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            green2=true;
            myEdits.putInt("2013_CMUCH_2", 2);
            myEdits.apply();
        }
        if(rbtn3.isChecked()) {
            myEdits.putInt("2013_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            myEdits.apply();
            red3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            myEdits.putInt("2013_CMUCH_2", 0);
            myEdits.apply();
            red4=true;
        }



        // apply changes the in-memory values immediately, so getInt returns what was just written.
        int r = myScore.getInt("2013_CMUCH_2", 0);
        // rbtn2 is painted green in every case to reveal the answer, and disabling all four
        // choices freezes the result.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(r)+"  marks");
        rbtn1.setEnabled(false);rbtn2.setEnabled(false);rbtn3.setEnabled(false);rbtn4.setEnabled(false);

    }

    /**
     * The label chooses the action: before scoring, a press scores, relabels and stops the timer;
     * after that, the "Next" label sends the user to the third question.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(KEx_2013_Mc_2.this, KEx_2013_Mc_3.class));
        }
        else
        {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the passage dialog and ignores its View argument.
     */
    public void toexams(View view)
    {
        openDialog();
    }

    private void startTimer() {
        // Records the deadline before starting, so a save during the run knows when it ends.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Uses the current remainder, not the constant, so a restarted timer keeps counting from
        // where it was.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the current selection is scored and the button is set to move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Whole seconds only: 61,900 ms gives 61 s, displayed as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remainder and the deadline are kept, and which one restore uses depends on the
        // running flag.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // next decides by this label, so saving it keeps a scored question from being scored
        // again.
        outState.putString("next", btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText((savedInstanceState.getString("mark")));
        btnnext.setText((savedInstanceState.getString("next")));
        updateCountDownText();

        // Resumes from the stored deadline so time away still counts: 40 s left with 10 s elapsed
        // resumes at 30 s. A passed deadline yields zero or a negative remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disables; buttons saved as enabled keep whatever state the layout gave them.
        if(!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if(!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if(!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if(!edit4)
        {
            rbtn4.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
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
        // Red is applied after green, so a button carrying both flags ends up red.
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
    public void openDialog() {
        // Each call builds a fresh dialog and overwrites the static field, and an earlier dialog
        // still showing is not closed here.
        diol = new Dialog(KEx_2013_Mc_2.this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }
    public void cancel(View view)
    {
        // Works only after openDialog has assigned diol.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps onFinish from scoring or touching views once the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
