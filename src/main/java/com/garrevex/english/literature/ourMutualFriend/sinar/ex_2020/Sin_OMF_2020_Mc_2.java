/*
 * Second question of the same timed set, built the same way as the first. Its texts come from the
 * Q2 and AN2x static fields of Sin_OMF_2020_Start. A two-minute countdown runs until the first
 * next press or expiry calls calculate(). That method writes 0 or 1 under Sin_OMF_EX2020_MC_AN2 in
 * OMFExams, where rbtn4 is the only scoring option, then colors and locks the options. After that
 * the next button opens Sin_OMF_2020_Mc_3. Timer, mark, label, enabled states and colors survive
 * recreation through the Bundle.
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

public class Sin_OMF_2020_Mc_2 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    String EX2020_MC_Q2,EX2020_MC_AN21,EX2020_MC_AN22,EX2020_MC_AN23,EX2020_MC_AN24;
    public static Dialog diolMC1;
    private static final long START_TIME_IN_MILLIS = 120000;



    private TextView mTextViewCountDown;
    /**
     * Copies of each option's enabled state, taken from the views when saving. In restore they can
     * only disable an option, never re-enable it.
     */
    private boolean edit1,edit2,edit3,edit4;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    private boolean green1,green2,green3;
    private boolean  red1, red2 , red3,red4 = false;
    private boolean green4 =false;

    /**
     * Cleared by a tap on the counter, by grading and by onFinish. Saved so restore knows whether
     * to start a new timer.
     */
    private boolean mTimerRunning;

    private TextView ch_header;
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

        // Marks the window secure, so the system blocks screenshots and recordings of it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE){

            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);


        }


        btnexe =(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);


        EX2020_MC_Q2 = Sin_OMF_2020_Start.ThingsMC_Q2;
        EX2020_MC_AN21 = Sin_OMF_2020_Start.ThingsMC_AN21;
        EX2020_MC_AN22 = Sin_OMF_2020_Start.ThingsMC_AN22;
        EX2020_MC_AN23 = Sin_OMF_2020_Start.ThingsMC_AN23;
        EX2020_MC_AN24 = Sin_OMF_2020_Start.ThingsMC_AN24;

        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);
        // Fills the counter from mTimeLeftInMillis, 02:00 on a fresh start, so it is not blank
        // before the first tick.
        updateCountDownText();


        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A recreated activity gets its timer from onRestoreInstanceState instead, using the
        // remaining time rather than a fresh two minutes.
        if (savedInstanceState == null) {
            startTimer();

        }
    }



    /**
     * rbtn4 is the only option that stores 1. Checking rbtn1, rbtn2 or rbtn3 stores 0 and paints
     * that option red, and rbtn4 is painted green in every case. Example: if rbtn3 is checked,
     * rbtn3 turns red, rbtn4 turns green and the mark is 0. If nothing is checked, the mark is
     * still 0.
     */
    public void calculate() {





        SharedPreferences sharedPreferences = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Writing 0 before the checks makes an unanswered question score 0, overwriting any value
        // left under this key.
        editor.putInt("Sin_OMF_EX2020_MC_AN2", 0);
        editor.apply();



        if (rbtn1.isChecked()) {
            editor.putInt("Sin_OMF_EX2020_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_MC_AN2", 0);
            red2 =true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Sin_OMF_EX2020_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_OMF_EX2020_MC_AN2", 1);
            editor.apply();


            green4 =true;
        }








        // apply() updates the in-memory preferences immediately, so this read sees the value
        // written above.
        int score = sharedPreferences.getInt("Sin_OMF_EX2020_MC_AN2",0);


        // Always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        // Setting the flag lets restore repaint rbtn4 green after a configuration change.
        green4 = true;

        marks.setText(Integer.toString(score)+"  درجة");

        // Locking all four options makes the grade final. Their disabled state is what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }




    /**
     * The label decides the action. The first press grades the question and switches the label,
     * and a later press opens Sin_OMF_2020_Mc_3. After expiry onFinish has already switched the
     * label, so one press navigates.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent nextexam = new Intent(this, Sin_OMF_2020_Mc_3.class);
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

    /**
     * Opens Mock_OMF_2020 without grading. The countdown is not cancelled here.
     */
    public void toexams(View view) {

        Intent nextexam = new Intent(this,  Mock_OMF_2020.class);
        startActivity(nextexam);
    }


    /**
     * mEndTime is fixed before the timer starts, so a later restore can work out the real
     * remaining time from the clock.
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

            // Expiry grades whatever is checked, or scores 0 if nothing is, and switches the label
            // to the navigating one.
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
     * Truncates to whole seconds, so 59999 ms shows 00:59 and 60000 ms shows 01:00.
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
        // Saves the button label under the label literal itself. Restoring it keeps the
        // grade-or-navigate choice of next().
        outState.putString("التالي",btnnext.getText().toString());



        // Reading isEnabled() here captures whether calculate() has already locked the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);




        // Color flags are saved instead of view colors, because restore repaints from them.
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
        updateCountDownText();

        // The timer restarts only if it was running, so a graded or tap-stopped question stays
        // frozen at its saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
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


        // Greens are painted before reds, so an option with both flags would end up red.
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

    /**
     * Cancels the countdown so onFinish cannot call calculate() on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
