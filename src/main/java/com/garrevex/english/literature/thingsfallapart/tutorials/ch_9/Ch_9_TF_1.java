/*
 * Runs a timed true/false quiz of three statements, taken from static strings on Ch_9_Start, each
 * answered with a pair of radio buttons. onCreate binds the views and starts a five-minute
 * CountDownTimer. Either the next button or the timer running out calls calculate, which stores
 * two points or zero per statement in the ThingsCh preferences, colours the chosen buttons, shows
 * the total and locks the answers. The next button's label doubles as state: once it shows the
 * advance label, pressing it opens Ch_9_TF_2. onSaveInstanceState and onRestoreInstanceState carry
 * the timer, score, label, locks and colours across recreation.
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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_9_TF_1 extends AppCompatActivity {
    /**
     * Quiz length in milliseconds: 300000 / 1000 = 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved on recreation; it starts at the full length
     * so the first display reads 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, kept so a restored activity can subtract the current
     * time and count the time spent while being recreated.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5,rbtn6;
    private Button btnexe,btnnext;
    private TextView marks;
    TextView ques_1, ques_2,ques_3;
    private TextView ch_header;
    public static  Dialog diol3;
    String q1,q2,q3;
    /**
     * Colour flags record which buttons calculate painted, so onRestoreInstanceState can repaint
     * them; calculate gives each button at most one of the two.
     */
    private boolean green1, green2,green3,green4,green5,green6,
            red1, red2, red3, red4, red5, red6 = false;
    /**
     * Enabled states captured in onSaveInstanceState; false means calculate has already locked
     * that button.
     */
    private boolean   edit1, edit2,edit3,edit4,edit5,edit6;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        rbtn5 =  findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);

        // Header text and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        q1= Ch_9_Start.ThTF01;
        q2= Ch_9_Start.ThTF02;
        q3= Ch_9_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });


        // A fresh launch starts the timer here; on recreation onRestoreInstanceState runs after
        // onCreate and restarts it only if it was running, so it is never started twice.
        if(savedInstanceState==null)
            startTimer();
    }

    /**
     * Scores the answers: buttons 1 and 2 write key Ch9_TF_1, 3 and 4 write Ch9_TF_2, 5 and 6
     * write Ch9_TF_3, and buttons 2, 3 and 5 earn 2 points each, so the total runs from 0 to 6.
     * For example, with buttons 2, 4 and 5 checked the keys hold 2, 0 and 2, giving 4. The sum is
     * read back from the preferences, so the three keys are the only score record, and all six
     * buttons are disabled so the answers cannot change afterwards.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // All three keys are reset to zero first, so an unanswered statement scores nothing rather
        // than keeping a value from an earlier attempt.
        editor.putInt("Ch9_TF_1", 0);
        editor.putInt("Ch9_TF_2", 0);
        editor.putInt("Ch9_TF_3", 0);
        editor.apply();

        // Each block overwrites its key on the same editor and applies it; if both buttons of a
        // pair were checked, the later block's value stands.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch9_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch9_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_TF_3", 0);
            editor.apply();
            red6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // written above.
        int Total = sharedPreferences.getInt("Ch9_TF_1", 0)
                + sharedPreferences.getInt("Ch9_TF_2", 0)
                + sharedPreferences.getInt("Ch9_TF_3", 0);

        // This feedback toast appears only when the first statement was answered either way.
        if(rbtn1.isChecked() || rbtn2.isChecked()){
            Toast.makeText(this, "She was a weak baby", Toast.LENGTH_LONG).show();
        }
        // The score label is the number followed by a fixed suffix, and onSaveInstanceState stores
        // this whole text.
        marks.setText(Integer.toString(Total)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Two-stage button: the first press scores, stops the timer and changes the label; a later
     * press, finding the advance label, opens Ch_9_TF_2. The label text is the only thing that
     * tells the two stages apart, which is why it is saved and restored.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, Ch_9_TF_2.class);
            startActivity(intent);
        }else {
            // calculate runs before the label changes, so a score exists whenever the advance
            // label is shown.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves the quiz for the ThingExe screen without scoring.
     */
    public void toexams(View view) {
        Intent intent=new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Starts a timer for whatever time is left, not always the full five minutes, so a restored
     * activity resumes where it stopped; mEndTime is recomputed from the current time on each
     * start.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss with integer division; for example 125000 ms gives 125
     * s, that is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("التالي", btnnext.getText().toString());
        // Enabled flags are read from the buttons at save time, since calculate disables the
        // buttons without setting these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("edit5", edit5);
        outstate.putBoolean("edit6", edit6);
        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("green5", green5);
        outstate.putBoolean("green6", green6);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);
        outstate.putBoolean("red5", red5);
        outstate.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle instate) {
        super.onRestoreInstanceState(instate);

        mTimeLeftInMillis = instate.getLong("millisLeft");
        mTimerRunning = instate.getBoolean("timerRunning");
        marks.setText(instate.getString("mark"));
        btnnext.setText(instate.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved deadline: with a deadline of 1,000,000 and a
        // current time of 940,000, 60,000 ms remain and the next tick shows 01:00.
        if (mTimerRunning) {
            mEndTime = instate.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = instate.getBoolean("edit1");
        edit2 = instate.getBoolean("edit2");
        edit3 = instate.getBoolean("edit3");
        edit4 = instate.getBoolean("edit4");
        edit5 = instate.getBoolean("edit5");
        edit6 = instate.getBoolean("edit6");

        // Only disabling is restored; buttons saved as enabled keep the state the layout gave
        // them.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        if (!edit5)
            rbtn5.setEnabled(false);
        if (!edit6)
            rbtn6.setEnabled(false);

        green1 = instate.getBoolean("green1");
        green2 = instate.getBoolean("green2");
        green3 = instate.getBoolean("green3");
        green4 = instate.getBoolean("green4");
        green5 = instate.getBoolean("green5");
        green6 = instate.getBoolean("green6");

        red1 = instate.getBoolean("red1");
        red2 = instate.getBoolean("red2");
        red3 = instate.getBoolean("red3");
        red4 = instate.getBoolean("red4");
        red5 = instate.getBoolean("red5");
        red6 = instate.getBoolean("red6");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)
            rbtn6.setBackgroundColor(Color.GREEN);


        // Red is applied after green, so a button with both flags would show red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
        if (red5)
            rbtn5.setBackgroundColor(Color.RED);
        if (red6)
            rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the finish callback, which would otherwise score and
        // touch views of this destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
