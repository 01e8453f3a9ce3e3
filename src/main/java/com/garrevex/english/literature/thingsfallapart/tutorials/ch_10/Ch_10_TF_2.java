/*
 * Runs the second three-question true/false screen and follows the same pattern as Ch_10_TF_1.
 * Questions come from the ThTF04–ThTF06 fields of Ch_10_Start, and scores go under keys Ch10_TF_4
 * to Ch10_TF_6 in the shared "ThingsCh" preferences. A five-minute countdown starts on a fresh
 * launch, and grading happens on the first next press or when the countdown ends. After grading,
 * the next button opens Ch_10_Voc_1. Answers, colours, lock state, label and timer survive
 * recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_10_TF_2 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    private Button btnexe, btnnext;
    private TextView marks;
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    public static Dialog diol3;

    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;

    private long mTimeLeftInMillis;
    private long mEndTime;
    private boolean mTimerRunning;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    // Which answer buttons were marked right or wrong, kept across recreation
    private boolean red1, green1, red2, green2, red3, green3, red4, green4, red5, green5, red6 = false, green6;
    /**
     * Five minutes per attempt, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        // The chapter header is styled only outside landscape; in landscape it is left untouched.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields of Ch_10_Start must already hold text when this screen is created,
        // or the question views show whatever they contain.
        q1 = Ch_10_Start.ThTF04;
        q2 = Ch_10_Start.ThTF05;
        q3 = Ch_10_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        updateCountDownText();

        // Tapping the timer text cancels the countdown and clears mTimerRunning. No grading
        // happens, so a later rotation won't restart the timer and only the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A saved bundle means the screen is being recreated, so onRestoreInstanceState restarts
        // the timer only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the three answer pairs (1–2, 3–4, 5–6); here buttons 1, 4 and 5 are the correct ones,
     * each worth 2. For example, choosing 1, 3 and 6 gives 2 + 0 + 0 = 2.
     */
    public void calculate() {
        SharedPreferences share = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // Writes 0 for all three keys first, so an unanswered pair scores 0 rather than a value
        // from an earlier attempt on this screen.
        editor.putInt("Ch10_TF_4", 0);
        editor.putInt("Ch10_TF_5", 0);
        editor.putInt("Ch10_TF_6", 0);

        // After apply() the values are visible at once through the same preferences object, which
        // the reads below rely on.
        editor.apply();
        // The correct first choice is painted green and flagged for restore.
        if (rbtn1.isChecked() == true) {
            editor.putInt("Ch10_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        // The wrong first choice is painted red and its score set back to 0.
        if (rbtn2.isChecked() == true) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_TF_4", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked() == true) {
            editor.putInt("Ch10_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked() == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_TF_5", 2);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked() == true) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_TF_6", 2);
            editor.apply();
            green5 = true;
        }

        if (rbtn6.isChecked() == true) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_TF_6", 0);
            editor.apply();
            red6 = true;
        }

        // The values are read back from preferences instead of being summed directly, so the total
        // shown matches what is stored.
        int Ch10_TF_4 = share.getInt("Ch10_TF_4", 0);
        int Ch10_TF_5 = share.getInt("Ch10_TF_5", 0);
        int Ch10_TF_6 = share.getInt("Ch10_TF_6", 0);

        // The total ranges from 0 to 6.
        int total = Ch10_TF_4 + Ch10_TF_5 + Ch10_TF_6;

        // The total is shown with the unit text "  درجة" appended.
        marks.setText(Integer.toString(total) + "  درجة");

        // Locking all six buttons ends the attempt; onSaveInstanceState reads this back through
        // isEnabled to keep them locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The first press grades, relabels the button and stops the timer; a press while the label is
     * "التالي" moves on to Ch_10_Voc_1.
     */
    public void next(View view) {
        // The label text is the grading flag, so it must match the string set in the else branch
        // and in onFinish.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(Ch_10_TF_2.this, Ch_10_Voc_1.class);
            startActivity(i);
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
     * Opens ThingExe with no extras.
     */
    public void toexams(View view) {
        Intent i = new Intent(Ch_10_TF_2.this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Restarts the countdown from whatever mTimeLeftInMillis holds, which is the full five minutes
     * on launch or the recomputed remainder after a restore.
     */
    private void startTimer() {
        // The wall-clock end time is kept so a restore can subtract the current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // The timer is flagged as running before it starts, so a save that happens right away
        // still records it.
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the screen grades the answers and switches the label, exactly as the first
            // press of next does.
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
     * Renders mTimeLeftInMillis as zero-padded minutes and seconds.
     */
    private void updateCountDownText() {

        // For example, 61999 ms becomes 61 s, which is 1 minute and 1 second, shown as "01:01";
        // leftover milliseconds are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves everything needed to rebuild the screen: the timer values, the marks text, the next
     * label, the per-button lock state and the colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft is used only for the display when the timer is stopped; a running timer is
        // restored from endTime.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same word as the label that next() compares against.
        outState.putString("التالي", btnnext.getText().toString());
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

    /**
     * Reapplies the saved state after onCreate has found every view. Labels and the timer come
     * first, then locks, then colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This sets the display first, so a stopped timer shows its frozen time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a timer that was running is restarted; one stopped by a tap, by grading or by
        // expiry stays stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time that passed while the screen was being recreated is taken off: an end 90000 ms
            // away when saved, restored 3000 ms later, leaves 87000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // These flags restore the lock only; buttons that were enabled are not touched.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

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

        // The colour flags are stored in fields again so that a further save keeps them.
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


        // Green is painted first and red second, so a button with both flags shows red.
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

        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }


        // Red flags are set only by calculate for wrong choices: buttons 2, 3 and 6 on this
        // screen.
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

        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }

        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Cancelling here keeps onFinish from running calculate on views that belong to a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
