/*
 * Runs one timed multiple-choice question of the 2019 exam set. onCreate fills a question and four
 * answer buttons from static strings held by Ex_2019_Start, then starts a two-minute countdown.
 * The answer is scored once, in calculate, either when the countdown ends or when Next is pressed
 * while it still shows its initial label. calculate stores 0 or 1 under the "2019_MUCH_3"
 * preference, colors the buttons, shows the mark and locks the answers; after that, the button
 * label acts as the state flag, and the next press opens Ex_2019_Mc_4. Timer, mark, label, lock
 * and color state are carried across activity recreation through the saved-instance Bundle.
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

public class Ex_2019_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView mTextViewCountDown, ch_header;
    private Button  btnnext , btnexe;
    View header;

    String EX2019_MC_Q3, EX2019_MC_AN31, EX2019_MC_AN32, EX2019_MC_AN33 , EX2019_MC_AN34;
    public static Dialog diolMC1;

    //Timer Variables
    private static final long START_TIME_IN_MILLIS = 120000; //2 mins
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time; onTick keeps it current so it can be saved, and a fresh activity displays
     * 02:00 from this start value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; on recreation the remaining time is recomputed from
     * it rather than from the last tick, so time spent while recreating still counts.
     */
    private long mEndTime;

    //variables for color(red - green)
    private boolean red1, red2, red3, green1, green2, green3, red4, green4;
    /**
     * Snapshot of each answer button's enabled state, filled only in onSaveInstanceState and read
     * back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;


    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds, ticking each second; it serves
     * both a fresh start and resuming after recreation.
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
                // When time runs out the answer is scored as it stands, and the label is switched
                // so the next press moves on instead of scoring again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Converts milliseconds to whole minutes and seconds by truncation; e.g. 95500 ms gives 95
        // s, shown as 01:35.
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

        // The header title and color are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2019);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);

        }



        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // These static strings must already be set by Ex_2019_Start before this screen opens; this
        // class only copies them.
        EX2019_MC_Q3 = Ex_2019_Start.ThChMC_Q3;
        EX2019_MC_AN31 = Ex_2019_Start.ThChMC_AN31;
        EX2019_MC_AN32 = Ex_2019_Start.ThChMC_AN32;
        EX2019_MC_AN33 = Ex_2019_Start.ThChMC_AN33;
        EX2019_MC_AN34 = Ex_2019_Start.ThChMC_AN34;
        ques.setText(EX2019_MC_Q3);
        rbtn1.setText(EX2019_MC_AN31);
        rbtn2.setText(EX2019_MC_AN32);
        rbtn3.setText(EX2019_MC_AN33);
        rbtn4.setText(EX2019_MC_AN34);
        updateCountDownText();
        // Tapping the countdown stops it without scoring; mTimerRunning becomes false, so a later
        // recreation does not restart it, and scoring then waits for Next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is left to onRestoreInstanceState, which restarts it only if it
        // was running when saved.
        if (savedInstanceState == null)
            startTimer();

    }

    /**
     * Scores the question and locks it. The stored value is first reset to 0, then set to 1 only
     * when rbtn1 is checked; any other checked button writes 0 and is painted red. apply updates
     * the in-memory preferences at once, so the getInt below reads the value just written.
     * Example: rbtn2 checked gives stored 0, rbtn2 red, rbtn1 green, mark 0.
     */
    public void calculate() {

        int marks_val = 0, score3 = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2019_MUCH_3", 0);
        editor.apply();

            if (rbtn1.isChecked()) {
                editor.putInt("2019_MUCH_3", 1);
                rbtn1.setBackgroundColor(Color.GREEN);
                green1 = true;
                editor.apply();
            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("2019_MUCH_3", 0);
                red2 = true;
                editor.apply();
            }

            if (rbtn3.isChecked()) {
                editor.putInt("2019_MUCH_3", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("2019_MUCH_3", 0);
                editor.apply();
                red4 = true;
            }

        score3 = sharedPreferences.getInt("2019_MUCH_3", 0);
        // rbtn1 is painted green whatever was picked, so the right choice is always shown after
        // scoring.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks_val = score3;
        marks.setText(Integer.toString(marks_val) + "  " + "درجة");
         // Disabling all four buttons keeps the answer from being changed once scored.
         rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's text decides the action: with the scored label it opens Ex_2019_Mc_4; otherwise
     * it scores now, switches the label and stops the countdown so onFinish cannot score a second
     * time.
     */
    public void next(View v) {


        if ("التالي".equals(btnnext.getText().toString())) {
            Intent tomain = new Intent(this, Ex_2019_Mc_4.class);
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
     * Returns to the exam list: TreaExams when TreasureIsland.reg_TI equals "GoToMain",
     * TreaExams_Demo otherwise.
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
     * Saves timer, mark text, Next label, enabled state and color flags so a recreated screen
     * looks and behaves the same; the label matters because next() branches on it.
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
            // Remaining time comes from the saved deadline; e.g. a deadline 90000 ms ahead at save
            // and 2000 ms spent recreating leaves 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here, never enabled, so a button enabled at save keeps
        // whatever state the layout gives it.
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
        // Red flags are applied after green ones, so a button flagged both ends up red.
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
     * Cancelling keeps onFinish from calling calculate against the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
