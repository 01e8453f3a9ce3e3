/*
 * Presents the third chapter-24 multiple-choice question, whose question and four answer texts
 * come from static fields of Ch_24_Start, under a two-minute countdown. The question is scored
 * either by pressing the next button while its label is not "التالي" or by the timer finishing. In
 * both cases calculate() stores the score in shared preferences, shows it, colours the choices and
 * disables them, and the label becomes "التالي". A later press on the button then opens
 * Ch_24_Mc_4. The countdown, marks text, button label and the choices' enabled and colour flags
 * survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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

public class Ch_24_Mc_3 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext, btnexe;
    View header;
    String Ch_24_MC_Q3,Ch_24_MC_AN31,Ch_24_MC_AN32,Ch_24_MC_AN33,Ch_24_MC_AN34;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes, so the counter shows 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Overwritten on every tick and saved on recreation; startTimer counts down from whatever
     * value it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; on restore it lets the time spent
     * recreating the activity be subtracted.
     */
    private long mEndTime;
    /**
     * Snapshot of each choice's enabled state, filled only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which backgrounds calculate() painted so onRestoreInstanceState can repaint them
     * after recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape; in landscape ch_header and header
        // remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_24);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch24);
        }

        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // Whatever these static fields hold at this moment is what the question and choices show.
        Ch_24_MC_Q3=Ch_24_Start.ThChMC_Q3;
        Ch_24_MC_AN31=Ch_24_Start.ThChMC_AN31;
        Ch_24_MC_AN32=Ch_24_Start.ThChMC_AN32;
        Ch_24_MC_AN33=Ch_24_Start.ThChMC_AN33;
        Ch_24_MC_AN34=Ch_24_Start.ThChMC_AN34;

        ques.setText(Ch_24_MC_Q3);
        rbtn1.setText(Ch_24_MC_AN31);
        rbtn2.setText(Ch_24_MC_AN32);
        rbtn3.setText(Ch_24_MC_AN33);
        rbtn4.setText(Ch_24_MC_AN34);

        updateCountDownText();

        // Tapping the counter stops it without scoring, so time can no longer run out. The
        // question can still be scored with the next button, and a later save records the timer as
        // stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Writes 0 first, and only a checked rbtn3 raises the stored score to 2. Every other checked
     * choice writes 0 and is painted red. For example, rbtn2 checked gives 0, rbtn2 red and rbtn3
     * green. With nothing checked, as when time runs out, the score is 0 and only rbtn3 is
     * painted.
     */
    public void calculate() {

        SharedPreferences chresult;
        // Private "ThingsCh" preferences; this question's score lives under "Ch_24_MC_AN3".
        chresult = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        int score = 0;
        SharedPreferences.Editor exschresult = chresult.edit();
        // The reset runs before the checks, so a value from an earlier attempt does not survive
        // when no choice is checked.
        exschresult.putInt("Ch_24_MC_AN3", score);
        exschresult.apply();
        if (rbtn1.isChecked()) {
            exschresult.putInt("Ch_24_MC_AN3",score);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            exschresult.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            exschresult.putInt("Ch_24_MC_AN3",score);
            red2 = true;
            exschresult.apply();
        }
        if (rbtn3.isChecked()) {
            score = score+2;
            exschresult.putInt("Ch_24_MC_AN3",score);
            rbtn3.setBackgroundColor(Color.GREEN);
            exschresult.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            exschresult.putInt("Ch_24_MC_AN3", score);
            exschresult.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write happens later.
        int takemarks = chresult.getInt("Ch_24_MC_AN3", 0);
        // rbtn3 is painted green whatever was chosen, marking it as the answer that earns the
        // points.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(takemarks) + "  درجة");
        // After scoring no choice can change; the disabled state is carried across recreation
        // through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label decides the action, compared exactly with the label that scoring sets.
     */
    public  void next(View view) {
        if ( "التالي".equals(btnnext.getText().toString()) ) {
            Intent intent = new Intent(this,Ch_24_Mc_4.class);
            startActivity(intent);
        }
        else {
            // The first press scores and relabels the button. Cancelling the timer here keeps
            // onFinish from scoring a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * The end time is recorded before the timer is built, and the new timer runs for the current
     * remaining time with one-second ticks. Each call creates a new timer and replaces the
     * reference.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time here lets onSaveInstanceState persist it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is scored automatically and the label is
                // switched so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: 95999 ms gives 95 s, which is 1 minute 35 seconds, shown as
        // "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the remaining time and the end time are saved. Restore uses the end time when the
        // timer was running and the remaining time otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String imark = marks.getText().toString();
        outState.putString("mark", imark);
        String inext = btnnext.getText().toString();
        // The button label is stored under a key that is the label string itself.
        outState.putString("التالي", inext);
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

        // When the timer was stopped, this saved value is what the counter displays.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For a running timer the remaining time is recomputed from the wall clock. An end 60000
        // ms away at save, restored 5000 ms later, leaves 55000 ms for the new timer. If the
        // deadline passed during recreation, the value is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Choices are only ever disabled here; any choice not listed keeps the enabled state from
        // the layout.
        if (edit1 == false) rbtn1.setEnabled(false);
        if (edit2 == false) rbtn2.setEnabled(false);
        if (edit3 == false) rbtn3.setEnabled(false);
        if (edit4 == false) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is applied before red, so if both flags were set for one choice, red ends up
        // showing.
        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);
        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise update views and call
        // calculate() after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
