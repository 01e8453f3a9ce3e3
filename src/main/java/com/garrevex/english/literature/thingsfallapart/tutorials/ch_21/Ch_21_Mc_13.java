/*
 * Runs one timed multiple-choice question with four options. onCreate copies the question and
 * answer texts from static fields of Ch_21_Start and, on a fresh start, begins a two-minute
 * countdown. The first press of the next button, or the timer running out, calls calculate.
 * calculate stores a mark of 2 or 0 under "Ch_21_MC_AN13" in the "ThingsCh" preferences, colours
 * the options and locks them. The button label then changes, and a second press opens Ch_21_Mc_14.
 * Remaining time, end time, label, mark and per-option flags are saved and restored so the screen
 * survives recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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

public class Ch_21_Mc_13 extends AppCompatActivity {
    /**
     * Two minutes. This is also the initial value of mTimeLeftInMillis, so a fresh screen shows
     * 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    // Exercise Marks Declaration //
    TextView ques, marks;
    String Ch_21_MC_Q13;
    String Ch_21_MC_AN131;
    String Ch_21_MC_AN132;
    String Ch_21_MC_AN133;
    String Ch_21_MC_AN134;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved on recreation. It feeds updateCountDownText and the length
     * of any restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment, in ms, at which the countdown ends. It is saved so a restored screen can
     * compute the remainder from the current clock rather than from the last tick.
     */
    private long mEndTime;
    private Button btnexe,btnnext;
    /**
     * edit records whether each option was still enabled at save time. red and green record which
     * options calculate painted, so onRestoreInstanceState can repaint them after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;
    View header;
    public static Dialog diolMC1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // Finding Views //
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the header views are not looked up, so ch_header and header stay null
        // there.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_21);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch21);
                break;
        }
        btnexe= findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Whatever these static fields hold when the screen is created is what gets shown.
        Ch_21_MC_Q13 = Ch_21_Start.ThChMC_Q13;
        Ch_21_MC_AN131 = Ch_21_Start.ThChMC_AN131;
        Ch_21_MC_AN132 = Ch_21_Start.ThChMC_AN132;
        Ch_21_MC_AN133 = Ch_21_Start.ThChMC_AN133;
        Ch_21_MC_AN134 = Ch_21_Start.ThChMC_AN134;
        ques.setText(Ch_21_MC_Q13);
        rbtn1.setText(Ch_21_MC_AN131);
        rbtn2.setText(Ch_21_MC_AN132);
        rbtn3.setText(Ch_21_MC_AN133);
        rbtn4.setText(Ch_21_MC_AN134);

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // the timer is not recreated when the state was restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored screen skips this. onRestoreInstanceState runs after onCreate and restarts
        // the timer only if it was running at save time.
        if(savedInstanceState==null) {
            startTimer();
        }
    }

    /**
     * Scores the current choice, shows the mark with a unit label and disables all four options.
     * It is called from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Reset to 0 first, so an unanswered question stores 0 instead of a mark left from an
        // earlier attempt.
        editor.putInt("Ch_21_MC_AN13", 0);
        editor.apply();

        // The checks run from option 1 to option 4 and each rewrites the key, so the last checked
        // option decides. Only option 2 writes 2.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_21_MC_AN13", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_21_MC_AN13", 2);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_21_MC_AN13", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN13", 0);
            editor.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written: 2 when option 2 was chosen, 0 otherwise.
        int i = prefs.getInt("Ch_21_MC_AN13", 0);
        // Option 2 is painted green here whatever was chosen, so the marked answer always shows.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(i)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label doubles as state. Before scoring, a press runs calculate, sets the label
     * and stops the timer. Once the label matches, the next press opens Ch_21_Mc_14.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_21_Mc_14.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);

    }
    private void startTimer() {
        // The end moment is recorded before the timer starts so onSaveInstanceState can store it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // A 1000 ms interval gives one onTick per second until mTimeLeftInMillis has elapsed.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is scored the same way as a press in next, and the label
                // is switched so the following press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        long timeLeft = mTimeLeftInMillis;

        // Whole seconds are split into minutes and seconds. For example, 65500 ms gives 65 s,
        // shown as 01:05, and 120000 ms shows 02:00.
        int minutes = (int) (timeLeft / 1000) / 60;
        int seconds = (int) (timeLeft / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark and label are saved as displayed, so a restored screen keeps its scored state
        // and its next-press behaviour.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());



        // Read from the views at save time, because calculate disables the options without
        // updating these fields.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is restarted from the saved end time. For example, an end at T+90000
        // restored at T+30000 leaves 60000 ms. If the end has already passed, the remainder is
        // zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }




        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here. An option that was enabled at save keeps the state
        // the new layout gives it.
        if(!edit1)
        {rbtn1.setEnabled(false);}
        if(!edit2)
        {rbtn2.setEnabled(false);}
        if(!edit3)
        {rbtn3.setEnabled(false);}
        if(!edit4)
        {rbtn4.setEnabled(false);}
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button with both flags ends up red.
        if(green1)
        {rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2)
        {rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3)
        {rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4)
        {rbtn4.setBackgroundColor(Color.GREEN);}

        if(red1)
        {rbtn1.setBackgroundColor(Color.RED);}
        if(red2)
        {rbtn2.setBackgroundColor(Color.RED);}
        if(red3)
        {rbtn3.setBackgroundColor(Color.RED);}
        if(red4)
        {rbtn4.setBackgroundColor(Color.RED);}



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
