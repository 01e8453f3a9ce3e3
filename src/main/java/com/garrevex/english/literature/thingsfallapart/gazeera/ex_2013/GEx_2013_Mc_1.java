/*
 * Shows one multiple-choice question with four radio options and a two-minute countdown, scores
 * the answer, and keeps the timer and marking across activity recreation. onCreate copies the
 * question and options from static fields of GEx_2013_Start and starts the timer only on a fresh
 * launch. calculate scores the answer and is reached from the first press of the next button or
 * when the timer runs out. Both paths switch the button to a fixed label, and next checks that
 * label to choose between scoring and opening GEx_2013_Mc_2. The score lives under one key in the
 * GThingsExams shared preferences, while enabled state, colours, timer and label go into the saved
 * instance bundle and come back in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2013_Mc_1 extends AppCompatActivity {

    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1,
            edit2,
            edit3,
            edit4;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;

    String EX2013_MC_Q1, EX2013_MC_AN11, EX2013_MC_AN12, EX2013_MC_AN13, EX2013_MC_AN14;

    private TextView mTextViewCountDown;
    private boolean mTimerRunning;

    /**
     * 120000 ms is two minutes, shown as 02:00 at start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time at which the countdown reaches zero. It is saved so a restored timer can
     * subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * These flags record which option backgrounds were painted, so onRestoreInstanceState can
     * repaint them after recreation.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    private TextView ch_header;
    View header;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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


        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is set only when the orientation is not landscape; otherwise ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != 2)
        { //Portrait
            (ch_header) = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2013);

            (header)= findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Read from static fields of GEx_2013_Start, so those must be filled before this screen
        // opens.
        EX2013_MC_Q1 = GEx_2013_Start.ThingsMC_Q1;
        EX2013_MC_AN11 = GEx_2013_Start.ThingsMC_AN11;
        EX2013_MC_AN12 = GEx_2013_Start.ThingsMC_AN12;
        EX2013_MC_AN13 = GEx_2013_Start.ThingsMC_AN13;
        EX2013_MC_AN14 = GEx_2013_Start.ThingsMC_AN14;


        ques.setText(EX2013_MC_Q1);
        rbtn1.setText(EX2013_MC_AN11);
        rbtn2.setText(EX2013_MC_AN12);
        rbtn3.setText(EX2013_MC_AN13);
        rbtn4.setText(EX2013_MC_AN14);


        // Fills the counter from mTimeLeftInMillis before any tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. An option can still be picked
        // and scored through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Runs only on a fresh launch. After recreation, onRestoreInstanceState decides whether to
        // restart the timer, so it is not started twice.
        if (savedInstanceState == null)
        {
            startTimer();
        }

    }

    public void calculate() {
        SharedPreferences pref = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Reset to 0 first, so a score from an earlier attempt does not survive when nothing or a
        // wrong option is checked.
        editor.putInt("EX2013_MC_AN1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2013_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_MC_AN1", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2013_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        // Of the four options, only the fourth writes a score of 1.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_MC_AN1", 1);

            editor.apply();
            green4 = true;

        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write is asynchronous.
        int total3 = pref.getInt("EX2013_MC_AN1", 0);
        // The fourth option is painted green and flagged whatever was chosen. For example, with
        // option 2 checked, option 2 turns red, the stored score is 0, option 4 turns green and
        // marks shows 0 followed by the unit text.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;


        marks.setText(Integer.toString(total3) + "  درجة");

        // Disabling the options locks the answer in; onSaveInstanceState records this enabled
        // state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label acts as state. Before scoring it holds other text; scoring sets the fixed
     * label, and once the label matches, a press opens GEx_2013_Mc_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(GEx_2013_Mc_1.this, GEx_2013_Mc_2.class));

        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view) {
        startActivity(new Intent(GEx_2013_Mc_1.this, GThingExams.class));
    }


    private void startTimer() {
        // The recorded end time lets a restore compute the remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, ticking every 1000 ms; a restore with 45000 ms
        // left runs for 45 seconds.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On timeout the current choice is scored and the label is switched, so the next
                // press only navigates.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // For example, 75500 ms gives 75 whole seconds, which is 1 minute and 15 seconds, shown as
        // 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The button label is stored under a key equal to the label text, and restore reads it
        // back with that same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time, because calculate disables them directly.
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

        // If the timer was running, the remaining time is recomputed from the saved end time so
        // the time spent recreating is counted. For example, an end time 30000 ms ahead at save
        // plus 2000 ms of recreation leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here; any saved as enabled keep the layout's default.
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

        // Green is applied before red, so an option flagged both ends up red.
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
        // Cancelling stops ticks and onFinish from reaching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
