/*
 * Shows the third multiple-choice question of an exam sequence under a two-minute countdown, then
 * scores the chosen answer into shared preferences. onCreate takes the question and its four
 * answer texts from static fields of Nor_OMF_2020_Start, so those must be set before this activity
 * starts. Scoring comes from the first press of the next button or from the timer finishing.
 * Either way calculate colours the choices, writes 0 or 1 under Nor_OMF_EX2020_MC_AN3 and locks
 * the radio buttons, and the button label switches so a later press opens Nor_OMF_2020_Mc_4. The
 * remaining time, mark text, label, lock state and colour flags are saved in the instance state
 * and replayed when the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

public class Nor_OMF_2020_Mc_3 extends AppCompatActivity {
    TextView marks, ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    View header;
    // references for questions and answers:
    String EX2020_MC_Q3, EX2020_MC_AN31, EX2020_MC_AN32, EX2020_MC_AN33, EX2020_MC_AN34;
    private TextView ch_header, mTextViewCountDown;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Each tick updates this value so that onSaveInstanceState stores the time actually left, not
     * the starting time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * These flags record which choice calculate painted red or green, so onRestoreInstanceState
     * can repaint the same colours after recreation.
     */
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green1, green2, green3;
    private boolean green4 = false;
    /**
     * Copies of each radio button's enabled state, taken in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Wall-clock time at which the countdown reaches zero; after recreation the remaining time is
     * recomputed from it, so time spent during recreation still counts.
     */
    private long mEndTime;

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
        // FLAG_SECURE stops screenshots and stops the window content from showing on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // retrieve questions and answers:
        EX2020_MC_Q3 = Nor_OMF_2020_Start.ThingsMC_Q3;
        EX2020_MC_AN31 = Nor_OMF_2020_Start.ThingsMC_AN31;
        EX2020_MC_AN32 = Nor_OMF_2020_Start.ThingsMC_AN32;
        EX2020_MC_AN33 = Nor_OMF_2020_Start.ThingsMC_AN33;
        EX2020_MC_AN34 = Nor_OMF_2020_Start.ThingsMC_AN34;
        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);
        // This shows the full time right away, and on recreation it shows the value as it is
        // before the saved state is applied.
        updateCountDownText();
        // Tapping the counter cancels the countdown without scoring, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here, because onRestoreInstanceState restarts it
        // from the saved end time if it was still running. Starting it in both places would leave
        // two timers calling calculate.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    @SuppressLint({"ResourceType", "ApplySharedPref"})
    public void calculate() {
        // The mark goes into the private preferences file OMFExams under a key for this question.
        SharedPreferences mypref = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mypref.edit();
        // The key is reset to 0 first, so a timeout with nothing checked stores 0 and not a value
        // from an earlier attempt.
        editor.putInt("Nor_OMF_EX2020_MC_AN3", 0);
        editor.apply();
        // Only rbtn3 writes 1. Any other checked choice writes 0 and turns red; for example,
        // checking rbtn2 stores 0, paints rbtn2 red and, further down, rbtn3 green.
        if (rbtn1.isChecked()) {
            editor.putInt("Nor_OMF_EX2020_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_MC_AN3", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Nor_OMF_EX2020_MC_AN3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_OMF_EX2020_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }
        // apply changes the in-memory preferences at once, so this read sees the value just put
        // even though the disk write finishes later.
        int a1 = mypref.getInt("Nor_OMF_EX2020_MC_AN3", 0);
        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        // A correct answer gives the text "1  درجة" and any other outcome gives "0  درجة".
        marks.setText(Integer.toString(a1) + "  " + "درجة");
        // Locking the choices after scoring keeps the answer fixed; onSaveInstanceState carries
        // this lock over through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label works as the state. Before scoring, a press scores; once the label has been
     * set to "التالي" by this method or by onFinish, a press opens the next question. The check
     * compares exact text, so those strings must match.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Nor_OMF_2020_Mc_3.this, Nor_OMF_2020_Mc_4.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens Mock_OMF_2020 without scoring or cancelling the countdown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Nor_OMF_2020_Mc_3.this, Mock_OMF_2020.class);
        startActivity(intent);
    }

    /**
     * The end time is recorded before starting, so a later save can restore against the clock. The
     * timer ticks every 1000 ms, and when it finishes it shows "Time Over", scores the current
     * choice and switches the button to its next-question label.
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
     * Example: 95000 ms gives 95 s, which is minutes 1 and seconds 35, shown as "01:35".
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
        // The button label is saved under the key "التالي", so after recreation next() still knows
        // whether scoring has already happened.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled state is read from the views at save time, so these fields only hold values
        // from the last save.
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


        // Only a timer that was still running is restarted, with time left equal to the saved end
        // time minus now. For example, an end time 30000 ms ahead restarts with 30000 ms. A
        // stopped timer only shows the saved remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here, never enabled.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean(("green2"));
        green3 = savedInstanceState.getBoolean(("green3"));
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean(("red2"));
        red3 = savedInstanceState.getBoolean(("red3"));
        red4 = savedInstanceState.getBoolean("red4");
        // The red checks run after the green ones, so if both flags are set for one button, red is
        // what shows.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from updating this activity's views or scoring
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
