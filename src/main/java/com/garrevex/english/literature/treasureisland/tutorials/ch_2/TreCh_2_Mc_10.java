/*
 * Runs question 10 of the chapter-2 multiple-choice quiz with the same flow as the other question
 * screens. The question and four options come from static fields on TreCh_2_Start, and a
 * two-minute countdown runs while the user answers. Grading happens on the first press of the next
 * button or when the timer ends, and in both cases calculate scores the answer. calculate stores
 * the score in SharedPreferences, colours the options and disables them, and the button is then
 * relabelled so the following press opens TreCh_2_Mc_11. The countdown, the mark, the button label
 * and the option colours and enabled flags survive recreation through the instance-state Bundle.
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

public class TreCh_2_Mc_10 extends AppCompatActivity {
    public static Dialog diolMC1;
    TextView marks;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques;
    String Ch_2_MC_Q10;
    String Ch_2_MC_AN101, Ch_2_MC_AN102, Ch_2_MC_AN103, Ch_2_MC_AN104;

    private Button btnnext;
    private TextView ch_header;
    View header;
    /**
     * Question time limit: 120000 ms, which is 2 minutes, first displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    private Button btnexe;
    /**
     * Enabled-state snapshot of the four options, written on save and read on restore.
     */
    private boolean edit1, edit2, edit3, edit4;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Absolute time at which the countdown ends, used to work out how much time is left after the
     * activity is recreated.
     */
    private long mEndTime;

    /**
     * Milliseconds still left. Each tick updates it, and it starts at the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * These flags remember the red and green backgrounds set by calculate so that a restore can
     * repaint them.
     */
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green1, green2, green3;
    private boolean green4 = false;

    /**
     * Looks up the views, fills in the question text, and starts the countdown only when there is
     * no saved state.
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

        // The chapter header is set up only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The text is copied from static fields on TreCh_2_Start, which must already hold this
        // question's values.
        Ch_2_MC_Q10 = TreCh_2_Start.ThChMC_Q10;
        Ch_2_MC_AN101 = TreCh_2_Start.ThChMC_AN101;
        Ch_2_MC_AN102 = TreCh_2_Start.ThChMC_AN102;
        Ch_2_MC_AN103 = TreCh_2_Start.ThChMC_AN103;
        Ch_2_MC_AN104 = TreCh_2_Start.ThChMC_AN104;


        ques.setText(Ch_2_MC_Q10);
        rbtn1.setText(Ch_2_MC_AN101);
        rbtn2.setText(Ch_2_MC_AN102);
        rbtn3.setText(Ch_2_MC_AN103);
        rbtn4.setText(Ch_2_MC_AN104);

        updateCountDownText();


        // A tap on the countdown cancels it without grading and marks it as not running, so it
        // will not resume after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When saved state exists, onRestoreInstanceState resumes the timer instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores question 10. Option 1 is worth 2 and options 2 to 4 are worth 0. The score is kept in
     * the "TreasCh" preferences under "Ch2_MUCH_10", and all options are locked afterwards.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor sped = sp.edit();
        // The key is reset to 0 before checking, so no earlier score survives when nothing is
        // selected.
        sped.putInt("Ch2_MUCH_10", 0);
        sped.apply();

        // A checked option 1 writes 2 and turns green; any other checked option writes 0 and turns
        // red.
        if (rbtn1.isChecked()) {
            sped.putInt("Ch2_MUCH_10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            sped.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sped.putInt("Ch2_MUCH_10", 0);
            red2 = true;
            sped.apply();
        }
        if (rbtn3.isChecked()) {
            sped.putInt("Ch2_MUCH_10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sped.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sped.putInt("Ch2_MUCH_10", 0);
            sped.apply();
            red4 = true;
        }

        // The read sees the value just applied, because apply() updates the in-memory map
        // immediately. Choosing option 3 gives 0, and choosing option 1 gives 2.
        int i = sp.getInt("Ch2_MUCH_10", 0);

        // Option 1 is always painted green here, revealing the correct answer whatever was chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;


        // Displays the score as a number followed by a fixed suffix.
        marks.setText(Integer.toString(i) + "  درجة");


        // All options are disabled, so the graded answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label decides the action: before grading, a press grades; after the label
     * changes, a press opens question 11.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {


            Intent p = new Intent(TreCh_2_Mc_10.this, TreCh_2_Mc_11.class);
            startActivity(p);
        } else {
            // The countdown is cancelled right after grading, so it cannot grade again when it
            // finishes.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(TreCh_2_Mc_10.this, TreaExe.class);
        startActivity(i);

    }

    /**
     * Sets the end time from the current clock plus the remaining time, then starts a one-second
     * countdown over that remaining time.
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
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 9999 ms
     * becomes 9 s and is shown as "00:09".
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key for the button text is the same string as the label, and the restore reads it
        // back under that key.
        outState.putString("التالي", btnnext.getText().toString());

        // The current enabled state of each option is captured here so it can be saved.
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

        // A running timer resumes from the saved end time minus the current time. If the end time
        // was 15000 ms ahead, 15000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();


            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Each option that was disabled when saved is disabled again; options that were enabled
        // are left as the layout created them.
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

        // The green flags are applied first and the red ones after, so a button flagged both ways
        // would show red.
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

    /**
     * The countdown is cancelled before the activity goes away, so no tick or finish callback
     * touches its views afterwards.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
