/*
 * Presents the tenth timed chapter 3 multiple-choice question and scores it once, with rbtn2 as
 * the correct option. Texts come from static fields of Ch_3_Start, and a two-minute CountDownTimer
 * starts only when there is no saved state. Grading runs from calculate, reached by the first tap
 * on the next button or by the timer finishing. It writes the score under the Ch_3_MC_AN10
 * preference key, paints and disables the options and relabels the button, so the following tap
 * opens Ch_3_Mc_11. Instance-state callbacks carry the timer, label, score text and per-option
 * flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_Mc_10 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext, btnexe;
    TextView ques, marks;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    String Ch_3_MC_Q10;
    String Ch_3_MC_AN101, Ch_3_MC_AN102, Ch_3_MC_AN103, Ch_3_MC_AN104;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether to restart the countdown after recreation.
     */
    private boolean mTimerRunning;

    /**
     * Absolute time in ms when the countdown ends, used on restore to subtract time spent while
     * the activity was being rebuilt.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, taken only when saving state and used to re-lock a
     * graded question.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags written by calculate so the red and green backgrounds can be reapplied after
     * recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4 = false;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Updated on each tick; 120000 ms displays as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        int orientation = this.getResources().getConfiguration().orientation;

        // ch_header and header are only bound outside landscape and remain null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        // Texts are read from Ch_3_Start's static fields, which must be filled before this screen
        // starts.
        Ch_3_MC_Q10 = Ch_3_Start.ThChMC_Q10;
        Ch_3_MC_AN101 = Ch_3_Start.ThChMC_AN101;
        Ch_3_MC_AN102 = Ch_3_Start.ThChMC_AN102;
        Ch_3_MC_AN103 = Ch_3_Start.ThChMC_AN103;
        Ch_3_MC_AN104 = Ch_3_Start.ThChMC_AN104;



        ques.setText(Ch_3_MC_Q10);
        rbtn1.setText(Ch_3_MC_AN101);
        rbtn2.setText(Ch_3_MC_AN102);
        rbtn3.setText(Ch_3_MC_AN103);
        rbtn4.setText(Ch_3_MC_AN104);


        // Shows the time left immediately instead of leaving the counter empty until a tick.
        updateCountDownText();

        // A tap on the counter halts the countdown but grades nothing; the answer stays open until
        // the next button is used.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // With saved state present, starting is left to onRestoreInstanceState, which restarts
        // only a timer that was running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }


    /**
     * Scores the selection. The key is first set to 0, then only rbtn2 being checked writes 2, and
     * any other checked option writes 0. rbtn2 turns green at the end whatever was picked.
     * Example: choosing rbtn4 gives rbtn4 red, rbtn2 green and a score of 0; choosing rbtn2 gives
     * 2.
     */
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor chap3Edit = sharedPref.edit();
        chap3Edit.putInt("Ch_3_MC_AN10", 0);
        // The reset keeps a stale score from an earlier attempt from surviving when no option is
        // checked.
        chap3Edit.apply();

        if (rbtn1.isChecked()) {
            chap3Edit.putInt("Ch_3_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            chap3Edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            chap3Edit.putInt("Ch_3_MC_AN10",2);
            green2 = true;
            chap3Edit.apply();
        }
        if (rbtn3.isChecked()) {
            chap3Edit.putInt("Ch_3_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            chap3Edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            chap3Edit.putInt("Ch_3_MC_AN10", 0);
            chap3Edit.apply();
            red4 = true;
        }
        // The value put just before is visible here because apply updates the in-memory map
        // immediately and writes to disk afterwards.
        int score = sharedPref.getInt("Ch_3_MC_AN10", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Locks every option after grading; these enabled states are what onSaveInstanceState
        // records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button has two steps. The first tap, while the label is not yet the next label, grades
     * and cancels the timer; after relabelling, a tap starts Ch_3_Mc_11. The label alone
     * distinguishes the steps, so it is part of the saved state.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(this, Ch_3_Mc_11.class));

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
     * Starts ThingExe and leaves this activity on the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Records the end time, marks the timer running and starts a fresh one-second-tick countdown
     * from mTimeLeftInMillis.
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

            // Expiry grades automatically and relabels the button, leaving the screen in the same
            // state as a manual grade.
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
     * For example, 61000 ms becomes 61 s, which is 1 minute and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Stores the timer, score text and button label, using the label string itself as the key for
     * the label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states come straight from the views at save time.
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

        // The remaining time is derived from the saved end time. For example, an end of 200000
        // restored at 150000 leaves 50000 ms, so recreation does not add time back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabled states are reapplied; enabled ones fall back to the layout default.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);

        if (green2) rbtn2.setBackgroundColor(Color.GREEN);

        if (green3) rbtn3.setBackgroundColor(Color.GREEN);

        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is painted after green, so red wins on a button carrying both flags.
        if (red1) rbtn1.setBackgroundColor(Color.RED);

        if (red2) rbtn2.setBackgroundColor(Color.RED);

        if (red3) rbtn3.setBackgroundColor(Color.RED);

        if (red4) rbtn4.setBackgroundColor(Color.RED);


    }

    /**
     * Cancelling here prevents a pending onFinish from grading and updating views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
