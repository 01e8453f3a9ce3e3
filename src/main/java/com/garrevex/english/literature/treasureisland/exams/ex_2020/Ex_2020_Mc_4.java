/*
 * Shows the fourth timed multiple-choice question of the set and grades it on the first press of
 * next or when the two-minute countdown runs out. Grading writes the score to shared preferences,
 * paints the picked and correct answers, shows the score and locks all four choices. After that
 * the relabelled next button opens Ex_2020_Mc_5. Timer state, colours, enabled states, score text
 * and button label go into the instance-state bundle and are replayed after recreation, so
 * rotating the screen keeps both the clock and the graded view.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2020_Mc_4 extends AppCompatActivity
{
    /**
     * Texts taken from Ex_2020_Start in onCreate; calculate treats the third answer as the correct
     * one.
     */
    String EX2020_MC_Q4, EX2020_MC_AN41, EX2020_MC_AN42, EX2020_MC_AN43, EX2020_MC_AN44;
    public static Dialog diolMC1;



    /**
     * Colour flags written by calculate, and edit flags copied from each button's enabled state,
     * are used only to rebuild the graded view after recreation.
     */
    private boolean red1,red2,red3,green1,green2,green3,edit1,edit2,edit3,edit4;
    private boolean red4 = false;
    private boolean green4 = false;


    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private Button btnnext, btnexe;
    private TextView ch_header;

    View header;


    /**
     * 120000 ms, displayed as 02:00 before counting starts.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; it is saved to the bundle and startTimer counts
     * down from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, so a restore can subtract the time that passed
     * during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);


        // ch_header and header are only looked up and styled outside landscape, so in landscape
        // those fields stay unassigned.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }


        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Read once from static fields on Ex_2020_Start, which therefore need this question's
        // texts before the activity opens.
        EX2020_MC_Q4 = Ex_2020_Start.ThChMC_Q4;
        EX2020_MC_AN41 = Ex_2020_Start.ThChMC_AN41;
        EX2020_MC_AN42 = Ex_2020_Start.ThChMC_AN42;
        EX2020_MC_AN43 = Ex_2020_Start.ThChMC_AN43;
        EX2020_MC_AN44 = Ex_2020_Start.ThChMC_AN44;



        ques.setText(EX2020_MC_Q4);

        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);


        // Fills the counter with 02:00 immediately instead of waiting a second for the first tick.
        updateCountDownText();


        // A tap on the counter cancels the countdown without grading, so the question then has no
        // time limit.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCountDownTimer != null)
                {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Started only on a fresh launch; on recreation onRestoreInstanceState restarts it from
        // the saved end time, and starting here as well would leave two timers running.
        if (savedInstanceState == null)
        {
            startTimer();
        }

    }


    /**
     * Grades the selection: "2020_MUCH_4" is reset to 0, set to 2 only if the third button is
     * checked, then read back. apply updates the in-memory preferences immediately, so the later
     * getInt returns the value just put.
     */
    public void calculate()
    {

        SharedPreferences sp = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // The reset makes an empty selection record 0 instead of keeping an older score.
        spe.putInt("2020_MUCH_4", 0);
        spe.apply();

        // Each wrongly chosen button turns red and is flagged so the colour can be repainted after
        // recreation.
        if (rbtn1.isChecked())
        {
            spe.putInt("2020_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            spe.apply();
        }

        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            spe.putInt("2020_MUCH_4", 0);
            red2 = true;
            spe.apply();

        }

        if (rbtn3.isChecked())
        {
            spe.putInt("2020_MUCH_4", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            spe.apply();
            green3 = true;
        }

        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            spe.putInt("2020_MUCH_4", 0);
            spe.apply();
            red4 = true;
        }

        // Example: picking the fourth button paints it red and leaves the value at 0; the third
        // button is then painted green anyway, and the score text shows 0.
        int getMark = sp.getInt("2020_MUCH_4", 0);
        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(getMark) + "  درجة");
        // Locking every choice keeps the graded answer from being changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * While the label differs from the fixed next label, a press grades, relabels the button and
     * stops the timer; after that, a press opens Ex_2020_Mc_5. The label alone marks the question
     * as graded, which is why it is saved in the bundle.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this, Ex_2020_Mc_5.class);
            startActivity(intent);
        } else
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
     * Goes back to the exam list: TreaExams when TreasureIsland.reg_TI equals "GoToMain",
     * otherwise TreaExams_Demo.
     */
    public void toexams(View view)
    {
        if (TreasureIsland.reg_TI.equals("GoToMain"))
        {
            Intent intent = new Intent(this, TreaExams.class);
            startActivity(intent);
        } else
        {
            Intent intent = new Intent(this, TreaExams_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis and stores the matching end time.
     * Finishing grades exactly as a first press of next would and relabels the button.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }


    /**
     * Whole seconds only, with partial seconds dropped: 61999 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText()
    {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key used for the button label is the same text as the fixed next label.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the buttons themselves, because calculate disables them
        // without updating the edit flags.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the time and running flag, score text and button label first, then enabled
        // states, then colours.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is rebuilt from the saved end time so recreation does not pause the
            // clock; an end time 45000 ms from now resumes at 00:45.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is replayed; buttons saved as enabled keep the new layout's state.
        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }

        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }

        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }

        if (!edit4)
        {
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

        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so a button with both flags set shows red.
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancels the countdown so its callbacks stop updating this activity's views once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
