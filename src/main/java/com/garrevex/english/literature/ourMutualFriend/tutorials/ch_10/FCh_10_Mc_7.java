/*
 * Shows the seventh chapter-10 multiple-choice question with four radio options and a two-minute
 * countdown, and grades it once. The first press of the next button, or the end of the countdown,
 * calls calculate. calculate writes 1 or 0 to the OMF_exe preferences, colours the options and
 * locks them, and the button label then changes so that a second press opens FCh_10_Mc_8. The
 * timer, score text, button label, and the enabled and colour flags of each option are saved in
 * onSaveInstanceState and reapplied in onRestoreInstanceState, so a rotation keeps the question's
 * state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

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

public class FCh_10_Mc_7 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_10_MC_Q7, Ch_10_MC_AN71, Ch_10_MC_AN72, Ch_10_MC_AN73, Ch_10_MC_AN74;
    private Button btnnext, btnexe;
    /**
     * Two minutes (120000 ms); a fresh launch counts down from this.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown, ch_header;
    private CountDownTimer mCountDownTimer;
    View header;
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    /**
     * Wall-clock time in ms when the running countdown ends, kept so a recreated activity can work
     * out how much time passed while it was gone.
     */
    private long mEndTime;
    /**
     * Whether each option was still enabled when state was saved; used only to carry that across
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The green and red flags record which options calculate painted, so onRestoreInstanceState
     * can paint them again.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;
    /**
     * Remaining time, refreshed on each tick; it starts at the full two minutes.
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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the question
        // is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header title and colour are set only when not in landscape; in landscape these two
        // views are left untouched.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // code for portrait mode
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe =  findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and its four option texts are copied from static fields on FCh_10_Start, so
        // they show whatever those fields hold when onCreate runs.
        Ch_10_MC_Q7 = FCh_10_Start.ThChMC_Q7;
        Ch_10_MC_AN71 =FCh_10_Start.ThChMC_AN71;
        Ch_10_MC_AN72 =FCh_10_Start.ThChMC_AN72;
        Ch_10_MC_AN73 =FCh_10_Start.ThChMC_AN73;
        Ch_10_MC_AN74 =FCh_10_Start.ThChMC_AN74;
        ques.setText(Ch_10_MC_Q7);
        rbtn1.setText(Ch_10_MC_AN71);
        rbtn2.setText(Ch_10_MC_AN72);
        rbtn3.setText(Ch_10_MC_AN73);
        rbtn4.setText(Ch_10_MC_AN74);
        // Draws 02:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. mTimerRunning becomes false, so onFinish
        // never fires and a later save and restore will not restart it; the answer is then graded
        // only by the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved end time, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the question. The score key is first set to 0; option 1 raises it to 1, and each
     * other option keeps it at 0, so with nothing chosen the score is 0. Option 1 is then painted
     * green whatever was chosen, and every option is disabled so the choice cannot change.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor edr = prefs.edit();
        edr.putInt("Ch_10_MC_AN7", 0);  //on answer post, it set the value 0 first
        edr.apply();
        if (rbtn1.isChecked()) {
            edr.putInt("Ch_10_MC_AN7", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edr.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edr.putInt("Ch_10_MC_AN7", 0);
            red2 = true;
            edr.apply();
        }

        if (rbtn3.isChecked()) {
            edr.putInt("Ch_10_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edr.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edr.putInt("Ch_10_MC_AN7", 0);
            edr.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just written. For example, option 3 checked gives 0 and option 1 checked gives 1.
        int marks1 = prefs.getInt("Ch_10_MC_AN7", 0);
        // Painted and flagged green unconditionally, so the correct option is marked even when the
        // user picked a red one or nothing.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(marks1) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label holds the state. Before grading, a press grades the question and stops the
     * timer; once the label shows the next text, a press opens the eighth question. The label is
     * saved and restored, so this survives rotation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_10_Mc_7.this, FCh_10_Mc_8.class);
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
     * Leaves without grading and opens OMF_exe.
     */
    public void toexams(View view) {
        Intent backIntent = new Intent(this, OMF_exe.class);
        startActivity(backIntent);
    }


    /**
     * Works out the end time from the remaining time before starting. For example, 30000 ms left
     * at wall time T gives mEndTime T+30000, which onSaveInstanceState stores. Ticks arrive about
     * once a second.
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
                // Running out of time grades the question exactly as a press of next would, and
                // switches the label so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Turns remaining ms into mm:ss using whole seconds and dropping the fraction: 95400 ms is 95
     * s, which gives 01:35.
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
        // Both the remaining time and the end time are saved; when the timer was running, restore
        // uses the end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself, and restore reads
        // that same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here, since calculate changes only the views and
        // not these fields.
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

        // onRestoreInstanceState runs after onCreate, so it overwrites what onCreate showed. A
        // stopped timer keeps the saved remaining time. A running one restarts from the time left
        // until the saved end; for example, an end time 30000 ms ahead at save and a 2000 ms
        // recreation give 28000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Restoring only ever disables; an option saved as enabled keeps whatever state the layout
        // gives it.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so red would show if both flags were set on one option; in
        // this question only option 1 is ever green, and it is never red.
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
        // Cancelling stops further ticks and the onFinish call that would otherwise grade the
        // question after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
