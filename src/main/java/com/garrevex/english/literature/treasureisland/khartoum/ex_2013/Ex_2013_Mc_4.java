/*
 * The fourth timed multiple-choice question of the set: it shows a question and four answers taken
 * from static fields of Ex_2013_Start, counts down two minutes, grades once and then leads on to
 * Ex_2013_Mc_5. Grading runs through calculate, from the timer's onFinish or from the first press
 * of the next button. It writes 0 or 1 under "2013_MUCH_4" in the "KTreExams" preferences, colours
 * the options and disables them. The countdown, score text, button label and colours survive
 * recreation through the instance-state Bundle, and a running timer is rebuilt from a wall-clock
 * deadline.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2013_Mc_4 extends AppCompatActivity
{
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2013_MC_Q4,EX2013_MC_AN41,EX2013_MC_AN42,EX2013_MC_AN43,EX2013_MC_AN44;
    public static Dialog diolMC1;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header;
    private TextView ch_header;
    /**
     * These flags copy the view state into the Bundle: edit1 to edit4 record which options are
     * still enabled, green and red record the colours calculate applied, and mTimerRunning decides
     * whether a restore restarts the countdown.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,red1,red2,red3,red4,green1,green2,green3,green4;
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in System.currentTimeMillis terms, so time spent during recreation is still
     * counted.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the header is left unstyled and ch_header and header remain null.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);

        }
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts are copied from Ex_2013_Start's static fields as they stand when this screen
        // is created.
        EX2013_MC_Q4 = Ex_2013_Start.ThChMC_Q4;
        EX2013_MC_AN41 = Ex_2013_Start.ThChMC_AN41;
        EX2013_MC_AN42 = Ex_2013_Start.ThChMC_AN42;
        EX2013_MC_AN43 = Ex_2013_Start.ThChMC_AN43;
        EX2013_MC_AN44 = Ex_2013_Start.ThChMC_AN44;



        ques.setText(EX2013_MC_Q4);
        rbtn1.setText(EX2013_MC_AN41);
        rbtn2.setText(EX2013_MC_AN42);
        rbtn3.setText(EX2013_MC_AN43);
        rbtn4.setText(EX2013_MC_AN44);
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This stops the countdown without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch; a recreated activity relies on
        // onRestoreInstanceState to restart it.
        if(savedInstanceState==null)
        {
            startTimer();
        }
    }
    /**
     * Grades this question, where the second option is correct. The key is reset to 0 and set to 1
     * only if rbtn2 is checked; any other checked option turns red and writes 0. Because apply()
     * updates the in-memory preferences immediately, the getInt below sees the new value. No
     * selection gives 0. rbtn2 is then always painted green, and all options are disabled.
     */
    public void calculate()
    {


        SharedPreferences mRefSha_Pref = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor mRefSha_editor = mRefSha_Pref.edit();
        // The reset means a score stored by an earlier attempt never carries over.
        mRefSha_editor.putInt("2013_MUCH_4",0);
        mRefSha_editor.apply();
        if(rbtn1.isChecked())
        {
            mRefSha_editor.putInt("2013_MUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            mRefSha_editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            mRefSha_editor.putInt("2013_MUCH_4",1);
            green2=true;
            mRefSha_editor.apply();
        }
        if(rbtn3.isChecked())
        {
            mRefSha_editor.putInt("2013_MUCH_4",0);
            rbtn3.setBackgroundColor(Color.RED);
            mRefSha_editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            mRefSha_editor.putInt("2013_MUCH_4",0);
            mRefSha_editor.apply();
            red4=true;
        }
        int marksfinal =mRefSha_Pref.getInt("2013_MUCH_4",0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // A score of 0, for example, is shown as "0  marks".
        marks.setText( Integer.toString(marksfinal)+"  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The layout's next button. If the label is not yet "Next", the press grades, relabels the
     * button and stops the timer; once it reads "Next", the press opens Ex_2013_Mc_5.
     */
    public void next(View view)
    {
        if("Next".equals(btnnext.getText().toString()))
        {
            Intent intit = new Intent(this, Ex_2013_Mc_5.class);
            startActivity(intit);
        }
        else {
            calculate();
            btnnext.setText("Next");
            // Stopping the timer here prevents onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Switches to KTreExams without grading; only onDestroy cancels the timer.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, KTreExams.class));
    }
    /**
     * Builds a countdown from the current remaining time with one-second ticks; each tick saves
     * and redraws the time, and onFinish grades with whatever is selected. mEndTime is fixed
     * before the timer starts so a restore can compute the remaining time.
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
                btnnext.setText("Next");
            }
        }.start();

    }
    /**
     * Whole seconds only: 61999 ms is 61 s, shown as "01:01".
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
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // The enabled state is sampled from the buttons here; the colour flags come from
        // calculate.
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
    /**
     * On recreation a running timer resumes from the saved deadline. With endTime at start plus
     * 120000 and recreation finishing 50 s after start, 70000 ms remain and startTimer runs again.
     * Otherwise the saved millisLeft is only displayed.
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

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // These only disable options, so options that were enabled stay as they were created.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins on a button flagged both ways.
        if(green1)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);

    }

    /**
     * Cancelling here keeps the countdown from calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
