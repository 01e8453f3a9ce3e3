/*
 * One timed multiple-choice question screen. onCreate fills a question view and four radio buttons
 * from static strings held by FCh_2_Start, then starts a two-minute countdown. Scoring happens in
 * calculate, which runs from either the next button or the timer running out. It writes 0 or 1 to
 * the shared preferences file "OMF_exe" under "Ch_2_MC_AN4", shows the mark, colours the options
 * and locks them. After scoring, the next button's label changes, and a further tap opens
 * FCh_2_Mc_5. Timer, mark, label, enabled states and colour flags survive recreation through
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_4 extends AppCompatActivity {


    /**
     * Current countdown. Each startTimer call replaces it, and it is cancelled by a tap on the
     * counter, by next after scoring, and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;


    /**
     * True only while a countdown is live; it is saved so onRestoreInstanceState knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;

    private Button btnnext;


    private Button btnexe;

    private TextView mTextViewCountDown;

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set by calculate for each checked option other than rbtn3, and replayed by
     * onRestoreInstanceState to repaint it red; nothing here sets red3.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Green flags for the same repaint; calculate sets only green3.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Remaining time, refreshed on every tick; it starts at the full two minutes (120000 ms).
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown reaches zero; restoring subtracts the current time from
     * it, so time spent while the activity was recreated still counts.
     */
    private long mEndTime;

    View header;
    public static Dialog diolMC1;


    String Ch_2_MC_Q4;

    String Ch_2_MC_AN41;
    String Ch_2_MC_AN42;
    String Ch_2_MC_AN43;
    String Ch_2_MC_AN44;

    private static final long START_TIME_IN_MILLIS = 2 * 60 * 1000;
    private TextView ch_header;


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

        //Disable screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);


        // The question and answer texts come from static fields of FCh_2_Start, read once here.
        Ch_2_MC_Q4 = FCh_2_Start.ThChMC_Q4;

        Ch_2_MC_AN41 = FCh_2_Start.ThChMC_AN41;
        Ch_2_MC_AN42 = FCh_2_Start.ThChMC_AN42;
        Ch_2_MC_AN43 = FCh_2_Start.ThChMC_AN43;
        Ch_2_MC_AN44 = FCh_2_Start.ThChMC_AN44;

        ques.setText(Ch_2_MC_Q4);


        rbtn1.setText(Ch_2_MC_AN41);


        rbtn2.setText(Ch_2_MC_AN42);


        rbtn3.setText(Ch_2_MC_AN43);


        rbtn4.setText(Ch_2_MC_AN44);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();


        // Tapping the counter stops the countdown without scoring, so onFinish will not score
        // later and only next can score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState instead, so it is not
        // started twice.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Called from next and from the timer's onFinish.
     */
    public void calculate() {
        int x = 0;

        // Resets the stored mark to 0 first, so a run with no option checked stores 0.
        SharedPreferences settings = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Ch_2_MC_AN4", x);
        editor.apply();

        // Each checked branch overwrites the same key in button order, so the final value is 1
        // only if rbtn3 is checked and rbtn4 is not; with rbtn3 alone, 0 is written and then 1
        // stays.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN4", x);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }


        x = 0;
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("Ch_2_MC_AN4", x);
            red2 = true;
            editor.apply();
        }

        // rbtn3 is the only option that earns the mark.
        if (rbtn3.isChecked()) {
            x = 1;
            editor.putInt("Ch_2_MC_AN4", x);

            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }


        x = 0;
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN4", x);
            editor.apply();
            red4 = true;
        }

        // Reads back the value just written; apply updates the in-memory preferences at once, so
        // this sees the last put.
        int score = settings.getInt("Ch_2_MC_AN4", 0);

        // rbtn3 is painted green whatever was chosen, so the scoring answer shows next to any red
        // choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling the options fixes the answer after scoring; onSaveInstanceState saves these
        // enabled states as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Handler for the next button; the button label decides whether this call scores the answer or
     * moves on.
     */
    public void next(View view) {
        // contentEquals compares characters, so it matches whatever CharSequence type getText
        // returns.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_2_Mc_5.class));


        } else {
            // First tap: score, switch the label so the next tap navigates, and stop the countdown
            // so onFinish cannot score again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    /**
     * Counts down from mTimeLeftInMillis, which is the full two minutes on a fresh start or the
     * remaining time after recreation.
     */
    private void startTimer() {
        // The end time is recorded before starting, so a later restore can recompute the remaining
        // time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the answer is scored as it stands and the label is switched, the same as a
            // first tap on next.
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
     * Formats the remaining time as mm:ss with whole seconds truncated; for example, 95400 ms
     * gives 95 s, shown as 01:35.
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
        // The button label is stored under a key equal to the label string itself, and restore
        // reads the same key.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the buttons at save time, so they reflect whether calculate
        // has locked them.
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
     * Runs after onCreate on recreation; onCreate has already reset the texts and enabled states,
     * and this puts the saved ones back.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // The counter is drawn from the saved remaining time first, then corrected below if the
        // timer was running.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time of 100000 with now at 40000 leaves 60000 ms. If the end has
            // passed, the value is zero or negative, and CountDownTimer then calls onFinish at
            // once, which scores the answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; buttons saved as enabled keep the state onCreate gave them.
        if (!edit1) {

            rbtn1.setEnabled(false);


        }
        if (!edit2) {

            rbtn2.setEnabled(false);


        }
        if (!edit3) {

            rbtn3.setEnabled(false);


        }
        if (!edit4) {

            rbtn4.setEnabled(false);


        }

        // The colour flags are restored so later saves carry them forward.
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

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

        // Red is applied after green, so a button flagged both ways ends up red.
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
     * Cancelling stops pending ticks and onFinish, which would otherwise touch this activity's
     * views after it is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
