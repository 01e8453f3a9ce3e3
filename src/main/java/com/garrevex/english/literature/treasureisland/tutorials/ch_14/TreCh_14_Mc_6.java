/*
 * Shows one timed multiple-choice question and scores it once, either when the user presses the
 * next button or when a two-minute countdown ends. The question and its four answers are copied
 * from static fields of TreCh_14_Start. calculate writes 2 or 0 to the "TreasCh" preferences under
 * this question's key, shows that number, colours the picked and correct answers and locks all
 * four choices. The next button's label decides its role: before scoring a press runs calculate
 * and swaps the label, and after scoring a press opens TreCh_14_Mc_7. The timer, label, mark text,
 * enabled states and colour flags are saved and restored, so a rotation keeps the question in the
 * same phase.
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

public class TreCh_14_Mc_6 extends AppCompatActivity {
    public static Dialog diolMC1;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Record which answers calculate painted red or green, so onRestoreInstanceState can repaint
     * them after recreation; all start false.
     */
    private boolean red1, green1, red2, green2, red3, green3, red4 = false, green4 = false;
    String Ch_14_MC_Q6, Ch_14_MC_AN61, Ch_14_MC_AN62, Ch_14_MC_AN63,Ch_14_MC_AN64;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;

    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full two minutes, is lowered on each tick and is saved with the instance
     * state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock moment, from System.currentTimeMillis, when the countdown should reach zero;
     * restore uses it to subtract the time spent recreating the activity.
     */
    private long mEndTime;

    /**
     * Snapshot of each answer's enabled state, taken only while saving; after calculate has run,
     * all four are false.
     */
    private boolean edit1, edit2, edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The text comes from static fields of TreCh_14_Start, so that class must have filled them
        // before this activity starts.
        Ch_14_MC_Q6=TreCh_14_Start.ThChMC_Q6;
        Ch_14_MC_AN61=TreCh_14_Start.ThChMC_AN61;
        Ch_14_MC_AN62=TreCh_14_Start.ThChMC_AN62;
        Ch_14_MC_AN63=TreCh_14_Start.ThChMC_AN63;
        Ch_14_MC_AN64=TreCh_14_Start.ThChMC_AN64;

        ques.setText(Ch_14_MC_Q6);
        rbtn1.setText(Ch_14_MC_AN61);
        rbtn2.setText(Ch_14_MC_AN62);
        rbtn3.setText(Ch_14_MC_AN63);
        rbtn4.setText(Ch_14_MC_AN64);


        // Fills the counter with 02:00 right away, before the timer runs.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring, so afterwards the question is
        // scored only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the key to 0 first, so it scores 0 when no answer is checked, and then lets the
     * checked button overwrite it: 2 for rbtn2 and 0 for the others. apply() updates the in-memory
     * preferences at once, so the getInt below reads the value just written. Example: with rbtn3
     * checked, the key is 0, rbtn3 turns red, rbtn2 turns green and the mark shows 0 followed by
     * the suffix.
     */
    public void calculate() {
        SharedPreferences shareTCh = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editShareTCh = shareTCh.edit();
        editShareTCh.putInt("Ch14_MUCH_6",0 );
        editShareTCh.apply();

        if (rbtn1.isChecked()) {
            editShareTCh.putInt("Ch14_MUCH_6",0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editShareTCh.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editShareTCh.putInt("Ch14_MUCH_6",2 );
            green2 = true;
            editShareTCh.apply();
        }
        if (rbtn3.isChecked()) {
            editShareTCh.putInt("Ch14_MUCH_6",0 );
            rbtn3.setBackgroundColor(Color.RED);
            editShareTCh.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editShareTCh.putInt("Ch14_MUCH_6",0 );
            editShareTCh.apply();
            red4= true;
        }
        int firstValue= shareTCh.getInt("Ch14_MUCH_6", 0);
        // rbtn2 is painted green whatever the choice, so the correct answer is always revealed;
        // the flag lets that colour survive recreation.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(firstValue) + "  درجة");
        // Disabling all four answers marks the question as answered, and onSaveInstanceState saves
        // exactly these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * After calculate has run, from here or from onFinish, the label equals the compared string,
     * so a later press navigates instead of scoring again. Cancelling the timer after scoring
     * keeps onFinish from running calculate a second time.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent myIntent = new Intent(this, TreCh_14_Mc_7.class);

            startActivity(myIntent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the TreaExe screen without finishing this activity, so this activity stays on the back
     * stack.
     */
    public void toexams(View view) {
        Intent myIntent = new Intent(this, TreaExe.class);

        startActivity(myIntent);

    }

    /**
     * The end time is set before the timer is built, so a save during the countdown can work out
     * the time remaining. The timer ticks every 1000 ms.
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
                // When time runs out, scores whatever is checked (0 if nothing) and swaps the
                // label, so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Splits the milliseconds into whole minutes and seconds and drops the fraction: 95500 ms
     * gives 95 s, shown as 01:35.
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

        // endTime is a wall-clock value. The label is stored under a key that is the same string
        // as the scored label.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked while the
        // activity runs.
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
        // Restoring the label keeps next() in the phase it was in before recreation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time. For example, 60000 ms left at save
        // plus 5000 ms spent recreating leaves 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Answers are only disabled here, never re-enabled; any answer still enabled keeps the
        // layout's default state.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise run calculate and
        // touch this activity's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
