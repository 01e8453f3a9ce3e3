/*
 * Shows the first multiple-choice question of the 2016 exam, taking its text and four choices from
 * Ex_2016_Start's static fields, with a two-minute countdown. The first tap on next, or the
 * countdown's end, grades the answer through calculate. calculate stores 1 or 0 in preferences,
 * colours the choices, shows the mark and disables the choices. The next button's label then
 * changes, and a second tap opens Ex_2016_Mc_2. Remaining time, the label, the mark, enabled
 * states and colours are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2016;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2016_Mc_1 extends AppCompatActivity {
    private boolean mTimerRunning;
    private TextView ch_header;
    /**
     * 120000 ms is two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext,btnexe;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock end of the countdown, used to work out the time left after the activity is
     * recreated.
     */
    private long mEndTime;
    TextView ques,marks;
    String EX2016_MC_Q1,EX2016_MC_AN11, EX2016_MC_AN12, EX2016_MC_AN13, EX2016_MC_AN14;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    /**
     * These record which choices are disabled and coloured so they can be reapplied after
     * recreation. Fields not given a value, like red4, also start false.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides this window's content on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is only set up when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        btnexe=(Button)findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);



        EX2016_MC_Q1=Ex_2016_Start.ThingsMC_Q1;
        EX2016_MC_AN11=Ex_2016_Start.ThingsMC_AN11;
        EX2016_MC_AN12=Ex_2016_Start.ThingsMC_AN12;
        EX2016_MC_AN13=Ex_2016_Start.ThingsMC_AN13;
        EX2016_MC_AN14=Ex_2016_Start.ThingsMC_AN14;


        ques.setText(EX2016_MC_Q1);
        rbtn1.setText(EX2016_MC_AN11);
        rbtn2.setText(EX2016_MC_AN12);
        rbtn3.setText(EX2016_MC_AN13);
        rbtn4.setText(EX2016_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter only stops the timer; it does not grade. The answer stays open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it if it
        // was running.
        if(savedInstanceState==null)
        {
            startTimer();
        }
    }
    /**
     * Writes 0 first, then lets each checked choice overwrite it, and only the second choice
     * writes 1. Example: rbtn3 checked gives a mark of 0, rbtn3 red and rbtn2 green. rbtn2 checked
     * gives a mark of 1. With nothing checked the mark stays 0.
     */
    public void calculate(){
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences settings = getSharedPreferences("ThingsExams", 0);
        SharedPreferences.Editor prfEditor = settings.edit();


        prfEditor.putInt("EX2016_MC_AN1", 0);
        prfEditor.apply();

        if (rbtn1.isChecked()) {

            prfEditor.putInt("EX2016_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            prfEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            prfEditor.putInt("EX2016_MC_AN1", 1);
            green2 = true;
            prfEditor.apply();
        }
        if (rbtn3.isChecked()) {
            prfEditor.putInt("EX2016_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            prfEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            prfEditor.putInt("EX2016_MC_AN1", 0);
            prfEditor.apply();
            red4 = true;
        }


        // apply() updates the in-memory preferences at once, so this reads back the value just
        // written even before it reaches disk.
        int s = settings.getInt("EX2016_MC_AN1", 0);
        // the second choice is the correct answer, always shown in green
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(s)+"  "+"درجة");
        // Disabling the choices freezes the answer; onSaveInstanceState reads this state back
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label doubles as the screen's state. It must equal exactly the text that this
     * method and onFinish set after grading; otherwise the tap grades first and stops the timer.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())){
            Intent intent = new Intent(this, Ex_2016_Mc_2.class );
            startActivity(intent);}


        else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent e = new Intent(this, ThingExams.class);
        startActivity(e);
    }
    /**
     * mEndTime is fixed from the current clock each time the timer starts, including after a
     * restore.
     */
    private void startTimer() {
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division truncates. Example: 75000 ms is 75 s, shown as 01:15, and 59999 ms
        // shows as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);

        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key that is the label text itself, and
        // onRestoreInstanceState reads it back with the same key.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The time left is recomputed from the wall clock. Example: a countdown that would end at
        // T+120000, restored at T+30000, restarts with 90000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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
        // The red checks run after the green ones, so red would win for any button flagged both
        // ways; calculate flags each button at most one way.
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
        // Cancelling keeps onFinish from calling calculate on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
