/*
 * Shows the second multiple-choice question with a two-minute countdown, scores the choice, then
 * moves on to the third question. The question and answers come from static fields of
 * Ex_2018_Start. calculate() treats the second option as correct, stores 1 or 0 in shared
 * preferences, colours the options and disables them. The next button's label decides whether a
 * press scores or navigates, and the timer running out triggers the same scoring. Timer, mark
 * text, button label, enabled states and colour flags survive recreation through the saved
 * instance state.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2018;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2018_Mc_2 extends AppCompatActivity {
    /**
     * The edit flags hold the options' enabled states only during save and restore; the green and
     * red flags remember the painted backgrounds so they can be reapplied after recreation.
     */
    private boolean edit1, edit2, edit3, edit4,
            green1, green2, green3, red1, red2,red3;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    String EX2018_MC_Q2, EX2018_MC_AN21, EX2018_MC_AN22, EX2018_MC_AN23, EX2018_MC_AN24;
    private Button btnnext, btnexe;

    private boolean red4 = false, green4 = false;

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Each question gets two minutes (120000 ms).
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private boolean mTimerRunning;

    /**
     * Absolute end time of the countdown, used to work out the true remaining time after
     * recreation.
     */
    private long mEndTime;

    /**
     * Refreshed on each tick, so it is the value saved and shown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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


        // FLAG_SECURE prevents screenshots and display on non-secure screens.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and header colour are configured only in portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }

        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);

        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);


        EX2018_MC_Q2 = Ex_2018_Start.ThChMC_Q2;
        EX2018_MC_AN21 = Ex_2018_Start.ThChMC_AN21;
        EX2018_MC_AN22 = Ex_2018_Start.ThChMC_AN22;
        EX2018_MC_AN23 = Ex_2018_Start.ThChMC_AN23;
        EX2018_MC_AN24 = Ex_2018_Start.ThChMC_AN24;

        ques.setText(EX2018_MC_Q2);
        rbtn1.setText(EX2018_MC_AN21);
        rbtn2.setText(EX2018_MC_AN22);
        rbtn3.setText(EX2018_MC_AN23);
        rbtn4.setText(EX2018_MC_AN24);

        // Displays the full "02:00" before the first tick arrives.
        updateCountDownText();

        // A tap on the countdown halts the timer without scoring, so time running out will not
        // score this question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity resumes its timer in onRestoreInstanceState instead, using the
        // saved end time.
        if (savedInstanceState == null) {

            startTimer();

        }

    }

    /**
     * Stores 1 under "2018_MUCH_2" only when the second option is checked; every other case,
     * including no selection, leaves 0. The second option is always painted green so the correct
     * answer is revealed.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears any earlier mark before the checks run.
        editor.putInt("2018_MUCH_2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2018_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_MUCH_2", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();

            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_2", 0);
            editor.apply();
            red4 = true;
        }

        // Reads back the value just written; apply() has already updated the in-memory copy.
        int result = sharedPreferences.getInt("2018_MUCH_2", 0);

        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;


        marks.setText(Integer.toString(result) + "  marks");
        // Locks every option after scoring; this enabled state is what gets saved and restored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Bound to the next button: it scores on the first press, and once the label is "Next" it
     * opens Ex_2018_Mc_3.
     */
    public void next(View view) {


        if ("Next".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(this, Ex_2018_Mc_3.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish() from scoring a second time and overwriting the
            // label.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens the exam list screen.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);

    }

    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis and records when it will end.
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
                // On timeout the answer is scored as it stands and the button is switched to
                // navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Formats the remaining time as mm:ss. For example, 61999 ms becomes 61 s, shown as "01:01",
     * because integer division drops the 999 ms.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The saved button label restores next()'s mode, and the saved mark keeps the score visible
     * after rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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
     * Runs after onCreate, so restored text and states replace the defaults that onCreate set.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Remaining time is recomputed from the saved end time. For example, with the end 30000 ms
        // away at save time and a restore 2000 ms later, the timer resumes at 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only turns options off, which keeps a scored question locked.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red flags are applied after green ones, so red wins if an option has both.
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


    /**
     * Stops the countdown so callbacks do not reach the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
