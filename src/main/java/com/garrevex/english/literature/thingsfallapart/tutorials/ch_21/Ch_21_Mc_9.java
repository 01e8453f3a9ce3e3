/*
 * Runs one timed multiple-choice question whose text and four options come from static fields of
 * Ch_21_Start, under a two-minute CountDownTimer. Grading happens once, when next is pressed
 * before the button shows its next label or when the timer runs out. calculate stores 2 or 0 under
 * Ch_21_MC_AN9 in the ThingsCh preferences, colours the options and disables them, and the
 * following press opens Ch_21_Mc_10. Enabled flags, colour flags, mark text, button label and
 * timer end time are saved and restored, so recreating the screen keeps both the grading and the
 * remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_Mc_9 extends AppCompatActivity {
/**
 * Question and option texts copied from Ch_21_Start in onCreate; calculate grades option 1 as the
 * correct one.
 */
String Ch_21_MC_Q9;
String Ch_21_MC_AN91;
String Ch_21_MC_AN92;
String Ch_21_MC_AN93;
String Ch_21_MC_AN94;


RadioButton rbtn1;
RadioButton rbtn2;
RadioButton rbtn3;
RadioButton rbtn4;
TextView ques;
TextView marks;
private Button btnnext;
/**
 * Enabled state of each option, read from the buttons only in onSaveInstanceState so the
 * locked-after-grading state survives recreation.
 */
private boolean edit1;
private boolean edit2;
private boolean edit3;
private boolean edit4;
/**
 * Wall-clock time in ms when the countdown should reach zero; on restore it is used to subtract
 * the time spent while the activity was recreated.
 */
private long mEndTime;
/**
 * Remaining countdown time: it starts at 120000 ms and each tick updates it, so it can be both
 * displayed and saved.
 */
private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
private boolean mTimerRunning;
private TextView mTextViewCountDown;
public static Dialog diolMC1;
private static final long START_TIME_IN_MILLIS = 2 * 60000;
private CountDownTimer mCountDownTimer;
/**
 * These flags mirror the backgrounds set in calculate so onRestoreInstanceState can repaint them;
 * here only green1 and red2 to red4 are ever set true.
 */
private boolean red1 = false;
private boolean red2 = false;
private boolean red3 = false;
private boolean red4 = false;
private boolean green1 = false;
private boolean green2 = false;
private boolean green3 = false;
private boolean green4 = false;
View header;
private TextView ch_header;
private Button btnexe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = this.getResources().getConfiguration().orientation;
        // The chapter header is only looked up and styled when the orientation is not landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {}
        else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }



        btnexe= findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_21_MC_Q9 = Ch_21_Start.ThChMC_Q9;
        Ch_21_MC_AN91 = Ch_21_Start.ThChMC_AN91;
        Ch_21_MC_AN92 = Ch_21_Start.ThChMC_AN92;
        Ch_21_MC_AN93 = Ch_21_Start.ThChMC_AN93;
        Ch_21_MC_AN94 = Ch_21_Start.ThChMC_AN94;



        ques.setText(Ch_21_MC_Q9);
        rbtn1.setText(Ch_21_MC_AN91);
        rbtn2.setText(Ch_21_MC_AN92);
        rbtn3.setText(Ch_21_MC_AN93);
        rbtn4.setText(Ch_21_MC_AN94);



        // Shows the starting value before the first tick arrives, e.g. 120000 ms as 02:00.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, so onFinish never grades and the
        // next button press still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation, onRestoreInstanceState (which
        // runs after onCreate) decides from the saved flag whether to restart it.
        if (savedInstanceState == null) {
            startTimer();

        }
    }




    public void calculate(){
        SharedPreferences sf =getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sf.edit();
        // The score is reset to 0 first, so nothing checked when time runs out reads back as 0
        // rather than an earlier attempt's score.
        editor.putInt("Ch_21_MC_AN9", 0);
        editor.apply();
        // Each checked branch stores the score (2 for option 1, 0 for the others), paints the
        // choice and sets its flag for later repainting.
        if(rbtn1.isChecked()){
            editor.putInt("Ch_21_MC_AN9", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 =true;
            editor.apply();
        }if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN9", 0);
            red2 =true;
            editor.apply();
        }if (rbtn3.isChecked()){
            editor.putInt("Ch_21_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN9", 0);
            editor.apply();
            red4 =true;
        }
        // apply has already updated the in-memory preferences, so this read sees the value just
        // written, e.g. 2 when option 1 was chosen.
        int mark7 = sf.getInt("Ch_21_MC_AN9", 0);
        // The first option is the correct one, so it is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mark7)+ "  " + "درجة");
        // Disabling every option locks the answer, and onSaveInstanceState records that locked
        // state.
        rbtn1.setEnabled(false);rbtn2.setEnabled(false);rbtn3.setEnabled(false);rbtn4.setEnabled(false);
    }
    /**
     * The button label doubles as state: before grading, a press grades and stops the timer; once
     * the label is the next text, a press opens Ch_21_Mc_10.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_21_Mc_10.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }public void toexams(View v){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {

        // The end time is recorded together with the start so a later restore can work out the
        // real time left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time and refreshes the counter
        // text.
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
        // Whole seconds are split into minutes and seconds, e.g. 95400 ms gives 95 s, shown as
        // 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Timer values, mark text and the button label are saved; the key used for the label is
        // the next text itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled flags are read at save time, so they show whether calculate has already
        // disabled the options.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1 );
        outState.putBoolean("edit2",edit2 );
        outState.putBoolean("edit3",edit3 );
        outState.putBoolean("edit4",edit4 );
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2 );
        outState.putBoolean("green3", green3 );
        outState.putBoolean("green4", green4 );

        outState.putBoolean("red1", red1 );
        outState.putBoolean("red2",red2 );
        outState.putBoolean("red3", red3 );
        outState.putBoolean("red4",red4 );





    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remainder is shown first; if the timer was running, it is recomputed from the
        // end time. For example, an end 30000 ms ahead restarts a 30 s countdown, while an end
        // already passed makes the timer finish at once and grade.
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
        // A false flag disables the button; a true flag leaves the freshly created, enabled button
        // as it is.
        if (edit1 == false) {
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button with both flags would end up red.
        if (green1 == true){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2 == true){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3 == true){rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4 == true){rbtn4.setBackgroundColor(Color.GREEN); }

        if (red1 == true){rbtn1.setBackgroundColor(Color.RED); }
        if (red2 == true){rbtn2.setBackgroundColor(Color.RED); }
        if (red3 == true){rbtn3.setBackgroundColor(Color.RED); }
        if (red4 == true){rbtn4.setBackgroundColor(Color.RED); }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it cannot tick or grade against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
