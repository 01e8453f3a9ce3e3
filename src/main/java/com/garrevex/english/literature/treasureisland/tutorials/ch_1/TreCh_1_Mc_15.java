/*
 * Shows chapter-one multiple-choice question 15 with four options, taken from static strings on
 * TreCh_1_Start, and runs a two-minute countdown beside it. calculate() scores the answer, either
 * on the first press of the next button or when the timer runs out. It stores 2 for the fourth
 * option and 0 otherwise under "Ch1_MUCH_15" in the "TreasCh" preferences, colours the options and
 * locks them. The next button's label also acts as state: once it reads التالي, the next press
 * opens question 16. Timer, mark, label, enabled and colour flags are carried through activity
 * recreation in the saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_15 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    View header;
    String Ch_1_MC_Q15, Ch_1_MC_AN151, Ch_1_MC_AN152, Ch_1_MC_AN153, Ch_1_MC_AN154;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;

    /**
     * Set by startTimer and cleared by onFinish, by a tap on the counter, or by scoring in next();
     * on restore it decides whether a new timer is started.
     */
    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes, shown as "02:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;    /*the total time for the count down*/

    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time in ms at which the countdown reaches zero, fixed in startTimer as now plus
     * the time left; it is saved so that time spent during recreation still counts.
     */
    private long mEndTime;

    //Radio buttons options stats
    private boolean red1, red2, red3, red4 = false,
            green1, green2, green3, green4 = false,
            edit1, edit2, edit3, edit4;

    /**
     * Binds the views and fills in the question. A timer is started only on a fresh creation; on
     * recreation, onRestoreInstanceState decides whether to restart it, so two timers are never
     * started.
     */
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

        // Marks the window secure, so its content is kept out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // The chapter header is set up only outside landscape; in landscape, ch_header and header
        // stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);
        // The texts are copied once, at creation, so later changes to the TreCh_1_Start fields do
        // not show here.
        Ch_1_MC_Q15 = TreCh_1_Start.ThChMC_Q15;
        Ch_1_MC_AN151 = TreCh_1_Start.ThChMC_AN151;
        Ch_1_MC_AN152 = TreCh_1_Start.ThChMC_AN152;
        Ch_1_MC_AN153 = TreCh_1_Start.ThChMC_AN153;
        Ch_1_MC_AN154 = TreCh_1_Start.ThChMC_AN154;
        ques.setText(Ch_1_MC_Q15);
        rbtn1.setText(Ch_1_MC_AN151);
        rbtn2.setText(Ch_1_MC_AN152);
        rbtn3.setText(Ch_1_MC_AN153);
        rbtn4.setText(Ch_1_MC_AN154);

        // Fills the counter with the current remaining time before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the counter only stops the countdown. Nothing is scored, and
                // mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes 0 first, so the key always holds a fresh value, then lets each checked option
     * overwrite it. apply() updates the in-memory preferences at once, so the read below sees what
     * was just written. Example: option 2 checked gives 0, option 2 red, option 4 green and "0
     * درجة"; option 4 checked gives 2; nothing checked, as after a timeout, gives 0.
     */
    public void calculate() {
        SharedPreferences result_Tre = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = result_Tre.edit();
        editor.putInt("Ch1_MUCH_15", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch1_MUCH_15", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_15", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch1_MUCH_15", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_MUCH_15", 2);
            editor.apply();
            green4 = true;
        }

        int result = result_Tre.getInt("Ch1_MUCH_15", 0);
        // Option 4 is turned green whatever was chosen, so the right answer is shown next to a red
        // wrong choice.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(result) + "  " + "درجة");

        // Locking all four options makes scoring final; the disabled state is saved through the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: any other label means not yet scored, so this press scores;
     * التالي means already scored, so it moves on to question 16.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, TreCh_1_Mc_16.class);
            startActivity(intent);

        } else {
            // Cancelling after scoring keeps onFinish from scoring a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exercises screen chosen by TreasureIsland.reg_TI: TreaExe when it equals
     * "GoToMain", TreaExe_Demo for any other value.
     */
    public void toexams(View view) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent intent = new Intent(this, TreaExe.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TreaExe_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * Counts down from the current mTimeLeftInMillis, whether that is the full two minutes or a
     * restored remainder, ticking every 1000 ms.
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

            // At zero, this scores whatever is checked, with nothing checked giving 0, and
            // switches the label so the next press moves on.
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
     * Whole seconds are taken by integer division, so part of a second is dropped. Example: 95500
     * ms gives 95 s, that is 1 minute and 35 seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",      /* with leading zero's*/
                minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Enabled states are read from the views at save time, while the colour flags are those set by
     * calculate().
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label is saved under the key التالي, so after restore the button still knows whether
        // the answer was scored.
        outState.putString("التالي", btnnext.getText().toString());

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
     * This runs after onCreate, so the values here overwrite the fresh views, and no timer has
     * been started yet.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // This shows the saved remaining time at once; a running timer then recomputes it from the
        // end time.
        updateCountDownText();


        // Remaining time is rebuilt from the wall clock. Example: saved with 20000 ms left and
        // recreated 3000 ms later gives 17000 ms, shown as "00:17". If the end time has already
        // passed, the value is negative and CountDownTimer calls onFinish straight away, which
        // scores at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here; those saved as enabled keep their state from the layout.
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

        // Reds are applied after greens, so a button with both flags ends up red.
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
     * Cancelling stops ticks and onFinish from touching the views of an activity that is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
