/*
 * Shows one timed multiple-choice question, whose text and four answers come from static fields of
 * FCh_3_Start, and grades it on a press of the next button or when its two-minute countdown runs
 * out. calculate() writes 0 or 1 to the key "Ch_3_MC_AN10" in the "OMF_exe" preferences file and
 * displays it. It also paints a checked wrong choice red, paints the third choice green and
 * disables all four. The next button is two-phase, keyed on its label: the first press grades and
 * stops the timer, and the press after grading opens FCh_3_Mc_11. Timer state, score text, button
 * label and the disabled and coloured state of the choices are saved and restored across
 * recreation, with the remaining time recomputed from a stored end time.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_3_Mc_10 extends AppCompatActivity {
    private Button btnnext;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks,ques;
    private Button btnexe;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    String Ch_3_MC_Q10,Ch_3_MC_AN101,Ch_3_MC_AN102,Ch_3_MC_AN103,Ch_3_MC_AN104;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Each question gets 120000 ms, which updateCountDownText first renders as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private boolean mTimerRunning;

    /**
     * Kept current by onTick, saved with the instance state, and passed to startTimer as the
     * length of each new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the current countdown ends; restoring subtracts the current clock from
     * it to find the time left.
     */
    private long mEndTime;

    /**
     * The edit flags capture each choice's enabled state at save time; green and red record which
     * choices calculate painted, so their colours can be repainted after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3,red4,green4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        red4 = false;
        green4 = false;


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the question screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is styled only when the device is not in landscape, which leaves ch_header
        // and header null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_3_MC_Q10 = FCh_3_Start.ThChMC_Q10;
        Ch_3_MC_AN101 = FCh_3_Start.ThChMC_AN101;
        Ch_3_MC_AN102 = FCh_3_Start.ThChMC_AN102;
        Ch_3_MC_AN103 = FCh_3_Start.ThChMC_AN103;
        Ch_3_MC_AN104 = FCh_3_Start.ThChMC_AN104;

        ques.setText(Ch_3_MC_Q10);
        rbtn1.setText(Ch_3_MC_AN101);
        rbtn2.setText(Ch_3_MC_AN102);
        rbtn3.setText(Ch_3_MC_AN103);
        rbtn4.setText(Ch_3_MC_AN104);

        // Puts 02:00 on screen before the timer's first tick.
        updateCountDownText();


        // A tap on the countdown halts the timer but does not grade, so the user can still pick an
        // answer with the time frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity skips this; onRestoreInstanceState runs after onCreate and restarts
        // the timer only if the saved state says it was running.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    public void calculate(){
        SharedPreferences sp = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor eMC = sp.edit();
        // Starting from 0 means an unanswered question scores 0; the branches below each overwrite
        // this key, and only a checked third choice stores 1.
        eMC.putInt("Ch_3_MC_AN10", 0);
        eMC.apply();
        if (rbtn1.isChecked()) {
            eMC.putInt("Ch_3_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            eMC.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            eMC.putInt("Ch_3_MC_AN10", 0);
            eMC.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()) {
            eMC.putInt("Ch_3_MC_AN10", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            eMC.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            eMC.putInt("Ch_3_MC_AN10", 0);
            eMC.apply();
            red4 = true;

        }

        // apply() commits to the in-memory preferences immediately, so this returns the value just
        // written: 1 for rbtn3, 0 for any other choice or none.
        int score = sp.getInt("Ch_3_MC_AN10", 0);
        // The third choice turns green regardless of the selection, which shows the correct
        // answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        // This text is what onSaveInstanceState stores under "mark" and what a restore sets back.
        marks.setText(Integer.toString(score)+"  درجة");
        // Locking all choices ends answering, and the disabled states are captured later as the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label changes only after grading (here, in onFinish, or from a restored bundle). A press
     * before grading grades the question and stops the countdown, and a press afterwards starts
     * FCh_3_Mc_11.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(FCh_3_Mc_10.this, FCh_3_Mc_11.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Goes to OMF_exe; the question is not graded and the countdown is not cancelled.
     */
    public void toexams(View view) {
            Intent intent = new Intent(FCh_3_Mc_10.this, OMF_exe.class);
            startActivity(intent);
    }

    private void startTimer(){
        // Recording the end time first lets a restored activity work out the time left from the
        // clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A one-second interval; every tick writes the time left to the field so that a save at
        // any point captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the question exactly as the button would, and
                // relabelling lets the next press advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText(){
        // The time is split into whole minutes and seconds, e.g. 9500 ms is 9 s, displayed as
        // 00:09.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The score text and the button label are saved alongside the timer so that next() stays
        // in the same phase after recreation.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // These flags are filled from the views only here, because calculate disables the views
        // without setting them.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved time is displayed first. For a running timer it is then replaced by the end
        // time minus now, so an end time 60000 ms ahead at save time, restored 5 s later, leaves
        // 55000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Choices are only ever disabled here; one saved as enabled is left in its layout state.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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
        // Green is painted before red, so a choice flagged both ways shows red.
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}


    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown prevents onTick or onFinish from updating views of an activity
        // that has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
