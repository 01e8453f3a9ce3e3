/*
 * Shows question 7 of the chapter's multiple-choice set under a two-minute countdown. Its question
 * and answer texts come from static strings on TreCh_4_Start. Grading happens in calculate(),
 * reached by the first press of the next button or when time runs out. It writes 2 or 0 under
 * Ch4_MUCH_7 in the TreasCh preferences, marks rbtn2 green as the correct answer, shows the mark
 * and locks the choices. After grading, the button label changes and the next press opens
 * TreCh_4_Mc_8. The timer, mark, label, lock and colour flags are kept across recreation through
 * the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_Mc_7 extends AppCompatActivity
{

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    String Ch_4_MC_AN71;
    String Ch_4_MC_AN72;
    String Ch_4_MC_AN73;
    String Ch_4_MC_AN74;
    String Ch_4_MC_Q7;
    private Button btnexe;
    private Button btnnext;

    private TextView ch_header;

    /**
     * The edit flags are only a snapshot of the buttons' enabled state taken at save time. The
     * colour flags record what calculate() painted so a restore can repaint it.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

    /**
     * The countdown length, 120000 ms, which is also the first value displayed because
     * mTimeLeftInMillis starts from it.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    View header;


    private CountDownTimer mCountDownTimer;

    /**
     * Cleared by onFinish, by grading in next() and by tapping the counter. A restore restarts the
     * timer only while this is true.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, kept so a restored screen can tell how much time really
     * remains.
     */
    private long mEndTime;

    public static Dialog diolMC1;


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
        // FLAG_SECURE prevents screenshots and screen recording of this question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape only, the header gets the chapter title and colour. In landscape both
        // header fields remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header =findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question 7's texts are taken from static fields on TreCh_4_Start as they stand when this
        // screen is created.
        Ch_4_MC_Q7 = TreCh_4_Start.ThChMC_Q7;
        Ch_4_MC_AN71= TreCh_4_Start.ThChMC_AN71;
        Ch_4_MC_AN72 = TreCh_4_Start.ThChMC_AN72;
        Ch_4_MC_AN73 = TreCh_4_Start.ThChMC_AN73;
        Ch_4_MC_AN74 = TreCh_4_Start.ThChMC_AN74;

        ques.setText(Ch_4_MC_Q7);
        rbtn1.setText(Ch_4_MC_AN71);
        rbtn2.setText(Ch_4_MC_AN72);
        rbtn3.setText(Ch_4_MC_AN73);
        rbtn4.setText(Ch_4_MC_AN74);
        // 120000 ms divides to 120 s, so the counter first reads 02:00.
        updateCountDownText();

        // Tapping the countdown only stops the timer. Nothing is graded and mTimerRunning is
        // cleared, so a recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated screen leaves the timer to onRestoreInstanceState, which restarts it only if
        // it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        // Mode 0 is MODE_PRIVATE. Writing 0 first means that with nothing checked the stored score
        // is 0.
        SharedPreferences SP = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor e = SP.edit();
        e.putInt("Ch4_MUCH_7", 0);
        e.apply();

        // Each checked button overwrites the score in order, so the last checked one wins. Only
        // rbtn2 stores 2; any other button stores 0.
        if (rbtn1.isChecked()) {
            e.putInt("Ch4_MUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            e.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            e.putInt("Ch4_MUCH_7", 2);
            green2 = true;
            e.apply();
        }
        if (rbtn3.isChecked()) {
            e.putInt("Ch4_MUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            e.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            e.putInt("Ch4_MUCH_7", 0);
            e.apply();
            red4 = true;
        }

        // Because apply() updates memory immediately, this returns the score just put, for example
        // 0 after rbtn3 was chosen.
        int a = SP.getInt("Ch4_MUCH_7", 0);
        // rbtn2 is painted green regardless of the choice, so a wrong pick shows red alongside it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(a) + "  درجة");
        // All four answers are locked after grading. The lock survives recreation because
        // onSaveInstanceState reads isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // The label tells the two presses apart. Before grading this press grades; after
        // calculate() the label is the one set below, and the press opens question 8.
        if("التالي".contentEquals(btnnext.getText()))
        {
            // Question 8 is started without finishing this screen, so this screen stays behind it
            // on the back stack.
            Intent i = new Intent(TreCh_4_Mc_7.this, TreCh_4_Mc_8.class);
            startActivity(i);

        }
        else
        {
            // The timer is cancelled after grading so onFinish cannot grade the question again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        Intent i=new Intent(TreCh_4_Mc_7.this, TreaExe.class);
        startActivity(i);
    }


    private void startTimer() {
        // The end time counts from the current remainder, which after a restore has already been
        // reduced by the time spent away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each tick, roughly every second, stores the remainder so it can be saved and displayed.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is graded (nothing checked scores 0),
                // and the label changes so the next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
                }
        }.start();

    }


    private void updateCountDownText() {
        // Milliseconds are truncated to whole seconds: 59999 ms becomes 59 s, which displays as
        // 00:59.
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
        outState.putString("mark",marks.getText().toString());
        // next() depends on the label, so it must be saved for the grading step to be remembered.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views because calculate() disables them without setting any flag.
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

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Displays the saved remainder, which remains on screen if the timer was not running.
        updateCountDownText();

        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Elapsed wall-clock time is removed. For example, saving with 40000 ms left and
            // restoring 3000 ms later gives about 37000 ms. A non-positive result makes the timer
            // finish immediately and grade.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only disabled here, never enabled, keeping the lock set by calculate().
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

        // Red flags are applied after green ones, so red wins on any button that has both.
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

    @Override
    protected void onDestroy() {
        // Stops further ticks and the finish callback from touching this screen's views or grading
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
