/*
 * Presents the second timed multiple-choice question in the same way as the first. onCreate loads
 * the question and four options from static strings on Nor_OMF_2020_Start and starts a two-minute
 * countdown. Grading happens in calculate(), called by the first press of the next button or when
 * the timer ends. calculate() stores a 0 or 1 score in the OMFExams preferences, colours and locks
 * the options, and relabels the button so its next press opens Nor_OMF_2020_Mc_3. The instance
 * state bundle carries the timer, score text, label, lock state and colours across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class Nor_OMF_2020_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnexe,btnnext;

    public static Dialog diolMC1;
    String EX2020_MC_Q2,EX2020_MC_AN21,EX2020_MC_AN22,EX2020_MC_AN23,EX2020_MC_AN24;

    /**
     * Two minutes in milliseconds; updateCountDownText shows it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Set by calculate() for the options it colours, and saved so that onRestoreInstanceState can
     * paint them again.
     */
    private boolean red1, red2, red3, red4;
    private boolean green1, green2, green3, green4;
    /**
     * Filled from isEnabled() at save time, so a false entry marks an option that grading had
     * locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    View header;

    /**
     * Overwritten on each tick; it is the duration used for a new timer and the value written to
     * saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute end of the countdown, from System.currentTimeMillis() plus the remaining time, used
     * to measure time elapsed across recreation.
     */
    private long mEndTime;

    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);

        //block screenshots and screen recording of this page
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Only the portrait branch sets the header text and background colour.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }else {
            // portrait only

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_OMF_EX2020);

            //This is for changing the header color
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields on Nor_OMF_2020_Start supply the question text and the four option
        // labels, mapped one-to-one onto the radio buttons.
        EX2020_MC_Q2 = Nor_OMF_2020_Start.ThingsMC_Q2;
        EX2020_MC_AN21 = Nor_OMF_2020_Start.ThingsMC_AN21;
        EX2020_MC_AN22 = Nor_OMF_2020_Start.ThingsMC_AN22;
        EX2020_MC_AN23 = Nor_OMF_2020_Start.ThingsMC_AN23;
        EX2020_MC_AN24 = Nor_OMF_2020_Start.ThingsMC_AN24;

        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);

        updateCountDownText();

        // This listener stops the countdown without grading; after it runs, only the next button
        // can trigger calculate().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // A recreated activity skips this start; onRestoreInstanceState resumes the timer if it
        // was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The first option is the only one that writes 1 under Nor_OMF_EX2020_MC_AN2; each other
     * option, or no choice, keeps 0. The value read back reflects apply() at once through the
     * preferences' in-memory copy. For example, choosing the fourth option paints it red, paints
     * the first green and shows 0 with the label.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMFExams", 0);
        SharedPreferences.Editor e = sp.edit();

        // Starting from 0 means that running out of time with nothing selected scores 0, not a
        // value left from an earlier attempt.
        e.putInt("Nor_OMF_EX2020_MC_AN2", 0);
        e.apply();

        if (rbtn1.isChecked()) {
            e.putInt("Nor_OMF_EX2020_MC_AN2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            e.apply();

        } if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            e.putInt("Nor_OMF_EX2020_MC_AN2", 0);
            red2 = true;
            e.apply();

        } if (rbtn3.isChecked()) {
            e.putInt("Nor_OMF_EX2020_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            e.apply();
            red3 = true;


        } if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            e.putInt("Nor_OMF_EX2020_MC_AN2", 0);
            e.apply();
            red4 = true;
        }

        int j = sp.getInt("Nor_OMF_EX2020_MC_AN2", 0);

        // The first option is painted green in every case, revealing the correct answer even after
        // a wrong choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(j) + "  " + "درجة");

        // Disabling every option freezes the answer; onSaveInstanceState stores this so it holds
        // after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press, while the label is not yet the next label, grades the answer, cancels the
     * timer and relabels the button; a press after that starts Nor_OMF_2020_Mc_3.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i  = new Intent(this, Nor_OMF_2020_Mc_3.class);
            startActivity(i);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent i = new Intent(this, Mock_OMF_2020.class);
        startActivity(i);
    }

    /**
     * The end time is computed first so that a restore can measure what is left. The timer ticks
     * every 1000 ms, and onFinish grades exactly as the next button's first press does.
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
                // After the timeout the label is switched, so the next press navigates instead of
                // grading again.
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division drops partial seconds; for example, 119999 ms becomes 119 s and is shown as
     * 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Stores the timer fields, the displayed score, the next-button label, each option's enabled
     * flag and the red and green flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key string matches the next label; the value is whatever label the button showed
        // when state was saved.
        outState.putString("التالي",btnnext.getText().toString());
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

        // Resuming from the stored end time keeps the deadline fixed: with 60000 ms left and 2000
        // ms spent recreating, the new timer starts from about 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks can only disable options, so a graded question cannot become answerable
        // again after recreation.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is painted before red, so red wins for any option with both flags set.
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    /**
     * The timer is cancelled so that no tick or onFinish call reaches the views or calculate()
     * once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
