/*
 * Presents one timed multiple-choice question with four options and a two-minute countdown, all
 * texts taken from static strings on Ch_8_Start. Either the first press of the next button or the
 * timer running out calls calculate. It saves 2 points for the third option and 0 for any other
 * under "Ch_8_MC_AN10" in the "ThingsCh" preferences, paints the options red or green, prints the
 * mark and disables every option. After that the button's label changes, and pressing it again
 * opens Ch_8_Drag_1. Timer, label, mark, enabled and colour state are written to the instance
 * Bundle and reapplied on recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_Mc_10 extends AppCompatActivity {


    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexe;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;// mc
    TextView ques, marks;

    View header;
    String Ch_8_MC_Q10, Ch_8_MC_AN101, Ch_8_MC_AN102, Ch_8_MC_AN103, Ch_8_MC_AN104;
    public static Dialog diolMC1;
    /**
     * Snapshot of each option's enabled state, taken during state saving and used by restore to
     * disable the same options.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags for options painted green by calculate, kept so the colouring can be reapplied after
     * recreation.
     */
    private boolean green1, green2, green3, green4;
    /**
     * Flags for options painted red; applied after the greens on restore, so red takes precedence
     * on a button with both.
     */
    private boolean red1, red2, red3, red4;
    /**
     * 120,000 ms, which the first display shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 2 * 60 * 1000;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends; restore subtracts the current time from it to
     * get what remains.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds, refreshed each tick; it drives the display and sets the length of a
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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


        // FLAG_SECURE stops the window from appearing in screenshots or on non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are touched only when not in landscape, so in landscape ch_header and
        // header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // Texts come from static fields on Ch_8_Start, which must already hold them when this
        // activity is created.
        Ch_8_MC_Q10 = Ch_8_Start.ThChMC_Q10;
        Ch_8_MC_AN101 = Ch_8_Start.ThChMC_AN101;
        Ch_8_MC_AN102 = Ch_8_Start.ThChMC_AN102;
        Ch_8_MC_AN103 = Ch_8_Start.ThChMC_AN103;
        Ch_8_MC_AN104 = Ch_8_Start.ThChMC_AN104;

        ques.setText(Ch_8_MC_Q10);
        rbtn1.setText(Ch_8_MC_AN101);
        rbtn2.setText(Ch_8_MC_AN102);
        rbtn3.setText(Ch_8_MC_AN103);
        rbtn4.setText(Ch_8_MC_AN104);

        /********************************Timer********************************/

        updateCountDownText();

        // Tapping the timer text cancels the countdown without grading, so onFinish will not fire
        // and only the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });
        // A fresh launch starts the timer here; after recreation, onRestoreInstanceState runs
        // later and resumes it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets "Ch_8_MC_AN10" to 0 first, so an empty answer scores 0. A checked option then
     * overwrites the key: 2 for the third option, 0 for the others. Example: picking the first
     * option stores 0, paints it red and sets red1, while the third option is still shown green.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_8_MC_AN10", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN10", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_8_MC_AN10", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN10", 0);
            editor.apply();
            red4 = true;
        }
        // apply() changes the in-memory preferences immediately, so this read returns the value
        // just put even before the disk write ends.
        int score = prefs.getInt("Ch_8_MC_AN10", 0);
        // The third option is always painted green and flagged, revealing the right answer
        // whatever was picked.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        // All options are disabled so the answer cannot change; onSaveInstanceState records these
        // states to keep the lock after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label picks the action. Until it equals this literal, a press grades, sets the
     * label and stops the timer. After that, a press opens Ch_8_Drag_1. The label text set below
     * and in onFinish has to be identical to the compared literal.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent inext = new Intent(Ch_8_Mc_10.this, Ch_8_Drag_1.class);
            startActivity(inext);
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
     * Opens ThingExe over this activity; the question is not graded and the timer keeps running.
     */
    public void toexams(View v) {
        Intent iexe = new Intent(Ch_8_Mc_10.this, ThingExe.class);
        startActivity(iexe);
    }

    /********************************Timer********************************/
    private void startTimer() {
        // The end instant is recorded before the timer starts, so a restore can compute the time
        // still left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is stored on each tick so a save during the countdown keeps
                // it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // When time runs out the answer is graded and the button relabelled, so the
                // following press moves on rather than grading twice.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();
    }

    /**
     * Whole seconds are split by integer division: 61,500 ms gives 61 s, that is 1 minute 1
     * second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Writes timer values, mark text, button label, current enabled states of the four options and
     * all colour flags into the Bundle.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The stored label tells the restored activity whether the next press should grade or
        // navigate.
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    /**
     * Mark and label come back first. A timer that was running restarts with the saved end time
     * minus now. For example, an end 30,000 ms away yields a 30,000 ms countdown, and an end
     * already passed yields zero or less.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved remaining time at once, before any restart.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only options saved as disabled are changed; the others keep the state the layout gives
        // them.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        if (!edit1)
        {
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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red, so red is what remains visible when a button has both
        // flags.
        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }



    /**
     * Stops the countdown so its tick and finish callbacks do not reach the destroyed activity's
     * views.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
