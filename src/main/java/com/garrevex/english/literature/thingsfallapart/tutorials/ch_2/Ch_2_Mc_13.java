/*
 * Shows multiple-choice question 13 of chapter 2, taking the question and four answer texts from
 * static fields of Ch_2_Start, and runs a two-minute countdown. calculate() grades the answer and
 * is reached from either the first press of next() or the timer's onFinish. It stores 2 or 0 under
 * Ch_2_MC_AN13 in the ThingsCh preferences, shows the mark, colors the options and disables them.
 * The next button's label doubles as state: once it reads التالي, another press opens Ch_2_Mc_14.
 * Timer, mark, label, enabled flags and colors are saved across recreation and restored
 * afterwards.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_13 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;


    // btns
    private Button btnnext;
    private Button btnexe;

    // timer
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at 120000 ms, which updateCountDownText first shows as 02:00; each onTick then
     * overwrites it with the time remaining.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer and saved, so a recreated screen can recompute time
     * left from the real clock rather than from the last tick.
     */
    private long mEndTime;


    //colors

    private boolean edit1,
            edit2,
            edit3,
            edit4;
    /**
     * Record which options calculate() painted, so onRestoreInstanceState can repaint the same
     * colors after recreation.
     */
    private boolean green1,
            green2,
            green3, red1,
            red2,
            red3,
            red4 = false,
            green4 = false;


    String Ch_2_MC_Q13;
    String Ch_2_MC_AN131;
    String Ch_2_MC_AN132;
    String Ch_2_MC_AN133;
    String Ch_2_MC_AN134;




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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Configuration.ORIENTATION_LANDSCAPE is 2, so in landscape the chapter header is neither
        // looked up nor styled, and ch_header and header stay null.
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);

        }
        // btns
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        // txtviews
        marks = findViewById(R.id.marks);


        Ch_2_MC_Q13 = Ch_2_Start.ThChMC_Q13;
        Ch_2_MC_AN131 = Ch_2_Start.ThChMC_AN131;
        Ch_2_MC_AN132 = Ch_2_Start.ThChMC_AN132;
        Ch_2_MC_AN133 = Ch_2_Start.ThChMC_AN133;
        Ch_2_MC_AN134 = Ch_2_Start.ThChMC_AN134;

        ques.setText(Ch_2_MC_Q13);
        rbtn1.setText(Ch_2_MC_AN131);
        rbtn2.setText(Ch_2_MC_AN132);
        rbtn3.setText(Ch_2_MC_AN133);
        rbtn4.setText(Ch_2_MC_AN134);


        // TIMER
        updateCountDownText();

        //cansel timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown only; no score is written and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the countdown here; on recreation onRestoreInstanceState
        // decides whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Only the third option scores, writing 2; any other choice, or none, leaves the 0 written
     * first. For example, with rbtn2 checked the key ends at 0, rbtn2 turns red and red2 is set.
     */
    public void calculate(){
        String prefsName ="ThingsCh";
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor pref_edit = preferences.edit();

        // Writing 0 up front means an unanswered question, or a second grading, never keeps an
        // earlier 2.
        pref_edit.putInt("Ch_2_MC_AN13", 0);
        pref_edit.apply();



        if (rbtn1.isChecked()){
            pref_edit.putInt("Ch_2_MC_AN13", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            pref_edit.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            pref_edit.putInt("Ch_2_MC_AN13", 0);
            red2 = true;
            pref_edit.apply();
        }
        if (rbtn3.isChecked()){
            pref_edit.putInt("Ch_2_MC_AN13", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            pref_edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            pref_edit.putInt("Ch_2_MC_AN13", 0);
            pref_edit.apply();

            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just put, even though the disk write happens later.
        int ThChMC_AN13 = preferences.getInt("Ch_2_MC_AN13", 0);

        // The third option turns green whether or not it was picked, so the right answer shows
        // beside any red wrong choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;


        marks.setText(Integer.toString(ThChMC_AN13) +"  درجة");


        // Disabling all four options locks the answer; onSaveInstanceState later reads these
        // enabled states as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }
    //next btn
    public void next(View view) {

        // On the first press the label is not yet التالي, so the answer is graded, the label
        // switched and the timer stopped; the next press opens Ch_2_Mc_14.
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, Ch_2_Mc_14.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate() a second time after the answer
            // was graded by hand.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }
    //back to exes
    public void toexams(View view) {
        // The activity is not finished here, so it stays on the back stack under ThingExe.
        startActivity(new Intent(this, ThingExe.class));
    }


    //timer
    private void startTimer() {
        // The deadline is recorded before the timer starts so a later save can hand it to
        // onRestoreInstanceState.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts mTimeLeftInMillis down with a tick every 1000 ms; each tick stores the remaining
        // time and refreshes the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answer is graded as it stands and the label set to التالي, just as
                // a first press of next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Remaining time is cut to whole seconds and split, e.g. 75400 ms gives 75 s, shown as
        // 01:15.
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        mTextViewCountDown.setText(timeFormatted);
    }


    // save info on pause

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the label text; restore reads the same key.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views now, so they show whether calculate() has already
        // run.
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

        // A running timer is rebuilt from the saved deadline so time spent during recreation still
        // counts, e.g. an endTime 10000 ms ahead of now resumes at 00:10; a stopped one only shows
        // the saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables; options saved as enabled keep the state the freshly inflated
        // layout gives them.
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

        // Reds are applied after greens, so a button flagged both would end up red.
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
        // Cancelling stops later ticks or onFinish from touching the views of this destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
