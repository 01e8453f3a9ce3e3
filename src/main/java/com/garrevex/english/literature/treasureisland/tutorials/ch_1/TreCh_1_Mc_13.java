/*
 * Shows one timed multiple-choice question with four options, grades it once, and then lets the
 * learner move to the next question screen. onCreate fills in the texts and starts a two-minute
 * CountDownTimer. Grading runs in calculate, reached either from the first press of the next
 * button or from the timer running out. calculate stores the score, colours and disables the
 * options, and the button's label then acts as the state that makes a second press navigate. The
 * timer, marks text, label, enabled states and colour flags are saved and restored, so recreation
 * keeps the question in the same phase.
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

public class TreCh_1_Mc_13 extends AppCompatActivity {
    String Ch_1_MC_Q13;
    String Ch_1_MC_AN131;
    String Ch_1_MC_AN132;
    String Ch_1_MC_AN133;
    String Ch_1_MC_AN134;
    public static Dialog diolMC1;
    TextView ques;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;  //2Min
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, lowered on each tick and saved in the bundle; startTimer also uses it as the
     * length of each new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant when the current countdown ends, kept so a recreated screen can work out
     * how much time passed meanwhile.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, taken just before saving, so options already graded
     * stay disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and repainted in onRestoreInstanceState, since these flags are
     * what carries the code-set colours across recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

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

        //block screenshots and screen recording
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //chapter header is only set outside landscape
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //-----------------------------------------
        //Calling the questions from the TreCh_1_Start'Class
        Ch_1_MC_Q13 = TreCh_1_Start.ThChMC_Q13;
        // Question and answer texts are read from static fields of TreCh_1_Start, not from the
        // Intent, so they show whatever those fields hold when this screen opens.
        Ch_1_MC_AN131 = TreCh_1_Start.ThChMC_AN131;
        Ch_1_MC_AN132 = TreCh_1_Start.ThChMC_AN132;
        Ch_1_MC_AN133 = TreCh_1_Start.ThChMC_AN133;
        Ch_1_MC_AN134 = TreCh_1_Start.ThChMC_AN134;

        ques.setText(Ch_1_MC_Q13);
        rbtn1.setText(Ch_1_MC_AN131);
        rbtn2.setText(Ch_1_MC_AN132);
        rbtn3.setText(Ch_1_MC_AN133);
        rbtn4.setText(Ch_1_MC_AN134);

        // Shows the starting time, 02:00 on a fresh start, before any tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading; the options stay enabled and the label
        // is unchanged, so the answer is still graded on the next button press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it when the saved state says it was running, so just one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the checked option: the fourth scores 2 and any other scores 0, and the score is
     * written to the TreasCh preferences under Ch1_MUCH_13 and read back for display. For example,
     * with the third option checked, it turns red, 0 is stored, the fourth option still turns
     * green, and all four are disabled so the answer cannot change.
     */
    public void calculate() {
        // set output for the exams of Treasure Island
            SharedPreferences settings12 = getSharedPreferences("TreasCh", MODE_PRIVATE);
            SharedPreferences.Editor TIEditer12 = settings12.edit();
            // Resets the stored score to 0 first, so if no option is checked the stored and shown
            // grade is 0 and not a score from an earlier attempt.
            TIEditer12.putInt("Ch1_MUCH_13", 0);
            TIEditer12.apply();

            // Calculating the Answer Of the MC
            if (rbtn1.isChecked()) {
                TIEditer12.putInt("Ch1_MUCH_13", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1=true;
                TIEditer12.apply();
            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                TIEditer12.putInt("Ch1_MUCH_13", 0);
                red2=true;
                TIEditer12.apply();
            }

            if (rbtn3.isChecked()) {
                TIEditer12.putInt("Ch1_MUCH_13", 0);
                rbtn3.setBackgroundColor(Color.RED);
                TIEditer12.apply();
                red3=true;

            }
            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.GREEN);
                TIEditer12.putInt("Ch1_MUCH_13", 2);
                TIEditer12.apply();
                green4 = true;
            }
            // apply updates the in-memory preference values at once, so this read sees the score
            // just written even though the disk write happens later.
            int grade = settings12.getInt("Ch1_MUCH_13", 0);

            rbtn4.setBackgroundColor(Color.GREEN);         //for cheaking always the right answer is green
            green4 = true;

            // The grade is followed by a fixed suffix; a correct answer shows 2, and this text is
            // saved in the bundle as it stands.
            marks.setText(Integer.toString(grade) + "  درجة");

            // These disabled states are what onSaveInstanceState records as the graded state.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);

    }
    /**
     * The button label holds the phase. Before grading, a press grades, relabels and stops the
     * timer; once the label equals the compared text, a press opens TreCh_1_Mc_14.
     */
    public void next(View v){

        if("التالي".contentEquals(btnnext.getText())){
            Intent Ch_1_MC_next = new Intent(this, TreCh_1_Mc_14.class);
            startActivity(Ch_1_MC_next);
        }
        else{
            calculate();
            // From here on the label matches the comparison above, so the next press navigates
            // instead of grading again.
            btnnext.setText("التالي");
            // Stopping the countdown keeps onFinish from calling calculate a second time after a
            // manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Opens the full exercise screen when the static TreasureIsland.reg_TI equals "GoToMain", and
     * the demo exercise screen otherwise; equals is called on reg_TI, so it must be non-null here.
     */
    public void toexams(View v) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent Ch_1_TI_exe = new Intent(this, TreaExe.class);
            startActivity(Ch_1_TI_exe);
        } else {
            Intent Ch_1_TI_exe_Demo = new Intent(this, TreaExe_Demo.class);
            startActivity(Ch_1_TI_exe_Demo);

        }
    }
    private void startTimer() {
        // The end time is recorded at start so a later restore can subtract the time that has
        // passed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms from the current remaining time: the full 120000 ms on a fresh
        // start, or the recomputed remainder after recreation.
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
                // When time runs out, whatever is checked is graded as it stands, and the label is
                // switched so the next press moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division drops the fraction of a second: 75500 ms gives 75 s, so 1 minute and 15
        // seconds, shown as 01:15.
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
        // The marks text and button label are saved because they hold the grading result and the
        // phase that next depends on.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        // Enabled states are read from the views at save time, because calculate disables the
        // options directly without tracking it.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time first, so a stopped timer keeps showing its last value.
        updateCountDownText();
        // A running timer is restarted from the saved end time, so time spent during recreation
        // still counts: started with 120000 ms and restored 33000 ms later, the new timer runs for
        // 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only a false flag changes anything, so options that were enabled keep their state.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        // Green flags are applied before red ones, so a button with both flags set would end up
        // red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running calculate after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
