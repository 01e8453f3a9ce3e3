/*
 * Presents one timed four-option question, grades it once, and then sends the learner on to the
 * next question screen. onCreate shows the question and starts a two-minute CountDownTimer, and
 * grading runs in calculate on the first next press or when time expires. calculate persists the
 * score, marks right and wrong options in colour and disables them. After that, the next button's
 * label tells a later press to navigate instead. Timer state, marks, label, enabled states and
 * colour flags go through the instance-state bundle, so a configuration change keeps the
 * question's phase.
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

public class TreCh_1_Mc_14 extends AppCompatActivity {
    String Ch_1_MC_Q14;
    String Ch_1_MC_AN141;
    String Ch_1_MC_AN142;
    String Ch_1_MC_AN143;
    String Ch_1_MC_AN144;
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
     * Two minutes in milliseconds; shown as 02:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;  //2Min
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick, saved in the bundle, and used as the length of the
     * next timer startTimer creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End instant of the running countdown, used on restore to subtract the time spent recreating
     * the screen.
     */
    private long mEndTime;
    /**
     * Enabled-state snapshot taken while saving, so graded options come back disabled.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags written by calculate and replayed on restore, because these flags are how the
     * code-set colours survive recreation.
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
        Ch_1_MC_Q14 = TreCh_1_Start.ThChMC_Q14;
        // The texts come from static fields of TreCh_1_Start rather than the Intent, so they
        // reflect those fields when this screen opens.
        Ch_1_MC_AN141 = TreCh_1_Start.ThChMC_AN141;
        Ch_1_MC_AN142 = TreCh_1_Start.ThChMC_AN142;
        Ch_1_MC_AN143 = TreCh_1_Start.ThChMC_AN143;
        Ch_1_MC_AN144 = TreCh_1_Start.ThChMC_AN144;

        ques.setText(Ch_1_MC_Q14);
        rbtn1.setText(Ch_1_MC_AN141);
        rbtn2.setText(Ch_1_MC_AN142);
        rbtn3.setText(Ch_1_MC_AN143);
        rbtn4.setText(Ch_1_MC_AN144);

        // Displays the initial remaining time before the first tick.
        updateCountDownText();
        // A tap on the countdown only stops the timer; nothing is graded, and the next press still
        // runs calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh start; a recreated screen restarts it in
        // onRestoreInstanceState if it was running, which avoids two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Scores the checked option, with the second option worth 2 and every other worth 0, stores it
     * in TreasCh under Ch1_MUCH_14, then reads it back to show. For example, with the fourth
     * option checked, it turns red, 0 is stored, the second still turns green, and all options are
     * disabled.
     */
    public void calculate() {
        // set output for the exams of Treasure Island
            SharedPreferences settings13 = getSharedPreferences("TreasCh", MODE_PRIVATE);
            SharedPreferences.Editor TIEditer13 = settings13.edit();
            // Clearing the score to 0 first makes an unanswered question store and show 0 instead
            // of an older result.
            TIEditer13.putInt("Ch1_MUCH_14", 0);
            TIEditer13.apply();

            // Calculating the Answer Of the MC
            if (rbtn1.isChecked()) {
                TIEditer13.putInt("Ch1_MUCH_14", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1=true;
                TIEditer13.apply();
            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.GREEN);
                TIEditer13.putInt("Ch1_MUCH_14", 2);
                green2=true;
                TIEditer13.apply();
            }

            if (rbtn3.isChecked()) {
                TIEditer13.putInt("Ch1_MUCH_14", 0);
                rbtn3.setBackgroundColor(Color.RED);
                TIEditer13.apply();
                red3=true;

            }
            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                TIEditer13.putInt("Ch1_MUCH_14", 0);
                TIEditer13.apply();
                red4 = true;
            }
            // apply changes the in-memory values immediately, so the score written above is what
            // this read returns.
            int grade = settings13.getInt("Ch1_MUCH_14", 0);

            rbtn2.setBackgroundColor(Color.GREEN);         //for cheaking always the right answer is green
            green2=true;

            // Shows the grade with a fixed suffix, for instance 2 for a correct answer; the text
            // is later saved as it stands.
            marks.setText(Integer.toString(grade) + "  درجة");

            // Disabling the options is what marks the question as graded for onSaveInstanceState.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);

    }
    /**
     * The label decides the action. Before grading, a press grades, relabels and stops the timer;
     * after it, a press opens TreCh_1_Mc_15.
     */
    public void next(View v){

        if("التالي".contentEquals(btnnext.getText())){
            Intent Ch_1_MC_next = new Intent(this, TreCh_1_Mc_15.class);
            startActivity(Ch_1_MC_next);
        }
        else{
            calculate();
            // The new label matches the comparison above, so a second press navigates and does not
            // grade again.
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Chooses the full exercise screen when the static TreasureIsland.reg_TI equals "GoToMain",
     * otherwise the demo one; reg_TI must be non-null since equals is called on it.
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
        // Records when the countdown will end, so a restore can compute the true remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One-second ticks from the current remaining time, the full 120000 ms at first or the
        // recomputed remainder after recreation.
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
                // At time-out the current choice is graded, and the label is switched so the next
                // press moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Whole seconds via integer division: 61999 ms gives 61 s, so 1 minute and 1 second, shown
        // as 01:01.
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
        // Saves the grading result and the label that next uses to decide between grading and
        // navigating.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        // Read from the views because calculate disables options directly rather than through
        // these fields.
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

        // Shows the saved remaining time first, so a stopped countdown keeps its last shown value.
        updateCountDownText();
        // A running countdown resumes from the saved end time: started with 120000 ms and restored
        // 50000 ms later, it continues with 70000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false flags act, so still-enabled options are left as they are.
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

        // Red flags are applied after green ones, so a button carrying both would show red.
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
        // Cancelling prevents onFinish from running calculate after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
