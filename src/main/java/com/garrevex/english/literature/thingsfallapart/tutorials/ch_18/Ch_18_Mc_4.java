/*
 * Presents the fourth multiple-choice question of chapter 18 with four radio options and a
 * two-minute countdown, and scores the answer once the user commits or time runs out. Both the
 * first next-button press and onFinish call calculate, which stores 0 or 2 in shared preferences,
 * shows the mark, colours the options and disables them. The next button's label switches to a
 * fixed text after scoring; from then on, a press opens Ch_18_Mc_5. Remaining time, end time,
 * label, mark, enabled flags and colour flags are written to the instance state and reapplied on
 * recreation, restarting the timer only if it was running.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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

public class Ch_18_Mc_4 extends AppCompatActivity {
    String Ch_18_MC_Q4;

    String Ch_18_MC_AN41;
    String Ch_18_MC_AN42;
    String Ch_18_MC_AN43;
    String Ch_18_MC_AN44;
     RadioButton rbtn1;
     RadioButton rbtn2;
     RadioButton rbtn3;
     RadioButton rbtn4;
     TextView ques;
     TextView marks;
    private Button btnnext;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private Button btnexe;
    View header;
    /**
     * Countdown length of 120000 ms, i.e. two minutes; it applies only when no saved state
     * replaces the remaining time.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute clock time at which the countdown ends; restore derives the remaining time from it,
     * so time spent during recreation is still counted.
     */
    private long mEndTime;
    /**
     * Enabled states of the four options, captured from the views in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Remember which options calculate coloured red or green, because colours set in code are
     * reapplied by hand after the views are rebuilt.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    public static Dialog diolMC1;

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
        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header views exist only in the non-landscape layout here; in landscape these fields
        // remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_18_MC_Q4 = Ch_18_Start.ThChMC_Q4;

        Ch_18_MC_AN41 = Ch_18_Start.ThChMC_AN41;
        Ch_18_MC_AN42 = Ch_18_Start.ThChMC_AN42;
        Ch_18_MC_AN43 = Ch_18_Start.ThChMC_AN43;
        Ch_18_MC_AN44 = Ch_18_Start.ThChMC_AN44;
        ques.setText(Ch_18_MC_Q4);
        rbtn1.setText(Ch_18_MC_AN41);
        rbtn2.setText(Ch_18_MC_AN42);
        rbtn3.setText(Ch_18_MC_AN43);
        rbtn4.setText(Ch_18_MC_AN44);

        // Shows the starting "02:00" at once, or after recreation the saved time, even when no
        // timer is running.
        updateCountDownText();
        // A tap on the counter halts the countdown for good without scoring; scoring then happens
        // only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When state is being restored, onRestoreInstanceState restarts the timer if needed, which
        // avoids a second running timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

        // The fourth option is the correct answer and is worth 2 marks.
        public void calculate () {
            // Mode 0 is MODE_PRIVATE; other question pages keep their scores in this file under
            // other keys.
            SharedPreferences prefs = getSharedPreferences("ThingsCh", 0);
            SharedPreferences.Editor editor = prefs.edit();
            // Clearing the key first means a question left unanswered, or answered on an earlier
            // visit, is stored as 0 unless option four is checked now.
            editor.putInt("Ch_18_MC_AN4", 0);
            editor.apply();
            // Each checked option marks itself and writes its score; the first three write 0 and
            // turn red.
            if (rbtn1.isChecked()) {
                editor.putInt("Ch_18_MC_AN4", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor.apply();
            }

            if (rbtn2.isChecked()) {

                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch_18_MC_AN4", 0);
                red2 = true;
                editor.apply();
            }

            if (rbtn3.isChecked()) {
                editor.putInt("Ch_18_MC_AN4", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }

            // Only the fourth option earns 2 and is marked green.
            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch_18_MC_AN4", 2);
                editor.apply();
                green4 = true;
            }
            // apply changes the in-memory map immediately, so this read returns the score just
            // put, e.g. 2 when option four is checked and 0 when option one is.
            int num = prefs.getInt("Ch_18_MC_AN4", 0);
            // Option four is turned green regardless of the choice, which shows the right answer
            // next to a red wrong one.
            rbtn4.setBackgroundColor(Color.GREEN);
            green4 = true;
            String numText = Integer.toString(num);
            // Shows the number, two spaces and a fixed label.
            marks.setText(numText + "  " + "درجة");
            // All options are disabled so the answer cannot be changed after scoring, and this
            // survives recreation through the edit flags.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);

        }

        public void next (View v){
            // If the label already shows the post-scoring text, the press navigates; otherwise it
            // scores and changes the label.
            if ("التالي".contentEquals(btnnext.getText())) {
                startActivity(new Intent(this, Ch_18_Mc_5.class));
            } else {
                calculate();
                btnnext.setText("التالي");
                // The timer is stopped so that onFinish cannot call calculate again after the
                // manual submit.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }


        /**
         * Starts ThingExe without scoring or stopping the timer, which keeps counting in this
         * activity.
         */
        public void toexams (View v){
            Intent intent = new Intent(this, ThingExe.class);
            startActivity(intent);
        }

        private void startTimer () {
            // The absolute end is fixed before starting, so later restores can measure the
            // remaining time against the clock.
            mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
            mTimerRunning = true;
            // One-second interval; every tick updates the remaining milliseconds used by
            // onSaveInstanceState and the label.
            mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimeLeftInMillis = millisUntilFinished;
                    updateCountDownText();
                }

                // At zero the page marks itself stopped, shows a time-over text, scores the
                // current selection and turns the button into navigation.
                @Override
                public void onFinish() {
                    mTimerRunning = false;
                    mTextViewCountDown.setText("Time Over");
                    calculate();
                    btnnext.setText("التالي");


                }
            }.start();


        }

        private void updateCountDownText () {
            // Integer division gives whole minutes and seconds, e.g. 120000 ms is 120 s, shown as
            // "02:00".
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);

        }


        @Override
        protected void onSaveInstanceState (Bundle outState){
            super.onSaveInstanceState(outState);

            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);
            outState.putString("mark", marks.getText().toString());
            // Stored under a key equal to the post-scoring label; restoring it makes next navigate
            // instead of scoring again if scoring was done.
            outState.putString("التالي", btnnext.getText().toString());

            // The enabled flags come from the views at save time, so all are false once calculate
            // has run.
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
        protected void onRestoreInstanceState (Bundle savedInstanceState){
            super.onRestoreInstanceState(savedInstanceState);
            mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");
            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));
            // Displays the saved remaining time first; a restarted timer then overwrites it on
            // each tick.
            updateCountDownText();


            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                // Remaining time is the saved end minus now, e.g. 90000 minus 60000 leaves 30000
                // ms; it can reach zero or below if the end passed while away.
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");

            // Restore only disables options, since the freshly inflated views start enabled.
            if (edit1 == false)
                rbtn1.setEnabled(false);
            if (edit2 == false)
                rbtn2.setEnabled(false);
            if (edit3 == false)
                rbtn3.setEnabled(false);
            if (edit4 == false)
                rbtn4.setEnabled(false);


            green1 = savedInstanceState.getBoolean("green1");
            green2 = savedInstanceState.getBoolean("green2");
            green3 = savedInstanceState.getBoolean("green3");
            green4 = savedInstanceState.getBoolean("green4");

            red1 = savedInstanceState.getBoolean("red1");
            red2 = savedInstanceState.getBoolean("red2");
            red3 = savedInstanceState.getBoolean("red3");
            red4 = savedInstanceState.getBoolean("red4");
            // Greens are reapplied before reds, so red would take precedence if an option had both
            // flags.
            if (green1)
                rbtn1.setBackgroundColor(Color.GREEN);
            if (green2)
                rbtn2.setBackgroundColor(Color.GREEN);
            if (green3)
                rbtn3.setBackgroundColor(Color.GREEN);
            if (green4)
                rbtn4.setBackgroundColor(Color.GREEN);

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
        // Cancelling prevents later ticks or onFinish from updating views and scoring after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
