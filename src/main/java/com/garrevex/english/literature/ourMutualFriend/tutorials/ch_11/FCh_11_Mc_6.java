/*
 * Presents a single chapter 11 multiple-choice question on a two-minute countdown, with its text
 * and four options taken from static fields of FCh_11_Start. Scoring happens once, either on the
 * first tap of the next button or when the timer expires. It paints the options, writes 0 or 1 to
 * shared preferences under this question's key, shows the mark and disables the choices. After
 * that the next button carries the next label, and tapping it opens FCh_11_Mc_7. Timer state,
 * mark, label, enabled states and colour flags are saved and restored, so rotation or recreation
 * keeps the question's progress.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_11_Mc_6 extends AppCompatActivity {
    String Ch_11_MC_Q6, Ch_11_MC_AN61, Ch_11_MC_AN62, Ch_11_MC_AN63, Ch_11_MC_AN64;
    TextView marks, ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    /**
     * Two minutes in ms; a new screen counts down from this value.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    /**
     * The colour flags remember what calculate painted so the colours can be repainted after
     * recreation. The edit flags pass enabled states through the Bundle.
     */
    private boolean green1, red1, green2, red2, green3, red3, red4 = false, green4 = false,
            edit1, edit2, edit3, edit4;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is active; it decides whether a restored screen starts a new timer.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock target for zero, used to account for time that passes while the activity
     * is recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // FLAG_SECURE blocks screenshots and showing this window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // The header is styled only outside landscape; in landscape ch_header and header remain
        // null.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }



        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question data comes from FCh_11_Start's static fields as they stand when this
        // activity starts.
        Ch_11_MC_Q6 = FCh_11_Start.ThChMC_Q6;
        Ch_11_MC_AN61 = FCh_11_Start.ThChMC_AN61;
        Ch_11_MC_AN62 = FCh_11_Start.ThChMC_AN62;
        Ch_11_MC_AN63 = FCh_11_Start.ThChMC_AN63;
        Ch_11_MC_AN64 = FCh_11_Start.ThChMC_AN64;

        ques.setText(Ch_11_MC_Q6);
        rbtn1.setText(Ch_11_MC_AN61);
        rbtn2.setText(Ch_11_MC_AN62);
        rbtn3.setText(Ch_11_MC_AN63);
        rbtn4.setText(Ch_11_MC_AN64);

        // Shows the initial remaining time, 02:00 on a first start, before counting begins.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. mTimerRunning is cleared, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // no timer exists after a restore where it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // After recreation, counting resumes from onRestoreInstanceState, which runs after
        // onCreate, and only if the timer had been running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets this question's key to 0, then writes 1 when rbtn4 is checked or 0 when another
     * button is checked. Wrong checked options turn red and rbtn4 turns green. The stored value is
     * shown as the mark, and every option is disabled.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("Ch_11_MC_AN6", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN6", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_11_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_MC_AN6", 1);
            editor.apply();
            green4 = true;
        }

        // Because apply changes the in-memory map immediately, this read returns the value just
        // put: 1 for rbtn4, and 0 for rbtn1 to rbtn3 or for no choice at all.
        int sum = pref.getInt("Ch_11_MC_AN6", 0);
        // Painted after the checks, so rbtn4 appears green regardless of the choice; green4 keeps
        // that colour across recreation.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;


        marks.setText(Integer.toString(sum) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action: until scoring has happened a tap scores and relabels, and
     * afterwards it starts FCh_11_Mc_7.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_11_Mc_7.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents a later onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts OMF_exe and leaves this activity on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // Recording the target end time lets a later restore subtract the time spent away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second interval; every tick updates mTimeLeftInMillis, which onSaveInstanceState
        // stores.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the current choice is scored and the label switched, so the following tap
            // navigates instead of scoring.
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
     * Whole seconds only: 61999 ms gives 61 s, which is shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The mark text and button label are kept so next behaves the same after recreation; the
        // label string itself is the Bundle key.
        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are taken from the views at save time, since only calculate disables
        // them.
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
     * Redraws the saved remaining time, then, if counting was active, recomputes it as the saved
     * end minus now, so time lost in recreation is deducted. For example, an end 30000 ms away at
     * save time, with 5000 ms gone, restarts the timer at 25000 ms.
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
            // An end time already in the past makes this zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // The restore only turns options off; an option whose flag is true keeps the recreated
        // view's enabled state.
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

        // Red is applied after green, so an option with both flags shows red.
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
     * Stopping the timer here keeps its callbacks, including the scoring in onFinish, from running
     * for an instance that is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
