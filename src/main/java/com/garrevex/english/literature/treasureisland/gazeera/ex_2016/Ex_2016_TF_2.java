/*
 * Runs the second timed true/false screen of the exam and follows the same flow as Ex_2016_TF_1.
 * onCreate shows two questions from static strings on Ex_2016_Start, hides rbtn3 and rbtn4 and
 * starts a five-minute countdown. calculate is reached from the first next press or from timeout.
 * It stores 0 or 1 under "Ex_2016_TF_3" and "Ex_2016_TF_4" in the "GTreExams" preferences, colours
 * the chosen buttons, shows the sum and locks the answers. Once scoring has happened, the
 * relabelled next button opens Ex_2016_Report, and instance state keeps the timer, mark, label and
 * button states across recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2016;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2016_TF_2 extends AppCompatActivity {


    TextView ques_1, ques_2, ques_3;
    /**
     * The first question is answered with rbtn1 and rbtn2 and the second with rbtn5 and rbtn6;
     * rbtn3 and rbtn4 are hidden in onCreate and never scored.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    String q1, q2, q3;

    private TextView marks;
    /**
     * Snapshot of each button's enabled state, filled in onSaveInstanceState and applied again in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags set by calculate so a rebuilt screen can repaint them; only green1, green6,
     * red2 and red5 are set by this code.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    public static Dialog diol3;


    /**
     * Five minutes in milliseconds, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown, ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Each tick overwrites this with the time left; startTimer takes it as the countdown length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock milliseconds, kept so a restore can subtract the time that
     * passed while the activity was rebuilt.
     */
    private long mEndTime;
    View header;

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

        // The layout's middle answer pair has no question here, so it is disabled, hidden and
        // emptied.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");


        btnexe = (Button) findViewById(R.id.exe);


        final int orientation = this.getResources().getConfiguration().orientation;
        // The coloured header is applied only outside landscape, leaving ch_header and header null
        // in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2016);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // ThTF03 and ThTF04 must already be set on Ex_2016_Start; the first fills the top label
        // paired with rbtn1/rbtn2, the second the bottom label paired with rbtn5/rbtn6.
        q1 = Ex_2016_Start.ThTF03;
        q2 = Ex_2016_Start.ThTF04;


        ques_1.setText(q1);
        ques_3.setText(q2);


        // Paints 05:00 before the timer produces its first tick.
        updateCountDownText();

        // A tap on the countdown stops it without scoring; mTimerRunning is cleared, so a restore
        // afterwards leaves the timer stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // With a saved bundle the timer is resumed in onRestoreInstanceState instead, so it must
        // not also start here.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Gives 1 point for rbtn1 on the first question and 1 for rbtn6 on the second, so the shown
     * mark is 0, 1 or 2.
     */
    public void calculate() {

        // Resetting both keys before checking means a question with nothing checked stores 0
        // instead of an older result.
        SharedPreferences checkAnswers = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor checkList = checkAnswers.edit();
        checkList.putInt("Ex_2016_TF_3", 0);
        checkList.putInt("Ex_2016_TF_4", 0);
        checkList.apply();

        // Each apply changes the in-memory preferences immediately, which is why getInt below
        // returns what was just put.
        if (rbtn1.isChecked()) {
            checkList.putInt("Ex_2016_TF_3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            checkList.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            checkList.putInt("Ex_2016_TF_3", 0);
            red2 = true;
            checkList.apply();
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            checkList.putInt("Ex_2016_TF_4", 0);
            checkList.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            checkList.putInt("Ex_2016_TF_4", 1);
            checkList.apply();
            green6 = true;
        }


        // Example: rbtn2 and rbtn6 checked give i = 0 and i2 = 1, so x = 1 and the mark reads "1
        // درجة".
        int i = checkAnswers.getInt("Ex_2016_TF_3", 0);
        int i2 = checkAnswers.getInt("Ex_2016_TF_4", 0);

        int x = i + i2;


        // The fixed message is shown once the second question has any answer, right or wrong.
        if (rbtn5.isChecked() || rbtn6.isChecked()) {
            Toast ip = Toast.makeText(Ex_2016_TF_2.this, " Jim and his friends shared the treasure in England.", Toast.LENGTH_LONG);
            ip.show();
        }


        marks.setText(Integer.toString(x) + "  درجة");


        // All six buttons are locked after scoring; their enabled states are what
        // onSaveInstanceState stores, so a rotation keeps them locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * The label decides the action: before scoring, a press scores and relabels; once scored by a
     * press or by timeout, a press opens Ex_2016_Report.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {

            startActivity(new Intent(Ex_2016_TF_2.this, Ex_2016_Report.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer is stopped so its onFinish cannot score the same answers again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Goes to GTreExams without scoring; onDestroy is what cancels the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2016_TF_2.this, GTreExams.class));
    }


    private void startTimer() {
        // mEndTime is set from the current remaining time before the timer starts, so restores can
        // rebuild the remaining time; ticks fire every 1000 ms.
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
                // When time runs out, the current answers are scored and the label is switched so
                // the next press leaves.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Seconds are truncated: 59999 ms is 59 s, shown as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key used for the label is the same string that next compares the label against.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states come from the buttons themselves, because calculate disables them without
        // updating these fields.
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
        // Called after onCreate, which skipped startTimer because this bundle existed.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The timer resumes from the deadline: 60000 ms left at save plus 5000 ms spent recreating
        // leaves about 55000 ms. If the deadline has passed, the value is zero or negative and
        // CountDownTimer finishes at once, which scores the answers.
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
        // Only disabling is applied; a button saved as enabled keeps the state onCreate set.
        if (edit1 == false) rbtn1.setEnabled(false);
        if (edit2 == false) rbtn2.setEnabled(false);
        if (edit3 == false) rbtn3.setEnabled(false);
        if (edit4 == false) rbtn4.setEnabled(false);
        if (edit5 == false) rbtn5.setEnabled(false);
        if (edit6 == false) rbtn6.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5 == true) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6 == true) rbtn6.setBackgroundColor(Color.GREEN);


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Red is painted after green, so red takes effect if a button has both flags.
        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);
        if (red5 == true) rbtn5.setBackgroundColor(Color.RED);
        if (red6 == true) rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish reaches the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
