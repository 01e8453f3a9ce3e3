/*
 * Runs the first multiple-choice question of a timed quiz. The question and four option texts come
 * from static fields of Gaz_OMF_2020_Start. The learner has two minutes to choose. Either the
 * first press of the next button or the end of the countdown runs calculate, which stores a 1 or 0
 * score in the OMFExams preferences, colours and locks the options and shows the mark. A second
 * press then opens Gaz_OMF_2020_Mc_2. The remaining time, mark, button label, locked options and
 * colours are carried through recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020_Demo;

import java.util.Locale;

public class Gaz_OMF_2020_Mc_1 extends AppCompatActivity{

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2020_MC_Q1,EX2020_MC_AN11,EX2020_MC_AN12,EX2020_MC_AN13
            ,EX2020_MC_AN14;
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown , ch_header;
    View header;
    /**
     * Two minutes, which updateCountDownText first shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Overwritten on every tick, so onSaveInstanceState saves the time left at the last tick
     * rather than the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock moment the countdown should reach zero, set in startTimer; onRestoreInstanceState
     * derives the remaining time from it so that time spent during recreation still counts.
     */
    private long mEndTime;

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

        // In landscape the header views are neither looked up nor set, so the header keeps
        // whatever that layout gives it.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_OMF_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }



        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q1 = Gaz_OMF_2020_Start.ThingsMC_Q1;
        EX2020_MC_AN11 = Gaz_OMF_2020_Start.ThingsMC_AN11;
        EX2020_MC_AN12 = Gaz_OMF_2020_Start.ThingsMC_AN12;
        EX2020_MC_AN13 = Gaz_OMF_2020_Start.ThingsMC_AN13;
        EX2020_MC_AN14 = Gaz_OMF_2020_Start.ThingsMC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);


        // Shows 02:00 at once instead of an empty counter until the first tick a second later.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the counter stops the countdown without scoring, so onFinish never runs
                // and the options stay open until next is pressed.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // After recreation onRestoreInstanceState restarts the timer only if it was running, so
        // starting it here as well would leave two timers going.
        if(savedInstanceState == null)
        {
            startTimer();
        }
    }

    // The first option is the correct answer
    public void calculate(){

        SharedPreferences score = getSharedPreferences("OMFExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor Editor_score = score.edit();

        // Clears any earlier score for this question first, so the stored value is 0 when no
        // option is checked.
        Editor_score.putInt("Gaz_OMF_EX2020_MC_AN1",0);
        Editor_score.apply();

        // Only this branch stores 1; the others store 0 and mark their button red. apply updates
        // the in-memory preferences at once, so the read-back below sees the last value written.
        if (rbtn1.isChecked()){

            Editor_score.putInt("Gaz_OMF_EX2020_MC_AN1",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            Editor_score.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            Editor_score.putInt("Gaz_OMF_EX2020_MC_AN1",0);
            red2 = true;
            Editor_score.apply();
        }
        if (rbtn3.isChecked()){
            Editor_score.putInt("Gaz_OMF_EX2020_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            Editor_score.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            Editor_score.putInt("Gaz_OMF_EX2020_MC_AN1",0);
            Editor_score.apply();
            red4 = true;
        }

        int q1score = score.getInt("Gaz_OMF_EX2020_MC_AN1",0);
        // The correct option is always coloured green, whatever was chosen, so a wrong pick shows
        // red next to it. The flags let onRestoreInstanceState repaint both colours.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(q1score) + "  درجة");
        // Locking all four options keeps the shown mark and colours from being changed after
        // scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next( View view){
        // The button has two states. While its label is anything else, a press scores and sets the
        // label to التالي. Once the label matches, the next press opens the second question.
        if ("التالي".contentEquals(btnnext.getText())){
        Intent MC2 =new Intent(this , Gaz_OMF_2020_Mc_2.class);
        startActivity(MC2);
        }else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        SharedPreferences reg = getSharedPreferences("Register", Context.MODE_PRIVATE);
        // A missing entry falls back to "0.0". Only the exact value "ok" opens the full mock exam;
        // anything else opens the demo.
        String checkRegister = reg.getString("reg_main","0.0");
        if (checkRegister.equals("ok")){
            Intent b = new Intent(this , Mock_OMF_2020.class);
            startActivity(b);
        }else {
            Intent b = new Intent(Gaz_OMF_2020_Mc_1.this, Mock_OMF_2020_Demo.class);
            startActivity(b);
        }
    }

    private void startTimer()
    {
        // Records the end time before starting so that a save taken mid-countdown can rebuild the
        // time left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, so the counter text changes about once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // On timeout the question is scored with whatever is checked, and the label
                // switches so that the next press moves on.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText()
    {
        // Whole seconds are split into minutes and seconds; for example 65000 ms is 65 s, which
        // shows as 01:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags set by calculate and saved for repainting after recreation; they all start
     * false as boolean fields.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4 = false;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        // The mark text is saved under the key درجة and read back under the same key.
        outState.putString("درجة",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Snapshots whether each option is still enabled, which is false after calculate has run.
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

        marks.setText(savedInstanceState.getString("درجة"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved time first, so the counter is correct even when the timer is not
        // restarted.
        updateCountDownText();
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the end time was 90 s ahead at save and recreation took 5 s, the
            // timer resumes at 85 s. If the end time has already passed, the value is zero or
            // negative and CountDownTimer calls onFinish at once.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring can only disable an option; enabled is the state the fresh layout starts in.
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false){
            rbtn2.setEnabled(false);
        }
        if (edit3 == false){
            rbtn3.setEnabled(false);
        }
        if (edit4 == false){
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

        // Red is applied after green, so if both flags were set for one button, red is what shows.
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
        // Cancels the countdown so that onFinish cannot run calculate on views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
