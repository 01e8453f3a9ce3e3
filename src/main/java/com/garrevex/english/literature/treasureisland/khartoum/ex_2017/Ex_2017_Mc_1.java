/*
 * Shows the first 2017 multiple-choice question with four radio options and a two-minute
 * countdown. The question and option texts are read from static fields of Ex_2017_Start. The
 * answer is scored by calculate, called either on the first press of the next button or when the
 * countdown ends. calculate stores 1 or 0 under 2017_MUCH_1 in the KTreExams preferences, colours
 * and locks the options, and relabels the button Next, so that a further press opens Ex_2017_Mc_2.
 * The remaining time, score text, button label, enabled states and colour flags go into the
 * instance state, so a recreated screen shows the same result and resumes the countdown.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2017_Mc_1 extends AppCompatActivity {

    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    /**
     * Enabled state of each option, copied from the views only while saving state and used on
     * restore to disable them again.
     */
    private  boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate; a true flag means that option was painted green or red, so
     * the colour can be repainted after recreation.
     */
    private  boolean green1, green2, green3, green4;
    private  boolean red1, red2, red3, red4;
    private Button btnexe;
    private TextView ch_header;
    View header;

    String EX2017_MC_Q1 , EX2017_MC_AN11, EX2017_MC_AN12, EX2017_MC_AN13, EX2017_MC_AN14;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown in milliseconds, starting at START_TIME_IN_MILLIS (120000 ms, two
     * minutes) and lowered on every tick.
     */
    private  long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Wall-clock time at which the running countdown is due to end; saved so that a restore can
     * subtract the time that passed while the screen was being recreated.
     */
    private long mEndTime;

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


        Window window=getWindow();
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header text and colour are set only when the screen is not in landscape
        // orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
         marks = (TextView) findViewById(R.id.marks);

        //passing questions
        EX2017_MC_Q1 = Ex_2017_Start.ThChMC_Q1;
        // Question and option texts come from static fields on Ex_2017_Start, so they must already
        // be set when this screen opens.
        EX2017_MC_AN11 = Ex_2017_Start.ThChMC_AN11;
        EX2017_MC_AN12 = Ex_2017_Start.ThChMC_AN12;
        EX2017_MC_AN13 = Ex_2017_Start.ThChMC_AN13;
        EX2017_MC_AN14 = Ex_2017_Start.ThChMC_AN14;

        ques.setText(EX2017_MC_Q1);
        rbtn1.setText(EX2017_MC_AN11);
        rbtn2.setText(EX2017_MC_AN12);
        rbtn3.setText(EX2017_MC_AN13);
        rbtn4.setText(EX2017_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring; with mTimerRunning false, a later
        // recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins at two minutes; on recreation onRestoreInstanceState
        // restarts it from the saved end time instead, so only one timer is started.
        if(savedInstanceState == null) {
            startTimer();

        }

    }

   /**
    * Scores the single choice: the key starts at 0 and only the fourth option, the one counted as
    * correct, sets it to 1, while a checked wrong option is painted red. The fourth option is then
    * painted green whatever was picked, so the correct answer is always shown, and all four
    * options are disabled. With nothing checked the score stays 0.
    */
   public void calculate(){
       SharedPreferences getPrefs = getSharedPreferences("KTreExams", MODE_PRIVATE);
       SharedPreferences.Editor editor = getPrefs.edit();
       // Resetting to 0 first means a 1 from an earlier attempt never carries into this one.
       editor.putInt("2017_MUCH_1", 0);
       editor.apply();

       if(rbtn1.isChecked()){
           editor.putInt("2017_MUCH_1", 0);
           rbtn1.setBackgroundColor(Color.RED);
           red1= true;
           editor.apply();
       }
       if(rbtn2.isChecked()){
           rbtn2.setBackgroundColor(Color.RED);
           editor.putInt("2017_MUCH_1", 0);
           red2 = true;
           editor.apply();
       }
       if(rbtn3.isChecked()){
           editor.putInt("2017_MUCH_1", 0);
           rbtn3.setBackgroundColor(Color.RED);
           editor.apply();
           red3 = true;
       }
       if(rbtn4.isChecked()){
           rbtn4.setBackgroundColor(Color.GREEN);
           editor.putInt("2017_MUCH_1", 1);
           editor.apply();
           green4 = true;
       }




       // apply updates the in-memory preferences at once, so this read already sees the value put
       // above, for example 1 after choosing the fourth option.
       int mark = getPrefs.getInt("2017_MUCH_1", 0);

       rbtn4.setBackgroundColor(Color.GREEN);
       green4 = true;
       // Shown as, for example, "1  marks".
       marks.setText(Integer.toString(mark)+"  marks");
       rbtn1.setEnabled(false);rbtn2.setEnabled(false); rbtn3.setEnabled(false); rbtn4.setEnabled(false);



   }
    /**
     * While the label is not Next, a press scores the answer and stops the timer; once the label
     * is Next, a press opens the second question. The label is the only record of which stage the
     * screen is in, which is why it is saved in the instance state.
     */
    public void next(View view) {

        if("Next".equals(btnnext.getText().toString())) {
            startActivity(new Intent(Ex_2017_Mc_1.this, Ex_2017_Mc_2.class));
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    /**
     * Opens the exams screen without finishing this one, so this screen stays on the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2017_Mc_1.this, KTreExams.class));
    }

    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records the matching end
     * time. The field keeps only the newest timer, which is the one that onDestroy and the stop
     * paths cancel.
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
                // When time runs out, the answer is scored as it stands, the same as the first
                // press of the button.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss in whole seconds, truncating: 75500 ms is 75 s, shown as
     * 01:15.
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
        // Saves the timer values, the score text, the button label, each option's enabled state
        // and the colour flags.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark" , marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // Enabled states are read from the views here because calculate disables the options
        // without updating edit1 to edit4.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer resumes from the saved end time, not from the saved remainder, so time
        // lost during recreation counts: with 90 s left and 2 s spent recreating, it restarts at
        // about 88 s.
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
        if(!edit1){rbtn1.setEnabled(false);}if(!edit2){rbtn2.setEnabled(false);}if(!edit3){rbtn3.setEnabled(false);}if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is painted before red, so if an option had both flags set, red would win.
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
        // Cancelling stops onTick and onFinish from running against a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
