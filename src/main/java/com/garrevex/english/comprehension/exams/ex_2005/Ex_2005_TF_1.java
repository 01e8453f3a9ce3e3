/*
 * Shows the exam's three true/false statements, taken from Ex_2005_Start's statics, under a
 * nine-minute countdown. The first tap on next, or the countdown's end, calls calculate. calculate
 * stores a mark per question in the "CompreExams" preferences, shows the total, colours the chosen
 * buttons and disables all six. After scoring, the next button's label changes, and a further tap
 * opens Ex_2005_Mc_1. Saved instance state carries the timer, mark, label, enabled flags and
 * colours across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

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

import java.util.Locale;

public class Ex_2005_TF_1 extends AppCompatActivity {
    /**
     * Copied once in onCreate from the statics filled by Ex_2005_Start's reply.
     */
    String q1, q2, q3;
    //TextVew elements
    TextView ques_1, ques_2, ques_3;
    private TextView ch_header, marks;
    //Radio button elements
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    //Buttons
    private Button btnnext;
    private Button btnexe;
    //Dialog
    public static android.app.Dialog diol;
    public static Dialog diol3;
    //Header layout
    View header;
    //Timer
    private static final long START_TIME_IN_MILLIS = 540000; //Timer for 9 mins
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The wall-clock time at which the countdown ends; it lets a recreated screen subtract the
     * time spent while it was gone.
     */
    private long mEndTime;
    //Variables
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshot of each button's isEnabled() taken at save time, used to relock the buttons after
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * These record which buttons calculate painted, so a restore can repaint them. calculate only
     * ever sets red1, green2, green3, red4, red5 and green6.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;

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
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        int orientation = this.getResources().getConfiguration().orientation; //header color based on ori
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);//header_title
            ch_header.setText(R.string.Compre_EX2005);//header_title
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2005);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        //Declaring&assigning Questions
        q1 = Ex_2005_Start.TF_q1;
         q2 = Ex_2005_Start.TF_q2;
         q3 = Ex_2005_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 09:00 before the first tick; a restore later overwrites it with the saved time.
        updateCountDownText(); //Setting timer @xx:00

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the counter stops the countdown without scoring. mTimerRunning is
                // cleared, so a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh entry; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) { //Start timer if entering
            startTimer();
        }


    }

    //Scores the answers, colours the chosen buttons and locks them
    public void calculate() {

        // Buttons pair as question 1 (rbtn1, rbtn2), question 2 (rbtn3, rbtn4) and question 3
        // (rbtn5, rbtn6). rbtn2, rbtn3 and rbtn6 score 2 and are painted green; the others score 0
        // and are painted red. Example: rbtn2, rbtn4 and rbtn6 checked gives 2 + 0 + 2 = 4, out of
        // a maximum of 6.
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting first makes an unanswered question count 0 instead of keeping a mark from an
        // earlier attempt.
        editor.putInt("2005_TF_1", 0);
        editor.putInt("2005_TF_2", 0);
        editor.putInt("2005_TF_3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2005_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_TF_1", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2005_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2005_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2005_TF_3", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_TF_3", 2);
            editor.apply();
            green6 = true;
        }
        // The sum is read back from the preferences; apply() updates the in-memory values at once,
        // so these reads see the marks just written.
        int sum = sharedPreferences.getInt("2005_TF_1", 0) +
                sharedPreferences.getInt("2005_TF_2", 0) +
                sharedPreferences.getInt("2005_TF_3", 0);
        marks.setText(Integer.toString(sum) + "  درجة");
        // Disabling all six locks the answers; onSaveInstanceState records this through
        // isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The current label selects the mode. Before scoring, a tap scores, stops the timer and
     * relabels the button; after that, a tap navigates. Because the label is saved and restored,
     * the mode survives recreation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent1 = new Intent(this, Ex_2005_Mc_1.class);
            startActivity(intent1);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view) {
        // Shows the passage in a dialog over this screen; cancel(View) closes it.
        openDialog();
    }

    private void startTimer() {
        // The countdown resumes from mTimeLeftInMillis, which holds the full nine minutes on entry
        // or the recomputed remainder after a restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick keeps the saved state current.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is scored and the button is relabelled,
                // so the next tap goes on to the multiple-choice screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);//Time left
        outState.putBoolean("timerRunning", mTimerRunning);//if timer running
        outState.putLong("endTime", mEndTime);//time the timer ends
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label text itself and is read back under the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled state is read from the views at save time rather than tracked, since
        // calculate changes it directly.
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

        // When the timer was running, the remainder is recomputed from the saved end time.
        // Example: 300000 ms remained when saved and 20000 ms passed during recreation, so the
        // timer restarts at 280000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved time before any restart; when the timer had stopped, this value stays on
        // screen.
        updateCountDownText();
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
        // A button is relocked only when it was saved as disabled.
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
        // The saved colour flags are repainted; calculate never sets both colours for the same
        // button.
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

    public void openDialog() {
        // A new dialog is created on each open; cancel(View) closes the most recently created one.
        diol = new android.app.Dialog(this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }
}
