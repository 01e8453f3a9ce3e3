/*
 * Presents the fourth timed multiple-choice question of the sequence and, after grading, leads on
 * to FCh_5_Mc_5. The question and options come from static fields of FCh_5_Start. A two-minute
 * countdown starts in onCreate, and either its expiry or the first press of the next button runs
 * calculate. calculate saves 1 or 0 under "Ch_5_MC_AN4" in the "OMF_exe" preferences, paints the
 * options, shows the mark and disables them. The button label, timer deadline, mark, enabled flags
 * and colour flags are saved and restored so recreation keeps the question's state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_5_Mc_4 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_5_MC_Q4, Ch_5_MC_AN41, Ch_5_MC_AN42, Ch_5_MC_AN43, Ch_5_MC_AN44;
    TextView ques;
    TextView marks;
    /**
     * Two minutes in milliseconds, the starting value of the countdown.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Absolute end time of the current countdown, kept so a restored timer continues against the
     * same deadline.
     */
    private long mEndTime;
    private TextView ch_header;
    View header;
    private Button btnnext, btnexe;
    /**
     * Milliseconds still on the clock; ticks lower it, and it seeds both a new timer and the mm:ss
     * text.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Saved enabled state of the options; false after grading, so the options stay locked after
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags recording which options calculate painted red or green; they exist so the colours
     * survive recreation.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;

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

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header text and colour are applied only in portrait or other non-landscape
        // orientations.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        Ch_5_MC_Q4 = FCh_5_Start.ThChMC_Q4;
        Ch_5_MC_AN41 = FCh_5_Start.ThChMC_AN41;
        Ch_5_MC_AN42 = FCh_5_Start.ThChMC_AN42;
        Ch_5_MC_AN43 = FCh_5_Start.ThChMC_AN43;
        Ch_5_MC_AN44 = FCh_5_Start.ThChMC_AN44;

        ques.setText(Ch_5_MC_Q4);
        rbtn1.setText(Ch_5_MC_AN41);
        rbtn2.setText(Ch_5_MC_AN42);
        rbtn3.setText(Ch_5_MC_AN43);
        rbtn4.setText(Ch_5_MC_AN44);

        updateCountDownText();

        // A tap on the timer text cancels the countdown but does not grade; grading then waits for
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; a recreated activity resumes it from
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the chosen option. Only the first option writes 1 and turns green; the second, third
     * and fourth write 0 and turn red. With no option checked the score remains the 0 written by
     * the reset.
     */
    public void calculate()
    {

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting first means a missing selection scores 0 instead of keeping an earlier result.
        editor.putInt("Ch_5_MC_AN4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_5_MC_AN4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_5_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_5_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_5_MC_AN4", 0);
            editor.apply();
            red4 = true;
        }

        // Because apply changes the in-memory values immediately, this read sees the value just
        // stored, e.g. 0 when the second option was picked.
        int score = sharedPreferences.getInt("Ch_5_MC_AN4", 0);
        // The first option is painted green in every case, so the correct answer stays visible
        // next to a wrong choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling all options prevents regrading; the disabled state is what onSaveInstanceState
        // captures.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Handles the next button. On the first press the label is not yet "التالي", so the press
     * grades, changes the label and stops the timer. On a later press the label matches and
     * FCh_5_Mc_5 opens.
     */
    public void next(View view)
    {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent1 = new Intent(FCh_5_Mc_4.this, FCh_5_Mc_5.class);
            startActivity(intent1);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }
    /**
     * Creates and starts a one-second-tick countdown for the remaining time, and sets the deadline
     * used on restore.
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
                // On expiry the question is graded without user input, and the label is switched
                // so the button then navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Converts the remaining milliseconds to mm:ss. For example, 61000 ms is 61 seconds, giving 1
     * minute and 1 second, shown as 01:01.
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

        // The label and mark are stored so the screen comes back in the same graded or ungraded
        // state.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first; it stays on screen if the timer was no longer
        // running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline. A deadline 30000 ms away
        // leaves 30000 ms, whatever the remaining time was when the state was saved.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only false flags change anything, turning off options that had been locked by grading.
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


        // Red is applied after green, so red is what shows if an option had both flags.
        if (green1) { rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN);}

        if (red1) { rbtn1.setBackgroundColor(Color.RED);}
        if (red2) { rbtn2.setBackgroundColor(Color.RED);}
        if (red3) { rbtn3.setBackgroundColor(Color.RED);}
        if (red4) { rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or onFinish touches views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
