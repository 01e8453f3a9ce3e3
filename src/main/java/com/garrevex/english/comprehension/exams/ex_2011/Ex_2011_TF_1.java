/*
 * Shows the three true/false questions of the 2011 comprehension exam under a nine-minute
 * countdown, reading them from the static fields that Ex_2011_Start filled. Each question has a
 * pair of radio buttons. Scoring happens when next is first pressed or when the countdown ends: it
 * writes each question's points to the CompreExams preferences, colours the chosen buttons and
 * disables all of them. The next button's label also serves as state: once it reads التالي, the
 * following press opens Ex_2011_Mc_1. The timer, the mark text, the label, and the buttons'
 * colours and enabled states are saved when the activity is recreated and restored in
 * onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2011_TF_1 extends AppCompatActivity {

    private Button btnnext, btnexe;
    private TextView marks, mTextViewCountDown, ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime, mTimeLeftInMillis;

    View header;
    /**
     * Snapshots of each button's enabled state, read from the widgets at save time and applied on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by calculate for each chosen button, so its colour can be repainted after recreation.
     */
    private boolean red1, red2, red3, red4, red5, red6;
    private boolean green1, green2, green3, green4, green5, green6;

    /**
     * openDialog assigns diol, and cancel(View) closes it.
     */
    public static Dialog diol3, diol;

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    String q1, q2, q3;

    /**
     * 540000 ms is 540 s, which updateCountDownText shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000L;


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


        //get questions
        q1 = Ex_2011_Start.TF_q1;
        // These are read once here; a later reload in Ex_2011_Start does not update the shown
        // text.
        q2 = Ex_2011_Start.TF_q2;
        q3 = Ex_2011_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // The full length is shown first; a restored run replaces it in onRestoreInstanceState.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();

        // Tapping the countdown stops it without scoring. Clearing mTimerRunning means the timer
        // is not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Each key is first reset to 0 so an unanswered question scores nothing, then each checked
     * button stores 2 or 0. Buttons 2, 3 and 6 are worth 2 points; for example, checking 2, 4 and
     * 6 gives 2 + 0 + 2 = 4 out of a possible 6.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2011_TF_1", 0);
        editor.putInt("2011_TF_2", 0);
        editor.putInt("2011_TF_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2011_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2011_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2011_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2011_TF_3", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_TF_3", 2);
            editor.apply();
            green6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the points
        // written above, even before the disk write finishes.
        int totalPoints = prefs.getInt("2011_TF_1", 0) +
                prefs.getInt("2011_TF_2", 0) +
                prefs.getInt("2011_TF_3", 0);

        // Points are recomputed from preferences on every call, so scoring again gives the same
        // total for the same choices.
        marks.setText(Integer.toString(totalPoints) + "  درجة");
        // Disabling all six buttons fixes the answers once they have been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View v) {
        // The label is the only record that scoring has happened: the first press scores and
        // relabels, and the second press navigates.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, Ex_2011_Mc_1.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");

            // Cancelling here stops onFinish from scoring a second time and overwriting the
            // countdown text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the passage in a dialog so it can be reread while answering.
     */
    public void toexams(View view) {
        openDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from touching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void startTimer() {
        // The end is stored as a wall-clock time so a restore can subtract the time that passed
        // while the activity was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current on each tick so onSaveInstanceState saves the latest remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // When time runs out, the answers are scored automatically and the button is
                // relabelled, as a first press of next would do.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 61500 ms gives 61 s, which is 1 minute and 1 second, shown as 01:01.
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
        // Saving the label preserves whether scoring has happened, because next decides by this
        // text.
        outState.putString("التالي", btnnext.getText().toString());


        // Taken from the widgets now, so buttons disabled by calculate stay disabled after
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

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time; if the timer was running, it is recomputed just below
        // and the display updates on the next tick.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the saved end was 100 s ahead and recreation took 3 s, the restarted
            // timer has 97 s left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disabling is restored; buttons that were enabled keep their default state from the
        // layout.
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

        // Colours are repainted from the flags because the background colours set in calculate are
        // not restored by the widgets themselves.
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

    /**
     * Each call builds a new Dialog from the passage layout and replaces the static reference.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2011);
        diol.show();

    }


    /**
     * openDialog must have run first, because diol is assigned only there.
     */
    public void cancel(View v) {
        diol.cancel();
    }

}
