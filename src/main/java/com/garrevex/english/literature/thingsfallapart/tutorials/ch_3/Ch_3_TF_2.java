/*
 * Runs the second timed chapter-3 true/false screen, with three more questions answered by
 * radio-button pairs and a five-minute countdown. The questions come from static strings on
 * Ch_3_Start. calculate() is reached from the first next-button press or from the timer's
 * onFinish. It scores each question 2 or 0 under the "ThingsCh" keys Ch_3_TF_4 to Ch_3_TF_6,
 * colours the choices, shows the total and locks the buttons. Once graded, the next button carries
 * a fixed label, and pressing it opens Ch_3_Voc_1. The timer deadline, mark, label, enabled states
 * and colour flags are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_TF_2 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    String q1,q2,q3;
    public static Dialog diol3;
    /**
     * 300000 ms gives a five-minute quiz, which displays as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown,marks,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The live remaining time. It is updated each tick and used as the starting length whenever
     * the timer is recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The absolute deadline in wall-clock milliseconds. It is compared with the current time on
     * restore.
     */
    private long mEndTime;
    /**
     * The edit flags hold each button's enabled state captured at save time. The green and red
     * flags mark which buttons calculate() coloured so they can be repainted later. Every flag
     * starts false by Java's field defaults.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1 ,green2, green3, green4, green5, green6,red1,red2,red3,red4,red5,red6=false;
    View header;
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2= findViewById(R.id.ques_2);
        ques_3= findViewById(R.id.ques_3);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // In landscape the header views are never looked up, so ch_header and header remain null
        // in that orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The questions are the fourth to sixth strings held statically on Ch_3_Start.
        q1 = Ch_3_Start.ThTF04;q2 = Ch_3_Start.ThTF05;q3 = Ch_3_Start.ThTF06;
        ques_1.setText(q1);ques_2.setText(q2);ques_3.setText(q3);
        updateCountDownText();
        // Tapping the timer text halts the countdown. Grading then waits for the next button,
        // because onFinish will no longer run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A restored activity skips this. onRestoreInstanceState restarts the timer only if it was
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
/**
 * The pairs are rbtn1/rbtn2 for Ch_3_TF_4, rbtn3/rbtn4 for Ch_3_TF_5 and rbtn5/rbtn6 for
 * Ch_3_TF_6. Here rbtn1, rbtn4 and rbtn5 are the scoring choices, worth 2 each and shown green,
 * while their partners score 0 and show red.
 */
public void calculate(){
        SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Resetting the three keys first makes an unanswered question count 0 rather than keeping
        // an older score.
        editor.putInt("Ch_3_TF_4",0);
        editor.putInt("Ch_3_TF_5",0);
        editor.putInt("Ch_3_TF_6",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_4", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_TF_5", 2);
            editor.apply();
            green4=true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_TF_6", 2);
            editor.apply();
            green5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_6", 0);
            editor.apply();
            red6=true;
        }
        // The keys are read back after apply(), which has already updated the in-memory map.
        // Example: rbtn1, rbtn4 and rbtn6 checked gives 2 + 2 + 0 = 4, out of 6.
        int TrueFalse=sp.getInt("Ch_3_TF_4",0) + sp.getInt("Ch_3_TF_5",0)+sp.getInt("Ch_3_TF_6",0);
        marks.setText(Integer.toString(TrueFalse)+"  درجة");
        // Locks every choice after grading. The enabled state is captured in onSaveInstanceState.
        rbtn1.setEnabled(false);rbtn2.setEnabled(false);rbtn3.setEnabled(false);rbtn4.setEnabled(false);rbtn5.setEnabled(false);rbtn6.setEnabled(false);
    }

    /**
     * The label decides the action. Any label other than the literal grades the quiz, and the
     * literal moves on to Ch_3_Voc_1, so grading always happens before leaving through this
     * button.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_3_TF_2.this, Ch_3_Voc_1.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here prevents onFinish from grading again and overwriting the
            // display.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(Ch_3_TF_2.this, ThingExe.class));
    }

    private void startTimer() {
        // Storing the deadline lets a restore subtract the time that passed while the activity was
        // being recreated.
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

    private void updateCountDownText() {
        // Example: 299500 ms is 299 s, which is 4 minutes and 59 seconds, shown as 04:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under the literal label string as its key, matching the lookup on
        // restore.
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();edit2=rbtn2.isEnabled();edit3=rbtn3.isEnabled()  ;  edit4=rbtn4.isEnabled();edit5=rbtn5.isEnabled();edit6=rbtn6.isEnabled() ;
        outState.putBoolean("edit1",edit1);outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);outState.putBoolean("edit4",edit4);outState.putBoolean("edit5",edit5);outState.putBoolean("edit6",edit6);
        outState.putBoolean("green1", green1);  outState.putBoolean("green2", green2);outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);outState.putBoolean("green5", green5);outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1); outState.putBoolean("red2", red2);outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);outState.putBoolean("red5", red5);outState.putBoolean("red6", red6);
    }
    /**
     * Called after onCreate. The saved label restores next()'s state, so a rotated, graded screen
     * navigates rather than grading again.
     */
    @Override    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Only a running timer is restarted. A stopped one keeps the saved remaining time on
        // screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: 60000 ms left at save and 5 s spent recreating gives 55000 ms, shown as
            // 00:55.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");edit2=savedInstanceState.getBoolean("edit2");edit3=savedInstanceState.getBoolean("edit3");  edit4=savedInstanceState.getBoolean("edit4");edit5=savedInstanceState.getBoolean("edit5");edit6=savedInstanceState.getBoolean("edit6");
        // Restoring only ever disables buttons. Any still enabled at save time keep the layout
        // default.
        if (!edit1){    rbtn1.setEnabled(false);}
        if (!edit2){    rbtn2.setEnabled(false);}
        if (!edit3){    rbtn3.setEnabled(false);}
        if (!edit4){    rbtn4.setEnabled(false);}
        if (!edit5){    rbtn5.setEnabled(false);}
        if (!edit6){    rbtn6.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2");green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");green5 = savedInstanceState.getBoolean("green5");green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2");red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");red5 = savedInstanceState.getBoolean("red5");red6 = savedInstanceState.getBoolean("red6");
        // Colours set in code are repainted from the saved flags after recreation.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps the countdown callbacks from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
