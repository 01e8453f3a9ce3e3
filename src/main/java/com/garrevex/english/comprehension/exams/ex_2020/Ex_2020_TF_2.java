/*
 * Runs one timed true/false item of a comprehension exam. onCreate shows a single statement with
 * two radio options, hides the other question rows and starts a nine-minute countdown. Scoring
 * happens in calculate, which is reached either from the first tap of next or from the timer's
 * onFinish. It writes the item's score to the CompreExams preferences, colours the chosen option
 * and disables every option. After scoring, the button label changes so the next tap opens the
 * multiple-choice activity. The timer, the mark text, the label and the per-option flags survive
 * recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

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

public class Ex_2020_TF_2 extends AppCompatActivity {

    /**
     * Enabled state of each option, copied from the radio buttons at save time and used on restore
     * to disable the same buttons again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Set when calculate paints an option green so restore can repaint it; calculate only ever
     * sets green2.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    /**
     * Set when calculate paints an option red; calculate only ever sets red1. On restore red is
     * applied after green.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;

    private TextView ch_header;
    View header;

    /**
     * Nine minutes: 540000 ms / 1000 = 540 s, and 540 s / 60 = 9 min.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown ends, saved so a restored timer can subtract
     * the time spent during recreation.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on every tick and used both for the display and as the length of a
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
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
     * Holds the passage dialog from openDialog so cancel can close it; being static, it is shared
     * by every instance of this activity.
     */
    public static Dialog diol;
    public static Dialog diol3;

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


        // Only the first statement and its two options, rbtn1 and rbtn2, are used; the other rows
        // stay hidden.
        ques_2.setVisibility(View.INVISIBLE);
        ques_3.setVisibility(View.INVISIBLE);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // This local, not the q1 field, supplies the statement text shown below.
        String q1 = "The Kenana Sugar Plantation was founded in 1957";

        ques_1.setText(q1);

        // Shows 09:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the timer. It does not score or change the button label, and
        // it clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; after recreation, onRestoreInstanceState
        // decides whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Scores the item from the checked option. rbtn2 stores 2 and turns green, rbtn1 stores 0 and
     * turns red, and with nothing checked the reset value 0 stays. The stored value is then read
     * back to show the mark, and every option is disabled so the answer cannot change.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("CompreExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        // Resets the key first, so an unanswered item records 0 rather than a value left from an
        // earlier attempt.
        editor.putInt("2020_TF_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2020_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_TF_4", 2);
            green2 = true;
            editor.apply();
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written; for example, it returns 2 when rbtn2 was checked.
        int score = pref.getInt("2020_TF_4", 0);
        marks.setText(Integer.toString(score) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);




    }


    /**
     * The button works in two steps, and its label is the state. The first tap scores the item and
     * relabels the button, and a tap on the new label opens the multiple-choice activity. This is
     * why the label is saved and restored.
     */
    public void next(View view) {

        if("التالي".equals(btnnext.getText().toString())) {
            Intent nextPage = new Intent(Ex_2020_TF_2.this, Ex_2020_Mc_1.class);
            startActivity(nextPage);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot call calculate a second time.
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
     * Records the absolute end time before starting a countdown of mTimeLeftInMillis that ticks
     * once per second, so a later restore can work out what is left.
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

            // When time runs out, the item is scored as it stands and the button switches to
            // moving on, just as after a manual submit.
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
     * Formats the remaining time as mm:ss with integer division; for 125000 ms, 125 s gives 2
     * minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state, the displayed mark, the button label (which tells next whether
     * scoring has happened) and the per-option enabled and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // The enabled flags are read from the buttons at save time rather than tracked as they
        // change.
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
     * Rebuilds the screen after recreation. The saved remaining time is displayed first. If the
     * timer was running, the remaining time is recomputed from the saved end time so that time
     * spent during recreation still counts, and the timer restarts.
     */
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
            // For example, if the saved end time lies 150000 ms after now, the restarted timer
            // runs 150000 ms, shown as 02:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is replayed; buttons saved as enabled are left as the layout creates
        // them.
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

        // Green is applied before red, so a button with both flags ends up red.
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


    /**
     * Each call creates and shows a new dialog with the passage layout, replacing the previous
     * reference in diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2020);
        diol.show();
    }

    /**
     * Closes the dialog held in diol, which is the one openDialog created most recently.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancels the countdown so its callbacks stop once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
