/*
 * Shows one timed multiple-choice question whose text and four options come from static fields of
 * NKRD_OMF_2020_Start, and scores the fourth option as the right one. A two-minute CountDownTimer
 * runs while the user picks an option. The next button works in two steps: the first tap (or the
 * timer running out) calls calculate, which saves a 0 or 1 mark under "NKRD_OMF_EX2020_MC_AN3" in
 * the "OMFExams" preferences, colours the options, locks them and relabels the button. The second
 * tap opens NKRD_OMF_2020_Mc_4. The timer, mark text, button label and option colours and lock
 * state are saved across recreation and restored.
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class NKRD_OMF_2020_Mc_3 extends AppCompatActivity {


    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    String EX2020_MC_Q3, EX2020_MC_AN31, EX2020_MC_AN32, EX2020_MC_AN33, EX2020_MC_AN34 ;

    View header;
    private TextView ch_header;

    public static Dialog diolMC1 ;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds; it starts at two minutes, is updated on each tick and is
     * saved and restored with the instance state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the timer will end; after recreation the remaining time is worked out
     * again from it.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * The red and green flags record which options were painted, so onRestoreInstanceState can
     * paint them again on the new views.
     */
    private boolean red1,red2,red3,red4 = false;private boolean green4 = false;
    private boolean green1,green2,green3;

    private static final long START_TIME_IN_MILLIS = 120000;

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

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are found and styled only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answers are whatever the static fields of NKRD_OMF_2020_Start hold when
        // this activity is created.
        EX2020_MC_Q3 = NKRD_OMF_2020_Start.ThingsMC_Q3;
        EX2020_MC_AN31 = NKRD_OMF_2020_Start.ThingsMC_AN31;
        EX2020_MC_AN32 = NKRD_OMF_2020_Start.ThingsMC_AN32;
        EX2020_MC_AN33 = NKRD_OMF_2020_Start.ThingsMC_AN33;
        EX2020_MC_AN34 = NKRD_OMF_2020_Start.ThingsMC_AN34;

        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        // Shows the starting time, "02:00", before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring, so the question stays open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    /**
     * Scores the current choice. It resets the stored mark, writes 1 only if the fourth option is
     * checked, reads the mark back for display, reveals the right answer and disables all options.
     */
    public void calculate() {


        SharedPreferences getNumOfMarks = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor EX2020Editor = getNumOfMarks.edit();
        // Writing 0 first means that when no option is checked, the stored mark is 0 rather than a
        // value left from an earlier attempt.
        EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN3", 0);
        EX2020Editor.apply();

        if (rbtn1.isChecked()) {
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            EX2020Editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN3", 0);
            red2 = true;
            EX2020Editor.apply();

        }
        if (rbtn3.isChecked()) {
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            EX2020Editor.apply();
            red3 = true;
        }
        // The fourth option is the only one that stores 1; checking any other option leaves the
        // stored mark at 0.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN3", 1);
            EX2020Editor.apply();
            green4 = true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written. For example, with rbtn4 checked, res is 1 and marks shows "1  " followed by the
        // unit text.
        int res = getNumOfMarks.getInt("NKRD_OMF_EX2020_MC_AN3", 0);
        // The right option is painted green whatever was chosen, so a wrong choice shows red
        // beside the green answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(res) + "  " + "درجة");
        // Disabling the options locks the answer; their enabled state is what onSaveInstanceState
        // saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Compares the button label with the label set after scoring. If they match, the question has
     * been scored and the next question opens; otherwise this tap scores it and stops the timer.
     */
    public void next(View view) {
        String shown = "التالي";
        if (shown.equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, NKRD_OMF_2020_Mc_4.class);
            startActivity(intent);
        } else {
            this.calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, Mock_OMF_2020.class);
        startActivity(intent);
    }


    /**
     * Sets the end time and starts a timer that ticks once a second for the remaining time. For
     * example, with 120000 ms left, mEndTime is now plus 120000.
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
                // When time runs out, the question is scored as if next were tapped once, and the
                // label change means the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 75500 ms
     * gives 75 s, which is 1 min 15 s, shown as "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Reads the options' enabled state now, so that locked options are saved as locked.
        edit1 = rbtn1.isEnabled();edit2 = rbtn2.isEnabled();edit3 = rbtn3.isEnabled();edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);outState.putBoolean("green3",green3);outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);outState.putBoolean("red3",red3);outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the displayed values first, then restarts the timer if it was running when the
        // state was saved.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time left is worked out from the saved end time, so the time spent during
            // recreation counts. For example, if the end time is now plus 45000, the timer
            // restarts with 45000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");edit2= savedInstanceState.getBoolean("edit2");edit3= savedInstanceState.getBoolean("edit3");edit4= savedInstanceState.getBoolean("edit4");
        // Restoring can only disable options; options saved as enabled keep the enabled state from
        // the layout.
        if (!edit1){rbtn1.setEnabled(false);}if (!edit2){rbtn2.setEnabled(false);}if (!edit3){rbtn3.setEnabled(false);}if (!edit4){rbtn4.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1");green2 = savedInstanceState.getBoolean("green2");green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}if(green2){rbtn2.setBackgroundColor(Color.GREEN);}if(green3){rbtn3.setBackgroundColor(Color.GREEN);}if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        // The red pass runs after the green pass, so an option with both flags set would end up
        // red.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}if(red2){rbtn2.setBackgroundColor(Color.RED);}if(red3){rbtn3.setBackgroundColor(Color.RED);}if(red4){rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
