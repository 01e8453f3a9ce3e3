/*
 * Runs a timed three-question true/false quiz. onCreate wires the views, fills the questions from
 * static strings on Ch_2_Start and starts a five-minute CountDownTimer. Scoring happens in
 * calculate(), which is reached from the first press of the next button or from the timer's
 * onFinish. It stores a 0-or-2 score per question in the "ThingsCh" SharedPreferences, colors the
 * chosen buttons, shows the total and locks every radio button. The next button's label then acts
 * as state, so a further press opens Ch_2_TF_2, and onSaveInstanceState/onRestoreInstanceState
 * carry the timer, mark text, label, enabled states and color flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_TF_1 extends AppCompatActivity {
    /**
     * Question texts copied in onCreate from static fields on Ch_2_Start and shown in ques_1 to
     * ques_3.
     */
    String q1;
    String q2;
    String q3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    /**
     * Set by calculate() when it paints a button red, then saved and reread so the color can be
     * repainted after recreation; only red1, red4 and red5 are ever set to true here.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * Green counterparts of the red flags; calculate() sets only green2, green3 and green6.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    /**
     * Snapshots of each radio button's enabled state, taken in onSaveInstanceState and used in
     * onRestoreInstanceState to re-disable buttons that scoring had locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    private TextView marks;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    View header;


    public static Dialog diol3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown ticks; cleared by onFinish, by tapping the countdown text and by
     * scoring through next(). It is saved so a restore knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time in ms at which the countdown reaches zero, set in startTimer(); a restore
     * subtracts the current time from it so time spent during recreation is still counted.
     */
    private long mEndTime;
    /**
     * Remaining ms, refreshed on every tick; it is the value updateCountDownText() formats and the
     * length startTimer() counts down from.
     */
    private long mTimeLeftInMillis;

    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // Must be set before updateCountDownText() and startTimer() below, which both read it.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        // Header views are looked up and styled only outside landscape; in landscape ch_header and
        // header stay null.
        int ORIENTATION = getResources().getConfiguration().orientation;
        if (ORIENTATION == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        q1 = Ch_2_Start.ThTF01;
        q2 = Ch_2_Start.ThTF02;
        q3 = Ch_2_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Draws 05:00 at once instead of leaving the counter blank until the first onTick a second
        // later.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore when it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; on recreation onRestoreInstanceState
        // restarts it if it was running, and starting it in both places would leave two timers
        // ticking.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores each question as 0 or 2. The three keys are first reset to 0 so an unanswered
     * question counts 0 and an earlier attempt's score does not linger. rbtn1/rbtn2 then decide
     * Ch_2_TF_1, rbtn3/rbtn4 decide Ch_2_TF_2 and rbtn5/rbtn6 decide Ch_2_TF_3. rbtn2, rbtn3 and
     * rbtn6 are worth 2 and are painted green, and the others are worth 0 and are painted red.
     * Example: rbtn2, rbtn4 and rbtn6 checked give 2 + 0 + 2 = 4.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_2_TF_1", 0);
        editor.putInt("Ch_2_TF_2", 0);
        editor.putInt("Ch_2_TF_3", 0);
        // apply() updates the in-memory preferences immediately, so the getInt calls below see the
        // values just put even though the disk write happens later.
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_3", 0);
            editor.apply();
            red5 = true;

        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_3", 2);
            editor.apply();
            green6 = true;

        }
        // Sum of the three stored scores, so it ranges from 0 to 6.
        int total=(sharedPreferences.getInt("Ch_2_TF_1",0)+sharedPreferences.getInt("Ch_2_TF_2",0)+sharedPreferences.getInt("Ch_2_TF_3",0));
        // The hint toast appears only when the third question was answered, whichever option was
        // picked.
        if(rbtn5.isChecked()||rbtn6.isChecked()){
            Toast.makeText(this, "They sent a young man and a young woman back with Okonkwo", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(total) + "  درجة" );
        // Disabling all six buttons freezes the answers; onSaveInstanceState later captures this
        // through isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button's label carries the state. While it differs from the switched label, a press
     * scores, relabels and stops the timer. Once it matches, the press opens Ch_2_TF_2. If time
     * ran out first, onFinish has already switched the label, so the very first press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_2_TF_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second steps. mEndTime is fixed first so a restore
     * can rebuild the remaining time from the clock. On finish it scores and switches the label
     * just as a manual press would, but without calling next().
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

    private void updateCountDownText() {
        // Truncates to whole seconds: 125900 ms gives 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Everything a recreated screen needs is stored here; the next button's label goes under a
        // key equal to the switched label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // Written even when the timer has stopped; onRestoreInstanceState reads it back only when
        // timerRunning is true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Read from the views themselves, so a save after calculate() records every button as
        // disabled.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which skipped startTimer() on recreation, so this is where a
        // running countdown resumes.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Draws the saved remaining time first, which is what stays on screen when the timer had
        // stopped and will not tick again.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is rebuilt from the clock: 60000 ms left at save time and 2000 ms
            // spent recreating restart the timer with 58000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Restoring only disables; a button saved as enabled keeps the state the freshly inflated
        // layout gives it.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        // Green is painted before red, so if both flags were true for one button, red would be the
        // color left showing.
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
        if (green5 == true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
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
        if (red5 == true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish, which touch views and run calculate(), from firing
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
