/*
 * Runs one timed multiple-choice question. onCreate copies the question and four option texts from
 * static fields of GEx_2013_Start, shows them and starts a four-minute countdown. Grading happens
 * once, either on the first press of the next button or when the timer finishes. calculate stores
 * 2 or 0 under a preference key, colours the options and locks them. The next button's label also
 * serves as the graded flag, so a later press opens the report screen. Timer, colour flags, lock
 * states, mark text and label are carried across recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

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

public class GEx_2013_Mc_7 extends AppCompatActivity {
    /**
     * Question and option texts, copied once in onCreate from static fields of GEx_2013_Start.
     */
    String EX2013_MC_Q7,EX2013_MC_AN71,EX2013_MC_AN72,EX2013_MC_AN73,EX2013_MC_AN74;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;

    /**
     * 240000 ms is four minutes, so the counter first reads 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick; it is saved on rotation and used as the length of
     * each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown should end, set in startTimer. On restore the
     * remaining time is rebuilt from it, so time spent during recreation still counts.
     */
    private long mEndTime;

    /**
     * Flags for the colour calculate gave each option and whether each option is still enabled,
     * kept so onRestoreInstanceState can repaint and re-lock the options after recreation.
     */
    private boolean red4 = false, green4  =false,edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;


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

        // FLAG_SECURE blocks screenshots and screen recording of the question while it is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2013_MC_Q7 = GEx_2013_Start.MC_Q7;
        EX2013_MC_AN71 = GEx_2013_Start.MC_AN71;
        EX2013_MC_AN72 = GEx_2013_Start.MC_AN72;
        EX2013_MC_AN73 = GEx_2013_Start.MC_AN73;
        EX2013_MC_AN74 = GEx_2013_Start.MC_AN74;


        ques.setText(EX2013_MC_Q7);
        rbtn1.setText(EX2013_MC_AN71);
        rbtn2.setText(EX2013_MC_AN72);
        rbtn3.setText(EX2013_MC_AN73);
        rbtn4.setText(EX2013_MC_AN74);


        // Draws 04:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the countdown here; after recreation, onRestoreInstanceState
        // restarts it only if it was still running.
        if(savedInstanceState == null)
        {
            startTimer();

        }


    }

    /**
     * Grades the chosen option: option 2 earns 2 marks, and any other option or no choice leaves
     * 0. The score is written to the GCompreExams preferences and read back to fill the marks
     * text, then all four options are disabled so the answer cannot change.
     */
    public void calculate()
    {
        SharedPreferences settings = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Resetting the key to 0 first means a score stored by an earlier attempt cannot survive
        // when no option is checked.
        editor.putInt("2013_CMUCH_7", 0);

        editor.apply();

        if(rbtn1.isChecked())
        {
            editor.putInt("2013_CMUCH_7", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();


        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_CMUCH_7", 2);
            green2 = true;
            editor.apply();


        }

        if(rbtn3.isChecked())
        {
            editor.putInt("2013_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true;


        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_7", 0);
            editor.apply();
            red4 = true;


        }

        // apply updates the in-memory preferences at once, so this read sees the value just put,
        // e.g. 2 when option 2 was checked.
        int result =  settings.getInt("2013_CMUCH_7",0);

        // Option 2 is painted green whatever was picked, so a wrong choice shows red beside the
        // green correct one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(result)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * A first press (label not yet التالي) grades, relabels the button and stops the timer so
     * onFinish cannot grade again; once relabelled, a press opens GEx_2013_Report.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(GEx_2013_Mc_7.this, GEx_2013_Report.class);
            startActivity(intent);
        }else{
            calculate();

            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    //    open dialog
    public static Dialog diol;
    public static Dialog diolMC1;
    public void toexams(View v){
        openDialog();

    }

    /**
     * Shows the reading passage in a dialog kept in the static diol field, which cancel(View)
     * later dismisses.
     */
    public void openDialog() {
        diol = new Dialog(GEx_2013_Mc_7.this);
        diol.setContentView(R.layout.gpassage_2013);
        diol.show();
    }
    /**
     * Closes the passage dialog; diol is only assigned in openDialog, so this expects that dialog
     * to have been opened.
     */
    public void cancel(View v)
    {
        diol.cancel();

    }

    /**
     * Records the end instant, then counts down from mTimeLeftInMillis in one-second ticks. Each
     * call builds a new timer from the current remaining time.
     */
    private void startTimer(){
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
                // On expiry the counter shows Time Over and the same grading as a first next press
                // runs, leaving the button ready to move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();


    }
    /**
     * Formats the remaining time as mm:ss using integer division, e.g. 125000 ms gives 125 s,
     * which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) %60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The button label is saved with the timer state because it decides what the next press
        // does after recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        // Enabled states are read from the views at save time, since calculate disables the
        // options without updating these fields.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved end instant minus now, e.g. 90000 ms left with
        // 5000 ms spent recreating resumes at 85000 ms. A stopped timer keeps its saved remaining
        // time and is only redrawn.
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only false flags are acted on, re-locking the options of an already graded question.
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

        // Green is applied before red, so an option flagged both would end red; only option 2 is
        // ever flagged green.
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

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks or onFinish from touching this activity's views and
        // preferences once it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
