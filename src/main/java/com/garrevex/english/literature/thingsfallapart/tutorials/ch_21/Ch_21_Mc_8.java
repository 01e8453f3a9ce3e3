/*
 * Presents one timed multiple-choice question, with the third choice graded as correct. onCreate
 * loads the question and four choices from Ch_21_Start statics and starts a 120-second countdown
 * unless the activity is being recreated. calculate writes 2 or 0 under "Ch_21_MC_AN8" in the
 * "ThingsCh" preferences, colors the choices red or green, shows the mark and disables the
 * choices. It is reached from the first press of the next button or from the timer's finish, after
 * which the button's label routes the next press to Ch_21_Mc_9. Countdown, mark, label, enabled
 * states and color flags are saved to and restored from the instance-state Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_Mc_8 extends AppCompatActivity {

    String Ch_21_MC_Q8,Ch_21_MC_AN81,Ch_21_MC_AN82,Ch_21_MC_AN83,Ch_21_MC_AN84;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    public static Dialog diolMC1;

    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether a countdown must be restarted after recreation.
     */
    private boolean mTimerRunning;

    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Holds the remaining ms; ticks lower it and startTimer uses it as the new timer's length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * An absolute end time, so a restore can subtract the time spent while the activity was being
     * recreated.
     */
    private long mEndTime;

    /**
     * Snapshot of the enabled state of each choice, taken when saving.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Color flags recorded by calculate and replayed on restore; all are false until set.
     */
    private boolean green1,green2,green3,green4 = false;
    private boolean red1,red2,red3,red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 =findViewById(R.id.rbtn1);
        rbtn2 =findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);

        ques =findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header is styled only outside landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // current orientation is Landscape
        }else
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question and choices come from Ch_21_Start statics, which must be set before this
        // activity starts.
        Ch_21_MC_Q8 = Ch_21_Start.ThChMC_Q8;
        Ch_21_MC_AN81 = Ch_21_Start.ThChMC_AN81;
        Ch_21_MC_AN82 = Ch_21_Start.ThChMC_AN82;
        Ch_21_MC_AN83 = Ch_21_Start.ThChMC_AN83;
        Ch_21_MC_AN84 = Ch_21_Start.ThChMC_AN84;

        ques.setText(Ch_21_MC_Q8);
        rbtn1.setText(Ch_21_MC_AN81);
        rbtn2.setText(Ch_21_MC_AN82);
        rbtn3.setText(Ch_21_MC_AN83);
        rbtn4.setText(Ch_21_MC_AN84);

        // Displays 02:00 at once instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading, and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is left to onRestoreInstanceState, which restarts it only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

       /**
        * Grades the question with the third choice as correct and locks the choices.
        */
       public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Storing 0 up front means an unanswered question scores 0.
        editor.putInt("Ch_21_MC_AN8", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_21_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();}
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN8", 0);
            red2=true;
            editor.apply();}
        // The correct choice stores 2 and turns green; every other checked choice stores 0 and
        // turns red.
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_21_MC_AN8", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;}

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN8", 0);
            editor.apply();
            red4=true;}

         // The edits were applied, so getInt already returns them: 2 when rbtn3 was checked, else
         // 0.
         int score = sharedPreferences.getInt("Ch_21_MC_AN8", 0);
        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabled choices stay disabled across recreation through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Pressing before grading grades and ends the countdown; pressing after grading opens
     * Ch_21_Mc_9.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_21_Mc_8.this, Ch_21_Mc_9.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, the timer's onFinish would grade again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Navigates to ThingExe; the question stays ungraded.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ch_21_Mc_8.this, ThingExe.class));
    }

    private void startTimer() {
        // For example, 30000 ms left yields a deadline 30 s from now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A 1000 ms interval refreshes the mm:ss text about once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Time running out triggers the same grading and relabeling as the button.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 9000 ms gives 9 s, so minutes 0 and seconds 9, shown as 00:09.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving both the remaining ms and the deadline lets a stopped timer keep its value while
        // a running one resumes correctly.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Restoring this label keeps a graded question from being graded again on the next press.
        outState.putString("التالي", btnnext.getText().toString());

        // The current enabled states are sampled just before saving.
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

        // mTimeLeftInMillis is first set from the saved value, so a stopped timer still shows its
        // last reading.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running countdown resumes from the deadline: one saved 60000 ms ahead and restored
        // 2000 ms later resumes with 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed, since freshly inflated buttons are left as they are
        // otherwise.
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
        // Red is applied after green, so red wins when both flags are true for one button.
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
        // Stops pending callbacks so a destroyed instance is neither graded nor updated.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
