/*
 * Runs one timed multiple-choice question of a chapter quiz. The question and its four answer
 * texts are copied from static fields of TreCh_7_Start, and a two-minute countdown starts. The
 * answer is graded when the next button is first pressed or when the timer runs out; grading
 * stores the score in shared preferences, shows it, colours the choices and locks them. The next
 * button's label then acts as a state flag, so a later press opens TreCh_7_TF_1 instead of grading
 * again. Timer state, score text, label, enabled flags and colour flags are saved across
 * recreation and reapplied on restore.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_7_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    TextView ques;
    private TextView ch_header;
    private Button btnexe;
    View header;

    String Ch_7_MC_AN51,Ch_7_MC_AN52,Ch_7_MC_AN53,Ch_7_MC_AN54, Ch_7_MC_Q5;
    /**
     * The edit flags hold each radio button's enabled state, captured in onSaveInstanceState so
     * buttons locked by grading can be disabled again on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The green and red flags record which buttons grading coloured as correct or wrong, so the
     * colours can be repainted after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 =false;
    private Button btnnext;
    TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown ends; it is saved so a restored
     * activity can work out how much time is really left.
     */
    private long mEndTime;

    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diolMC1;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);

        rbtn2=findViewById(R.id.rbtn2);

        rbtn3=findViewById(R.id.rbtn3);

        rbtn4=findViewById(R.id.rbtn4);

        ques=findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and answers take whatever values those static fields hold when this
        // activity is created.
        Ch_7_MC_Q5=TreCh_7_Start.ThChMC_Q5;
        Ch_7_MC_AN51=TreCh_7_Start.ThChMC_AN51;
        Ch_7_MC_AN52=TreCh_7_Start.ThChMC_AN52;
        Ch_7_MC_AN53=TreCh_7_Start.ThChMC_AN53;
        Ch_7_MC_AN54=TreCh_7_Start.ThChMC_AN54;

        ques.setText(Ch_7_MC_Q5);
        rbtn1.setText(Ch_7_MC_AN51);
        rbtn2.setText(Ch_7_MC_AN52);
        rbtn3.setText(Ch_7_MC_AN53);
        rbtn4.setText(Ch_7_MC_AN54);



        updateCountDownText();

        // Tapping the countdown stops the timer without grading, and because mTimerRunning becomes
        // false, a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh timer starts only on first creation; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if(savedInstanceState == null)
            startTimer();


    }
    /**
     * The key is first reset to 0, then each checked button overwrites it: 2 for the third choice
     * and 0 for the others.
     */
    public void calculate() {
        SharedPreferences mPrefs = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor mEd = mPrefs.edit();
        mEd.putInt("Ch7_MUCH_5", 0);
        mEd.apply();

         // A checked wrong choice is painted red, and its red flag is set so restore can repaint
         // it.
         if(rbtn1.isChecked())
        {
            mEd.putInt("Ch7_MUCH_5", 0);
            rbtn1.setBackgroundColor(0xffff0000);
            red1=true;
            mEd.apply();
        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(0xffff0000);
            mEd.putInt("Ch7_MUCH_5", 0);
            red2=true;
            mEd.apply();


        }
        if(rbtn3.isChecked())
        {
            mEd.putInt("Ch7_MUCH_5", 2);
            rbtn3.setBackgroundColor(0xff00ff00);
            mEd.apply();
            green3=true;

        }
      if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(0xffff0000);
            mEd.putInt("Ch7_MUCH_5", 0);
            mEd.apply();
            red4=true;

        }


        int c;

        // apply() updates the in-memory preferences at once, so this read sees the last value put:
        // checking the third choice gives c = 2, and checking none leaves 0.
        c =mPrefs.getInt("Ch7_MUCH_5", 0);

        // always highlight the correct answer
        rbtn3.setBackgroundColor(0xff00ff00);
        green3=true;
        marks.setText(Integer.toString(c)+"  درجة");
        // All four choices are disabled so the graded answer cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
      }
    /**
     * The first press grades, switches the label and stops the timer; any press made once the
     * label holds the next text starts the true/false activity.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        { Intent i4 = new Intent(this, TreCh_7_TF_1.class);
            startActivity(i4); }
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exercises screen without grading or stopping the timer.
     */
    public void toexams(View view)
    {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }
    private void startTimer() {
        // The deadline is fixed before the timer starts, so a save during the countdown records
        // it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each 1000 ms tick stores the remaining time and refreshes the display, keeping
        // mTimeLeftInMillis current for onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded as if next had been pressed, and the label
                // switch sends the next press on to the following activity.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                TreCh_7_Mc_5.this.calculate();
                TreCh_7_Mc_5.this.btnnext.setText("التالي");
            }
        }.start();

        }
    /**
     * Splits the remaining milliseconds into whole minutes and seconds by truncation; for example,
     * 95500 ms gives 95 s, shown as 01:35.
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
        outState.putString("mark", marks.getText().toString());
        // The next button's label is saved so the two-state behaviour of next() survives
        // recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views at save time, so the edit fields hold meaningful
        // values only here and on restore.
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved deadline rather than from the saved remainder, so
        // time spent recreating is counted: with the end 30000 ms away at save and 5000 ms spent
        // recreating, 25000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Flags are used only to disable; a true flag leaves the button as it was created.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Green is painted before red, so a button flagged both ways ends up red.
        if(green1)
            rbtn1.setBackgroundColor(0xff00ff00);
        if(green2)
            rbtn2.setBackgroundColor(0xff00ff00);
        if(green3)
            rbtn3.setBackgroundColor(0xff00ff00);
        if(green4)
            rbtn4.setBackgroundColor(0xff00ff00);

        if(red1)
            rbtn1.setBackgroundColor(0xffff0000);
        if(red2)
            rbtn2.setBackgroundColor(0xffff0000);
        if(red3)
            rbtn3.setBackgroundColor(0xffff0000);
        if(red4)
            rbtn4.setBackgroundColor(0xffff0000);


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling calculate() on a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
