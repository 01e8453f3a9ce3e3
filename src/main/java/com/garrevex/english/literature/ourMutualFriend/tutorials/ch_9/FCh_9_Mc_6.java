/*
 * Shows one timed multiple-choice question from chapter 9, copying its question and four answer
 * texts from static fields on FCh_9_Start into the shared multi layout. A two-minute
 * CountDownTimer drives the on-screen clock. Tapping the clock, grading or destroying the activity
 * cancels it, and if it runs out it grades the question itself. calculate stores 1 or 0 under a
 * per-question key in the OMF_exe preferences file, colours and disables the options and shows the
 * score. The next button's label then switches, so the following tap opens FCh_9_Mc_7. Timer,
 * label, score and option state go through the instance-state bundle so a rotation keeps the
 * question where it was.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_9_Mc_6 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private TextView ch_header;
    View header; // variable for actionbar header layout
    String Ch_9_MC_Q6,Ch_9_MC_AN61,Ch_9_MC_AN62,Ch_9_MC_AN63,Ch_9_MC_AN64;
    private Button btnexe;
    public static Dialog diolMC1;
    /**
     * 120000 ms is two minutes, the starting value of mTimeLeftInMillis, displayed as 02:00 before
     * the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved on rotation; startTimer always counts down
     * from this value, so it must be set before any restart.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown should reach zero, used after recreation to subtract the
     * time that passed meanwhile.
     */
    private long mEndTime;
    /**
     * edit flags record whether each radio button was still enabled at save time; green and red
     * flags record how each was coloured, so the recreated views can be repainted.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3    ;
    private boolean red1,red2,red3    ;
    private boolean red4=false, green4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        //getting the views by their id names

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header text and background are only set up when the device is not in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);//getting the actionbar header by id
            ch_header.setText(R.string.FChap_9); //  Setting the header text
            header = findViewById(R.id.header); // getting layout view by id
            header.setBackgroundResource(R.color.ch9);   //  setting the style for actionbar
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and answers are whatever FCh_9_Start's static fields hold when this
        // activity is created.
        Ch_9_MC_Q6 = FCh_9_Start.ThChMC_Q6;
        Ch_9_MC_AN61 = FCh_9_Start.ThChMC_AN61;
        Ch_9_MC_AN62 = FCh_9_Start.ThChMC_AN62;
        Ch_9_MC_AN63 = FCh_9_Start.ThChMC_AN63;
        Ch_9_MC_AN64 = FCh_9_Start.ThChMC_AN64;
        ques.setText(Ch_9_MC_Q6);
        rbtn1.setText(Ch_9_MC_AN61);
        rbtn2.setText(Ch_9_MC_AN62);
        rbtn3.setText(Ch_9_MC_AN63);
        rbtn4.setText(Ch_9_MC_AN64);

        updateCountDownText();
        // Tapping the clock stops the countdown without grading; clearing mTimerRunning also keeps
        // a later rotation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });

        // On a fresh start the timer begins here; after recreation, onRestoreInstanceState, which
        // runs after onCreate, restarts it only if it was running.
        if (savedInstanceState ==null){
            startTimer();
        }
    }


    /**
     * Writes 0 under "Ch_9_MC_AN6" first, so an unanswered question scores 0. A checked fourth
     * option then writes 1, while a checked first, second or third option writes 0 and turns red.
     * apply() updates the in-memory preferences at once, so getInt reads back the value just put:
     * checking the fourth option shows "1" followed by the label.
     */
    public void calculate(){
        SharedPreferences mSharedPref = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor mSharedPrefEditor = mSharedPref.edit();
        mSharedPrefEditor.putInt("Ch_9_MC_AN6",0);
        mSharedPrefEditor.apply();
        if(rbtn1.isChecked()){
            mSharedPrefEditor.putInt("Ch_9_MC_AN6",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            mSharedPrefEditor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            mSharedPrefEditor.putInt("Ch_9_MC_AN6",0);
            red2 = true;
            mSharedPrefEditor.apply();
        }

        if(rbtn3.isChecked()){
            mSharedPrefEditor.putInt("Ch_9_MC_AN6",0);
            rbtn3.setBackgroundColor(Color.RED);
            mSharedPrefEditor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            mSharedPrefEditor.putInt("Ch_9_MC_AN6",1);
            mSharedPrefEditor.apply();
            green4 = true;
        }
        int score = mSharedPref.getInt("Ch_9_MC_AN6",0);
        // The fourth option is painted green whether or not it was chosen, and green4 records that
        // for rotation.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabling all four options freezes the answer; onSaveInstanceState reads this enabled
        // state back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. Before grading, a tap grades and relabels the button. Once it
     * shows the text assigned below, a tap opens FCh_9_Mc_7. The label survives rotation, so a
     * graded question stays in navigate mode.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_9_Mc_7.class));
        }
        else { calculate();
            btnnext.setText("التالي");

            // Cancelling here stops onFinish from grading a second time after the user has already
            // graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    // Intent to go to the exercises activity
    public void toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));
    }


    // Method to start the timer
    private void startTimer() {
        // The end time comes from the same remaining time the timer is given: 90,000 ms left at
        // time T gives an end of T+90,000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, each tick storing the remaining time and refreshing the clock text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Running out grades the question just as the next button would, then switches the
                // button to navigate mode.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    // Method to set the text to the textview and a custom format
    private void updateCountDownText() {
        // Integer division drops the milliseconds: 125,400 ms is 125 s, so 2 minutes and 5
        // seconds, shown as "02:05".
        long millisecond = mTimeLeftInMillis;
        int minutes = (int) (millisecond / 1000) / 60;
        int seconds = (int) (millisecond / 1000) % 60;
        String timeLeftFormat = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormat);
    }

    // Method to store the values even if screen rotation

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score and button label are saved as displayed strings; the label is stored under a
        // key equal to its own navigate text.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled state is read from the views at save time, so it reflects whether calculate has
        // disabled them.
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
        // Shows the saved remaining time; if the timer was stopped this frozen value stays on
        // screen.
        updateCountDownText();
        // For a running timer the remaining time is recomputed from the saved end time, so
        // recreation time counts: an end of T+60,000 restored at T+2,000 leaves 58,000 ms. A
        // result at or below zero makes the new timer finish at once and grade.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Recreated views start enabled, so only the ones that were disabled need changing.
        if(edit1==false)rbtn1.setEnabled(false);
        if(edit2==false)rbtn2.setEnabled(false);
        if(edit3==false)rbtn3.setEnabled(false);
        if(edit4==false)rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}
        // Red is applied after green, so an option carrying both flags ends up red.
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Without cancelling, the timer would outlive the activity and could still call calculate
        // from onFinish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
