/*
 * Shows one timed multiple-choice question whose text and four answers come from static fields of
 * Ch_8_Start, with rbtn2 as the answer scored 2. A two-minute CountDownTimer runs while the user
 * chooses. calculate grades on the first Next press or at timeout, writes the score under its own
 * key in the "ThingsCh" preferences, colours the answers and disables them. After that, Next opens
 * Ch_8_Mc_8. Timer, score text, Next label, enabled states and colour flags survive recreation
 * through the save and restore callbacks, and onDestroy cancels the timer.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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

public class Ch_8_Mc_7 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Countdown length in milliseconds, that is 2 minutes or 02:00 on screen.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown in wall-clock milliseconds. It is saved so that time passing
     * during recreation is subtracted when the timer restarts.
     */
    private long mEndTime;

    /**
     * Record which answers calculate painted green or red. They exist only so
     * onRestoreInstanceState can repaint them.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Enabled-state snapshot, written in onSaveInstanceState and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    View header;

    public static Dialog diolMC1;

    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    TextView marks;

    String Ch_8_MC_Q7;
    String Ch_8_MC_AN71;
    String Ch_8_MC_AN72;
    String Ch_8_MC_AN73;
    String Ch_8_MC_AN74;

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
        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens.
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are set only outside landscape orientation.
        if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The question and answer texts are read from Ch_8_Start's static fields on each creation.
        Ch_8_MC_Q7 = Ch_8_Start.ThChMC_Q7;
        Ch_8_MC_AN71 = Ch_8_Start.ThChMC_AN71;
        Ch_8_MC_AN72 = Ch_8_Start.ThChMC_AN72;
        Ch_8_MC_AN73 = Ch_8_Start.ThChMC_AN73;
        Ch_8_MC_AN74 = Ch_8_Start.ThChMC_AN74;

        ques.setText(Ch_8_MC_Q7);
        rbtn1.setText(Ch_8_MC_AN71);
        rbtn2.setText(Ch_8_MC_AN72);
        rbtn3.setText(Ch_8_MC_AN73);
        rbtn4.setText(Ch_8_MC_AN74);

        // Draws the starting time before the timer's own updates begin.
        updateCountDownText();

        // A tap on the counter stops the countdown for good. With mTimerRunning false, neither
        // onFinish nor a later restore will grade or restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A saved state means recreation, and onRestoreInstanceState decides whether to restart
        // the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The score key is cleared to 0 first, then overwritten by the checked answer, so no selection
     * gives 0. Example: rbtn2 checked stores 2 and leaves only rbtn2 green. rbtn4 checked stores
     * 0, paints rbtn4 red and rbtn2 green. Disabling all four buttons afterwards freezes the
     * choice.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("Ch_8_MC_AN7", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Ch_8_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch_8_MC_AN7", 2);
            green2=true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_8_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch_8_MC_AN7", 0);
            editor.apply();
            red4=true;
        }


        // The value just written by apply is already visible in memory, so the grade read here
        // matches the checked answer.
        int grade = preferences.getInt("Ch_8_MC_AN7", 0);

        // Always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(grade) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A label equal to the literal means grading is done, and the press opens Ch_8_Mc_8. Otherwise
     * the press grades, sets that label and cancels the timer so it cannot grade again on finish.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(this, Ch_8_Mc_8.class));

        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {

        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * The end time is computed before starting so it is ready to save. Each 1000 ms tick refreshes
     * mTimeLeftInMillis and the display.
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

            // At zero the question is graded automatically and Next is relabelled, so the next
            // press goes straight to the next question.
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
     * Whole seconds are split into minutes and remainder seconds, dropping partial seconds.
     * Example: 59999 ms gives 59 s, shown as "00:59".
     */
    private void updateCountDownText() {
        long millisUntilFinished=mTimeLeftInMillis;
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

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

        // Saving the label keeps next's grading check correct after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views, since calculate disables the views without
        // updating these fields.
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

        // The saved time is shown even when the timer stays stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // Remaining time is recomputed from the saved end time. Example: with 30000 ms left at
        // save and 2500 ms spent recreating, the timer restarts at 27500 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Restore only disables; buttons saved as enabled keep the new view's state.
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

        // Red flags are applied after green ones, so red wins if a button has both flags.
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
    }

    /**
     * Stops the CountDownTimer so no tick or onFinish updates views or calls calculate after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
