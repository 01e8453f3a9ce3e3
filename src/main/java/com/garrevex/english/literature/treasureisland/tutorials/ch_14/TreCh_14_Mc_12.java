/*
 * Presents a timed multiple-choice question, grades it and carries its state across recreation.
 * onCreate loads the question and four options from static strings on TreCh_14_Start, and starts a
 * two-minute countdown only when there is no saved state. calculate runs on the first press of
 * next or when the timer finishes. It writes 2 or 0 under Ch14_MUCH_12 in the TreasCh preferences,
 * paints the options and disables them. Once graded, the button label switches to a fixed literal,
 * and the following press opens TreCh_14_Mc_13.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_Mc_12 extends AppCompatActivity
{

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    String Ch_14_MC_Q12, Ch_14_MC_AN121, Ch_14_MC_AN122, Ch_14_MC_AN123, Ch_14_MC_AN124;
    private TextView ch_header;
    View header;
    private Button btnnext,btnexe;



    // Timer
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Displays the remaining time as mm:ss. A tap on it halts the countdown without grading.
     */
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Set while a countdown runs. It is saved so that restore can decide whether to restart the
     * timer.
     */
    private boolean mTimerRunning;

    /**
     * Milliseconds remaining, updated on each tick. It begins at 120000 and sets the length of
     * every new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time the countdown should end. It is used to discount time spent while the activity
     * was recreated.
     */
    private long mEndTime;

    /**
     * Enabled state of an option, captured on save. False means the answer was already locked.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    /**
     * Colour flags set by calculate, saved so the colours can be repainted after rotation.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4,green4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE stops the system from capturing this window in screenshots or recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE ,
                WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape the header views are not looked up, so ch_header and header remain null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
        else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are copied once from TreCh_14_Start. Later changes to those fields are not
        // shown.
        Ch_14_MC_Q12 = TreCh_14_Start.ThChMC_Q12;
        Ch_14_MC_AN121 = TreCh_14_Start.ThChMC_AN121;
        Ch_14_MC_AN122 = TreCh_14_Start.ThChMC_AN122;
        Ch_14_MC_AN123 = TreCh_14_Start.ThChMC_AN123;
        Ch_14_MC_AN124 = TreCh_14_Start.ThChMC_AN124;


        ques.setText(Ch_14_MC_Q12);
        rbtn1.setText(Ch_14_MC_AN121);
        rbtn2.setText(Ch_14_MC_AN122);
        rbtn3.setText(Ch_14_MC_AN123);
        rbtn4.setText(Ch_14_MC_AN124);

        // Shows 02:00 until the first tick.
        updateCountDownText();

        // Stops the countdown without calling calculate. Grading then waits for a press of next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When restoring, onRestoreInstanceState restarts the timer instead, so it is not started
        // twice.
        if (savedInstanceState == null ) {
            startTimer();
        }
    }

    /**
     * Grades the answer: only rbtn3 scores 2, and every other case, including no choice, leaves 0.
     * apply makes each write visible in memory at once, so the getInt below sees the last value
     * put.
     */
    public void calculate()
    {

        SharedPreferences prefer = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor ed1 = prefer.edit();
        // Clears any earlier score before checking, so a previous 2 cannot remain after a wrong
        // answer.
        ed1.putInt("Ch14_MUCH_12",0);
        ed1.apply();

        // A checked wrong option is painted red and the score stays 0.
        if (rbtn1.isChecked())
        {

            ed1.putInt("Ch14_MUCH_12",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed1.apply();

        }
        if (rbtn2.isChecked())
        {

            rbtn2.setBackgroundColor(Color.RED);
            ed1.putInt("Ch14_MUCH_12",0);
            red2 = true;
            ed1.apply();

        }
        if (rbtn3.isChecked())
        {

            ed1.putInt("Ch14_MUCH_12",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed1.apply();
            green3 = true;

        }
        if (rbtn4.isChecked())
        {

            rbtn4.setBackgroundColor(Color.RED);
            ed1.putInt("Ch14_MUCH_12", 0);
            ed1.apply();
            red4 = true;
        }

        // rbtn3 is painted green regardless of the choice, so the right option is always revealed.
        int i = prefer.getInt("Ch14_MUCH_12",0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // Shows the score plus a fixed suffix: 2 if rbtn3 was checked, 0 otherwise.
        marks.setText(Integer.toString(i)+"  درجة");

        // Locks all options after grading. The lock is saved and restored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Called from the layout. The label is the state: without the literal, a press grades and
     * stops the timer; with it, a press opens TreCh_14_Mc_13.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(this,TreCh_14_Mc_13.class));
        }
        else
        {
            calculate();
            // Setting this label turns the next press into navigation rather than a second
            // grading.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }

    /**
     * Starts a once-a-second countdown of mTimeLeftInMillis and stores its end time. The full
     * 120000 ms is used on first start, and what remains is used after restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the latest remaining time so a save captures it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out grades with the current selection and switches the label, just like
                // pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Converts the milliseconds to minutes and seconds and drops the fraction. For example, 61999
     * ms gives 61 s, shown as 01:01.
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
        // The label text is saved under a key that is the label literal itself.
        outState.putString("التالي",btnnext.getText().toString());
        // Read from the buttons at save time, so the flags reflect whether calculate has run.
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
     * Runs after onCreate and overrides the timer text, mark, label and option state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Rebuilds a live timer from its end time. For example, 50000 ms to go at save, restored
        // 10000 ms later, restarts with 40000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only the disabled state is reapplied. Enabled options keep the layout's default.
        if (edit1 == false)
        {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false)
        {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false)
        {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false)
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
        // Red is applied after green, so an option flagged both ways shows red.
        if (green1 == true)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true)rbtn4.setBackgroundColor(Color.GREEN);
        if (red1 == true)rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true)rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true)rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true)rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancelling keeps ticks and onFinish from updating this activity's views after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
