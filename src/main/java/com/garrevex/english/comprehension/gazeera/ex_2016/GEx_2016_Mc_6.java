/*
 * Presents the sixth multiple-choice question of the 2016 comprehension exam, with a four-minute
 * countdown, and scores the answer once. Question and answer texts come from static fields of
 * GEx_2016_Start. calculate runs on the first tap of next or when the timer ends; it writes 2 for
 * rbtn1 and 0 otherwise under "2016_CMUCH_6" in "GCompreExams", shows the mark, colours the
 * answers and locks them. A later tap opens GEx_2016_Mc_7, and rotation or other recreation
 * restores the timer and result through the saved bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

import android.app.Dialog;
import android.content.Context;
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

public class GEx_2016_Mc_6 extends AppCompatActivity {

    View header;

    private TextView ch_header;

    /**
     * 240000 ms of answering time, displayed as "04:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4;
    private Button btnnext , btnexe;

    public static Dialog diolMC1;
    private TextView  mTextViewCountDown;
    public static  Dialog diol;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether to restart the countdown; it is cleared by onFinish, by
     * next and by tapping the counter.
     */
    private boolean mTimerRunning;

    private  boolean red4=false;

    /**
     * Target finish time in wall-clock ms, set by startTimer and used on restore to compute the
     * real time left.
     */
    private long mEndTime;

    TextView ques, marks;

    String EX2016_MC_Q6, EX2016_MC_AN61, EX2016_MC_AN62, EX2016_MC_AN63, EX2016_MC_AN64;

    /**
     * Green and red flags mirror the backgrounds painted by calculate so they survive recreation;
     * the edit flags carry each answer's enabled state through the bundle.
     */
    private boolean edit1, edit2 , edit3 , edit4, green1 , green2, green3 , green4,
            red1, red2,  red3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);

        rbtn1 =(RadioButton)findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton)findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton)findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);

        btnnext =(Button)findViewById(R.id.next);


        // The secure flag stops the screen content from being captured in screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Timer

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);


        EX2016_MC_Q6 =GEx_2016_Start.MC_Q6;
        EX2016_MC_AN61 = GEx_2016_Start.MC_AN61;
        EX2016_MC_AN62 = GEx_2016_Start.MC_AN62;
        EX2016_MC_AN63 = GEx_2016_Start.MC_AN63;
        EX2016_MC_AN64 = GEx_2016_Start.MC_AN64;


        ques.setText(EX2016_MC_Q6);
        rbtn1.setText(EX2016_MC_AN61);
        rbtn2.setText(EX2016_MC_AN62);
        rbtn3.setText(EX2016_MC_AN63);
        rbtn4.setText(EX2016_MC_AN64);


        updateCountDownText();

        // A tap on the counter halts the timer only; nothing is scored or locked by it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A null bundle means a first launch; on recreation the timer is restarted from the
        // restored state instead.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Works like the other questions' scoring but with rbtn1 as the correct answer. A missing
     * choice leaves the pre-written 0, and the score shown is read back from preferences.
     */
    public void calculate (){


        SharedPreferences sharedPreferences = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit ();

        int ex2016mc6=0;

        // Writing 0 before checking the buttons means no selection still replaces a previous
        // score.
        editor.putInt("2016_CMUCH_6", ex2016mc6);
        editor.apply();


            if (rbtn1.isChecked()) {
                ex2016mc6 = 2;
                editor.putInt("2016_CMUCH_6", ex2016mc6);
                rbtn1.setBackgroundColor(Color.GREEN);
                green1=true;
                editor.apply();

            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                ex2016mc6 = 0;
                editor.putInt("2016_CMUCH_6", ex2016mc6);
                red2=true;
                editor.apply();
            }

            if (rbtn3.isChecked()) {
                ex2016mc6 = 0;
                editor.putInt("2016_CMUCH_6", ex2016mc6);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3=true;
            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);

                ex2016mc6 = 0;
                editor.putInt("2016_CMUCH_6", ex2016mc6);
                editor.apply();
                red4=true;
            }
            // Because apply changes the in-memory map immediately, this read sees the value just
            // put, e.g. 0 after rbtn3.
            int mk = sharedPreferences.getInt("2016_CMUCH_6", 0);
            // The correct answer rbtn1 is always shown green, even when another choice was picked
            // and painted red.
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;



        marks.setText(Integer.toString(mk)+"  \u062f\u0631\u062c\u0629");

        // Disabled buttons are how onSaveInstanceState later detects that the question was scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first tap, while the label differs from the literal, scores the answer, relabels the
     * button and stops the timer. Any tap after that starts GEx_2016_Mc_7.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(GEx_2016_Mc_6.this, GEx_2016_Mc_7.class));
        }else {
            calculate();

            btnnext.setText("التالي");
            // Cancelling here prevents onFinish from scoring again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View vi) {

        openDialog();
    }

    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per second updates mTimeLeftInMillis and the displayed time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            // On timeout, calculate runs and the label switches, so the next tap goes straight to
            // the following question.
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
     * Integer division drops partial seconds: 59999 ms gives 59 s, shown as "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);
        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The label is saved under a key that is the same literal as the next label.
        outstate.putString("التالي", btnnext.getText().toString());

        // Enabled states come from the widgets themselves, since only calculate disables them.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);

        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle outstate) {
        super.onRestoreInstanceState(outstate);

        mTimeLeftInMillis= outstate.getLong("millisLeft");
        mTimerRunning= outstate.getBoolean("timerRunning");
        marks.setText(outstate.getString("mark"));
        btnnext.setText(outstate.getString("التالي"));


        updateCountDownText();
        // A running timer is resumed for the saved end time minus now. For example, an end time
        // 30000 ms ahead when restore runs resumes it at 30000 ms.
        if (mTimerRunning) {
            mEndTime = outstate.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= outstate.getBoolean("edit1");
        edit2= outstate.getBoolean("edit2");
        edit3= outstate.getBoolean("edit3");
        edit4= outstate.getBoolean("edit4");


        // Only disabling is restored; buttons saved as enabled keep the layout default.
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



        green1 = outstate.getBoolean("green1");
        green2 = outstate.getBoolean("green2");
        green3 = outstate.getBoolean("green3");
        green4 = outstate.getBoolean("green4");

        red1 = outstate.getBoolean("red1");
        red2= outstate.getBoolean("red2");
        red3= outstate.getBoolean("red3");
        red4= outstate.getBoolean("red4");

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Applied after the green checks, so red wins on a button flagged both ways.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Opens the passage in a new dialog and stores it in the static diol for cancel.
     */
    public void openDialog() {

       diol = new Dialog(this);
       diol.setContentView(R.layout.gpassage_2016);

       diol.show();

    }

    /**
     * Relies on openDialog having assigned diol beforehand.
     */
    public void cancel(View vi){


       diol.cancel();

    }

    /**
     * Stops the countdown so that neither onTick nor onFinish runs after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
