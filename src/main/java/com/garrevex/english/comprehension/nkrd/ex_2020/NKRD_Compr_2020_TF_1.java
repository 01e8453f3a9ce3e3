/*
 * Runs a timed true/false quiz screen for three questions whose texts come from static fields on
 * NKRD_Compr_2020_Start, with two radio buttons per question. A 9-minute CountDownTimer runs from
 * onCreate. Either the first tap on the next button or the timer's end calls calculate(), which
 * scores the answers into the "CompreExams" SharedPreferences, colours the chosen buttons and
 * locks them. After that, next() opens NKRD_Compr_2020_TF_2. The timer, score text, button label,
 * enabled flags and colour flags all go through onSaveInstanceState and onRestoreInstanceState so
 * the graded state survives recreation.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class NKRD_Compr_2020_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private TextView marks;
    String q1, q2, q3;
    private TextView ch_header;
    private Button btnnext, btnexe;


    /**
     * Snapshot of each radio button's isEnabled() taken in onSaveInstanceState; after recreation a
     * false value re-disables that button.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags that calculate() sets so the colours can be reapplied after recreation. In this
     * class calculate() only ever sets green1, green4, green6, red2, red3 and red5; the other
     * flags stay false but are still saved and restored.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;


    /**
     * The dialog is held in a static field, so cancel(View) can close whatever dialog openDialog()
     * created last.
     */
    public static Dialog diol;
    public static Dialog diol3;

    View header;


    // 9 minutes counter
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in ms. It starts at the full 540000 and is overwritten on every tick, and it
     * is the value startTimer() counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown reaches zero. onRestoreInstanceState uses it to
     * work out how much time is left.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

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
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        q1 = NKRD_Compr_2020_Start.TF_q1;
        q2 = NKRD_Compr_2020_Start.TF_q2;
        q3 = NKRD_Compr_2020_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting value before the first tick arrives, e.g. 540000 ms renders as
        // "09:00".
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown and clears mTimerRunning. The button text stays as it was.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Starts the timer only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it if it was running, so the countdown is not started twice.
        if (savedInstanceState == null)
            startTimer();
    }


    /**
     * Scores the three questions at 2 marks each, shows the total and locks the answers. For
     * question 1 rbtn1 scores 2 and rbtn2 scores 0; for question 2 rbtn4 scores 2 and rbtn3 scores
     * 0; for question 3 rbtn6 scores 2 and rbtn5 scores 0.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Resets all three keys to 0 first, so a question left unanswered counts 0 rather than
        // keeping a score from an earlier attempt.
        editor.putInt("NKRD_2020_TF_1", 0);
        editor.putInt("NKRD_2020_TF_2", 0);
        editor.putInt("NKRD_2020_TF_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_2020_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_TF_1", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("NKRD_2020_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_TF_2", 2);
            editor.apply();
            green4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_TF_3", 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_TF_3", 2);
            editor.apply();
            green6 = true;
        }


        // apply() updates the in-memory preferences at once, so these reads see the writes above.
        // For example, with rbtn1, rbtn3 and rbtn6 checked the total is 2 + 0 + 2 = 4.
        int total = preferences.getInt("NKRD_2020_TF_1", 0) + preferences.getInt("NKRD_2020_TF_2", 0) + preferences.getInt("NKRD_2020_TF_3", 0);

        marks.setText(Integer.toString(total) + "  درجة");

        // Disables every answer after grading so the shown score cannot drift from the choices.
        // onSaveInstanceState records this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    /**
     * Two-step button. While the label differs from the Arabic text below, a tap grades, stops the
     * timer and switches the label. Once the label matches, a tap opens the next screen. The
     * timer's onFinish also switches the label, so after a timeout the first tap navigates.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(NKRD_Compr_2020_TF_1.this, NKRD_Compr_2020_TF_2.class);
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



    public void toexams(View view) {

        openDialog();


    }



    /**
     * Records the end time before starting the timer so a saved state can recompute the time left.
     * It counts down from mTimeLeftInMillis, not always from 9 minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so onSaveInstanceState stores the real remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Timeout forces grading and switches the label exactly as a manual submit does.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining time into whole minutes and seconds. For example, 125400 ms becomes 125
     * s, which is 2 min and 5 s and displays as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        //marks
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text. Restoring it keeps next() in
        // the same step, graded or not graded.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time rather than tracked during use, so it reflects
        // calculate()'s locking.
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


        //background colors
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
        updateCountDownText();

        // Recomputes the time left from the saved end time so the time spent during recreation
        // still counts. For example, with an end time 300000 ms ahead, restoring 20000 ms later
        // gives 280000.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disables buttons and never re-enables one.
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


        // Green is applied before red, so a button with both flags set ends up red.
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
     * Each call makes a new dialog showing the passage layout and replaces the static reference.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();

    }


    /**
     * Closes the dialog held in the static field, which is the one the latest openDialog() call
     * created.
     */
    public void cancel(View view) {

        diol.cancel();
    }


    /**
     * Cancels the countdown so onTick and onFinish stop touching this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
