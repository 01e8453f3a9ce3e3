/*
 * Shows one timed multiple-choice question for chapter 11, grades it, and then moves on to the
 * next question screen. onCreate fills the question and its four choices from static fields of
 * FCh_11_Start and starts a two-minute CountDownTimer. Grading in calculate() runs either on the
 * first press of the next button or from the timer's onFinish, and both paths relabel the button
 * so that a second press opens FCh_11_Mc_2. The score is stored in the "OMF_exe" shared
 * preferences under "Ch_11_MC_AN1". The colour flags, enabled states, timer deadline and button
 * label go into the instance-state Bundle, so a recreated activity rebuilds a graded or running
 * screen.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

/**
 * The five strings hold this question and its four choices, copied from FCh_11_Start in onCreate.
 */
public class FCh_11_Mc_1 extends AppCompatActivity { String
Ch_11_MC_Q1,Ch_11_MC_AN11,Ch_11_MC_AN12,Ch_11_MC_AN13,Ch_11_MC_AN14;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    //Get the edits status
    private boolean edit1,edit2,edit3,edit4;
    /**
     * The green and red flags record which choices calculate() painted which colour, so a
     * recreated activity can repaint them from the saved Bundle.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;

    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;

    /**
     * Two minutes per question: 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full two minutes, is overwritten on every tick, and is saved across
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline based on System.currentTimeMillis, set in startTimer, which lets a
     * restore count the time spent while the activity was being rebuilt.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        //answer choices
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        //buttons
        btnnext = findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);


        // Block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only in portrait, so ch_header and header stay
        // null in landscape.
        if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

        } else {
        ch_header = findViewById(R.id.ch_header);
        ch_header.setText(R.string.FChap_11);
        header = findViewById(R.id.header);
        header.setBackgroundResource(R.color.ch11);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // GET THIS QUESTION FROM THE CHAPTER START SCREEN
        Ch_11_MC_Q1=FCh_11_Start.ThChMC_Q1;
        Ch_11_MC_AN11=FCh_11_Start.ThChMC_AN11;
        Ch_11_MC_AN12=FCh_11_Start.ThChMC_AN12;
        Ch_11_MC_AN13=FCh_11_Start.ThChMC_AN13;
        Ch_11_MC_AN14=FCh_11_Start.ThChMC_AN14;

        ques.setText(Ch_11_MC_Q1);
        rbtn1.setText(Ch_11_MC_AN11);
        rbtn2.setText(Ch_11_MC_AN12);
        rbtn3.setText(Ch_11_MC_AN13);
        rbtn4.setText(Ch_11_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
//text timer

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown only stops the ticking. Nothing is graded and mTimerRunning
                // is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // start timer
        if (savedInstanceState == null) {//app was just opened
            startTimer();
        }
    }// ON CREATE ENDED HERE

    /**
     * Resets the key to 0, then lets each checked choice overwrite it, and only rbtn2 writes 1. No
     * selection therefore scores 0, and choosing rbtn3 scores 0 with rbtn3 painted red. apply()
     * updates the in-memory preferences at once, so the getInt below already sees the new value.
     */
    public void calculate() {
        final SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", 0);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_11_MC_AN1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_MC_AN1", 1);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_11_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN1", 0);
            editor.apply();
            red4=true;
        }
        // set the result marks in the textview
        final int score = sharedPreferences.getInt("Ch_11_MC_AN1", 0);
        // rbtn2 is painted green whatever was chosen, so the user sees that choice after grading,
        // while a wrongly chosen button keeps its red.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(score)+ "  درجة");
        // Disabling every choice locks the answer, and onSaveInstanceState later records this as
        // edit1..edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step handler: while the button label differs from the string below, it grades and stops
     * the timer; once relabelled, it opens the next question.
     */
    public void next(View view) {
   // Button click
      if("التالي".contentEquals(btnnext.getText())){
          startActivity(new Intent(this, FCh_11_Mc_2.class));
      }else{
          calculate();
          btnnext.setText("التالي");
          // Cancelling here stops onFinish from running calculate() a second time.
          if (mCountDownTimer != null) {
              mCountDownTimer.cancel();
          }
          mTimerRunning=false;
      }
    }

    /**
     * Opens the OMF_exe screen without finishing this one, so this activity stays on the back
     * stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    // Timer functions
    private void startTimer() {
        // Storing the deadline lets a restore subtract the current time from it; a fresh start
        // puts it two minutes from now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remaining time and refreshes the label.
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
     * Uses whole seconds, truncated: 75500 ms gives 75 s and 01:15, and 120000 ms gives 02:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves both the remaining time and the deadline, and saves the button label under a key
        // equal to the label string itself.
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        //save the editables boolean data
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);

        savedInstanceState.putBoolean("green1",green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);
        savedInstanceState.putBoolean("green4",green4);

        savedInstanceState.putBoolean("red1",red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);
        savedInstanceState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first. If the timer was running, it is replaced by the
        // time left until the saved deadline: a deadline 90000 ms ahead at save time, with 5000 ms
        // spent recreating, leaves 85000 ms, shown as 01:25.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The timer restarts here rather than in onCreate, because onCreate skips startTimer when
        // a Bundle is present.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //restore the editables status
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // These lines only disable: a choice saved as enabled keeps whatever state the newly
        // inflated layout gives it.
        if(edit1==false){rbtn1.setEnabled(false);}
        if(edit2==false){rbtn2.setEnabled(false);}
        if(edit3==false){rbtn3.setEnabled(false);}
        if(edit4==false){rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
       // Greens are applied before reds, so a choice with both flags set ends up red.
       if(green1){ rbtn1.setBackgroundColor(Color.GREEN); }
       if(green2){ rbtn2.setBackgroundColor(Color.GREEN); }
       if(green3){ rbtn3.setBackgroundColor(Color.GREEN); }
       if(green4){ rbtn4.setBackgroundColor(Color.GREEN); }
        if(red1){ rbtn1.setBackgroundColor(Color.RED); }
        if(red2){ rbtn2.setBackgroundColor(Color.RED); }
        if(red3){ rbtn3.setBackgroundColor(Color.RED); }
        if(red4){ rbtn4.setBackgroundColor(Color.RED); }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any later tick or onFinish from running calculate() or updating views
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
