/*
 * Shows one timed multiple-choice question and marks it when the user taps the next button or when
 * a two-minute CountDownTimer runs out. The question and its four answers come from static fields
 * of FCh_2_Start. Marking goes through calculate, which writes 1 or 0 under this question's key in
 * the OMF_exe preferences, colours the answers, shows the score and disables the choices. The next
 * button works in two steps: the first tap marks and stops the timer, and a later tap opens
 * FCh_2_Mc_14. Timer, label, score text and button states are kept across recreation through the
 * instance Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_13 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_2_MC_Q13, Ch_2_MC_AN131, Ch_2_MC_AN132, Ch_2_MC_AN133, Ch_2_MC_AN134;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;

    /**
     * Full answering time is 120000 ms, which is shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting. It is saved so that onRestoreInstanceState knows
     * whether to start a new one.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time. It is updated on each tick and shown by updateCountDownText, and it starts
     * at the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running timer ends, so a recreated screen counts only what is
     * really left.
     */
    private long mEndTime;

    View header;

    /**
     * Enabled state of each choice. It is copied from the buttons only when saving and is read
     * back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate. They are saved so the green and red backgrounds can be
     * painted again after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //radio buttons
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        //textviews
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        //buttons
        btnnext = findViewById(R.id.next);

        //prevent from taking a screenshot or screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // the chapter header is only set up when not in landscape
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

                marks = findViewById(R.id.marks);
        //get data from first screen
        Ch_2_MC_Q13 = FCh_2_Start.ThChMC_Q13;
        // The screen shows whatever these static fields of FCh_2_Start hold at this moment. The
        // third answer is the one calculate scores as correct.
        Ch_2_MC_AN131 = FCh_2_Start.ThChMC_AN131;
        Ch_2_MC_AN132 = FCh_2_Start.ThChMC_AN132;
        Ch_2_MC_AN133 = FCh_2_Start.ThChMC_AN133;
        Ch_2_MC_AN134 = FCh_2_Start.ThChMC_AN134;

        //set on screen
        ques.setText(Ch_2_MC_Q13);
        rbtn1.setText(Ch_2_MC_AN131);
        rbtn2.setText(Ch_2_MC_AN132);
        rbtn3.setText(Ch_2_MC_AN133);
        rbtn4.setText(Ch_2_MC_AN134);

        // Shows the starting value before the first tick arrives, which is 02:00 on a fresh
        // screen.
        updateCountDownText();

        // Tapping the countdown stops the timer without marking, so no timeout marking follows.
        // The choices stay open until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the full two minutes. After recreation, onRestoreInstanceState
        // restarts the timer from the saved end time instead, and only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //mark the answer, save the score and lock the choices
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences(
                "OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // The score is reset to 0 first, so when no choice is checked both the stored score and
        // the shown score are 0.
        editor.putInt("Ch_2_MC_AN13", 0);
        editor.apply();

        // Each checked choice writes its own mark. Only the third choice writes 1, and a checked
        // wrong choice is painted red and flagged for restore.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN13", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;

            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN13", 0);

            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_MC_AN13", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN13", 0);
            editor.apply();

            red4 = true;


        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // written. For example, checking the third choice gives 1, and any other choice or none
        // gives 0.
        int score = sharedPref.getInt("Ch_2_MC_AN13", 0);
        // The correct third choice is painted green whatever was picked, so a wrong answer shows
        // its own red next to the right green.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling the choices locks the answer. onSaveInstanceState reads these enabled states
        // to keep the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    //next q
    public void next(View view) {

        // The button label doubles as state. Once it matches the text set after marking, a tap
        // opens question 14 instead of marking again.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(FCh_2_Mc_13.this, FCh_2_Mc_14.class));
        } else {

            // Marking comes first. Cancelling the timer afterwards keeps onFinish from marking a
            // second time.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    //go to the test
    public void toexams(View view) {
        startActivity(new Intent(FCh_2_Mc_13.this, OMF_exe.class));

    }

    private void startTimer() {
        // The end time is taken from the current remaining time, so a timer restarted after
        // recreation still ends at the original moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time remains, with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout marks the answer just as a first tap on next would. It also switches
                // the label so the next tap navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 95500 ms gives 95 s,
        // shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the end time are stored. Restore uses the end time when the
        // timer was running and the remaining time otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score text and the button label are saved because marking sets them at runtime. The
        // label is stored under a key equal to the marked-state label.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the buttons here, because calculate changes the buttons but
        // not these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);


        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);


    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first. If the timer was running, it is replaced by the
        // time left until the saved end time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time 30000 ms from now leaves 30000 ms. startTimer then records
            // an end time equal to the saved one.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only a false flag disables a choice; a true flag leaves the button as the recreated
        // layout has it.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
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

        // Greens are painted before reds, so if both flags were set for one choice, the red would
        // show.
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);

        }

        if (red1){rbtn1.setBackgroundColor(Color.RED);

        }
        if (red2){rbtn2.setBackgroundColor(Color.RED);

        }
        if (red3){rbtn3.setBackgroundColor(Color.RED);

        }
        if (red4){rbtn4.setBackgroundColor(Color.RED);

        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
