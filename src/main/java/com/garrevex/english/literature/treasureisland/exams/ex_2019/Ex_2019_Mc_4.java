/*
 * Presents the fourth timed multiple-choice question of the 2019 set, filling the question and
 * four answers from static strings on Ex_2019_Start and counting down two minutes. calculate is
 * the single scoring step, reached from the countdown's end or from the first press of Next; it
 * writes 0 or 1 under "2019_MUCH_4", paints the buttons, shows the mark and disables the answers.
 * Once scored, the Next button's text signals that state, and pressing it again opens
 * Ex_2019_Mc_5. onSaveInstanceState and onRestoreInstanceState carry timer, mark, label, lock and
 * color flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2019_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView mTextViewCountDown, ch_header;
    private Button btnnext , btnexe;
    View header;

    String EX2019_MC_Q4, EX2019_MC_AN41, EX2019_MC_AN42, EX2019_MC_AN43 , EX2019_MC_AN44;
    public static Dialog diolMC1;

    //Timer Variables
    private static final long START_TIME_IN_MILLIS = 120000; //2 mins
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds still to run, updated each tick; starts at 120000, which updateCountDownText
     * shows as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends, so a resumed timer can subtract the current time
     * instead of trusting the last tick.
     */
    private long mEndTime;

    //variables for color(red - green)
    private boolean red1, red2, red3, green1, green2, green3, red4, green4;
    /**
     * Enabled flags captured at save time and consulted after restore to re-lock the answers.
     */
    private boolean edit1, edit2, edit3, edit4;


    /**
     * Records the deadline and runs a one-second-tick countdown from the current remaining time,
     * whether fresh or resumed.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Expiry scores the current selection and flips the label, so a later press
                // navigates rather than scoring twice.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates; e.g. 61999 ms is 61 s, displayed as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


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

        // Title text and header color are applied only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2019);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);

        }




        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // Ex_2019_Start must have filled these static strings before this activity starts.
        EX2019_MC_Q4 = Ex_2019_Start.ThChMC_Q4;
        EX2019_MC_AN41 = Ex_2019_Start.ThChMC_AN41;
        EX2019_MC_AN42 = Ex_2019_Start.ThChMC_AN42;
        EX2019_MC_AN43 = Ex_2019_Start.ThChMC_AN43;
        EX2019_MC_AN44 = Ex_2019_Start.ThChMC_AN44;
        ques.setText(EX2019_MC_Q4);
        rbtn1.setText(EX2019_MC_AN41);
        rbtn2.setText(EX2019_MC_AN42);
        rbtn3.setText(EX2019_MC_AN43);
        rbtn4.setText(EX2019_MC_AN44);
        updateCountDownText();
        // A tap on the countdown cancels it without scoring; with mTimerRunning false the restore
        // path will not restart it, so only Next scores afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity relies on onRestoreInstanceState to resume the timer when it was
        // still running.
        if (savedInstanceState == null)
            startTimer();

    }

    /**
     * Resets the stored score to 0, then writes 1 only if rbtn4 is checked; rbtn1 to rbtn3 write 0
     * and turn red when checked. Because apply changes the in-memory preferences immediately, the
     * getInt below sees this value. Example: rbtn4 checked gives stored 1 and mark 1; nothing
     * checked gives 0 with only rbtn4 green.
     */
    public void calculate() {

        int marks_val = 0, score4 = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2019_MUCH_4", 0);
        editor.apply();

            if (rbtn1.isChecked()) {
                editor.putInt("2019_MUCH_4", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor.apply();
            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("2019_MUCH_4", 0);
                red2 = true;
                editor.apply();
            }

            if (rbtn3.isChecked()) {
                editor.putInt("2019_MUCH_4", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.GREEN);
                editor.putInt("2019_MUCH_4", 1);
                editor.apply();
                green4 = true;
            }
        score4 = sharedPreferences.getInt("2019_MUCH_4", 0);
        // rbtn4 turns green regardless of the choice, revealing the correct answer after scoring.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks_val = score4;
        marks.setText(Integer.toString(marks_val) + "  " + "درجة");
        // All answers are disabled so the scored choice cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Branches on the button text: the scored label opens Ex_2019_Mc_5; any other label scores
     * now, sets that label and cancels the countdown so onFinish cannot score again.
     */
    public void next(View v) {


        if ("التالي".equals(btnnext.getText().toString())) {
            Intent tomain = new Intent(this, Ex_2019_Mc_5.class);
            startActivity(tomain);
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
     * Goes back to TreaExams when TreasureIsland.reg_TI equals "GoToMain", otherwise to
     * TreaExams_Demo.
     */
    public void toexams(View v) {

        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent tomain = new Intent(this, TreaExams.class);
            startActivity(tomain);
        }
        else{
            Intent tomain = new Intent(this, TreaExams_Demo.class);
            startActivity(tomain);
        }
    }


    /**
     * Stores everything a recreated screen needs to match this one, including the Next label that
     * next() uses to tell scored from unscored.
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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the remaining time against the clock; e.g. 30000 ms left at save plus
            // 1500 ms spent recreating resumes at 28500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; an answer that was enabled at save is not touched here.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so red wins for any button whose flags are both set.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4)
            rbtn4.setBackgroundColor(Color.RED);


    }



    /**
     * Cancelling prevents a pending onFinish from scoring against a destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
