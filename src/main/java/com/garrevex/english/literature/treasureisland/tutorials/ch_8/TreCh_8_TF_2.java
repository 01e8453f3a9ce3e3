/*
 * Runs one timed true/false question for chapter 8. The question text comes from a static field on
 * TreCh_8_Start, only the first two radio buttons are used, and a five-minute CountDownTimer runs
 * alongside. Grading happens in calculate(), which is reached either from the first press of the
 * next button or from the timer finishing. It stores the score in the "TreasCh" SharedPreferences
 * file, shows it, colours the chosen answer and locks every option. Once the button's label has
 * changed, the next press opens the chapter report. Remaining time, score text, button label,
 * enabled states and colour flags are carried across recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

public class TreCh_8_TF_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    private TextView marks, ch_header;
    String q1, q2, q3;
    View header;
    public static Dialog diol3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Flags mirrored into the saved Bundle. editN holds whether rbtnN was enabled, and greenN and
     * redN record which background calculate() painted, so onRestoreInstanceState can repaint the
     * buttons after recreation. In this question calculate() sets only red1 and green2.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5;
    /**
     * Wall-clock time in milliseconds at which the countdown should end; it is saved so a
     * recreated activity can work out how much time really passed.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 300000; //5 min
    /**
     * Remaining milliseconds, updated on each tick. It starts at the full five minutes and is the
     * value updateCountDownText formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean red6 = false;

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
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // The shared true_false layout has six options but this question uses only rbtn1 and
        // rbtn2, so the other four are disabled and hidden.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        // Header styling is applied only outside landscape; in landscape ch_header and header are
        // never looked up and stay null.
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question text is read from a static field of TreCh_8_Start, so that field must
        // already hold the text when this activity starts.
        q1 = TreCh_8_Start.ThTF04;
        ques_1.setText(q1);

        // Shows the starting value at once, 05:00 for the full 300000 ms, before any tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the countdown and clears mTimerRunning. It neither marks the
        // answer nor changes the button label.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer. After recreation, onRestoreInstanceState runs after
        // onCreate and restarts the timer from the saved deadline if it was still running, so the
        // clock is not reset to five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the current choice: rbtn2 scores 2 and turns green, rbtn1 scores 0 and turns red, and
     * no choice scores 0. The score is written to key "Ch_8_TF_4" and then read back from the same
     * preferences. This works because apply() updates the in-memory values at once. Called from
     * next() and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences shared = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Resets the stored score to 0 first, so an unanswered question overwrites any score kept
        // from an earlier attempt.
        editor.putInt("Ch_8_TF_4", (0));
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_TF_4", (0));
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_8_TF_4", (2));
            green2 = true;
            editor.apply();
        }
        // Reads back the value just applied: 2 when rbtn2 was checked, 0 otherwise.
        int A = shared.getInt("Ch_8_TF_4", 0);

        // The explanation toast is shown only when an answer was picked; a timeout with nothing
        // checked shows only the 0 score.
        if (rbtn1.isChecked() || rbtn2.isChecked()) {
            Toast.makeText(this, "Pirates in Hispaniola aimed cannon at the third boat", Toast.LENGTH_LONG).show();
        }

        marks.setText(Integer.toString(A) + "  درجة");
        // Locks all six options so the answer cannot change after grading; these enabled states
        // are what onSaveInstanceState stores as edit1 to edit6.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Two-step handler for the next button. The first press grades and relabels the button, and
     * any press once the label matches opens TreCh_8_Report. The label itself holds this state,
     * which is why onSaveInstanceState saves it.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_8_Report.class));
        } else {
            calculate();

            btnnext.setText("التالي");

            // Stops the countdown so onFinish cannot call calculate() a second time after the
            // answer was already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }

    /**
     * Starts a CountDownTimer for mTimeLeftInMillis with one-second ticks and records the
     * deadline: with 300000 ms left at time T, mEndTime becomes T + 300000.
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

            // On timeout the current selection is graded exactly as a button press would grade it,
            // and the button is relabelled so the next press moves on to the report.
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
     * Formats mTimeLeftInMillis as mm:ss using whole seconds. For example, 125400 ms gives 125 s,
     * which is 2 minutes and 5 seconds, shown as 02:05.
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

        // The label of the next button is saved too, because it decides whether next() grades or
        // navigates after recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the buttons at save time. The colour flags are saved as
        // they stand, since the restore step repaints backgrounds only from these flags.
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

        // This runs after onCreate, so the views are already bound when these values are applied.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline, not the saved remainder, so the time
        // spent during recreation still counts. For example, a deadline 40000 ms after the restore
        // moment leaves 40000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        {
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");
            edit5 = savedInstanceState.getBoolean("edit5");
            edit6 = savedInstanceState.getBoolean("edit6");
            // These checks only disable; a button saved as enabled keeps whatever state onCreate
            // gave it.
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
            // Red is applied after green, so a button with both flags ends up red.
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from grading and touching the views of
        // a destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
