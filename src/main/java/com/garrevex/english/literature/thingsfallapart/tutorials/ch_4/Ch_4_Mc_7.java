/*
 * Shows one timed multiple-choice question for chapter 4 and grades it into the shared preferences
 * file "ThingsCh" under the key "Ch_4_MC_AN7". onCreate copies the question and four answer texts
 * from static fields of Ch_4_Start, then starts a two-minute countdown. Grading happens in
 * calculate, which runs either when the next button is pressed while it does not yet show the
 * label string, or when the timer's onFinish fires. After grading, the button carries the label
 * string, and a second press opens Ch_4_Mc_8. Timer values, color flags and enabled states survive
 * recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

/**
 * @desc Activity to manage Ch_4_Mc_7 of THINGS FALL APART
 */
public class Ch_4_Mc_7 extends AppCompatActivity {
    /**
     * 60 * 2000 = 120000 ms, so a fresh timer shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 60 * 2000;
    public static Dialog diolMC1;
    /**
     * Snapshot of each radio button's enabled state, taken only while saving state; false means
     * the answer was already locked by grading.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate when a button is painted red, so onRestoreInstanceState can paint the same
     * color again after recreation.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3;
    /**
     * calculate sets green4 because it always paints the fourth button as the right answer.
     */
    private boolean green4 = false;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    View header;
    /**
     * Remaining time, overwritten on every tick and saved across recreation; it starts at the full
     * two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline from System.currentTimeMillis, kept so a restored timer can deduct the
     * time that passed during recreation.
     */
    private long mEndTime;

    String Ch_4_MC_Q7, Ch_4_MC_AN71, Ch_4_MC_AN72, Ch_4_MC_AN73, Ch_4_MC_AN74;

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

        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // These texts are read once here from Ch_4_Start's static fields, so they reflect whatever
        // those fields hold when this screen is created.
        Ch_4_MC_Q7 = Ch_4_Start.ThChMC_Q7;
        Ch_4_MC_AN71 = Ch_4_Start.ThChMC_AN71;
        Ch_4_MC_AN72 = Ch_4_Start.ThChMC_AN72;
        Ch_4_MC_AN73 = Ch_4_Start.ThChMC_AN73;
        Ch_4_MC_AN74 = Ch_4_Start.ThChMC_AN74;

        ques.setText(Ch_4_MC_Q7);
        rbtn1.setText(Ch_4_MC_AN71);
        rbtn2.setText(Ch_4_MC_AN72);
        rbtn3.setText(Ch_4_MC_AN73);
        rbtn4.setText(Ch_4_MC_AN74);

        // Puts the starting value on screen right away; after recreation, onRestoreInstanceState
        // replaces it with the saved value.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The answer is then graded only by the
        // next button, and a recreation does not restart the timer because mTimerRunning is false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, the timer is not started here; onRestoreInstanceState restarts it from
        // the saved deadline if it was running, so only one timer is created.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the choice. The score key is first reset to 0, then a checked first, second or third
     * button writes 0 and turns red, and a checked fourth button writes 2 and turns green. For
     * example, checking the second button stores 0, paints it red and shows 0; with nothing
     * checked, the reset 0 remains. Afterwards all four buttons are disabled so the choice cannot
     * change.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor ans = prefs.edit();
        ans.putInt("Ch_4_MC_AN7", 0);
        // apply updates the in-memory preferences at once, so the getInt below already sees the
        // values written in this method.
        ans.apply();
        if (rbtn1.isChecked()) {
            ans.putInt("Ch_4_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ans.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ans.putInt("Ch_4_MC_AN7", 0);
            red2 = true;
            ans.apply();
        }
        if (rbtn3.isChecked()) {
            ans.putInt("Ch_4_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ans.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            ans.putInt("Ch_4_MC_AN7", 2);
            ans.apply();
            green4 = true;
        }

        // Reads back the value just written, so marks1 is 2 exactly when the fourth button is
        // checked, and 0 otherwise.
        int marks1 = prefs.getInt("Ch_4_MC_AN7", 0);
        // Painted and flagged whatever was chosen, so a wrong pick shows its own red next to the
        // right answer in green.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(marks1) + "  درجة");
        // onSaveInstanceState reads these disabled states so that the lock holds after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Two-step button. While its text differs from the label string, a press grades the answer,
     * relabels the button and stops the timer. Once relabeled, a press opens Ch_4_Mc_8. The label
     * is also set by onFinish and restored from saved state, so the text records whether grading
     * has happened.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent obj = new Intent(this, Ch_4_Mc_8.class);
            startActivity(obj);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without grading the answer or stopping the timer.
     */
    public void toexams(View v) {
        Intent obj = new Intent(this, ThingExe.class);
        startActivity(obj);
    }

    /**
     * Records the deadline before starting, so saved state can later recompute the remaining time
     * from the clock. The countdown ticks once a second from mTimeLeftInMillis.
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
                // When time runs out, the current choice is graded as it stands; with nothing
                // checked, the score is 0 and the right answer is still shown in green.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Uses integer division on whole seconds, so 95000 ms gives 95 s and shows 01:35, and 999 ms
     * shows 00:00. Formatting follows the default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer and deadline, the shown score, and the next button's text under a key equal
     * to the label string. It also saves each button's enabled state and the color flags, because
     * all of these are set in code and would be lost when the activity is recreated, for example
     * on rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean ("edit1",  edit1);
        outState.putBoolean ("edit2",  edit2);
        outState.putBoolean ("edit3",  edit3);
        outState.putBoolean ("edit4",  edit4);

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
        // Runs after onCreate on recreation; the views already exist and hold the freshly loaded
        // texts, and onCreate has not started a timer.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time comes from the saved deadline minus the current clock, so time spent
        // during recreation counts. With a deadline 60000 ms ahead at save time and 2000 ms spent,
        // the timer resumes at 58000. If the deadline has already passed, the value is zero or
        // negative and CountDownTimer finishes at once, which grades the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons come back enabled after recreation, so only the locked ones need to be changed.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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

        // Greens are painted before reds, so a button flagged both ways ends up red.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
