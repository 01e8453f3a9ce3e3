/*
 * Runs a single timed multiple-choice question opened from Ch_10_Mc_3. onCreate loads the question
 * and four options from Ch_10_Start's static strings and starts a 120-second CountDownTimer.
 * Grading in calculate is triggered either by the first press of next or by the timer running out.
 * It records 2 or 0 under "Ch_10_MC_AN4" in the "ThingsCh" preferences, marks the fourth option
 * green, shows the mark and locks every option. The switched button label then sends the next
 * press to Ch_10_Mc_5, and the saved-state callbacks carry timer, label, lock and colour state
 * across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

public class Ch_10_Mc_4 extends AppCompatActivity {

    public static Dialog diolMC1;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    private TextView ch_header;
    TextView ques, marks;
    View header;
    String Ch_10_MC_Q4, Ch_10_MC_AN41, Ch_10_MC_AN42, Ch_10_MC_AN43, Ch_10_MC_AN44;

/**
 * 120000 ms, displayed as 02:00 before the first tick.
 */
private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds; it is saved so that a restored timer can
     * account for the time spent while the activity was being recreated.
     */
    private long mEndTime;

    private CountDownTimer mCountDownTimer;
    private boolean red4 = false, green4 = false;

    /**
     * Colour and lock flags mirror what calculate did to each option, because
     * onRestoreInstanceState repaints and locks the options only from these values.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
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
        // Secure flag: the screen content cannot be captured in screenshots or shown on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are only looked up outside landscape; in landscape ch_header and header
        // remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Question and option texts are copied from Ch_10_Start's static fields when the screen is
        // created.
        Ch_10_MC_Q4 = Ch_10_Start.ThChMC_Q4;
        Ch_10_MC_AN41 = Ch_10_Start.ThChMC_AN41;
        Ch_10_MC_AN42 = Ch_10_Start.ThChMC_AN42;
        Ch_10_MC_AN43 = Ch_10_Start.ThChMC_AN43;
        Ch_10_MC_AN44 = Ch_10_Start.ThChMC_AN44;


        ques.setText(Ch_10_MC_Q4);
        rbtn1.setText(Ch_10_MC_AN41);
        rbtn2.setText(Ch_10_MC_AN42);
        rbtn3.setText(Ch_10_MC_AN43);
        rbtn4.setText(Ch_10_MC_AN44);


        updateCountDownText();
        // Tapping the countdown halts it and leaves the options open; the shown time stays frozen,
        // and grading then comes only from the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated screen skips this; onRestoreInstanceState restarts the timer only when the
        // saved flag says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    public void calculate() {
        // Reading back from the preferences right after apply returns the new value, since apply
        // changes the in-memory copy immediately.
        SharedPreferences prefsd = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editord = prefsd.edit();
        // The fourth option scores 2, all others 0; AN41 is also the value used to clear the mark.
        int AN41 = 0;
        int AN42 = 2;

        // Clearing the mark first means no selection, such as at timeout, leaves 0 stored.
        editord.putInt("Ch_10_MC_AN4", AN41);
        editord.apply();

        // Every checked option rewrites the key, so with several checked the last matching branch
        // would win.
        if (rbtn1.isChecked()) {
            editord.putInt("Ch_10_MC_AN4", AN41);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editord.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editord.putInt("Ch_10_MC_AN4", AN41);
            red2 = true;
            editord.apply();
        }
        if (rbtn3.isChecked()) {
            editord.putInt("Ch_10_MC_AN4", AN41);
            rbtn3.setBackgroundColor(Color.RED);
            editord.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editord.putInt("Ch_10_MC_AN4", AN42);
            editord.apply();
            green4 = true;
        }

        // Example: choosing rbtn4 stores 2 and shows 2 followed by the suffix; choosing rbtn1
        // stores 0 and shows 0.
        int marks = prefsd.getInt("Ch_10_MC_AN4", 0);
        // The fourth option is always painted green, revealing the right answer next to a red
        // wrong pick.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        this.marks.setText(Integer.toString(marks) + "  " + "درجة");
        // Locking all options ends the question; these states are what onSaveInstanceState later
        // captures as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v) {
        // The label decides the action: an ungraded screen grades on press, a graded or timed-out
        // one opens Ch_10_Mc_5.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_10_Mc_5.class);
            this.startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents a later onFinish from running calculate again on an already
            // graded question.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Goes to ThingExe; no grading happens and the countdown keeps running.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, ThingExe.class);
        this.startActivity(intent);
    }
    private void startTimer() {
        // Computing the end from the current remaining time lets a restored timer continue from
        // the leftover amount instead of a full two minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second interval; each tick stores the remaining time that gets saved on recreation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the question is graded as it stands, and the label switch
                // makes the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Example: 119999 ms gives 119 whole seconds, that is 1 minute and 59 seconds, shown as
        // 01:59.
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
        outState.putString("mark", this.marks.getText().toString());
        // Saving the button text keeps next on the same branch after recreation, since the label
        // is its only state.
        outState.putString("التالي", this.btnnext.getText().toString());
        // Enabled states are sampled at save time, after any grading, so a graded screen stays
        // locked when recreated.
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

        // The saved remaining time is displayed first, then replaced below by the time left until
        // the saved deadline when the timer was running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        this.marks.setText(savedInstanceState.getString("mark"));
        this.btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 60000 ms ahead at save time and a restore 2000 ms later give
            // 58000 ms, shown as 00:58. A passed deadline yields zero or less, and CountDownTimer
            // then calls onFinish immediately, grading the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; an option saved as enabled keeps whatever state the
        // layout gave it.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is painted after green, so an option whose flags are both set shows red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this instance once it is destroyed;
        // any recreated screen starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
