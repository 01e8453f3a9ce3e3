/*
 * Runs the next multiple-choice question in the same way as the screen before it, on a four-minute
 * countdown. Here the third option is the correct one, the mark goes under "2012_CMUCH_6" in
 * "GCompreExams", and the following screen is GEx_2012_Mc_7. Grading happens through calculate,
 * called either by the first press of the next button or by the timer's onFinish, and then the
 * options are locked. Timer, mark, button label, enabled states and colour flags are saved on
 * recreation and reapplied, with the countdown resumed from its stored end time.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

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

public class GEx_2012_Mc_6 extends AppCompatActivity {
    /**
     * Static, so the passage dialog stored by openDialog is shared by every instance of this
     * screen.
     */
    public static Dialog diol , diolMC1;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    View header;

    String EX2012_MC_Q6,EX2012_MC_AN61,EX2012_MC_AN62,EX2012_MC_AN63,EX2012_MC_AN64;

    private Button btnnext,btnexe;
    /**
     * The colour flags let onRestoreInstanceState repaint calculate's highlights. The edit flags
     * carry the options' enabled state through recreation.
     */
    private boolean green1,red1,green2,red2,green3,red3,edit1,edit2,edit3,edit4;

    /**
     * 240000 ms gives four minutes, displayed as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Kept current on each tick and saved, so a recreated screen continues from the remaining
     * time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, which lets a restore deduct the time spent
     * while the activity was away.
     */
    private long mEndTime;
    private TextView ch_header;
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks =  findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the question out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Texts are read from static fields of GEx_2012_Start at creation time.
        EX2012_MC_Q6 = GEx_2012_Start.MC_Q6;;
        EX2012_MC_AN61 = GEx_2012_Start.MC_AN61;
        EX2012_MC_AN62=GEx_2012_Start.MC_AN62;
        EX2012_MC_AN63 = GEx_2012_Start.MC_AN63;
        EX2012_MC_AN64=GEx_2012_Start.MC_AN64;


        ques.setText(EX2012_MC_Q6);
        rbtn1.setText(EX2012_MC_AN61);
        rbtn2.setText(EX2012_MC_AN62);
        rbtn3.setText(EX2012_MC_AN63);
        rbtn4.setText(EX2012_MC_AN64);

        // Shows the full starting time before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the clock without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Restores skip this, because onRestoreInstanceState restarts the timer itself from the
        // saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Resets the key to 0, then grades the checked option. rbtn3 writes 2 and turns green, and the
     * other three write 0 and turn red. The immediate getInt sees the value just applied: rbtn3
     * checked shows "2  درجة", while a wrong option or none shows 0. All four options are then
     * disabled.
     */
    public void calculate() {
        final SharedPreferences sp = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sp.edit();
        edit.putInt("2012_CMUCH_6", 0);
        edit.apply();
        if(rbtn1.isChecked()) {
            edit.putInt("2012_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2012_CMUCH_6", 0);
            red2=true;
            edit.apply();
        }
        if(rbtn3.isChecked()) {
            edit.putInt("2012_CMUCH_6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3=true;
        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2012_CMUCH_6", 0);
            edit.apply();
            red4=true;
        }
        final int i = sp.getInt("2012_CMUCH_6", 0);

        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(i) + "  درجة");
        // Disabled options are what onSaveInstanceState records, so the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press grades and stops the clock, and the label set here makes the next press start
     * GEx_2012_Mc_7. After a timeout the label is already set, so one press moves on.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(GEx_2012_Mc_6.this,GEx_2012_Mc_7.class));
        } else
        {
            calculate();
            btnnext.setText("التالي");
            // Stops the timer so onFinish cannot grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        openDialog();
    }
    /**
     * mEndTime is derived before the timer starts, so it is ready if the state is saved
     * mid-countdown. Ticks come once per second.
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
            // Time ran out: shows the timeout text, grades the current selection and switches the
            // label so the next press advances.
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
     * Converts milliseconds to mm:ss. For example, 185000 ms is 185 s, which is 3 minutes and 5
     * seconds, shown as 03:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Captures the timer values, the mark and button texts, each option's enabled state and all
     * eight colour flags. The button text's key is the label string itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    /**
     * If the timer was running, the remainder becomes the saved end time minus now before the
     * timer restarts. For example, an end 30000 ms away at save with 1500 ms of recreation
     * restarts it at 28500 ms.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        // Only options saved as disabled are disabled again.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        // Reds are applied after greens, so red wins on a button with both flags.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }


    /**
     * Each call creates a fresh dialog with the passage layout and replaces the one held in diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2012);
        diol.show();
    }
    /**
     * Relies on openDialog having assigned diol beforehand.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling here keeps a running countdown from ticking or grading after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
