/*
 * Shows the third multiple-choice question of the 2014 exam, with its text and four options read
 * from static fields of Ex_2014_Start, under a two-minute countdown. The question is graded once,
 * on the first press of the next button or when time runs out. Grading stores 1 or 0 under
 * EX2014_MC_AN3 in the ThingsExams preferences, marks the correct option green and any wrong
 * choice red, shows the mark and disables the options. After grading, the same button opens
 * Ex_2014_Mc_4, with next choosing its branch by the button's label. Timer, mark, label, enabled
 * states and colour flags survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2014_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    private TextView ch_header;
    TextView ques,marks;
    View header;
    private Button btnexe, btnnext;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes per question. It also seeds mTimeLeftInMillis, so the first display reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Planned wall-clock end of the countdown, set by startTimer. On restore it turns the time
     * spent during recreation into a shorter remainder.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;

    String EX2014_MC_Q3,EX2014_MC_AN31,EX2014_MC_AN32,EX2014_MC_AN33,EX2014_MC_AN34;
    /**
     * Enabled state of each option, filled from the buttons only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * With the red flags, these record the colours calculate gave each option, because the
     * backgrounds are repainted from them after recreation.
     */
    private boolean green1,green2,green3;

    private boolean red1,red2,red3,red4=false;
    private boolean green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the exam window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // Header views are only touched outside landscape; in landscape ch_header and header
        // remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);



        marks = findViewById(R.id.marks);

        EX2014_MC_Q3 = Ex_2014_Start.ThingsMC_Q3;
        EX2014_MC_AN31 = Ex_2014_Start.ThingsMC_AN31;
        EX2014_MC_AN32 = Ex_2014_Start.ThingsMC_AN32;
        EX2014_MC_AN33 = Ex_2014_Start.ThingsMC_AN33;
        EX2014_MC_AN34 = Ex_2014_Start.ThingsMC_AN34;

        ques.setText(EX2014_MC_Q3);
        rbtn1.setText(EX2014_MC_AN31);
        rbtn2.setText(EX2014_MC_AN32);
        rbtn3.setText(EX2014_MC_AN33);
        rbtn4.setText(EX2014_MC_AN34);




        // Displays 02:00 immediately, before the timer has ticked.
        updateCountDownText();


        // A tap on the countdown stops it without grading, and with mTimerRunning false a save and
        // restore will not resume it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is not started here; onRestoreInstanceState resumes it only if
        // it was running.
        if(savedInstanceState==null)
        {
            startTimer();
        }
    }

    /**
     * Grades the question: the mark starts at 0 and is set to 1 only when option 4 is checked,
     * while any other checked option is painted red and flagged. Option 4 is then painted green
     * regardless, the stored mark is read back and shown with its unit, and all four options are
     * disabled. If nothing is checked the mark is 0 and nothing turns red.
     */
    public void calculate(){
        SharedPreferences ThingsExams = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = ThingsExams.edit();
        // The reset ensures a 1 left from an earlier attempt cannot remain after a wrong answer or
        // no answer.
        editor.putInt("EX2014_MC_AN3", 0);
        editor.apply();

        if(rbtn1.isChecked()){

            editor.putInt("EX2014_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();}

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN3", 0);
            red2=true;
            editor.apply();}

        if(rbtn3.isChecked()){
            editor.putInt("EX2014_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;}
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_MC_AN3", 1);
            editor.apply();
            green4=true;
        }

        // apply makes the put visible in memory at once, so this returns the value just written,
        // e.g. 0 when option 2 was checked.
        int mark = ThingsExams.getInt("EX2014_MC_AN3",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;


        marks.setText(Integer.toString(mark) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * On the first press the question is graded, the button relabelled and the timer stopped. Once
     * the label matches the graded label, a press opens the fourth question. Only the label
     * separates these cases, so it is carried through saved state.
     */
    public void next(View view) {


        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ex_2014_Mc_4.class);
            startActivity(intent);


        }

        else{

            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    /**
     * Opens the ThingExams screen without grading this question.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    /**
     * Runs a one-second countdown from mTimeLeftInMillis and stores the end time.
     * mTimeLeftInMillis must already hold either the full two minutes or the remainder computed on
     * restore.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The stored remainder is what onSaveInstanceState writes out.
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
     * Formats the remaining time as mm:ss, truncating partial seconds; e.g. 61,900 ms gives 61 s,
     * shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The remaining time gives an immediate display on restore; the end time lets a running
        // timer recompute how much is really left.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The saved key equals the graded label, and the restored text tells next whether the
        // question was already graded.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are captured from the buttons at this moment, since nothing else
        // updates the edit fields.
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

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from endTime minus now, not from millisLeft. For example, if
        // 45,000 ms remain until the saved end time, the countdown restarts at 00:45.
        if(mTimerRunning)
        {
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables options; those saved as enabled are left as the new layout creates
        // them.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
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

        // Greens are painted before reds, so a flag set both ways leaves the option red.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);}

        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);}

        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);}

        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);}

        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);}

        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);}
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);}
    }

    /**
     * Cancelling ensures no tick or onFinish updates views or calls calculate after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
