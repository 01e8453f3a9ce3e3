/*
 * Shows the second chapter-14 multiple-choice question as a timed screen and grades it once. The
 * question and option texts come from static fields of Ch_14_Start. A two-minute CountDownTimer
 * drives the on-screen clock. Either the next button or the timer's end calls calculate, which
 * stores the score in the "ThingsCh" preferences, colours the options and locks them. The next
 * button's label doubles as state: before grading a click grades, and afterwards a click opens
 * Ch_14_Mc_3. The timer, mark text, label, lock states and colour flags survive activity
 * recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

public class Ch_14_Mc_2 extends AppCompatActivity {
    View header;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private TextView ch_header;
    TextView marks;
    private Button btnexe,btnnext;
    String Ch_14_MC_Q2;
    String Ch_14_MC_AN21;
    String Ch_14_MC_AN22;
    String Ch_14_MC_AN23;
    String Ch_14_MC_AN24;

    public static Dialog diolMC1;
    private TextView mTextViewCountDown;


    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds, kept so a restore can subtract the time that passed
     * during recreation.
     */
    private long mEndTime;
    /**
     * Remaining time in milliseconds, refreshed on every tick and read by startTimer and
     * updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * These colour flags record which options calculate painted, so onRestoreInstanceState can
     * paint them again; the edit flags hold each option's enabled state when the state is saved.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4=false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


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
        // FLAG_SECURE marks the window content as secure, keeping it out of screenshots and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only looked up and styled when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // These static fields are read as they stand when the screen opens, so Ch_14_Start must
        // have filled them first.
        Ch_14_MC_Q2 = Ch_14_Start.ThChMC_Q2;
        Ch_14_MC_AN21 = Ch_14_Start.ThChMC_AN21;
        Ch_14_MC_AN22 = Ch_14_Start.ThChMC_AN22;
        Ch_14_MC_AN23 = Ch_14_Start.ThChMC_AN23;
        Ch_14_MC_AN24 = Ch_14_Start.ThChMC_AN24;
        ques.setText(Ch_14_MC_Q2);
        rbtn1.setText(Ch_14_MC_AN21);
        rbtn2.setText(Ch_14_MC_AN22);
        rbtn3.setText(Ch_14_MC_AN23);
        rbtn4.setText(Ch_14_MC_AN24);

        updateCountDownText();

        // Tapping the clock cancels the countdown and clears the running flag. A later save then
        // records it as stopped, so a restore does not restart it, while the options stay
        // answerable until the next button grades them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState, which runs after onCreate, restarts the timer from
        // the saved deadline. Starting it here as well would run a second timer or revive a
        // stopped one.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the checked option. The stored mark is reset to 0, and a checked option then
     * overwrites it: 2 for the second option, 0 for the others. The value read back becomes the
     * shown mark, so picking the second option shows 2 followed by the suffix.
     */
    public void calculate()
    {
        SharedPreferences preferences=this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // Resetting first means an unanswered question, such as one that times out, records 0
        // rather than an earlier attempt's score.
        editor.putInt("Ch_14_MC_AN2",0);
        editor.apply();

        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_14_MC_AN2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_MC_AN2",2);
            green2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_14_MC_AN2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN2",0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write happens later.
        int Score2=preferences.getInt("Ch_14_MC_AN2",0);
        // The correct option is shown green whatever was picked. Every option is then disabled, so
        // the answer cannot change after grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(Score2)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first click grades and switches the label; the second click, once the label equals the
     * literal, opens the third question.
     */
    public void next(View v)
    {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent i=new Intent(this,Ch_14_Mc_3.class);
            startActivity(i);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    public void toexams(View v)
    {
        Intent intent=new Intent(this,ThingExe.class);
        startActivity(intent);
    }
    /**
     * Stores the deadline before starting so it can be saved, then ticks once per second from the
     * current remainder.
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
                // When time runs out, whatever is checked is graded and the button switches to its
                // navigation label, as a manual grading click would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    /**
     * Splits whole seconds into minutes and seconds and drops the sub-second part: 75500 ms gives
     * 75 s, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis/ 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/ 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",  minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what recreation would otherwise lose: timer state, mark text, button label, which
     * options are disabled and which colour flags are set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Restoring the label keeps next() on the same branch after recreation.
        outState.putString("التالي",btnnext.getText().toString());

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

        // The saved remainder sets the clock text; it only decides the timer's length when the
        // timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved deadline, so time spent during recreation still
        // counts. For example, a deadline 90000 ms ahead that is restored 10000 ms later leaves
        // 80000 ms. If the deadline has already passed, the remainder is zero or negative and
        // CountDownTimer finishes at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // This block only disables options; freshly built views start out enabled.
        if(!edit1) { rbtn1.setEnabled(false); }
        if(!edit2) { rbtn2.setEnabled(false); }
        if(!edit3) { rbtn3.setEnabled(false); }
        if(!edit4) { rbtn4.setEnabled(false); }



        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if(green1) { rbtn1.setBackgroundColor(Color.GREEN); }
        if(green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if(green4) { rbtn4.setBackgroundColor(Color.GREEN); }


        // Red is painted after green, so a button with both flags set ends up red.
        if(red1) { rbtn1.setBackgroundColor(Color.RED); }
        if(red2) { rbtn2.setBackgroundColor(Color.RED); }
        if(red3) { rbtn3.setBackgroundColor(Color.RED); }
        if(red4) { rbtn4.setBackgroundColor(Color.RED); }


    }


    /**
     * Cancelling stops tick and finish callbacks from touching this screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
