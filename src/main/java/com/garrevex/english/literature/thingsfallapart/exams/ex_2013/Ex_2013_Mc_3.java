/*
 * Runs the third multiple-choice question of the 2013 exam on the same timed pattern: question and
 * options come from static strings on Ex_2013_Start, and a two-minute CountDownTimer starts on a
 * fresh launch. Grading happens once, through the next button's first press or the timer's
 * onFinish. calculate() writes 1 only when option 4 is checked, paints the options, shows the mark
 * and locks the choices. The relabelled next button then opens Ex_2013_Mc_4. Bundle save and
 * restore carry the timer, mark, label, enabled flags and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2013;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2013_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Two-minute limit; also the initial mTimeLeftInMillis, so the counter first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2013_MC_AN31;
    String EX2013_MC_AN32;
    String EX2013_MC_AN33;
    String EX2013_MC_AN34;

    String EX2013_MC_Q3;

    TextView ques, marks;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;

    // Counters
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the remaining time between ticks and across recreation; startTimer counts down from
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline recorded by startTimer, used on restore to subtract the time that passed
     * while the activity was recreated.
     */
    private long mEndTime;


    /**
     * Remember which backgrounds calculate() coloured, so they can be repainted after a rotation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Filled from the options in onSaveInstanceState and read back in onRestoreInstanceState;
     * false marks an already graded question.
     */
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header in Port
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            // Looked up only outside landscape, so in landscape these header fields remain null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // Texts are copied from Ex_2013_Start's static fields as they stand when this screen is
        // created.
        EX2013_MC_Q3 = Ex_2013_Start.ThingsMC_Q3;
        EX2013_MC_AN31 = Ex_2013_Start.ThingsMC_AN31;
        EX2013_MC_AN32 = Ex_2013_Start.ThingsMC_AN32;
        EX2013_MC_AN33 = Ex_2013_Start.ThingsMC_AN33;
        EX2013_MC_AN34 = Ex_2013_Start.ThingsMC_AN34;


        ques.setText(EX2013_MC_Q3);
        rbtn1.setText(EX2013_MC_AN31);
        rbtn2.setText(EX2013_MC_AN32);
        rbtn3.setText(EX2013_MC_AN33);
        rbtn4.setText(EX2013_MC_AN34);

        updateCountDownText();
        // Tapping the counter stops the timer without grading, so the answer is then graded only
        // when next() is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A restored instance does not start the timer here; onRestoreInstanceState resumes it
        // from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Grades the answer with option 4 as the only one worth a mark. The key is reset to 0 first,
     * so an empty or wrong choice cannot leave a previous 1 in place. apply() updates the
     * in-memory preferences immediately, so getInt reads the value just written. For example, with
     * option 2 checked the key stays 0, rbtn2 turns red and rbtn4 turns green; with option 4
     * checked the mark shows 1.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsExams", 0);

        SharedPreferences.Editor editor;
        editor = prefs.edit();

        editor.putInt("EX2013_MC_AN3", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("EX2013_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_MC_AN3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2013_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_MC_AN3", 1);
            editor.apply();
            green4 = true;
        }
        int EX2013_MC_AN3 = prefs.getInt("EX2013_MC_AN3", 0);
        // rbtn4 is painted green whatever was chosen, to show the correct answer; all options are
        // then disabled so the answer is fixed.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(EX2013_MC_AN3) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press, while the label is unchanged, grades, relabels the button and cancels the
     * timer; any later press starts Ex_2013_Mc_4.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent int_next = new Intent(Ex_2013_Mc_3.this, Ex_2013_Mc_4.class);
            startActivity(int_next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        Intent toexams = new Intent(this, ThingExams.class);
        startActivity(toexams);
    }


    /**
     * Sets the deadline before starting, so a save taken mid-countdown stores a valid endTime. The
     * timer starts from mTimeLeftInMillis, which the caller must set: 120000 initially, or the
     * remainder on restore.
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
                // On timeout the answer is graded automatically, and relabelling the button makes
                // the following press navigate rather than grade again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Integer division truncates: for example, 61999 ms gives 61 s, which is 1 minute and 1
     * second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label decides which branch next() takes, so it is saved to keep a graded question
        // from being graded again after rotation.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        // enabled state
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        // color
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
        // Shows the saved remainder at once; if the timer was running it is replaced by the
        // deadline minus the current time. For example, a deadline 30000 ms away at save time and
        // a 500 ms recreation leave 29500 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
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
        // This step only disables options; those saved as enabled keep the state they were created
        // with.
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
        // Color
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
        // Red is applied after green, so an option flagged both ways ends up red.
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
        // Cancelling prevents a late onFinish from grading and touching views after this activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
