/*
 * Runs one timed multiple-choice question for chapter 6, taking the question and its four option
 * texts from static fields of Ch_6_Start. A 120-second CountDownTimer counts down on screen.
 * Either the timer's onFinish or the first press of the next button calls calculate, which stores
 * a score under "Ch_6_MC_AN2" in the "ThingsCh" preferences, colors the options, shows the score
 * and disables all four buttons. The next button's label doubles as state: once it holds the
 * literal that next compares against, a press opens Ch_6_Mc_3. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, score text, label, enabled flags and color flags across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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

public class Ch_6_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques , marks;
    private TextView mTextViewCountDown , ch_header;
    public static Dialog diolMC1;

    String Ch_6_MC_Q2 , Ch_6_MC_AN21 , Ch_6_MC_AN22 , Ch_6_MC_AN23 , Ch_6_MC_AN24;
    private Button btnnext , btnexe;
    /**
     * Starts at the full 120000 ms; onTick overwrites it every second, and startTimer always
     * counts down from whatever value it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * The edit flags mirror each option's enabled state at save time, and the green/red flags
     * record which backgrounds calculate painted, so restore can repaint them on the new views.
     */
    private boolean mTimerRunning , edit1 , edit2, edit3 , edit4 , green1 , green2, green3 , red1 , red2 , red3;
    private boolean red4 = false;
    private boolean green4 = false;

    /**
     * Wall-clock deadline; restore uses it to subtract the time spent while the activity was being
     * recreated.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    View header;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the window contents out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape; in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }

        btnexe= (Button)findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        Ch_6_MC_Q2 = Ch_6_Start.ThChMC_Q2;
        Ch_6_MC_AN21 = Ch_6_Start.ThChMC_AN21;
        Ch_6_MC_AN22 = Ch_6_Start.ThChMC_AN22;
        Ch_6_MC_AN23 = Ch_6_Start.ThChMC_AN23;
        Ch_6_MC_AN24 = Ch_6_Start.ThChMC_AN24;

        ques.setText(Ch_6_MC_Q2);
        rbtn1.setText(Ch_6_MC_AN21);
        rbtn2.setText(Ch_6_MC_AN22);
        rbtn3.setText(Ch_6_MC_AN23);
        rbtn4.setText(Ch_6_MC_AN24);

        // Shows the starting value before the first tick: 120000 ms is 120 s, which gives 2
        // minutes and 0 seconds, shown as "02:00".
        updateCountDownText();

        // Tapping the clock stops the countdown without scoring, so the display freezes and only
        // the next button can still score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Writes 0 first, so an earlier stored score is cleared when no option is checked; each
     * checked option then writes its own value, and only option 4 writes 2. Because apply updates
     * the in-memory preferences at once, the getInt below sees the value just written. Example:
     * option 2 checked gives 0, option 2 turns red and option 4 turns green; option 4 checked
     * gives 2.
     */
    public void calculate() {

        SharedPreferences muChapter = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = muChapter.edit();

        editor.putInt("Ch_6_MC_AN2",0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch_6_MC_AN2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN2",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_6_MC_AN2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_MC_AN2",2);
            editor.apply();
            green4 = true;
        }
        int mark3 = muChapter.getInt("Ch_6_MC_AN2",0);
        // Option 4 is painted green whatever was chosen, so the correct option is shown after
        // scoring, and green4 is set so a restore repaints it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mark3) +"  درجة");
        // Locking all four options makes the stored answer final; onSaveInstanceState reads these
        // enabled states back as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-step handler: the first press scores, and a press made while the label holds the literal
     * opens the next question.
     */
    public  void  next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){

            Intent intent = new Intent(this, Ch_6_Mc_3.class);
            startActivity(intent);
        }else {
            // Scores first, then flips the label, then cancels the timer so onFinish cannot run
            // calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe on top of this activity without finishing it.
     */
    public void toexams (View view){
        Intent e = new Intent(this, ThingExe.class);
        startActivity(e);
    }

    /**
     * The deadline is taken from the current remaining time, so a restart after restore continues
     * from where it stood; ticks come every 1000 ms.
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
                // On expiry, replaces the clock with "Time Over", scores whatever is checked (0 if
                // nothing is), and flips the label so the next press navigates.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division truncates. Example: 95500 ms becomes 95 s, which gives 1 minute and 35
     * seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score text and button label are saved as plain strings, and the label's key is the
        // same literal that next compares against.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views at save time, because calculate only disables the
        // views and never updates these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time before it may be recomputed from the deadline below.
        updateCountDownText();

        // For a running timer, the remaining time is the deadline minus now. Example: a deadline
        // 30000 ms ahead restarts the countdown at 30 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables: the recreated views start enabled, so options that were still enabled
        // need no action.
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
        // Greens are applied before reds, so a button with both flags set ends up red.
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
        // Cancels first so the timer cannot tick or call calculate against the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
