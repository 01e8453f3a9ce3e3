/*
 * Runs the second timed true/false page of the same exam. It works like the first page, except
 * that it takes its statements from ThTF03 and ThTF04 and stores scores under the TF_3 and TF_4
 * keys. Here rbtn1 and rbtn6 are the answers that score 1, and next leads to NKRD_Tre_2020_Report.
 * calculate is reached from next or from the countdown finishing; it scores, colours and locks the
 * choices. The edit, green and red flags carry that view state through onSaveInstanceState and
 * onRestoreInstanceState, and the timer resumes from its saved end time.
 */
package com.garrevex.english.literature.treasureisland.northkordfan.ex_2020;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class NKRD_Tre_2020_TF_2 extends AppCompatActivity {
    View header;
    private TextView ch_header;
    String q1, q2, q3;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diol3;
    /**
     * Five minutes (300000 ms) for this page; also the initial remaining time.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in ms, saved so a restored timer can count time spent during recreation.
     */
    private long mEndTime;
    TextView ques_1, ques_2, ques_3;
    private TextView marks;
    /**
     * Whether each radio button was enabled at save time; all false once calculate has run.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by calculate for answers scored 1 and coloured green; restore re-applies colours from
     * these flags.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Set by calculate for answers scored 0 and coloured red.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;
    /**
     * Remaining time, updated on each tick and saved in the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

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

        // Only the rbtn1/rbtn2 and rbtn5/rbtn6 pairs answer statements, so the middle pair is
        // disabled, hidden and emptied.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = findViewById(R.id.exe);

        // Header views are fetched only in portrait; in landscape ch_header and header remain
        // null.
        if (!(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
            ch_header.setTextColor(Color.WHITE);
        }
        //### Timer ###
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = NKRD_Tre_2020_Start.ThTF03;
        q2 = NKRD_Tre_2020_Start.ThTF04;

        // The second statement is placed in ques_3, and ques_2 is not set.
        ques_1.setText(q1);
        ques_3.setText(q2);

        // Shows 05:00 until the first tick.
        updateCountDownText();
        // Tapping the countdown text cancels the timer without grading, leaving next as the only
        // way to grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //if restore the state then do not make new timer
        if (savedInstanceState == null) {
            // onRestoreInstanceState starts its own timer from the saved deadline instead.
            startTimer();
        }

    }

    public void calculate() {
        SharedPreferences shared = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Both keys are zeroed first, so a statement with no choice scores 0 rather than an older
        // saved value.
        editor.putInt("NKRD_Tre_2020_TF_3", 0);
        editor.putInt("NKRD_Tre_2020_TF_4", 0);
        editor.apply();
        // For the first statement rbtn1 scores 1 and rbtn2 scores 0; for the second rbtn6 scores 1
        // and rbtn5 scores 0.
        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_Tre_2020_TF_3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_TF_3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_TF_4", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_Tre_2020_TF_4", 1);
            editor.apply();
            green6 = true;
        }
        // apply has already updated the in-memory preferences, so the values just put are read
        // here; e.g. rbtn1 and rbtn6 checked gives 1 + 1 = 2.
        int t = shared.getInt("NKRD_Tre_2020_TF_3", 0);
        t += shared.getInt("NKRD_Tre_2020_TF_4", 0);

        marks.setText(Integer.toString(t) + "  درجة");
        // Locking the choices keeps answers fixed after grading, and the save callback records
        // this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View view) {
        // Matches only after grading or restore has set this label; the first tap grades, and a
        // later tap opens the report.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, NKRD_Tre_2020_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // Goes to Mock_Tre_2020 without grading or cancelling the timer.
        Intent intent = new Intent(this, Mock_Tre_2020.class);
        startActivity(intent);
    }

    private void startTimer() {
        // Storing the deadline first lets a later save work out the remaining time from the wall
        // clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Fires every 1000 ms, saving the remaining ms and refreshing the mm:ss text on each tick.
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
        // Whole seconds by truncation: 61999 ms gives 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are sampled from the views at this moment.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time before it is adjusted for the recreation gap.
        updateCountDownText();

        // Restarting from the saved deadline counts the gap: 60000 ms left at save with 2000 ms
        // passing gives a 58000 ms timer.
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
        // Restore can only disable buttons, so any not flagged keep the enabled state set by the
        // layout and onCreate.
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

        // Red is applied after green, so red would win if both were set; calculate never sets both
        // for one button.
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

    @Override
    protected void onDestroy() {
        // Cancelling prevents onFinish from calling calculate on a destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
