/*
 * Shows one multiple-choice question, whose text and four answers come from static fields of
 * TreCh_14_Start, with a two-minute countdown. calculate scores the answer. Either the first tap
 * on the next button or the timer's onFinish calls it. It writes 2 or 0 under Ch14_MUCH_14 in the
 * TreasCh preferences, colours the options and disables them. The next button's label marks
 * whether scoring is done; after it switches to the navigation label, a tap opens TreCh_14_Mc_15.
 * The saved-instance Bundle carries timer, score text, label, enabled states and colour flags
 * across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_Mc_14 extends AppCompatActivity {
    String Ch_14_MC_AN141, Ch_14_MC_AN142, Ch_14_MC_AN143, Ch_14_MC_AN144, Ch_14_MC_Q14;
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time, refreshed on each tick; it starts at START_TIME_IN_MILLIS and is
     * kept across recreation.
     */
    private long mTimeLeftInMillis;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms equals two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    /**
     * Absolute time at which the countdown ends; restore derives the remaining time from it, so
     * the time spent recreating is not lost.
     */
    private long mEndTime;
    private TextView ch_header;
    View header;
    /**
     * Each option's isEnabled() as captured in onSaveInstanceState; false marks an option locked
     * by scoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The colour flags set by calculate let onRestoreInstanceState repaint the option backgrounds
     * after recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;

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
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are touched only outside landscape; in landscape ch_header and header
        // remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        marks = findViewById(R.id.marks);


        // The question and answers come from static fields, which TreCh_14_Start must have set
        // before this activity opens.
        Ch_14_MC_Q14 = TreCh_14_Start.ThChMC_Q14;
        Ch_14_MC_AN141 = TreCh_14_Start.ThChMC_AN141;
        Ch_14_MC_AN142 = TreCh_14_Start.ThChMC_AN142;
        Ch_14_MC_AN143 = TreCh_14_Start.ThChMC_AN143;
        Ch_14_MC_AN144 = TreCh_14_Start.ThChMC_AN144;
        ques.setText(Ch_14_MC_Q14);
        rbtn1.setText(Ch_14_MC_AN141);
        rbtn2.setText(Ch_14_MC_AN142);
        rbtn3.setText(Ch_14_MC_AN143);
        rbtn4.setText(Ch_14_MC_AN144);
        // Shows 02:00 before the first tick.
        updateCountDownText();


        // A tap on the counter halts the countdown without scoring. With mTimerRunning false, a
        // restore will not restart it, and only the next button can then score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time, so starting it here too would create a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Stores 0 first, then each checked option overwrites it, and only rbtn1 writes 2. apply()
     * updates the in-memory preferences at once, so getInt returns the value just written.
     * Example: rbtn2 checked stores 0, paints rbtn2 red and rbtn1 green, and marks shows 0 with
     * the suffix.
     */
    public void calculate() {
        SharedPreferences prefs1 = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();
        // The initial 0 makes an unanswered question store and show 0 instead of an earlier score.
        editor.putInt("Ch14_MUCH_14", 0);
        editor.apply();
        if (rbtn1.isChecked() == true) {
            editor.putInt("Ch14_MUCH_14", 2);
            rbtn1.setBackgroundColor(0xff00ff00);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked() == true) {
            rbtn2.setBackgroundColor(0xffff0000);
            editor.putInt("Ch14_MUCH_14", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked() == true) {
            editor.putInt("Ch14_MUCH_14", 0);
            rbtn3.setBackgroundColor(0xffff0000);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked() == true) {
            rbtn4.setBackgroundColor(0xffff0000);
            editor.putInt("Ch14_MUCH_14", 0);
            editor.apply();
            red4 = true;
        }
        int mark =prefs1.getInt("Ch14_MUCH_14",0);
        // rbtn1 turns green in every case, so the right option is shown even after a wrong pick.
        rbtn1.setBackgroundColor(0xff00ff00);
        green1 = true;
        marks.setText(Integer.toString(mark)+"  درجة");
        // All options are disabled so the answer cannot change after scoring; onSaveInstanceState
        // records this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * While the label differs from the navigation literal, a tap scores and relabels the button;
     * afterwards a tap opens the next question.
     */
    public void next(View V) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, TreCh_14_Mc_15.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling after a manual score stops onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        mTimerRunning = false;
        }
    }




    /**
     * Opens TreaExe without finishing this activity or cancelling its timer.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }


    /**
     * Builds a CountDownTimer from the current mTimeLeftInMillis with 1000 ms ticks and replaces
     * the stored reference.
     */
    private void startTimer() {
        // Example: 90000 ms left at time T puts the end at T + 90000.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Turns whole seconds into minutes and seconds. Example: 119999 ms gives 119 s, shown as
     * 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The label is stored under the navigation literal as its key; restoring it tells later taps
     * whether scoring has already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states come from the views at save time, not from the fields.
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
     * Restores the label and score, then the timer, then the locks and colours, in that order.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved remaining time until the recomputation below.
        updateCountDownText();

        // Remaining time comes from the saved end time. Example: the end is at T + 120000 and
        // restore runs at T + 100000, so 20000 ms remain and the counter shows 00:20.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This step can disable options but never enables one.
        if (edit1 != true) {
            rbtn1.setEnabled(false);
        }
        if (edit2 != true) {
            rbtn2.setEnabled(false);
        }
        if (edit3 != true) {
            rbtn3.setEnabled(false);
        }
        if (edit4 != true) {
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

        // Green is applied before red, so red wins when both flags are set on one option.
        if (green1) {
            rbtn1.setBackgroundColor(0xff00ff00);
        }
        if (green2) {
            rbtn2.setBackgroundColor(0xff00ff00);
        }
        if (green3) {
            rbtn3.setBackgroundColor(0xff00ff00);
        }
        if (green4) {
            rbtn4.setBackgroundColor(0xff00ff00);
        }

        if (red1) {
            rbtn1.setBackgroundColor(0xffff0000);
        }
        if (red2) {
            rbtn2.setBackgroundColor(0xffff0000);
        }
        if (red3) {
            rbtn3.setBackgroundColor(0xffff0000);
        }
        if (red4) {
            rbtn4.setBackgroundColor(0xffff0000);
        }
    }

    /**
     * Cancelling the timer here keeps its callbacks from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
