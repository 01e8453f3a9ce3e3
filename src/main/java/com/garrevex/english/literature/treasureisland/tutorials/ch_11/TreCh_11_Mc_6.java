/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio answers from
 * static strings on TreCh_11_Start and starts a two-minute countdown. The answer is graded by
 * calculate, either on the first press of the next button or when the countdown ends. Grading
 * stores the score under Ch11_MUCH_6 in the TreasCh preferences, colours the answers and locks
 * them. The relabelled button then opens TreCh_11_Mc_7. Timer, label, score text, enabled states
 * and colour flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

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

public class TreCh_11_Mc_6 extends AppCompatActivity {
    TextView ques, marks;
    String Ch_11_MC_Q6, Ch_11_MC_AN61, Ch_11_MC_AN62, Ch_11_MC_AN63, Ch_11_MC_AN64;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;


    /**
     * Full question time of 120,000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown, ch_header;
    private CountDownTimer mCountDownTimer;
    /**
     * edit1 to edit4 carry the buttons' enabled states only while saving and restoring, because a
     * view's saved state does not include whether it is enabled.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * The red and green flags record which answers calculate coloured, so onRestoreInstanceState
     * can repaint backgrounds that a recreated view does not keep.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    View header;

    public static Dialog diolMC1;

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
        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The chapter header is only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);

        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);


        // Texts come from static fields on TreCh_11_Start, so those must be filled before this
        // activity starts.
        Ch_11_MC_Q6 = TreCh_11_Start.ThChMC_Q6;
        Ch_11_MC_AN61 = TreCh_11_Start.ThChMC_AN61;
        Ch_11_MC_AN62 = TreCh_11_Start.ThChMC_AN62;
        Ch_11_MC_AN63 = TreCh_11_Start.ThChMC_AN63;
        Ch_11_MC_AN64 = TreCh_11_Start.ThChMC_AN64;


        ques.setText(Ch_11_MC_Q6);
        rbtn1.setText(Ch_11_MC_AN61);
        rbtn2.setText(Ch_11_MC_AN62);
        rbtn3.setText(Ch_11_MC_AN63);
        rbtn4.setText(Ch_11_MC_AN64);


        updateCountDownText();

        // Tapping the countdown stops it without grading; with mTimerRunning false, a later
        // recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });

        // Only a fresh start begins the timer; on recreation onRestoreInstanceState restarts it
        // from the saved deadline, so it neither runs twice nor resets to two minutes.
        if (savedInstanceState == null) {

            startTimer();
        }


    }

    /**
     * Resets the stored score to 0, then stores 2 if rbtn1 is checked or 0 for any other choice
     * and paints that choice green or red. It reads the score back, always marks rbtn1 green,
     * shows the score and disables all four buttons. Example: rbtn3 checked gives rbtn3 red, rbtn1
     * green, score 0; nothing checked gives score 0 with only rbtn1 coloured.
     */
    public void calculate() {
        SharedPreferences sp;
        sp = getSharedPreferences("TreasCh",
                MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();


        // Writing 0 first means an unanswered question still replaces a score left by an earlier
        // attempt.
        edit.putInt("Ch11_MUCH_6", 0);
        edit.apply();


        if (rbtn1.isChecked()) {
            edit.putInt("Ch11_MUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);

            green1 = true;
            edit.apply();

        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch11_MUCH_6", 0);
            red2 = true;
            edit.apply();


        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch11_MUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();

            red3 = true;


        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch11_MUCH_6", 0);
            edit.apply();
            red4 = true;


        }


        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        int mark = sp.getInt("Ch11_MUCH_6", 0);

        // Painted after the checks, so the correct answer shows green whatever was chosen,
        // including when time ran out.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The first press grades, relabels the button and stops the timer; once the label matches, a
     * press opens TreCh_11_Mc_7. The label is the only record of which step comes next, which is
     * why it is saved.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent c2 = new Intent(TreCh_11_Mc_6.this, TreCh_11_Mc_7.class);
            startActivity(c2);
        } else {
            calculate();
            btnnext.setText("التالي");


            // Cancelling stops onFinish from grading again after a manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View v) {


        Intent ch8 = new Intent(TreCh_11_Mc_6.this, TreaExe.class);
        startActivity(ch8);

    }


    /**
     * Counts down mTimeLeftInMillis in one-second ticks and records the matching wall-clock
     * deadline in mEndTime. Each tick stores the remaining ms and redraws the text; finishing
     * shows Time Over, grades and relabels the button just as a press would.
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
                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Uses whole seconds: 95,400 ms is 95 s, that is 1 minute 35 seconds, shown as 01:35.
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
        // The label is stored under a key equal to the label string itself, and
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the buttons themselves, so a graded, locked question stays locked after
        // recreation.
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

    /**
     * Runs after onCreate on recreation. A running timer is restarted from the saved deadline:
     * with 60,000 ms left and 5,000 ms spent recreating, it restarts with about 55,000 ms. A
     * stopped timer only has its saved time shown.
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

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false flags act; buttons saved as enabled keep the state onCreate left them in.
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

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so a button with both flags set ends up red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling first keeps the timer's callbacks from updating or grading this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
