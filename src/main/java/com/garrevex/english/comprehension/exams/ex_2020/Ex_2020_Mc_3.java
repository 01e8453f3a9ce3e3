/*
 * Shows the third multiple-choice question of the 2020 comprehension exam, taking the question and
 * four answer texts from static fields of Ex_2020_Start, and runs a four-minute countdown. Grading
 * happens in calculate, reached either by the first press of the next button or by the timer
 * finishing. It stores 1 or 0 under "2020_CMUCH_3" in the "CompreExams" preferences, colors the
 * options, shows the score and disables the options. After grading, the next button's label
 * changes, so a second press opens Ex_2020_Mc_4. Timer, labels, enabled states and color flags are
 * saved in onSaveInstanceState and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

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

public class Ex_2020_Mc_3 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton  rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    private Button btnexe;
    View header;
    String EX2020_MC_AN34;
    String EX2020_MC_AN33;
    String EX2020_MC_AN32;
    String EX2020_MC_AN31;
    String EX2020_MC_Q3;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at the full 240000 ms, is overwritten on every tick and on restore, and is the value
     * saved and formatted for display.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; on restore the remaining time is recomputed from it, so time spent
     * while the activity was recreated still counts.
     */
    private long mEndTime;
    /**
     * 240000 ms is 4 minutes, so the counter first reads 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    /**
     * Filled from the buttons' enabled state only when state is saved, then read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Record which backgrounds calculate painted, so onRestoreInstanceState can paint them again.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;


    /**
     * Holds the passage dialog from the latest openDialog call; cancel acts on it, so openDialog
     * must have run first.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

            rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
            rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
            rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
            rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
            ques = (TextView) findViewById(R.id.mc_ques1);
            marks= (TextView) findViewById(R.id.marks);
            btnnext=(Button)findViewById(R.id.next) ;

            // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // Ex_2020_Start must have filled these static fields before this activity starts.
        EX2020_MC_Q3 = Ex_2020_Start.MC_Q3;
        EX2020_MC_AN31 = Ex_2020_Start.MC_AN31;
        EX2020_MC_AN32 = Ex_2020_Start.MC_AN32;
        EX2020_MC_AN33 = Ex_2020_Start.MC_AN33;
        EX2020_MC_AN34 = Ex_2020_Start.MC_AN34;

        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        // Draws the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer, so onFinish never grades; grading then happens only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // Only a fresh start launches the timer; after recreation onRestoreInstanceState restarts
        // it from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }



    public void calculate()
    {
        // Mode 0 is private mode.
        SharedPreferences sp1=this.getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor Ed1=sp1.edit();
        // Resetting to 0 first means that with no option checked the stored score is 0; each
        // checked branch then overwrites it, and the last one checked wins.
        Ed1.putInt("2020_CMUCH_3", 0 ) ;
        Ed1.apply();

        if (rbtn1.isChecked())
        {
            Ed1.putInt("2020_CMUCH_3", 1 ) ;
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            Ed1.apply();
        }

        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            Ed1.putInt("2020_CMUCH_3", 0 ) ;
            red2=true;
            Ed1.apply();

        }
        if (rbtn3.isChecked())
        {
            Ed1.putInt("2020_CMUCH_3", 0 ) ;
            rbtn3.setBackgroundColor(Color.RED);
            Ed1.apply();
            red3=true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            Ed1.putInt("2020_CMUCH_3", 0 ) ;
            Ed1.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. Example: rbtn1 checked stores 1 and the text shows 1 followed by the fixed
        // suffix.
        int score = sp1.getInt("2020_CMUCH_3",0);
        // Option 1 is painted green whatever was picked; a wrong pick keeps its red. Example:
        // rbtn3 picked gives rbtn3 red, rbtn1 green, score 0.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  \u062F\u0631\u062C\u0629".toString());
        // Disabling all options locks the answer after grading; the edit flags carry this across
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v)
    {

        // The button label acts as state: once calculate has run, the label equals this constant,
        // so the press navigates instead of grading.
        if ("\u0627\u0644\u062A\u0627\u0644\u064A".equals(btnnext.getText().toString()) )
        {
            startActivity(new Intent(this, Ex_2020_Mc_4.class));
        }

        else
        {
            // Grade, switch the label, then stop the timer so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v)
    {
        openDialog();
    }
    private void startTimer() {
        // The deadline is taken from the remaining time, which may be less than the full 240000 ms
        // after a restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, each storing the remaining time and redrawing the counter.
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
                 btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");

            }
        }.start();

    }



    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The label is saved under a key equal to the constant label string.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A", btnnext.getText().toString());

        // Enabled state is read from the views at save time.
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
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));
        updateCountDownText();

        // Only a running timer is restarted. Example: a deadline 10000 ms away restarts the timer
        // with 10000 ms; a stopped timer keeps the saved remaining time on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; buttons saved as enabled keep whatever state the layout gave them.
        if (!edit1)rbtn1.setEnabled(false);
        if (!edit2)rbtn2.setEnabled(false);
        if (!edit3)rbtn3.setEnabled(false);
        if (!edit4)rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so a button with both flags ends up red.
        if (green1)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)rbtn1.setBackgroundColor(Color.RED);
        if (red2)rbtn2.setBackgroundColor(Color.RED);
        if (red3)rbtn3.setBackgroundColor(Color.RED);
        if (red4)rbtn4.setBackgroundColor(Color.RED);
    }


    public void openDialog(){
        // Each call builds a new dialog and replaces the static reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2020);
        diol.show();
    }

    public void cancel(View v){
        diol.cancel();

    }



    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
