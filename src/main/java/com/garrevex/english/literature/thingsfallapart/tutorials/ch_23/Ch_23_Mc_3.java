/*
 * Shows one timed multiple-choice question, taking the question and four answers from static
 * fields of Ch_23_Start and storing the checked answer's score in the "ThingsCh" shared
 * preferences. A two-minute CountDownTimer starts in onCreate. When it finishes, or when the next
 * button is pressed under any label other than "التالي", calculate scores the answer, colours the
 * buttons and locks them. Once the label reads that string, the next press opens Ch_23_Mc_4
 * instead of grading again. Timer, score text, label, enabled and colour flags pass through the
 * instance-state Bundle, so recreation keeps the graded view and the remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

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

public class Ch_23_Mc_3 extends AppCompatActivity {

    /**
     * Question and answer texts are copied from Ch_23_Start in onCreate and only read to fill the
     * views.
     */
    String Ch_23_MC_Q3, Ch_23_MC_AN31, Ch_23_MC_AN32, Ch_23_MC_AN33, Ch_23_MC_AN34;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    View header;
    public static Dialog diolMC1;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * edit1 to edit4 hold each radio button's enabled state at save time. mTimerRunning is cleared
     * by every path that stops the timer, and onRestoreInstanceState restarts the countdown only
     * when it is true.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4;
    /**
     * These flags record which buttons calculate painted, so onRestoreInstanceState can repaint
     * them after recreation; red marks a wrong checked answer, green the correct one.
     */
    private boolean red1, red2 ,red3, green1, green2, green3;
    /**
     * Wall-clock time in milliseconds at which the countdown should end; it is set in startTimer
     * and lets a restore subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * 120000 ms is the two minutes shown as "02:00" when the screen first opens.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean red4 = false;
    private boolean green4 = false;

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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header text and colour are set only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_23);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_23_MC_Q3 = Ch_23_Start.ThChMC_Q3;
        Ch_23_MC_AN31 = Ch_23_Start.ThChMC_AN31;
        Ch_23_MC_AN32 = Ch_23_Start.ThChMC_AN32;
        Ch_23_MC_AN33 = Ch_23_Start.ThChMC_AN33;
        Ch_23_MC_AN34 = Ch_23_Start.ThChMC_AN34;



        ques.setText(Ch_23_MC_Q3);
        rbtn1.setText(Ch_23_MC_AN31);
        rbtn2.setText(Ch_23_MC_AN32);
        rbtn3.setText(Ch_23_MC_AN33);
        rbtn4.setText(Ch_23_MC_AN34);

        // Shows the full starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later recreation will not restart it and the shown time stays frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onStart, restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the answer. The key "Ch_23_MC_AN3" is first reset to 0, then each checked button
     * writes 2 for the second button or 0 for any other, and a wrong choice is marked red. The
     * score is read back from the same SharedPreferences, whose apply updates the in-memory values
     * at once. For example, checking the second button shows "2  درجة", while checking none leaves
     * 0. The second button is then painted green whatever was chosen, and all four buttons are
     * disabled so the answer cannot change.
     */
    public void calculate() {


        SharedPreferences sp1 = getSharedPreferences("ThingsCh", 0);

        SharedPreferences.Editor editor1 = sp1.edit();

        editor1.putInt("Ch_23_MC_AN3",0);
        editor1.apply();
        if (rbtn1.isChecked()) {
            int i = 0;
            editor1.putInt("Ch_23_MC_AN3",i);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor1.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor1.putInt("Ch_23_MC_AN3",2);
            green2 = true;
            editor1.apply();
        }


        if (rbtn3.isChecked()) {
            int i = 0;
            editor1.putInt("Ch_23_MC_AN3",i);
            rbtn3.setBackgroundColor(Color.RED);
            editor1.apply();
            red3= true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor1.putInt("Ch_23_MC_AN3",0);
            editor1.apply();
            red4 = true;
        }

        int score = sp1.getInt("Ch_23_MC_AN3",0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+ "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A press under any other label grades, relabels and stops the timer; the following press, now
     * matching the label, moves on to Ch_23_Mc_4.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(this, Ch_23_Mc_4.class);
            startActivity(in);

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
     * Opens the ThingExe activity; the view argument is not used.
     */
    public void toexams(View view) {
        Intent exe = new Intent(this, ThingExe.class);
        startActivity(exe);
    }

    /**
     * Records the absolute end time before starting a countdown of mTimeLeftInMillis with
     * one-second ticks, so a restore can work out what is left.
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
                // Expiry grades whatever is checked (0 if nothing) and sets the label so the next
                // press navigates instead of grading.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division turns milliseconds into minutes and seconds: for example, 65000 ms is 65 s,
     * shown as "01:05". The default locale decides the digits.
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

        // Remaining time, running flag and end time are all saved so onRestoreInstanceState can
        // choose between resuming and freezing the countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label string itself; restoring it
        // keeps the grade-or-navigate choice made in next.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time, so buttons disabled by calculate
        // stay locked after recreation.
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

        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // still counts. With an end 90000 ms after moment t and a restore at t + 30000, the timer
        // resumes with 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabled states are reapplied; buttons saved as enabled are left as the new views
        // were created.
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

        // The red checks run after the green ones, so a button flagged both ways would end up red.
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
     * Cancelling here stops ticks and onFinish from touching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
