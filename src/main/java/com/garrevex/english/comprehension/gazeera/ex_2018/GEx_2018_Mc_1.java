/*
 * Runs one timed multiple-choice question of the 2018 comprehension exam, taking the question and
 * its four answers from static fields of GEx_2018_Start. A four-minute CountDownTimer starts in
 * onCreate. Either its onFinish or the first press of next calls calculate, which scores the
 * choice, stores it in the GCompreExams preferences and locks the answers. After that the next
 * button's label acts as state, and a further press moves on to GEx_2018_Mc_2. onSaveInstanceState
 * and onRestoreInstanceState carry the timer, mark, label, enabled flags and colour flags across
 * recreation, and the passage can be reopened in a dialog while answering.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class GEx_2018_Mc_1 extends AppCompatActivity {
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    View header;
    /**
     * The current countdown; it is cancelled when next grades, when the countdown text is tapped,
     * and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;


    String EX2018_MC_Q1;
    String EX2018_MC_AN11, EX2018_MC_AN12, EX2018_MC_AN13, EX2018_MC_AN14;
    TextView marks;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diol;
    public static Dialog diolMC1;
    /**
     * Remaining time in ms, starting at 240000 (4 minutes) and updated on each tick so it can be
     * saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the running countdown should end; on restore it is used to
     * subtract the time that passed during recreation.
     */
    private long mEndTime;

    /**
     * The red and green flags record which buttons calculate painted, and the edit flags record
     * their enabled state, so onRestoreInstanceState can repaint and relock them.
     */
    private boolean red1;
    private boolean edit1;
    private boolean green1;
    private boolean red2;
    private boolean edit2;
    private boolean green2;
    private boolean red3;
    private boolean edit3;
    private boolean green3;
    private boolean red4 = false;
    private boolean edit4;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question text comes from static fields of GEx_2018_Start, so they must be filled
        // before this activity starts.
        EX2018_MC_Q1 = GEx_2018_Start.MC_Q1;
        EX2018_MC_AN11 = GEx_2018_Start.MC_AN11;
        EX2018_MC_AN12 = GEx_2018_Start.MC_AN12;
        EX2018_MC_AN13 = GEx_2018_Start.MC_AN13;
        EX2018_MC_AN14 = GEx_2018_Start.MC_AN14;

        ques.setText(EX2018_MC_Q1);
        rbtn1.setText(EX2018_MC_AN11);
        rbtn2.setText(EX2018_MC_AN12);
        rbtn3.setText(EX2018_MC_AN13);
        rbtn4.setText(EX2018_MC_AN14);


        updateCountDownText();

        // Tapping the countdown stops it without grading; the answers stay open, and only the next
        // button grades after that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time,
        // not from the full 4 minutes here.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the question: the first answer is correct and earns 2, while any other choice, or no
     * choice, leaves 0. The mark is written under key 2018_CMUCH_1, read back for display, and all
     * four answers are disabled.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = pref.edit();

        // Resets the stored mark first, so an unanswered question is saved as 0 rather than
        // keeping an older value.
        editor.putInt("2018_CMUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {

            editor.putInt("2018_CMUCH_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_1", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();

            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_1", 0);

            editor.apply();
            red4 = true;
        }


        int myInt;

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write is asynchronous.
        myInt = pref.getInt("2018_CMUCH_1", 0);
        // The correct answer is always painted green, chosen or not; for example, choosing answer
        // 3 leaves answer 3 red, answer 1 green and 0 as the mark.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(myInt) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The label decides the branch. The first press grades and relabels the button, and once the
     * post-grading label is showing, a press opens the next question; a label restored from the
     * bundle therefore keeps the right behaviour.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2018_Mc_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // Recording the end time lets a restore work out the remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answer is graded automatically and the button switches to
                // navigation, so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {
        // Truncates the remaining ms to whole seconds and splits them into mm:ss; for example,
        // 125900 ms gives 125 s, that is 2 minutes and 5 seconds, shown as 02:05.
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

        // The bundle key for the button text is the same string as the post-grading label.
        String markss = marks.getText().toString();
        outState.putString("mark", markss);
        String nextText = btnnext.getText().toString();
        outState.putString("التالي", nextText);

        // The enabled state is read from the views at save time, because calculate disables them
        // without updating these fields.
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

        // The remaining time is set and shown first, so the display is right even when the timer
        // had been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent away counts against the answer: if the end time was 100000 ms after
            // saving and the restore happens 30000 ms after saving, 70000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only disable; a button saved as enabled keeps the state the freshly
        // inflated layout gives it.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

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
        // Red flags are applied after green ones, so a button flagged both ways ends up red.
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

    /**
     * Shows the gpassage_2018 layout in a new dialog; each call replaces the static diol, which is
     * the dialog that cancel closes.
     */
    public void openDialog() {

        diol = new Dialog(GEx_2018_Mc_1.this);
        diol.setContentView(R.layout.gpassage_2018);

        diol.show();
    }

    /**
     * Closes the dialog that openDialog stored in diol.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from touching views or preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
