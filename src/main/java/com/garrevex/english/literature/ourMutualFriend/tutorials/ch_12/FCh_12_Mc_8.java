/*
 * Presents one multiple-choice question, with its text and four options read from static fields of
 * FCh_12_Start, under a two-minute countdown, and grades it once. Grading happens in one of two
 * ways: a press of the next button while its label is not yet "التالي", or the countdown running
 * out. In both cases calculate stores 1 or 0 under "Ch_12_MC_AN8" in the "OMF_exe" preferences,
 * colors the options, shows the mark and disables the options. After grading, the button label
 * becomes "التالي" and the next press opens FCh_12_Mc_9. Timer values, mark text, label, enabled
 * states and color flags go into the instance-state bundle so a recreated screen looks the same.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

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

public class FCh_12_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    View header;
    TextView ques;
    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * Two minutes per question; it is also the starting value of mTimeLeftInMillis, so a fresh
     * screen first shows "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    TextView marks;
    String Ch_12_MC_Q8, Ch_12_MC_AN81, Ch_12_MC_AN82, Ch_12_MC_AN83, Ch_12_MC_AN84;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Set by startTimer and cleared by a tap on the counter, by next, or by onFinish; it is saved
     * so restore knows whether to resume counting.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick; this is what updateCountDownText formats and what onSaveInstanceState
     * stores.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero, so time that
     * passes while the activity is being recreated still counts.
     */
    private long mEndTime;
    /**
     * The edit flags mirror each option's enabled state at save time, and the red and green flags
     * record the colors calculate gave each option, because the colors are rebuilt from these
     * flags after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only looked up and styled outside landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_12);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts come from static fields, so FCh_12_Start must fill them before this screen
        // opens. Their order here decides which button calculate scores as correct.
        Ch_12_MC_Q8 = FCh_12_Start.ThChMC_Q8;
        Ch_12_MC_AN81 = FCh_12_Start.ThChMC_AN81;
        Ch_12_MC_AN82 = FCh_12_Start.ThChMC_AN82;
        Ch_12_MC_AN83 = FCh_12_Start.ThChMC_AN83;
        Ch_12_MC_AN84 = FCh_12_Start.ThChMC_AN84;

        ques.setText(Ch_12_MC_Q8);
        rbtn1.setText(Ch_12_MC_AN81);
        rbtn2.setText(Ch_12_MC_AN82);
        rbtn3.setText(Ch_12_MC_AN83);
        rbtn4.setText(Ch_12_MC_AN84);

        // Shows the starting time right away, before the first tick arrives about a second later.
        updateCountDownText();

        // A tap stops the countdown without grading; onFinish will then never run, so only the
        // next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the countdown only on a fresh launch; on recreation, onRestoreInstanceState
        // resumes it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Only option 1 scores: with option 1 checked, 1 is stored and "1  درجة" is shown; with option
     * 2, 3 or 4 checked, or none, 0 is stored.
     */
    public void calculate() {
        int marks1;
        SharedPreferences marksheet = this.getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor ansEditor = marksheet.edit();
        // Writing 0 first means an unanswered question is stored as 0 and no older score under
        // this key survives.
        ansEditor.putInt("Ch_12_MC_AN8", 0);
        ansEditor.apply();

        // Each checked block writes again, so if several options were checked, the last one tested
        // decides the stored value.
        if (rbtn1.isChecked()) {
            ansEditor.putInt("Ch_12_MC_AN8", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            ansEditor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ansEditor.putInt("Ch_12_MC_AN8", 0);
            red2 = true;
            ansEditor.apply();
        }

        if (rbtn3.isChecked()) {
            ansEditor.putInt("Ch_12_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ansEditor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ansEditor.putInt("Ch_12_MC_AN8", 0);
            ansEditor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written before the disk write completes.
        marks1 = marksheet.getInt("Ch_12_MC_AN8", 0);

        // always mark the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        // Setting the flag lets the green mark on option 1 be redrawn after recreation.
        green1 = true;

        marks.setText(Integer.toString(marks1) + "  " + "درجة");

        // Disabling all four options locks the answer once it is graded; onSaveInstanceState keeps
        // this lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label acts as the grading state: until it reads "التالي", a press grades, and
     * after that a press opens FCh_12_Mc_9.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent5 = new Intent(this, FCh_12_Mc_9.class);
            startActivity(intent5);
        } else {
            // Grading runs before the label changes, so the mark is shown by the time the button
            // turns into a navigation button.
            calculate();
            btnnext.setText("التالي");
            // Cancelling after grading stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_exe without grading this question.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // Computed from the current remaining time, so a restored timer keeps the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, counting down from whatever mTimeLeftInMillis holds at the moment
        // of the call.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout, the same grading runs as for a press of next, then the label
                // switches so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: for example, 95400 ms gives 95 seconds, which is 1 minute
        // and 35 seconds, shown as "01:35".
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

        // Mark and label are saved as displayed text, so the restored screen shows the same mark
        // and the next button keeps the same behavior.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views right before saving, so they reflect whether
        // calculate has run.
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

        // Shows the saved remaining time; if the countdown was stopped or had finished, this
        // frozen value stays on screen.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the saved end time is 30000 ms after the current time, the countdown
            // resumes at "00:30" and not at the last saved tick.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A false flag re-disables an option that was locked before recreation; a true flag leaves
        // the option as it is.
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

        // Red is applied after green, so an option with both flags ends up red; calculate here
        // only sets green1 and red2 to red4.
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
        // Cancelling prevents ticks or onFinish from updating views or grading after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
