/*
 * Presents one multiple-choice question from Ch_12_Start's static strings on four radio buttons
 * under a two-minute countdown. The answer is graded on the first press of the next button or when
 * the countdown runs out. Grading saves a score in the "ThingsCh" shared preferences under
 * "Ch_12_MC_AN14", colours the options and disables them. next() reads the button's own label to
 * decide between grading and moving on, and after grading it opens Ch_12_Mc_15. Timer state, score
 * text, label, enabled states and colour flags are saved in the instance-state bundle so
 * recreation does not lose progress.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_Mc_14 extends AppCompatActivity {
    /**
     * Two minutes in milliseconds; the initial mTimeLeftInMillis, so 02:00 is shown before any
     * tick.
     */
    private static final long START_TIME_IN_MILLIS=120000;
    private TextView ch_header;
    TextView marks;
    View header;
    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_12_MC_Q14, Ch_12_MC_AN141, Ch_12_MC_AN142, Ch_12_MC_AN144, Ch_12_MC_AN143;
    public static Dialog diolMC1;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated by each tick and restored from the bundle; startTimer always counts down from this
     * value.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Planned wall-clock finish time, saved so a restore can work out how much time elapsed in
     * between.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, filled in only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which colour calculate gave each option, so the colours can be painted again after
     * recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1,red2,red3,red4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The header is set up only in portrait; in landscape ch_header and header are left null
        // and no other method reads them.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
        } else {
            // In portrait
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Texts are copied from Ch_12_Start's static fields, which must already hold this
        // question's strings.
        Ch_12_MC_Q14 = Ch_12_Start.ThChMC_Q14;
        Ch_12_MC_AN141 = Ch_12_Start.ThChMC_AN141;
        Ch_12_MC_AN142 = Ch_12_Start.ThChMC_AN142;
        Ch_12_MC_AN143 = Ch_12_Start.ThChMC_AN143;
        Ch_12_MC_AN144 = Ch_12_Start.ThChMC_AN144;
        ques.setText(Ch_12_MC_Q14);
        rbtn1.setText(Ch_12_MC_AN141);
        rbtn2.setText(Ch_12_MC_AN142);
        rbtn3.setText(Ch_12_MC_AN143);
        rbtn4.setText(Ch_12_MC_AN144);

        // Fills the counter with 02:00 immediately rather than after the first one-second tick.
        updateCountDownText();
        // A tap on the counter stops the countdown but does not grade; grading then waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState resumes
        // it from the remaining time.
        if (savedInstanceState==null){
            startTimer();
        }
    }

    /**
     * The third option is worth 2 and every other outcome, including no choice, is worth 0.
     * Example: rbtn4 checked stores 0, rbtn4 turns red, rbtn3 turns green and marks shows 0 with
     * the suffix. All options are then locked.
     */
    public void calculate(){

        SharedPreferences sharedPreferences=getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Writing 0 first makes an unanswered question score 0 instead of keeping an earlier saved
        // score.
        editor.putInt("Ch_12_MC_AN14",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN14", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN14", 0);
            red2=true;
            editor.apply();

        }

        if(rbtn3.isChecked()){
            // Only the third option writes a non-zero score.
            editor.putInt("Ch_12_MC_AN14", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN14", 0);
            editor.apply();
            red4=true;

        }
        // apply changes the in-memory preferences immediately, so this read returns the score just
        // written.
        int score = sharedPreferences.getInt("Ch_12_MC_AN14",0);
        // The third option turns green regardless of the choice, so a wrong answer appears red
        // next to the green one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Locks the answer; these disabled states become the edit flags when state is saved.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }



    /**
     * While the label differs from the string below, a press grades, relabels and stops the timer;
     * once it matches, a press opens Ch_12_Mc_15. The literal must stay identical here, below and
     * in onFinish.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_12_Mc_14.this, Ch_12_Mc_15.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens ThingExe without grading the question or cancelling the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ch_12_Mc_14.this, ThingExe.class));
    }
    private void startTimer() {
        // Example: 30000 ms left at time T gives an end time of T + 30000.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
        // One-second interval; each tick saves the remaining milliseconds and updates the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 59999 ms becomes 59 s, shown as 00:59; the partial second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormetted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormetted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the remaining time and the running flag so the countdown can resume after
        // recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Uses the label string itself as the bundle key, read back with the same key on restore.
        outState.putString("التالي",btnnext.getText().toString());
        // Reads the enabled states at save time, since nothing else keeps the edit flags current.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved time is shown first; for a stopped timer it stays as the frozen display.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Counts time lost during recreation. Example: end time T + 40000 restored at T +
            // 10000 leaves 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; options saved as enabled keep the enabled state the fresh layout gives
        // them.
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

        // Green is painted before red, so an option with both flags ends up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);;
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);;
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);;
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);;
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);;
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);;
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);;
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);;
        }

    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and the onFinish grading once the activity is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
