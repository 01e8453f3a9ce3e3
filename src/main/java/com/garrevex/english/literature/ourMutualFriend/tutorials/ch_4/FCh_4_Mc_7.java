/*
 * Presents one timed multiple-choice question whose text and four answers come from static fields
 * of FCh_4_Start, with a two-minute countdown. The first press of next, or the countdown ending,
 * calls calculate. calculate saves a score of 1 or 0 to SharedPreferences, marks the correct
 * answer green and a wrong pick red, and disables all answers. The next press then opens
 * FCh_4_Mc_8. Timer values, the shown mark, the button label and the per-answer flags survive
 * recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_4_Mc_7 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_4_MC_Q7,Ch_4_MC_AN71,Ch_4_MC_AN72,Ch_4_MC_AN73,Ch_4_MC_AN74;
    TextView ques,marks;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    /**
     * 120000 ms, which updateCountDownText shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnexe,btnnext;
    private CountDownTimer mCountDownTimer;
    /**
     * Tells onRestoreInstanceState whether a countdown needs to be started again.
     */
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Holds the time still left; it is updated each tick, and startTimer counts down from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in milliseconds, used after recreation to subtract the time that passed
     * meanwhile.
     */
    private long mEndTime;
   /**
    * Snapshot of each answer's enabled state, taken only in onSaveInstanceState.
    */
   private boolean edit1,edit2,edit3,edit4 ;
   /**
    * Colour flags written by calculate so the green and red backgrounds can be put back on the
    * recreated buttons.
    */
   private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean red4=false;
    private boolean green4 =false;


    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);



        // FLAG_SECURE hides the window content from screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the chapter title and header colour are set; in landscape ch_header
        // and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){


            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);

        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // The question data is taken from static fields of FCh_4_Start, so they need values before
        // this screen opens.
        Ch_4_MC_Q7 = FCh_4_Start.ThChMC_Q7;
        Ch_4_MC_AN71 = FCh_4_Start.ThChMC_AN71;
        Ch_4_MC_AN72 = FCh_4_Start.ThChMC_AN72;
        Ch_4_MC_AN73 = FCh_4_Start.ThChMC_AN73;
        Ch_4_MC_AN74 = FCh_4_Start.ThChMC_AN74;

        ques.setText(Ch_4_MC_Q7);
        rbtn1.setText(Ch_4_MC_AN71);
        rbtn2.setText(Ch_4_MC_AN72);
        rbtn3.setText(Ch_4_MC_AN73);
        rbtn4.setText(Ch_4_MC_AN74);



        // Fills the counter with the start time so it is not blank before the countdown ticks.
        updateCountDownText();


        // A tap on the counter halts the countdown without grading; the answer stays open and the
        // time-out path no longer runs.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // the timer is not restarted after recreation once the question was answered
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a first launch starts the clock here; a recreated activity resumes it in
        // onRestoreInstanceState if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Scores the answer. The key is reset to 0; choosing the second answer writes 1 and paints it
     * green, while choosing any other writes 0 and paints that button red. The second answer is
     * then painted green in every case, so the right answer is always visible. The score is shown,
     * and all four buttons are disabled so the choice is final.
     */
    public void calculate(){
        // This question's result is stored under Ch_4_MC_AN7 in the private OMF_exe preference
        // file.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();


        prefsEditor.putInt("Ch_4_MC_AN7", 0);
        prefsEditor.apply();

        if (rbtn1.isChecked()){
            prefsEditor.putInt("Ch_4_MC_AN7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            prefsEditor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch_4_MC_AN7", 1);
            green2 = true;
            prefsEditor.apply();
        }
        if (rbtn3.isChecked()){
            prefsEditor.putInt("Ch_4_MC_AN7",0);
            rbtn3.setBackgroundColor(Color.RED);
            prefsEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch_4_MC_AN7",0);
            prefsEditor.apply();
            red4 = true;
        }






        // Because apply changes the in-memory values at once, this read returns what was just
        // written: 1 for the second answer, and 0 for any other choice or none.
        int score = sharedPreferences.getInt("Ch_4_MC_AN7", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        // This text is saved in onSaveInstanceState, since the score is not read again after
        // recreation.
        marks.setText(Integer.toString(score) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label acts as a two-step state. While it is not التالي, a press grades the question and
     * stops the clock; once it is, a press opens FCh_4_Mc_8. The label is restored after rotation,
     * so the step is kept.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent in = new Intent(FCh_4_Mc_7.this,FCh_4_Mc_8.class);
            startActivity(in);

        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe screen without grading this question.
     */
    public void toexams(View view){
        Intent i = new Intent(FCh_4_Mc_7.this, OMF_exe.class);
        startActivity(i);
    }




    /**
     * mEndTime is set from the current time plus the time left before the countdown starts; the
     * countdown ticks once a second from mTimeLeftInMillis.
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
                // When time runs out the current choice is graded, so no choice scores 0, and the
                // label is switched so the next press moves on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole minutes and seconds come from integer division, so leftover milliseconds are dropped;
     * for example, 61900 ms is 61 s, shown as 01:01.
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Stores the button label under the key التالي so next() resumes at the right step.
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the views at save time, because calculate disables the buttons but does not
        // set these flags.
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

        // The saved remaining time is drawn first. If the timer was running, it is replaced by
        // endTime minus now: a save with 30000 ms left, restored 2000 ms later, restarts at 28000
        // ms.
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

        // A false flag disables the button, while a true one leaves the new button enabled by
        // default.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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

        // Red flags are applied after green ones, so a button with both flags ends up red.
        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks and the time-out grading once the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
