/*
 * Presents one timed multiple-choice question and records its score in the "TreasCh" preferences
 * under key Ch4_MUCH_13, then hands over to TreCh_4_TF_1. The question and answer texts are taken
 * from static fields of TreCh_4_Start. A two-minute CountDownTimer starts on a fresh creation.
 * Either its expiry or a first press of next runs calculate, which stores the score, colours and
 * disables the answers, and relabels the button so a second press navigates. Timer, mark, label
 * and per-answer flags are written to the instance-state bundle and put back on restore.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

/**
 * Views, timer and per-answer flags are shared by the lifecycle callbacks, timer callbacks and
 * calculate; the flags let the screen be rebuilt from the saved bundle.
 */
public class TreCh_4_Mc_13 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    View header;
    String Ch_4_MC_Q13,Ch_4_MC_AN131,Ch_4_MC_AN132,Ch_4_MC_AN133,Ch_4_MC_AN134;
    /**
     * Two minutes of countdown; before any tick the display reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Put into the bundle so a recreated activity can decide whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time from startTimer; restoring against it accounts for time lost while the
     * activity was recreated.
     */
    private long mEndTime;

    /**
     * Snapshot of each answer's enabled state at save time; false means it was already scored and
     * stays locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Remember which answers calculate coloured so the colours can be painted again after
     * recreation.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // Creating objects of the layout for use
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE prevents screenshots and hides the window content from non-secure displays
        // such as the recents preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header is not touched, and ch_header and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //app is in portrait mode
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = (Button) findViewById(R.id.exe);

        // Timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // TreCh_4_Start must have set these static strings before this screen opens; nothing here
        // checks them.
        Ch_4_MC_Q13 = TreCh_4_Start.ThChMC_Q13;
        Ch_4_MC_AN131 = TreCh_4_Start.ThChMC_AN131;
        Ch_4_MC_AN132 = TreCh_4_Start.ThChMC_AN132;
        Ch_4_MC_AN133 = TreCh_4_Start.ThChMC_AN133;
        Ch_4_MC_AN134 = TreCh_4_Start.ThChMC_AN134;

        ques.setText(Ch_4_MC_Q13);
        rbtn1.setText(Ch_4_MC_AN131);
        rbtn2.setText(Ch_4_MC_AN132);
        rbtn3.setText(Ch_4_MC_AN133);
        rbtn4.setText(Ch_4_MC_AN134);


        // Displays the starting time at once rather than waiting a second for the first tick.
        updateCountDownText();

        // A tap on the countdown halts the timer without scoring; answers remain selectable and
        // the label is unchanged, so only next can score afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer is started here only on a first creation; restored instances rely on
        // onRestoreInstanceState to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Writes 0 to Ch4_MUCH_13, overwrites it with 2 only if rbtn1 is checked and with 0 for the
     * other choices, reads it back into the marks text and disables every answer. Example: rbtn1
     * checked stores 2, paints rbtn1 green and shows 2 in marks.
     */
    public void calculate( ) {

        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting first makes an empty selection score 0 rather than keep a value left from
        // before.
        editor.putInt("Ch4_MUCH_13",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch4_MUCH_13", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 =true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_13", 0);
            red2 =true;
            editor.apply();
        }


        if (rbtn3.isChecked()) {

            editor.putInt("Ch4_MUCH_13", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_13",0);
            editor.apply();
            red4 =true;
        }

        // The read sees the value just put because apply() commits to memory immediately and
        // writes to disk in the background.
        int m = sharedPreferences.getInt("Ch4_MUCH_13", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(m) + "  درجة");
        // Disabling the answers is the marker that the question was scored; onSaveInstanceState
        // saves it from isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * The label decides the action. The first press scores, cancels the timer and sets the label.
     * A press while the label equals the compared string starts TreCh_4_TF_1. Expiry in onFinish
     * sets the same label, so both paths end in navigation.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, TreCh_4_TF_1.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    // To Exames Activity
    public void toexams(View view) {
        Intent i = new Intent(this, TreaExe.class);
        startActivity(i);
    }

    //Start Time Count Down
    private void startTimer() {
        // The end time is computed up front so it can be saved; for example, 45000 ms left at wall
        // time T gives T+45000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks keep mTimeLeftInMillis current for the display and for the saved state.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the current selection is scored and the label changes so the following
                // press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Divides milliseconds into whole seconds, then into minutes and remainder; 119999 ms gives
     * 119 s, which shows as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Remaining time drives the restored display; the end time is used when the countdown must
        // be resumed.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark = marks.getText().toString();
        String buttonnext = btnnext.getText().toString();

        outState.putString("mark",mark);
        // The label is saved under a key equal to the label string itself, and the restore path
        // uses the same key.
        outState.putString("التالي",buttonnext);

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

        String mark =savedInstanceState.getString("mark");
        marks.setText(mark);


        String buttonnext =savedInstanceState.getString("التالي");
        btnnext.setText(buttonnext);
        // Updates the display from the saved remaining time before a possible restart replaces it.
        updateCountDownText();

        // Time left is recomputed from the saved end time so the pause during recreation is
        // deducted; an end time 20000 ms after now resumes with 20000 ms.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        /////Restore the edit boolean variable
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // These checks only disable; an answer whose flag is true keeps its layout default of
        // enabled.
        if(edit1 ==false) {
            rbtn1.setEnabled(false);
        }
        if(edit2 ==false) {
            rbtn2.setEnabled(false);
        }
        if(edit3 ==false) {
            rbtn3.setEnabled(false);
        }
        if(edit4 ==false) {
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

        if (green1 ==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 ==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an answer flagged both ways shows red.
        if (red1 ==true){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2 ==true){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3 ==true){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4 ==true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling the timer keeps onFinish from running calculate after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
