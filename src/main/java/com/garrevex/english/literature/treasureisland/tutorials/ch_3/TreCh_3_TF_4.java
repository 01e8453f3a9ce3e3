/*
 * Runs the next timed true/false quiz of the chapter, with three questions where radio buttons
 * 1–2, 3–4 and 5–6 answer questions one to three. A five-minute CountDownTimer runs until the next
 * button or the timer's end triggers calculate(). calculate() scores each question as 2 or 0 under
 * the "TreasCh" preference keys ten to twelve, colours the choices, shows the total and locks the
 * answers. The colour and enabled flags, timer fields and label texts go through the instance
 * Bundle so that recreation restores the same screen.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_3_TF_4 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1, ques_2, ques_3;
    private Button btnnext, btnexe;
    public static Dialog diol3;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown, marks;
    /**
     * Five minutes, which is also where mTimeLeftInMillis starts, so the first display is 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Replaced on each tick and on restore, so a restarted timer continues from the remaining
     * time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so a restore can subtract the time spent recreating.
     */
    private long mEndTime;
    String q1, q2, q3;

    /**
     * Note which buttons were painted by grading so the colours can be redrawn after recreation;
     * only red6 has an explicit initializer, and the others are false by default.
     */
    private boolean green1,green2,green3,green4,green5,green6,red1, red2, red3, red4, red5,red6 = false;
    /**
     * Enabled-state snapshot, filled only when the state is saved.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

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

        // The chapter header only exists in the portrait layout
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts come from static fields on the chapter start screen and are read once at
        // creation.
        q1 = TreCh_3_Start.ThTF010;
        q2 = TreCh_3_Start.ThTF011;
        q3 = TreCh_3_Start.ThTF012;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // The initial 05:00 is replaced by the saved time when the activity is recreated.
        updateCountDownText();

        // A tap on the countdown halts the timer without grading, leaving grading to the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the timer; a recreated one relies on onRestoreInstanceState to
        // restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Gives 2 points for each correctly answered question and 0 otherwise, for a total between 0
     * and 6. Once it has run, every answer is locked.
     */
    public void calculate() {
        boolean checked1 = rbtn1.isChecked();
        boolean checked2 = rbtn2.isChecked();
        boolean checked3 = rbtn3.isChecked();
        boolean checked4 = rbtn4.isChecked();
        boolean checked5 = rbtn5.isChecked();
        boolean checked6 = rbtn6.isChecked();

        SharedPreferences sp = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Clearing the three keys first ensures an unanswered question scores 0 rather than a
        // value left by a previous attempt.
        editor.putInt("Ch_3_TF_10", 0);
        editor.putInt("Ch_3_TF_11", 0);
        editor.putInt("Ch_3_TF_12", 0);
        editor.apply();

        // The correct answers are rbtn2, rbtn3 and rbtn5, which write 2 and turn green; their
        // partners write 0 and turn red.
        if (checked1) {
            editor.putInt("Ch_3_TF_10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (checked2) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_TF_10", 2);
            green2 = true;
            editor.apply();
        }
        if (checked3) {
            editor.putInt("Ch_3_TF_11", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (checked4) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_11", 0);
            editor.apply();
            red4 = true;
        }
        if (checked5) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_TF_12", 2);
            editor.apply();
            green5= true;
        }
        if (checked6) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_12", 0);
            editor.apply();
            red6 = true;
        }

        // apply() makes the writes visible in memory immediately; for example, choosing rbtn2,
        // rbtn4 and rbtn5 gives 2 + 0 + 2 = 4.
        int mark = sp.getInt("Ch_3_TF_10", 0) + sp.getInt("Ch_3_TF_11", 0) + sp.getInt("Ch_3_TF_12", 0);
        // The hint is shown whenever the first question has an answer, whether it is right or
        // wrong.
        if (checked1 || checked2) {
            Toast.makeText(this, "The pirates also know about the treasure", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(mark) + "  درجة");

        // Locks every answer after grading; onSaveInstanceState keeps this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /**
     * A press grades while the button text differs from the next label; once the text equals that
     * label, a press opens the fifth quiz screen.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent next = new Intent(this, TreCh_3_TF_5.class);
            startActivity(next);
        } else {
            calculate();
            // Setting the label switches later presses to navigation, and cancelling the timer
            // prevents onFinish from grading again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exercise list while this activity stays on the back stack.
     */
    public void toexams(View v) {
        Intent todes1 = new Intent(this, TreaExe.class);
        startActivity(todes1);
    }

    private void startTimer() {
        // The deadline is recorded before starting, for use when the state is restored.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time with a one-second tick.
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
     * Converts milliseconds to whole seconds, then to minutes and seconds; for example, 300000 ms
     * gives 300 s, which shows as 05:00.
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
        // The deadline is saved along with the remaining time because a running timer is rebuilt
        // from it.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // to save the marks
        outState.putString("mark", marks.getText().toString());
        // to save the text of the button
        outState.putString("التالي", btnnext.getText().toString());
        /*---save the status of the radio buttons---*/
        edit1 = rbtn1.isEnabled();
        // Read from the views themselves, since grading disables the buttons without touching
        // these flags.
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

        // Colour flags are saved so that the graded buttons can be repainted on restore.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved time at once; a running timer then replaces it with the recomputed
        // value.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline 60000 ms away at save time, restored 2000 ms later, leaves
            // 58000 ms to run.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        /*---restore the status of the radio buttons ---*/
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only disabled here, never re-enabled, so an ungraded screen stays
        // answerable.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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

        // Greens are painted before reds, so a button with both flags set ends up red.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
