/*
 * Runs a timed four-choice question: onCreate fills the question and answers from static fields of
 * TreCh_13_Start, blocks screenshots and starts a two-minute countdown. calculate stores the mark
 * under "Ch13_MUCH_1" in the "TreasCh" preferences, paints a wrong pick red and rbtn3 green, shows
 * the mark and locks the buttons. Grading runs on the first press of the next button or when time
 * runs out. The next button's label acts as state, so once the question is graded the next press
 * opens TreCh_13_Mc_2. Timer, label, mark, enabled and colour flags are saved and repainted across
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_13_MC_Q1,Ch_13_MC_AN11,Ch_13_MC_AN12,Ch_13_MC_AN13,Ch_13_MC_AN14;
    private Button btnnext,btnexe;
    TextView ques,marks;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    /**
     * The edit flags are enabled states captured at save time. The green and red flags let
     * onRestoreInstanceState repaint colours set in code, which the view state does not keep.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3,red4=false,green4=false;
    /**
     * Two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header is set up only outside landscape; in landscape ch_header and header stay
        // null.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Question and answer texts are whatever these static fields of TreCh_13_Start hold when
        // the activity is created.
        Ch_13_MC_Q1 = TreCh_13_Start.ThChMC_Q1;
        Ch_13_MC_AN11=TreCh_13_Start.ThChMC_AN11;
        Ch_13_MC_AN12=TreCh_13_Start.ThChMC_AN12;
        Ch_13_MC_AN13=TreCh_13_Start.ThChMC_AN13;
        Ch_13_MC_AN14=TreCh_13_Start.ThChMC_AN14;
        ques.setText(Ch_13_MC_Q1);
        rbtn1.setText(Ch_13_MC_AN11);
        rbtn2.setText(Ch_13_MC_AN12);
        rbtn3.setText(Ch_13_MC_AN13);
        rbtn4.setText(Ch_13_MC_AN14);
        updateCountDownText();
        // Tapping the countdown stops it without grading; the choices stay open until the next
        // button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is left to onRestoreInstanceState, which restarts it from the
        // saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the choice: rbtn3 stores 2, and any other pick or no pick stores 0 because the key is
     * reset first. Branches run in order 1 to 4 and each overwrites the key, so rbtn3 counts only
     * when rbtn4 is not also checked. getInt sees the new value right after apply(), because
     * apply() updates memory at once.
     */
    public void calculate(){
        SharedPreferences Tpreferences = this.getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor Teditor = Tpreferences.edit();
        Teditor.putInt("Ch13_MUCH_1", 0);
        Teditor.apply();
        if (rbtn1.isChecked()){
            Teditor.putInt("Ch13_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            Teditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            Teditor.putInt("Ch13_MUCH_1", 0);
            red2=true;
            Teditor.apply();
        }
        if (rbtn3.isChecked()){
            Teditor.putInt("Ch13_MUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            Teditor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            Teditor.putInt("Ch13_MUCH_1", 0);
            Teditor.apply();
            red4=true;
        }

        int score = Tpreferences.getInt("Ch13_MUCH_1",0);
        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        // green3 is set here as well, so the repaint after recreation shows the correct answer
        // even when it was not chosen. Example: picking rbtn1 gives a red rbtn1, a green rbtn3 and
        // 0 marks.
        green3=true;
        marks.setText(Integer.toString(score)  + "  " + "درجة");
        // Disabling all four buttons fixes the graded answer, and onSaveInstanceState captures
        // this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Before grading, a press grades, stops the timer and relabels the button. With the
     * post-grading label, a press opens TreCh_13_Mc_2. onFinish sets the same label, so after a
     * timeout one press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, TreCh_13_Mc_2.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this,TreaExe.class));
    }

    /**
     * Fixes mEndTime from the current time plus the time left and ticks once a second. onFinish
     * grades and relabels the button, just like pressing next.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Uses whole seconds, so 119999 ms is 119 s, which is shown as 01:59.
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
        outState.putString("mark",marks.getText().toString());
        // Saving the label keeps next() in the right mode after rotation.
        outState.putString("التالي",btnnext.getText().toString());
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

    /**
     * Runs after onCreate on recreation. If the timer was running, the time left becomes the saved
     * end time minus now before a new timer starts. For example, 30 s left and 2 s spent
     * recreating give 28000 ms.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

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

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only disabled here, never re-enabled, matching calculate, which only
        // disables them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN); }
        // Red is applied after green, so it would win on a shared button. In the code shown, rbtn3
        // only ever gets the green flag.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED); }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED); }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED); }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED); }
    }

    /**
     * Cancelling stops late ticks or onFinish from updating views or grading after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
