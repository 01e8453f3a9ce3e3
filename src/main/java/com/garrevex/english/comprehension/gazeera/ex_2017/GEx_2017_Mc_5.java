/*
 * Shows one multiple-choice question of a timed exam, grades it once, and then hands off to the
 * next question screen. onCreate fills the question and its four options from static strings on
 * GEx_2017_Start and starts a four-minute countdown. calculate runs either on the first press of
 * the next button or when the timer finishes; it writes the score to shared preferences, colours
 * the options and locks them. The next button's label doubles as state: once it reads "التالي", a
 * press moves on instead of grading. The timer, label, mark text, enabled options and colour flags
 * are carried across recreation through the instance-state bundle.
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

public class GEx_2017_Mc_5 extends AppCompatActivity {

    //Making variables in code for the use of every object of layout
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext, btnexe;

    /**
     * Read once in onCreate from static fields of GEx_2017_Start; they are not put in the bundle,
     * so a recreated screen reads them from there again.
     */
    String EX2017_MC_Q5, EX2017_MC_AN51, EX2017_MC_AN52, EX2017_MC_AN53, EX2017_MC_AN54;


    //Making variables in code for the use of every object of resume activity
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState; only red1, red2,
     * green3 and red4 are ever set here, so the other four stay false.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean green4 = false;
    private boolean red4 = false;

    //For saving the time in memory
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time, from System.currentTimeMillis, at which the countdown reaches zero; it is
     * saved so a recreated screen can subtract the time spent away.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds, refreshed on every tick and rendered by updateCountDownText.
     */
    private long mTimeLeftInMillis;
    /**
     * 240000 ms is four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;


    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before updateCountDownText and startTimer read it; onRestoreInstanceState
        // later overwrites it with the saved value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2017_MC_Q5 = GEx_2017_Start.MC_Q5;

        EX2017_MC_AN51 = GEx_2017_Start.MC_AN51;
        EX2017_MC_AN52 = GEx_2017_Start.MC_AN52;
        EX2017_MC_AN53 = GEx_2017_Start.MC_AN53;
        EX2017_MC_AN54 = GEx_2017_Start.MC_AN54;

               ques.setText(EX2017_MC_Q5);

        rbtn1.setText(EX2017_MC_AN51);
        rbtn2.setText(EX2017_MC_AN52);
        rbtn3.setText(EX2017_MC_AN53);
        rbtn4.setText(EX2017_MC_AN54);

        // Fills the counter even when no timer is started here, as on recreation before the
        // restore runs.
        updateCountDownText();

        // Tapping the counter only stops the countdown. Nothing is graded and mTimerRunning is
        // cleared, so a recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time, so starting here as well would leave two
        // timers running.
        if (savedInstanceState == null){

            startTimer();
        }

    }


    public void calculate(){

        // Resetting the key to 0 first means a run with no option checked stores and shows 0, not
        // an earlier score.
        SharedPreferences sp = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor mysp = sp.edit();
        mysp.putInt("2017_CMUCH_5", 0);
        mysp.apply();

        //Calculating numbers of question for the use of Category of Marks
        if(rbtn1.isChecked()){
            //Assigning marks to Questions
            mysp.putInt("2017_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            mysp.apply();

        }
        if(rbtn2.isChecked()){
            //Assigning marks to Questions

            rbtn2.setBackgroundColor(Color.RED);
            mysp.putInt("2017_CMUCH_5", 0);
            red2 = true;
            mysp.apply();

        }

        // Only the third option earns 2; every other checked option writes 0 and is painted red.
        // If more than one reported checked, the last branch to run would decide the stored value.
        if(rbtn3.isChecked()){
            //Assigning marks to Questions
            mysp.putInt("2017_CMUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            mysp.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()){
            //Assigning marks to Questions

            rbtn4.setBackgroundColor(Color.RED);
            mysp.putInt("2017_CMUCH_5", 0);
            mysp.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even if the disk write is still pending. With the third option checked, ans is 2
        // and the mark reads "2  درجة".
        int ans = sp.getInt("2017_CMUCH_5", 0);

        // The right answer is painted green whether or not it was chosen, so it shows beside any
        // red choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(ans)+"  درجة");

        // Locking the options blocks changing the answer after grading; onSaveInstanceState reads
        // these enabled states so they stay locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The first press grades and relabels; the next press sees "التالي" and opens GEx_2017_Mc_6.
     * If the timer already ran out, onFinish has set the label, so the first press navigates.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())){

            Intent next = new Intent(this, GEx_2017_Mc_6.class);
            startActivity(next);
        }
        else {
            calculate();

            btnnext.setText("التالي");

            // Stops onFinish from running calculate a second time. Clearing mTimerRunning keeps a
            // recreated screen from restarting the timer.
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

        // The end time comes from the current remaining time, so a restart after recreation
        // resumes the countdown rather than beginning four minutes again.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time for saving and redraws the
        // counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked (0 if nothing) and relabels the
                // button so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //calculation if time is over
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds: 95500 ms gives 95 s, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time, running flag and end time let a restore either show a stopped
        // counter or rebuild the timer.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under the key "التالي"; restoring it tells next whether grading
        // already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Read from the buttons at save time, so they reflect whether calculate has locked them.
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

        // Shows the saved remaining time first. If the timer was running, that value is recomputed
        // below and startTimer redraws it on each tick.
        updateCountDownText();

        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation counts: an end saved 30000 ms ahead, restored 2000 ms
            // later, leaves 28000 ms. If the end has passed, the value is zero or negative and
            // CountDownTimer finishes at once, grading immediately.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; buttons that were enabled are left as onCreate set them.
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

        // Greens are applied before reds, so a button carrying both flags would end up red.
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
     * Static, so the reference outlives this activity instance; cancel acts on whichever dialog
     * openDialog last created and relies on it having run first.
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
        // Cancelling here stops ticks and onFinish from touching this activity's views or writing
        // a score after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
