/*
 * Presents the next timed multiple-choice question of chapter 9, with its text and four answers
 * copied from static fields of TreCh_9_Start when onCreate runs. A two-minute CountDownTimer runs
 * until next is pressed or time runs out; either path calls calculate, which writes 2 or 0 under
 * "Ch9_MUCH_4" in the "TreasCh" preferences, paints the choices and disables them. After scoring,
 * the next button reads "التالي" and a further press opens TreCh_9_Mc_5. Timer deadline, mark
 * text, label, enabled states and colour flags are saved in the Bundle, so a rotation restores the
 * question mid-way.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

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

public class TreCh_9_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    /**
     * Filled in onCreate from TreCh_9_Start's static fields; the views show whatever those hold
     * when this activity opens.
     */
    String Ch_9_MC_Q4, Ch_9_MC_AN41, Ch_9_MC_AN42, Ch_9_MC_AN43, Ch_9_MC_AN44;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms gives the two-minute limit, displayed as 02:00 before any tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private boolean mTimerRunning;

    /**
     * Updated on each tick; it sets both the counter text and the duration of any timer started
     * afterwards.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline on the System.currentTimeMillis clock; a restore uses it to discount the time spent
     * recreating.
     */
    private long mEndTime;
    View header;

    /**
     * Written by calculate and repainted by onRestoreInstanceState, since new views come from the
     * layout without code-set backgrounds.
     */
    private boolean  red1,red2, red3 ,red4 = false;
    private boolean  green1,green2, green3 , green4 = false;
    private boolean edit1 ,edit2, edit3, edit4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape the header views are not looked up, so ch_header and header remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_9_MC_Q4 = TreCh_9_Start.ThChMC_Q4;
        Ch_9_MC_AN41 = TreCh_9_Start.ThChMC_AN41;
        Ch_9_MC_AN42 = TreCh_9_Start.ThChMC_AN42;
        Ch_9_MC_AN43 = TreCh_9_Start.ThChMC_AN43;
        Ch_9_MC_AN44 = TreCh_9_Start.ThChMC_AN44;


        ques.setText(Ch_9_MC_Q4);
        rbtn1.setText(Ch_9_MC_AN41);
        rbtn2.setText(Ch_9_MC_AN42);
        rbtn3.setText(Ch_9_MC_AN43);
        rbtn4.setText(Ch_9_MC_AN44);

        updateCountDownText();

        // A tap on the counter halts the clock without scoring; the answer is then scored only via
        // next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is started in onRestoreInstanceState from the saved time
        // instead, avoiding a second timer.
        if (savedInstanceState == null) {

            startTimer();
        }
    }




    /**
     * Resets the stored mark to 0, then lets each checked choice overwrite it: the third stores 2
     * and the rest store 0. So no answer scores 0, and with several checked, the last in order 1
     * to 4 would win.
     */
    public void calculate() {
        int result;
        SharedPreferences sharedPref = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("Ch9_MUCH_4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch9_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1= true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_MUCH_4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch9_MUCH_4", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3= true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_MUCH_4", 0);
            editor.apply();
            red4 = true;
        }

        // Because apply updates the in-memory preferences immediately, this read returns the value
        // just put; a checked third choice shows "2  درجة".
        result =sharedPref.getInt("Ch9_MUCH_4", 0);
        // The third choice turns green on every scoring, so a wrong pick appears red next to it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(result)+"  درجة"); //  || Used to convert integer to string
        // Disabling freezes the answer; these states are what onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press scores and changes the label; once it reads "التالي", a press opens
     * TreCh_9_Mc_5.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            Intent in = new Intent(this,TreCh_9_Mc_5.class);
            startActivity(in);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would run calculate again when the time runs out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        Intent a = new Intent(this,TreaExe.class);
        startActivity(a);
    }

    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One tick per 1000 ms; each stores the remaining time and redraws the counter.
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
        // For example, 125900 ms is 125 s, that is 2 minutes 5 seconds, shown as "02:05".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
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
        outState.putString("mark", marks.getText().toString());
        // Stored under a key equal to "التالي", whatever text the button currently shows.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);
        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);
    }

    /**
     * Called after onCreate when recreating; since onCreate skipped the timer, this method
     * restarts it if needed.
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
            // Removes the time lost to recreation: 30000 ms of delay against a 50000 ms deadline
            // leaves 20000 ms, from which startTimer sets a new deadline.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; a choice saved as enabled is left as the layout creates it.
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

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Red flags are applied after green ones, so red wins where both are set.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or calling calculate on a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
