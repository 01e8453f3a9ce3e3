/*
 * Runs one timed multiple-choice question. onCreate copies the question and four option texts from
 * static fields of FCh_9_Start into the views and starts a two-minute countdown. The answer is
 * graded by the first press of the next button, or automatically by the timer's onFinish;
 * calculate stores a score of 0 or 1 in the "OMF_exe" preferences under "Ch_9_MC_AN8", colours the
 * options and locks them. A second press, recognised by the changed button label, opens
 * FCh_9_Mc_9. The timer, the mark text, the label and each option's colour and enabled state go
 * into the instance-state bundle and are reapplied after recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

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

public class FCh_9_Mc_8 extends AppCompatActivity {
    public static Dialog diolMC1;
    TextView ques;
    String Ch_9_MC_Q8, Ch_9_MC_AN81, Ch_9_MC_AN82, Ch_9_MC_AN83, Ch_9_MC_AN84;


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    private Button btnnext;
    private Button btnexe;
    /**
     * The edit flags hold each option's enabled state at save time; the green and red flags record
     * what calculate painted, so restore can repaint it.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;


    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock deadline set by startTimer, used on restore to count the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;
    private TextView ch_header;
    private boolean mTimerRunning;

    View header;
    TextView marks;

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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // The header is set only outside landscape; in landscape, ch_header and header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The texts are read once here, so FCh_9_Start's fields must be filled before this
        // activity starts.
        Ch_9_MC_Q8 = FCh_9_Start.ThChMC_Q8;
        Ch_9_MC_AN81 = FCh_9_Start.ThChMC_AN81;
        Ch_9_MC_AN82 = FCh_9_Start.ThChMC_AN82;
        Ch_9_MC_AN83 = FCh_9_Start.ThChMC_AN83;
        Ch_9_MC_AN84 = FCh_9_Start.ThChMC_AN84;


        ques.setText(Ch_9_MC_Q8);
        rbtn1.setText(Ch_9_MC_AN81);
        rbtn2.setText(Ch_9_MC_AN82);
        rbtn3.setText(Ch_9_MC_AN83);
        rbtn4.setText(Ch_9_MC_AN84);
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; the options stay enabled until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation, onRestoreInstanceState
        // restarts it if needed, so two timers never run.
        if (savedInstanceState == null) {
            startTimer();
        }
        

    }

    /**
     * Option 4 is the only one scored 1; options 1 to 3, or no choice at all, score 0.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing 0 first replaces any score from an earlier attempt, even when nothing is
        // checked.
        editor.putInt("Ch_9_MC_AN8", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_9_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN8", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_9_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN8", 1);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put.
        int score = preferences.getInt("Ch_9_MC_AN8", 0);
        // Option 4 turns green whether or not it was chosen; choosing option 2, for example,
        // leaves 2 red, 4 green and a mark of 0.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking the options prevents changes after grading, and onSaveInstanceState reads these
        // enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // The button label is the state. It is saved in the bundle, so a graded question still
        // navigates after rotation.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_9_Mc_8.this, FCh_9_Mc_9.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(FCh_9_Mc_8.this, OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks once a second, and each tick stores the remaining time and refreshes the
        // mm:ss text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mTimeLeft) {
                mTimeLeftInMillis = mTimeLeft;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out, the question is graded as if next were pressed, and the
                // label switches so the next press moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 95500 ms gives 95 whole seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Resuming from the deadline counts the recreation time: with 45000 ms left at save and
        // 5000 ms elapsed since, 40000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; one saved as enabled keeps its layout default.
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
        // Cancelling keeps onTick and onFinish from touching views or calling calculate after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
