/*
 * Shows one chapter-2 multiple-choice question under a two-minute countdown and grades it once.
 * onCreate copies the question and four option texts from static fields of Ch_2_Start and starts
 * the timer. Either pressing next or the timer finishing calls calculate, which writes 2 or 0 to
 * the "ThingsCh" preferences under "Ch_2_MC_AN3", colors the options and disables them. The next
 * button's label also serves as state: once it reads the grading label, the next press opens
 * Ch_2_Mc_4 instead. Timer, mark text, label, enabled flags and color flags are saved to the
 * Bundle and reapplied after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_3 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexe;
    String Ch_2_MC_Q3;
    String Ch_2_MC_AN31;
    String Ch_2_MC_AN32;
    String Ch_2_MC_AN33;
    String Ch_2_MC_AN34;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Two minutes, which shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so the remaining time can be recomputed
     * after recreation.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    TextView marks;
    View header;
    private TextView ch_header;

    /**
     * The edit flags hold each option's enabled state at save time. The red and green flags record
     * which colors calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, red1,green1,red2,green2,red3,green3,red4 = false,green4 = false;
    RadioButton rbtn1;   RadioButton rbtn2;   RadioButton rbtn3;   RadioButton rbtn4;
    TextView ques;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3=  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header) ;
            header.setBackgroundResource(R.color.ch2);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_2_MC_Q3 = Ch_2_Start.ThChMC_Q3;
        Ch_2_MC_AN31 = Ch_2_Start.ThChMC_AN31;
        Ch_2_MC_AN32 = Ch_2_Start.ThChMC_AN32;
        Ch_2_MC_AN33 = Ch_2_Start.ThChMC_AN33;
        Ch_2_MC_AN34 = Ch_2_Start.ThChMC_AN34;
        ques.setText(Ch_2_MC_Q3);
        rbtn1.setText (Ch_2_MC_AN31);
        rbtn2.setText(Ch_2_MC_AN32);
        rbtn3.setText(Ch_2_MC_AN33);
        rbtn4.setText(Ch_2_MC_AN34);
        // Shows the starting time before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. With mTimerRunning false, a recreation
        // will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if(savedInstanceState ==null){
            startTimer();
        }

    }
    /**
     * Grades the chosen option and locks the question; only the fourth option scores 2. It is
     * reached from next or from the timer's onFinish.
     */
    public  void calculate()  {

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp1 = getSharedPreferences( "ThingsCh", 0);
        SharedPreferences.Editor ed = sp1.edit();
        // Resets the key to 0 first, so with no option checked the stored score is 0.
        ed.putInt("Ch_2_MC_AN3" ,0);
        ed.apply();




        if(rbtn1.isChecked()){
            ed.putInt("Ch_2_MC_AN3" ,0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            ed.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("Ch_2_MC_AN3" ,0);
            red2 = true;
            ed.apply();
        }
        if(rbtn3.isChecked()){
            ed.putInt("Ch_2_MC_AN3" ,0);
            rbtn3.setBackgroundColor(Color.RED);

            ed.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_2_MC_AN3" ,2);
            ed.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // written. For example, with the fourth option checked TotalScore is 2 and marks shows "2
        // درجة"; with the third checked it is 0.
        int TotalScore = sp1.getInt( "Ch_2_MC_AN3" , 0);
        // The correct option is painted green whether or not it was chosen, so a wrong pick shows
        // red beside it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;


        marks.setText(Integer.toString(TotalScore) + "  درجة");
        // Disabling all four options stops the answer from being changed after grading.
        rbtn1.setEnabled(false); rbtn2.setEnabled(false); rbtn3.setEnabled(false); rbtn4.setEnabled(false);

    }
    /**
     * The same button grades on the first press and navigates on the second; its label text
     * decides which.
     */
    public void next(View v){

        if("التالي".contentEquals(btnnext.getText())){
            Intent intent = new  Intent(this, Ch_2_Mc_4.class);
            startActivity(intent);
        }
        else {
            calculate();


            btnnext.setText("التالي");
            // Cancelling here stops the timer's onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams (View v){
        Intent intent = new  Intent(this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Builds a new timer from mTimeLeftInMillis that ticks every second, and sets mEndTime to now
     * plus that amount.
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


                // Running out of time grades the current selection just as pressing next does, and
                // switches the label so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Converts the remaining milliseconds to mm:ss with integer division; for example, 61,900 ms
     * gives 61 s, shown as 01:01.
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
        // Both values are kept: the remaining time for display, and the end time to recount the
        // countdown after a restart.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the grading label text.
        outState.putString("التالي", btnnext.getText().toString());
        // Reads the enabled states now, because calculate disables the options directly without
        // updating these flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);outState.putBoolean("green3",green3);outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);outState.putBoolean("red3",red3);outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Shows the saved remaining time first; it stays on screen if the timer is not running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        // The remaining time is recounted from the saved end time, so time passed during
        // recreation counts. An end time 30,000 ms after saving, restored 5,000 ms later, leaves
        // 25,000 ms. If the end time has already passed, the value is negative and the new
        // CountDownTimer finishes at once, running calculate.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here, never re-enabled.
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
        green2 = savedInstanceState.getBoolean("green2"); green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2"); red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        // Greens are applied before reds, so if both flags are set for one option, red wins.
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
        // Cancelling stops ticks and onFinish from reaching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
