/*
 * Presents one countdown-limited multiple-choice question whose text and four answers come from
 * static fields of TreCh_14_Start. The question is scored once, through the next button or when
 * the two-minute timer expires. calculate stores 2 for rbtn3 and 0 for any other choice under this
 * question's key in the "TreasCh" preferences, displays the mark, colours the answers and locks
 * them. The next button first scores and relabels itself, and on a later press it opens
 * TreCh_14_Mc_8. Instance state carries the timer, label, mark, enabled states and colour flags
 * across recreation.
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

public class TreCh_14_Mc_7 extends AppCompatActivity {
    public static Dialog diolMC1;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Colour flags set by calculate and saved, so the red and green answer backgrounds can be
     * repainted after recreation.
     */
    private boolean red1, green1, red2, green2, red3, green3, red4 = false, green4 = false;
    String Ch_14_MC_Q7, Ch_14_MC_AN71, Ch_14_MC_AN72, Ch_14_MC_AN73,Ch_14_MC_AN74;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;

    /**
     * Two minutes in milliseconds; the counter first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time left on the countdown. It is refreshed by each tick, saved on recreation and recomputed
     * from mEndTime when restored.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock deadline of the running countdown, set in startTimer; restore subtracts the
     * current time from it.
     */
    private long mEndTime;

    /**
     * Enabled flags captured from the views while saving; all are false once calculate has locked
     * the answers.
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
        // FLAG_SECURE prevents screenshots and blanks the window content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is set up only in non-landscape orientations; in landscape ch_header and
        // header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields of TreCh_14_Start must be filled before this activity is opened.
        Ch_14_MC_Q7=TreCh_14_Start.ThChMC_Q7;
        Ch_14_MC_AN71=TreCh_14_Start.ThChMC_AN71;
        Ch_14_MC_AN72=TreCh_14_Start.ThChMC_AN72;
        Ch_14_MC_AN73=TreCh_14_Start.ThChMC_AN73;
        Ch_14_MC_AN74=TreCh_14_Start.ThChMC_AN74;

        ques.setText(Ch_14_MC_Q7);
        rbtn1.setText(Ch_14_MC_AN71);
        rbtn2.setText(Ch_14_MC_AN72);
        rbtn3.setText(Ch_14_MC_AN73);
        rbtn4.setText(Ch_14_MC_AN74);


        // Shows 02:00 immediately, so the counter is not blank before the timer starts.
        updateCountDownText();
        // Touching the counter halts the countdown without scoring; the answer can then be scored
        // only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When restoring, starting the timer is left to onRestoreInstanceState, which restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Sets the key to 0 before looking at the answers, so an empty selection scores 0; each
     * checked button then overwrites it, rbtn3 with 2 and the rest with 0. apply() changes the
     * in-memory preferences immediately, so getInt reads the fresh value. Example: with rbtn1
     * checked, the key is 0, rbtn1 turns red, rbtn3 turns green and the mark shows 0 with the
     * suffix.
     */
    public void calculate() {
        SharedPreferences shareTCh = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editShareTCh = shareTCh.edit();
        editShareTCh.putInt("Ch14_MUCH_7",0 );
        editShareTCh.apply();

        if (rbtn1.isChecked()) {
            editShareTCh.putInt("Ch14_MUCH_7",0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editShareTCh.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editShareTCh.putInt("Ch14_MUCH_7",0);
            red2 = true;
            editShareTCh.apply();
        }
        if (rbtn3.isChecked()) {
            editShareTCh.putInt("Ch14_MUCH_7",2 );
            rbtn3.setBackgroundColor(Color.GREEN);
            editShareTCh.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editShareTCh.putInt("Ch14_MUCH_7",0 );
            editShareTCh.apply();
            red4= true;
        }
        int firstValue= shareTCh.getInt("Ch14_MUCH_7", 0);
        // rbtn3 always turns green after scoring, revealing the correct answer; green3 lets that
        // survive recreation.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(firstValue) + "  درجة");
        // Locking the answers marks the question as done; these enabled states are what
        // onSaveInstanceState saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label set after scoring matches the compared string, so only the first press scores and
     * later presses move on. Cancelling the timer here stops onFinish from scoring again.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent myIntent = new Intent(this, TreCh_14_Mc_8.class);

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
     * Starts TreaExe and leaves this activity running underneath it on the back stack.
     */
    public void toexams(View view) {
        Intent myIntent = new Intent(this, TreaExe.class);

        startActivity(myIntent);

    }

    /**
     * mEndTime is fixed before the timer starts so that saved state can rebuild the remaining
     * time; ticks arrive every 1000 ms.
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
                // On expiry, replaces the counter with "Time Over", scores the current choice and
                // relabels the button so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Integer division drops partial seconds: 61999 ms gives 61 s, shown as 01:01.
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

        // The label is saved under a key identical to the scored label text; endTime is a
        // wall-clock timestamp.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are sampled from the views now, not tracked while the activity runs.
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
        // Bringing back the label keeps next() deciding between scoring and navigating as it did
        // before recreation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The time left is the saved deadline minus now. For example, a deadline 30000 ms away at
        // save, restored 2000 ms later, leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restore only disables answers; answers that were enabled keep their layout default.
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
        // Red checks come after green ones, so a button with both flags ends up red.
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
        // Stops the timer so that no tick or onFinish runs calculate against this destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
