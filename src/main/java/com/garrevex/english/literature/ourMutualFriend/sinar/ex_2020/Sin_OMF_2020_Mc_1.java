/*
 * Shows one timed multiple-choice question, taking the question and its four options from static
 * fields of Sin_OMF_2020_Start, and grades the choice once. A two-minute CountDownTimer starts at
 * launch. Either the first press of the next button or the timer's onFinish calls calculate().
 * That method stores 0 or 1 in the OMFExams preferences, shows the mark, colors the options and
 * disables them. The button label then acts as state, so a second press opens Sin_OMF_2020_Mc_2.
 * Timer values, mark, label, enabled states and color flags are saved to the Bundle and reapplied
 * after recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.sinar.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class Sin_OMF_2020_Mc_1 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    String EX2020_MC_Q1,EX2020_MC_AN11,EX2020_MC_AN12,EX2020_MC_AN13,EX2020_MC_AN14;
    public static Dialog diolMC1;
    private static final long START_TIME_IN_MILLIS = 120000;



    private TextView mTextViewCountDown;
    /**
     * Filled from the views only in onSaveInstanceState and read back in restore. After
     * calculate() all four are false.
     */
    private boolean edit1,edit2,edit3,edit4;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    /**
     * The only record of the grading colors. Restore repaints from these flags, not from the
     * views.
     */
    private boolean green1,green2,green3;
    private boolean  red1, red2 , red3,red4 = false;
    private boolean green4 =false;

    private boolean mTimerRunning;

    private TextView ch_header;
    /**
     * Absolute end time in ms, set by startTimer. Restore subtracts the current time from it to
     * find what really remains.
     */
    private long mEndTime;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);



        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);


        btnnext = (Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the system from capturing this window in screenshots or screen
        // recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        // Header text and color are set only outside landscape. In landscape ch_header and header
        // stay null and are never touched.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE){

            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);


        }


        btnexe =(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);


        EX2020_MC_Q1 = Sin_OMF_2020_Start.ThingsMC_Q1;
        EX2020_MC_AN11 = Sin_OMF_2020_Start.ThingsMC_AN11;
        EX2020_MC_AN12 = Sin_OMF_2020_Start.ThingsMC_AN12;
        EX2020_MC_AN13 = Sin_OMF_2020_Start.ThingsMC_AN13;
        EX2020_MC_AN14 = Sin_OMF_2020_Start.ThingsMC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);
        updateCountDownText();


        // Tapping the counter stops the countdown without grading. The options stay enabled and
        // the label is unchanged, so grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();

        }
    }



    /**
     * Grades the current choice. The key Sin_OMF_EX2020_MC_AN1 is reset to 0, and only a checked
     * rbtn3 sets it to 1. A wrong choice turns red and rbtn3 is always painted green. Then the
     * mark is shown and all options are disabled. Example: if rbtn2 is checked, rbtn2 turns red,
     * rbtn3 turns green and the mark is 0.
     */
    public void calculate() {





        SharedPreferences sharedPreferences = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // Resetting first means an unanswered question, as when time runs out, stores 0 instead of
        // keeping a score from an earlier attempt.
        editor.putInt("Sin_OMF_EX2020_MC_AN1", 0);
        editor.apply();




        if (rbtn1.isChecked()) {
            editor.putInt("Sin_OMF_EX2020_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_MC_AN1", 0);
            red2 =true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {

            editor.putInt("Sin_OMF_EX2020_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();


            green3 =true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }








        // Reading back through the same preferences object returns the value just put, since
        // apply() updates the in-memory copy at once.
        int score = sharedPreferences.getInt("Sin_OMF_EX2020_MC_AN1",0);

        // Always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(score)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }




    /**
     * Two-step button. While the label differs from the next-label literal, a press grades the
     * question, relabels the button and stops the timer. Once relabelled, a press opens
     * Sin_OMF_2020_Mc_2. onFinish sets the same label, so after time runs out a single press moves
     * on.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent nextexam = new Intent(this, Sin_OMF_2020_Mc_2.class);
            startActivity(nextexam);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;



        }
    }

    public void toexams(View view) {

        Intent nextexam = new Intent(this,  Mock_OMF_2020.class);
        startActivity(nextexam);
    }


    /**
     * Records the absolute end time before starting a countdown of mTimeLeftInMillis with
     * one-second ticks. Example: with 120000 ms left at time T, mEndTime becomes T + 120000.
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
                // When time runs out, the question is graded with whatever is checked. The label
                // is switched so the next press navigates instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Converts the remaining ms to whole minutes and seconds, truncating. 75500 ms is 75 s, shown
     * as 01:15, and 120000 ms gives 02:00.
     */
    private void updateCountDownText() {

        long minutes = (mTimeLeftInMillis / 1000) / 60;
        long seconds = (mTimeLeftInMillis / 1000) % 60;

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
        // The Bundle key is the same label literal that next() compares against. The saved value
        // is the current label, which decides whether the next press grades or navigates.
        outState.putString("التالي",btnnext.getText().toString());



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



    /**
     * Runs after onCreate, so the views already exist. It restores the mark and label, then
     * restarts the timer only if it was running when the state was saved.
     */
    @Override

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent on recreation is subtracted. An end time of T + 90000 restored at T +
            // 10000 leaves 80000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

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


        green1= savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");


        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);

        }

        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);

        }



        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);

        }

        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);

        }

        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);

        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
