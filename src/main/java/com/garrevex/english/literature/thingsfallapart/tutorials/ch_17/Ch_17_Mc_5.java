/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio options from
 * static fields of Ch_17_Start and starts a two-minute countdown. Scoring runs either on the first
 * press of the next button or when the timer expires. It stores 2 points for the second option and
 * 0 otherwise in SharedPreferences, colors the options, shows the mark and disables the options.
 * The next button's label doubles as the scored flag, so after scoring a press opens Ch_17_Drag_1.
 * Timer values, mark text, label, enabled states and color flags go through the instance-state
 * bundle, so the question looks the same after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

public class Ch_17_Mc_5 extends AppCompatActivity {
    /**
     * True while a countdown is ticking; it is saved across recreation and checked on restore to
     * decide whether to start a new timer.
     */
    private boolean mTimerRunning;

    TextView ques;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    String Ch_17_MC_Q5;
    String Ch_17_MC_AN51;
    String Ch_17_MC_AN52;
    String Ch_17_MC_AN53;
    String Ch_17_MC_AN54;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Two minutes (120000 ms) for this question, and also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, updated on every tick and used both for the display and for creating a new
     * timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (current time plus remaining time), set when a timer starts so that a
     * restore can subtract the time spent away.
     */
    private long mEndTime;
    /**
     * The color flags record which options calculate painted, so onRestoreInstanceState can
     * repaint them; the edit flags hold the options' enabled states just before saving.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false, edit1, edit2, edit3, edit4;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 =  this.<RadioButton>findViewById(R.id.rbtn1);
        rbtn2 = this.<RadioButton>findViewById(R.id.rbtn2);
        rbtn3 =  this.<RadioButton>findViewById(R.id.rbtn3);
        rbtn4 =  this.<RadioButton>findViewById(R.id.rbtn4);
        ques =  this.<TextView>findViewById(R.id.mc_ques1);
        marks =  this.<TextView>findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header text and color are set only outside landscape; in landscape these views are not
        // looked up at all.
        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_17);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }
        btnexe=(Button)findViewById(R.id.exe);
        // timer
        mTextViewCountDown = this.<TextView>findViewById(R.id.txtcounter);
        marks =  this.<TextView>findViewById(R.id.marks);
        // get chosen questions and answers
        Ch_17_MC_Q5 = Ch_17_Start.ThChMC_Q5;
        Ch_17_MC_AN51 = Ch_17_Start.ThChMC_AN51;
        Ch_17_MC_AN52 = Ch_17_Start.ThChMC_AN52;
        Ch_17_MC_AN53 = Ch_17_Start.ThChMC_AN53;
        Ch_17_MC_AN54 = Ch_17_Start.ThChMC_AN54;

        ques.setText(Ch_17_MC_Q5);
        rbtn1.setText(Ch_17_MC_AN51);
        rbtn2.setText(Ch_17_MC_AN52);
        rbtn3.setText(Ch_17_MC_AN53);
        rbtn4.setText(Ch_17_MC_AN54);

        // Shows the full starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring; with mTimerRunning false, a later
        // restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // start the timer only on a fresh start, restored state restarts it itself
        if (savedInstanceState == null) {

            startTimer();
        }
    }


    public void calculate() {
        // Scores live in the shared "ThingsCh" preferences file, with one key per question.
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is reset to 0 first, so with no option checked the stored and shown score is 0
        // instead of a value left from an earlier attempt.
        editor.putInt("Ch_17_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_17_MC_AN5", 0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            editor.apply();
        }
        // Only the second option earns points: it stores 2, and each of the others stores 0.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(GREEN);
            editor.putInt("Ch_17_MC_AN5", 2);
            green2 =true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_17_MC_AN5", 0);
            rbtn3.setBackgroundColor(RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            editor.putInt("Ch_17_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }
        // calculate
        int score5 = preferences.getInt("Ch_17_MC_AN5", 0);
        // The second option is painted green whatever was picked, so the correct choice is shown
        // next to a red wrong pick; the flag makes the color survive recreation.
        rbtn2.setBackgroundColor(GREEN);
        green2 = true;
        marks.setText(Integer.toString(score5)+"  درجة");

        // Disabling the options locks the answer once it is scored; this state is what
        // onSaveInstanceState captures.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label acts as state. Before scoring, a press scores and relabels the button; once
     * it is relabeled (here or by the timer's onFinish), a press moves on to Ch_17_Drag_1.
     */
    public void next(View view) {

        if( btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_17_Drag_1.class);
            startActivity(intent);

        }
        else {
            calculate();
            btnnext.setText("التالي");

            // to stop timer when clicking
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    private void startTimer() {
        // The deadline is recorded before the timer starts; the CountDownTimer ticks once per
        // second from the current remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On expiry the display shows "Time Over" and the question is scored just as a
                // next press would score it, so the following press navigates on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds: 125400 ms becomes 125 s, giving minutes 2 and
        // seconds 5, shown as "02:05".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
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
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to that label text, and it is read back from
        // the same key.
        outState.putString("التالي",btnnext.getText().toString());

        // radio button conditions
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // If the timer was running, the remaining time is recomputed from the saved deadline. For
        // example, 45000 ms left at save and 5000 ms spent recreating gives a new 40000 ms timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // enable state for radio buttons
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only a saved disabled state is applied; enabled options are left as they were created.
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
        //colors
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) {
            rbtn1.setBackgroundColor(GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(GREEN);
        }
        // Red checks run after green checks, so a flag set both ways would end up red.
        if (red1) {
            rbtn1.setBackgroundColor(RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking on, and from calling calculate on this activity
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
