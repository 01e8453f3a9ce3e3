/*
 * Shows the sixth multiple-choice question of the 2020 comprehension exam with four radio options
 * and a four-minute countdown, then grades the choice. The question and option texts are copied
 * from static fields of Ex_2020_Start in onCreate. Grading happens on the first press of the next
 * button or when the timer runs out. It writes 1 or 0 under key 2020_CMUCH_6 in the CompreExams
 * preferences, colours the options, shows the mark and locks the options. The next button's label
 * acts as the phase flag, and the timer, colour and enabled state are kept across recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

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

import java.util.Locale;

public class Ex_2020_Mc_6 extends AppCompatActivity {

    private Button btnnext, btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    View header;
    TextView marks;
    /**
     * Static, so cancel closes the dialog that the latest openDialog stored, and the field is
     * shared by every instance of this class.
     */
    public static Dialog diol, diolMC1;

    /**
     * The green flags record an option painted as correct and the red flags a wrong pick, for
     * repainting after recreation; the edit flags carry each option's enabled state through the
     * bundle.
     */
    private boolean  green4=false;
    private boolean red4=false;
    private boolean edit1,edit2,edit3,edit4;
    private boolean red1,red2,red3,green1,green2,green3;

    TextView ques;
    /**
     * 240000 ms is 240 s, displayed as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, refreshed each tick and saved so a recreated screen continues from
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, letting a restore deduct the time spent while the activity
     * was rebuilt.
     */
    private long mEndTime;
    String EX2020_MC_Q6,EX2020_MC_AN61,EX2020_MC_AN62,EX2020_MC_AN63,EX2020_MC_AN64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) this.findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Whatever these Ex_2020_Start fields hold now is what the screen shows, so they need
        // filling before this activity starts.
        EX2020_MC_Q6 = Ex_2020_Start.MC_Q6;
        EX2020_MC_AN61 = Ex_2020_Start.MC_AN61;
        EX2020_MC_AN62 = Ex_2020_Start.MC_AN62;
        EX2020_MC_AN63 = Ex_2020_Start.MC_AN63;
        EX2020_MC_AN64 = Ex_2020_Start.MC_AN64;


        ques.setText(EX2020_MC_Q6);
        rbtn1.setText(EX2020_MC_AN61);
        rbtn2.setText(EX2020_MC_AN62);
        rbtn3.setText(EX2020_MC_AN63);
        rbtn4.setText(EX2020_MC_AN64);

        // Displays the full 04:00 before the first tick.
        updateCountDownText();

        // A tap on the countdown halts it without grading, leaving the options open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is started by onRestoreInstanceState instead, and only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the selection: the key is reset to 0, then the checked option writes its score and
     * colour. Option one scores 1 and the others 0, so no selection keeps 0 stored. apply updates
     * the in-memory preferences immediately, so the read-back below sees the value just written.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editores = sharedPreferences.edit();
        int score =  0;
        editores.putInt("2020_CMUCH_6", score);
        editores.apply();


        if (rbtn1.isChecked())
        {
            score = 1;
            editores.putInt("2020_CMUCH_6", score);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;

            editores.apply();
        }

        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            score = 0;
            editores.putInt("2020_CMUCH_6", score);
            red2 = true;
            editores.apply();
        }

        if (rbtn3.isChecked())
        {
            score = 0;
            editores.putInt("2020_CMUCH_6", score);
            rbtn3.setBackgroundColor(Color.RED);
            editores.apply();
            red3 = true;

        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            score = 0;
            editores.putInt("2020_CMUCH_6", score);
            editores.apply();
            red4 = true;

        }

        score = sharedPreferences.getInt("2020_CMUCH_6", 0);
        // Option one, the correct answer, is painted green whether or not it was chosen, so a
        // wrong choice shows one red and one green option.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking every option keeps the graded answer from changing.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the phase. Before grading, a press grades and stops the timer; after
     * grading the label reads the next-text and a press opens question seven.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2020_Mc_7.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per second; onTick keeps mTimeLeftInMillis current for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever option is checked then, exactly as a button
                // press would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 59500 ms becomes 59 s, which is 0 minutes and 59 seconds, shown as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The mark text and button label go into the bundle so a rebuilt screen keeps its grade
        // and next-button phase.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states come from the widgets, so any locking done by calculate is captured.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A timer that was running restarts from the saved end time minus the current time; an end
        // 30000 ms away resumes at 30 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabled states need restoring, since the layout creates the options enabled.
        if(!edit1)rbtn1.setEnabled(false);
        if(!edit2)rbtn2.setEnabled(false);
        if(!edit3)rbtn3.setEnabled(false);
        if(!edit4)rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Greens are painted before reds, so a button with both flags shows red.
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



    /**
     * Creates a new dialog with the passage_2020 layout and stores it in the static field for
     * cancel.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2020);
        diol.show();
    }

    /**
     * Closes the dialog from the latest openDialog call.
     */
    public  void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its callbacks from updating or grading the screen after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
