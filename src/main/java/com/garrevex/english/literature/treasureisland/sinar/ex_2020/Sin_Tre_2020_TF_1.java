/*
 * Shows two true/false statements taken from static strings on Sin_Tre_2020_Start under a
 * five-minute countdown. The first statement is answered with rbtn1/rbtn2 and the second with
 * rbtn5/rbtn6. A press of the next button while its text is not "التالي", or the timer running
 * out, calls calculate. calculate scores each statement 0 or 1 into the "TreaExams" preferences,
 * colours the chosen button green or red, shows the total and locks every button. After that, a
 * further press opens Sin_Tre_2020_TF_2. The time left, the texts, and each button's enabled and
 * colour flags are carried through recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.sinar.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Sin_Tre_2020_TF_1 extends AppCompatActivity {
    /**
     * Length of the countdown: 300000 ms is 300 s, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    public static Dialog diol3;
    String q1, q2, q3;
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;

    private TextView mTextViewCountDown;//counter
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting; false after onFinish, after grading through next,
     * or after a tap on the counter. Only a saved true value makes onRestoreInstanceState resume
     * the timer.
     */
    private boolean mTimerRunning;

    /**
     * Milliseconds still to run. Kept current by onTick so it can be shown and saved, and used as
     * the length of each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends. It is saved so a restored activity can subtract
     * the present time and resume with the real remainder, not the last tick.
     */
    private long mEndTime;

    private TextView marks;

    private TextView ch_header;
    View header;


    /**
     * Per-button flags set by calculate: redN when button N was chosen and wrong, greenN when
     * chosen and right. They are saved so the backgrounds can be painted again after recreation.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Enabled state of each radio button, copied from the views at save time and used at restore
     * time to lock graded buttons again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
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
        // this screen has two statements only, so the middle pair is hidden
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = findViewById(R.id.exe);
        // Header text and colour are set only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Only two statements are used: q1 goes to ques_1 and q2 to ques_3, the row beside
        // rbtn5/rbtn6, while ques_2 gets no text here.
        q1 = Sin_Tre_2020_Start.ThTF01;
        q2 = Sin_Tre_2020_Start.ThTF02;

        ques_1.setText(q1);
        ques_3.setText(q2);


        // Fills the counter with the starting time before any timer exists, so it is also filled
        // when no timer is started here.
        updateCountDownText();

        // A tap on the counter cancels the countdown and clears mTimerRunning. Nothing here
        // restarts it, not even after recreation, so grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the two statements. The checked button of each pair sets its key to 1 if it is the
     * right answer (rbtn1 for the first, rbtn6 for the second) or 0 if wrong, and is painted green
     * or red. An unanswered statement keeps 0 and gets no colour. Example: rbtn1 and rbtn5 checked
     * gives 1 + 0 = 1.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Both keys are reset first, so a score from an earlier attempt does not survive when a
        // statement is left unanswered.
        editor.putInt("Sin_Tre_2020_TF_1", 0);
        editor.putInt("Sin_Tre_2020_TF_2", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Sin_Tre_2020_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("Sin_Tre_2020_TF_1", 0);
            red2 = true;
            editor.apply();
        }


        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Sin_Tre_2020_TF_2", 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_Tre_2020_TF_2", 1);
            editor.apply();
            green6 = true;

        }


        // apply() updates the in-memory preferences at once, with the disk write later, so these
        // reads see the values just put.
        int mark1 = prefs.getInt("Sin_Tre_2020_TF_1", 0);
        int mark2 = prefs.getInt("Sin_Tre_2020_TF_2", 0);


        int total = mark1 + mark2;
        // Shows the total, from 0 to 2, followed by an Arabic label.
        marks.setText(Integer.toString(total) + "  " + "درجة");


        // All buttons are locked after grading so answers and colours can no longer change; the
        // saved enabled flags keep this lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button text doubles as the state. Any text other than "التالي" means not yet graded, so
     * the press grades, switches the text and stops the timer. Once the text reads "التالي", a
     * press opens Sin_Tre_2020_TF_2.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent myIntent = new Intent(Sin_Tre_2020_TF_1.this, Sin_Tre_2020_TF_2.class);
            Sin_Tre_2020_TF_1.this.startActivity(myIntent);


        } else {
            calculate();
            btnnext.setText("التالي");

            // Cancelling keeps onFinish from running calculate a second time after the user has
            // already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens Mock_Tre_2020 without finishing this activity.
     */
    public void toexams(View view) {
        Intent it = new Intent(this, Mock_Tre_2020.class);
        startActivity(it);
    }


    /**
     * Counts down from mTimeLeftInMillis, ticking every second, and records the end time for a
     * later restore.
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
     * Splits the time into whole minutes and seconds, dropping any part second: 125999 ms is 125
     * s, shown as "02:05".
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
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled flags are read from the views now, so they record whether grading has already
        // locked the buttons.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
        edit5 =rbtn5.isEnabled();
        edit6 =rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remainder first; if the timer was running, the remainder is recomputed
        // from the end time just below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent while the activity was gone is counted. For example, an end of 1000000
            // and a now of 940000 leave 60000 ms, "01:00". A non-positive result makes
            // CountDownTimer finish at once, which grades the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only false is acted on: buttons locked before saving are locked again, and the rest keep
        // the state onCreate gave them, so rbtn3 and rbtn4 stay disabled either way.
        if (edit1 == false)
            rbtn1.setEnabled(false);
        if (edit2 == false)
            rbtn2.setEnabled(false);
        if (edit3 == false)
            rbtn3.setEnabled(false);
        if (edit4 == false)
            rbtn4.setEnabled(false);
        if (edit5 == false)
            rbtn5.setEnabled(false);
        if (edit6 == false)
            rbtn6.setEnabled(false);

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

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if(green6)
            rbtn6.setBackgroundColor(Color.GREEN);

       // Red is applied after green, so a button with both flags would end up red; calculate sets
       // at most one flag per button.
       if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
        if(red5)
            rbtn5.setBackgroundColor(Color.RED);
        if(red6)
            rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from touching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
