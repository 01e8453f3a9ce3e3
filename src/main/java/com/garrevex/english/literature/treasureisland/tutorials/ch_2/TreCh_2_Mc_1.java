/*
 * Runs question 1 of a chapter-2 multiple-choice quiz. It shows the question and four options read
 * from static fields on TreCh_2_Start, starts a two-minute countdown, and grades the chosen
 * option. Grading runs from either the first press of the next button or the timer running out.
 * Both paths call calculate, which stores the mark in SharedPreferences, colours the options and
 * locks them, and both then relabel the button so the following press opens TreCh_2_Mc_2. The
 * timer's end time, the button label, the mark text and the colour and enabled flags go into the
 * instance-state Bundle and are reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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

public class TreCh_2_Mc_1 extends AppCompatActivity {
    public static Dialog diolMC1;
    TextView marks;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques;
    String Ch_2_MC_Q1;
    String Ch_2_MC_AN11;
    String Ch_2_MC_AN12, Ch_2_MC_AN13, Ch_2_MC_AN14;



    private Button btnnext;
    private TextView ch_header;
    View header;

    private Button btnexe;

    /**
     * Full question time in milliseconds: 120000 ms is two minutes and first shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown reaches zero. After recreation the remaining time is
     * recomputed from it, so time spent while the activity was rebuilt still counts.
     */
    private long mEndTime;

    /**
     * Remaining time. Each tick overwrites it, and it is saved and restored across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The red and green flags record which backgrounds calculate painted, so that a restore can
     * paint them again.
     */
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green1, green2, green3;
    private boolean green4 = false;

    /**
     * Binds the layout views, fills in the question and option text, and starts the timer only on
     * a fresh launch.
     */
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

        btnnext = (Button) findViewById(R.id.next);
        //Block screenshots and screen recording
        getWindow().setFlags
                (
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );

        // The header views are looked up and styled only when the screen is not in landscape; in
        // landscape they are left untouched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and answer text come from static fields on TreCh_2_Start, so they must be
        // set before this screen opens.
        Ch_2_MC_Q1 = TreCh_2_Start.ThChMC_Q1;
        Ch_2_MC_AN11 = TreCh_2_Start.ThChMC_AN11;
        Ch_2_MC_AN12 = TreCh_2_Start.ThChMC_AN12;
        Ch_2_MC_AN13 = TreCh_2_Start.ThChMC_AN13;
        Ch_2_MC_AN14 = TreCh_2_Start.ThChMC_AN14;


        ques.setText(Ch_2_MC_Q1);
        rbtn1.setText(Ch_2_MC_AN11);
        rbtn2.setText(Ch_2_MC_AN12);
        rbtn3.setText(Ch_2_MC_AN13);
        rbtn4.setText(Ch_2_MC_AN14);

        // Shows the starting 02:00 before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer and shows the result. Option 4 is worth 2 and every other option is worth
     * 0. The mark is written to the "TreasCh" preferences under "Ch2_MUCH_1", then the options are
     * disabled.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor sped = sp.edit();
        // Resets the mark to 0 first, so a mark left from an earlier attempt does not stay when no
        // option is checked.
        sped.putInt("Ch2_MUCH_1", 0);
        sped.apply();

        // Each checked option overwrites the key and paints its own background: options 1 to 3
        // write 0 in red, and option 4 writes 2 in green.
        if (rbtn1.isChecked()) {
            sped.putInt("Ch2_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sped.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sped.putInt("Ch2_MUCH_1", 0);
            red2 = true;
            sped.apply();
        }
        if (rbtn3.isChecked()) {
            sped.putInt("Ch2_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sped.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            sped.putInt("Ch2_MUCH_1", 2);
            sped.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written. For example, with option 4 checked i is 2, and with nothing checked it is 0.
        int i = sp.getInt("Ch2_MUCH_1", 0);

        // Option 4 is painted green even when it was not chosen, so the correct answer is always
        // shown after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;


        // Shows the numeric mark followed by a fixed suffix.
        marks.setText(Integer.toString(i) + "  درجة");


        // Disabling every option stops the answer from changing after it has been graded.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades the answer and relabels the button; the second press, recognised by
     * that new label, opens question 2.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {


            Intent p = new Intent(TreCh_2_Mc_1.this, TreCh_2_Mc_2.class);
            startActivity(p);
        } else {
            // Stopping the timer after grading keeps onFinish from calling calculate a second
            // time.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(TreCh_2_Mc_1.this, TreaExe.class);
        startActivity(i);

    }

    /**
     * Records the end time and starts a countdown for whatever time is left, ticking once per
     * second.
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
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Formats the remaining time as minutes and seconds. For example, 75500 ms gives 75 s, which
     * is 1 minute 15 seconds, shown as "01:15".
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

        // Saves the remaining time, the running flag and the end time so the countdown can be
        // resumed.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key spelled the same as the label, and it is read
        // back under that key.
        outState.putString("التالي", btnnext.getText().toString());

        // Reads the current enabled state of each option into the edit flags just before saving
        // them.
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
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // If the timer was still running, the remaining time is recomputed from the saved end
        // time. For example, an end time 40000 ms from now resumes with 40000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();


            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabled options are changed; options that were enabled keep their layout default.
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

        // Green is applied before red, so a button flagged both ways ends up red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and stops onFinish from grading and updating views after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
