/*
 * Presents one multiple-choice question whose text and four options are read from static fields of
 * Sin_Compr_2020_Start, runs a four-minute countdown, and grades the choice when the user taps the
 * next button or when the countdown ends. Grading happens in calculate: it stores 1 or 0 under
 * Sin_2020_CMUCH_6 in the CompreExams preferences, paints rbtn2 green as the correct option and
 * any other checked option red, shows the score, and disables all four options. The next button's
 * text doubles as state, so the first tap grades and a later tap opens Sin_Compr_2020_Mc_7. Timer
 * values, score text, button text, enabled flags and colour flags go into the Bundle and are
 * reapplied when the activity is recreated.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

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

public class Sin_Compr_2020_Mc_6 extends AppCompatActivity {

    private Button btnnext,btnexe;
    TextView ques,marks;
    private TextView ch_header;
    String EX2020_MC_Q6,EX2020_MC_AN61,EX2020_MC_AN62,EX2020_MC_AN63,EX2020_MC_AN64;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diol,diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * edit1..edit4 mirror the enabled state of the options at save time; greenN and redN record
     * which option was painted which colour, for repainting after recreation.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4;
    /**
     * mTimeLeftInMillis is the remaining countdown; mEndTime is the epoch-millisecond deadline set
     * when a timer starts.
     */
    private long mTimeLeftInMillis, mEndTime;
    /**
     * 240000 ms is four minutes, first shown as 04:00.
     */
    private static final long
            START_TIME_IN_MILLIS = 240000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        // Reset on every creation; onRestoreInstanceState overwrites it when the activity is
        // recreated.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red4 = false;
        green4 = false;
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        getWindow().setFlags(        //Prevents screenshots and screen recording

                WindowManager.LayoutParams.FLAG_SECURE,

                WindowManager.LayoutParams.FLAG_SECURE );

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        // These static fields must already be filled by Sin_Compr_2020_Start when this screen
        // opens.
        EX2020_MC_Q6 = Sin_Compr_2020_Start.MC_Q6;
        EX2020_MC_AN61 = Sin_Compr_2020_Start.MC_AN61;
        EX2020_MC_AN62 = Sin_Compr_2020_Start.MC_AN62;
        EX2020_MC_AN63 = Sin_Compr_2020_Start.MC_AN63;
        EX2020_MC_AN64 = Sin_Compr_2020_Start.MC_AN64;
        ques.setText(EX2020_MC_Q6);
        rbtn1.setText(EX2020_MC_AN61);
        rbtn2.setText(EX2020_MC_AN62);
        rbtn3.setText(EX2020_MC_AN63);
        rbtn4.setText(EX2020_MC_AN64);
        // Shows the starting 04:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading, and the cleared flag keeps a restore
        // from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start begins the countdown; on recreation onRestoreInstanceState restarts it, so
        // only one timer runs.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    public void calculate(){
        SharedPreferences pref =  getSharedPreferences("CompreExams",   Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        // Starting from 0 leaves the score at 0 when no option is checked.
        editor.putInt("Sin_2020_CMUCH_6", 0);
        editor.apply();
        if (rbtn1.isChecked())
        {
            editor.putInt("Sin_2020_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        // Only rbtn2 writes 1; a checked rbtn1, rbtn3 or rbtn4 writes 0 and is marked red, so
        // choosing rbtn4 gives 0 with rbtn4 red and rbtn2 green.
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_CMUCH_6", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked())
        {
            editor.putInt("Sin_2020_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }


        // apply() updates the in-memory preferences immediately, so this returns 1 only when rbtn2
        // was checked.
        int score=pref.getInt("Sin_2020_CMUCH_6", 0);

        // rbtn2 is painted green regardless of the choice, revealing the correct option.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  "+"\u062f\u0631\u062c\u0629");
        // Disabled options lock the answer and are later read into edit1..edit4 when state is
        // saved.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }


    public void next(View view){
        // Before grading the label differs from this escaped string, so the tap grades; once
        // calculate has run and the label is set, a tap opens the next question.
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a"))
        {

            Intent z = new Intent(Sin_Compr_2020_Mc_6.this , Sin_Compr_2020_Mc_7.class);
            startActivity(z);
        }
        else {
            // Grading comes before cancelling the timer; cancelling afterwards keeps onFinish from
            // grading again.
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Called from the layout; it only opens the dialog.
     */
    public void toexams(View view) {

        openDialog();
    }


    private void startTimer() {
        // Storing the deadline lets onRestoreInstanceState subtract the current clock, so a screen
        // left for 10 s with 100000 ms remaining resumes at 90000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per 1000 ms updates the stored remaining time and the mm:ss text.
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

                // At timeout the currently checked option is graded, then the label switches so
                // the next tap moves on.
                calculate();

                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();


    }

    private void updateCountDownText() {
        // 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // this saves everything when the user temporarily leaves
        // put the values you want to save into the bundle
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score text and button label are saved so the graded state survives recreation; the
        // label is keyed by the same escaped string.
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());

        // The enabled state is captured from the views at save time.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // The saved label decides whether the next tap grades or moves on after recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        updateCountDownText();

        // Restarting from the saved deadline makes time spent away count, for example a deadline
        // 45000 ms ahead of the clock resumes at 00:45.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");

        // Options begin enabled from the layout, so only the disabled ones are reapplied.
        if (edit1 ==false)
        {
            rbtn1.setEnabled(false);
        }
        if (edit2 ==false)
        {
            rbtn2.setEnabled(false);
        }

        if (edit3 ==false)
        {
            rbtn3.setEnabled(false);
        }

        if (edit4 ==false)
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

        // Only colours set by calculate are reapplied; options whose flags are false keep the
        // layout's background.
        if (green1==true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1==true)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Held in a static field so cancel can dismiss it later.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();
    }
    /**
     * Works only after openDialog has assigned diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish from touching this activity's views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
