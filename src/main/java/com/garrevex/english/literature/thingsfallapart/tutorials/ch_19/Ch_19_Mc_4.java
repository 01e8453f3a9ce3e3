/*
 * Shows the fourth chapter-19 multiple-choice item, reading its question and four answers from
 * static fields on Ch_19_Start, and stores a score of 0 or 2 under Ch_19_MC_AN4 in the "ThingsCh"
 * preferences. A two-minute countdown runs from onCreate; either its expiry or the first tap of
 * the next button runs calculate, which locks and colours the options and puts the post-grading
 * label on the button. A second tap then moves on to Ch_19_Mc_5. Saved instance state carries the
 * timer, score text, label, enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    String Ch_19_MC_Q4;
    String Ch_19_MC_AN41;
    String Ch_19_MC_AN42;
    String Ch_19_MC_AN43;
    String Ch_19_MC_AN44;

    View header;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    /**
     * 120000 ms means each question allows two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether a countdown was in progress and needs a fresh timer.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown in wall-clock ms, so time spent during recreation is not lost.
     */
    private long mEndTime;
    /**
     * Copies of the options' enabled states captured at save time; false means the item was
     * already graded.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Flags set during grading so that the same colours can be painted again after recreation.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3,red4=false;
    private boolean green4=false;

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
        btnnext=(Button) findViewById(R.id.next);

        Window window = getWindow();
        // FLAG_SECURE blocks screenshots of this window and hides its content from non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are applied only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }

        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These texts come from Ch_19_Start's static fields and are only as current as that class
        // left them.
        Ch_19_MC_Q4 = Ch_19_Start.ThChMC_Q4;
        Ch_19_MC_AN41 = Ch_19_Start.ThChMC_AN41;
        Ch_19_MC_AN42 = Ch_19_Start.ThChMC_AN42;
        Ch_19_MC_AN43 = Ch_19_Start.ThChMC_AN43;
        Ch_19_MC_AN44 = Ch_19_Start.ThChMC_AN44;

        ques.setText(Ch_19_MC_Q4);
        rbtn1.setText(Ch_19_MC_AN41);
        rbtn2.setText(Ch_19_MC_AN42);
        rbtn3.setText(Ch_19_MC_AN43);
        rbtn4.setText(Ch_19_MC_AN44);

        // Draws the initial 02:00 before any tick arrives.
        updateCountDownText();

        // A tap on the clock halts the countdown without grading, so only the next button can
        // grade after that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null bundle means recreation; in that case the timer is restarted, or not, in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Starts from a stored score of 0. Only a checked rbtn3 raises it to 2, and rbtn1, rbtn2 or
     * rbtn4 when checked turn red. For example, with rbtn4 checked the score is 0, rbtn4 is red
     * and rbtn3 is green. If nothing is checked, the score remains 0.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Ch_19_MC_AN4", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_19_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN4", 0);
            red2= true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Ch_19_MC_AN4", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3= true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN4", 0);
            editor.apply();
            red4= true;
        }

        // apply() updates the in-memory preferences immediately, so this read sees the value
        // written above.
        int score = pref.getInt("Ch_19_MC_AN4",0);

        // rbtn3 is coloured green on every grading, revealing the right answer even when another
        // option was picked.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking every option freezes the answer; onSaveInstanceState reads these states back
        // from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button text decides the action: a press before grading grades and relabels the button,
     * and a press after grading starts Ch_19_Mc_5.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ch_19_Mc_5.class);
            startActivity(i);
        }else {
            calculate();
            btnnext.setText("التالي");

            // Stopping the timer keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Records mEndTime as now plus the remaining ms, then ticks every second. For example, 30000
     * ms left at clock T means an end at T+30000 and about thirty ticks.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer= new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades whatever is selected and relabels the button, so the next tap
                // advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Whole seconds split into minutes and seconds. For example, 61999 ms is 61 s, which shows as
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The label is stored under a key equal to the post-grading text, and restore uses the
        // same key.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are sampled now, so they show whether calculate has locked the options.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so the countdown continues where
        // the clock says it should. For example, an end of T+40000 restored at T+10000 leaves
        // 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only the disabling is reapplied; options that were still enabled are left as the layout
        // creates them.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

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

        // Red is painted after green, so a flag pair for the same option shows red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching the views of this destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
