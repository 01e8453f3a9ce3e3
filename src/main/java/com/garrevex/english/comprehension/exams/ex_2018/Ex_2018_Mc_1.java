/*
 * Shows the first multiple-choice question of the 2018 comprehension exam under a four-minute
 * countdown, grades it once, then moves on to the second question. The question and option texts
 * are read from static fields of Ex_2018_Start, so those fields must be filled before this screen
 * opens. The Next button's label works as state: the first press, or the timer running out, calls
 * calculate, which stores 2 or 0 marks, colors the options and locks them. After that, a press
 * opens Ex_2018_Mc_2. The timer, label, marks text, lock and color flags survive recreation
 * through the saved-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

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

public class Ex_2018_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    private TextView ch_header;
    /**
     * 240000 ms is four minutes; the countdown starts from this value only on a fresh launch.
     */
    private static final long START_TIME_IN_MILLIS=240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, kept so a restored screen can subtract the time that
     * passed while it was being recreated.
     */
    private long mEndTime;
    View header;
    /**
     * Static, so cancel closes whatever dialog the latest openDialog created; cancel relies on
     * openDialog having run first.
     */
    public static Dialog diol,diolMC1;
    private Button btnnext,btnexe;
    TextView ques,marks;
    String EX2018_MC_Q1,EX2018_MC_AN11,EX2018_MC_AN12,EX2018_MC_AN13, EX2018_MC_AN14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        EX2018_MC_Q1=Ex_2018_Start.MC_Q1;
        EX2018_MC_AN11=Ex_2018_Start.MC_AN11;
        EX2018_MC_AN12=Ex_2018_Start.MC_AN12;
        EX2018_MC_AN13=Ex_2018_Start.MC_AN13;
        EX2018_MC_AN14=Ex_2018_Start.MC_AN14;

        ques.setText(EX2018_MC_Q1);
        rbtn1.setText(EX2018_MC_AN11);
        rbtn2.setText(EX2018_MC_AN12);
        rbtn3.setText(EX2018_MC_AN13);
        rbtn4.setText(EX2018_MC_AN14);


        // Shows 04:00 at once, because the first tick only arrives after the timer has started.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; grading then waits for a press on
        // Next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is instead restarted by onRestoreInstanceState, from the saved
        // end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * The key 2018_CMUCH_1 in the CompreExams preferences is first reset to 0, then the checked
     * option overwrites it: 2 for the third option, 0 for any other, which is also painted red.
     * apply updates the in-memory preferences immediately, so the getInt below reads the value
     * just written; with nothing checked it reads 0.
     */
    public void calculate() {
        SharedPreferences sharedPref= getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("2018_CMUCH_1",0);
        editor.apply();

        if(rbtn1.isChecked())
        {
            editor.putInt("2018_CMUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_1",0);
            red2=true;
            editor.apply();

        }
        if(rbtn3.isChecked())
        {
            editor.putInt("2018_CMUCH_1",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_1",0);
            editor.apply();
            red4=true;
        }
        int score=sharedPref.getInt("2018_CMUCH_1", 0);
        // the correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Locking all four options keeps the graded choice fixed; the lock is carried across
        // recreation by the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Before grading, a press grades, relabels the button and stops the timer; once the label
     * matches, the next press opens the second question.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2018_Mc_1.this, Ex_2018_Mc_2.class));
        }else {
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
     * Counts down from the current remaining time in one-second ticks. onFinish grades and
     * relabels Next, so running out of time acts like a grading press.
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
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Whole seconds are split into minutes and seconds, dropping the fraction: 125400 ms gives 125
     * s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The edit flags hold which options were enabled when state was saved. The green and red flags
     * record what calculate painted, so restore can repaint it.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4=false,red1,red2,red3,red4=false;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key equals the relabeled text; restoring the label lets the screen still tell
        // whether grading already happened.
        outState.putString("التالي",btnnext.getText().toString());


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
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved end time. For example, if the end time was 60000
        // ms away at save and the restore happens 5000 ms later, 55000 ms remain.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=outState.getBoolean("edit1");
        edit2=outState.getBoolean("edit2");
        edit3=outState.getBoolean("edit3");
        edit4=outState.getBoolean("edit4");

        if(!edit1)
        rbtn1.setEnabled(false);
        if(!edit2)
        rbtn2.setEnabled(false);
        if(!edit3)
        rbtn3.setEnabled(false);
        if(!edit4)
        rbtn4.setEnabled(false);

        green1=outState.getBoolean("green1");
        green2=outState.getBoolean("green2");
        green3=outState.getBoolean("green3");
        green4=outState.getBoolean("green4");
        red1=outState.getBoolean("red1");
        red2=outState.getBoolean("red2");
        red3=outState.getBoolean("red3");
        red4=outState.getBoolean("red4");
        // Greens are painted before reds, so a button with both flags ends up red.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }
    /**
     * Opens the passage_2018 layout in a new dialog over the question; the countdown keeps running
     * meanwhile.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);

        diol.show();

    }
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops late ticks or onFinish from touching views of a screen being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
