/*
 * Runs the second multiple-choice question of the same timed exam, with the same flow as the
 * first. Texts come from KEx_2017_Start, a two-minute countdown starts, and the next button grades
 * and then opens KEx_2017_Mc_3. Grading stores 2 or 0 under 2017_CMUCH_2 in the KCompreExams
 * preferences; option 2 is the one that scores. Timer, labels, locks and colours survive
 * configuration changes through the saved Bundle, and a running timer resumes from its wall-clock
 * deadline.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;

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

@SuppressWarnings("ALL")
public class KEx_2017_Mc_2 extends AppCompatActivity {

    public static Dialog diolMC1;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    public static Dialog diol;
    TextView marks;
    View header;
    private TextView ch_header;

    /**
     * Null until startTimer runs, hence the null checks before each cancel.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Saved with the state, so a rebuilt activity restarts the countdown only if it was still
     * going.
     */
    private boolean mTimerRunning;

    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Counts down from 120000 ms (02:00) as ticks arrive.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute end time in ms, which lets a restore work out how much time is really left.
     */
    private long mEndTime;
    private Button btnnext,btnexe;

    /**
     * Filled from the option views only in onSaveInstanceState; after grading all four are false.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Together with the red flags, these let onRestoreInstanceState redraw the colours calculate
     * applied.
     */
    private boolean green1,green2,green3,green4;

    private boolean red1,red2,red3,red4 = false;

    String EX2017_MC_Q2;
    String EX2017_MC_AN21;
    String EX2017_MC_AN22;
    String EX2017_MC_AN23;
    String EX2017_MC_AN24;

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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        this.getWindow().setFlags(FLAG_SECURE,FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);

        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);



        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // KEx_2017_Start must have set these static strings beforehand; AN21 to AN24 go to rbtn1
        // to rbtn4, and calculate relies on that mapping.
        EX2017_MC_Q2 = KEx_2017_Start.MC_Q2;
        EX2017_MC_AN21 = KEx_2017_Start.MC_AN21;
        EX2017_MC_AN22 = KEx_2017_Start.MC_AN22;
        EX2017_MC_AN23 = KEx_2017_Start.MC_AN23;
        EX2017_MC_AN24 = KEx_2017_Start.MC_AN24;
        ques.setText(EX2017_MC_Q2);
        rbtn1.setText(EX2017_MC_AN21);
        rbtn2.setText(EX2017_MC_AN22);
        rbtn3.setText(EX2017_MC_AN23);
        rbtn4.setText(EX2017_MC_AN24);
        // Shows 02:00 before the first tick.
        updateCountDownText();

        // A tap on the counter stops the countdown without grading, and nothing here restarts it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // After a rebuild, onRestoreInstanceState decides whether to restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Option 2 earns 2 marks and anything else, including no choice, earns 0. Writing 0 first
     * keeps an unanswered question at 0 instead of a stored value from a previous attempt.
     */
    public void calculate()
    {
        SharedPreferences mypref = getSharedPreferences("KCompreExams", 0);

        SharedPreferences.Editor editor = mypref.edit();
        editor.putInt("2017_CMUCH_2", 0);
        editor.apply();

        // With several options checked, the last matching branch would decide the score and
        // colours.
        if(rbtn1.isChecked())
        {
            editor.putInt("2017_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            editor.apply();

        }


        // Only option 2 stores 2 and turns green.
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_CMUCH_2", 2);
            green2 =true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("2017_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }

        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_CMUCH_2", 0);
            editor.apply();
            red4 =true;
        }

        // Because apply changes the in-memory preferences immediately, this read returns what was
        // just put: 2 if option 2 was checked, else 0.
        int score = mypref.getInt("2017_CMUCH_2", 0);
        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  marks");
        // Locking the options fixes the answer after grading, and onSaveInstanceState saves the
        // lock.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Any label other than Next means the answer has not been graded yet, so the press grades it,
     * relabels the button and stops the timer. A Next label starts KEx_2017_Mc_3. For example,
     * choosing option 2 and pressing twice shows "2  marks" and then moves on.
     */
    public void next(View view) {

        if("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(KEx_2017_Mc_2.this, KEx_2017_Mc_3.class));
        }else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view)
    {
        openDialog();
    }

    /**
     * mTimeLeftInMillis must already hold the time to run, since the deadline and countdown length
     * both come from it; ticks arrive every second.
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
                // Time-out grades whatever is checked and sets the button to Next, as a manual
                // submit does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }


    /**
     * Whole seconds are split into minutes and seconds with the fraction dropped: 119999 ms gives
     * 119 s, which shows as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The label, marks, timer and option flags are stored because the activity is recreated from
     * nothing on a configuration change.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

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

    /**
     * Runs after onCreate, once the views exist. A running timer resumes with deadline minus now,
     * so time spent on the rebuild is not given back.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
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

        // Options saved as enabled are left alone, since the layout already enables them.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1){        rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){        rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){        rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){        rbtn4.setBackgroundColor(Color.GREEN);}

        // Red goes on after green, so red wins if a button carries both flags.
        if(red1){        rbtn1.setBackgroundColor(Color.RED);}
        if(red2){        rbtn2.setBackgroundColor(Color.RED);}
        if(red3){        rbtn3.setBackgroundColor(Color.RED);}
        if(red4){        rbtn4.setBackgroundColor(Color.RED);}
    }

    /**
     * Each call creates a new passage dialog and stores it in the static diol for cancel to close.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2017);
        diol.show();
    }

    /**
     * diol is set only in openDialog, so this expects the passage dialog to have been opened.
     */
    public void cancel(View view) {

        diol.cancel();
    }

    /**
     * Stopping the countdown prevents later ticks or a time-out grade from reaching a destroyed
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
