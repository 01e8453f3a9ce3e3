/*
 * Presents the next timed multiple-choice question of chapter 10, with texts taken from
 * Ch_10_Start's static fields and a two-minute countdown started on first launch. Grading happens
 * once, either from the first tap on next or from the timer's onFinish. It scores the first option
 * as correct, saves the mark under Ch_10_MC_AN6 in the ThingsCh preferences, colours the options
 * and disables all four. After grading, next reads its own label and moves to Ch_10_Mc_7. A
 * rotation passes the mark, button label, end time and per-option flags through the saved Bundle,
 * so the graded view and any running countdown carry on.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_10_Mc_6 extends AppCompatActivity {
    public static Dialog diolMC1;

    /**
     * Question and answer texts copied from Ch_10_Start; option n appears on rbtn n.
     */
    String Ch_10_MC_Q6;
    String Ch_10_MC_AN61;
    String Ch_10_MC_AN62;
    String Ch_10_MC_AN63;
    String Ch_10_MC_AN64;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    TextView ques;
    TextView marks;

    private Button btnnext;
    private Button btnexe;

    /**
     * Enabled-state snapshots, written only in onSaveInstanceState and reapplied in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Colour flags set during grading and replayed on restore, because a recreated view loses the
     * colours that were set in code.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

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

        // FLAG_SECURE stops screen capture of the quiz and hides its content in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_10_MC_Q6 = Ch_10_Start.ThChMC_Q6;
        Ch_10_MC_AN61 = Ch_10_Start.ThChMC_AN61;
        Ch_10_MC_AN62 = Ch_10_Start.ThChMC_AN62;
        Ch_10_MC_AN63 = Ch_10_Start.ThChMC_AN63;
        Ch_10_MC_AN64 = Ch_10_Start.ThChMC_AN64;

        ques.setText(Ch_10_MC_Q6);
        rbtn1.setText(Ch_10_MC_AN61);
        rbtn2.setText(Ch_10_MC_AN62);
        rbtn3.setText(Ch_10_MC_AN63);
        rbtn4.setText(Ch_10_MC_AN64);
        // Shows 02:00 before the first tick, because mTimeLeftInMillis starts at 120000 ms.
        updateCountDownText();

        // A tap on the counter cancels the countdown only. No grading happens, and mTimerRunning is
        // cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the countdown is not started here; the restore step decides from the saved
        // state whether to resume it.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Writes 2 under Ch_10_MC_AN6 when option one is checked, and 0 otherwise. It then reads that
     * value back for the mark and locks all four options.
     */
    public void calculate() {
        SharedPreferences ourPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ourPref.edit();

        // The preliminary 0 means an unanswered question still overwrites any previous score with
        // 0.
        editor.putInt("Ch_10_MC_AN6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_10_MC_AN6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN6", 0);
            editor.apply();
            red2 = true;

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_10_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN6", 0);
            editor.apply();
            red4 = true;

        }

        // Because apply updates the in-memory copy immediately, this read returns the value just
        // stored; for example, option two checked gives 0.
        int score_6 = ourPref.getInt("Ch_10_MC_AN6", 0);

        // Always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score_6) + "  " + "درجة");

        // Locking the options is how a graded state is recognised when the activity is saved.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Branches on the button text: until grading has relabelled it, a tap grades; afterwards, a
     * tap opens Ch_10_Mc_7.
     */
    public void next(View view){
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(Ch_10_Mc_6.this, Ch_10_Mc_7.class);
            startActivity(i);

        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer is stopped so that its onFinish cannot grade the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Leaves for ThingExe without grading; this activity stays on the back stack.
     */
    public void toexams(View view){
        Intent intent1 = new Intent(Ch_10_Mc_6.this, ThingExe.class);
        startActivity(intent1);
    }

    /**
     * A two-minute limit per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds; it lets a recreated activity work out the true
     * remaining time.
     */
    private long mEndTime;

    /**
     * Sets mEndTime from the current remaining time before starting, so a later save always has a
     * current end point.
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

            // When time is up the current choice is graded, and the button text changes so the
            // next tap only navigates.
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
     * For example, 59999 ms becomes 59 s, which gives 0 minutes and 59 seconds, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is stored, because next relies on it to know whether grading already
        // happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states come from the views themselves, since grading disables them without
        // updating the edit fields.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is rebuilt from the saved end time so that time lost during
        // recreation still counts; for example, an end time 30000 ms away resumes at 00:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Options are only ever disabled here; a true flag leaves the default state unchanged.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);


        // The red pass runs after the green pass, so red wins for an option with both flags set.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }

    private TextView ch_header;
    View header;

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it stops updating and grading through this instance once it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
