/*
 * Shows the third multiple-choice question of the 2021 exam with a two-minute countdown, grades
 * the choice once and offers the way on to Ex_2021_Mc_4. The question and answers are read from
 * static fields of Ex_2021_Start. The next button has two phases: while its label is not the
 * "next" string, a press calls calculate(), which stores the score under "2021_MUCH_3" in the
 * "TreaExams" preferences and colours and locks the answers. After that the label is the "next"
 * string and a press moves on. When the timer runs out it grades in the same way. Timer, score
 * text, button label, lock state and colour flags are saved on rotation and restored.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2021;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2021_Mc_3 extends AppCompatActivity {

    /**
     * Two minutes; updateCountDownText() shows it as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * Remaining time, updated on every tick and saved on rotation; starts at the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restored timer can subtract the time spent
     * during recreation.
     */
    private long mEndTime;
    /**
     * Enabled state of each radio button, copied from the views only while saving state.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags remembered so onRestoreInstanceState can repaint the backgrounds, which the
     * framework does not keep.
     */
    private boolean red1,red2,red3; private boolean red4 = false;
    private boolean green1,green2; private boolean green3,green4 = false;

    String EX2021_MC_Q3,EX2021_MC_AN31,EX2021_MC_AN32,EX2021_MC_AN33,EX2021_MC_AN34;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks  =findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2021);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2021);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts must already be set on Ex_2021_Start when this screen opens.
        EX2021_MC_Q3 =Ex_2021_Start.ThChMC_Q3;
        EX2021_MC_AN31  = Ex_2021_Start.ThChMC_AN31;      
        EX2021_MC_AN32  = Ex_2021_Start.ThChMC_AN32;     
        EX2021_MC_AN33  = Ex_2021_Start.ThChMC_AN33;    
        EX2021_MC_AN34  = Ex_2021_Start.ThChMC_AN34;    

        ques.setText(EX2021_MC_Q3);
        rbtn1.setText(EX2021_MC_AN31);
        rbtn2.setText(EX2021_MC_AN32);
        rbtn3.setText(EX2021_MC_AN33);
        rbtn4.setText(EX2021_MC_AN34);



        updateCountDownText();

        // Tapping the countdown text stops the timer without grading, so time can no longer run
        // out on this question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts a timer only on a fresh launch; after recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    @SuppressLint("SetTextI18n")
    public void calculate(){
        // Mode 0 is private mode. The score is reset to 0 first, so an unanswered question scores
        // 0.
        SharedPreferences preferences =  getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt("2021_MUCH_3", 0 );
        preferencesEditor.apply();

        // Each checked wrong answer is painted red and keeps 0; only rbtn4 is worth 2.
        if(rbtn1.isChecked()){
            preferencesEditor.putInt("2021_MUCH_3", 0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            preferencesEditor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            preferencesEditor.putInt("2021_MUCH_3", 0 );
            red2 = true;
            preferencesEditor.apply();
        }
        if (rbtn3.isChecked()){
            preferencesEditor.putInt("2021_MUCH_3", 0 );
            rbtn3.setBackgroundColor(Color.RED);
            preferencesEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            preferencesEditor.putInt("2021_MUCH_3", 2 );
            preferencesEditor.apply();
            green4 = true;
        }
        // apply() updates the in-memory values at once, so this read sees the value just written.
        // For example, rbtn4 checked gives 2 and rbtn2 checked gives 0.
        int mark = preferences.getInt("2021_MUCH_3", 0);
        // The correct answer, rbtn4, is painted green whatever was chosen, so a wrong pick shows
        // red beside the green answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(mark)+"  "+"درجة" );
        // Locking all choices keeps the answer from changing after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v){

        // The label is the phase flag: a label equal to the "next" string means this question is
        // already graded.
        if("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(Ex_2021_Mc_3.this, Ex_2021_Mc_4.class);
            startActivity(i);
        }else {

            // Grades, switches the label, and stops the timer so onFinish cannot grade a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View v){
        // reg_TI decides which exam list to go back to: "GoToMain" opens TreaExams, and anything
        // else opens TreaExams_Demo.
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent i = new Intent(Ex_2021_Mc_3.this, TreaExams.class);
            startActivity(i);
        }else {

            Intent i = new Intent(Ex_2021_Mc_3.this, TreaExams_Demo.class);
            startActivity(i);

        }
    }

    private void startTimer() {

        // Records the end time before starting, so a restore can work out how much time is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. Each tick stores the remaining time and redraws the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked and moves the button into its
                // "next" phase.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();



    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 119999 ms gives 119 s, which shows
        // as 01:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views here, because calculate() disables them without
        // updating these fields.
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

        // Shows the saved remaining time. If the timer was stopped, this frozen value is what
        // stays on screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the time left from the saved end time. For example, an end 80000 ms away
            // minus 5000 ms spent recreating leaves 75000 ms. If the end has already passed, the
            // new timer finishes at once and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1   = savedInstanceState.getBoolean("edit1");
        edit2   = savedInstanceState.getBoolean("edit2");
        edit3   = savedInstanceState.getBoolean("edit3");
        edit4   = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because the buttons start enabled from the layout.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }

        green1  = savedInstanceState.getBoolean("green1");
        green2  = savedInstanceState.getBoolean("green2");
        green3  = savedInstanceState.getBoolean("green3");
        green4  = savedInstanceState.getBoolean("green4");

        red1  = savedInstanceState.getBoolean("red1");
        red2  = savedInstanceState.getBoolean("red2");
        red3  = savedInstanceState.getBoolean("red3");
        red4  = savedInstanceState.getBoolean("red4");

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


        // Red is applied after green, so red wins if a button has both flags.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its callbacks stop touching this activity's views; recreation
        // starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
