/*
 * Runs a timed true/false quiz of three questions, with the pairs rbtn1/rbtn2, rbtn3/rbtn4 and
 * rbtn5/rbtn6 scoring the keys Ch_10_TF_4, _5 and _6; the first button of each pair scores 1 and
 * the second scores 0. Grading happens on the first tap of the next button or when the five-minute
 * countdown ends. It stores the per-question scores in shared preferences, shows their sum, colors
 * the chosen buttons and locks all six. The next button's label then switches, and a second tap
 * opens the chapter report. Timer, score text, label, enabled states and colors survive recreation
 * through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_10_TF_2 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;

    public static Dialog diol3;
    //String
    String q1, q2, q3;
    //countdown
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at 300000 ms, five minutes, and is overwritten by every tick and by a restore, so it
     * holds the time still to run when the timer is stopped or saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, saved so a restored timer can subtract the time spent
     * while the activity was being recreated.
     */
    private long mEndTime; //save
    //mark
    private TextView marks;
    //save

    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Record which buttons calculate colored, so onRestoreInstanceState can repaint them after
     * recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);



        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // The header is set up only outside landscape; in landscape ch_header and header are never
        // looked up and stay null.
        if (this.getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
            ch_header.setTextColor(Color.WHITE);
        }

//countdown
        mTextViewCountDown = findViewById(R.id.txtcounter);
        //mark
        marks = findViewById(R.id.marks);
        // Question texts are read from static fields of FCh_10_Start, so that activity must have
        // filled them before this one is opened.
        q1 = FCh_10_Start.ThTF04;
        q2 = FCh_10_Start.ThTF05;
        q3 = FCh_10_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting value, 05:00 on a fresh start, before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(
                new View.OnClickListener() {
                    // This stops the ticking only. It does not grade but clears mTimerRunning.
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        // With the flag cleared, a later recreation does not restart the timer,
                        // because onRestoreInstanceState restarts it only when the saved flag is
                        // true.
                        mTimerRunning = false;
                    }

                }
        );
        // Starts only on a fresh launch; on recreation onRestoreInstanceState restarts the timer
        // from the saved deadline, and starting here as well would run a second timer beside it.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Grades the answers: it zeroes the three score keys, then sets 1 for each checked
     * first-of-pair button, sums the three stored values into the marks view and disables all six
     * buttons. It is called from next and from the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_10_TF_4", 0);
        editor.putInt("Ch_10_TF_5", 0);
        editor.putInt("Ch_10_TF_6", 0);
        // Zeroing first means a question left unanswered scores 0 rather than keeping a 1 stored
        // by an earlier attempt.
        editor.apply();

        // Odd-numbered buttons are the scoring choices: they store 1, turn green and set their
        // green flag; the even ones store 0, turn red and set their red flag.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_10_TF_4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_TF_4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_10_TF_5", 1);
             rbtn3 .setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_TF_5", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_10_TF_6", 1);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_TF_6", 0);
            editor.apply();
            red6 = true;
        }

        // Reads back through the preferences object; apply updates the in-memory values at once,
        // so the sum sees the puts above. Example: rbtn1, rbtn4 and rbtn5 checked gives 1 + 0 + 1
        // = 2, and the range is 0 to 3.
        int mark = sharedPreferences.getInt("Ch_10_TF_4", 0) +
                sharedPreferences.getInt("Ch_10_TF_5", 0) +
                sharedPreferences.getInt("Ch_10_TF_6", 0);
        marks.setText(Integer.toString(mark) + "  درجة");
        // Locking the buttons keeps the shown colors and score matching the answers that were
        // graded.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //calculate
    public void next(View v) {
        // The button label doubles as state: before grading it holds some other text, so the first
        // tap grades and only a tap after the label was switched opens the report.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent in = new Intent(this, FCh_10_Report.class);
            startActivity(in);

        } else {


            // Grades, switches the label so the next tap navigates, then stops the countdown so
            // onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent in = new Intent(this, OMF_exe.class);
        startActivity(in);
    }

//countdown
    private void startTimer() {
        // The deadline is taken from whatever time remains, so a restart after restore continues
        // from the reduced value instead of the full five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remaining time and redraws the mm:ss text.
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
                // Running out of time grades exactly as the first tap of next does, and switches
                // the label so that the button then opens the report.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds. Example: 61500 ms gives 61 s, shown as
        // 01:01; 300000 ms gives 05:00.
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
        // The label is saved under a key equal to the switched label text; onRestoreInstanceState
        // reads the same key, so both must stay in step.
        outState.putString("التالي", btnnext.getText().toString());

        // Snapshots which buttons calculate has locked, so the lock can be reapplied after
        // recreation.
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


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
//mark and check
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the remaining time from the saved deadline. Example: a deadline 120000 ms
            // ahead, with 2000 ms spent recreating, leaves 118000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disables; buttons that were enabled need nothing, since the freshly inflated layout
        // provides them.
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
        if (edit5 == false) {
            rbtn5.setEnabled(false);
        }
        if (edit6 == false) {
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


        // Red is applied after green, so a button with both flags ends up red.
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


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks or onFinish from updating views and grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
