/*
 * Shows one multiple-choice question with four options and a two-minute countdown, grades it once,
 * then leads on to FCh_18_Mc_4. onCreate fills the question and options from static fields of
 * FCh_18_Start and starts the timer only on a fresh launch. calculate() grades the answer, and it
 * runs either on the first press of next() or from the timer's onFinish. It stores 0 or 1 under
 * "Ch_18_MC_AN3" in the "OMF_exe" preferences, colors the options and disables them.
 * onSaveInstanceState and onRestoreInstanceState carry the remaining time, the score text, the
 * button label and the option colors and enabled states across a recreation such as a rotation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_18_Mc_3 extends AppCompatActivity {
    /**
     * One question gets 120000 ms, which is two minutes. This is also the starting value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    View header;
    /**
     * calculate() sets these color flags. They are saved and replayed on restore so the options
     * can be repainted after recreation.
     */
    private boolean green4 = false;
    private boolean red4 =false;
    private TextView ch_header , mTextViewCountDown;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Holds the wall-clock deadline in milliseconds. On restore it is used to work out how much
     * time is left, so time that passed while the screen was being recreated still counts.
     */
    private long mEndTime ;
    private Button btnexe,btnnext;
    public static Dialog diolMC1;
    String Ch_18_MC_Q3,Ch_18_MC_AN31,Ch_18_MC_AN32,Ch_18_MC_AN33,Ch_18_MC_AN34;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks ;
    private boolean edit1,edit2,edit3,edit4,
            green1,green2,green3,
            red1,red2,red3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE stops screenshots of the question and keeps it off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when the screen is not in landscape. In
        // landscape they are left untouched.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_18);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }

        btnexe = findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);




        // The question and answers come from static fields of FCh_18_Start, so those must be
        // filled before this screen opens.
        Ch_18_MC_Q3 = FCh_18_Start.ThChMC_Q3;
        Ch_18_MC_AN31 = FCh_18_Start.ThChMC_AN31;
        Ch_18_MC_AN32 = FCh_18_Start.ThChMC_AN32;
        Ch_18_MC_AN33 = FCh_18_Start.ThChMC_AN33;
        Ch_18_MC_AN34 = FCh_18_Start.ThChMC_AN34;

        ques.setText(Ch_18_MC_Q3);
        rbtn1.setText(Ch_18_MC_AN31);
        rbtn2.setText(Ch_18_MC_AN32);
        rbtn3.setText(Ch_18_MC_AN33);
        rbtn4.setText(Ch_18_MC_AN34);

        // Shows the full time before the first tick: 120000 ms is 120 s, which is 2 min 0 s and
        // displays as "02:00".
        updateCountDownText();
        // Cancels the countdown and clears mTimerRunning. A recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh launch starts the timer here. A recreated screen relies on
        // onRestoreInstanceState, which restarts the timer only if it was running when the state
        // was saved.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Stores a score of 1 only when rbtn4 is checked and 0 otherwise. The key is first reset to 0,
     * so if nothing is checked (for example, on a timeout) the stored score is 0 rather than an
     * older value. apply() updates the in-memory preferences at once, so the getInt below reads
     * the value just written. For example, with rbtn2 checked, rbtn2 turns red and the marks text
     * starts with "0".
     */
    public void calculate(){
        SharedPreferences settings = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Ch_18_MC_AN3",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_18_MC_AN3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN3",0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_18_MC_AN3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_18_MC_AN3",1);
            editor.apply();
            green4 = true;

        }
        // rbtn4 is painted green whatever was chosen, so the correct option is shown even after a
        // wrong pick or a timeout. Disabling every option locks the answer, and
        // onSaveInstanceState records this disabled state.
        int x = settings.getInt("Ch_18_MC_AN3",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(x)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Works in two steps keyed on the button's label. The first press grades, relabels the button
     * and stops the timer. Once the label matches, the next press opens FCh_18_Mc_4.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_18_Mc_4.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View v){
        startActivity(new Intent(this, OMF_exe.class));
    }



    /**
     * Counts down from whatever mTimeLeftInMillis holds, so it serves both a fresh start and a
     * restart after recreation. Each one-second tick writes the remaining time back, so a later
     * save captures it.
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

            // When time runs out, the answer is graded automatically and the button is relabeled,
            // so the next press moves on instead of grading again.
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
     * Turns milliseconds into mm:ss, rounding down to whole seconds. For example, 75400 ms gives
     * 75 s, which shows as "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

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

        // The score text and button label are saved so that a recreated screen stays in its
        // graded, ready-to-advance state.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the buttons at save time. They are false only after
        // calculate() has run.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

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

        // The saved remaining time is shown first. If the timer was running, the remaining time is
        // recomputed from the deadline. For example, if the deadline was 10000 ms ahead when saved
        // and recreation took 3000 ms, the timer restarts with 7000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // The options are only ever disabled here. Any option saved as enabled keeps the state it
        // had when the layout was created.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (edit1 == false && edit2 == false && edit3 == false&& edit4 == false){
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
        }else{
            if (edit1 == false){
                rbtn1.setEnabled(false);
            }
            if (edit2 == false) {
                rbtn2.setEnabled(false);
            }
            if (edit3 == false) {
                rbtn3.setEnabled(false);
            }
            if (edit4 == false) {
                rbtn4.setEnabled(false);
            }
        }


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green flags are applied before red ones, so an option flagged both ways ends up red.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from grading and relabeling views after this screen
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
