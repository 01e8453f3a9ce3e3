/*
 * Runs one timed multiple-choice question for chapter 14. onCreate fills the question and four
 * option texts from static fields of Ch_14_Start, shows a 02:00 countdown and starts it on a fresh
 * launch. The answer is scored on the first press of the next button or when the countdown ends.
 * Scoring stores the mark in the "ThingsCh" preferences, colours the options and locks them, and
 * the next button's text then switches to the label that makes the following press open
 * Ch_14_Mc_2. Timer, mark, label, enabled flags and colour flags are carried across recreation in
 * the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

public class Ch_14_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    View header;
    String Ch_14_MC_Q1, Ch_14_MC_AN11, Ch_14_MC_AN12, Ch_14_MC_AN13,Ch_14_MC_AN14;
    /**
     * Mirror each option's enabled state; filled just before saving and read back on restore to
     * re-lock options after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which option backgrounds were painted so onRestoreInstanceState can repaint them;
     * calculate only ever sets green2, red1, red3 and red4.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;
    private TextView ch_header;
    /**
     * 120000 ms is 120 s, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // 2:00 min
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time; every tick overwrites it, and it seeds each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so a restored activity can subtract the time that passed while it
     * was being recreated.
     */
    private long mEndTime;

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

        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //----------------chapter name----------------------------
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //when landscape orientation chapter title will be hidden
        } else {
            // when portrait orientation chapter title will be shown
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = (Button) findViewById(R.id.exe);
        //-----------count down timer-----------------------------------
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question texts are read once at creation; whatever Ch_14_Start holds at that moment
        // is what is shown.
        Ch_14_MC_Q1 = Ch_14_Start.ThChMC_Q1;
        Ch_14_MC_AN11 = Ch_14_Start.ThChMC_AN11;
        Ch_14_MC_AN12 = Ch_14_Start.ThChMC_AN12;
        Ch_14_MC_AN13 = Ch_14_Start.ThChMC_AN13;
        Ch_14_MC_AN14 = Ch_14_Start.ThChMC_AN14;
        ques.setText(Ch_14_MC_Q1);
        rbtn1.setText(Ch_14_MC_AN11);
        rbtn2.setText(Ch_14_MC_AN12);
        rbtn3.setText(Ch_14_MC_AN13);
        rbtn4.setText(Ch_14_MC_AN14);

        // Fills the counter with 02:00 at once instead of leaving it blank until the first tick.
        updateCountDownText();

        // Tapping the counter stops the timer without scoring, so onFinish never runs and only the
        // next button can score the answer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from the saved deadline in onRestoreInstanceState,
        // so starting it here only on a fresh launch keeps one timer running.
        if (savedInstanceState == null) {

            startTimer();
        }

    }

    /**
     * Writes 0 first so a mark exists even when no option is checked; each checked option then
     * overwrites it, and only rbtn2 stores 2. Example: rbtn3 checked gives 0, rbtn3 red and rbtn2
     * green.
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        int defaultValue = 0;
        SharedPreferences.Editor editor = sharedPref.edit();
        int value = 0;
        editor.putInt("Ch_14_MC_AN1", value);//key+value
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the getInt below already sees the value.
        editor.apply();//save value

        if (this.rbtn1.isChecked()) {
            value = 0;
            editor.putInt("Ch_14_MC_AN1", value);//key+value
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();//save value
        }
        if (this.rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            value = 2;
            editor.putInt("Ch_14_MC_AN1", value);//key+value
            green2 = true;
            editor.apply();//save value

        }
        if (this.rbtn3.isChecked()) {
            value = 0;
            editor.putInt("Ch_14_MC_AN1", value);//key+value
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();//save value
            red3 = true;
        }

        if (this.rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            value = 0;
            editor.putInt("Ch_14_MC_AN1", value);//key+value
            editor.apply();//save value
            red4 = true;
        }


        // Reads back the mark just stored, 0 or 2.
        int mark = sharedPref.getInt("Ch_14_MC_AN1", defaultValue);//marks saved
        // rbtn2 is painted green whatever was picked, marking it as the right option; choosing
        // rbtn2 therefore shows only green.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // With rbtn2 checked the text becomes "2" followed by two spaces and the unit word.
        marks.setText(Integer.toString(mark) + "  درجة");

        // Locking the options ends the attempt; onSaveInstanceState turns these states into the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    //-----------------buttons------------------
    public void next(View view) {
        // The button's text is the state: once it equals this label, presses navigate instead of
        // scoring, so the label here and the ones set after scoring must match exactly.
        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(Ch_14_Mc_1.this, Ch_14_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
//finishing timer
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Public with a single View parameter, the form a layout click handler needs; it opens
     * ThingExe.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ch_14_Mc_1.this, ThingExe.class);
        startActivity(intent);
    }


    //------------time count down-------------------
    private void startTimer() {
        // The deadline is taken before the timer starts so a restore can work out the real time
        // left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, so the counter changes once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mllisUntilFinished) {
                mTimeLeftInMillis = mllisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is scored; with nothing checked the
                // stored mark stays 0.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 75000 ms gives 75 s, minutes 1 and seconds 15, shown as "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",
                minutes,
                seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label string itself.
        outState.putString("التالي", btnnext.getText().toString());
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
        // The saved time is loaded before updateCountDownText so a stopped timer shows the value
        // it stopped at.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 30000 ms ahead gives 30000 ms left and a new timer. If the
            // deadline has passed the value is zero or below, and CountDownTimer calls onFinish
            // straight away, which scores the answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locking is reapplied; options saved as enabled are left as onCreate set them.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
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
        // calculate never sets both colours for one option, so the order of the green and red
        // blocks does not change the result.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
