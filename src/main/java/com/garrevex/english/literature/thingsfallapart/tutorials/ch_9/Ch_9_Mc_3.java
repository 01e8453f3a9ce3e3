/*
 * Runs the third timed multiple-choice question for chapter 9: onCreate shows the question and
 * four options taken from static fields on Ch_9_Start and starts a two-minute countdown. Either
 * pressing Next or the countdown expiring calls calculate(), which saves the mark under
 * "Ch_9_MC_AN3" in the "ThingsCh" preferences, colours the options and locks them. Once Next has
 * been relabelled, pressing it again opens Ch_9_Mc_4. The timer, the deadline, the mark, the
 * label, the locks and the colour flags are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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

public class Ch_9_Mc_3 extends AppCompatActivity {


    /**
     * Time allowed per question is 120000 ms, which is 120 s and appears as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    View header;

    public static Dialog diolMC1;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    private TextView ch_header;

    private Button btnexe;

    private Button btnnext;


    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time left, refreshed by each tick and written to the Bundle; it begins at the full
     * allowance.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, used after recreation to deduct the seconds that elapsed meanwhile.
     */
    private long mEndTime;

    String Ch_9_MC_Q3, Ch_9_MC_AN31, Ch_9_MC_AN32, Ch_9_MC_AN33, Ch_9_MC_AN34;


    /**
     * Enabled states of the four options, captured only in onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Green flags let onRestoreInstanceState repaint options that calculate() marked correct.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Red flags let onRestoreInstanceState repaint the wrong choices that calculate() marked.
     */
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

        //---------------------------------SecureAndroid----------------------------------------------
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //---------------------------------Change Header----------------------------------------------

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header is changed only outside landscape orientation.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);


            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);

        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);


        marks = (TextView) findViewById(R.id.marks);

        // These static fields on Ch_9_Start must already hold the question texts when this
        // activity starts.
        Ch_9_MC_Q3 = Ch_9_Start.ThChMC_Q3;
        Ch_9_MC_AN31 = Ch_9_Start.ThChMC_AN31;
        Ch_9_MC_AN32 = Ch_9_Start.ThChMC_AN32;
        Ch_9_MC_AN33 = Ch_9_Start.ThChMC_AN33;
        Ch_9_MC_AN34 = Ch_9_Start.ThChMC_AN34;


        ques.setText(Ch_9_MC_Q3);
        rbtn1.setText(Ch_9_MC_AN31);
        rbtn2.setText(Ch_9_MC_AN32);
        rbtn3.setText(Ch_9_MC_AN33);
        rbtn4.setText(Ch_9_MC_AN34);


        // Displays the starting value before any tick fires.
        updateCountDownText();

        // Tapping the countdown cancels it without grading, and the answer is still taken when
        // Next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a first launch. On recreation, onRestoreInstanceState restarts
        // it from the deadline, and starting here too would add a second timer running from the
        // full two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Grades the question: option 2 is the only one worth 2 points, while options 1, 3, 4 or no
     * selection give 0. For example, if rbtn2 is checked, the key stores 2 and marks displays 2
     * with the fixed suffix.
     */
    public void calculate() {

        SharedPreferences mPref1 = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPref1.edit();

        // Writing 0 up front means an unanswered question overwrites any earlier mark with 0.
        editor.putInt("Ch_9_MC_AN3", 0);
        editor.apply();


        if (rbtn1.isChecked()) {

            editor.putInt("Ch_9_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();


        }
        // This is the one branch that writes 2, and a later branch would overwrite it with 0 if
        // another option also reported checked.
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN3", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_9_MC_AN3", 0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }


        // The value was just written through apply(), which updates the in-memory preferences at
        // once, so this read returns it.
        int score = mPref1.getInt("Ch_9_MC_AN3", 0);

        // Option 2 is marked green unconditionally, so the correct answer is visible even after a
        // wrong choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // The options are locked after grading, and this enabled state is what onSaveInstanceState
        // snapshots.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The first press grades and relabels the button, and a press while it shows that label starts
     * Ch_9_Mc_4.
     */
    public void next(View v) {

        // This matches the literal written by the else branch and by onFinish.
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent int5 = new Intent(this, Ch_9_Mc_4.class);
            startActivity(int5);

        } else {

            // The timer is cancelled after grading so that onFinish cannot run calculate() again.
            calculate();

            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts ThingExe.
     */
    public void toexams(View v) {

        Intent exe = new Intent(this, ThingExe.class);
        startActivity(exe);

    }


    /**
     * The deadline is fixed before the timer is built, so restarting after restore keeps the
     * original end time.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time in one-second steps.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On timeout, the question is graded automatically and the button is relabelled,
                // so Next then moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();


                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // For example, 61999 ms gives 61 whole seconds, which is 1 minute and 1 second, shown as
        // 01:01.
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
        outState.putLong("endTime",mEndTime);

        // The label is stored as text, and restoring it puts next() back in the same stage.
        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());



        // Captured from the buttons, so a graded question restores as locked.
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

        // The saved value is shown, then overwritten below when the timer was running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is the deadline minus now, for example an end 30000 ms away gives
            // 00:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // This can only disable, and options not disabled keep the layout's default.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }

        if(!edit2) {
            rbtn2.setEnabled(false);
        }

        if(!edit3) {
            rbtn3.setEnabled(false);
        }

        if(!edit4) {
            rbtn4.setEnabled(false);
        }






        green1 =  savedInstanceState.getBoolean("green1");
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");
        green4 =  savedInstanceState.getBoolean("green4");



        red1 =  savedInstanceState.getBoolean("red1");
        red2 =  savedInstanceState.getBoolean("red2");
        red3 =  savedInstanceState.getBoolean("red3");
        red4 =  savedInstanceState.getBoolean("red4");



        // Greens are painted before reds, so an option with both flags shows red.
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
     * Cancelling here stops pending ticks and onFinish from touching views once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
