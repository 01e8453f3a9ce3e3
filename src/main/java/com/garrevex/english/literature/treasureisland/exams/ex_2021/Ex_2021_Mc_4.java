/*
 * Shows the fourth multiple-choice question of the 2021 exam with a two-minute countdown, grades
 * it once and leads on to Ex_2021_Mc_5. It follows the same flow as Ex_2021_Mc_3. The question and
 * answers come from static fields of Ex_2021_Start. The first press of the next button, or the
 * timer running out, calls calculate(), which writes the score under "2021_MUCH_4" in the
 * "TreaExams" preferences, colours and locks the choices, and switches the label to the "next"
 * string. A later press opens the next question. Remaining time, end time, score text, label, lock
 * state and colour flags go through the saved-state bundle across recreation.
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

public class Ex_2021_Mc_4 extends AppCompatActivity {

    /**
     * Two minutes, first shown as 02:00.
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
     * Remaining time, updated on every tick and saved on rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute end time in milliseconds, used after recreation to find how much time is left.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags let onRestoreInstanceState repaint backgrounds, which are not part of the saved
     * view state.
     */
    private boolean red1,red2,red3; private boolean red4 = false;
    private boolean green1,green2; private boolean green3,green4 = false;

    String EX2021_MC_Q4,EX2021_MC_AN41,EX2021_MC_AN42,EX2021_MC_AN43,EX2021_MC_AN44;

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

        // In landscape the header views are never looked up, so ch_header and header stay null
        // there.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2021);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2021);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Ex_2021_Start must have filled these static texts before this screen starts.
        EX2021_MC_Q4 =Ex_2021_Start.ThChMC_Q4;
        EX2021_MC_AN41  = Ex_2021_Start.ThChMC_AN41;
        EX2021_MC_AN42  = Ex_2021_Start.ThChMC_AN42;
        EX2021_MC_AN43  = Ex_2021_Start.ThChMC_AN43;
        EX2021_MC_AN44  = Ex_2021_Start.ThChMC_AN44;

        ques.setText(EX2021_MC_Q4);
        rbtn1.setText(EX2021_MC_AN41);
        rbtn2.setText(EX2021_MC_AN42);
        rbtn3.setText(EX2021_MC_AN43);
        rbtn4.setText(EX2021_MC_AN44);



        updateCountDownText();

        // Tapping the countdown stops the timer but does not grade, so the user must press next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; onRestoreInstanceState restarts it when it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    @SuppressLint("SetTextI18n")
    public void calculate(){
        // Mode 0 is private mode. The score is first set to 0, so no selection scores 0.
        SharedPreferences preferences =  getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt("2021_MUCH_4", 0 );
        preferencesEditor.apply();

        if(rbtn1.isChecked()){
            preferencesEditor.putInt("2021_MUCH_4", 0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            preferencesEditor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            preferencesEditor.putInt("2021_MUCH_4", 0 );
            red2 = true;
            preferencesEditor.apply();
        }
        // rbtn3 is the only choice worth 2 here; the other checked choices are painted red and
        // keep 0.
        if (rbtn3.isChecked()){
            preferencesEditor.putInt("2021_MUCH_4", 2 );
            rbtn3.setBackgroundColor(Color.GREEN);
            preferencesEditor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            preferencesEditor.putInt("2021_MUCH_4", 0 );
            preferencesEditor.apply();
            red4 = true;
        }
        // apply() has already updated memory, so this read returns the new score. For example,
        // rbtn3 checked gives 2 and rbtn1 checked gives 0.
        int mark = preferences.getInt("2021_MUCH_4", 0);
        // The right answer, rbtn3, is always painted green, next to any red wrong pick.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(mark)+"  "+"درجة" );
        // Disabling every choice freezes the answer once it is graded.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v){

        // A label equal to the "next" string marks the graded phase, so this press opens
        // Ex_2021_Mc_5 instead of grading again.
        if("التالي".contentEquals(btnnext.getText())){

            Intent i = new Intent(Ex_2021_Mc_4.this, Ex_2021_Mc_5.class);
            startActivity(i);
        }else {

            // Stopping the timer after grading keeps onFinish from running calculate() a second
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
        // "GoToMain" in reg_TI leads to TreaExams; any other value leads to TreaExams_Demo.
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent i = new Intent(Ex_2021_Mc_4.this, TreaExams.class);
            startActivity(i);
        }else {

            Intent i = new Intent(Ex_2021_Mc_4.this, TreaExams_Demo.class);
            startActivity(i);

        }
    }

    private void startTimer() {

        // The end time is stored before starting, so a restore can derive the time left from the
        // clock.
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
                // Expiry grades the current selection and turns the button into its "next" phase.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();



    }

    private void updateCountDownText() {
        // Whole seconds only. For example, 61500 ms gives 61 s, which shows as 01:01.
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

        // Read straight from the views, because calculate() changes their enabled state without
        // setting these fields.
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
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // When the timer was stopped or had finished, the saved remaining time just stays
        // displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left equals the saved end minus now. For example, an end 30000 ms away minus
            // 2000 ms spent recreating restarts at 28000 ms. A past end makes the timer finish at
            // once and grade.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1   = savedInstanceState.getBoolean("edit1");
        edit2   = savedInstanceState.getBoolean("edit2");
        edit3   = savedInstanceState.getBoolean("edit3");
        edit4   = savedInstanceState.getBoolean("edit4");

        // The buttons start enabled from the layout, so only the disabled ones need restoring.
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


        // Red is applied after green, so it overrides green on the same button.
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
        // Cancelling here stops the old timer from updating views of this destroyed instance after
        // rotation.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
