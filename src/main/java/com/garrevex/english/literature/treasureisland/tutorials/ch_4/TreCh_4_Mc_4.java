/*
 * Shows the fourth multiple-choice question of chapter 4, reading the question and four answers
 * from static fields of TreCh_4_Start, and gives a two-minute countdown to answer it. The Next
 * button works in two stages. The first press, or the timer running out, calls calculate, which
 * stores a mark of 0 or 2 under Ch4_MUCH_4 in the TreasCh preferences, colours and locks the
 * choices, and relabels the button. A press on the relabelled button opens TreCh_4_Mc_5. Timer
 * values, marks text, button label, enabled states and colour flags go into the instance-state
 * Bundle and are replayed after recreation, so a rotation neither resets the timer nor unlocks a
 * graded question.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_Mc_4 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_4_MC_Q4, Ch_4_MC_AN41, Ch_4_MC_AN42, Ch_4_MC_AN43, Ch_4_MC_AN44;
    public static Dialog diolMC1;
    /**
     * The greenN and redN flags record which choices calculate painted, and the editN flags
     * snapshot each choice's enabled state; the save and restore callbacks use them to repaint and
     * relock the choices after recreation.
     */
    private boolean edit1, edit2, green1, red1, edit3, red2, green2, red3, green3, red4, green4, edit4;
    private TextView mTextViewCountDown,ch_header;
    private Button btnnext,btnexe;
    /**
     * Milliseconds still to count. It starts at START_TIME_IN_MILLIS (120000, two minutes), is
     * overwritten on every tick, and is the duration startTimer hands to each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;



    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is active. It is saved so a restore restarts the timer only if it was
     * running, and it is cleared on finish, after grading and when the countdown text is tapped.
     */
    private boolean mTimerRunning;


    /**
     * Wall-clock deadline based on System.currentTimeMillis, set by startTimer and saved so a
     * restore can subtract the time spent while the activity was being recreated.
     */
    private long mEndTime;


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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape; nothing else in this class reads them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // getting question and ans from chapter start
        Ch_4_MC_Q4 = TreCh_4_Start.ThChMC_Q4;
        Ch_4_MC_AN41 = TreCh_4_Start.ThChMC_AN41;
        Ch_4_MC_AN42 = TreCh_4_Start.ThChMC_AN42;
        Ch_4_MC_AN43 = TreCh_4_Start.ThChMC_AN43;
        Ch_4_MC_AN44 = TreCh_4_Start.ThChMC_AN44;

        ques.setText(Ch_4_MC_Q4);
        rbtn1.setText(Ch_4_MC_AN41);
        rbtn2.setText(Ch_4_MC_AN42);
        rbtn3.setText(Ch_4_MC_AN43);
        rbtn4.setText(Ch_4_MC_AN44);

        // Shows the starting value before the first tick; with 120000 ms this prints 02:00.
        updateCountDownText();

        // Tapping the countdown text cancels the timer without grading, so onFinish never fires
        // and the question is graded only when Next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A fresh launch starts the timer here. On recreation onRestoreInstanceState, which runs
        // after onCreate, restarts it instead, so the remaining time is not reset to two minutes.
        if (savedInstanceState == null) {
            startTimer(); // first timer display
        }

    }

    /**
     * Grades the selected choice: only rbtn3 earns 2, while any other choice or no choice leaves
     * 0. A wrong pick is painted red, rbtn3 is painted green whatever was picked, the mark is
     * shown, and all four choices are disabled.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Resets the stored mark to 0 first, so an empty selection still overwrites any mark kept
        // from an earlier attempt.
        editor.putInt("Ch4_MUCH_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch4_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch4_MUCH_4", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_4", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put;
        // for example, rbtn3 checked gives 2 and rbtn1 checked gives 0.
        int mark = preferences.getInt("Ch4_MUCH_4", 0);
        // Reveals the right answer after grading even when another choice was picked; green3 lets
        // the restore repaint it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-stage action keyed on the button label. If the label already equals the literal set
     * after grading, it opens TreCh_4_Mc_5. Otherwise it grades, switches the label to that
     * literal and stops the timer, so onFinish cannot grade a second time.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {

            Intent intent = new Intent(this, TreCh_4_Mc_5.class);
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
     * Opens TreaExe without grading; this method does not cancel the running countdown.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, TreaExe.class));

    }


    /**
     * Records the deadline, then counts down from the current mTimeLeftInMillis in one-second
     * ticks. Each tick stores the remaining time and refreshes the display; the finish grades the
     * question and relabels Next so the next press navigates.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        //CountDownTimer is Used For Counting Down
        //onTick has a millisUntilFinished parameter which is the time until this CountDownTimer finishes
        //In this Case this finishes after two minutes
        //Interval of 1000 means every second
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

        }.start(); // start() is to start the timer initially


    }

        /**
         * Turns mTimeLeftInMillis into mm:ss by whole seconds; for example, 95400 ms gives 95 s,
         * which is 1 minute and 35 seconds, shown as 01:35.
         */
        private void updateCountDownText(){

            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

            String timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);
        }

        /**
         * Saves what must survive recreation: timer values, marks text, the Next label, each
         * choice's enabled state and the colour flags.
         */
        @Override
        protected void onSaveInstanceState (Bundle outState){
            super.onSaveInstanceState(outState);

            // timer
            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);

            // marks
            outState.putString("mark", marks.getText().toString());

            // The label is stored under a key equal to the post-grading label literal, and
            // onRestoreInstanceState reads it back with the same key, so both places must change
            // together.
            outState.putString("التالي", btnnext.getText().toString());

            //Radio button state
            edit1 = rbtn1.isEnabled();
            edit2 = rbtn2.isEnabled();
            edit3 = rbtn3.isEnabled();
            edit4 = rbtn4.isEnabled();

            outState.putBoolean("edit1", edit1);
            outState.putBoolean("edit2", edit2);
            outState.putBoolean("edit3", edit3);
            outState.putBoolean("edit4", edit4);

            //Radio Buttons background Color: Green
            outState.putBoolean("green1", green1);
            outState.putBoolean("green2", green2);
            outState.putBoolean("green3", green3);
            outState.putBoolean("green4", green4);

            //Radio Buttons background Color: Red
            outState.putBoolean("red1", red1);
            outState.putBoolean("red2", red2);
            outState.putBoolean("red3", red3);
            outState.putBoolean("red4", red4);

        }

        /**
         * Runs after onCreate on recreation and replays the saved state onto the freshly inflated
         * views.
         */
        @Override
        protected void onRestoreInstanceState (Bundle savedInstanceState){
            super.onRestoreInstanceState(savedInstanceState);

            mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");
            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));
            // Displays the saved remaining time first; if the timer was running, the next tick
            // replaces this text.
            updateCountDownText();

            if (mTimerRunning) {
                // Recomputes the remaining time from the saved deadline so time spent during
                // recreation counts. For example, a deadline 30000 ms away restarts a 30-second
                // countdown, and startTimer then sets mEndTime back to that same deadline.
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

            //Radio button state
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");

            // Choices are only ever disabled here, never re-enabled.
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


            //Radio Buttons background Color: Green
            green1 = savedInstanceState.getBoolean("green1");
            green2 = savedInstanceState.getBoolean("green2");
            green3 = savedInstanceState.getBoolean("green3");
            green4 = savedInstanceState.getBoolean("green4");

            //Radio Buttons background Color: Red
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

            // Red checks run after green ones, so a choice flagged with both colours ends up red.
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
     * Cancels the countdown so its callbacks cannot grade or update views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
