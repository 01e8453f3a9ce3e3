/*
 * Presents a single timed multiple-choice question, scores it once and then passes control to the
 * following question screen. onCreate loads the question and four options from static strings on
 * GEx_2017_Start and begins a four-minute countdown. calculate is triggered by the first press of
 * the next button or by the timer's finish; it stores the score in shared preferences, colours the
 * options and disables them. The next button's label acts as state: once it reads "التالي",
 * pressing it navigates instead of grading. The countdown, label, mark text, enabled options and
 * colour flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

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

import java.util.Locale;

public class GEx_2017_Mc_6 extends AppCompatActivity {

    //Making variables in code for the use of every object of layout
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext, btnexe;

    /**
     * Copied in onCreate from static fields of GEx_2017_Start and not saved in the bundle, so
     * recreation reads them from there again.
     */
    String EX2017_MC_Q6, EX2017_MC_AN61, EX2017_MC_AN62, EX2017_MC_AN63, EX2017_MC_AN64;


    //Making variables in code for the use of every object of resume activity
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags that calculate sets and onRestoreInstanceState replays; only red1, green2, red3
     * and red4 are set here, and the rest stay false.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean green4 = false;
    private boolean red4 = false;

    //For saving the time in memory
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock moment, from System.currentTimeMillis, when the countdown hits zero; kept so a
     * recreated screen deducts the time that passed.
     */
    private long mEndTime;
    /**
     * Milliseconds left, updated each tick and formatted by updateCountDownText.
     */
    private long mTimeLeftInMillis;
    /**
     * 240000 ms equals four minutes, displayed as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;


    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before updateCountDownText and startTimer use it; a restore replaces it
        // with the saved value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window from appearing in screenshots or recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2017_MC_Q6 = GEx_2017_Start.MC_Q6;

        EX2017_MC_AN61 = GEx_2017_Start.MC_AN61;
        EX2017_MC_AN62 = GEx_2017_Start.MC_AN62;
        EX2017_MC_AN63 = GEx_2017_Start.MC_AN63;
        EX2017_MC_AN64 = GEx_2017_Start.MC_AN64;

        ques.setText(EX2017_MC_Q6);

        rbtn1.setText(EX2017_MC_AN61);
        rbtn2.setText(EX2017_MC_AN62);
        rbtn3.setText(EX2017_MC_AN63);
        rbtn4.setText(EX2017_MC_AN64);

        // Draws the counter even on recreation, when no timer is started in onCreate.
        updateCountDownText();

        // A tap on the counter cancels the countdown without grading and clears mTimerRunning, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. On recreation, onRestoreInstanceState restarts it
        // if it was running, so starting it here too would leave two timers going.
        if (savedInstanceState == null){

            startTimer();
        }

    }


    public void calculate(){

        // Writing 0 first makes an unanswered question store and show 0 instead of a previous
        // score.
        SharedPreferences sp = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor mysp = sp.edit();
        mysp.putInt("2017_CMUCH_6", 0);
        mysp.apply();

        //Calculating numbers of question for the use of Category of Marks
        if(rbtn1.isChecked()){
            //Assigning marks to Questions
            mysp.putInt("2017_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            mysp.apply();

        }
        // Only the second option earns 2; the others write 0 and turn red. If more than one
        // reported checked, the last branch to run would set the stored value.
        if(rbtn2.isChecked()){
            //Assigning marks to Questions

            rbtn2.setBackgroundColor(Color.GREEN);
            mysp.putInt("2017_CMUCH_6", 2);
            green2 = true;
            mysp.apply();

        }

        if(rbtn3.isChecked()){
            //Assigning marks to Questions
            mysp.putInt("2017_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            mysp.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            //Assigning marks to Questions

            rbtn4.setBackgroundColor(Color.RED);
            mysp.putInt("2017_CMUCH_6", 0);
            mysp.apply();
            red4 = true;
        }

        // apply changes the in-memory preferences immediately, so this read returns the value just
        // written. With the second option checked, ans is 2 and the mark shows "2  درجة".
        int ans = sp.getInt("2017_CMUCH_6", 0);

        // The correct option turns green regardless of the choice, so it appears next to any red
        // one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(ans)+"  درجة");

        // Disabling the options prevents changing the answer once graded; their enabled state is
        // saved so they remain locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The first press grades and sets the label to "التالي"; the following press opens
     * GEx_2017_Mc_7. After a timeout, onFinish has already set the label, so the first press
     * navigates.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())){

            Intent next = new Intent(this, GEx_2017_Mc_7.class);
            startActivity(next);
        }
        else {
            calculate();

            btnnext.setText("التالي");

            // Prevents onFinish from grading again, and clearing mTimerRunning stops a recreated
            // screen from restarting the countdown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view){
        openDialog();
    }

    private void startTimer(){

        // Deriving the end from the current remaining time lets a restart resume where it stopped
        // instead of beginning four minutes again.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires every 1000 ms; each tick records the remaining time for saving and refreshes the
        // counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout grades the current choice (0 if none) and relabels the button so the
                // next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //calculation if time is over
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division discards partial seconds: 61900 ms gives 61 s, displayed as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time, running flag and end time let a restore show a stopped counter or
        // rebuild the timer.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under the key "التالي"; restoring it tells next whether
        // grading has happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Taken from the buttons at save time, so they show whether calculate has locked them.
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
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved time at once; if the timer was running, that value is recalculated below
        // and the new timer's ticks redraw it.
        updateCountDownText();

        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // Time lost during recreation is deducted: an end saved 10000 ms ahead, restored 3000
            // ms later, leaves 7000 ms. An end already passed gives zero or less, and
            // CountDownTimer then finishes at once, grading immediately.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied; buttons that were enabled keep the state onCreate left them
        // in.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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

        // Greens come before reds, so a button with both flags would show red.
        if(green1 == true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2 == true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3 == true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4 == true){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1 == true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2 == true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3 == true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4 == true){rbtn4.setBackgroundColor(Color.RED);}

    }

    /**
     * Static, so the reference outlives this activity instance; cancel closes whichever dialog
     * openDialog last made and relies on it having run first.
     */
    public static Dialog diol,diolMC1;

    public void openDialog()
    {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2017);
        diol.show();
    }

    public void cancel(View view)
    {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or storing a score after this
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
