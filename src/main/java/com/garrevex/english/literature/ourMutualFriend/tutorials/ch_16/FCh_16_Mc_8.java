package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_16_Mc_8 extends AppCompatActivity {

    public static Dialog diolMC1;
    private Button btnexe,btnnext;
    TextView ques,marks;
    //Timer
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    View header;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * This holds the milliseconds left, refreshed on every tick. It feeds the mm:ss display and is
     * stored under millisLeft.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the absolute wall-clock deadline, kept so that time spent while the screen is
     * recreated still counts against the answer.
     */
    private long mEndTime;
    String Ch_16_MC_Q8,Ch_16_MC_AN81,Ch_16_MC_AN82,Ch_16_MC_AN83,Ch_16_MC_AN84;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * These per-option colour flags are set by calculate() and saved so a restore can repaint the
     * options. All of them start false: only the last name has an initialiser, and it equals the
     * field default.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * These hold the enabled state of each radio, filled in only when state is saved or restored.
     */
    private boolean edit1,edit2,edit3,edit4;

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
        btnnext =(Button)findViewById(R.id.next);


        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is styled only outside landscape. In landscape, ch_header and header
        // remain null.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Not in landscape
            ch_header= (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);

        }
        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts are read once from static fields of FCh_16_Start, so that screen must have set
        // them before this one opens.
        Ch_16_MC_Q8 = FCh_16_Start.ThChMC_Q8;
        Ch_16_MC_AN81 = FCh_16_Start.ThChMC_AN81;
        Ch_16_MC_AN82 = FCh_16_Start.ThChMC_AN82;
        Ch_16_MC_AN83 = FCh_16_Start.ThChMC_AN83;
        Ch_16_MC_AN84 = FCh_16_Start.ThChMC_AN84;
        ques.setText(Ch_16_MC_Q8);
        rbtn1.setText(Ch_16_MC_AN81);
        rbtn2.setText(Ch_16_MC_AN82);
        rbtn3.setText(Ch_16_MC_AN83);
        rbtn4.setText(Ch_16_MC_AN84);


        // This shows 02:00 before the timer's first tick.
        updateCountDownText();
        // Tapping the countdown stops it without scoring. mTimerRunning is cleared, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the pick. Only rbtn4 stores 1, rbtn1 to rbtn3 store 0, and with nothing checked the
     * preset 0 stays. The key is reset first so an earlier attempt's score cannot carry over. The
     * read-back sees the new value because apply() updates the in-memory preferences immediately.
     * Example: rbtn2 checked gives 0, rbtn2 red, rbtn4 green and a mark of 0; rbtn4 checked gives
     * 1 with only green shown.
     */
    public void calculate(){
        SharedPreferences preferences= getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ch_16_MC_AN8",0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_16_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN8", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_16_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_MC_AN8", 1);
            editor.apply();
            green4 = true;
        }

        int score = preferences.getInt("Ch_16_MC_AN8",0);
        // rbtn4 is painted green regardless of the pick, so the scoring option is always revealed
        // after answering.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Locking every radio fixes the answer. The saved enabled flags reapply this lock after
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button works in two steps. Its first tap scores and relabels it; once the label equals
     * the fixed text, a tap opens FCh_16_Mc_9. onFinish sets the same label, so after a timeout
     * the first tap already advances.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(FCh_16_Mc_8.this, FCh_16_Mc_9.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer stops onFinish from running calculate() again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view){
        startActivity(new Intent(FCh_16_Mc_8.this, OMF_exe.class));
    }



    //timer
    private void startTimer() {
        // This works from the current mTimeLeftInMillis, which is 120000 on a fresh start or the
        // recomputed remainder after a restore. The deadline is recalculated to match.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks every 1000 ms, and each tick stores the remainder used for display and
        // for saved state.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On timeout the current selection is scored, with 0 when nothing is picked. The
                // label switch lets the next tap move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();

    }


    private void updateCountDownText() {
        // Integer division truncates the value. For example, 61500 ms becomes 61 s, shown as
        // 01:01, and any remainder under 1000 ms shows 00:00.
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
        // The deadline is saved as absolute time so the restore can subtract however long
        // recreation took.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the same fixed text that next() compares with, and the value is whatever
        // label the button currently shows.
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled flags are taken from the radios at save time.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The restored remaining time is deadline minus now. For example, a deadline of T+120000
        // restored at T+45000 leaves 75000 ms, from which startTimer sets a fresh deadline.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only the disabled state is replayed. A radio saved as enabled keeps whatever state the
        // new layout gives it.
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false){
            rbtn2.setEnabled(false);
        }
        if (edit3 == false){
            rbtn3.setEnabled(false);
        }
        if (edit4 == false){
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

        // Green flags are painted before red ones, so an option carrying both flags shows red.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer prevents a pending onFinish from touching views after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
