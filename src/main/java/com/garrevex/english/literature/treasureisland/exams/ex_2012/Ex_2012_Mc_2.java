/*
 * Runs one timed multiple-choice question of the 2012 exam. onCreate shows a question and four
 * options read from static strings on Ex_2012_Start, then starts a two-minute countdown. Grading
 * happens in calculate, which is reached either from the first press of the next button or from
 * the timer finishing. It writes 1 or 0 under "2012_MUCH_2" in the "TreaExams" preferences,
 * colours the options and locks them. The next button's label doubles as state: once grading has
 * set it, the following press opens Ex_2012_Mc_3, and the timer, label, score text and colour and
 * enabled flags go through the saved-instance Bundle across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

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

public class Ex_2012_Mc_2 extends AppCompatActivity {


    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2012_MC_Q2, EX2012_MC_AN21,
            EX2012_MC_AN22, EX2012_MC_AN23, EX2012_MC_AN24;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds still to count; onTick keeps it current so onSaveInstanceState can store it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer; after a restore it gives how
     * much time passed during recreation.
     */
    private long mEndTime;
    /**
     * 120000 ms is two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView marks;
    TextView ques;
    /**
     * The edit flags mirror whether each option is enabled, and the green and red flags record
     * which backgrounds calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;

    private TextView ch_header;
    View header;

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
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are looked up and filled only when not in landscape; in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2012_MC_Q2 = Ex_2012_Start.ThChMC_Q2;
        EX2012_MC_AN21 = Ex_2012_Start.ThChMC_AN21;
        EX2012_MC_AN22 = Ex_2012_Start.ThChMC_AN22;
        EX2012_MC_AN23 = Ex_2012_Start.ThChMC_AN23;
        EX2012_MC_AN24 = Ex_2012_Start.ThChMC_AN24;
        ques.setText(EX2012_MC_Q2);
        rbtn1.setText(EX2012_MC_AN21);
        rbtn2.setText(EX2012_MC_AN22);
        rbtn3.setText(EX2012_MC_AN23);
        rbtn4.setText(EX2012_MC_AN24);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading; the answer is still graded when the next
        // button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; after recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        // Each question keeps its score under its own key in the "TreaExams" preferences file.
        SharedPreferences sp = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Writing 0 first means a question with nothing checked, for example when time ran out,
        // still records 0.
        edit.putInt("2012_MUCH_2", 0);
        edit.apply();

        // Only option 1 earns 1; each other option writes 0 and is painted red.
        if (rbtn1.isChecked()) {
            edit.putInt("2012_MUCH_2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2012_MUCH_2", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2012_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2012_MUCH_2", 0);
            edit.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the 1 or 0
        // written above.
        int mark = sp.getInt("2012_MUCH_2", 0);

        // Option 1 is painted green whether or not it was picked, so the right answer shows after
        // grading.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Shows the score followed by a fixed label, e.g. 1 when option 1 was checked.
        marks.setText(Integer.toString(mark) + "  درجة");
        // Disabling every option stops the answer from changing after grading; onSaveInstanceState
        // later reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v) {
        // Before grading the label differs, so the first press grades; after grading, here or in
        // onFinish, it matches and the press moves on.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(this, Ex_2012_Mc_3.class);
            startActivity(in);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent in = new Intent(this, TreaExams.class);
        startActivity(in);
    }

    private void startTimer() {
        // The end time is recorded first so a restore can subtract the current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from whatever time is left, ticking every 1000 ms, so a restarted timer
        // continues rather than resetting to two minutes.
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

    private void updateCountDownText() {
        // Example: 95000 ms gives 95 s, so minutes 1 and seconds 35, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The button label is stored under a key equal to the label string itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked while grading.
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
        // Shows the saved remaining time; if the timer restarts below, mTimeLeftInMillis is
        // replaced before the next tick.
        updateCountDownText();

        // A running timer is resumed from the saved end time: with 60000 ms left at save and 5000
        // ms spent recreating, 55000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring only disables; options not saved as disabled keep the enabled state the layout
        // gives them.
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

        // Red is applied after green, so an option flagged both ends up red.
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
        // Cancelling stops further onTick and onFinish callbacks from reaching this activity's
        // views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
