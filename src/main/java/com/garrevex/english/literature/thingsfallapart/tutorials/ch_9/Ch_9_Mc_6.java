/*
 * Shows one chapter 9 multiple-choice question with four radio-button answers and a two-minute
 * countdown, then grades the choice. onCreate fills the texts from static fields of Ch_9_Start and
 * starts the timer only on a fresh launch. Either the first tap on the next button or the timer's
 * onFinish calls calculate, which stores 2 or 0 under Ch_9_MC_AN6 in the ThingsCh preferences,
 * colors the answers and locks them. The next tap then opens Ch_9_Mc_7. The timer, mark text,
 * button label and answer colors and enabled states go through the saved-instance Bundle so a
 * rotation keeps the graded view.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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

public class Ch_9_Mc_6 extends AppCompatActivity {
    private TextView ch_header;
    private Button btnexe,btnnext;
    View header;
    public static Dialog diolMC1 ;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_9_MC_Q6,Ch_9_MC_AN61,Ch_9_MC_AN62, Ch_9_MC_AN63, Ch_9_MC_AN64;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Two minutes per question, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Updated on each onTick. It is also the length of a timer restarted after a rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so a recreated
     * activity can tell how much time really passed.
     */
    private long mEndTime;

    /**
     * Enabled states of the four answers. They are only filled in by onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Which answers calculate painted green or red. No colors are saved directly, so
     * onRestoreInstanceState repaints the backgrounds from these flags.
     */
    private boolean  green1, green2, green3, green4 ;
    private boolean red1, red2, red3,red4 = false;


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

        // FLAG_SECURE keeps the question out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // the chapter header is only shown in portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            // These views are looked up only here, so in landscape ch_header and header stay null,
            // and nothing else in the class uses them.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and answers are whatever Ch_9_Start's static fields hold when this runs.
        Ch_9_MC_Q6 = Ch_9_Start.ThChMC_Q6;
        Ch_9_MC_AN61 = Ch_9_Start.ThChMC_AN61;
        Ch_9_MC_AN62 = Ch_9_Start.ThChMC_AN62;
        Ch_9_MC_AN63 = Ch_9_Start.ThChMC_AN63;
        Ch_9_MC_AN64 = Ch_9_Start.ThChMC_AN64;

        ques.setText(Ch_9_MC_Q6);
        rbtn1.setText(Ch_9_MC_AN61);
        rbtn2.setText(Ch_9_MC_AN62);
        rbtn3.setText(Ch_9_MC_AN63);
        rbtn4.setText(Ch_9_MC_AN64);
        // Shows 02:00 at once, before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The answers stay open, and a mark is
        // only given through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a recreate the timer is restarted from onRestoreInstanceState instead, so starting it
        // here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //method to calculate the marks.
    public void calculate() {

        // Setting the stored mark to 0 first means an unanswered question keeps 0.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_9_MC_AN6", 0);
        editor.apply();
        // Each checked answer overwrites the key, and only answer 4 writes 2. So the stored mark
        // is 2 exactly when answer 4 is checked: answer 2 checked gives 0 and a red answer 2.
        if ((rbtn1.isChecked()))
        {
            editor.putInt("Ch_9_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if ((rbtn2.isChecked()))
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN6", 0);
            red2 = true;
            editor.apply();
        }
        if ((rbtn3.isChecked()))
        {
            editor.putInt("Ch_9_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if ((rbtn4.isChecked()))
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN6", 2);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        // Answer 4 is then painted green whatever was picked, to reveal the right answer.
        int mark = prefs.getInt("Ch_9_MC_AN6",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // Shows the mark followed by the unit label, for example 2 with two spaces before the
        // label.
        marks.setText(Integer.toString(mark) + "  " + "درجة");

        // Locking the answers keeps the graded choice from changing. onSaveInstanceState records
        // this through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button label doubles as state. Before grading, a tap grades the question and relabels
     * the button. After grading, the same tap opens Ch_9_Mc_7.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())){
            Intent i = new Intent(this,Ch_9_Mc_7.class);
            startActivity(i);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(this,ThingExe.class);
        startActivity(i);
    }

    private void startTimer() {

        // Recording the end time lets a restore compute the time left from the clock rather than
        // from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, refreshing the shown time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // When time runs out, the current choice is graded as it stands and the button
                // takes the label that makes the next tap move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds: 75400 ms gives 75 s, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft is the last ticked value. endTime is only read back when the timer was
        // running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself.
        outState.putString("التالي",btnnext.getText().toString());

        // isEnabled is read at save time, so after calculate all four values are false.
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


        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore runs after onCreate, so these saved values replace the fresh 02:00 display.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            // The time left is recomputed from the saved end time. An end of 1,000,000 and a now
            // of 940,000 leave 60,000 ms, so time spent rebuilding counts against the player.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // This only disables. A saved true leaves the button as the new layout created it.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button with both flags would show red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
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
        // Cancelling keeps the timer of a destroyed activity from calling calculate and touching
        // its views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
