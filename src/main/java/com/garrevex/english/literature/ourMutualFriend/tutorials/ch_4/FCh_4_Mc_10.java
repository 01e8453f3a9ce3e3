/*
 * Presents the tenth timed multiple-choice question of chapter 4 and grades it either on a press
 * of the next button or when its two-minute countdown expires. The texts are copied from static
 * fields of FCh_4_Start. calculate stores 1 or 0 under a per-question key in the "OMF_exe" shared
 * preferences, colours the answers, shows the mark and disables the choices. The next button's own
 * label decides its action: the first press grades, and a later press opens FCh_4_Drag_1. Timer,
 * mark, label, enabled states and colour flags are carried through the instance-state bundle so
 * recreation keeps the screen's progress.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class FCh_4_Mc_10 extends AppCompatActivity {
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * Question and answer texts for question 10, filled once in onCreate from FCh_4_Start.
     */
    String Ch_4_MC_Q10, Ch_4_MC_AN101, Ch_4_MC_AN102, Ch_4_MC_AN103, Ch_4_MC_AN104;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;

    /**
     * 120000 ms equals two minutes, displayed as "02:00" before any tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time in milliseconds when the countdown should end; saved so a recreated activity
     * continues against the same deadline.
     */
    private long mEndTime;
    /**
     * Red and green flags remember how calculate coloured each button so the colours can be
     * repainted after recreation; edit flags hold enabled states for the bundle.
     */
    private boolean  red4 = false, green4 = false, edit1, edit2, edit3, edit4,
            green1, green2, green3, red1, red2, red3;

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
        // FLAG_SECURE excludes the window from screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // 2 is Configuration.ORIENTATION_LANDSCAPE; the header views are set up only when not in
        // landscape.
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        Ch_4_MC_Q10 = FCh_4_Start.ThChMC_Q10;
        Ch_4_MC_AN101 = FCh_4_Start.ThChMC_AN101;
        Ch_4_MC_AN102 = FCh_4_Start.ThChMC_AN102;
        Ch_4_MC_AN103 = FCh_4_Start.ThChMC_AN103;
        Ch_4_MC_AN104 = FCh_4_Start.ThChMC_AN104;

        ques.setText(Ch_4_MC_Q10);
        rbtn1.setText(Ch_4_MC_AN101);
        rbtn2.setText(Ch_4_MC_AN102);
        rbtn3.setText(Ch_4_MC_AN103);
        rbtn4.setText(Ch_4_MC_AN104);

        // Shows the remaining time right away, even on a path where no timer is started here.
        updateCountDownText();
        // A tap on the counter halts the countdown without grading, so no automatic mark will
        // follow.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; a restored instance gets its timer from
        // onRestoreInstanceState, which prevents duplicates.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writing and applying 0 first makes "no selection" score 0, and only rbtn3 raises the value
     * to 1. apply changes the in-memory preferences immediately, so the getInt below sees these
     * writes. Example: rbtn2 checked gives rbtn2 red and a mark of 0; rbtn3 checked gives a mark
     * of 1.
     */
    public void calculate() {
        final SharedPreferences exe = this.getSharedPreferences("OMF_exe", MODE_PRIVATE);
        final SharedPreferences.Editor editor = exe.edit();
        editor.putInt("Ch_4_MC_AN10", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN10",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN10",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN10", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN10", 0);
            editor.apply();
            red4 =true;
        }

        int finalNum = exe.getInt("Ch_4_MC_AN10", 0);
        // rbtn3 is coloured green after the checks in every case, so it is marked green after each
        // grading regardless of the choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(finalNum) + "  درجة");
        // All choices are disabled after grading; onSaveInstanceState captures these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label stands in for a graded flag. Before grading, a press scores the answer, cancels
     * the timer and sets the next label. With that label in place, a press opens FCh_4_Drag_1.
     * onFinish sets the same label, so after a timeout one press moves on.
     */
    public void next(View button) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this,FCh_4_Drag_1.class);
            startActivity(intent);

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
     * Opens the OMF_exe screen.
     */
    public void toexams(View button) {
        Intent intent = new Intent(this,OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline comes from the time still left, so restarting after a restore does not
        // grant a new two minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // One tick per 1000 ms; each tick records the remaining time for saving and for the
        // display.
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
     * Whole seconds are split into minutes and seconds; for example, 9000 ms gives "00:09" and
     * 120000 ms gives "02:00".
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

        // The label's text doubles as its bundle key; the restore code must use the identical key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at save time, since calculate changes the views
        // but not these fields.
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

        // Called after onCreate, which skipped starting a timer because the bundle was not null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A timer that was running restarts from the saved deadline so elapsed time during
        // recreation is subtracted; for example, a deadline 30000 ms ahead yields 30 seconds. A
        // deadline already past makes CountDownTimer call onFinish immediately, grading the
        // question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Saved false disables a button; saved true leaves it enabled as created.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }

        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }

        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }

        if (edit4 == false) {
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

        // Red is applied after green, so a button flagged both ways ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling prevents onFinish from grading and updating views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
