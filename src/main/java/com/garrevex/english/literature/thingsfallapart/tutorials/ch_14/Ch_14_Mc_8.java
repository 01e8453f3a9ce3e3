/*
 * Shows one timed multiple-choice question for chapter 14, scores it, and moves on to the next
 * question screen. onCreate fills the question and its four options from static fields of
 * Ch_14_Start and starts a two-minute countdown. Either the first press of the next button or the
 * end of the countdown calls calculate, which stores the mark under "Ch_14_MC_AN8" in the
 * "ThingsCh" preferences, colours the options and locks them. A second press, recognised by the
 * button's changed label, opens Ch_14_Mc_9. Timer progress, the mark text, the label and the
 * option states survive configuration changes through the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

import android.app.Activity;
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

public class Ch_14_Mc_8 extends AppCompatActivity {

    private boolean green1;
    private boolean green2;
    private boolean green3;

    //Questions

    public static Dialog diolMC1;
    View header;
    private TextView ch_header;

    TextView ques;
    String Ch_14_MC_Q8;

    //Answers

    String Ch_14_MC_AN81;
    String Ch_14_MC_AN82;
    String Ch_14_MC_AN83;
    String Ch_14_MC_AN84;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    //next button
    private Button btnnext,btnexe;



    //mark calculation
    TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds left on the countdown. onTick overwrites it every second, and
     * onSaveInstanceState stores it, so a recreated screen resumes from here rather than from the
     * full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, set in startTimer.
     * After a restore, the remaining time is this value minus the current time, so time spent
     * during recreation still counts.
     */
    private long mEndTime;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Enabled states of the four options, captured only when saving state; false means calculate
     * has already locked that option.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Only red4 gets an explicit initialiser; the other three rely on the Java default, which is
     * also false.
     */
    private boolean red1,red2,red3,red4 = false;

    /**
     * Set by calculate every time scoring runs, because option 4 is painted green in every case.
     * It is restored so the highlight survives rotation.
     */
    private boolean green4 = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots of the
        // question and keeps it off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        final int orientation = getResources().getConfiguration().orientation;
        // The chapter title and header colour are applied only outside landscape; in landscape
        // these views are not looked up at all.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        // The texts are read from Ch_14_Start as they stand when this screen is created; later
        // changes to those fields are not picked up.
        Ch_14_MC_Q8 = Ch_14_Start.ThChMC_Q8;

        Ch_14_MC_AN81 = Ch_14_Start.ThChMC_AN81;
        Ch_14_MC_AN82 = Ch_14_Start.ThChMC_AN82;
        Ch_14_MC_AN83 = Ch_14_Start.ThChMC_AN83;
        Ch_14_MC_AN84 = Ch_14_Start.ThChMC_AN84;


        ques.setText(Ch_14_MC_Q8);

        rbtn1.setText(Ch_14_MC_AN81);
        rbtn2.setText(Ch_14_MC_AN82);
        rbtn3.setText(Ch_14_MC_AN83);
        rbtn4.setText(Ch_14_MC_AN84);

        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so the clock freezes and the
        // mark is given only when the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState runs
        // after onCreate and decides whether to restart it, so two timers are never started.
        if (savedInstanceState == null) {
            startTimer();
        }


    }



    //Calculation

    public void calculate()
    {
        // Scores the choice: 2 marks if option 4 is checked, and 0 for any other option or for
        // none. The key is first reset to 0, so an unanswered question ends with 0 and not with a
        // mark stored earlier.
        SharedPreferences sp = getSharedPreferences("ThingsCh",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();


        editor.putInt("Ch_14_MC_AN8",0);

        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_14_MC_AN8",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }



        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN8",0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("Ch_14_MC_AN8",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_MC_AN8",2);
            editor.apply();
            green4 = true;
        }



        // apply writes to disk in the background but updates the in-memory values at once, so this
        // read sees what was just put. For example, checking option 3 reads back 0 and checking
        // option 4 reads back 2.
        int number = sp.getInt("Ch_14_MC_AN8",0);

        // Option 4 turns green whatever was chosen, so the right answer is always shown, while a
        // wrong pick stays red on its own option.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        String s = Integer.toString(number);
        marks.setText(s+"  درجة");
        // Locking the options stops later taps from changing the scored choice;
        // onSaveInstanceState keeps these enabled states across rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    //On next operation

    public void next(View view) {

        // The button label marks which phase the screen is in. Once scoring has run, the label is
        // set to this text, so the same button first scores the question and, on the next press,
        // opens Ch_14_Mc_9.
        if ("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this,Ch_14_Mc_9.class);
            startActivity(intent);
        }else
            {
            calculate();
            btnnext.setText("التالي");
            // Cancelling after scoring keeps onFinish from running calculate a second time when
            // the two minutes would have ended.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        this.startActivity(intent);
    }

    //countdown

    private void startTimer() {
        // The deadline comes from the remaining time, not from the two-minute constant, so a
        // restart after rotation continues where the old timer stopped.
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
                // Running out of time scores the question just as the next button would, and the
                // relabelled button then leads straight on.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division splits the milliseconds. For example, 95500 ms is 95 s, giving minutes
        // 1 and seconds 35, so the counter reads 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //rotation

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to its second-phase text;
        // onRestoreInstanceState reads it back with that same key.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        // Option colours are kept as flags so that onRestoreInstanceState can repaint them.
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

        // The remaining time is recomputed from the saved deadline; for example, a deadline 30000
        // ms ahead resumes with 30 s. If the timer had been stopped, the saved time is only
        // displayed and no new timer starts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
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

        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after the green ones, so an option with both flags ends up red.
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Cancelling stops further ticks and keeps onFinish from scoring and touching the views of a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
