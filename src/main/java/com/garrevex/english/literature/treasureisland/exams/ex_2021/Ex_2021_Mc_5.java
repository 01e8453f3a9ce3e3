/*
 * Shows one multiple-choice exam question, taking its text and four options from static fields of
 * Ex_2021_Start, and runs a two-minute countdown. The question is scored when the user presses the
 * next button or when the timer runs out. Scoring happens in calculate, which stores 2 or 0 under
 * "2021_MUCH_5" in the "TreaExams" preferences, colours the options, shows the mark and locks the
 * choices. After scoring, the button label is changed to the text that next() compares against, so
 * a second press opens Ex_2021_TF_1. Timer state, the label, the mark and the per-option enabled
 * and colour flags go into the instance bundle and are reapplied after the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2021;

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

public class Ex_2021_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    /**
     * True while the countdown is active. It is saved so that a recreated activity knows whether
     * to start a new timer for the remaining time.
     */
    private boolean mTimerRunning;
    private TextView mTextViewCountDown, ch_header;
    private static final long START_TIME_IN_MILLIS = 120000; //two Mins
    /**
     * Remaining time, updated on each tick and read back from the bundle, so recreation resumes
     * the countdown instead of starting again at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should hit zero. After recreation it is used to work out how
     * much time is really left, including the time spent rebuilding the activity.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    View header;
    TextView ques, marks;

    String  EX2021_MC_Q5, EX2021_MC_AN51, EX2021_MC_AN52, EX2021_MC_AN53, EX2021_MC_AN54;
    /**
     * Per-option enabled state (edit*) and colour flags (red*, green*) are mirrored into the saved
     * bundle so onRestoreInstanceState can repaint and relock the options. The fields without
     * initializers also start false, as boolean fields do.
     */
    private boolean edit1, edit2, edit3, edit4, red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

//        RadioButton
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);
        // The header text and colour are set only outside landscape, so ch_header and header stay
        // null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2021);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2021);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

// تعريف المتغيرات كـ ستيرنج من صفحه اسئلة البداية وترتيبها عشان اسهل في الكوود الفوقاني
        EX2021_MC_Q5 = Ex_2021_Start.ThChMC_Q5;
        EX2021_MC_AN51 = Ex_2021_Start.ThChMC_AN51;
        EX2021_MC_AN52 = Ex_2021_Start.ThChMC_AN52;
        EX2021_MC_AN53 = Ex_2021_Start.ThChMC_AN53;
        EX2021_MC_AN54 = Ex_2021_Start.ThChMC_AN54;

        ques.setText(EX2021_MC_Q5);
        rbtn1.setText(EX2021_MC_AN51);
        rbtn2.setText(EX2021_MC_AN52);
        rbtn3.setText(EX2021_MC_AN53);
        rbtn4.setText(EX2021_MC_AN54);

        // Shows 02:00 straight away, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown text stops the timer without scoring, so the question stays open
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState, so starting it here as
        // well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the choice: option 1 earns 2, and any other checked option earns 0. The key is reset
     * to 0 first, so an unanswered question stores 0 rather than an earlier value. apply() updates
     * the in-memory preferences at once, so getInt below reads the new value. Example: picking
     * option 3 paints it red and stores 0. Option 1 is then painted green and the mark text reads
     * 0 followed by the unit word.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2021_MUCH_5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2021_MUCH_5", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2021_MUCH_5", 0);
            red2 = true;
            editor.apply();
        }


        if (rbtn3.isChecked()) {
            editor.putInt("2021_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2021_MUCH_5", 0);
            editor.apply();
            red4 = true;
        }


        // Option 1 is painted green whatever was chosen, so the correct answer is always shown.
        // All four options are then disabled so the choice cannot change after scoring.
        int mark = prefs.getInt("2021_MUCH_5", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mark) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * One button works as both submit and continue. While its label differs from the compared
     * text, pressing it scores the question and stops the timer. Once the label is set, here, in
     * onFinish or from the bundle, pressing it moves on to the true/false question.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(Ex_2021_Mc_5.this, Ex_2021_TF_1.class);
            startActivity(next);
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
     * Goes back to the exam list: TreaExams when TreasureIsland.reg_TI equals "GoToMain",
     * TreaExams_Demo otherwise.
     */
    public void toexams(View view) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent toexams = new Intent(Ex_2021_Mc_5.this, TreaExams.class);
            startActivity(toexams);
        } else {
            Intent toexams = new Intent(Ex_2021_Mc_5.this, TreaExams_Demo.class);
            startActivity(toexams);
        }
    }

    /**
     * Sets the end time before starting, so a later save can rebuild the true remaining time. The
     * display is refreshed every second, and when the time runs out the question is scored and the
     * button label switched, just as pressing next does.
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
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 95000 ms left is 95 s, which gives 1 minute and 35 seconds and is shown as "01:35".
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
        // The saved remaining time is shown first, then replaced by a value recomputed from the
        // end time if the timer was running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: if the saved end time lay 60000 ms past the save and recreation took 2000 ms,
        // 58000 ms remain and a new timer starts from that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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

        // Green flags are applied before red ones, so a view with both flags set ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from scoring and touching views after this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
