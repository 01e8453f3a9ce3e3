/*
 * Shows the third timed multiple-choice question of the chapter, loading its text and four answers
 * from static fields of FCh_2_Start and recording a score of 0 or 1 under Ch_2_MC_AN3 in the
 * OMF_exe shared preferences. A two-minute CountDownTimer ticks the counter once a second and
 * grades whatever is selected when it expires. The next button grades on its first press and opens
 * FCh_2_Mc_4 on a later one, its label deciding which. The mark, label, button colours, enabled
 * states and timer are written to the saved-instance bundle and reapplied after recreation, and
 * FLAG_SECURE blocks screenshots.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private TextView ch_header;
    View header;
    private Button btnexe;
    /**
     * Question and answer texts copied from FCh_2_Start when the activity is created and put into
     * ques and the four radio buttons.
     */
    String Ch_2_MC_Q3, Ch_2_MC_AN31, Ch_2_MC_AN32, Ch_2_MC_AN33, Ch_2_MC_AN34;
    public static Dialog diolMC1;
    /**
     * Two minutes in milliseconds; 120000 / 1000 = 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time remaining, replaced on every tick and used as the starting length whenever startTimer
     * runs.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown ends, so a restore can tell how much time passed while the
     * activity was being rebuilt.
     */
    private long mEndTime;
    /**
     * Filled from the buttons' enabled states only when saving, then read back when restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate for each button it colours, so the colours can be reapplied after
     * recreation.
     */
    private boolean green1, green2, green3, red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // disable screen shoot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //not show header in landscape mode
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            // Header lookup and styling happen only when not in landscape, leaving ch_header and
            // header null there.
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);
            header =findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);}
        //End not show header in landscape mode
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        Ch_2_MC_Q3 = FCh_2_Start.ThChMC_Q3;
        Ch_2_MC_AN31 = FCh_2_Start.ThChMC_AN31;
        Ch_2_MC_AN32 = FCh_2_Start.ThChMC_AN32;
        Ch_2_MC_AN33 = FCh_2_Start.ThChMC_AN33;
        Ch_2_MC_AN34 = FCh_2_Start.ThChMC_AN34;
        ques.setText(Ch_2_MC_Q3);
        rbtn1.setText(Ch_2_MC_AN31);
        rbtn2.setText(Ch_2_MC_AN32);
        rbtn3.setText(Ch_2_MC_AN33);
        rbtn4.setText(Ch_2_MC_AN34);
        // Fills the counter with the starting time before any tick arrives.
        updateCountDownText();
        // A tap on the counter cancels the timer without grading, leaving next as the only way to
        // score this question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A restored activity does not start a new two-minute countdown here;
        // onRestoreInstanceState resumes the old one if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the selection: the stored score is reset to 0 and becomes 1 only if rbtn4 is checked.
     * A wrong checked answer is painted red, rbtn4 is painted green in every case, and all buttons
     * are disabled. Example: checking rbtn2 gives a red rbtn2, a green rbtn4 and a mark of 0;
     * checking rbtn4 gives only a green rbtn4 and a mark of 1.
     */
    public void calculate(){
        SharedPreferences mypref = this.getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mypref.edit();
        // The reset makes no selection, or a score from an earlier attempt, end as 0.
        editor.putInt("Ch_2_MC_AN3",0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch_2_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;

            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN3", 0);

            red2=true;

            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_2_MC_AN3",0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // rbtn4 is the only answer whose branch stores 1.
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_MC_AN3", 1);
            editor.apply();

            green4=true;
        }
        // Because apply() changes the in-memory preferences immediately, this read returns the
        // value just put.
        int mark = mypref.getInt("Ch_2_MC_AN3", 0);
        // Repainted unconditionally so the correct answer is always shown, with green4 set for
        // restoring.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        // The mark is shown as the number plus a fixed label suffix, such as 0 and the suffix for
        // a wrong answer.
        marks.setText(Integer.toString(mark) + "  \u062F\u0631\u062C\u0629");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: until it equals the literal, a press grades, stops the timer
     * and sets that label; after that a press starts FCh_2_Mc_4. A timeout also sets the label, so
     * the next press navigates.
     */
    public void next(View view){
        if("\u0627\u0644\u062A\u0627\u0644\u064A".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, FCh_2_Mc_4.class));
        }
        else{
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            // Stopping the timer here keeps onFinish from grading again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the OMF_exe screen without scoring this question.
     */
    public void toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));
    }
    /**
     * Starts a one-second-interval countdown of mTimeLeftInMillis and stores its end time.
     * Example: 45000 ms left at clock time T makes mEndTime T + 45000.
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
                // At timeout the current choice is scored as if next had been pressed, and the
                // label is set so the following press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");// This is Arabic text for "Next"
            }
        }.start();
    }
    /**
     * Whole seconds are taken first, dropping any fraction: 61999 ms becomes 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The remaining time and the end time are both stored; the running flag picks between them
        // on restore.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        //Save other display information
        savedInstanceState.putString("mark", marks.getText().toString());
        // Saving the label preserves whether next will grade or navigate; its key is the same
        // literal as the label.
        savedInstanceState.putString("التالي", btnnext.getText().toString());// This is Arabic text for "Next"
        //Save the edit of RadioButton
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        savedInstanceState.putBoolean("edit1",edit1);
        savedInstanceState.putBoolean("edit2",edit2);
        savedInstanceState.putBoolean("edit3",edit3);
        savedInstanceState.putBoolean("edit4",edit4);
        //Save the green1, green2, green3, green4 of RadioButton
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        //Save the red1, red2, red3, red4 of RadioButton
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which did not start a timer for a saved state, so a running timer
        // is resumed below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        //Restore other display information
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));// This is Arabic text for "Next"
        // Displays the saved time left, which remains on screen if the timer was stopped.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the current clock from the saved end time so time lost during recreation
            // still counts: 60000 ms left at save and 5000 ms spent rebuilding give a restart from
            // 55000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //Editable RadioButton
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is reapplied; enabled buttons keep the state of the newly inflated
        // layout.
        if (!edit1) { rbtn1.setEnabled(false); }
        if (!edit2) { rbtn2.setEnabled(false); }
        if (!edit3) { rbtn3.setEnabled(false); }
        if (!edit4) { rbtn4.setEnabled(false); }
        //Green RadioButton
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        //Red RadioButton
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Checking what is the answer was Green RadioButton is was green
        if (green1){ rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){ rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){ rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){ rbtn4.setBackgroundColor(Color.GREEN);}
        // Checking what is the answer was Red RadioButton is was Red
        if (red1){ rbtn1.setBackgroundColor(Color.RED);}
        // Red flags are applied after green ones, so red wins if a button carries both.
        if (red2){ rbtn2.setBackgroundColor(Color.RED);}
        if (red3){ rbtn3.setBackgroundColor(Color.RED);}
        if (red4){ rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and the grading in onFinish, from running for a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
