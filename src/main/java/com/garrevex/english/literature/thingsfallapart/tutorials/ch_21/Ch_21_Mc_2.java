/*
 * Shows one timed multiple-choice question whose text and four answers come from static strings in
 * Ch_21_Start, and grades it. A two-minute CountDownTimer runs from onCreate. When it finishes, or
 * on the first press of the next button, calculate saves the score to the "ThingsCh" preferences,
 * colours the answers and disables them, and changes the button label so that a second press opens
 * Ch_21_Mc_3. On recreation, onRestoreInstanceState brings back the mark, the label, the disabled
 * states and the colours, and restarts a running timer from the saved deadline.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_Mc_2 extends AppCompatActivity {
    private boolean mTimerRunning;
    // Timer
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Time still on the clock, starting at 120000 ms. Each tick overwrites it, and startTimer
     * always counts down from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock ms. It is saved so that time spent during recreation is not
     * given back.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_21_MC_Q2;
    String Ch_21_MC_AN21;
    String Ch_21_MC_AN22;
    String Ch_21_MC_AN23;
    String Ch_21_MC_AN24;
    TextView ques, marks;
    private Button  btnexe, btnnext;
    private TextView mTextViewCountDown;
    // saved instances
    private boolean green1, green2, green3, green4, red1, red2, red3, red4 = false;
    /**
     * Snapshot of which answers are still enabled, taken at save time and used to keep a graded
     * question locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    // Timer
    private CountDownTimer mCountDownTimer;
    // Toolbar
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colour are applied only when the device is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The texts are read from Ch_21_Start's static fields, which must already hold this
        // question's strings.
        Ch_21_MC_Q2 = Ch_21_Start.ThChMC_Q2;
        Ch_21_MC_AN21 = Ch_21_Start.ThChMC_AN21;
        Ch_21_MC_AN22 = Ch_21_Start.ThChMC_AN22;
        Ch_21_MC_AN23 = Ch_21_Start.ThChMC_AN23;
        Ch_21_MC_AN24 = Ch_21_Start.ThChMC_AN24;

        ques.setText(Ch_21_MC_Q2);
        rbtn1.setText(Ch_21_MC_AN21);
        rbtn2.setText(Ch_21_MC_AN22);
        rbtn3.setText(Ch_21_MC_AN23);
        rbtn4.setText(Ch_21_MC_AN24);

        // Draws the starting time, 02:00, before any tick.
        updateCountDownText();
        // A tap on the countdown stops it but does not grade. The next button still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a first launch. After recreation, the restore step decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the question: the third answer is worth 2, and every other choice, or no choice, is
     * worth 0. The value goes to Ch_21_MC_AN2 and is read back right away, because apply updates
     * the in-memory preferences before the disk write. Checked wrong answers go red, the third
     * answer is always made green, and all answers are disabled.
     */
    public void calculate() {
        SharedPreferences sharedPreferencesT = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editorT = sharedPreferencesT.edit();

        // default Value.
        editorT.putInt("Ch_21_MC_AN2", 0);
        // Clears the stored score, so that reading it back gives 0 when nothing is checked.
        editorT.apply();

        if (rbtn1.isChecked()) {
            editorT.putInt("Ch_21_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editorT.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editorT.putInt("Ch_21_MC_AN2", 0);
            red2 = true;
            editorT.apply();
        }
        if (rbtn3.isChecked()) {
            editorT.putInt("Ch_21_MC_AN2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editorT.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editorT.putInt("Ch_21_MC_AN2", 0);
            editorT.apply();
            red4 = true;
        }
        // Example: with only the second answer checked, the stored value stays 0 and the mark
        // shows 0 followed by the unit text.
        int scoreT = sharedPreferencesT.getInt("Ch_21_MC_AN2", 0);
        // The right answer is highlighted whatever was chosen, and the flag lets the highlight
        // survive recreation.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(scoreT) + "  درجة");

        // Disabling every answer prevents changing the choice and grading again.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades, sets the next-step label and stops the countdown. A press while that
     * label is shown moves on to Ch_21_Mc_3.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_21_Mc_2.this, Ch_21_Mc_3.class));
        } else {
            calculate();
            // Setting this label is what makes the next press navigate instead of grading again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(final View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restarted timer continues
        // rather than resetting to two minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down in 1000 ms steps, storing each remaining value and refreshing the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // When time runs out, the question is graded as it stands and the button moves to
                // its next-step label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops milliseconds. For example, 119999 ms is 119 s, which shows as
        // 01:59.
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
        // The deadline is saved so that the restore step can subtract the time spent recreating
        // the activity.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key for the button label is the label text itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the widgets at save time, since grading disables them without touching these
        // fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Bringing back the label keeps the two-step next button in the same phase after rotation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: a deadline 60000 ms away when saved, with 2000 ms lost to recreation, resumes
        // the timer at 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Answers that were enabled when saved are not touched. Only locked ones are disabled
        // again.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The flags recorded during grading are repainted. Red is applied after green, so red
        // shows if a button has both.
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
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so that onFinish cannot grade a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
