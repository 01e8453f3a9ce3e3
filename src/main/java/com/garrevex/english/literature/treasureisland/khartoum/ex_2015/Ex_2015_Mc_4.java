/*
 * Shows the fourth timed multiple-choice question, reading its text and four answers from static
 * fields of Ex_2015_Start, and stores 1 or 0 under 2015_MUCH_4 in the KTreExams preferences.
 * Grading happens when the Next button is first pressed or when the two-minute countdown ends, and
 * it paints the chosen answer and the keyed fourth answer. The button label shows whether grading
 * has already happened: a press after grading opens Ex_2015_TF_1. Timer, marks, label, lock state
 * and colours are restored from the saved instance state when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2015_Mc_4 extends AppCompatActivity {
    String EX2015_MC_Q4, EX2015_MC_AN41, EX2015_MC_AN42, EX2015_MC_AN43, EX2015_MC_AN44;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * These flags carry each button's enabled state and the colour calculate() gave it, so both
     * can be restored after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;
    View header;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    TextView ques, marks;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis counts down from this two-minute length, and mEndTime holds the wall-clock
     * time the running countdown reaches zero.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // 2 mins
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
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

        //disable Screen Shotes & Record
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header view is only styled when the device is not in landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and answers are copied once from Ex_2015_Start's static fields, which must
        // be filled before this screen opens.
        EX2015_MC_Q4 = Ex_2015_Start.ThChMC_Q4;
        EX2015_MC_AN41 = Ex_2015_Start.ThChMC_AN41;
        EX2015_MC_AN42 = Ex_2015_Start.ThChMC_AN42;
        EX2015_MC_AN43 = Ex_2015_Start.ThChMC_AN43;
        EX2015_MC_AN44 = Ex_2015_Start.ThChMC_AN44;
        ques.setText(EX2015_MC_Q4);
        rbtn1.setText(EX2015_MC_AN41);
        rbtn2.setText(EX2015_MC_AN42);
        rbtn3.setText(EX2015_MC_AN43);
        rbtn4.setText(EX2015_MC_AN44);
        // Shows the starting value, 02:00 for 120000 ms, before any tick updates it.
        updateCountDownText();
        //stop timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //start count down
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Clears the key to 0, then only a checked fourth answer stores 1, and any other checked
     * answer turns red and keeps 0. The score is read straight back, which works because apply()
     * changes the in-memory preferences at once. For example, choosing the first answer shows "0
     * marks", with the first answer red and the fourth green. If nothing is checked the score is
     * 0.
     */
    public void calculate() {
        SharedPreferences prf = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putInt("2015_MUCH_4",0);
        editor.apply();
        //question4
        if (rbtn1.isChecked()) {
            editor.putInt("2015_MUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_4",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_MUCH_4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // This branch is checked last, so it decides the stored value if more than one button were
        // checked.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_MUCH_4",1);
            editor.apply();
            green4=true;
        }
//sum
        int score = prf.getInt("2015_MUCH_4",0);
        // The fourth answer is always marked green so the key shows even after a wrong answer or
        // no answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score) + "  marks");
        //disable edit
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades, relabels the button and cancels the timer to prevent a second
     * grading from onFinish; a later press opens the true/false section.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2015_TF_1.class));}
        else{calculate();btnnext.setText("Next");
            if (mCountDownTimer != null) mCountDownTimer.cancel();mTimerRunning=false;}
    }

    public void toexams(View view) {
        startActivity(new Intent(this, KTreExams.class));
    }
//timer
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }


    /**
     * For example, 61999 ms becomes 61 whole seconds, shown as 01:01.
     */
    private void updateCountDownText() {
        final long millisLeft = mTimeLeftInMillis;
        int minutes = (int) (millisLeft / 1000) / 60;
        int seconds = (int) (millisLeft / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saving the button label preserves whether grading already happened, and the remaining state
     * covers the timer and the answer buttons.
     */
    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        saveInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        saveInstanceState.putBoolean("timerRunning", mTimerRunning);
        saveInstanceState.putLong("endTime", mEndTime);
        saveInstanceState.putString("mark", marks.getText().toString());
        saveInstanceState.putString("next", btnnext.getText().toString());
        //Boolean
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        saveInstanceState.putBoolean("edit1", edit1);
        saveInstanceState.putBoolean("edit2", edit2);
        saveInstanceState.putBoolean("edit3", edit3);
        saveInstanceState.putBoolean("edit4", edit4);
        saveInstanceState.putBoolean("green1",green1);
        saveInstanceState.putBoolean("green2",green2);
        saveInstanceState.putBoolean("green3",green3);
        saveInstanceState.putBoolean("green4",green4);
        saveInstanceState.putBoolean("red1",red1);
        saveInstanceState.putBoolean("red2",red2);
        saveInstanceState.putBoolean("red3",red3);
        saveInstanceState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle saveInstanceState) {
        super.onRestoreInstanceState(saveInstanceState);
        mTimeLeftInMillis = saveInstanceState.getLong("millisLeft");
        mTimerRunning = saveInstanceState.getBoolean("timerRunning");
        marks.setText(saveInstanceState.getString("mark"));
        btnnext.setText(saveInstanceState.getString("next"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end moment, so an end 30 s ahead restored 5
        // s later resumes with 25000 ms.
        if (mTimerRunning) {
            mEndTime = saveInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = saveInstanceState.getBoolean("edit1");
        edit2 = saveInstanceState.getBoolean("edit2");
        edit3 = saveInstanceState.getBoolean("edit3");
        edit4 = saveInstanceState.getBoolean("edit4");
        // These checks only ever disable buttons, since recreated buttons begin enabled.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }
        green1=saveInstanceState.getBoolean("green1");
        green2=saveInstanceState.getBoolean("green2");
        green3=saveInstanceState.getBoolean("green3");
        green4=saveInstanceState.getBoolean("green4");
        red1=saveInstanceState.getBoolean("red1");
        red2=saveInstanceState.getBoolean("red2");
        red3=saveInstanceState.getBoolean("red3");
        red4=saveInstanceState.getBoolean("red4");

        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red comes after green, so red wins if both flags are set for a button.
        if(red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4==true){rbtn4.setBackgroundColor(Color.RED);}
    }


    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish once the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
