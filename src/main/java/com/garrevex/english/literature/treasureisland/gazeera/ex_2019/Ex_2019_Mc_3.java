/*
 * Runs one timed multiple-choice question of the 2019 exam. onCreate copies the question and four
 * option texts from static fields of GEx_2019_Start and starts a two-minute countdown. calculate
 * grades the choice, either on the first press of the next button or when the timer expires: it
 * writes a 0 or 1 mark to shared preferences, highlights the options and disables them, and the
 * following press opens Ex_2019_Mc_4. Timer values, the mark text, the button label, enabled
 * states and colour flags are saved to the instance bundle and reapplied after recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2019;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams_Demo;

import java.util.Locale;

public class Ex_2019_Mc_3 extends AppCompatActivity {
    /**
     * Countdown length: 120000 ms, two minutes, shown initially as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private Button btnexe, btnnext;
    View header;

    /**
     * Question and option texts taken from GEx_2019_Start in onCreate; button order follows option
     * order, and the first option is the one graded as correct.
     */
    String EX2019_MC_Q3, EX2019_MC_AN31, EX2019_MC_AN32, EX2019_MC_AN33, EX2019_MC_AN34;

    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time, refreshed on each tick and reused as the duration when startTimer builds a
     * new timer, so a restart resumes instead of beginning again at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, saved so a restore can subtract the time lost during
     * recreation.
     */
    private long mEndTime;

    private boolean mTimerRunning;
    public static Dialog diolMC1;

    /**
     * Enabled state of each option, captured from the buttons only when saving; all four are false
     * after grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags recorded by calculate and saved, so the highlights can be repainted on the new
     * views after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;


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

        // Sets the window as secure, so the system blocks screenshots and screen recording of the
        // question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        EX2019_MC_Q3 = GEx_2019_Start.ThChMC_Q3;
        EX2019_MC_AN31 = GEx_2019_Start.ThChMC_AN31;
        EX2019_MC_AN32 = GEx_2019_Start.ThChMC_AN32;
        EX2019_MC_AN33 = GEx_2019_Start.ThChMC_AN33;
        EX2019_MC_AN34 = GEx_2019_Start.ThChMC_AN34;


        ques.setText(EX2019_MC_Q3);
        rbtn1.setText(EX2019_MC_AN31);
        rbtn2.setText(EX2019_MC_AN32);
        rbtn3.setText(EX2019_MC_AN33);
        rbtn4.setText(EX2019_MC_AN34);

        // Shows the starting time before the first tick, 02:00 on a fresh start.
        updateCountDownText();

        // A tap on the counter stops the countdown without grading; since mTimerRunning turns
        // false, recreation will not restart it, and the answer stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState
        // starts it from the saved end time, and starting here too would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer under key 2019_MUCH_3 in the GTreExams preferences: only the first option
     * scores 1, any other choice or no choice scores 0. For example, picking option 3 writes 0,
     * paints option 3 red and option 1 green, and shows 0 before the fixed suffix.
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The initial 0 ensures that a question left unanswered still records a mark, replacing
        // any earlier score stored under this key.
        editor.putInt("2019_MUCH_3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2019_MUCH_3", 1);
            rbtn1.setBackgroundColor(0xFF00FF00);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xFFFF0000);
            editor.putInt("2019_MUCH_3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2019_MUCH_3", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFFFF0000);
            editor.putInt("2019_MUCH_3", 0);
            editor.apply();
            red4 = true;

        }

        // apply changes the in-memory preferences immediately, so this read sees the mark just
        // written while the disk write proceeds in the background.
        int markValue = sharedPref.getInt("2019_MUCH_3", 0);

        // The correct answer is always highlighted
        rbtn1.setBackgroundColor(0xFF00FF00);
        green1 = true;
        marks.setText(Integer.toString(markValue) + "  درجة");

        // Disabling all options freezes the graded answer; these states are what
        // onSaveInstanceState captures.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press: grade, relabel the button and cancel the timer; once the label equals the fixed
     * next string, a press moves on to the next question activity.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intMCOne = new Intent(this, Ex_2019_Mc_4.class);
            startActivity(intMCOne);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Goes back to the exam list, picking the full or the demo screen by the static
     * TreasureIsland.reg_TI value, which must not be null here.
     */
    public void toexams(View v) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent intExams = new Intent(this, GTreExams.class);
            startActivity(intExams);
        } else {
            Intent intExams_Demo = new Intent(this, GTreExams_Demo.class);
            startActivity(intExams_Demo);
        }
    }

    /**
     * Computes the end time from the current remaining time, keeping the end time and the timer
     * duration consistent after both a fresh start and a restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks; each saves the remaining time into the field that onSaveInstanceState
        // reads and refreshes the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the question is graded automatically and the button moves to its next
            // state, matching the effect of one manual press.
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
     * Shows the remaining time as mm:ss from whole seconds; for example, 61000 ms is 61 s, so 1
     * minute and 1 second, displayed as 01:01.
     */
    private void updateCountDownText() {
        long millisec = mTimeLeftInMillis;
        int minutes = (int) (millisec / 1000) / 60;
        int seconds = (int) (millisec / 1000) % 60;

        String minutesFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(minutesFormatted);
    }

    /**
     * Saves the state needed to rebuild the question screen; the texts themselves are reloaded
     * from GEx_2019_Start in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label string doubles as the bundle key; restoring the label keeps next in the
        // correct stage.
        outState.putString("التالي", btnnext.getText().toString());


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

    /**
     * Called after onCreate during recreation, so the saved mark, label, locks and colours replace
     * the defaults of the new views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Draws the saved remaining time first, before the correction for elapsed time below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time; for example, with the end time
            // 120000 ms after the start and the restore 45000 ms after the start, 75000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only the disabled state is reapplied; a true flag leaves the button as the new layout
        // created it.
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
        // Red is applied after green, so a button flagged both would show red; calculate sets
        // green only on option 1 and red only on options 2 to 4.
        if (green1 == true) {
            rbtn1.setBackgroundColor(0xFF00FF00);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(0xFF00FF00);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(0xFF00FF00);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(0xFF00FF00);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(0xFFFF0000);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(0xFFFF0000);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(0xFFFF0000);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(0xFFFF0000);
        }

    }


    /**
     * Cancelling the timer prevents ticks and automatic grading from reaching views of an activity
     * that is going away.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
