/*
 * Runs question seven, the last multiple-choice question of the 2003a set. It loads the question
 * and options from Ex_2003a_Start's static fields, gives two minutes on a countdown, and grades
 * into the CompreExams preferences under its own key when the button is pressed or time runs out.
 * After grading, the same button opens Ex_2003a_Report. Timer, marks, button label, colours and
 * enabled states survive recreation through the saved-instance bundle, and the timer is resumed
 * from its wall-clock end time.
 */
package com.garrevex.english.comprehension.exams.ex_2003a;

import android.app.Dialog;
import android.content.Context;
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

import java.util.Locale;

public class Ex_2003a_Mc_7 extends AppCompatActivity {
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;
    /**
     * Static, so cancel(View) closes the dialog most recently opened by any instance of this
     * class.
     */
    public static Dialog diol,diolMC1;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private CountDownTimer mCountDownTimer;
    /**
     * Saved with the bundle so restore decides whether a countdown must be restarted.
     */
    private boolean mTimerRunning;
    /**
     * Milliseconds left on the clock; it begins at 120000, shown as 02:00, and each tick
     * overwrites it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, used to work out the remainder after the
     * activity is recreated.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * The edit flags hold each option's enabled state at save time, and the green and red flags
     * mark which colour calculate() gave each option.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4;
    String EX2003a_MC_AN71,EX2003a_MC_AN72,EX2003a_MC_AN73,EX2003a_MC_AN74;
    String EX2003a_MC_Q7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header is looked up and coloured only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation !=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2003a);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2003a);
        }
        btnexe=findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2003a);
        btnexe.setBackgroundResource(R.color.EX2003a);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        EX2003a_MC_Q7= Ex_2003a_Start.MC_Q7;
        EX2003a_MC_AN71= Ex_2003a_Start.MC_AN71;
        EX2003a_MC_AN72= Ex_2003a_Start.MC_AN72;
        EX2003a_MC_AN73= Ex_2003a_Start.MC_AN73;
        EX2003a_MC_AN74= Ex_2003a_Start.MC_AN74;
        ques.setText(EX2003a_MC_Q7);
        rbtn1.setText(EX2003a_MC_AN71);
        rbtn2.setText(EX2003a_MC_AN72);
        rbtn3.setText(EX2003a_MC_AN73);
        rbtn4.setText(EX2003a_MC_AN74);
        updateCountDownText();
        // A tap on the counter halts the countdown but grades nothing.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });
        // A saved state means onRestoreInstanceState restarts the timer from the stored end time,
        // so it is not started here.
        if(savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Only option 4 earns 2; options 1 to 3 or no choice store 0. A wrong pick is painted red,
     * option 4 is always painted green to reveal the answer, the score is shown and every option
     * is disabled. Example: option 4 checked stores 2 and shows "2  marks".
     */
    public void calculate()
    {
        SharedPreferences sharedPref = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        // Writing 0 before checking means that an empty answer is recorded as 0.
        prefEditor.putInt("2003a_CMUCH_7", 0);
        prefEditor.apply();
        if(rbtn1.isChecked()) {
            prefEditor.putInt("2003a_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            prefEditor.apply();

        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            prefEditor.putInt("2003a_CMUCH_7", 0);
            red2=true;
            prefEditor.apply();
        }
        if(rbtn3.isChecked()){
            prefEditor.putInt("2003a_CMUCH_7",0);
            rbtn3.setBackgroundColor(Color.RED);
            prefEditor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            prefEditor.putInt("2003a_CMUCH_7",2);//add correct answer
            prefEditor.apply();
            green4=true;
        }
        // apply() changes the in-memory map immediately, so this read returns the value just put.
        int marks1 = sharedPref.getInt("2003a_CMUCH_7", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(marks1)+"  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The first press grades, relabels the button "Next" and stops the timer; a press on "Next"
     * opens the report screen. The button text is the step marker and is kept in the saved state.
     */
    public void next(View v)
    {

        if("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2003a_Report.class ));

        }
        else
        {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v)
    {   openDialog();
    }
    /**
     * Starts a one-second-tick countdown for mTimeLeftInMillis and sets mEndTime to now plus that
     * amount; the caller sets the duration beforehand.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {mTimeLeftInMillis = millisUntilFinished;updateCountDownText();}
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start(); }
    /**
     * Turns the milliseconds left into mm:ss; 61000 ms gives 61 s, which is 1 minute and 1 second,
     * shown as 01:01.
     */
    private void updateCountDownText() {int minute = (int) (mTimeLeftInMillis / 1000)/60;
        int seconds = (int)(mTimeLeftInMillis / 1000) %60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minute, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);}
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // Enabled states are taken straight from the views when saving.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        // The remainder is recomputed from the end time, so a countdown that had 40000 ms left
        // when saved and is restored 10000 ms later continues with 30000 ms.
        if (mTimerRunning) {mEndTime = savedInstanceState.getLong("endTime");

            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; an enabled option keeps its onCreate state.
        if(!edit1)
            rbtn1.setEnabled(false); if(!edit2)
            rbtn2.setEnabled(false); if(!edit3)
            rbtn3.setEnabled(false); if(!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so if both flags are set the button shows red.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED); if(red3) rbtn3.setBackgroundColor(Color.RED); if(red4) rbtn4.setBackgroundColor(Color.RED); }
    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or onFinish runs against this destroyed activity.
        super.onDestroy();
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }
    /**
     * Opens the passage in a fresh dialog and keeps it in the static field for cancel(View).
     */
    public void openDialog()
    {   diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2003a);
        diol.show();
    }
    public void cancel(View v)
    {
        diol.cancel();
    }

}
