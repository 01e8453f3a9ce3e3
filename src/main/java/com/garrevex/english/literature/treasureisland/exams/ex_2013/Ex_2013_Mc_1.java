/*
 * Shows the second multiple-choice question of the exam set, reading the question and four answer
 * texts from static fields of Ex_2013_Start, and limits the answer to a two-minute CountDownTimer.
 * calculate grades the choice, either on the first press of the next button or when the timer
 * finishes. It stores 1 or 0 under "2013_MUCH_2" in the "TreaExams" preferences, colours the
 * buttons and locks them. After grading, the next button carries the next-label text and a further
 * press opens Ex_2013_Mc_2. Timer, mark text, button text, enabled states and colour flags survive
 * recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2013;

import android.app.Activity;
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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2013_Mc_1 extends AppCompatActivity {

    /**
     * Enabled state of each answer button, captured on save so that a graded question stays locked
     * after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set when calculate paints a button green, and replayed on restore, because view background
     * colours are not part of the saved instance state.
     */
    private boolean green1,green2,green3,green4;
    /**
     * Same role as the green flags, for red backgrounds; all four start false.
     */
    private boolean red1,red2,red3,red4=false;
    private TextView ch_header;
    View header;
    TextView marks;
    private Button btnexe,btnnext;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    /**
     * Two minutes, 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the running countdown reaches zero; it is saved so that a
     * restored timer can subtract the time spent during recreation.
     */
    private long mEndTime;

    String EX2013_MC_Q1;

    String EX2013_MC_AN11;
    String EX2013_MC_AN12;
    String EX2013_MC_AN13;
    String EX2013_MC_AN14;


    /**
     * Wires the views and fills in the question, then starts the countdown only on a fresh start;
     * after recreation onRestoreInstanceState, which runs after this method, decides whether to
     * resume it.
     */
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
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // The header views are only looked up and styled outside landscape.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are whatever Ex_2013_Start last stored in its static fields at the moment this
        // activity is created.
        EX2013_MC_Q1 = Ex_2013_Start.ThChMC_Q1;
        EX2013_MC_AN11 = Ex_2013_Start.ThChMC_AN11;
        EX2013_MC_AN12 = Ex_2013_Start.ThChMC_AN12;
        EX2013_MC_AN13 = Ex_2013_Start.ThChMC_AN13;
        EX2013_MC_AN14 = Ex_2013_Start.ThChMC_AN14;


        ques.setText(EX2013_MC_Q1);
        rbtn1.setText(EX2013_MC_AN11);
        rbtn2.setText(EX2013_MC_AN12);
        rbtn3.setText(EX2013_MC_AN13);
        rbtn4.setText(EX2013_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so the question then waits for
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A non-null bundle means recreation; starting a timer here as well would run two timers.
        if (savedInstanceState ==null) {
            startTimer();
        }
    }
  /**
   * Grades the current choice: only rbtn4 scores 1, and any other choice or no choice scores 0.
   */
  public void calculate() {

        SharedPreferences mySharedPreferences;
        mySharedPreferences = this.getSharedPreferences("TreaExams", Activity.MODE_PRIVATE);

        SharedPreferences.Editor myEditor = mySharedPreferences.edit();
        // Writing 0 first leaves a stored score even when no button is checked, for example when
        // the timer runs out untouched.
        myEditor.putInt("2013_MUCH_1", 0);
        myEditor.apply();

        if (rbtn1.isChecked()){
            myEditor.putInt("2013_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            myEditor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            myEditor.putInt("2013_MUCH_1", 0);
            red2 = true;
            myEditor.apply();
        }
        if (rbtn3.isChecked()){
            myEditor.putInt("2013_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            myEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2013_MUCH_1",1);
            myEditor.apply();
            green4 = true;
        }


        // apply updates the in-memory preferences at once, so this read sees the value just put;
        // with rbtn4 checked it returns 1 and the mark shows 1 followed by the fixed suffix.
        int score = mySharedPreferences.getInt("2013_MUCH_1",0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Locking all four answers ends the question; onSaveInstanceState later reads these
        // enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

  }


    /**
     * The button label doubles as state: before grading, a press grades and relabels the button;
     * after grading, a press opens question 2.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2013_Mc_2.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

        /**
         * Opens TreaExams without finishing this activity.
         */
        public void toexams(View view) {

            startActivity(new Intent(this, TreaExams.class));
    }

//COUNT DOWN TIMER
    private void startTimer(){
        // The end time is derived from the remaining time so that restore can recompute the gap:
        // 90000 ms left at save and 5000 ms spent recreating leaves 85000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remaining time so that a save in the
        // middle of the count keeps it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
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
     * Integer division drops partial seconds: 65500 ms becomes 65 s, shown as 01:05.
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis/1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves what is needed to rebuild a timed or graded screen; the next-button text is stored
     * under a key equal to the next label itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the buttons themselves, because calculate changes only the
        // views and not these fields.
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
     * Runs after onCreate, so the views already exist and the values set there can be overwritten
     * here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // A timer that was running resumes from the saved end time rather than from millisLeft, so
        // time that passed during recreation still counts.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here and never re-enabled.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is applied before red, so a button carrying both flags would end up red; calculate
        // never sets both flags for the same button.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
