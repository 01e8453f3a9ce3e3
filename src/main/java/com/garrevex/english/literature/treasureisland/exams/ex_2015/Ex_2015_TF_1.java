/*
 * Runs a timed two-question true/false exam page, stores the score in shared preferences and then
 * opens Ex_2015_TF_2. onCreate loads the true_false layout, hides the middle pair of radio buttons
 * and fills the two visible question slots from static strings on Ex_2015_Start. On a fresh start
 * it also begins a five-minute countdown. Grading happens once: on the first tap of next, or when
 * the countdown finishes. Either way calculate scores and colors the answers, shows the total,
 * locks every button and sets a fixed label on next, which next later checks to decide whether to
 * grade or navigate. The save and restore methods carry the timer, label, mark, lock state and
 * colors across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2015_TF_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    TextView ques_1, ques_2, ques_3;
    View header;
    private TextView ch_header;
    /**
     * Highlight flags that calculate sets and the saved state carries, so onRestoreInstanceState
     * can repaint the same colors; in this class only green1, red2, red5 and green6 are ever set.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;
    String q1, q2, q3;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown in milliseconds. onTick keeps it current so a save captures the latest
     * value, and startTimer uses it as the timer length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * 300000 ms is five minutes, the full time for this page.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Wall-clock time, on the System.currentTimeMillis scale, at which the countdown ends; a
     * restore subtracts the current time from it so real elapsed time is counted.
     */
    private long mEndTime;

    private TextView marks;
    /**
     * Enabled state of each radio button, captured at save time; after grading all are false,
     * which keeps the answers locked through rotation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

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
        btnnext=findViewById(R.id.next);

        // The layout has six radio buttons but only two questions are used, so the middle pair is
        // disabled, hidden and blanked; INVISIBLE keeps their space in the layout.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);

        rbtn3.setText("");
        rbtn4.setText("");
        btnexe=findViewById(R.id.exe);


        // Header text and colors are set only when the screen is not in landscape orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        // The first question text goes to ques_1 and the second to ques_3, with ques_2 left as the
        // layout has it; calculate scores rbtn1/rbtn2 under the first key and rbtn5/rbtn6 under
        // the second.
        q1 = Ex_2015_Start.ThTF01;
        q2 = Ex_2015_Start.ThTF02;
        ques_1.setText(q1);
        ques_3.setText(q2);


        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the clock without grading, so onFinish never runs and only
        // next can grade the page afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting one here too would leave a second, uncancelled timer running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Each key is reset to 0 first, so a question with no choice selected counts 0; rbtn1 and
     * rbtn6 then score 1 and turn green, while rbtn2 and rbtn5 score 0 and turn red. apply updates
     * the in-memory preferences at once, so the reads below see these values; for example rbtn1
     * and rbtn5 checked gives 1 + 0 = 1.
     */
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ex_2015_TF_1", 0);
        editor.putInt("Ex_2015_TF_2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2015_TF_1", 1);
            rbtn1.setBackgroundColor(GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("Ex_2015_TF_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(RED);
            editor.putInt("Ex_2015_TF_2", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(GREEN);
            editor.putInt("Ex_2015_TF_2", 1);
            editor.apply();
            green6 = true;
        }

        // The total can only be 0, 1 or 2, and it is shown with a fixed text suffix.
        int Mark= prefs.getInt("Ex_2015_TF_1", 0)+prefs.getInt("Ex_2015_TF_2", 0);
        marks.setText(Integer.toString(Mark)+"  درجة");
        // Disabling all six buttons locks the answers after grading; onSaveInstanceState reads
        // these enabled states so the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View view){
        // The button carries this label only after grading, so matching it means the page is
        // already scored and the tap moves on to Ex_2015_TF_2.
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2015_TF_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling after grading stops onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Returns to the TreaExams activity without grading this page.
     */
    public void toexams(View view){
        startActivity(new Intent(this, TreaExams.class));
    }
    private void startTimer() {
        // The end time is recorded before the timer is built so that both start from the same
        // remaining time; ticks come every 1000 ms.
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
                // When time runs out the page is graded automatically and next gets its label, so
                // the following tap navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    private void updateCountDownText() {
        // Integer division drops the millisecond remainder; for example 125400 ms gives 125 s,
        // which is shown as 02:05.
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
        outState.putString ("mark", marks.getText().toString());
        // The button label is stored under a key spelled the same as the label text that next
        // compares against.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views now, because the edit fields are written only
        // here and in restore.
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
        // Runs after onCreate, so the views already exist and the hidden pair is already disabled;
        // the saved flags can only disable buttons further.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer is rebuilt from the saved end time, so time spent during recreation
        // still counts: if 60000 ms were left at save and recreation takes 2000 ms, it resumes at
        // 58000 ms. A stopped timer keeps its saved value and stays frozen.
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

        // Background colors set in code are not part of the saved view state, so the flags from
        // calculate are used to repaint them.
        if (green1)
            rbtn1.setBackgroundColor(GREEN);
        if (green2)
            rbtn2.setBackgroundColor(GREEN);
        if (green3)
            rbtn3.setBackgroundColor(GREEN);
        if (green4)
            rbtn4.setBackgroundColor(GREEN);
        if (green5)
            rbtn5.setBackgroundColor(GREEN);
        if (green6)
            rbtn6.setBackgroundColor(GREEN);

        if (red1)
            rbtn1.setBackgroundColor(RED);
        if (red2)
            rbtn2.setBackgroundColor(RED);
        if (red3)
            rbtn3.setBackgroundColor(RED);
        if (red4)
            rbtn4.setBackgroundColor(RED);
        if (red5)
            rbtn5.setBackgroundColor(RED);
        if (red6)
            rbtn6.setBackgroundColor(RED);
    }
    public static Dialog diol3;

    @Override
    protected void onDestroy() {
        // Cancelling stops the tick and finish callbacks from updating views or calling calculate
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
