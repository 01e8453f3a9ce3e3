/*
 * Runs one timed multiple-choice question, number 7 of the chapter 12 quiz. Its text and four
 * options come from static fields on TreCh_12_Start. A two-minute countdown starts on first
 * creation. When the user presses the next button or time runs out, calculate() scores the choice
 * into shared preferences, colours the options and locks them. The button label then switches to
 * التالي, so a second press opens TreCh_12_Mc_8. Timer, mark, label, lock and colour state are
 * saved and restored across recreation, such as rotation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_12_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    View header;
    private TextView ch_header;
    TextView ques ,marks;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    String Ch_12_MC_Q7;
    String Ch_12_MC_AN71;
    String Ch_12_MC_AN72;
    String Ch_12_MC_AN73;
    String Ch_12_MC_AN74;

    /**
     * 120000 ms is a two-minute limit per question, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time. onTick updates it, and startTimer reads it as the length of the next
     * countdown, so it must be set before any restart.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown ends. After recreation it is used to
     * recompute the time left, including the time the activity was gone.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    /**
     * Enabled state of each option, captured only in onSaveInstanceState so onRestoreInstanceState
     * can lock the options again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags set by calculate() and saved with the state. On restore, red is applied after
     * green, so red wins if both are set for one option.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red3;
    private boolean red2;
    private boolean red1;
    private boolean red4=false;
    private boolean green4=false;


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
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
        btnnext= findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up and styled only when not in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks= findViewById(R.id.marks);



        // These static fields must already be filled by TreCh_12_Start before this activity opens.
        // Otherwise the question and options show null text.
        Ch_12_MC_Q7 = TreCh_12_Start.ThChMC_Q7;
        Ch_12_MC_AN71 = TreCh_12_Start.ThChMC_AN71;
        Ch_12_MC_AN72 = TreCh_12_Start.ThChMC_AN72;
        Ch_12_MC_AN73 = TreCh_12_Start.ThChMC_AN73;
        Ch_12_MC_AN74 = TreCh_12_Start.ThChMC_AN74;

        ques.setText(Ch_12_MC_Q7);
        rbtn1.setText(Ch_12_MC_AN71);
        rbtn2.setText(Ch_12_MC_AN72);
        rbtn3 .setText(Ch_12_MC_AN73);
        rbtn4.setText(Ch_12_MC_AN74);
        // Shows the starting value, 02:00, before the first tick arrives.
        updateCountDownText();



        // Tapping the countdown text stops the timer without scoring. The options stay enabled and
        // the label is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time instead.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Scores the question: 2 if option 2 is checked, otherwise 0, stored under Ch12_MUCH_7 in the
     * TreasCh preferences. It shows that mark, reveals option 2 in green and disables all four
     * options. Both next() and the timer's onFinish call it.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();




// r1
        ed.putInt("Ch12_MUCH_7", 0);
        // Writing 0 first means an unanswered question is stored as 0 rather than keeping an
        // earlier attempt's value.
        ed.apply();
        // A checked wrong option is painted red and flagged so the colour survives recreation.
        if(rbtn1.isChecked()) {
            ed.putInt("Ch12_MUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            ed.apply();
        }

        //r2
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch12_MUCH_7", 2);
            green2 = true;
            ed.apply();
        }

        //r3
        if(rbtn3.isChecked()) {
            ed.putInt("Ch12_MUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3=true;
        }

        //r4
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch12_MUCH_7", 0);
            ed.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences immediately, so this read already sees the
        // value just written.
        int MC_q1 = prefs.getInt("Ch12_MUCH_7", 0);
        // Option 2 is painted green whatever was chosen, so the correct answer is always shown
        // after scoring.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // The mark is shown as the number followed by a space-padded word.
        marks.setText(Integer.toString(MC_q1)+"  درجة");
        // Locking the options prevents changing the answer after it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label acts as the state. With any other label, a press scores and relabels. Once
     * the label is التالي, a press moves to question 8.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {

            startActivity(new Intent(TreCh_12_Mc_7.this, TreCh_12_Mc_8.class));

        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot score the question a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(TreCh_12_Mc_7.this, TreaExe.class));
    }
    /**
     * Starts a countdown of mTimeLeftInMillis. The end time is recorded first so a saved state can
     * recompute the remaining time later.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. Each tick stores the remaining time and refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At time-out, the answer is scored as it stands. An unchecked answer scores 0.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    /**
     * Formats the remaining time as mm:ss. For example, 95000 ms gives 95 s, shown as 01:35.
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

        // Saves the mark text and button label as well, so a scored question reappears scored with
        // the label still set to move on.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Reads the live enabled state just before saving.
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

        // Restores the mark and label first, then the time display.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // If the timer was running, the time left is recomputed from the wall clock. For example,
        // an end time 90000 ms ahead and 1000 ms spent recreating leaves 89000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restore can only disable options. Options that were enabled keep the state the fresh
        // layout gives them.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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

        // Green is applied before red, matching the flag order described on the fields.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancelling the timer stops onFinish from scoring and relabelling after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
