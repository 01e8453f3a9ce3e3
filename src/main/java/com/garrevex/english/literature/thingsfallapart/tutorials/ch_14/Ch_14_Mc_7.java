/*
 * Asks one timed multiple-choice question for chapter 14, with the question and four answers read
 * from static fields of Ch_14_Start. onCreate starts a two-minute CountDownTimer. Grading happens
 * in calculate, called from the timer's onFinish or the first press of next. It stores the mark
 * under "Ch_14_MC_AN7" in the "ThingsCh" preferences, colours the answers and disables them. The
 * next button's label marks whether grading has happened; after it, a press opens Ch_14_Mc_8. The
 * timer, label, mark and per-button flags pass through the saved-state bundle so the page survives
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

public class Ch_14_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    /**
     * Two minutes (120000 ms) per question, also shown before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and saved across recreation; each new timer starts from
     * this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown in ms, kept so a restore can subtract the time spent during
     * recreation.
     */
    private long mEndTime;
    private TextView ch_header;
    View header;
    String Ch_14_MC_Q7;
    String Ch_14_MC_AN71;
    String Ch_14_MC_AN72;
    String Ch_14_MC_AN73;
    String Ch_14_MC_AN74;
    /**
     * Enabled state of each answer, filled from the views only in onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Green and red flags record which backgrounds calculate set, so onRestoreInstanceState can
     * repaint them.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red2;
    private boolean red3;
    private boolean red1;
    private boolean red4 = false;
    private boolean green4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        //to disable printscreen and screen record
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are found and styled only outside landscape; in landscape ch_header and
        // header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);

        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Copies the texts from static fields of Ch_14_Start; these must be set before this
        // activity is created.
        Ch_14_MC_Q7=Ch_14_Start.ThChMC_Q7;
        Ch_14_MC_AN71=Ch_14_Start.ThChMC_AN71;
        Ch_14_MC_AN72=Ch_14_Start.ThChMC_AN72;
        Ch_14_MC_AN73=Ch_14_Start.ThChMC_AN73;
        Ch_14_MC_AN74=Ch_14_Start.ThChMC_AN74;

        ques.setText(Ch_14_MC_Q7);
        rbtn1.setText(Ch_14_MC_AN71);
        rbtn2.setText(Ch_14_MC_AN72);
        rbtn3.setText(Ch_14_MC_AN73);
        rbtn4.setText(Ch_14_MC_AN74);

        // Shows the starting 02:00 before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, leaving the question open with no
        // time limit until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When recreated, onRestoreInstanceState runs after onCreate and restarts the timer itself
        // if it was running, so it is not started here.
        if (savedInstanceState == null) {
            startTimer();
        }




    }
    /**
     * Grades the answer. The mark is reset to 0, then overwritten by each checked button: buttons
     * 1 to 3 store 0 and turn red, and button 4 stores 2 and turns green. Because apply updates
     * the in-memory preferences at once, the read-back sees the new value. For example, checking
     * button 3 shows "0  درجة" and checking button 4 shows "2  درجة"; an empty choice leaves 0.
     */
    public void calculate() {

        SharedPreferences mSharedPreference = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = mSharedPreference.edit();
        mEditor.putInt("Ch_14_MC_AN7",0);
        mEditor.apply();

        if (rbtn1.isChecked()) {
            mEditor.putInt("Ch_14_MC_AN7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            mEditor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch_14_MC_AN7",0);
            red2=true;
            mEditor.apply();

        }
        if (rbtn3.isChecked()) {
            mEditor.putInt("Ch_14_MC_AN7",0);
            rbtn3.setBackgroundColor(Color.RED);
            mEditor.apply();
            red3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            mEditor.putInt("Ch_14_MC_AN7",2);
            mEditor.apply();
            green4=true;

        }
        int mcMark = mSharedPreference.getInt("Ch_14_MC_AN7", 0);
        // Button 4 is always painted green after grading, revealing the correct answer whichever
        // was picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(mcMark) +"  درجة");
        // Disables every answer so the graded choice is final; the save step records this in the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label decides the action. Before grading, a press grades, sets the advance label and
     * stops the timer. Afterwards, it opens Ch_14_Mc_8.
     */
    public void next (View v){
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(Ch_14_Mc_7.this, Ch_14_Mc_8.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer freezes the shown time and keeps onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }
    public void toexams(View v){

        Intent intent = new Intent(this, ThingExe.class);

        startActivity(intent);

    }
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks; for example, 30000 ms remaining counts down from 00:30.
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
        // Truncated whole minutes and seconds; for example, 61900 ms is 61 s, shown as 01:01.
        int Minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int Seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", Minutes, Seconds);

        mTextViewCountDown.setText(timeFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the end time too lets a running countdown be corrected for the time lost during
        // recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Stored under a key equal to the label string itself.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled state is taken from the views at save time, so these flags are only current
        // here.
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
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is applied and shown first; it stays on screen if the timer had
        // been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running countdown resumes from the saved end. For example, an end 120000 ms after the
        // save, restored 20000 ms later, gives 100000 ms. An end already passed gives zero or
        // less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables; buttons saved as enabled keep the state onCreate gave them.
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
        // Red is applied after green, so a button with both flags set ends up red.
        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from calling calculate on the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
