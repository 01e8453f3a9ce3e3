/*
 * Runs one timed multiple-choice question: the ninth question and its four answers are copied from
 * TreCh_5_Start's static fields, and a two-minute countdown starts. The question is scored once,
 * on the first press of the next button or when time expires. Scoring writes 2 or 0 under
 * "Ch5_MUCH_9" in the "TreasCh" preferences, colours the options, displays the mark and disables
 * the radio buttons. The next button's label records whether scoring has happened; after it has, a
 * press opens TreCh_5_Mc_10. Countdown values, mark text, label and the enabled and colour flags
 * are kept in the instance-state bundle so recreation shows the same screen.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_5_Mc_9 extends AppCompatActivity {
    View header;
    private TextView ch_header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Real-clock moment at which the countdown hits zero, kept so remaining time can be recomputed
     * after recreation.
     */
    private long mEndTime;
    /**
     * Countdown length of 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS =120000;
    /**
     * Updated on each tick, and passed to a new CountDownTimer as its length whenever startTimer
     * runs.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;

    private Button btnexe, btnnext;

    String
            Ch_5_MC_Q9,

            Ch_5_MC_AN91,Ch_5_MC_AN92,Ch_5_MC_AN93,Ch_5_MC_AN94;

    /**
     * Filled from the views only during onSaveInstanceState and used during restore to disable
     * options again.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;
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
        // Secure window flag: the system blocks screenshots and recordings of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Checks the orientation of the screen
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Copied from TreCh_5_Start's static fields once, when the activity is created.
        Ch_5_MC_Q9 = TreCh_5_Start.ThChMC_Q9;

        Ch_5_MC_AN91 = TreCh_5_Start.ThChMC_AN91;
        Ch_5_MC_AN92 = TreCh_5_Start.ThChMC_AN92;
        Ch_5_MC_AN93 = TreCh_5_Start.ThChMC_AN93;
        Ch_5_MC_AN94 = TreCh_5_Start.ThChMC_AN94;
        ques.setText(Ch_5_MC_Q9);
        rbtn1.setText(Ch_5_MC_AN91);
        rbtn2.setText(Ch_5_MC_AN92);
        rbtn3.setText(Ch_5_MC_AN93);
        rbtn4.setText(Ch_5_MC_AN94);

        // Draws 02:00 straight away instead of leaving the counter blank until the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter cancels the countdown. No mark is stored and
                // mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A recreated activity does not start the countdown here, because onRestoreInstanceState
        // restarts it when it was running; doing both would create two live timers.
        if (savedInstanceState==null){
            startTimer();
        }





    }


    /**
     * Writes 0 as the mark, then writes 2 only if the third option is checked, and reads the
     * result back for display. With no option checked, as when the countdown runs out, the mark is
     * 0 and only the third option turns green. The correct third option is always coloured green,
     * and every option is disabled afterwards so the answer is frozen.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Resetting first replaces any older score for this question, including when nothing is
        // checked.
        editor.putInt("Ch5_MUCH_9", 0);
        editor.apply();

        // score the checked answer and colour it; the third option is the correct one
        if (rbtn1.isChecked()) {
            editor.putInt("Ch5_MUCH_9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_MUCH_9", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch5_MUCH_9", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_MUCH_9", 0);
            editor.apply();
            red4 = true;
        }

        // Because apply updates the in-memory copy immediately, this read returns the value just
        // written. Example: third option checked gives 2; options one, two or four, or no choice,
        // give 0.
        int value2 = preferences.getInt("Ch5_MUCH_9", 0);

        // The correct option is shown green on every scoring, whether or not it was picked.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(value2) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * First press, while the label is not yet the move-on label: score and halt the countdown.
     * Later press: open TreCh_5_Mc_10. Since the label is saved in the bundle, this step is kept
     * across rotation.
     */
    public void next(View view) {

        String test_next = btnnext.getText().toString();
        if ("التالي".equals(test_next)) {
            Intent intent = new Intent(this, TreCh_5_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // With the timer cancelled, onFinish cannot later call calculate again on the scored
            // question.
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }
    /**
     * Creates and starts a countdown of mTimeLeftInMillis ticking once a second and sets the end
     * time to now plus that amount. The field is overwritten on each call, so a previous timer
     * must already be stopped.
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

            // On expiry, the current selection, or none, is scored and the label changes so the
            // following press just navigates.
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
     * Converts remaining milliseconds to mm:ss with whole seconds only. Example: 61999 ms is 61 s,
     * which is 1 minute and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the countdown fields, the mark and label text, and the enabled and colour flags, so
     * the restore step can tell a scored screen from an unscored one and redraw it.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Taken from the live views, so these show whether calculate has disabled the options.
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
     * Puts back saved values and repaints. onCreate does not start the timer when a bundle is
     * present, so a running countdown resumes here.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Displays the saved remaining time; when the countdown is not restarted, this is the
        // value left showing.
        updateCountDownText();

        // Using the saved end time makes the recreation gap count against the clock. Example:
        // 10000 ms left at save and 1500 ms until restore gives 8500 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling happens here; options that were enabled keep their layout state.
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


        // These red checks run after the green ones, so an option flagged both ways would be red.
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
     * Stopping the countdown prevents onFinish from scoring and writing preferences after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
