/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings held by Ch_2_Start and starts a two-minute countdown. The answer is graded either
 * on the first tap of the next button or when the countdown ends: calculate() stores 2 or 0 under
 * "Ch_2_MC_AN11" in the "ThingsCh" preferences, shows that score, colours the options and disables
 * them. Once the button reads "التالي", the next tap opens Ch_2_Mc_12. Timer state, score text,
 * button label, enabled flags and colour flags are saved to the instance-state bundle, so a
 * configuration change keeps the question in the same phase.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_11 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_2_MC_Q11,Ch_2_MC_AN111,Ch_2_MC_AN112,Ch_2_MC_AN113,Ch_2_MC_AN114;
    public static Dialog diolMC1;
    TextView marks;
    private CountDownTimer mCountDownTimer;
    TextView ques;
    private Button btnnext,btnexe;
    private TextView  ch_header;
    View header;
    private TextView mTextViewCountDown;
    /**
     * Two minutes: 120000 / 1000 = 120 s, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should end. It is kept so that a recreated activity
     * can work out how much time really remains, instead of reusing the last tick's value.
     */
    private long mEndTime;
    /**
     * Overwritten on every tick, so it holds the remaining time as of the last tick that fired,
     * not an exact current value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each option, captured in onSaveInstanceState; false means the question was
     * already graded.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate() and replayed in onRestoreInstanceState, so the red or green
     * backgrounds can be set again after recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;


    @SuppressLint("ClickableViewAccessibility")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext=   (Button)    findViewById(R.id.next);
        // FLAG_SECURE marks the window content as secure, which blocks screenshots and display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        //change the title and the background of chapter's header of sequential chapters
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ){
            // The header views are looked up only outside landscape, so in landscape ch_header and
            // header stay null.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource (R.color.ch2);
        }

        btnexe=     (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts come from static fields of Ch_2_Start, so they are whatever that class held
        // when this activity was created.
        Ch_2_MC_Q11=Ch_2_Start.ThChMC_Q11;
        Ch_2_MC_AN111=Ch_2_Start.ThChMC_AN111;
        Ch_2_MC_AN112=Ch_2_Start.ThChMC_AN112;
        Ch_2_MC_AN113=Ch_2_Start.ThChMC_AN113;
        Ch_2_MC_AN114=Ch_2_Start.ThChMC_AN114;
        ques.setText(Ch_2_MC_Q11);
        rbtn1.setText(Ch_2_MC_AN111);
        rbtn2.setText(Ch_2_MC_AN112);
        rbtn3.setText(Ch_2_MC_AN113);
        rbtn4.setText(Ch_2_MC_AN114);


        // Shows the starting time before any tick; after recreation, onRestoreInstanceState
        // overwrites it with the saved time.
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading. The shown time freezes, and
        // the answer can still be graded through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Skipped on recreation because onRestoreInstanceState restarts the timer itself when it
        // was running; starting it here as well would run two timers.
        if (savedInstanceState==null)
        startTimer();
    }

    /**
     * Option 4 scores 2, and options 1–3 score 0 and turn red. The key is first reset to 0, so
     * with no selection (for example, when time runs out) the stored score is 0, not an earlier
     * attempt's value. If several options were checked, the last matching branch's write wins.
     * apply() updates the in-memory preferences at once, so the getInt below reads the value just
     * written.
     */
    public void calculate() {
        int valueFromPrefs;
        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("Ch_2_MC_AN11", (0));
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN11", (0));
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN11", (0));
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_MC_AN11", (0));
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_MC_AN11", (2));
            editor.apply();
            green4=true;

        }
        //get the value from sharedpreferences
        valueFromPrefs = sharedPref.getInt("Ch_2_MC_AN11", 0);
        //highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        // Option 4 turns green whether or not it was picked, so a wrong pick shows both the red
        // choice and the correct answer.
        green4=true;
        //Display the value after calculation
        marks.setText(Integer.toString(valueFromPrefs)+"  درجة");
        // Disabling all four options locks the answer; this disabled state is what
        // onSaveInstanceState records as "already graded".
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Works in two phases keyed on the button label. Before grading, a tap grades the answer,
     * relabels the button to "التالي" and stops the timer; after that, a tap opens Ch_2_Mc_12.
     */
    public void next(View view ){
        if ("التالي".contentEquals(btnnext.getText()))
            startActivity(new Intent(this, Ch_2_Mc_12.class));
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;}
    }

    public void toexams(View view){ startActivity(new Intent(this, ThingExe.class));}
    /**
     * Counts down from mTimeLeftInMillis, so the same method serves a fresh start (120000) and a
     * resume with whatever time was left.
     */
    private void startTimer() {
        // Example: started at time t with 120000 ms left, the end time is t + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {//tick every second
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On expiry the question is graded as if next had been tapped, and the relabel
                // makes the following tap navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                    calculate();
                    btnnext.setText("التالي");
                }
        }.start();
    }

    /**
     * Converts milliseconds to whole seconds, dropping the fraction: 85900 ms → 85 s → 1 min 25 s
     * → "01:25".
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
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under the key "التالي" and restored, so next() stays in the
        // same phase after recreation.
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled flags are read from the views at save time, since calculate() changes only
        // the views, not these fields.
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
        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer is rebuilt from the saved end time. Example: saved end t + 90000,
        // restored at t + 5000, gives 85000 ms left. A stopped timer only shows its saved
        // remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, never re-enabled; the ones enabled by default stay
        // as they are.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red flags are applied after green ones, so red wins on any option that has both set.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancelling keeps later ticks and onFinish from updating or grading this activity after it is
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
