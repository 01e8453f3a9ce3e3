/*
 * Shows one multiple-choice question, with four radio answers taken from static strings in
 * Ex_2017_Start, under a two-minute countdown. calculate scores the answer, called from the first
 * press of next or from the timer's onFinish. It stores 1 or 0 under "2017_MUCH_3" in the
 * "KTreExams" preferences, colours the buttons and locks them. The label of btnnext doubles as
 * state: once it reads "Next", the following press opens Ex_2017_Mc_4. The timer, marks text,
 * button label, enabled states and colour flags go into the instance-state Bundle so a recreated
 * activity shows the same result.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2017_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView ch_header;
    private Button btnexe;
    View header;
    String EX2017_MC_Q3, EX2017_MC_AN31, EX2017_MC_AN32, EX2017_MC_AN33, EX2017_MC_AN34;
    /**
     * Remaining time, starting at the full 120000 ms; each tick overwrites it, and startTimer
     * counts down from whatever it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero, saved so a restored instance can
     * work out how much time really remains.
     */
    private long mEndTime;

    /**
     * 1000 * 120 = 120000 ms, i.e. two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 1000 * 120;
    /**
     * Colour flags record which buttons calculate painted, and edit flags snapshot the buttons'
     * enabled state; both exist to be written to and read back from the instance-state Bundle.
     */
    private boolean edit1, edit2, edit3, edit4, red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
    public static Dialog diolMC1;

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
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are looked up and styled only outside landscape, so in landscape ch_header
        // and header stay null.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // These texts hold whatever Ex_2017_Start last assigned to its static fields before this
        // activity was created.
        EX2017_MC_Q3 = Ex_2017_Start.ThChMC_Q3;
        EX2017_MC_AN31 = Ex_2017_Start.ThChMC_AN31;
        EX2017_MC_AN32 = Ex_2017_Start.ThChMC_AN32;
        EX2017_MC_AN33 = Ex_2017_Start.ThChMC_AN33;
        EX2017_MC_AN34 = Ex_2017_Start.ThChMC_AN34;

        ques.setText(EX2017_MC_Q3);
        rbtn1.setText(EX2017_MC_AN31);
        rbtn2.setText(EX2017_MC_AN32);
        rbtn3.setText(EX2017_MC_AN33);
        rbtn4.setText(EX2017_MC_AN34);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();



        // Tapping the counter stops the countdown without scoring: the display freezes at the last
        // tick, and the answer is still scored only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });





        // Only a fresh start launches the timer here; on recreation onRestoreInstanceState, which
        // runs after onCreate, decides whether to restart it.
        if(savedInstanceState == null) {
            startTimer();
        }


    }
    /**
     * The preference is reset to 0, then each checked button overwrites it, with only rbtn1
     * writing 1. apply updates the in-memory preferences at once, so the getInt below already sees
     * the value just put. Example: rbtn3 checked gives 0, a red rbtn3 and "0  marks".
     */
    public void calculate(){

        SharedPreferences getShared = getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = getShared.edit();

        editor.putInt("2017_MUCH_3", 0);
        editor.apply();

        if (rbtn1.isChecked()){

            editor.putInt("2017_MUCH_3", 1);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("2017_MUCH_3", 0);
            red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()){

            editor.putInt("2017_MUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_3", 0);
            editor.apply();
            red4=true;
        }

        // With nothing checked, for example on a timeout, the reset at the top leaves 0.
        int mq1 = getShared.getInt("2017_MUCH_3",   0 );

        // rbtn1 turns green whatever was chosen, so the answer scored as correct is always
        // revealed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        marks.setText(Integer.toString(mq1) +"  marks");
        // Locking all four answers stops changes after scoring; onSaveInstanceState later reads
        // these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press scores and relabels the button, and the second opens Ex_2017_Mc_4. Because
     * the test is against the literal "Next", the layout's initial label must differ from it for
     * the first press to score.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2017_Mc_4.class));
        }
        else {

            calculate();
            btnnext.setText("Next");
            // Cancelling prevents onFinish from scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, KTreExams.class));
    }

    //timer
    private void startTimer() {
        // The end time is recorded before starting so save and restore can rebuild the remainder
        // from the wall clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts from the current remainder rather than always from 120 s, so a restarted timer
        // continues where the old one stopped.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the current selection is scored as if next had been pressed, and the label
            // becomes "Next" so the next press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }

    /**
     * Integer division turns the remainder into mm:ss. Example: 75500 ms gives 75 s, so 1 minute
     * and 15 seconds, shown as "01:15".
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60; // the remainder or modulo

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Enabled states are read from the views at save time, while colour flags are the fields
     * calculate set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

    /**
     * The values set here override the defaults from onCreate, including the full-time counter
     * text.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // A running timer's remainder is recomputed from the saved end time, so time spent during
        // recreation counts. Example: with the end time at T+60000 and the restore at T+5000,
        // 55000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; buttons saved as enabled keep their layout state.
        if (edit1== false) {
            rbtn1.setEnabled(false);
        }
        if (edit2== false) {
            rbtn2.setEnabled(false);
        }
        if (edit3== false) {
            rbtn3.setEnabled(false);
        }
        if (edit4== false) {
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


        // Green is applied before red, so a button carrying both flags ends up red.
        if (green1== true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2== true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3== true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4== true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1== true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2== true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3== true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4== true) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Cancelling stops pending ticks and onFinish, which would otherwise keep updating and scoring
     * this instance after it is gone, for example after a rotation in which the new instance runs
     * its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
