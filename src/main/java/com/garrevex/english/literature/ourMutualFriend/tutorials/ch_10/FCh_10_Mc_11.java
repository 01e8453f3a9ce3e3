/*
 * Runs one timed multiple-choice question. onCreate fills a question and four radio options from
 * static fields of FCh_10_Start and starts a two-minute countdown. Grading happens in calculate,
 * reached either from the first tap on the next button or when the countdown runs out; it stores a
 * score of 0 or 1 in the OMF_exe preferences, colours the options and locks them. The next
 * button's label doubles as the screen's step, and once it shows the literal label a further tap
 * opens FCh_10_Mc_12. Timer progress, the shown mark, the button label, which options are enabled
 * and the red/green flags survive recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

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

public class FCh_10_Mc_11 extends AppCompatActivity {

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Wall-clock time in ms at which the running countdown reaches zero; saved so a recreated
     * activity can work out the time really left instead of resuming from the last tick.
     */
    private long mEndTime;

    /**
     * 120,000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Updated on every tick; updateCountDownText formats this value, and startTimer hands it to a
     * new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * True from startTimer until finish or cancel; onRestoreInstanceState restarts a timer only
     * when this was saved as true.
     */
    private boolean mTimerRunning;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques,marks;
    String Ch_10_MC_Q11,Ch_10_MC_AN111,Ch_10_MC_AN112,Ch_10_MC_AN113,Ch_10_MC_AN114;
    private Button btnnext,btnexe;

    private TextView ch_header;
    /**
     * Enabled state of each option, captured only in onSaveInstanceState; false means the question
     * had already been graded.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set by calculate for each option painted red, so onRestoreInstanceState can repaint it.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Set by calculate for the option painted green, for the same repaint on restore.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)  findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The question and options are only read here from FCh_10_Start's static fields; this
        // activity does not load them itself.
        Ch_10_MC_Q11 = FCh_10_Start.ThChMC_Q11;
        Ch_10_MC_AN111 = FCh_10_Start.ThChMC_AN111;
        Ch_10_MC_AN112 = FCh_10_Start.ThChMC_AN112;
        Ch_10_MC_AN113 = FCh_10_Start.ThChMC_AN113;
        Ch_10_MC_AN114 = FCh_10_Start.ThChMC_AN114;


        ques.setText(Ch_10_MC_Q11);
        rbtn1.setText(Ch_10_MC_AN111);
        rbtn2.setText(Ch_10_MC_AN112);
        rbtn3.setText(Ch_10_MC_AN113);
        rbtn4.setText(Ch_10_MC_AN114);

        // Shows 02:00 at once instead of a blank counter until the first tick about a second
        // later.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the options stay enabled and
        // can still be graded through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is not recreated on restore once it has finished
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the timer; on recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }



    }

    /**
     * Scores the chosen option: the stored value is 1 only when the third option is checked,
     * otherwise 0, including when nothing is checked. Example: with option 2 checked it writes 0,
     * paints option 2 red, paints option 3 green, shows 0 followed by the label suffix and
     * disables all four.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Reset to 0 first so an unanswered question, such as on time-out, scores 0 rather than
        // keeping a value from an earlier attempt.
        editor.putInt("Ch_10_MC_AN11", 0);

        editor.apply();


            // Each checked option overwrites the same key; if more than one reported checked, the
            // last in order 1 to 4 would decide the score.
            if (rbtn1.isChecked()) {
                editor.putInt("Ch_10_MC_AN11", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor.apply();
            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch_10_MC_AN11", 0);
                red2 = true;
                editor.apply();

            }

            if (rbtn3.isChecked()) {
                editor.putInt("Ch_10_MC_AN11", 1);
                rbtn3.setBackgroundColor(Color.GREEN);
                editor.apply();
                green3 = true;

            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("Ch_10_MC_AN11", 0);
                editor.apply();
                red4 = true;

            }

        int defaultValue = 0;
        // Reads back the score just written; apply updates the in-memory preferences immediately,
        // so the value is current even though the disk write happens later.
        int total_marks = pref.getInt("Ch_10_MC_AN11", defaultValue);
        // The correct option is painted green whatever was chosen, revealing the right answer
        // after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(total_marks) +"  " + "درجة");
        // Disabling every option freezes the answer; onSaveInstanceState later records this
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }


    /**
     * Two-step handler: the first tap grades and stops the timer, the second opens the next
     * question. The step is read from the button's own text rather than a separate field.
     */
    public void next (View view) {

        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this, FCh_10_Mc_12.class);
            startActivity(intent);

        }
        else {

            calculate();

            btnnext.setText("التالي");
            // Cancelled so onFinish cannot run calculate a second time after manual grading.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    /**
     * Opens OMF_exe without finishing this activity, so it stays on the back stack.
     */
    public void toexams (View view) {

        Intent intent2 = new Intent(this, OMF_exe.class);
        startActivity(intent2);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records its end time.
     * Example: with 120,000 ms left at wall time T, mEndTime becomes T + 120,000.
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
                // On time-out the question is graded with whatever is checked and the button moves
                // to its second step, so one tap then advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss, dropping partial seconds: 95,500 ms gives 95 s, shown
     * as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves timer state, the visible mark and label, and per-option flags; enabled states are
        // read from the views at this moment rather than kept current elsewhere.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        String mark = marks.getText().toString();
        outState.putString("mark", mark);

        String mnext = btnnext.getText().toString();
        // The button label is stored under a key equal to the same literal label.
        outState.putString("التالي", mnext);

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
        // Rebuilds what onCreate leaves at its defaults: counter text, mark, button label, a
        // still-running timer, locked options and colours.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();

        // A running timer resumes from the saved end time, not the last tick. Example: end time T
        // + 90,000 and recreation at T + 5,000 leaves 85,000 ms, and startTimer then sets a fresh
        // end time from that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; after onCreate they start enabled, so a saved true
        // needs no action.
        if (!edit1){
            rbtn1.setEnabled(false);

        }

        if (!edit2){
            rbtn2.setEnabled(false);


        }
        if (!edit3){
            rbtn3.setEnabled(false);

        }
        if (!edit4){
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

        // Green is applied before red, so an option flagged both would end up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);

        }

        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);

        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);

        }

        if (red2){
            rbtn2.setBackgroundColor(Color.RED);

        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);

        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);

        }


    }

    @Override
    protected void onDestroy() {
        // Cancelled so no further tick or finish callback reaches this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
