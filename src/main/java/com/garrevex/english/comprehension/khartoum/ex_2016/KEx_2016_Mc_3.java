/*
 * Shows the third multiple-choice question of a timed comprehension exam and grades it once,
 * either when the main button is pressed or when the two-minute countdown ends. The question and
 * its four options come from static fields of KEx_2016_Start. calculate stores the mark under
 * "2016_CMUCH_3" in the "KCompreExams" preferences, paints the chosen wrong option red and the
 * third option green, and locks all four options. The main button's label also records progress:
 * once it reads "Next", a press opens KEx_2016_Mc_4 instead of grading. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, the label, the mark text, the enabled states and the
 * color flags across recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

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

public class KEx_2016_Mc_3 extends AppCompatActivity {
    /**
     * Static so cancel can reach the passage dialog that openDialog created; it holds only the
     * latest one.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    TextView marks, ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2016_MC_Q3, EX2016_MC_AN31, EX2016_MC_AN32, EX2016_MC_AN33, EX2016_MC_AN34;
    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Time left, shown on screen and passed to each new countdown; each tick updates it, and a
     * restore recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so a recreated activity can subtract the time that passed while it was
     * gone.
     */
    private long mEndTime;
    /**
     * Two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * calculate sets these for each option it paints, so a restore can repaint the same colors.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;

    /**
     * Each option's enabled state as captured in onSaveInstanceState; it is false once grading has
     * run.
     */
    private boolean edit1,edit2,edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must be filled by the start screen before this activity opens.
        EX2016_MC_Q3 = KEx_2016_Start.MC_Q3;
        EX2016_MC_AN31 = KEx_2016_Start.MC_AN31;
        EX2016_MC_AN32 = KEx_2016_Start.MC_AN32;
        EX2016_MC_AN33 = KEx_2016_Start.MC_AN33;
        EX2016_MC_AN34 = KEx_2016_Start.MC_AN34;

        ques.setText(EX2016_MC_Q3);
        rbtn1.setText(EX2016_MC_AN31);
        rbtn2.setText(EX2016_MC_AN32);
        rbtn3.setText(EX2016_MC_AN33);
        rbtn4.setText(EX2016_MC_AN34);

        // Shows "02:00" before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so the clock freezes at its
        // last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer with a recomputed time; starting
        // it here as well would run two countdowns.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate()
    {
        SharedPreferences stats = getSharedPreferences(
                "KCompreExams", KEx_2016_Mc_3.MODE_PRIVATE);
        SharedPreferences.Editor editor = stats.edit();
        // Writing 0 first means no option checked scores 0 instead of keeping an earlier attempt's
        // mark.
        editor.putInt("2016_CMUCH_3", 0);
        editor.apply();

        // Each checked branch overwrites the key, and only the third option earns 2; for example,
        // checking the second option paints it red and scores 0.
        if (rbtn1.isChecked()) {
            editor.putInt("2016_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_CMUCH_3", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_3", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2016_CMUCH_3", 0);
            editor.apply();
            red4=true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just put;
        // with the third option checked, the text is "2  marks".
        int score = stats.getInt("2016_CMUCH_3", 0);
        // The correct option turns green whatever was chosen, so a wrong answer shows both the red
        // choice and the right one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view) {

        // "Next" means the question is already graded; any other label means grading is still due.
        if("Next".contentEquals(btnnext.getText()))
        {

            Intent i = new Intent(this, KEx_2016_Mc_4.class);
            startActivity(i);
        }
        else
        {
            // Grading runs before the relabel, so the next press navigates; cancelling the timer
            // stops onFinish from grading a second time.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }



    }



    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is taken from the same remaining time handed to the countdown, so the two
        // agree.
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
                // On timeout the current selection is graded, so an unanswered question scores 0.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 95000 ms gives 95 s, shown as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }





    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the time left and the deadline are saved; the restore uses one or the other
        // depending on whether the timer was running.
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
            // If a deadline 30000 ms away was saved and the restore comes 5000 ms later, 25000 ms
            // remain and the countdown resumes at "00:25".
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");

        // This only disables options; the others keep the layout's default state.
        if(edit1==false)
        {
            rbtn1.setEnabled(false);
        }

        if(edit2==false)
        {
            rbtn2.setEnabled(false);
        }

        if(edit3==false)
        {
            rbtn3.setEnabled(false);
        }
        if(edit4==false)
        {
            rbtn4.setEnabled(false);
        }

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so red wins if both flags are set for one option.
        if(green1==true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1==true)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2==true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3==true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4==true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    public void openDialog() {
        diol= new Dialog(this);
        diol.setContentView(R.layout.kpassage_2016);
        diol.show();
    }

    /**
     * Click handler from the passage layout; it relies on openDialog having set diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
