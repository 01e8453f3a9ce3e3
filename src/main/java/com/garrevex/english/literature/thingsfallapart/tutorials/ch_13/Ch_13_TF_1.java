/*
 * Runs a timed true/false quiz screen for three questions whose texts come from static fields of
 * Ch_13_Start. Each question is answered with one pair of radio buttons: rbtn1/rbtn2, rbtn3/rbtn4
 * and rbtn5/rbtn6. A five-minute CountDownTimer starts in onCreate and ends in calculate(), and
 * the first press of the next button also calls calculate(). calculate() stores two points per
 * correct answer in the "ThingsCh" preferences, shows the total, colours the chosen buttons and
 * locks all six. After scoring, the next button carries the label that next() checks for, so a
 * second press opens Ch_13_TF_2. Timer, mark text, button label, enabled states and colour flags
 * go through the instance-state Bundle so the quiz survives recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_13_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4,rbtn5,rbtn6;
    String q1,q2,q3;
    private Button btnnext,btnexe;
    View header;
    public static Dialog diol3;
    /**
     * 300000 ms is five minutes, which updateCountDownText() shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time (System.currentTimeMillis) when the countdown reaches zero, set by each
     * startTimer(); it is saved so a restore can subtract the time that passed while the activity
     * was rebuilt.
     */
    private long mEndTime;
     private TextView ch_header;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    /**
     * Set true by startTimer() and cleared when the timer finishes, when the countdown is tapped
     * and when next() scores; onRestoreInstanceState restarts the countdown only if this was saved
     * true.
     */
    private boolean mTimerRunning;
    /**
     * Copies of each button's enabled state taken at save time; a false copy disables that button
     * again after recreation, which is how the lock from calculate() survives.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * The green and red flags record which buttons calculate() painted as a correct or a wrong
     * pick, so onRestoreInstanceState can paint them again on the new views.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;
    /**
     * Updated on every tick and used as the starting length by startTimer(), so a restored timer
     * continues from where it was rather than from five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5= findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext =  findViewById(R.id.next);
        btnexe =  findViewById(R.id.exe);

        // The header views are looked up and styled only outside landscape; in landscape,
        // ch_header and header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header); ch_header.setText(R.string.Chap_13);
            header = findViewById(R.id.header); header.setBackgroundResource(R.color.ch13);
            ch_header.setTextColor(Color.WHITE); }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // This screen takes ThTF01 to ThTF03; Ch_13_TF_2 takes ThTF04 to ThTF06.
        q1 = Ch_13_Start.ThTF01;
        q2 = Ch_13_Start.ThTF02;
        q3 = Ch_13_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 at once, before the first one-second tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops it without scoring, and mTimerRunning is cleared, so
                // a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh start; after recreation onRestoreInstanceState restarts
        // it from saved values, and starting it here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    // Final Calculate
    public void calculate() {
        // Each key is reset to 0 first; a checked correct button (rbtn1, rbtn4, rbtn5) then writes
        // 2 and a checked wrong one (rbtn2, rbtn3, rbtn6) writes 0, so an unanswered question
        // scores 0. Example: rbtn1, rbtn3 and rbtn5 checked give 2 + 0 + 2 = 4 out of 6.
        SharedPreferences pref = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = pref.edit();

        // Without this reset, a question left unanswered would still count the score saved by an
        // earlier attempt.
        edit.putInt("Ch13_TF_1", 0);
        edit.putInt("Ch13_TF_2", 0);
        edit.putInt("Ch13_TF_3", 0);

        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Ch13_TF_1", 2);
            // 0xFF00FF00 is opaque green; setting green1 lets the colour be repainted after
            // recreation.
            rbtn1.setBackgroundColor(0xFF00FF00);

            green1=true;

            edit.apply();
        }
        if (rbtn2.isChecked()) {
            // 0xFFFF0000 is opaque red, used for a wrong choice.
            rbtn2.setBackgroundColor(0xFFFF0000);
            edit.putInt("Ch13_TF_1", 0);
            red2 = true;

            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch13_TF_2", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);

            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFF00FF00);
            edit.putInt("Ch13_TF_2", 2);
            edit.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(0xFF00FF00);
            edit.putInt("Ch13_TF_3", 2);
            edit.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(0xFFFF0000);
            edit.putInt("Ch13_TF_3", 0);
            edit.apply();
            red6 = true;
        }

        // The sum can be read back at once because apply() updates the in-memory preference values
        // immediately and only writes to disk in the background.
        int newValue = (pref.getInt("Ch13_TF_1",0) + pref.getInt("Ch13_TF_2",0) + pref.getInt("Ch13_TF_3",0));
        // Shows the total followed by two spaces and a fixed label, for example "4  " plus the
        // label; onSaveInstanceState saves this exact text.
        marks.setText(Integer.toString(newValue) + "  " + "درجة");
        // Locking all six buttons keeps the answers from changing after scoring;
        // onSaveInstanceState records these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }
    //next
    public void next(View view) {
        // The button label holds the screen's state. Until it shows this literal, a press scores,
        // relabels and stops the timer. Once relabelled, either here or in the timer's onFinish, a
        // press opens Ch_13_TF_2.
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent2ch = new Intent(Ch_13_TF_1.this, Ch_13_TF_2.class);
            startActivity(intent2ch);
        }
        else { calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate() a second time; clearing the flag
            // keeps a recreation from restarting the countdown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    // Excercise Activity
    public void toexams(View view) {
        // Opens ThingExe without scoring and without cancelling this screen's timer.
        Intent intent2ch = new Intent(Ch_13_TF_1.this, ThingExe.class);
        startActivity(intent2ch);
    }

    private void startTimer() {
        // Deriving the end time from the current remaining time lets a restore work out how much
        // time is truly left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once every 1000 ms; each tick stores the remaining time and redraws the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // On expiry the label shows "Time Over" instead of 00:00, whatever is checked is
                // scored, and the next button is relabelled so its next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops any partial second. Example: 125500 ms gives 125 s, so minutes =
        // 2 and seconds = 5.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d pads each part to two digits, so 2 minutes and 5 seconds show as "02:05".
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match those read in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps next() on the navigation branch after recreation when scoring has
        // already happened.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1",  edit1);
        outState.putBoolean("edit2",  edit2);
        outState.putBoolean("edit3",  edit3);
        outState.putBoolean("edit4",  edit4);
        outState.putBoolean("edit5",  edit5);
        outState.putBoolean("edit6",  edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getLong and getBoolean return 0 and false for keys that are absent.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; if the timer restarts below, its ticks replace this
        // text.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation counts against the limit. Example: if the end was 90 s
            // away at save time and 10 s pass, the timer resumes with 80 s left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // These checks only ever disable a button; a saved true leaves the enabled state the
        // layout gives.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}
        if (!edit5){rbtn5.setEnabled(false);}
        if (!edit6){rbtn6.setEnabled(false);}

        green1  =  savedInstanceState.getBoolean("green1");
        green2  =  savedInstanceState.getBoolean("green2");
        green3  =  savedInstanceState.getBoolean("green3");
        green4  =  savedInstanceState.getBoolean("green4");
        green5  =  savedInstanceState.getBoolean("green5");
        green6  =  savedInstanceState.getBoolean("green6");

        red1  =  savedInstanceState.getBoolean("red1");
        red2  =  savedInstanceState.getBoolean("red2");
        red3  =  savedInstanceState.getBoolean("red3");
        red4  =  savedInstanceState.getBoolean("red4");
        red5  =  savedInstanceState.getBoolean("red5");
        red6  =  savedInstanceState.getBoolean("red6");


        // Green is applied before red, so a button flagged as both ends up red.
        if (green1) {
            rbtn1.setBackgroundColor(0xFF00FF00);
        }
        if (green2) {
            rbtn2.setBackgroundColor(0xFF00FF00);
        }
        if (green3) {
            rbtn3.setBackgroundColor(0xFF00FF00);
        }
        if (green4) {
            rbtn4.setBackgroundColor(0xFF00FF00);
        }
        if (green5) {
            rbtn5.setBackgroundColor(0xFF00FF00);
        }
        if (green6) {
            rbtn6.setBackgroundColor(0xFF00FF00);
        }


        if (red1) {
            rbtn1.setBackgroundColor(0xFFFF0000);
        }
        if (red2) {
            rbtn2.setBackgroundColor(0xFFFF0000);
        }
        if (red3) {
            rbtn3.setBackgroundColor(0xFFFF0000);
        }
        if (red4) {
            rbtn4.setBackgroundColor(0xFFFF0000);
        }
        if (red5) {
            rbtn5.setBackgroundColor(0xFFFF0000);
        }
        if (red6) {
            rbtn6.setBackgroundColor(0xFFFF0000);
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and the onFinish call to calculate() from touching this
        // destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
