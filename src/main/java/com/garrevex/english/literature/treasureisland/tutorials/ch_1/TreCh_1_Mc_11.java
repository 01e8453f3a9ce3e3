/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio-button
 * answers from static strings on TreCh_1_Start and starts a two-minute countdown. Scoring happens
 * in calculate(), reached either from next() on the first press or from the timer's onFinish. It
 * stores the mark in the "TreasCh" preferences under "Ch1_MUCH_11", colours the answers and
 * disables them. After scoring, the next button carries the label that next() tests for, so a
 * second press opens TreCh_1_Mc_12. The timer, mark, label, answer colours and enabled states are
 * saved and restored across recreation, with the countdown resumed from its saved end time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_11 extends AppCompatActivity {

    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    public static Dialog diolMC1;

    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting; it is saved so onRestoreInstanceState knows whether
     * to restart one.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline from System.currentTimeMillis, set by startTimer; on restore it gives
     * the time that really remains.
     */
    private long mEndTime;
    /**
     * Snapshot of each radio button's enabled state, filled only in onSaveInstanceState and read
     * back on restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Records which answers calculate() painted green or red, so the colours can be repainted
     * after recreation.
     */
    private boolean green1,green2,green3,red2,red1,green4,red3;

    /**
     * Remaining countdown time, overwritten on every tick; startTimer always counts down from this
     * value, not from the constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    private TextView ch_header;
    String  Ch_1_MC_Q11, Ch_1_MC_AN111, Ch_1_MC_AN112,Ch_1_MC_AN113,Ch_1_MC_AN114;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS =120000;

    private boolean red4=false;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext= (Button)findViewById(R.id.next);


        // Marks the window secure, so its content is kept out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colour are set only when the screen is not in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);

        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks= (TextView) findViewById(R.id.marks);

        // The question and answer strings are read from static fields of TreCh_1_Start, which must
        // already hold them when this activity starts.
        Ch_1_MC_Q11 = TreCh_1_Start.ThChMC_Q11;
        Ch_1_MC_AN111 = TreCh_1_Start.ThChMC_AN111;
        Ch_1_MC_AN112 = TreCh_1_Start.ThChMC_AN112;
        Ch_1_MC_AN113 = TreCh_1_Start.ThChMC_AN113;
        Ch_1_MC_AN114 = TreCh_1_Start.ThChMC_AN114;

        ques .setText(Ch_1_MC_Q11);
        rbtn1.setText(Ch_1_MC_AN111);
        rbtn2.setText(Ch_1_MC_AN112);
        rbtn3.setText(Ch_1_MC_AN113);
        rbtn4.setText(Ch_1_MC_AN114);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring; the answers stay enabled until next() is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState instead, so starting one
        // here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();

        }


    }


    /**
     * Scores the chosen answer: only the second option is worth 2, and any other choice or no
     * choice leaves 0. For example, with the second option checked the stored value is 2 and the
     * label reads 2 followed by the suffix. With the fourth option checked the value is 0, and the
     * fourth option turns red while the second still turns green.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Resets the stored mark to 0 first, so an unanswered question records 0 rather than
        // keeping an earlier value.
        editor.putInt("Ch1_MUCH_11", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch1_MUCH_11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {


            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_MUCH_11", 2);
            green2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch1_MUCH_11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_11", 0);
            editor.apply();
            red4=true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int score = sharedPreferences.getInt("Ch1_MUCH_11", 0);
        // The second option is painted green whatever was chosen, so the right answer is always
        // shown.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all answers locks the choice once it is scored; onSaveInstanceState picks this
        // up through isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Works in two stages keyed on the button's label. Before scoring, a press runs calculate()
     * and switches the label. Once the label matches, a press opens TreCh_1_Mc_12.
     */
    public void  next(View view)
    {
        if ("التالي".equals(btnnext.getText().toString()))
        {
            Intent i = new Intent(TreCh_1_Mc_11.this, TreCh_1_Mc_12.class);
            startActivity(i);
        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain" and TreaExe_Demo otherwise;
     * reg_TI must be non-null for the comparison.
     */
    public void toexams(View view)
    {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {

            Intent intent = new Intent(this, TreaExe.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TreaExe_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * Records the deadline before starting, so a restore can recompute the remaining time, then
     * counts mTimeLeftInMillis down in one-second ticks.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mills) {
                mTimeLeftInMillis = mills;
                updateCountDownText();
            }

            // On expiry the answer is scored as it stands and the label is switched, so the next
            // press moves on.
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
     * Formats the remaining time as mm:ss using integer division. For example, 95000 ms gives 95
     * s, which is 1 minute 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer state, the mark text, the button label and the answer flags; the label goes
     * under the same string that next() compares against.
     */
    protected void onSaveInstanceState(Bundle outState) {
        
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at this point, because calculate() disables the
        // buttons without touching the edit flags.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is resumed from the saved deadline, so time spent during recreation
        // still counts. For example, 60000 ms left at save with 3000 ms passed since gives 57000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");

        // Only the disabled case is acted on; an enabled flag leaves the button as the layout
        // created it.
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

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so a button with both flags ends up red.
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
     * Cancels the timer so its ticks and onFinish don't run against this activity after it is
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
