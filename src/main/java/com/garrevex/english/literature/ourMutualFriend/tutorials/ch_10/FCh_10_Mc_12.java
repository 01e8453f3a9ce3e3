/*
 * Presents the next timed multiple-choice question in the same form. onCreate loads the question
 * and its four options from FCh_10_Start and starts a two-minute countdown; calculate grades
 * either on the first next tap or when time runs out. The score, 1 only for the fourth option, is
 * written to the OMF_exe preferences under its own key, after which the options are coloured and
 * disabled. A second tap on next, recognised by the button's literal label, opens FCh_10_Mc_13.
 * Countdown, mark, label, option locks and colour flags are restored from the saved-instance
 * Bundle after recreation.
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

public class FCh_10_Mc_12 extends AppCompatActivity {

    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Wall-clock end of the countdown in ms, kept so a restored screen resumes from the real
     * remaining time.
     */
    private long mEndTime;

    /**
     * Two minutes, 120,000 ms, displayed as 02:00 before any tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Rewritten on each tick and used both for display and when a new timer is built.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Saved and checked on restore to decide whether a countdown must be restarted.
     */
    private boolean mTimerRunning;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques,marks;
    String Ch_10_MC_Q12,Ch_10_MC_AN121,Ch_10_MC_AN122,Ch_10_MC_AN123,Ch_10_MC_AN124;
    private Button btnexe;
    private Button btnnext;

    private TextView ch_header;
    /**
     * Per-option enabled state, filled only when saving; false means the question was graded
     * before recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Marks options calculate painted red, for repainting in onRestoreInstanceState.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Marks the option calculate painted green, repainted the same way on restore.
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
        btnexe = (Button) findViewById(R.id.exe);

        // FLAG_SECURE prevents screenshots and screen recording of this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape only are the header views fetched and styled; in landscape ch_header
        // and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)  findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The texts come from static fields of FCh_10_Start; nothing here loads them.
        Ch_10_MC_Q12 = FCh_10_Start.ThChMC_Q12;
        Ch_10_MC_AN121 = FCh_10_Start.ThChMC_AN121;
        Ch_10_MC_AN122 = FCh_10_Start.ThChMC_AN122;
        Ch_10_MC_AN123 = FCh_10_Start.ThChMC_AN123;
        Ch_10_MC_AN124 = FCh_10_Start.ThChMC_AN124;


        ques.setText(Ch_10_MC_Q12);
        rbtn1.setText(Ch_10_MC_AN121);
        rbtn2.setText(Ch_10_MC_AN122);
        rbtn3.setText(Ch_10_MC_AN123);
        rbtn4.setText(Ch_10_MC_AN124);

        // Displays 02:00 immediately rather than an empty counter before the first tick.
        updateCountDownText();
        // A tap on the counter halts the countdown without grading; the options remain usable and
        // next can still grade them.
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

        // A fresh launch starts the timer; a recreated one leaves the choice to
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }



    }

    /**
     * Grades the chosen option: the fourth scores 1, the others and no selection score 0. Example:
     * with option 3 checked it writes 0, paints option 3 red, then paints option 4 green, shows 0
     * with the label suffix and disables all options.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Written as 0 before checking options so a time-out with no selection stores 0 instead of
        // an older value.
        editor.putInt("Ch_10_MC_AN12", 0);

        editor.apply();

            // All four checks write the same key; were several checked, the last in order 1 to 4
            // would set the score.
            if (rbtn1.isChecked()) {
                editor.putInt("Ch_10_MC_AN12", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor.apply();
            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch_10_MC_AN12", 0);
                red2 = true;
                editor.apply();

            }

            if (rbtn3.isChecked()) {
                editor.putInt("Ch_10_MC_AN12", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;

            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch_10_MC_AN12", 1);
                editor.apply();
                green4 = true;

            }

        int defaultValue = 0;
        // apply updates the in-memory preferences immediately, so this read sees the value just
        // written before the disk write completes.
        int total_marks = pref.getInt("Ch_10_MC_AN12", defaultValue);
        // The fourth option always turns green after grading, showing the correct answer
        // regardless of the choice.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(total_marks) +"  " + "درجة");
        // Locking all options prevents regrading; the locked state is saved later via isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
     /**
      * First tap grades and stops the countdown; once the label reads the literal text, a tap
      * opens FCh_10_Mc_13. The button text is the only record of which step applies.
      */
     public void next (View view) {

        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this, FCh_10_Mc_13.class);
            startActivity(intent);

        }
        else {

            calculate();

            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time after the user already did.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

            }


    }

    /**
     * Starts OMF_exe and leaves this activity on the back stack, since it is not finished.
     */
    public void toexams (View view) {

        Intent intent2 = new Intent(this, OMF_exe.class);
        startActivity(intent2);
    }

    /**
     * Begins a one-second-tick countdown from mTimeLeftInMillis and stores its end time; with
     * 85,000 ms left at time T the end becomes T + 85,000.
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
                // When time runs out the current selection is graded and the button switches to
                // its advancing step.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Shows remaining time as mm:ss with partial seconds dropped: 61,900 ms becomes 61 s, shown as
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Captures timer values, visible texts and per-option flags; enabled states are read from
        // the views right now.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        String mark = marks.getText().toString();
        outState.putString("mark", mark);

        String mnext = btnnext.getText().toString();
        // Stored under a key identical to the literal label text.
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
        // Restores the state onCreate cannot rebuild on its own: counter, mark, label, any running
        // timer, locks and colours.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();

        // Resumes from the saved end time so time spent during recreation still counts. Example:
        // end T + 60,000, restored at T + 2,000, so 58,000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, since every option starts enabled after onCreate.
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

        // Greens are painted first and reds second, so an option carrying both flags shows red.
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
        // Stops the countdown so its callbacks cannot touch views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
