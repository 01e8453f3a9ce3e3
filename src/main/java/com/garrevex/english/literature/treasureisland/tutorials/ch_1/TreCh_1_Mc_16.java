/*
 * Presents chapter-one multiple-choice question 16, read from static strings on TreCh_1_Start,
 * with a two-minute countdown. Scoring happens in calculate(), on the first press of the next
 * button or when time runs out. It writes 2 to "Ch1_MUCH_16" in the "TreasCh" preferences when the
 * first option is chosen and 0 otherwise, then colours and locks the options. Once the next button
 * reads التالي, pressing it opens question 17. The remaining time, running flag, mark, label and
 * per-option enabled and colour flags are kept across recreation in the saved-instance Bundle.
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

public class TreCh_1_Mc_16 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    View header;
    String Ch_1_MC_Q16, Ch_1_MC_AN161, Ch_1_MC_AN162, Ch_1_MC_AN163, Ch_1_MC_AN164;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;

    /**
     * True from startTimer until the countdown ends, the counter is tapped, or next() scores;
     * onRestoreInstanceState reads it to decide on restarting.
     */
    private boolean mTimerRunning;
    /**
     * Two minutes in ms; updateCountDownText shows it as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;    /*the total time for the count down*/

    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute end time (now plus the time left at start), saved so the remainder can be worked
     * out after recreation.
     */
    private long mEndTime;

    //Radio buttons options stats
    private boolean red1, red2, red3, red4 = false,
            green1, green2, green3, green4 = false,
            edit1, edit2, edit3, edit4;

    /**
     * Sets up the views and question text. The timer starts only when there is no saved state;
     * otherwise restoration restarts it if it was running, which avoids a duplicate timer.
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

        // A secure window keeps its content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // Header views are only looked up outside landscape; in landscape, both fields remain
        // null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);
        // Question and option texts are read from TreCh_1_Start once, when the activity is
        // created.
        Ch_1_MC_Q16 = TreCh_1_Start.ThChMC_Q16;
        Ch_1_MC_AN161 = TreCh_1_Start.ThChMC_AN161;
        Ch_1_MC_AN162 = TreCh_1_Start.ThChMC_AN162;
        Ch_1_MC_AN163 = TreCh_1_Start.ThChMC_AN163;
        Ch_1_MC_AN164 = TreCh_1_Start.ThChMC_AN164;
        ques.setText(Ch_1_MC_Q16);
        rbtn1.setText(Ch_1_MC_AN161);
        rbtn2.setText(Ch_1_MC_AN162);
        rbtn3.setText(Ch_1_MC_AN163);
        rbtn4.setText(Ch_1_MC_AN164);

        // Shows the remaining time right away, rather than waiting for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the counter stops the countdown without scoring, and clears
                // mTimerRunning.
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
     * The key is reset to 0, then any checked option writes its own score: 2 for option 1 and 0
     * for the rest. apply() updates the in-memory copy immediately, so getInt returns the new
     * value. Example: option 3 checked stores 0, turns option 3 red and option 1 green, and shows
     * "0  درجة"; option 1 checked shows "2  درجة".
     */
    public void calculate() {
        SharedPreferences result_Tre = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = result_Tre.edit();

        editor.putInt("Ch1_MUCH_16", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch1_MUCH_16", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_16", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch1_MUCH_16", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_16", 0);
            editor.apply();
            red4 = true;
        }

        int result = result_Tre.getInt("Ch1_MUCH_16", 0);
        // Option 1 is always made green after scoring, marking the right answer even when another
        // was picked.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(result) + "  " + "درجة");

        // All options are disabled so the answer can't be changed; onSaveInstanceState carries
        // this through recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Until the label is التالي, a press scores, relabels and stops the timer; after that, a press
     * opens question 17.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, TreCh_1_Mc_17.class);
            startActivity(intent);

        } else {
            // Stopping the timer after scoring prevents onFinish from calling calculate() again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Chooses the exercises screen from TreasureIsland.reg_TI: "GoToMain" leads to TreaExe, and
     * any other value to TreaExe_Demo.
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
     * Fixes the end time from the current remaining time, then ticks once a second, saving each
     * remainder for display and for state saving.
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

            // When time is up, this scores the current choice (0 if none), shows "Time Over" and
            // relabels the button for moving on.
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
     * Remaining ms become whole seconds, then minutes and seconds with leading zeros. Example:
     * 61999 ms gives 61 s, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",      /* with leading zero's*/
                minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer values, the mark and label text, each option's current enabled state, and
     * the colour flags.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label text is stored so a recreated screen keeps the same scored or unscored
        // behaviour.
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
     * Called after onCreate, so restored values replace the freshly built state before any timer
     * exists.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time first; it is replaced if the timer is restarted below.
        updateCountDownText();


        // Example: with 10000 ms left at save and 4000 ms spent recreating, endTime minus now
        // gives 6000 ms, shown as "00:06". A negative result means time ran out meanwhile, and
        // CountDownTimer then runs onFinish at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only saved-as-disabled buttons are touched; the others keep the layout's enabled state.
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

        // Red is set after green, so red wins for a button with both flags set.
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
     * The timer is cancelled so no callback updates views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
