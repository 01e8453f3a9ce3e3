/*
 * Shows the fourth multiple-choice question of the 2013 Treasure Island exam with a two-minute
 * countdown. The question and answer texts come from static fields on Ex_2013_Start. Grading
 * writes 1 under "2013_MUCH_4" in the "TreaExams" preferences only when rbtn3 is checked, and 0
 * otherwise. It then highlights rbtn3 as correct and locks every choice. The next button grades on
 * its first press and opens Ex_2013_Mc_5 on its second. Timer, mark, button text, enabled states
 * and colour flags survive recreation through the instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2013;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2013_Mc_4 extends AppCompatActivity {
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    //Timer
    private static final long START_TIME_IN_MILLIS = 120000; //2min
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Tells onRestoreInstanceState whether a countdown must be restarted after recreation.
     */
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, updated on each tick and shown by updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the running countdown, used to recompute what remains after recreation.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    String EX2013_MC_Q4, EX2013_MC_AN41, EX2013_MC_AN42, EX2013_MC_AN43, EX2013_MC_AN44;
    TextView marks;
    /**
     * Colour flags set by calculate(), saved and used to repaint the choices after recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    View header;
    /**
     * Snapshot of each choice's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    private TextView ch_header;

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
        // Marks the window secure so its contents are kept out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //there is header in portrait
        int orientation = getResources().getConfiguration().orientation;
        // The header is styled only outside landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These static fields on Ex_2013_Start must be filled before this activity opens.
        EX2013_MC_Q4 = Ex_2013_Start.ThChMC_Q4;
        EX2013_MC_AN41 = Ex_2013_Start.ThChMC_AN41;
        EX2013_MC_AN42 = Ex_2013_Start.ThChMC_AN42;
        EX2013_MC_AN43 = Ex_2013_Start.ThChMC_AN43;
        EX2013_MC_AN44 = Ex_2013_Start.ThChMC_AN44;


        ques.setText(EX2013_MC_Q4);
        rbtn1.setText(EX2013_MC_AN41);
        rbtn2.setText(EX2013_MC_AN42);
        rbtn3.setText(EX2013_MC_AN43);
        rbtn4.setText(EX2013_MC_AN44);

        // Puts 02:00 on screen before the first tick.
        updateCountDownText();

        // This tap pauses the countdown for good but leaves the answer ungraded until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; recreation leaves that to
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored mark to 0, then lets each checked choice paint itself and write its mark:
     * 1 for rbtn3, 0 for the rest. It reads the value back, which works because apply() updates
     * the in-memory map at once, and shows it. Example: rbtn1 checked gives red rbtn1 and mark 0;
     * rbtn3 checked gives mark 1.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor Mc = preferences.edit();

//must be reset
        Mc.putInt("2013_MUCH_4", 0);
        // Without this reset, a stale mark would remain when time runs out with nothing checked.
        Mc.apply();


        if (rbtn1.isChecked()) {
            Mc.putInt("2013_MUCH_4", 0);

            rbtn1.setBackgroundColor(Color.RED);
            Mc.apply();
            red1 = true;
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            Mc.putInt("2013_MUCH_4", 0);
            red2 = true;
            Mc.apply();

        }

        if (rbtn3.isChecked()) {

            Mc.putInt("2013_MUCH_4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            Mc.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            Mc.putInt("2013_MUCH_4", 0);

            Mc.apply();
            red4 = true;

        }

        int mc = preferences.getInt("2013_MUCH_4", 0);
        // rbtn3 is painted green regardless of the choice, so the correct answer is always
        // revealed. All choices are then disabled.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        // The displayed text, mark plus fixed suffix, is what gets saved under "mark".
        marks.setText(Integer.toString(mc) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades, switches the text to the navigation literal and stops the timer.
     * Later presses, once the text matches that literal, open Ex_2013_Mc_5.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2013_Mc_5.class));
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
     * Leaves for the TreaExams screen without grading.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));

    }

    /**
     * The end time is set before starting so that a later restore can compute the remainder as end
     * time minus now.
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
                // Expiry grades automatically and turns the button into navigation, matching the
                // first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Integer division drops partial seconds; for example, 61999 ms is 61 s and shows as 01:01.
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
        // The key for the button text is the navigation literal itself, and restore reads it back
        // with the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Choices locked by calculate() are saved as disabled here.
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

        // Resuming from the saved end time counts time lost during recreation; for example, 30000
        // ms left at save time with 2000 ms of recreation leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Disabled states are reapplied; enabled ones are left to the layout.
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
        // Red is applied after green, so it wins if a choice carries both flags.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }


    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish, whose grading would otherwise touch this activity's
        // views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
