/*
 * Shows question 7 of a chapter-18 multiple-choice quiz and runs a two-minute countdown for it.
 * The question and its four options come from static fields on FCh_18_Start. calculate() grades
 * the answer, either when the timer finishes or on the first tap of the next button. Grading
 * writes 0 or 1 under "Ch_18_MC_AN7" in the "OMF_exe" preferences, colours the options, shows the
 * score and disables all four options. After grading, the next button carries the label string
 * that next() checks for, so the following tap opens FCh_18_Mc_8. The remaining time, score text,
 * button label, enabled states and colour flags survive recreation through onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_18_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    String Ch_18_MC_Q7;
    String Ch_18_MC_AN71;
    String Ch_18_MC_AN72;
    String Ch_18_MC_AN73;
    String Ch_18_MC_AN74;
    TextView ques, marks;
    private Button btnexe, btnnext;
    private TextView ch_header;
    //     the app bar
    View header;

    /**
     * 120000 ms is two minutes, the starting value of mTimeLeftInMillis on a fresh launch.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until the timer finishes or is cancelled; it is saved so that a
     * recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline of the running countdown, used on restore to work out how much time
     * passed while the activity was being recreated.
     */
    private long mEndTime;

    private boolean edit1, edit2, edit3, edit4;
    /**
     * The explicit false reaches only red4 and green4, but Java boolean fields start false anyway.
     * calculate() sets these flags when it paints an option, and onRestoreInstanceState repaints
     * from them.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // receive the answer from the Start Activity
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


//        the header only exists in portrait
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //    the chapter name in text
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are whatever those static fields hold when this activity is created.
        Ch_18_MC_Q7 = FCh_18_Start.ThChMC_Q7;
        Ch_18_MC_AN71 = FCh_18_Start.ThChMC_AN71;
        Ch_18_MC_AN72 = FCh_18_Start.ThChMC_AN72;
        Ch_18_MC_AN73 = FCh_18_Start.ThChMC_AN73;
        Ch_18_MC_AN74 = FCh_18_Start.ThChMC_AN74;
        ques.setText(Ch_18_MC_Q7);
        rbtn1.setText(Ch_18_MC_AN71);
        rbtn2.setText(Ch_18_MC_AN72);
        rbtn3.setText(Ch_18_MC_AN73);
        rbtn4.setText(Ch_18_MC_AN74);

        // Shows the starting value before the first tick, e.g. 120000 ms gives 120 s, so "02:00".
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading, so onFinish never runs and
        // the shown time freezes.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it, and only if it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    // Start countDown
    private void startTimer() {
        // Records the deadline that onRestoreInstanceState uses to recompute the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so that a save during the
        // countdown captures it.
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
                // Time running out grades whatever option is checked, possibly none. The label
                // change then makes the next tap of btnnext navigate instead of grading again.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates, e.g. 95400 ms gives 95 s, so 1 minute and 35 seconds, shown
        // as "01:35".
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
        // The button text is stored under the label string itself. Restoring it brings back
        // whether the question was already graded, which next() relies on.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read from the views at save time, so they reflect whether
        // calculate() has disabled them.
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

        // This is shown first as saved; if the timer was running it is replaced just below by a
        // value computed from the deadline.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if 97000 ms were left at save time and recreation took 3000 ms, the
            // deadline now lies 94000 ms ahead, and startTimer() resumes from 94000 ms with a new
            // deadline.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, never re-enabled.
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

        // Green is applied before red, so an option with both flags set ends up red.
        if (green1) {
            rbtn1.setBackgroundColor(0xFF00FF00);
        }
        if (green2) {
            rbtn2.setBackgroundColor(0xFF00FF00);
        }
        if (green3) {
            rbtn3.setBackgroundColor(0xFF00FF00);
        }
        if (green4) {
            rbtn4.setBackgroundColor(0xFF00FF00);
        }
        if (red1) {
            rbtn1.setBackgroundColor(0xFFFF0000);
        }
        if (red2) {
            rbtn2.setBackgroundColor(0xFFFF0000);
        }
        if (red3) {
            rbtn3.setBackgroundColor(0xFFFF0000);
        }
        if (red4) {
            rbtn4.setBackgroundColor(0xFFFF0000);
        }
    }

    /**
     * The stored score is reset to 0, then each checked option rewrites it. Only rbtn4 writes 1
     * here. The score is read back from prefs after apply(), whose in-memory update is immediate,
     * so getInt sees the value just written.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The reset means an unanswered question scores 0.
        editor.putInt("Ch_18_MC_AN7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_18_MC_AN7", 0);

            rbtn1.setBackgroundColor(0xFFFF0000);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch_18_MC_AN7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_18_MC_AN7", 0);

            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFF00FF00);
            editor.putInt("Ch_18_MC_AN7", 1);
            editor.apply();
            green4 = true;
        }
        int score = prefs.getInt("Ch_18_MC_AN7", 0);

        // rbtn4 is painted green whatever was checked, so after grading it always shows as the
        // scoring option.
        rbtn4.setBackgroundColor(0xFF00FF00);
        green4 = true;
        // For example, a correct answer shows "1", two spaces, then the unit label.
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Disabling all options fixes the answer after grading; onSaveInstanceState saves these
        // states as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A two-phase button: the first tap grades and relabels it, and the next tap moves on to
     * question 8.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, FCh_18_Mc_8.class));
        } else {
            // This path also cancels the timer, so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe activity.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
