/*
 * Shows the fifth multiple-choice question of the 2019 exam under a two-minute countdown, with the
 * question and answer texts taken from static fields of Ex_2019_Start. Grading happens in
 * calculate, which is reached either by the first tap on the next button or by the timer
 * finishing. It stores 1 or 0 in SharedPreferences, shows the mark, colours the options and locks
 * them. After grading, the same button opens Ex_2019_TF_1. The timer, mark, button label and the
 * enabled and colour flags go into the instance state and are reapplied when the activity is
 * recreated.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2019_Mc_5 extends AppCompatActivity {

   RadioButton rbtn1,rbtn2,rbtn3,rbtn4 ;
     TextView ques,marks;
     private Button btnnext,btnexe;


    String EX2019_MC_Q5,EX2019_MC_AN51,EX2019_MC_AN52,EX2019_MC_AN53,EX2019_MC_AN54 ;

    private TextView ch_header;

    public static Dialog diolMC1;

    View header;

    private static final long START_TIME_IN_MILLIS = 120000;//120 seconds


    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView mTextViewCountDown;

    /**
     * Holds the remaining time, updated on every tick, so the timer can be restarted after
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock deadline, so time that passes while the activity is being recreated still counts
     * against the answer.
     */
    private long mEndTime;

    /**
     * Snapshot of each option's enabled state, taken only when the instance state is saved.
     */
    private boolean edit1 , edit2 , edit3 , edit4 ;

    /**
     * The red and green flags record the colours calculate painted, so onRestoreInstanceState can
     * repaint them.
     */
    private boolean red1 , red2 , red3 = false;
    private boolean red4 = false;

    private boolean green1 , green2 , green3 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);


        ques = (TextView)findViewById(R.id.mc_ques1) ;
        marks = (TextView)findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);




        if(getResources().getConfiguration().orientation !=2)
        {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2019);

            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // These values are read from static fields of Ex_2019_Start, so they hold whatever that
        // class set before this activity was opened.
        EX2019_MC_Q5=Ex_2019_Start.ThChMC_Q5;
        EX2019_MC_AN51=Ex_2019_Start.ThChMC_AN51;
        EX2019_MC_AN52=Ex_2019_Start.ThChMC_AN52;
        EX2019_MC_AN53=Ex_2019_Start.ThChMC_AN53;
        EX2019_MC_AN54=Ex_2019_Start.ThChMC_AN54;


        ques.setText(EX2019_MC_Q5);
        rbtn1.setText(EX2019_MC_AN51);
        rbtn2.setText(EX2019_MC_AN52);
        rbtn3.setText(EX2019_MC_AN53);
        rbtn4.setText(EX2019_MC_AN54);

        // Shows the full time, 02:00, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; the next button can still grade
        // afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                 mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState instead, so starting it
        // here as well would run two timers.
        if (savedInstanceState == null) {

            startTimer();
        }


    }


    public void calculate()
    {

        SharedPreferences sharedPreferences = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Resets the stored result first, so a value from an earlier attempt cannot carry over; if
        // no option is checked the result stays 0.
        editor.putInt("2019_MUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked() )
        {

            editor.putInt("2019_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        // option 2 is the correct answer
        if (rbtn2.isChecked() ) {

            rbtn2.setBackgroundColor(Color.GREEN);

            editor.putInt("2019_MUCH_5", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked() ) {


            editor.putInt("2019_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_MUCH_5", 0);
            editor.apply();
            red4 = true;
        }


        // Reads the result back: 1 only when option 2 was checked, otherwise 0, which is also the
        // default.
        int score = sharedPreferences.getInt("2019_MUCH_5", 0);


        // Reveals the correct option whatever was chosen; if the user picked option 2 it is
        // already green.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        // For a correct answer this shows, for example, "1  درجة".
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Locks the answer after grading; onSaveInstanceState captures this through the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View view)
    {
        // The button gets this label only after calculate has run, so the label tells a graded
        // question from an ungraded one.
        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(this, Ex_2019_TF_1.class));

        }
        else
        {
            // Grading first and then cancelling the timer means onFinish cannot grade a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }


    public void toexams(View view) {

        // Calls equals on reg_TI, so that static field must already be set when this button is
        // pressed.
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(this, TreaExams.class));
        } else {
            startActivity(new Intent(this, TreaExams_Demo.class));
        }


    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remaining time used for saving and
        // restarting.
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




                // Timeout grades the question exactly as pressing next does, then relabels the
                // button so the next tap moves on.
                calculate();
                btnnext.setText("التالي");




            }

        }.start();
    }


    private void updateCountDownText() {
        // For 95400 ms the whole seconds are 95, giving minutes 1 and seconds 35, which displays
        // as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the Arabic label text itself, and the same key is read back in
        // onRestoreInstanceState.
        outState.putString("التالي", btnnext.getText().toString());

        // Reads the live enabled state, since calculate disables the options without updating
        // these fields.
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

        // Restores the raw remaining time first so the display is correct even when the timer was
        // stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // When the timer was running, the remaining time is recomputed from the saved deadline.
        // For example, a deadline 30000 ms away restarts the countdown at 30 seconds rather than
        // the saved tick value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 =  savedInstanceState.getBoolean("edit1");
        edit2 =  savedInstanceState.getBoolean("edit2");
        edit3 =  savedInstanceState.getBoolean("edit3");
        edit4 =  savedInstanceState.getBoolean("edit4");





        // The options are only ever disabled here, because a recreated activity starts with them
        // enabled.
        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }

        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }

        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }

        if (!edit4)
        {
            rbtn4.setEnabled(false);
        }


        green1 =  savedInstanceState.getBoolean("green1");
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");
        green4 =  savedInstanceState.getBoolean("green4");


        red1 =  savedInstanceState.getBoolean("red1");
        red2 =  savedInstanceState.getBoolean("red2");
        red3 =  savedInstanceState.getBoolean("red3");
        red4 =  savedInstanceState.getBoolean("red4");



        // Green is applied before red, so if both flags are set for the same option, red is what
        // remains.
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
      // Cancelling the timer stops onTick and onFinish, which update views and call calculate,
      // from running after the activity is destroyed.
      if (mCountDownTimer != null) {
         mCountDownTimer.cancel();
      }
      super.onDestroy();
   }
}
