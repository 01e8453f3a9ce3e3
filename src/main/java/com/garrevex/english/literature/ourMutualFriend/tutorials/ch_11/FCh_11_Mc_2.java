/*
 * Presents the second timed multiple-choice question of chapter 11, grades the choice, and then
 * sends the user on to FCh_11_Mc_3. onCreate copies the question and choices from FCh_11_Start's
 * static fields and starts a two-minute CountDownTimer. calculate() runs on the first press of the
 * next button or when the timer finishes, and after either one the relabelled button opens the
 * following screen on its next press. The score is kept in the "OMF_exe" preferences under
 * "Ch_11_MC_AN2". Colour flags, enabled states, the deadline and the button label travel through
 * the instance-state Bundle so a rotation restores the screen.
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
 * Holds question two and its four choices, taken from FCh_11_Start in onCreate.
 */
public class FCh_11_Mc_2 extends AppCompatActivity { String
Ch_11_MC_Q2,Ch_11_MC_AN21,Ch_11_MC_AN22,Ch_11_MC_AN23,Ch_11_MC_AN24;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    //Get the edits status
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Green and red flags remember which choices calculate() coloured, because the activity
     * repaints those backgrounds from the saved Bundle after recreation.
     */
    private boolean green1,green2,green3;
    private boolean  red1,red2,red3;
    private boolean red4=false;
    private boolean green4=false;

    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;

    /**
     * 120000 ms, shown as 02:00 when the screen opens.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick and saved across recreation; it begins at the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in System.currentTimeMillis terms, which restore uses to subtract the time
     * that passed during recreation.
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
        // Only portrait looks up and styles the header, so ch_header and header remain null in
        // landscape.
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
        Ch_11_MC_Q2=FCh_11_Start.ThChMC_Q2;
        Ch_11_MC_AN21=FCh_11_Start.ThChMC_AN21;
        Ch_11_MC_AN22=FCh_11_Start.ThChMC_AN22;
        Ch_11_MC_AN23=FCh_11_Start.ThChMC_AN23;
        Ch_11_MC_AN24=FCh_11_Start.ThChMC_AN24;

        ques.setText(Ch_11_MC_Q2);
        rbtn1.setText(Ch_11_MC_AN21);
        rbtn2.setText(Ch_11_MC_AN22);
        rbtn3.setText(Ch_11_MC_AN23);
        rbtn4.setText(Ch_11_MC_AN24);

        // Puts 02:00 on screen before the first tick.
        updateCountDownText();
//text timer

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap stops the countdown without grading, and clears mTimerRunning.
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
     * Writes 0 to the key, then lets each checked choice overwrite it, with 1 only for rbtn2.
     * Selecting nothing or rbtn1 stores 0, and rbtn1 also turns red. apply() changes the in-memory
     * preferences immediately, so the getInt below reads the value just written.
     */
    public void calculate() {
        final SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", 0);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_11_MC_AN2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_MC_AN2", 1);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_11_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN2", 0);
            editor.apply();
            red4=true;
        }
        // set the result marks in the textview
        final int score = sharedPreferences.getInt("Ch_11_MC_AN2", 0);
        // rbtn2 turns green in every case so it is shown after grading, while a wrong checked
        // choice keeps its red.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(score)+ "  درجة");
        // Disabling all choices freezes the answer, and onSaveInstanceState saves this as
        // edit1..edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press (label differs from the string below) grades and stops the timer; the press
     * after relabelling opens FCh_11_Mc_3.
     */
    public void next(View view) {
   // Button click
      if("التالي".contentEquals(btnnext.getText())){
          startActivity(new Intent(this, FCh_11_Mc_3.class));
      }else{
          calculate();
          btnnext.setText("التالي");
          // Cancelling here prevents onFinish from grading again later.
          if (mCountDownTimer != null) {
              mCountDownTimer.cancel();
          }
          mTimerRunning=false;
      }
    }

    /**
     * Starts OMF_exe without calling finish(), so this screen stays on the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    // Timer functions
    private void startTimer() {
        // A fresh start sets the deadline two minutes ahead, and a restore computes the time
        // remaining from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires every 1000 ms, recording the remaining time and redrawing the label on each tick.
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
     * Truncates to whole seconds: 59999 ms gives 59 s, shown as 00:59.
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
        // Saves both the remaining time and the deadline, and stores the button label under a key
        // equal to the label string.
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

        // The saved remaining time is displayed first. If the timer was running, the time left is
        // recomputed from the deadline: a save 60000 ms before it, followed by 2000 ms of
        // recreation, leaves 58000 ms, shown as 00:58.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The timer is restarted here because onCreate does not call startTimer when a Bundle
        // exists.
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

        // The restore can only disable a choice; choices saved as enabled keep the state the new
        // layout gives them.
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
       // Reds are applied after greens, so a choice flagged with both colours ends up red.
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
        // Cancelling prevents a late tick or onFinish from grading or touching views after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
