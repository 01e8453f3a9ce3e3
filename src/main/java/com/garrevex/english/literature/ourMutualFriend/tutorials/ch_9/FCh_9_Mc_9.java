/*
 * Runs one timed multiple-choice question. onCreate fills the question and four options from
 * static fields of FCh_9_Start and starts a two-minute countdown. The answer is graded either by
 * the first press of the next button or by the timer's onFinish; calculate saves a 0 or 1 score to
 * the "OMF_exe" preferences under "Ch_9_MC_AN9", colours and disables the options, and shows the
 * mark. The button label then changes, and the next press opens FCh_9_Mc_10. The timer state,
 * mark, label and per-option flags are kept in the instance-state bundle so a recreated activity
 * shows the same stage.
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

public class FCh_9_Mc_9 extends AppCompatActivity {
    public static Dialog diolMC1;
    TextView ques;
    String Ch_9_MC_Q9, Ch_9_MC_AN91, Ch_9_MC_AN92, Ch_9_MC_AN93, Ch_9_MC_AN94;


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    private Button btnnext;
    private Button btnexe;
    /**
     * Each edit flag mirrors an option's enabled state when saved; the green and red flags
     * remember the colours calculate applied, for repainting after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;


    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The deadline equals the current time plus the remaining time when startTimer runs, and it
     * survives recreation through the bundle.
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

        // The secure flag blocks screenshots and screen recording of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape, the header views are not bound and remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These values are copied once; FCh_9_Start must set them before this screen opens.
        Ch_9_MC_Q9 = FCh_9_Start.ThChMC_Q9;
        Ch_9_MC_AN91 = FCh_9_Start.ThChMC_AN91;
        Ch_9_MC_AN92 = FCh_9_Start.ThChMC_AN92;
        Ch_9_MC_AN93 = FCh_9_Start.ThChMC_AN93;
        Ch_9_MC_AN94 = FCh_9_Start.ThChMC_AN94;


        ques.setText(Ch_9_MC_Q9);
        rbtn1.setText(Ch_9_MC_AN91);
        rbtn2.setText(Ch_9_MC_AN92);
        rbtn3.setText(Ch_9_MC_AN93);
        rbtn4.setText(Ch_9_MC_AN94);
        updateCountDownText();
        // A tap on the countdown halts the timer but does not grade, so the options remain
        // selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; on recreation, onRestoreInstanceState resumes
        // it from the saved deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }
        

    }

    /**
     * Option 1 is the only option scored 1; options 2 to 4, or no selection, score 0.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The 0 written up front overwrites any earlier stored score, even when no option is
        // checked.
        editor.putInt("Ch_9_MC_AN9", 0);
        editor.apply();
        // Each checked option is painted and flagged. If several were checked, the last matching
        // putInt decides the score.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_9_MC_AN9", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN9", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_9_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN9", 0);
            editor.apply();
            red4 = true;
        }

        // Because apply updates the in-memory values immediately, this read returns the score just
        // written.
        int score = preferences.getInt("Ch_9_MC_AN9", 0);
        // Option 1 is always shown green as the right answer; picking option 3, for example, gives
        // 3 red, 1 green and a mark of 0.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all options fixes the answer after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // The label is compared to decide between grading and navigating; since it is restored
        // from the bundle, the choice survives rotation.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_9_Mc_9.this, FCh_9_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled so onFinish cannot run calculate again after manual grading.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(FCh_9_Mc_9.this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * The timer runs from the current mTimeLeftInMillis, covering both the full two minutes and a
     * restored remainder.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mTimeLeft) {
                mTimeLeftInMillis = mTimeLeft;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // On timeout, the question is graded automatically and the label switches so the
                // next press navigates.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops partial seconds; 61999 ms becomes 61 s, shown as 01:01.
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
        // The key is the navigation label text, the same string next compares against.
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
        // With a live timer, the remaining time is recomputed from the deadline; 30000 ms left at
        // save and 2000 ms elapsed leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restore only disables options; those saved as enabled keep their layout state.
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

        // Red is applied after green, so red wins if an option has both flags.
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
        // Stopping the timer prevents callbacks after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
