/*
 * Presents the fifth multiple-choice question of the 2014 set under a two-minute countdown, with
 * the texts taken from static fields of Ex_2014_Start. A press on next, or the countdown reaching
 * zero, runs calculate. This stores 1 or 0 under its own preference key, paints the chosen and
 * correct options and disables all four. The button's text then switches, so the following press
 * opens Ex_2014_Drag. The remaining time, end time, label, mark text and per-button flags are
 * saved in a Bundle and reapplied after a rotation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2014_Mc_5 extends AppCompatActivity {
    /**
     * Allowed answering time of 120000 ms, which is also the initial remaining time, so the
     * counter starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS= 120000;
    TextView marks,ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;
    String EX2014_MC_Q5, EX2014_MC_AN51, EX2014_MC_AN52, EX2014_MC_AN53,EX2014_MC_AN54;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown; onRestoreInstanceState derives the remaining time from
     * it.
     */
    private long mEndTime;
    /**
     * Colour flags are set by calculate and saved so the colours survive recreation of the views.
     */
    private boolean red1, red2, red3, red4=false;
    private boolean green1, green2, green3,green4 =false;
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // Marks the window secure, so it is blank in screenshots and recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=  findViewById(R.id.marks);
        // Texts are copied once from Ex_2014_Start's static fields when the screen is created.
        EX2014_MC_Q5 = Ex_2014_Start.ThingsMC_Q5;
        EX2014_MC_AN51 = Ex_2014_Start.ThingsMC_AN51;
        EX2014_MC_AN52 = Ex_2014_Start.ThingsMC_AN52;
        EX2014_MC_AN53 = Ex_2014_Start.ThingsMC_AN53;
        EX2014_MC_AN54 = Ex_2014_Start.ThingsMC_AN54;
        ques.setText(EX2014_MC_Q5);
        rbtn1.setText(EX2014_MC_AN51);
        rbtn2.setText(EX2014_MC_AN52);
        rbtn3.setText(EX2014_MC_AN53);
        rbtn4.setText(EX2014_MC_AN54);
        updateCountDownText();
        // A tap on the counter halts the timer but leaves scoring to the next button, whose label
        // is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Starts the countdown only on a first launch; recreations rely on onRestoreInstanceState
        // to restart it.
        if (savedInstanceState==null){startTimer();}
    }

    public void calculate(){
        SharedPreferences mypref=getSharedPreferences("ThingsExams",0);
        SharedPreferences.Editor editor=mypref.edit();
        // Clears the stored mark to 0 before checking the options, so an unanswered question
        // scores 0.
        editor.putInt("EX2014_MC_AN5",0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("EX2014_MC_AN5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN5",0);
            red2=true;
            editor.apply();
        }

        // Only the third option stores 1; the other three store 0 and are painted red when chosen.
        if(rbtn3.isChecked()){
            editor.putInt("EX2014_MC_AN5",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN5",0);
            editor.apply();
            red4=true;
        }
        // Reads back the value just applied, which the in-memory preferences already hold.
        int i=mypref.getInt("EX2014_MC_AN5",0);
        // The third option is painted green whatever was chosen, so the correct answer is always
        // shown.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText((Integer.toString(i))+"  درجة");
        // All options are disabled after scoring; onSaveInstanceState reads these states from the
        // views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Branches on the button's text: a first press scores, relabels and stops the timer, and a
     * press with the new label opens Ex_2014_Drag. The compared string has to equal the one
     * written here and in onFinish.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_2014_Drag.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Leaves for the exams list; the current question is not scored.
     */
    public void toexams(View view){
        startActivity(new Intent(this,ThingExams.class));
    }

    private void startTimer() {
        // Records when the countdown will end, measured from now plus the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


            mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Keeps the remaining time current so it can be saved at any tick.
                    mTimeLeftInMillis = millisUntilFinished;
                    updateCountDownText();
                }

                @Override
                public void onFinish() {
                    mTimerRunning = false;
                    mTextViewCountDown.setText("Time Over");
                    // Expiry scores the current choice and relabels the button, so the next press
                    // advances.
                    calculate();
                    btnnext.setText("التالي");
                }
            }.start();




    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; for example, 120000 ms gives 02:00 and
        // 61999 ms gives 01:01.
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
        // The label is saved under a key spelled like the relabelled text, and restore uses the
        // same key.
        outState.putString("التالي",btnnext.getText().toString());

        // Takes the enabled states from the views, because calculate changes only the views.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which did not start a timer for a recreated activity.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent recreating; for example, an end time 30000 ms after the
            // save, restored 2000 ms later, leaves 28000 ms for startTimer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A button is only ever disabled here, never re-enabled.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);}
        if (!edit3){
            rbtn3.setEnabled(false);}
        if (!edit4){
            rbtn4.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Reapplies the saved colours to the rebuilt buttons; red flags are handled after green
        // ones.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }




    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it cannot call calculate on an activity that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
